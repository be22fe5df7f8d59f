/*
 * Keeps every server endpoint as a public static string that any code can read or overwrite. The
 * endpoint fields stay null until initUrls runs, so it must be called after serverUrl is final and
 * before any request reads an endpoint. Calling it again after serverUrl changes rebuilds them
 * all. initUrls also derives the chat socket's host and port from serverUrl, replacing the
 * defaults declared here.
 */
package com.bralatix.util;

/**
 * The server's addresses: serverUrl is baseUrl plus the url_server setting, and initUrls builds
 * every endpoint from it.
 */
public final class ApiUrls
{
	/**
	 * Holds only a scheme. serverUrl starts as this same string, so until serverUrl is replaced,
	 * any endpoint built from it has no host.
	 */
	public static String baseUrl = "http://";
	/**
	 * Takes baseUrl's value once, when the class is initialised. Assigning baseUrl later does not
	 * change serverUrl, which has to be set itself.
	 */
	public static String serverUrl = baseUrl;

	/**
	 * Null until initUrls runs, like every other endpoint field declared without a value.
	 */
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
	/**
	 * Rank and reward endpoints come in pairs. Each plain path under rank/ has a twin under
	 * rank/mileage/, and each claim path adds receive to its reward path.
	 */
	public static String rankUrl, mileageRankUrl, weekRankUrl, weekMileageRankUrl;
	public static String rankRewardUrl, mileageRankRewardUrl, receiveRankRewardUrl, receiveMileageRankRewardUrl;
	public static String identifySnUrl, snListUrl, snRequestUrl;
	public static String albumUrl, COMMENT_LIST_URL, LIKE_LIST_URL, SEND_COMMENT_URL, COMMENT_ACTION_URL, ARTICLE_ACTION_URL;
	public static String noteListUrl, noteTypeUrl, newNoteListUrl, NOTE_LIST_URL, SEND_NOTE_URL, UPLOAD_NOTE_ATTACHMENT_URL;
	public static String ADD_SERVICE_URL;
	/** Events (tasks), nearby riders and search. */
	public static String TASK_LIST, MY_TASK_LIST, TASK_DETAIL, PUBLISH_TASK, ADD_COMMENT, DELETE_COMMENT, DELETE_TASK;
	public static String JOIN_TASK, JOIN_NEARBY_TASK, QUIT_TASK, FINISH_TASK, NEARBY_USERS, NEARBY, SEARCH_URL;
	public static String sessionUrl, ANSWER_URL, feedbackUrl, SERVICE_LIST_URL, RECHARGE_URL;
	public static String declarationUrl, announcementsUrl, aboutUrl, levelPageUrl;
	/** The chat socket (JSON frames ended by "#\t#"): the server's host, on its port + 1 (initUrls). */
	public static String SOCKET_HOST = "127.0.0.1";
	/**
	 * This default and SOCKET_HOST's hold only until initUrls overwrites both from serverUrl. Code
	 * that opens the socket earlier gets these values.
	 */
	public static int SOCKET_PORT = 8090;

	/**
	 * Both are built under car/ in initUrls, like the other per-car endpoints.
	 */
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
	/**
	 * The action recorder endpoints live under action/, not car/, even though they are declared
	 * with the car functions.
	 */
	public static String uploadAction, actionList, carAction;
	public static String ADD_HAND_DRAW, HAND_DRAW_LIST, UPDATE_HAND_DRAW, DELETE_HAND_DRAW;
	public static String carMusicPackageInfo, BUY_MUSIC_PACKAGE;
	/** Routes: the rider's recorded routes, their details, pictures and likes. */
	public static String GET_MY_ROUTE_LIST, ADD_ROUTE, DELETE_ROUTE_URL, GET_ROUTE_INFO, ROUTE_EDIT, ROUTE_CHANGE_STATE;
	public static String ROUTE_UPLOAD_COVER, ROUTE_UPLOAD_PICTURE, ROUTE_DELETE_PICTURE, LIKE_ROUTE, UNLIKE_ROUTE;
	/**
	 * The exchange, campus shop, profile and club endpoints are assigned after the socket lines in
	 * initUrls, so they stay null if parsing serverUrl there throws.
	 */
	public static String EXCHANGE_CATEGORY_LIST, EXCHANGE_ITEM_LIST, EXCHANGE_FEATURE_LIST, EXCHANGE_URL, EXCHANGE_LOG_URL;
	public static String CAMPUS_GOODS_URL, CAMPUS_ORDER_URL, ORDER_LIST_URL, CANCEL_ORDER_URL, CONFIRM_RECEIPT_URL, PAY_ORDER_URL, PAY_STATUS_URL;
	/**
	 * CHANGE_PASSWORD_URL (user/password/change) and phonePasswordUrl (user/password) are separate
	 * endpoints; the code-based reset screen posts to phonePasswordUrl.
	 */
	public static String USER_PROFILE_URL, UPDATE_PROFILE_URL, UPLOAD_AVATAR_URL, CHANGE_PASSWORD_URL, PHONE_CODE_URL, CHANGE_PHONE_URL;

