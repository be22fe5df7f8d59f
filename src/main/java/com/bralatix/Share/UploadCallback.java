/*
 * Records the outcome of one attachment upload in its grid item map and redraws the adapter.
 */
package com.bralatix.Share;

import android.widget.Toast;

import com.rocomo.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

final class UploadCallback extends com.a.a.a.g {
	private PicGridAdapter adapter;
	private HashMap item;
	
	UploadCallback(PicGridAdapter adapter, HashMap item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public final void a(Throwable error) {
		// State "2" shows the error icon, and isupload "0" lets a later retry send again.
		item.put("state", "2");
		item.put("isupload", "0");
		adapter.notifyDataSetChanged();
		Toast.makeText(adapter.context,
				adapter.context.getString(R.string.src_uploadfail), Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public final void a(JSONObject response) {
		try {
			// A reply without a string data field throws JSONException and leaves the item
			// unchanged.
			String id = response.getString("data");
			item.put("", id);
			// State "3" also lets PicGridAdapter start the next waiting item during this redraw.
			item.put("state", "3");
			adapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();

		}

	}

}
