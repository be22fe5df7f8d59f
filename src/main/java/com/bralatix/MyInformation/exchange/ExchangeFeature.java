/*
 * Plain holder for one exchangeable vehicle feature, filled field by field through setters.
 * ExchangeItemAdapter reads its name, price, level and purchased flag for each row.
 */
package com.bralatix.MyInformation.exchange;

/**
 * 可兑换的车辆功能
 */
public class ExchangeFeature
{
	private String description;
	private String featureId;
	private String featureName;
	private int userLevel;
	private String supportCarTypes;
	/**
	 * ExchangeItemAdapter treats 1 as bought and shows the state label; any other value hides it.
	 */
	private int purchased;
	/**
	 * A whole number, formatted into the list through the exchange_price string.
	 */
	private int price;

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getFeatureId()
	{
		return featureId;
	}

	public void setFeatureId(String featureId)
	{
		this.featureId = featureId;
	}

	public String getFeatureName()
	{
		return featureName;
	}

	public void setFeatureName(String featureName)
	{
		this.featureName = featureName;
	}

	public int getUserLevel()
	{
		return userLevel;
	}

	public void setUserLevel(int userLevel)
	{
		this.userLevel = userLevel;
	}

	public void setSupportCarTypes(String supportCarTypes)
	{
		this.supportCarTypes = supportCarTypes;
	}

	public int getPurchased()
	{
		return purchased;
	}

	public void setPurchased(int purchased)
	{
		this.purchased = purchased;
	}

	public int getPrice()
	{
		return price;
	}

	public void setPrice(int price)
	{
		this.price = price;
	}
}
