package com.bralatix.club.selectplace;

/**
 * A place of city.json: province and city, each with its name and code.
 */
public class PlaceData {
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
}
