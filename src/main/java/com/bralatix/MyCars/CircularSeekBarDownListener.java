package com.bralatix.MyCars;

/** CircularSeekBarDown改变监听器 */
public interface CircularSeekBarDownListener
{
	/** 进度改变监听 */
    void onDownProgress(CircularSeekBarDown seekBar);
}
