/*
 * Parcelable creator that rebuilds a CarData through its Parcel constructor and allocates CarData
 * arrays of the requested size.
 */
package com.bralatix.MyCars;

import android.os.Parcel;
import android.os.Parcelable;

final class CarDataCreator implements Parcelable.Creator{

	@Override
	public final Object createFromParcel(Parcel source) {
		return new CarData(source);
	}

	@Override
	public final Object[] newArray(int size) {
		return new CarData[size];
	}
}
