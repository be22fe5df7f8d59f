/*
 * Handles the check-update reply for ConfigActivity. On a success code it compares the installed
 * versionName with data.versionCode, then either fills in and shows activity.updateDialog or
 * toasts that the app is current. The dialog's buttons get OpenUrlClickListener and
 * DismissClickListener. WebViewHeightListener limits the description's height. All three reach the
 * dialog through this handler's activity field. Error codes either redirect to login or toast the
 * server's message.
 */
package com.bralatix.MyInformation;

import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.a.a.a.g;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.CommonUtils;
import com.bralatix.util.LoginRedirect;
import com.rocomo.R;

import org.json.JSONObject;

/**
 * 检查更新接口返回时调用，如果有新版本则显示更新对话框，
 * 同时显示标题、更新说明等信息
 */
final class CheckUpdateHandler extends g {
	/**
	 * Package-visible because the listener classes built below read it through their owner field.
	 */
	final ConfigActivity activity;

	CheckUpdateHandler(ConfigActivity activity2) {
		activity = activity2;
	}

	@Override
	public final void a(JSONObject paramJSONObject) {
		String d = null;
		try {
			// Both keys must be present even on success. A missing key throws JSONException, which
			// the catch only prints, so nothing is shown.
			String code = paramJSONObject.getString("code");
			String message = paramJSONObject.getString("message");
			// Any code containing N counts as success and is tested first, so a code holding both
			// N and E takes this branch. Codes with neither letter do nothing.
			if (code.contains("N")) {
				// With no data the up-to-date toast shows; with data but no versionCode nothing is
				// shown.
				if (paramJSONObject.has("data")) {
					JSONObject json = paramJSONObject.getJSONObject("data");
					if (json.has("versionCode")) {
						String versionCode = json.getString("versionCode");
						// A NameNotFoundException here falls to the outer catch and is only
						// printed.
						PackageInfo localPackageInfo = activity
								.getPackageManager().getPackageInfo(
										activity.getPackageName(), 0);
						// The dialog opens only when the installed versionName is older than
						// versionCode. Otherwise the up-to-date toast is shown.
						if (AppConfig.compareVersion(localPackageInfo.versionName, versionCode) < 0) {

							if (json.has("description")) {
								json.getString("description").replace("<br />",
										"");
								json.getString("description").replace("<span>",
										"");
								// d holds the description with every "</span>" removed, and it is
								// the text the web view is given.
								d = json.getString("description").replace(
										"</span>", "");
							}
							// Dialog.onCreate runs on the first show(), and the dialog's views are
							// used only after this call.
							activity.updateDialog.show();

							// With a description the content area is shown and d is rendered as
							// HTML. Without one, contentLayout is hidden and only the title
							// appears; the title text is the same in both branches.
							if (d != null) {
								activity.updateDialog.titleView.setText(activity.getString(R.string.myinformation_about_checkUpdate_title_1)
										+ "\n"
										+ activity.getString(R.string.myinformation_about_checkUpdate_title_2));
								activity.updateDialog.contentLayout.setVisibility(View.VISIBLE);
								activity.updateDialog.webView.setFocusable(false);
								WebSettings localWebSettings1 = activity.updateDialog.webView.getSettings();
								
								// JavaScript and zoom controls are off, while network images may
								// still load.
								localWebSettings1.setJavaScriptEnabled(false);
								localWebSettings1.setBuiltInZoomControls(false);
								localWebSettings1.setBlockNetworkImage(false);
								
								// The base URL lets relative links and images in the description
								// resolve against ApiUrls.serverUrl.
								activity.updateDialog.webView.loadDataWithBaseURL(ApiUrls.serverUrl,
										d, "text/html", "UTF-8", null);
								// The listener waits for the first nonzero measured height, caps
								// contentLayout if needed, then unregisters itself.
								activity.updateDialog.webView.getViewTreeObserver().addOnPreDrawListener(
												new WebViewHeightListener(CheckUpdateHandler.this));
							} else {
								activity.updateDialog.titleView.setText(activity.getString(R.string.myinformation_about_checkUpdate_title_1)+ "\n"
										+ activity.getString(R.string.myinformation_about_checkUpdate_title_2));
								activity.updateDialog.contentLayout.setVisibility(View.GONE);
							}
							// The dialog spans the full display width, and its height follows its
							// content, including any capped contentLayout.
							activity.updateDialog.getWindow().setLayout(
									activity.getWindowManager()
											.getDefaultDisplay().getWidth(),
											LayoutParams.WRAP_CONTENT);
							// The whole data object is passed so the url is read only when the
							// button is clicked.
							activity.updateDialog.updateButton
									.setOnClickListener(new OpenUrlClickListener(
											CheckUpdateHandler.this, json));
							activity.updateDialog.cancelButton
									.setOnClickListener(new DismissClickListener(
											CheckUpdateHandler.this));
						} else {
							Toast.makeText(activity,
									R.string.myinformation_about_checkUpdate_new, Toast.LENGTH_SHORT)
									.show();
						}
					}
				} else {
					Toast.makeText(activity,
							R.string.myinformation_about_checkUpdate_new, Toast.LENGTH_SHORT)
							.show();
				}
			} else if (code.equals("E03000")) {
				// Matched exactly before the broader E test, since E03000 also contains E.
				LoginRedirect.redirect(activity);
			} else if (code.contains("E")) {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void a() {
		CommonUtils.dismissDialog();
	}

	@Override
	public final void a(Throwable throwable) {
		// Unlike the success path, failure also dismisses the CommonUtils dialog before the
		// network-error toast.
		CommonUtils.dismissDialog();
		Toast.makeText(activity, R.string.network_connect_fail,
				Toast.LENGTH_SHORT).show();
	}
}
