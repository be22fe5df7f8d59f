/*
 * Stores the share-article theme, topic name and show flag from a reply in the "ShareArticleName"
 * shared preferences. The reply is mapped onto ShareArticleNameBean with Gson. The two-argument
 * error override runs the base behaviour and then shows a long toast saying some data did not
 * load.
 */
package com.bralatix.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.gson.Gson;
import com.bralatix.javaBean.ShareArticleNameBean;
import com.bralatix.util.MyApplication;

import org.json.JSONObject;

/**
 * 判断话题部分是否显示
 */

final class ShareArticleCallback extends com.a.a.a.g {
	private LoadActivity activity;

	ShareArticleCallback(LoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(Throwable error, JSONObject errorResponse) {
		super.a(error, errorResponse);// 失败
		Toast.makeText(
				activity,
				"网络异常,部分数据未加载,下次进入重新加载", Toast.LENGTH_LONG)
				.show();
	}

	@Override
	public final void a(JSONObject response) {// 成功
		Gson gson = new Gson();
		// A reply without a "data" object leaves the stored values as they were.
		ShareArticleNameBean bean = gson.fromJson(response.toString(),
				ShareArticleNameBean.class);
		if (bean == null || bean.data == null) {
			return;
		}
		// The application instance opens the preferences, not the activity, so the same file is
		// reached from any context.
		SharedPreferences shareSp = MyApplication.getInstance().getSharedPreferences(
				"ShareArticleName", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shareSp.edit();
		editor.putString("theme", bean.data.theme);
		editor.putString("topicName", bean.data.topicName);
		editor.putString("isShow", bean.data.isShow);
		// commit writes all three keys together and synchronously on the calling thread.
		editor.commit();

	}
}
