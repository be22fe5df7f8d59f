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
	public static String SHARE_ARTICLE_URL;
	public static String UPLOAD_ATTACHMENT_URL;

	public static void initUrls()
	{
		settingsUrl = serverUrl + "app/settings";
		welcomeUrl = serverUrl + "app/welcome";
		userInfoUrl = serverUrl + "user/info";
		carListUrl = serverUrl + "car/list";
		versionUrl = serverUrl + "app/version";
		messageCountUrl = serverUrl + "message/count";
		loginUrl = serverUrl + "user/login";
		registerUrl = serverUrl + "user/register";
		agreementUrl = serverUrl + "app/agreement";
		SHARE_ARTICLE_URL = serverUrl + "share/article";
		UPLOAD_ATTACHMENT_URL = serverUrl + "share/attachment";
	}
}
