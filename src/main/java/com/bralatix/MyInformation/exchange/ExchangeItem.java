/*
 * Plain holder for one exchange item, filled through setters. ExchangeItemAdapter shows its name,
 * price and required level when the list is of type 1.
 */
package com.bralatix.MyInformation.exchange;

/**
 * 兑换商品
 */
public class ExchangeItem
{
	private String description;
	private String exchangeItemId;
	private String itemName;
	/**
	 * Shown through the exchange_level string; like price, it stays 0 until set.
	 */
	private int userLevel;
	private int price;
	private String openAddress;

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getExchangeItemId()
	{
		return exchangeItemId;
	}

	public void setExchangeItemId(String exchangeItemId)
	{
		this.exchangeItemId = exchangeItemId;
	}

	public String getItemName()
	{
		return itemName;
	}

	public void setItemName(String itemName)
	{
		this.itemName = itemName;
	}

	public int getUserLevel()
	{
		return userLevel;
	}

	public void setUserLevel(int userLevel)
	{
		this.userLevel = userLevel;
	}

	public int getPrice()
	{
		return price;
	}

	public void setPrice(int price)
	{
		this.price = price;
	}

	public void setOpenAddress(String openAddress)
	{
		this.openAddress = openAddress;
	}
}
