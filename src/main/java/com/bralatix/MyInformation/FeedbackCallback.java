/*
 * Handles the feedback-submit reply for FeedbackActivity. A code containing N toasts success and
 * closes the activity. E03000 redirects to login, and other E codes toast the server's message.
 * Both the no-argument and the Throwable overrides dismiss the CommonUtils dialog.
 */
package com.bralatix.MyInformation;

import android.widget.Toast;

import com.a.a.a.g;
import com.bralatix.util.CommonUtils;
import com.bralatix.util.LoginRedirect;
import com.rocomo.R;

import org.json.JSONObject;

	/**
	 * 意见反馈提交接口返回时调用，成功则提示并关闭页面
	 */
	final class FeedbackCallback extends g {
		private FeedbackActivity activity;
		
		FeedbackCallback(FeedbackActivity activity2) {
			activity = activity2;
		}

		@Override
		public final void a(JSONObject paramJSONObject) {
			try {
				String code = paramJSONObject.getString("code");
				String message = paramJSONObject.getString("message");
				if (code.contains("N")) {
					Toast.makeText(activity,
							R.string.myinformation_feedback_success,
							Toast.LENGTH_SHORT).show();
					activity.finish();
					// Called right after finish() so that closing uses these slide animations
					// rather than the default transition.
					activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
				} else if (code.equals("E03000")) {
					// Checked before the generic E branch because E03000 also contains E.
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
			CommonUtils.dismissDialog();
			Toast.makeText(activity, R.string.network_connect_fail,
					Toast.LENGTH_SHORT).show();
		}
	}
