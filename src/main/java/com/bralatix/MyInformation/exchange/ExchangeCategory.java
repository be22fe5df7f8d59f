/*
 * Holds one exchange category's name and id as strings, set through setters after construction;
 * both stay null until set.
 */
package com.bralatix.MyInformation.exchange;

/**
 * 兑换分类：名称和编号（777 为车辆功能）
 */
public class ExchangeCategory
{
	private String categoryName;
	private String categoryId;

	public String getCategoryName()
	{
		return categoryName;
	}

	public void setCategoryName(String categoryName)
	{
		this.categoryName = categoryName;
	}

	public String getCategoryId()
	{
		return categoryId;
	}

	public void setCategoryId(String categoryId)
	{
		this.categoryId = categoryId;
	}
}
