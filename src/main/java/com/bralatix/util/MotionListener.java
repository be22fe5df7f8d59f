package com.bralatix.util;

import android.view.MotionEvent;

/**
 * Takes the touches that MyGridView gets on its blank area.
 */
public interface MotionListener
{
	boolean onTouch(MotionEvent event);
}
