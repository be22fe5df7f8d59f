// Stand-in for daimajia's AndroidSwipeLayout SwipeLayout.ShowMode (obfuscated name h): a = LayDown, b = PullOut.
package com.daimajia.swipe;

public enum h {
	a, b
}
