package com.bralatix.MyCars;

/** CircularSeekBarUp改变监听器 */
public interface CircularSeekBarUpListener
{
	/** 进度改变监听 */
    void onUpProgress(CircularSeekBarUp seekBar);
}
