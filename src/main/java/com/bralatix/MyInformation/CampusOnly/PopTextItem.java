/*
 * Holds one line of text, set only at construction.
 */
package com.bralatix.MyInformation.CampusOnly;

/**
 * 弹出列表的一行文字
 */
public class PopTextItem
{
	private String text;

	public PopTextItem(String text)
	{
		this.text = text;
	}

	public String getText()
	{
		return text;
	}
}
