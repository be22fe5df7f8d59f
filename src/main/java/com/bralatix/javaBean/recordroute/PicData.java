/*
 * Describes one route picture and lets it travel between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same five fields in the same order,
 * three strings then width and height, because a Parcel is read back strictly in the order it was
 * written.
 */
package com.bralatix.javaBean.recordroute;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of a route: its id, picture and thumbnail addresses and size.
 */
public class PicData implements Parcelable {
	private String routePictureId;
	private String url;
	private String thumbImage;
	private int width;
	private int height;

	public PicData() {
	}

	/**
	 * Reads in exactly the order writeToParcel writes. A new field must be added at the same place
	 * in both, or every later value is read from the wrong slot.
	 */
	protected PicData(Parcel in) {
		routePictureId = in.readString();
		url = in.readString();
		thumbImage = in.readString();
		width = in.readInt();
		height = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(routePictureId);
		dest.writeString(url);
		dest.writeString(thumbImage);
		dest.writeInt(width);
		dest.writeInt(height);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<PicData> CREATOR = new Creator<PicData>() {
		@Override
		public PicData createFromParcel(Parcel in) {
			return new PicData(in);
		}

		@Override
		public PicData[] newArray(int size) {
			return new PicData[size];
		}
	};

	public String getRoutePictureId() {
		return routePictureId;
	}

	public void setRoutePictureId(String routePictureId) {
		this.routePictureId = routePictureId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getThumbImage() {
		return thumbImage;
	}

	public void setThumbImage(String thumbImage) {
		this.thumbImage = thumbImage;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
