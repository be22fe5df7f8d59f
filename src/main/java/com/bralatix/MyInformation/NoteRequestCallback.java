/*
 * Handles the reply to a note-screen request, where requestType picks the list to clear. Type 2
 * empties comments and type 3 empties likes; each also turns its icon off and its empty view on.
 */
package com.bralatix.MyInformation;

import android.view.View;
import android.widget.Toast;

import com.bralatix.util.AppConfig;
import com.bralatix.util.LoginRedirect;
import com.rocomo.R;

import org.json.JSONObject;

final class NoteRequestCallback extends com.a.a.a.g {
	private NoteActivity activity;
	private int requestType;
	
	NoteRequestCallback(NoteActivity activity, int requestType) {
		this.activity=activity;
		this.requestType=requestType;
	}

	@Override
	public final void a(JSONObject response) {
		// The progress layout is hidden before parsing, so it goes away on every outcome,
		// including a parse failure.
		activity.progressLayout.setVisibility(View.GONE);
		try {
			String code=response.getString("code");
			String message=response.getString("message");
			if (code.equals(AppConfig.SUCCESS_CODE)) {
				// Other request types need nothing cleared on success.
				if (requestType==2) {
					activity.comments.clear();
					activity.commentAdapter.notifyDataSetChanged();
					activity.commentIcon.setVisibility(View.GONE);
					activity.noCommentLayout.setVisibility(View.VISIBLE);
				} else if (requestType==3) {
					activity.likes.clear();
					activity.likeAdapter.notifyDataSetChanged();
					activity.likeIcon.setVisibility(View.GONE);
					activity.noLikeLayout.setVisibility(View.VISIBLE);
				}
			} else if (code.equals("E03000")) {
				// E03000 goes to LoginRedirect; any other code that is not a success shows the
				// server's message.
				LoginRedirect.redirect(activity);
			} else {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			activity.progressLayout.setVisibility(View.GONE);
			e.printStackTrace();
		}
	}

	@Override
	public final void a(Throwable e) {
		// Shows the network_connect_fail toast and hides the progress layout; the lists stay
		// unchanged.
		Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
		activity.progressLayout.setVisibility(View.GONE);
	}
}
