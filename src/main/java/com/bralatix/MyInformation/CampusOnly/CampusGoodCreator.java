/*
 * Rebuilds a CampusGood from a Parcel for Android's Parcelable machinery, writing straight into
 * the good's fields, and sizes CampusGood arrays for it.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.os.Parcel;
import android.os.Parcelable;

//商品Parcelable创建器
final class CampusGoodCreator implements Parcelable.Creator
{
  public final Object[] newArray(int paramInt)
  {
	  return new CampusGood[paramInt];
  }

@Override
public Object createFromParcel(Parcel input) {
	// A Parcel has no field names, so the writer must use this exact sequence: six strings, then
	// stock and limitCount as ints, then two more strings.
	CampusGood good = new CampusGood();
		good.goodId= input.readString();
		good.goodName = input.readString();
		good.goodPrice= input.readString();
		good.goodImage = input.readString();
		good.goodColor= input.readString();
		good.colorId = input.readString();
		good.stock= input.readInt();
		good.limitCount = input.readInt();
		good.description= input.readString();
		good.remark = input.readString();
	      return good;
	}
}
