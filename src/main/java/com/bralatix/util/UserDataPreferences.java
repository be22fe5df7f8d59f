/*
 * Copies the shared AppConfig.userData object to and from a named SharedPreferences file. The file
 * also holds per-device values keyed by device number and a few AppConfig flags. loadUserData and
 * loadMetric write into that object, and saveUserData and saveMetric read from it, so it must
 * exist before any of them runs. Each write commits synchronously.
 */
package com.bralatix.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralatix.javaBean.UserData;

public final class UserDataPreferences
{
	private SharedPreferences prefs;


	public UserDataPreferences(Context context, String name)
	{
		// 访问本地用户配置文件
		prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}
	
	/**
	 * 读取用户资料
	 */
	public final synchronized void loadUserData()
	{
		UserData data = AppConfig.userData;
		data.setUserName(prefs.getString("userName", ""));
		// Missing keys give "" or 0, so a fresh file yields an empty profile rather than an error.
		data.setUserLevel(prefs.getInt("userLevel", 0));
		data.setMoney(prefs.getInt("money", 0));
		data.setNextLevelPercent(prefs.getFloat("nextLevelPercent", 0));
		data.setAvatar(prefs.getString("avatar", ""));
		data.setUserType(prefs.getInt("userType", 0));
		data.setUserId(prefs.getString("userId",""));
	}
	
	/**
	 * 保存用户资料
	 */
	public final synchronized void saveUserData()
	{
		UserData data = AppConfig.userData;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("userName", data.getUserName());
		editor.putInt("userLevel", data.getUserLevel());
		editor.putInt("money", data.getMoney());
		editor.putFloat("nextLevelPercent", (float) data
				.getNextLevelPercent());
		editor.putString("avatar", data.getAvatar());
		editor.putInt("userType", data.getUserType());
		editor.putString("userId",data.getUserId());
		editor.commit();
	}
	
	//更新车辆数
	public final synchronized void saveCarNum() {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("CarNum", AppConfig.carNum);
		editor.commit();
	}
	
	public final synchronized void saveBluetoothSupport() {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("BlutoothSupport", AppConfig.bluetoothSupported);
		editor.commit();
	}
	
	//获取指定设备存储的密码，没有时为 -1
	public final synchronized int getPassword(String deviceNum) {
		// The key is the device number plus a suffix, e.g. "A1" gives "A1_Password"; the version
		// methods use "_Version" the same way.
		int password = prefs.getInt(deviceNum+"_Password", -1);
		return password;
	}
	
	//更新车辆密码
	public final synchronized void setPassword(String deviceNum, int passWord) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(deviceNum+"_Password", passWord);
		editor.commit();
	}
	
	//获取指定设备的版本号
	public final synchronized String getVersion(String deviceNum) {
		String DeVersion = prefs.getString(deviceNum+"_Version", "");
		return DeVersion;
	}
	
	//保存指定设备的版本号
	public final synchronized void setVersion(String deviceNum , String version) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(deviceNum+"_Version", version);
		editor.commit();
	}
	
	public final synchronized void loadMetric() {
		UserData data = AppConfig.userData;
		// 0为KM，1为Mile
		int metric = prefs.getInt("Metric", 0);
		// A stored value other than 0 or 1 keeps this KM default.
		DistanceUnit metricEnum = DistanceUnit.KM;
		switch(metric) {
		case 0:
			metricEnum = DistanceUnit.KM;
			break;
		case 1:
			metricEnum = DistanceUnit.MILE;
			break;
		}
		data.setMetric(metricEnum);	
	}
	
	public final synchronized void saveMetric() {
		SharedPreferences.Editor editor = prefs.edit();
		DistanceUnit metric = AppConfig.userData.getMetric();
		// A metric other than KM or MILE, including null, writes nothing, and the previous value
		// stays on disk.
		if(metric == DistanceUnit.KM) {
			editor.putInt("Metric", 0);
			editor.commit();
		}else if(metric == DistanceUnit.MILE) {
			editor.putInt("Metric", 1);
			editor.commit();
		}
	}
}
