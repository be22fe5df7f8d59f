/*
 * An up seek bar listener that ignores every progress change.
 */
package com.bralatix.MyCars;

/** 一个空的CircularSeekBarUp监听器 */
final class NoOpUpProgressListener implements CircularSeekBarUpListener
{
	@Override public final void onUpProgress(CircularSeekBarUp seekBar) {}
}
