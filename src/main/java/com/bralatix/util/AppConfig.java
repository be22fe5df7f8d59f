package com.bralatix.util;

import com.bralatix.javaBean.UserData;

import java.util.UUID;

/**
 * Settings and state shared by the whole app: the login, the local tables, the server's reply
 * codes and the vehicle link.
 */
public final class AppConfig
{
	/** Server reply codes; a success code contains "N". */
	public static final String SUCCESS_CODE = "N00000";
	public static final String CODE_SHOW_MESSAGE = "E01000";
	public static final String CODE_RELOGIN = "E03000";

	/** Language.FIRST..FIFTH, see AppPreferences.loadLanguage. */
	public static int language = Language.FIRST;

	/** The account that is logged in; it also names the per-user preferences file. */
	public static String userName = "";
	/** The token handed out at login; requests send it with the device id, encrypted. */
	public static String userToken = null;
	public static boolean isGuest = false;
	public static UserData userData = new UserData();

	/** Local tables: table1_<tableId>, post1_<tableId>, share_<tableId>. */
	public static String tableName = null;
	public static String tableId = "0";
	public static String dbName = "mycar.db";
	public static int carNum = 0;

	/** Vehicle link. */
	public static boolean bluetoothSupported = true;
	public static boolean broadcastFastInformation = false;
	public static boolean forwardFastPackets = false;
	public static final int FAST_PACKET_CODE = 0x00001001;
	public static final String ACTION_FAST_INFORMATION = "com.bralatix.FAST_INFORMATION";
	public static final String ACTION_FAST_PACKET = "com.bralatix.FAST_PACKET";
	public static final UUID NOTIFY_SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
	public static final UUID NOTIFY_CHARACTERISTIC_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
	public static final UUID WRITE_SERVICE_UUID = NOTIFY_SERVICE_UUID;
	public static final UUID WRITE_CHARACTERISTIC_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
	public static final UUID FALLBACK_SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
	public static final UUID FALLBACK_NOTIFY_CHARACTERISTIC_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
	public static final UUID FALLBACK_WRITE_CHARACTERISTIC_UUID = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
	public static final UUID CLIENT_CONFIG_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	/**
	 * Reads four bytes little-endian from offset, e.g. {1, 2, 0, 0} gives 0x0201.
	 */
	public static int bytesToInt(int offset, byte[] bytes)
	{
		return (bytes[offset] & 0xFF) | (bytes[offset + 1] & 0xFF) << 8
				| (bytes[offset + 2] & 0xFF) << 16 | (bytes[offset + 3] & 0xFF) << 24;
	}

	public static String toHexString(byte[] bytes)
	{
		return toHexString(bytes, bytes.length);
	}

	/**
	 * The first length bytes as "AA 0F ..." for the log.
	 */
	public static String toHexString(byte[] bytes, int length)
	{
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < length && i < bytes.length; i++)
		{
			builder.append(String.format("%02X ", bytes[i]));
		}
		return builder.toString().trim();
	}
}
