/*
 * Holds one car. The account fields travel through a Parcel: serial, names, type, lock and fence
 * settings, owner flag, speed limit and address. The live status, Bluetooth and status-screen
 * values are plain fields set after loading, and they are dropped whenever the object is
 * parcelled. writeToParcel and the Parcel constructor must list the same fields in the same order,
 * with speedMax the only int among strings.
 */
package com.bralatix.MyCars;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralatix.util.CarMode;
import com.bralatix.util.CarState;
import com.bralatix.util.RidingMode;

/**
 * One car of the user's, as the car list and the local table hold it.
 */
public class CarData implements Parcelable {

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
	/**
	 * Fence rectangle as text. The fence screen splits it into exactly four parts on ';' or ','.
	 */
	private String lockRange;
	/**
	 * The fence screen treats the fence as on only when this equals "1".
	 */
	private String isRangeLock;
	private String mileageRanking;
	private String weekMileageRanking;
	private String isCarOwner;
	private String batteryType;
	/**
	 * The one int in the parcel, written with writeInt and read with readInt between batteryType
	 * and uuid.
	 */
	private int speedMax;
	private String uuid;
	private String wheelType;
	private String updateFlag;
	private String address;
	/** Live values from the vehicle's status packets (My cars page); not parcelled. */
	private double batteryPercentage;
	private double speed;
	private int batteryLevel;
	private double totalMileage;
	private double tripMileage;
	private double motorAngle;
	private int lightState;
	private CarMode mode;
	private CarState state;
	/** Balance car values read over Bluetooth (settings screen); not parcelled. */
	private RidingMode ridingMode;
	private String firmwareVersion;
	private String productId;
	/** Settings read from the vehicle's status reply (status screens); not parcelled. */
	private double currentSpeedMax;
	private int sensitivity;
	private int tiltAngle;
	private int gpsState;
	private double averageSpeed;

	/**
	 * Android looks up this exact public static name to rebuild parcelled cars, and it hands that
	 * job to a CarDataCreator.
	 */
	public static final Parcelable.Creator CREATOR = new CarDataCreator();

	/**
	 * Used when a car is filled in through setters. Every field starts as null or 0 until it is
	 * set.
	 */
	public CarData() {
	}

	/**
	 * Reads in exactly the order writeToParcel writes. A field added in only one of the two places
	 * shifts every later value into the wrong slot. The live, Bluetooth and status values stay at
	 * null or 0 here.
	 */
	CarData(Parcel source) {
		sn = source.readString();
		bleName = source.readString();
		carType = source.readString();
		userCarId = source.readString();
		carName = source.readString();
		carTypeName = source.readString();
		connectType = source.readString();
		isLock = source.readString();
		warningType = source.readString();
		userId = source.readString();
		lockRange = source.readString();
		isRangeLock = source.readString();
		mileageRanking = source.readString();
		weekMileageRanking = source.readString();
		isCarOwner = source.readString();
		batteryType = source.readString();
		speedMax = source.readInt();
		uuid = source.readString();
		wheelType = source.readString();
		updateFlag = source.readString();
		address = source.readString();
	}

	@Override
	public int describeContents() {
		// The parcel holds only strings and one int, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the layout that the Parcel constructor reads back, field for field.
		dest.writeString(sn);
		dest.writeString(bleName);
		dest.writeString(carType);
		dest.writeString(userCarId);
		dest.writeString(carName);
		dest.writeString(carTypeName);
		dest.writeString(connectType);
		dest.writeString(isLock);
		dest.writeString(warningType);
		dest.writeString(userId);
		dest.writeString(lockRange);
		dest.writeString(isRangeLock);
		dest.writeString(mileageRanking);
		dest.writeString(weekMileageRanking);
		dest.writeString(isCarOwner);
		dest.writeString(batteryType);
		dest.writeInt(speedMax);
		dest.writeString(uuid);
		dest.writeString(wheelType);
		dest.writeString(updateFlag);
		dest.writeString(address);
	}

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

	/**
	 * The parcelled account limit is stored as an int. The limit the vehicle reports is kept apart
	 * in currentSpeedMax as a double.
	 */
	public void setSpeedMax(int speedMax) {
		this.speedMax = speedMax;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getWheelType() {
		return wheelType;
	}

	public String getUpdateFlag() {
		return updateFlag;
	}

	public void setBatteryPercentage(double batteryPercentage) {
		this.batteryPercentage = batteryPercentage;
	}

	public void setSpeed(double speed) {
		this.speed = speed;
	}

	public void setBatteryLevel(int batteryLevel) {
		this.batteryLevel = batteryLevel;
	}

	public double getTotalMileage() {
		return totalMileage;
	}

	public void setTotalMileage(double totalMileage) {
		this.totalMileage = totalMileage;
	}

	public void setTripMileage(double tripMileage) {
		this.tripMileage = tripMileage;
	}

	public void setMotorAngle(double motorAngle) {
		this.motorAngle = motorAngle;
	}

	public int getLightState() {
		return lightState;
	}

	public void setLightState(int lightState) {
		this.lightState = lightState;
	}

	public CarMode getMode() {
		return mode;
	}

	public void setMode(CarMode mode) {
		this.mode = mode;
	}

	public void setState(CarState state) {
		this.state = state;
	}

	public CarState getState() {
		return state;
	}

	public void setRidingMode(RidingMode ridingMode) {
		this.ridingMode = ridingMode;
	}

	public String getFirmwareVersion() {
		return firmwareVersion;
	}

	public void setFirmwareVersion(String firmwareVersion) {
		this.firmwareVersion = firmwareVersion;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	/** The product id read from the car names the firmware the server offers for it. */
	public String getFirmwareType() {
		return productId;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/** The speed limit the vehicle reports, in the user's unit. */
	public double getCurrentSpeedMax() {
		return currentSpeedMax;
	}

	public void setCurrentSpeedMax(double currentSpeedMax) {
		this.currentSpeedMax = currentSpeedMax;
	}

	public int getSensitivity() {
		return sensitivity;
	}

	public void setSensitivity(int sensitivity) {
		this.sensitivity = sensitivity;
	}

	/** The balance tilt in whole degrees. */
	public int getTiltAngle() {
		return tiltAngle;
	}

	public void setTiltAngle(int tiltAngle) {
		this.tiltAngle = tiltAngle;
	}

	public int getGpsState() {
		return gpsState;
	}

	public void setGpsState(int gpsState) {
		this.gpsState = gpsState;
	}

	/** Average speed of the current ride, in the odometer's unit per hour. */
	public void setAverageSpeed(double averageSpeed) {
		this.averageSpeed = averageSpeed;
	}
}
