package com.bralatix.MyCars;

import java.util.ArrayList;

/**
 * The user's cars, loaded from the server or the local table.
 */
public final class CarManager {

	private static CarManager instance;
	private final ArrayList<CarData> cars = new ArrayList<CarData>();

	public static synchronized CarManager getInstance() {
		if (instance == null) {
			instance = new CarManager();
		}
		return instance;
	}

	public ArrayList<CarData> getCars() {
		return cars;
	}
}
