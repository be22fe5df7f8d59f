/*
 * A campus shop order that moves between screens as a Parcelable and is also built from JSON by
 * Gson in the order list. writeToParcel and createFromParcel must keep the same order of thirteen
 * fields, or every later field is read from the wrong place.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 校园商城订单：商品、数量、价格、优惠、合计，支付（0 未付，1 部分，2 已付）、发货和收货状态
 */
public class OrderDetail implements Parcelable
{
	private String orderId;
	private String orderNumber;
	private String name;
	private String color;
	private int quantity;
	private double price;
	private double preferential;
	private double sum;
	/**
	 * Defaults to an empty string, but createFromParcel overwrites it with whatever was written,
	 * null included.
	 */
	private String imageUrl = "";
	private int payStatus;
	private int deliveryStatus;
	private int receiptStatus;
	/**
	 * A boxed Double so that it can be null. writeValue and readValue carry that null through the
	 * parcel.
	 */
	private Double payMoney;

	public static final Parcelable.Creator<OrderDetail> CREATOR = new Parcelable.Creator<OrderDetail>()
	{
		@Override
		public OrderDetail createFromParcel(Parcel in)
		{
			// Uses the no-argument constructor and assigns the private fields directly, which the
			// nested creator class is allowed to do.
			OrderDetail order = new OrderDetail();
			order.orderId = in.readString();
			order.orderNumber = in.readString();
			order.name = in.readString();
			order.color = in.readString();
			order.quantity = in.readInt();
			order.price = in.readDouble();
			order.preferential = in.readDouble();
			order.sum = in.readDouble();
			order.imageUrl = in.readString();
			order.payStatus = in.readInt();
			order.deliveryStatus = in.readInt();
			order.receiptStatus = in.readInt();
			// readValue is given the class loader of Double, and a null written by writeValue
			// comes back as null.
			order.payMoney = (Double) in.readValue(Double.class.getClassLoader());
			return order;
		}

		@Override
		public OrderDetail[] newArray(int size)
		{
			return new OrderDetail[size];
		}
	};

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		out.writeString(orderId);
		out.writeString(orderNumber);
		out.writeString(name);
		out.writeString(color);
		out.writeInt(quantity);
		out.writeDouble(price);
		out.writeDouble(preferential);
		out.writeDouble(sum);
		out.writeString(imageUrl);
		out.writeInt(payStatus);
		out.writeInt(deliveryStatus);
		out.writeInt(receiptStatus);
		// Written last, which matches the final readValue in createFromParcel.
		out.writeValue(payMoney);
	}

	public String getOrderId()
	{
		return orderId;
	}

	public String getOrderNumber()
	{
		return orderNumber;
	}

	public String getName()
	{
		return name;
	}

	public String getColor()
	{
		return color;
	}

	public int getQuantity()
	{
		return quantity;
	}

	public double getPrice()
	{
		return price;
	}

	public double getPreferential()
	{
		return preferential;
	}

	public double getSum()
	{
		return sum;
	}

	public String getImageUrl()
	{
		return imageUrl;
	}

	public int getPayStatus()
	{
		return payStatus;
	}

	public void setPayStatus(int payStatus)
	{
		this.payStatus = payStatus;
	}

	public int getDeliveryStatus()
	{
		return deliveryStatus;
	}

	public int getReceiptStatus()
	{
		return receiptStatus;
	}

	public void setReceiptStatus(int receiptStatus)
	{
		this.receiptStatus = receiptStatus;
	}

	public void setPayMoney(Double payMoney)
	{
		this.payMoney = payMoney;
	}
}
