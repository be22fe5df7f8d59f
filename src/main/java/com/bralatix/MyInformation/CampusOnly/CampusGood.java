/*
 * A parcelable campus shop item. writeToParcel writes eight strings and two ints in a fixed order,
 * and CREATOR has to read them back in that same order.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 校园商城商品：库存 stock，每人限购 limitCount（0 不限）
 */
public class CampusGood implements Parcelable
{
	public static final Parcelable.Creator<CampusGood> CREATOR = new CampusGoodCreator();

	String goodId;
	String goodName;
	String goodPrice;
	String goodImage;
	String goodColor;
	String colorId;
	int stock;
	int limitCount;
	String description;
	String remark;

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		out.writeString(goodId);
		out.writeString(goodName);
		out.writeString(goodPrice);
		out.writeString(goodImage);
		out.writeString(goodColor);
		out.writeString(colorId);
		// stock and limitCount sit in the parcel between colorId and description.
		out.writeInt(stock);
		out.writeInt(limitCount);
		out.writeString(description);
		out.writeString(remark);
	}
}
