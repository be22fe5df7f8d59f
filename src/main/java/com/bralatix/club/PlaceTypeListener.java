/*
 * Opens the place picker chosen in AddClubActivity's dialog. The result comes back under its
 * request code, from SelectPlaceActivity as PlaceData or from SelectCountryActivity.
 */
package com.bralatix.club;

import android.content.DialogInterface;
import android.content.Intent;

import com.bralatix.club.selectplace.SelectPlaceActivity;
import com.bralatix.login.selectCountry.SelectCountryActivity;

/**
 * The club's place: 0 a province and city in China (request 707), 1 another country (request 777).
 */
final class PlaceTypeListener implements DialogInterface.OnClickListener {
	private AddClubActivity activity;

	PlaceTypeListener(AddClubActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Any choice other than 0 opens the country picker.
		if (which == 0) {
			activity.startActivityForResult(new Intent(activity, SelectPlaceActivity.class), 707);
		} else {
			activity.startActivityForResult(new Intent(activity, SelectCountryActivity.class), 777);
		}
	}
}
