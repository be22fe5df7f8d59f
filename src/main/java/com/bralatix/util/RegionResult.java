package com.bralatix.util;

/** A region (province or city) found by name: its full name and its administrative code. */
public class RegionResult {

	private final String name;
	private final String code;

	public RegionResult(String name, String code) {
		this.name = name;
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}
}
