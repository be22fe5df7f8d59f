/*
 * Feeds the share screen's attachment grid from a list of item maps, drawing each cell from the
 * map's bitmap, type and state, and starting uploads as cells are drawn. State "0" is the add
 * slot, "1" uploading, "2" failed and "3" done. UploadCallback moves an item to "2" or "3" and
 * redraws, and that redraw lets the next waiting item start, so uploads run one at a time in grid
 * order. The map key "isupload" set to "1" marks a request in flight.
 */
package com.bralatix.Share;

import com.loopj.android.http.RequestParams;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.handmark.pulltorefresh.library.d;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.CommonUtils;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.rocomo.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;

public final class PicGridAdapter extends BaseAdapter {

	Context context;
	private ArrayList<HashMap<String, Object>> picItems;

	public PicGridAdapter(Context context,
			ArrayList<HashMap<String, Object>> picItems) {
		this.context = context;
		this.picItems = picItems;
	}

	@Override
	public final int getCount() {
		return picItems.size();
	}

	/**
	 * Only swaps the reference; callers follow it with notifyDataSetChanged, as
	 * PicOptionClickListener and ShareHandler do.
	 */
	public final void setPicItems(ArrayList<HashMap<String, Object>> picItems) {
		this.picItems = picItems;
	}

	@Override
	public final Object getItem(int position) {
		return picItems.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Every position reports id 0.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		HashMap<String, Object> item;
		ItemViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item, null);
			holder = new ItemViewHolder();
			holder.picImage = (ImageView) convertView.findViewById(R.id.iv);
			holder.stateIcon = (ImageView) convertView
					.findViewById(R.id.success);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb);
			holder.videoIcon = (ImageView) convertView
					.findViewById(R.id.video);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		
		item = picItems.get(position);
		// Type "2" marks a video and shows the video badge.
		if (item.containsKey("type")) {
			if (item.get("type").toString().equals("2")) {
				holder.videoIcon.setVisibility(View.VISIBLE);
			} else {
				holder.videoIcon.setVisibility(View.GONE);
			}
		}

		switch (item.get("state").toString()) {
		case "0":
			holder.stateIcon.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.GONE);
			break;
		case "1":
			holder.stateIcon.setVisibility(View.INVISIBLE);
			holder.progressBar.setVisibility(View.VISIBLE);
			// An uploading item starts only when it is first or the item before it is done ("3").
			// For example, states [3,1,1] start only index 1, and index 2 waits for the redraw
			// after index 1 succeeds.
			if (position - 1 >= 0) {
				if (picItems.get(position - 1).get("state").toString()
						.equals("3")) {
					uploadPicture(item);
				}
			} else if (position - 1 < 0) {
				uploadPicture(item);
			}
			break;
		case "2":
			holder.progressBar.setVisibility(View.INVISIBLE);
			holder.stateIcon.setImageResource(R.drawable.icon_error);
			holder.stateIcon.setVisibility(View.VISIBLE);
			break;
		case "3":
			holder.stateIcon.setImageResource(R.drawable.icon_sure);
			holder.stateIcon.setVisibility(View.VISIBLE);
			holder.progressBar.setVisibility(View.GONE);
			break;
		default:
			break;
		}

		holder.picImage.setImageBitmap((Bitmap) item.get("bitmap"));

		return convertView;
	}

	/**
	 * The isupload guard means repeated getView calls for the same cell send one request; the flag
	 * returns to "0" only in UploadCallback's failure path or ShareHandler's code 777.
	 */
	private synchronized void uploadPicture(final HashMap map) {
		if (!map.get("isupload").equals("1")) {
			map.put("isupload", "1");
			try {
				File file = new File(map.get("path").toString());
				RequestParams params = new RequestParams();
				file.getAbsolutePath();
				params.put("attachment", file);
				// For a video, the cell's bitmap is written out as videoTn.jpg. It is attached as
				// thumbImage only when external storage is mounted and that write returns true.
				if (map.get("type").toString().equals("2")) {
					if (CommonUtils
							.isSdCardMounted()) {
						boolean isCeDing = d
								.b((Bitmap) map.get("bitmap"),
										"videoTn"
												+ ".jpg");
						if (isCeDing) {
							params.put("thumbImage", new File(
									 Environment
											.getExternalStorageDirectory()
											+ "/videoTn" + ".jpg"));
						}
					}
				}
				String tokenKey = AppConfig.userToken;
				new DeviceInfo();
				// The token field is the encrypted concatenation of the user token and the device
				// id.
				params.put("token",
						CryptoUtil.encrypt(tokenKey + "" + DeviceInfo.getDeviceId()));
				com.a.a.a.a client = new com.a.a.a.a();
				client.a(3000 * 1000);

				client.a(ApiUrls.UPLOAD_ATTACHMENT_URL, params,
						new UploadCallback(this, map));

			} catch (FileNotFoundException e) {
			}
		}
	}
	
}
