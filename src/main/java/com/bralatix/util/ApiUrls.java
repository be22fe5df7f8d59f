package com.bralatix.util;

/**
 * The server's addresses: serverUrl is baseUrl plus the url_server setting, and initUrls builds
 * every endpoint from it.
 */
public final class ApiUrls
{
	public static String baseUrl = "http://";
	public static String serverUrl = baseUrl;

	public static String settingsUrl;
	public static String welcomeUrl;
	public static String userInfoUrl;
	public static String carListUrl;
	public static String versionUrl;
	public static String messageCountUrl;
	public static String loginUrl;
	public static String registerUrl;
	public static String agreementUrl;
	public static String smsCodeUrl;
	public static String phonePasswordUrl;
	public static String uploadCarStatistics;
	public static String SHARE_ARTICLE_URL;
	public static String UPLOAD_ATTACHMENT_URL;
	public static String firmwareVersionUrl;
	public static String PRODUCT_SETTINGS;
	public static String CONCENTRATION_LIST;
	public static String NEW_CONTENT_LIST;
	public static String TOPIC_SHARE_LIST;
	public static String LIKE_SHARE_URL;
	public static String UNLIKE_SHARE_URL;
	public static String rankUrl, mileageRankUrl, weekRankUrl, weekMileageRankUrl;
	public static String rankRewardUrl, mileageRankRewardUrl, receiveRankRewardUrl, receiveMileageRankRewardUrl;
	public static String identifySnUrl, snListUrl, snRequestUrl;
	public static String albumUrl, COMMENT_LIST_URL, LIKE_LIST_URL, SEND_COMMENT_URL, COMMENT_ACTION_URL, ARTICLE_ACTION_URL;
	public static String noteListUrl, noteTypeUrl, newNoteListUrl, NOTE_LIST_URL, SEND_NOTE_URL, UPLOAD_NOTE_ATTACHMENT_URL;
	public static String ADD_SERVICE_URL;
	/** The chat socket (JSON frames ended by "#\t#"): the server stand-in's second port. */
	public static String SOCKET_HOST = "127.0.0.1";
	public static int SOCKET_PORT = 8090;

	public static String uploadMileage;
	public static String uploadGps;

	public static String carRenameUrl;
	public static String carDeleteUrl;

	public static String isCarActiveUrl;
	public static String bindCarUrl;
	public static String resetPasswordUrl;

	public static String ACTIVATE_CAR;
	public static String UPDATE_BATTERY_TYPE;
	/** Self-check: a vehicle log (CSV) read over BLE, multipart. */
	public static String UPLOAD_CAR_LOG;

	/** My cars functions: feature list, find car, lock, fence, route, action recorder, hand drawing, music packages. */
	public static String functionListUrl, CAR_LOCATION, LOCK_CAR, ELECTRONIC_FENCE, routeUrl;
	public static String uploadAction, actionList, carAction;
	public static String ADD_HAND_DRAW, HAND_DRAW_LIST, UPDATE_HAND_DRAW, DELETE_HAND_DRAW;
	public static String carMusicPackageInfo, BUY_MUSIC_PACKAGE;

	/** Clubs: lists, detail, membership, chat and red packets. */
	public static String CLUB_LIST, CLUB_APPLY_LIST, CLUB_UNREAD_COUNT, CLUB_DETAIL, CLUB_DISTURB_STATE, CLUB_JOIN, CLUB_QUIT, CLUB_DISSOLVE;
	public static String CREATE_CLUB, UPDATE_CLUB, UPLOAD_CLUB_LOGO, CLUB_MEMBER_LIST, MANAGE_CLUB_MEMBER, CLUB_APPROVE, SEARCH_CLUB, CLUB_MESSAGE_LIST_URL;
	public static String CLUB_SEND_MESSAGE_URL, CLUB_SEND_IMAGE_URL, CLUB_SEND_VIDEO_URL, SEND_LUCKY_MONEY, RECEIVE_LUCKY_MONEY, RECEIVED_LUCKY_MONEY, SENT_LUCKY_MONEY;

