/*
 * Callback that hands an implementer one int index when a selection is made.
 */
package com.bralatix.MyCars;

public abstract interface IndexSelectListener {
	public abstract void onIndexSelected(int paramInt);
}
