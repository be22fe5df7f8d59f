/*
 * Carries one share picture between Android components. Accessors give plain access, writeToParcel
 * writes three strings then two ints, and CREATOR reads them back in the same order into a fresh
 * object. Keeping those two sequences identical is what lets the object survive being parcelled.
 */
package com.bralatix.javaBean.Share;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of a share.
 */
public class SharePicData implements Parcelable {
    private String thumbImage;
    private String fileType;
    private String fileUrl;
    /**
     * Both thumbnail dimensions stay 0 when never set, so code dividing one by the other must
     * guard against zero.
     */
    private int thumbWidth;
    private int thumbHeight;

    public SharePicData() {
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getThumbWidth() {
        return thumbWidth;
    }

    public void setThumbWidth(int thumbWidth) {
        this.thumbWidth = thumbWidth;
    }

    public int getThumbHeight() {
        return thumbHeight;
    }

    public void setThumbHeight(int thumbHeight) {
        this.thumbHeight = thumbHeight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in createFromParcel. A mismatch makes ints be read
        // from string data.
        dest.writeString(thumbImage);
        dest.writeString(fileType);
        dest.writeString(fileUrl);
        dest.writeInt(thumbWidth);
        dest.writeInt(thumbHeight);
    }

    /**
     * Android locates this field by the name CREATOR, so it must stay public, static and final.
     */
    public static final Parcelable.Creator<SharePicData> CREATOR = new Parcelable.Creator<SharePicData>() {
        @Override
        public SharePicData createFromParcel(Parcel in) {
            SharePicData data = new SharePicData();
            data.thumbImage = in.readString();
            data.fileType = in.readString();
            data.fileUrl = in.readString();
            data.thumbWidth = in.readInt();
            data.thumbHeight = in.readInt();
            return data;
        }

        @Override
        public SharePicData[] newArray(int size) {
            return new SharePicData[size];
        }
    };
}
