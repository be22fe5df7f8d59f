package com.bralatix.club.selectplace;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place of city.json: province and city, each with its name and code. SelectPlaceActivity hands
 * it back as the Parcelable extra "placedata".
 */
public class PlaceData implements Parcelable {
	private String provinceName;
	private String provinceCode;
	private String cityName;
	private String cityCode;

	public PlaceData(String provinceName, String provinceCode, String cityName, String cityCode) {
		this.provinceName = provinceName;
		this.provinceCode = provinceCode;
		this.cityName = cityName;
		this.cityCode = cityCode;
	}

	/** The province code. */
	public String getProvince() {
		return provinceCode;
	}

	/** The city code. */
	public String getCity() {
		return cityCode;
	}

	/** The province and city names. */
	public String getAddress() {
		return provinceName + cityName;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public String getCityName() {
		return cityName;
	}

	public String getCityCode() {
		return cityCode;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(provinceName);
		dest.writeString(provinceCode);
		dest.writeString(cityName);
		dest.writeString(cityCode);
	}

	public static final Creator<PlaceData> CREATOR = new Creator<PlaceData>() {
		@Override
		public PlaceData createFromParcel(Parcel source) {
			return new PlaceData(source.readString(), source.readString(), source.readString(), source.readString());
		}

		@Override
		public PlaceData[] newArray(int size) {
			return new PlaceData[size];
		}
	};
}
