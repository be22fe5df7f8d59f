/*
 * A down seek bar listener that ignores every progress change.
 */
package com.bralatix.MyCars;

/** 一个空的CircularSeekBarDown监听器 */
final class NoOpDownProgressListener implements CircularSeekBarDownListener
{
	@Override public final void onDownProgress(CircularSeekBarDown seekBar) {}
}