	/** Clubs: lists, detail, membership, chat and red packets. */
	public static String CLUB_LIST, CLUB_APPLY_LIST, CLUB_UNREAD_COUNT, CLUB_DETAIL, CLUB_DISTURB_STATE, CLUB_JOIN, CLUB_QUIT, CLUB_DISSOLVE;
	/**
	 * The club group is assigned last in initUrls, all under club/, with the red packet paths
	 * under club/redpacket/.
	 */
	public static String CREATE_CLUB, UPDATE_CLUB, UPLOAD_CLUB_LOGO, CLUB_MEMBER_LIST, MANAGE_CLUB_MEMBER, CLUB_APPROVE, SEARCH_CLUB, CLUB_MESSAGE_LIST_URL;
	public static String CLUB_SEND_MESSAGE_URL, CLUB_SEND_IMAGE_URL, CLUB_SEND_VIDEO_URL, SEND_LUCKY_MONEY, RECEIVE_LUCKY_MONEY, RECEIVED_LUCKY_MONEY, SENT_LUCKY_MONEY;

	/**
	 * Builds each endpoint by appending a fixed path to serverUrl with no separator added, so
	 * serverUrl must end with a slash. If serverUrl ends in api/, loginUrl ends in api/user/login;
	 * if it ends in api, loginUrl would end in apiuser/login. Each call overwrites every field
	 * from the current serverUrl, so the method can be run again.
	 */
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
		GET_MY_ROUTE_LIST = serverUrl + "route/mine";
		ADD_ROUTE = serverUrl + "route/add";
		DELETE_ROUTE_URL = serverUrl + "route/delete";
		GET_ROUTE_INFO = serverUrl + "route/info";
		ROUTE_EDIT = serverUrl + "route/edit";
		ROUTE_CHANGE_STATE = serverUrl + "route/state";
		ROUTE_UPLOAD_COVER = serverUrl + "route/cover";
		ROUTE_UPLOAD_PICTURE = serverUrl + "route/picture";
		ROUTE_DELETE_PICTURE = serverUrl + "route/picture/delete";
		LIKE_ROUTE = serverUrl + "route/like";
		UNLIKE_ROUTE = serverUrl + "route/unlike";
		TASK_LIST = serverUrl + "task/list";
		MY_TASK_LIST = serverUrl + "task/mine";
		TASK_DETAIL = serverUrl + "task/detail";
		PUBLISH_TASK = serverUrl + "task/publish";
		ADD_COMMENT = serverUrl + "task/comment";
		DELETE_COMMENT = serverUrl + "task/comment/delete";
		DELETE_TASK = serverUrl + "task/delete";
		JOIN_TASK = serverUrl + "task/join";
		JOIN_NEARBY_TASK = serverUrl + "task/join/nearby";
		QUIT_TASK = serverUrl + "task/quit";
		FINISH_TASK = serverUrl + "task/finish";
		NEARBY_USERS = serverUrl + "nearby/users";
		NEARBY = serverUrl + "nearby";
		SEARCH_URL = serverUrl + "share/search";
		sessionUrl = serverUrl + "user/session";
		ANSWER_URL = serverUrl + "app/answer";
		feedbackUrl = serverUrl + "feedback/add";
		SERVICE_LIST_URL = serverUrl + "service/list";
		RECHARGE_URL = serverUrl + "recharge/card";
		declarationUrl = serverUrl + "app/declaration";
		announcementsUrl = serverUrl + "app/announcements";
		aboutUrl = serverUrl + "app/about";
		levelPageUrl = serverUrl + "app/level";
		// URI.create throws IllegalArgumentException when serverUrl is not a valid URI. The
		// exception leaves initUrls here, after the endpoints above are set but before any
		// assignment below.
		java.net.URI server = java.net.URI.create(serverUrl);
		// getHost returns null when the URI has no host part, and SOCKET_HOST then becomes null.
		SOCKET_HOST = server.getHost();
		// getPort gives -1 when serverUrl names no port.
		int port = server.getPort();
		// An explicit port wins, otherwise the scheme's default is used, and then one is added.
		// Port 8080 gives 8081, https with no port gives 444, and http or any other scheme with no
		// port gives 81.
		SOCKET_PORT = (port != -1 ? port : ("https".equalsIgnoreCase(server.getScheme()) ? 443 : 80)) + 1;
		EXCHANGE_CATEGORY_LIST = serverUrl + "exchange/categories";
		EXCHANGE_ITEM_LIST = serverUrl + "exchange/items";
		EXCHANGE_FEATURE_LIST = serverUrl + "exchange/features";
		EXCHANGE_URL = serverUrl + "exchange/buy";
		EXCHANGE_LOG_URL = serverUrl + "exchange/log";
		CAMPUS_GOODS_URL = serverUrl + "campus/goods";
		CAMPUS_ORDER_URL = serverUrl + "campus/order";
		ORDER_LIST_URL = serverUrl + "campus/orders";
		CANCEL_ORDER_URL = serverUrl + "campus/order/cancel";
		CONFIRM_RECEIPT_URL = serverUrl + "campus/order/receipt";
		PAY_ORDER_URL = serverUrl + "campus/pay";
		PAY_STATUS_URL = serverUrl + "campus/pay/status";
		USER_PROFILE_URL = serverUrl + "user/profile";
		UPDATE_PROFILE_URL = serverUrl + "user/profile/update";
		UPLOAD_AVATAR_URL = serverUrl + "user/avatar";
		CHANGE_PASSWORD_URL = serverUrl + "user/password/change";
		PHONE_CODE_URL = serverUrl + "user/phone/code";
		CHANGE_PHONE_URL = serverUrl + "user/phone";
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
