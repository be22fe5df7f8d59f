package com.bralatix.util;

import android.app.Application;

import com.baidu.location.LocationClient;
import com.bralatix.MyCars.CarData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MyApplication extends Application
{
	private static MyApplication instance;
	public LocationClient locationClient;
	/** The screen that wants the shared client's fixes (message 343). */
	public android.os.Handler locationHandler;
	/** The balance car connected over Bluetooth; its screens fill it from the car's replies. */
	private final CarData carData = new CarData();

	public static MyApplication getInstance()
	{
		return instance;
	}

	public CarData getCarData()
	{
		return carData;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(new LocationMessageListener(this));
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
