package com.bralatix.util;

/**
 * The ack byte of a vehicle packet: 0 for DEFAULT, 1 for any other channel.
 */
public final class ChannelType
{
	public static final int DEFAULT = 0;
	public static final int ALTERNATE = 1;
}
