package com.bralatix.MyCars;

/**
 * Holds the self-check screen for the buttons of its result dialogs (cancel, back, repair).
 */
final class RefreshListener
{
	final CheckV3Activity activity;

	RefreshListener(CheckV3Activity activity)
	{
		this.activity = activity;
	}
}
