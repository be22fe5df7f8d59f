package com.bralatix.MyCars;

/**
 * One car of the user's, as the car list and the local table hold it.
 */
public class CarData {

	private String sn;
	private String bleName;
	private String carType;
	private String userCarId;
	private String carName;
	private String carTypeName;
	private String connectType;
	private String isLock;
	private String warningType;
	private String userId;
	private String lockRange;
	private String isRangeLock;
	private String mileageRanking;
	private String weekMileageRanking;
	private String isCarOwner;
	private String batteryType;
	private int speedMax;

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getBleName() {
		return bleName;
	}

	public void setBleName(String bleName) {
		this.bleName = bleName;
	}

	public String getCarType() {
		return carType;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}

	public String getUserCarId() {
		return userCarId;
	}

	public void setUserCarId(String userCarId) {
		this.userCarId = userCarId;
	}

	public String getCarName() {
		return carName;
	}

	public void setCarName(String carName) {
		this.carName = carName;
	}

	public String getCarTypeName() {
		return carTypeName;
	}

	public void setCarTypeName(String carTypeName) {
		this.carTypeName = carTypeName;
	}

	public String getConnectType() {
		return connectType;
	}

	public void setConnectType(String connectType) {
		this.connectType = connectType;
	}

	public String getIsLock() {
		return isLock;
	}

	public void setIsLock(String isLock) {
		this.isLock = isLock;
	}

	public String getWarningType() {
		return warningType;
	}

	public void setWarningType(String warningType) {
		this.warningType = warningType;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getLockRange() {
		return lockRange;
	}

	public void setLockRange(String lockRange) {
		this.lockRange = lockRange;
	}

	public String getIsRangeLock() {
		return isRangeLock;
	}

	public void setIsRangeLock(String isRangeLock) {
		this.isRangeLock = isRangeLock;
	}

	public String getMileageRanking() {
		return mileageRanking;
	}

	public void setMileageRanking(String mileageRanking) {
		this.mileageRanking = mileageRanking;
	}

	public String getWeekMileageRanking() {
		return weekMileageRanking;
	}

	public void setWeekMileageRanking(String weekMileageRanking) {
		this.weekMileageRanking = weekMileageRanking;
	}

	public String getIsCarOwner() {
		return isCarOwner;
	}

	public void setIsCarOwner(String isCarOwner) {
		this.isCarOwner = isCarOwner;
	}

	public String getBatteryType() {
		return batteryType;
	}

	public void setBatteryType(String batteryType) {
		this.batteryType = batteryType;
	}

	public int getSpeedMax() {
		return speedMax;
	}

	public void setSpeedMax(int speedMax) {
		this.speedMax = speedMax;
	}
}
