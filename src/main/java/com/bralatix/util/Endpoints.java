package com.bralatix.util;

/**
 * The direction byte of a vehicle packet: 0 for DEFAULT; EXTENDED packets carry extra data.
 */
public final class Endpoints
{
	public static final int DEFAULT = 0;
	public static final int EXTENDED = 1;
}