	public static void initUrls()
	{
		functionListUrl = serverUrl + "car/functions";
		CAR_LOCATION = serverUrl + "car/location";
		LOCK_CAR = serverUrl + "car/lock";
		ELECTRONIC_FENCE = serverUrl + "car/fence";
		routeUrl = serverUrl + "car/route";
		uploadAction = serverUrl + "action/upload";
		actionList = serverUrl + "action/list";
		carAction = serverUrl + "action/detail";
		ADD_HAND_DRAW = serverUrl + "handdraw/add";
		HAND_DRAW_LIST = serverUrl + "handdraw/list";
		UPDATE_HAND_DRAW = serverUrl + "handdraw/update";
		DELETE_HAND_DRAW = serverUrl + "handdraw/delete";
		carMusicPackageInfo = serverUrl + "music/package";
		BUY_MUSIC_PACKAGE = serverUrl + "music/buy";
		ACTIVATE_CAR = serverUrl + "car/activate";
		UPDATE_BATTERY_TYPE = serverUrl + "car/batteryType";
		UPLOAD_CAR_LOG = serverUrl + "car/log";
		isCarActiveUrl = serverUrl + "car/active";
		bindCarUrl = serverUrl + "car/bind";
		resetPasswordUrl = serverUrl + "car/owned";
		carRenameUrl = serverUrl + "car/rename";
		carDeleteUrl = serverUrl + "car/delete";
		uploadMileage = serverUrl + "car/mileage";
		uploadGps = serverUrl + "car/gps";
		settingsUrl = serverUrl + "app/settings";
		welcomeUrl = serverUrl + "app/welcome";
		userInfoUrl = serverUrl + "user/info";
		carListUrl = serverUrl + "car/list";
		versionUrl = serverUrl + "app/version";
		messageCountUrl = serverUrl + "message/count";
		loginUrl = serverUrl + "user/login";
		registerUrl = serverUrl + "user/register";
		agreementUrl = serverUrl + "app/agreement";
		smsCodeUrl = serverUrl + "user/code";
		phonePasswordUrl = serverUrl + "user/password";
		uploadCarStatistics = serverUrl + "car/statistics";
		SHARE_ARTICLE_URL = serverUrl + "share/article";
		UPLOAD_ATTACHMENT_URL = serverUrl + "share/attachment";
		firmwareVersionUrl = serverUrl + "firmware/version";
		PRODUCT_SETTINGS = serverUrl + "product/settings";
		CONCENTRATION_LIST = serverUrl + "share/concentration";
		NEW_CONTENT_LIST = serverUrl + "share/new";
		TOPIC_SHARE_LIST = serverUrl + "share/topic";
		LIKE_SHARE_URL = serverUrl + "share/like";
		UNLIKE_SHARE_URL = serverUrl + "share/unlike";
		rankUrl = serverUrl + "rank/mine";
		mileageRankUrl = serverUrl + "rank/mileage/mine";
		weekRankUrl = serverUrl + "rank/week";
		weekMileageRankUrl = serverUrl + "rank/mileage";
		rankRewardUrl = serverUrl + "rank/reward";
		mileageRankRewardUrl = serverUrl + "rank/mileage/reward";
		receiveRankRewardUrl = serverUrl + "rank/reward/receive";
		receiveMileageRankRewardUrl = serverUrl + "rank/mileage/reward/receive";
		identifySnUrl = serverUrl + "sn/identify";
		snListUrl = serverUrl + "sn/list";
		snRequestUrl = serverUrl + "sn/delete";
		albumUrl = serverUrl + "share/album";
		COMMENT_LIST_URL = serverUrl + "share/comments";
		LIKE_LIST_URL = serverUrl + "share/likes";
		SEND_COMMENT_URL = serverUrl + "share/comment";
		COMMENT_ACTION_URL = serverUrl + "share/comment/delete";
		ARTICLE_ACTION_URL = serverUrl + "share/delete";
		noteListUrl = serverUrl + "note/list";
		noteTypeUrl = serverUrl + "note/read";
		newNoteListUrl = serverUrl + "message/users";
		NOTE_LIST_URL = serverUrl + "message/list";
		SEND_NOTE_URL = serverUrl + "message/send";
		UPLOAD_NOTE_ATTACHMENT_URL = serverUrl + "message/attachment";
		ADD_SERVICE_URL = serverUrl + "service/add";
		CLUB_LIST = serverUrl + "club/list";
		CLUB_APPLY_LIST = serverUrl + "club/apply/list";
		CLUB_UNREAD_COUNT = serverUrl + "club/unread";
		CLUB_DETAIL = serverUrl + "club/detail";
		CLUB_DISTURB_STATE = serverUrl + "club/disturb";
		CLUB_JOIN = serverUrl + "club/join";
		CLUB_QUIT = serverUrl + "club/quit";
		CLUB_DISSOLVE = serverUrl + "club/dissolve";
		CREATE_CLUB = serverUrl + "club/create";
		UPDATE_CLUB = serverUrl + "club/update";
		UPLOAD_CLUB_LOGO = serverUrl + "club/logo";
		CLUB_MEMBER_LIST = serverUrl + "club/members";
		MANAGE_CLUB_MEMBER = serverUrl + "club/member/remove";
		CLUB_APPROVE = serverUrl + "club/approve";
		SEARCH_CLUB = serverUrl + "club/search";
		CLUB_MESSAGE_LIST_URL = serverUrl + "club/message/list";
		CLUB_SEND_MESSAGE_URL = serverUrl + "club/message/send";
		CLUB_SEND_IMAGE_URL = serverUrl + "club/message/image";
		CLUB_SEND_VIDEO_URL = serverUrl + "club/message/video";
		SEND_LUCKY_MONEY = serverUrl + "club/redpacket/send";
		RECEIVE_LUCKY_MONEY = serverUrl + "club/redpacket/receive";
		RECEIVED_LUCKY_MONEY = serverUrl + "club/redpacket/received";
		SENT_LUCKY_MONEY = serverUrl + "club/redpacket/sent";
	}
}
