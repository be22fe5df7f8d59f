/*
 * Stores one animation frame: its display time, a flat array of light colour values and a
 * selection flag, and passes it through a Parcel. Both public constructors copy the caller's
 * array, but getLightsData returns the internal array itself, so changes made through it alter the
 * frame. The parcel constructor and writeToParcel must keep the same field order: the array, then
 * the float, then a byte for the flag.
 */
package com.bralatix.javaBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * 一个帧对应的图片数据和播放信息
 */
public class FrameData implements Parcelable {
    /**
     * Rebuilds each frame through the protected parcel constructor; newArray only allocates an
     * array of null entries.
     */
    public static final Parcelable.Creator<FrameData> CREATOR = new Parcelable.Creator<FrameData>() {
        @Override
        public final FrameData createFromParcel(final Parcel source) {
            return new FrameData(source);
        }

        @Override
        public final FrameData[] newArray(final int size) {
            return new FrameData[size];
        }
    };


    private float frameTime;
    private int[] lightsData; // 点阵显示数据
    private boolean isSelected = false;

    public FrameData(float frameTime, int[] lightsData, boolean isSelected) {
        super();
        this.frameTime = frameTime;
        // The copy is made element by element, so later edits to the caller's array do not reach
        // this frame; a null array throws NullPointerException here.
        this.lightsData = new int[lightsData.length];
        for (int i = 0; i < lightsData.length; i++) {
            this.lightsData[i] = lightsData[i];
        }
        this.isSelected = isSelected;
    }

    protected FrameData(final Parcel parcel) {
        super();
        //此处读取存储顺序务必要与writeToParcel一致
        this.lightsData = parcel.createIntArray();
        this.frameTime = parcel.readFloat();
        // The flag is stored as a byte, and any nonzero value reads back as true.
        this.isSelected = parcel.readByte() != 0;
    }

    public FrameData(float frameTime, int[] lightsData) {
        super();
        this.frameTime = frameTime;
        this.lightsData = new int[lightsData.length];
        for (int i = 0; i < lightsData.length; i++) {
            this.lightsData[i] = lightsData[i];
        }
        this.isSelected = false;
    }

    /**
     * Indexes the flat array row by row. With col = 8, light (x=3, y=2) lands at 3 + 8*2 = 19; an
     * x of col or more spills into the next row, and an index past the end throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setLightColor(int x, int y, int col, int color) {
        lightsData[x + col * y] = color;
    }


    public float getFrameTime() {
        return frameTime;
    }

    public void setFrameTime(float frameTime) {
        this.frameTime = frameTime;
    }

    public int[] getLightsData() {
        return lightsData;
    }

    /**
     * Copies into the existing array instead of replacing it, so the frame keeps its length. A
     * longer input throws ArrayIndexOutOfBoundsException, and a shorter one leaves the tail
     * unchanged.
     */
    public void setLightsData(int[] lightsData) {
        for (int i = 0; i < lightsData.length; i++) {
            this.lightsData[i] = lightsData[i];
        }
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        //写入的顺序务必要与上方parcel读取时的顺序一致
        dest.writeIntArray(this.lightsData);
        dest.writeFloat(this.frameTime);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);

    }


    @Override
    public String toString() {
        return "FrameData{" +
                "frameTime=" + frameTime +
                ", isSelected=" + isSelected +
                ", lightsData=" + Arrays.toString(lightsData) +

                '}';
    }
}
