/*
 * Reads the first entry of an advertisement reply. When that entry has a non-empty url, it passes
 * fileUrl, advImage and displayOptions to f_2. It then records the title and url on LoadActivity,
 * saves them as IntroduceAdvInfo through AppPreferences and sets a click listener on advImage. The
 * activity field is package-visible so that WebViewClickListener can read advUrl and statusText
 * from it when the image is clicked.
 */
package com.bralatix.login;

import com.b.a.b.f_2;
import com.bralatix.util.AppConfig;
import com.bralatix.util.AppPreferences;
import com.bralatix.util.MyApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取广告图信息
 */

final class ShareFileCallback extends com.a.a.a.g {
	final LoadActivity activity;

	ShareFileCallback(LoadActivity loadActivity) {
		this.activity = loadActivity;
	}

	@Override
	public final void a(Throwable error) {
	}

	@Override
	public final void a(JSONObject response) {
		try {
			String code = response.getString("code");
			response.getString("message");

			// Here success needs an exact match with AppConfig.SUCCESS_CODE, not just an "N".
			if (code.equals(AppConfig.SUCCESS_CODE)) {
				// 成功
				JSONArray datas = response.getJSONArray("data");
				// Only the first element is used, and an empty array leaves the activity
				// unchanged.
				if (datas.length() > 0) {

					JSONObject data = datas.getJSONObject(0);
					// Missing keys stay as empty strings, so a reply without "url" skips the whole
					// block below even when fileUrl is present.
					String url = "";
					String fileUrl = "";
					String title = "";

					if (data.has("url")) {
						url = data.getString("url");// 点击后，打开的webView的url
					}

					if (data.has("fileUrl")) {
						fileUrl = data.getString("fileUrl");// 广告图的fileUrl
					}

					if (data.has("title")) {
						title = data.getString("title");// webView的标题
					}
					// This runs before the url check, so the options are built even when nothing
					// is shown.
					activity.buildDisplayOptions();

					if (!url.equals("")) {
						f_2.a().a(fileUrl, activity.advImage,
								activity.displayOptions);// 加载广告图
						// advUrl receives the title and statusText the url; WebViewClickListener
						// sends them back out under the "title" and "url" extras.
						activity.advUrl = title;
						activity.statusText = url;
						IntroduceAdvInfo introduceInfo = new IntroduceAdvInfo();
						introduceInfo.setTitle(activity.advUrl);
						introduceInfo.setUrl(activity.statusText);
						introduceInfo.setImage(fileUrl);
						AppPreferences appPreferences = new AppPreferences(
								MyApplication.getInstance());
						appPreferences.saveIntroduceAdvInfo(introduceInfo);// 保存广告信息
						activity.advImage
								.setOnClickListener(new WebViewClickListener(
										this));
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
