// Stands in for AndroidSwipeLayout's SwipeLayout.ShowMode (obfuscated h): a = PullOut, b = LayDown.
package com.daimajia.swipe;

public enum h {
	a, b
}
