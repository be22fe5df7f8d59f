/*
 * Describes one route with its owner, addresses, length, ratings, GPS track, cover, like state,
 * pictures and clubs, and can be flattened into a Parcel. writeToParcel and the Parcel constructor
 * walk the same nineteen fields in the same order. A Parcel stores no field names, so the two
 * lists must stay in step. Pictures and clubs go through their own CREATOR objects, so PicData and
 * ClubInfo must themselves be Parcelable.
 */
package com.bralatix.javaBean.recordroute;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralatix.javaBean.Club.ClubInfo;

import java.util.ArrayList;

/**
 * One route in detail, as the server describes it (route/info); handed between the route screens.
 */
public class RoutesInfo implements Parcelable {
	private String routeId;
	private String routeName;
	private String userId;
	private String userName;
	private String avatar;
	private String startAddress;
	private String endAddress;
	/**
	 * Boxed, so it may be null. That is why it is parcelled with writeValue and readValue:
	 * writeDouble would throw on unboxing a null.
	 */
	private Double routeLength;
	private String requireMileage;
	private String startBusInfo;
	private String endBusInfo;
	private int beautyCoefficient;
	private int difficutyCoefficient;
	private String description;
	private String routeGps;
	private String cover;
	private int isLike;
	private ArrayList<PicData> pictureList;
	private ArrayList<ClubInfo> clubList;

	public RoutesInfo() {
	}

	protected RoutesInfo(Parcel in) {
		routeId = in.readString();
		routeName = in.readString();
		userId = in.readString();
		userName = in.readString();
		avatar = in.readString();
		startAddress = in.readString();
		endAddress = in.readString();
		// readValue reads the type tag that writeValue stored before the number, so a null written
		// at this step comes back as null. The cast holds because only a Double or null is written
		// here.
		routeLength = (Double) in.readValue(Double.class.getClassLoader());
		requireMileage = in.readString();
		startBusInfo = in.readString();
		endBusInfo = in.readString();
		beautyCoefficient = in.readInt();
		difficutyCoefficient = in.readInt();
		description = in.readString();
		routeGps = in.readString();
		cover = in.readString();
		isLike = in.readInt();
		// createTypedArrayList returns null when writeTypedList was given a null list, so a route
		// parcelled without pictures or clubs arrives with null lists, not empty ones.
		pictureList = in.createTypedArrayList(PicData.CREATOR);
		clubList = in.createTypedArrayList(ClubInfo.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each write here pairs with the read at the same position in the Parcel constructor.
		dest.writeString(routeId);
		dest.writeString(routeName);
		dest.writeString(userId);
		dest.writeString(userName);
		dest.writeString(avatar);
		dest.writeString(startAddress);
		dest.writeString(endAddress);
		dest.writeValue(routeLength);
		dest.writeString(requireMileage);
		dest.writeString(startBusInfo);
		dest.writeString(endBusInfo);
		dest.writeInt(beautyCoefficient);
		dest.writeInt(difficutyCoefficient);
		dest.writeString(description);
		dest.writeString(routeGps);
		dest.writeString(cover);
		dest.writeInt(isLike);
		dest.writeTypedList(pictureList);
		dest.writeTypedList(clubList);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android finds this field by name to rebuild the object, so it must stay public, static and
	 * called CREATOR.
	 */
	public static final Creator<RoutesInfo> CREATOR = new Creator<RoutesInfo>() {
		@Override
		public RoutesInfo createFromParcel(Parcel in) {
			return new RoutesInfo(in);
		}

		@Override
		public RoutesInfo[] newArray(int size) {
			return new RoutesInfo[size];
		}
	};

	public String getRouteId() {
		return routeId;
	}

	public void setRouteId(String routeId) {
		this.routeId = routeId;
	}

	public String getRouteName() {
		return routeName;
	}

	public void setRouteName(String routeName) {
		this.routeName = routeName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getStartAddress() {
		return startAddress;
	}

	public void setStartAddress(String startAddress) {
		this.startAddress = startAddress;
	}

	public String getEndAddress() {
		return endAddress;
	}

	public void setEndAddress(String endAddress) {
		this.endAddress = endAddress;
	}

	public Double getRouteLength() {
		return routeLength;
	}

	public void setRouteLength(Double routeLength) {
		this.routeLength = routeLength;
	}

	public String getRequireMileage() {
		return requireMileage;
	}

	public void setRequireMileage(String requireMileage) {
		this.requireMileage = requireMileage;
	}

	public String getStartBusInfo() {
		return startBusInfo;
	}

	public void setStartBusInfo(String startBusInfo) {
		this.startBusInfo = startBusInfo;
	}

	public String getEndBusInfo() {
		return endBusInfo;
	}

	public void setEndBusInfo(String endBusInfo) {
		this.endBusInfo = endBusInfo;
	}

	public int getBeautyCoefficient() {
		return beautyCoefficient;
	}

	public void setBeautyCoefficient(int beautyCoefficient) {
		this.beautyCoefficient = beautyCoefficient;
	}

	public int getDifficutyCoefficient() {
		return difficutyCoefficient;
	}

	public void setDifficutyCoefficient(int difficutyCoefficient) {
		this.difficutyCoefficient = difficutyCoefficient;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getRouteGps() {
		return routeGps;
	}

	public void setRouteGps(String routeGps) {
		this.routeGps = routeGps;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public int getIsLike() {
		return isLike;
	}

	public void setIsLike(int isLike) {
		this.isLike = isLike;
	}

	/**
	 * Returns the list itself, not a copy, so changes made by the caller show in this object and
	 * in anything parcelled from it later.
	 */
	public ArrayList<PicData> getPictureList() {
		return pictureList;
	}

	public void setPictureList(ArrayList<PicData> pictureList) {
		this.pictureList = pictureList;
	}

	public ArrayList<ClubInfo> getClubList() {
		return clubList;
	}

	public void setClubList(ArrayList<ClubInfo> clubList) {
		this.clubList = clubList;
	}
}
