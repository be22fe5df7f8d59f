/*
 * Plain mutable pair of int width and height; both stay 0 until their setters are called.
 */
package com.bralatix.Share;

/**
 * 图片宽高对象
 */
public final class PicSize {
	private int width;
	private int height;

	/**
	 * 获取宽度
	 */
	public final int getWidth() {
		return width;
	}

	/**
	 * 设置宽度
	 */
	public final void setWidth(int width) {
		this.width = width;
	}

	/**
	 * 获取高度
	 */
	public final int getHeight() {
		return height;
	}

	/**
	 * 设置高度
	 */
	public final void setHeight(int height) {
		this.height = height;
	}
}
