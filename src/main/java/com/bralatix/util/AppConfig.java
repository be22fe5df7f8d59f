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
	public static boolean isChinese = true;

	/** The account that is logged in; it also names the per-user preferences file. */
	public static String userName = "";
	/** The token handed out at login; requests send it with the device id, encrypted. */
	public static String userToken = null;
	public static boolean isGuest = false;
	public static UserData userData = new UserData();

	/** Set on login so that each screen loads its data again. */
	public static boolean refreshMainPage, refreshCarPage, refreshUserPage, refreshMessagePage,
			refreshFriendPage, refreshTopicPage, refreshActivityPage, refreshClubPage, refreshMallPage,
			refreshRankPage, refreshSettingPage, refreshRegisterPage;
	/** Set so that the share lists (featured, new, topic) load their first page again; true at start so each loads once. */
	public static boolean refreshConcentration = true, refreshNewContent = true, refreshTopicShares = true;
	/** The mileage rankings show the week list (true) or the total list. */
	public static boolean isWeekRank = false;
	/** Set when a screen's list should load again on return (notes, event comments). */
	public static boolean needRefresh = false;
	/** Cleared when a setting needs the app to start again from LoadActivity. */
	public static boolean loaded = true;
	/** 1 while the note inbox shows, else 0; 2 while a private chat shows (pageState), else 0. */
	public static int noteScreenShowing = 0, pageState = 0;
	/** What the tracking service follows, for the log. */
	public static String trackingInfo = "";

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

	/** My cars: the selected page of the car pager, an index into CarManager.getCars(). */
	public static Integer currentCarIndex = 0;
	/** The status poll of the car page runs while this is true. */
	public static boolean monitorPaused = true;
	/** Set to make the car manager take the server's car list as changed once. */
	public static boolean forceRefreshCars = false;
	/** Car activation: the BLE activate command, set once a car reports it is activated. */
	public static final int activateCommand = 0x00000103;
	public static boolean carActivated = false;
	/** Maps and locating: the Baidu client (true) or the Google map's my-location. */
	public static boolean useBaiduMap = true;
	public static boolean debugMode = false;
	/** Add car: the vehicle being connected, whether the device list may be cleared, a bind to retry on return. */
	public static android.bluetooth.BluetoothDevice connectedDevice;
	public static boolean canClearList = true;
	public static boolean carSyncPending = false;
	public static boolean networkConnected = false;
	/** Firmware versions ("a.b.c", string order) for the add-car checks. */
	public static final String FIRMWARE_UPGRADE_VERSION = "9.9.9";
	public static final String PASSWORD_VERSION = "1.0.0";
	public static final String PASSWORD_VERSION_10 = "1.0.0";
	public static final int activationQueryCommand = 0x00000102;
	public static final String CAR_EXTRA = "carData";
	public static final String carUpdateAction = "com.bralatix.CAR_UPDATE";
	public static final String BROADCAST_ACTION = "com.bralatix.CONNECTION";
	public static final String LOCATION_ACTION = "com.bralatix.LOCATION";
	/** Firmware at or below this version (string order) needs no unlock password. */
	public static final String LEGACY_VERSION = "1.0.0";
	public static final String MIN_FIRMWARE_VERSION = "1.0.0";
	/** Vehicle command codes (Packet.code): info query, control (0xB2 selector), password, setting ids. */
	public static final int QUERY_CODE = 0x00000101;
	public static final int cmdSetting = 0x00000201;
	public static final int cmdSendPassword = 0x00000301;
	public static final int cmdResetPassword = 0x00000302;
	public static final int LIGHT_SETTING = 0x00000401;
	/** Self-check (My cars check screens): the fault code query; the reply's int is the code. */
	public static final int queryErrorId = 0x00000A01;
	/** Vehicle logs (CarCommander): size of log n, read 80 bytes at an offset, read flag, read value, validate. */
	public static final int cmdReadConfig = 0x00000A02;
	public static final int cmdReadRawData = 0x00000A03;
	public static final int cmdCheckFlag = 0x00000A04;
	public static final int cmdReadValue = 0x00000A05;
	public static final int cmdValidateSetting = 0x00000A06;
	/** Statistics file (FileDownloader): size or chunk at an offset, then the done status. */
	public static final int cmdFileData = 0x00000B01;
	public static final int cmdFileStatus = 0x00000B02;
	/** Change password: reads the stored six digits (zero payload), then writes the new ones. */
	public static final int passwordCommandCode = 0x00000B03;
	/** Steering zero calibration (V5): set the zero / restore defaults, and forward correction. */
	public static final int turnZeroCommand = 0x00000B04;
	public static final int forwardCorrectionCommand = 0x00000B05;
	/** Car status query (reply extra holds the status block; byte 84 the mute flag). */
	public static final int statusCommandId = 0x00000702;
	/** Car settings screens: parameter read/write ([int param][int value]), speed limit, language, setting ids (value in data[0..3]). */
	public static final int ID_READ_PARAM = 0x00000901;
	public static final int ID_WRITE_PARAM = 0x00000902;
	public static final int ID_SPEED_MAX = 0x00000903;
	public static final int ID_LANGUAGE = 0x00000904;
	public static final int SETTING_VOLUME = 0x00000905;
	public static final int SETTING_FAST_FUNCTION = 0x00000906;
	public static final int SETTING_GPS = 0x00000907;
	public static final int SETTING_SLIDING_BOOT = 0x00000908;
	public static final int pedalSensitivityCommandId = 0x00000909;
	/** Cleared when the firmware upgrade screen is opened; the upgrade sets it when done. */
	public static boolean firmwareUpgradeFinished = false;
	/** Action replay (My cars action recorder): start, stop and each step's setting go under this code. */
	public static final int deviceId = 0x00000E01;

	/** The short as two bytes little-endian. */
	public static byte[] shortToBytes(short value)
	{
		return new byte[] { (byte) value, (byte) (value >> 8) };
	}

	/** Music package over BLE (My cars music screen): mute, select, info, data chunks, availability, current package. */
	public static final int muteCommandId = 0x00000801;
	public static final int selectMusicCommandId = 0x00000802;
	public static final int musicInfoCommandId = 0x00000803;
	public static final int musicDataCommandId = 0x00000804;
	public static final int availabilityCommandId = 0x00000805;
	public static final int musicCountCommandId = 0x00000806;
	/** Firmware at or above this version (compareVersion) takes a music package. */
	public static final String MIN_MUSIC_VERSION = "1.0.0";
	/** False while the music screen talks to the car, so the car page's status queries wait. */
	public static boolean autoQueryEnabled = true;
	/** Set while a music package is being prepared for sending. */
	public static boolean musicSettingFlag = false;

	/**
	 * Whether a model code belongs to a series, e.g. isSeries("61", "6") is true; null is no series.
	 */
	public static boolean isSeries(String modelCode, String series)
	{
		return modelCode != null && series != null && modelCode.startsWith(series);
	}

	/** The serial number bytes as upper-case hex, e.g. {0x12, 0xAB} gives "12AB". */
	public static String bytesToSn(byte[] bytes)
	{
		StringBuilder builder = new StringBuilder();
		for (byte b : bytes)
		{
			builder.append(String.format("%02X", b));
		}
		return builder.toString();
	}

	/** The model code in the info reply: the byte after the 8 serial number bytes, as a decimal string. */
	public static String readModelCode(byte[] info)
	{
		return String.valueOf(info[8] & 0xFF);
	}

	/** Two bytes little-endian from offset, unsigned. */
	public static int readShort(int offset, byte[] bytes)
	{
		return (bytes[offset] & 0xFF) | (bytes[offset + 1] & 0xFF) << 8;
	}

	/** The int as four bytes little-endian. */
	public static byte[] intToBytes(int value)
	{
		return new byte[] { (byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24) };
	}

	/** Balance car (SCV) command codes (Packet.code): status and version queries, settings, self-check, firmware transfer. */
	public static final int CMD_QUERY_VERSION = 0x00000501;
	public static final int CMD_POLL_STATUS = 0x00000502;
	public static final int CMD_SET_SPEED_LIMIT = 0x00000504;
	public static final int faultCheckCommand = 0x00000505;
	public static final int readyCheckCommand = 0x00000601;
	public static final int queryOffsetCommand = 0x00000602;
	public static final int seekOffsetCommand = 0x00000603;
	public static final int firmwareDataCommand = 0x00000604;
	public static final int flashStateCommand = 0x00000605;
	/** The balance car settings screen polls the status while this is true. */
	public static boolean pollEnabled = true;
	/** False while a firmware upgrade runs, so the main screen keeps its page. */
	public static boolean canSwitchPage = true;

	/** dp to px with the screen's density, e.g. 50 dp is 100 px at density 2. */
	public static int dp(int dp)
	{
		return (int) (dp * android.content.res.Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}

	/** Balance car riding mode in the status word: byte 1 is the RidingMode ordinal, as in modeOf. */
	public static RidingMode parseRidingMode(int status)
	{
		int mode = (status >> 8) & 0xFF;
		return mode < RidingMode.values().length ? RidingMode.values()[mode] : RidingMode.rookie;
	}

	/** The serial number in the first 8 bytes: ASCII, ended by the first 0 byte. */
	public static String parseSerialNumber(byte[] bytes)
	{
		int length = 0;
		while (length < bytes.length && length < 8 && bytes[length] != 0)
		{
			length++;
		}
		return new String(bytes, 0, length, java.nio.charset.Charset.forName("US-ASCII"));
	}

	/** Whether the car must report ready before a firmware transfer resumes; a model not known is checked too. */
	public static boolean needsReadyCheck(String modelCode, String series)
	{
		return modelCode == null || isSeries(modelCode, series);
	}

	/** Riding mode in the status word: byte 1 is the CarMode ordinal. */
	public static CarMode modeOf(int status)
	{
		int mode = (status >> 8) & 0xFF;
		return mode < CarMode.values().length ? CarMode.values()[mode] : CarMode.rookie;
	}

	/** Run state in the status word: byte 0 is the CarState ordinal. */
	public static CarState stateOf(int status)
	{
		int state = status & 0xFF;
		return state < CarState.values().length ? CarState.values()[state] : CarState.shutdown;
	}

	/** The fault number in the low byte of the monitor word, 0 when there is no fault. */
	public static int errorIndexOf(int monitor)
	{
		return monitor & 0xFF;
	}

	/**
	 * Compares dotted versions part by part as numbers: negative when a is older than b, 0 when
	 * equal. A part that is not a number throws NumberFormatException.
	 */
	public static int compareVersion(String a, String b)
	{
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++)
		{
			int va = i < pa.length ? Integer.parseInt(pa[i].trim()) : 0;
			int vb = i < pb.length ? Integer.parseInt(pb[i].trim()) : 0;
			if (va != vb)
			{
				return va < vb ? -1 : 1;
			}
		}
		return 0;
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

	/** True when the package (another app) is installed on the device. */
	public static boolean isAppInstalled(String packageName) {
		try {
			MyApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (android.content.pm.PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
