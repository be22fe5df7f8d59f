/*
 * Lists the user's saved drawings and sends delete and rename requests for them. onCreate reads
 * the slide-button frame image width, attaches a PaintListAdapter and an item click listener to
 * the list, and prepares an input dialog and the image display options. It then calls loadList,
 * which posts only the token to the hand-draw list endpoint and passes the reply to
 * PaintListResponseHandler. deletePaint and renamePaint are static and take the activity. Each
 * shows its full-screen progress layout and posts a JSON data field plus the same token to its own
 * endpoint, with its own response handler.
 */
package com.bralatix.MyCars.Paint;

import com.loopj.android.http.RequestParams;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.HttpClient;
import com.bralatix.util.InputDialog;
import com.rocomo.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PaintListviewActivity extends BaseActivity {

	ListView listView;
	/**
	 * Created empty in onCreate; nothing in this class adds to it.
	 */
	ArrayList<PaintItem> items;
	PaintListAdapter adapter;
	LayoutInflater inflater;

	// UIL
	protected f_2 imageLoader = f_2.a();
	d_2 displayOptions;

	private ImageButton backButton;

	View emptyView = null;

	int imageWidth;

	InputDialog loader;
	int screenWidth;
	/**
	 * Created during field initialisation, so it binds to the main looper, because activities are
	 * constructed on the main thread.
	 */
	Handler handler = new PaintListHandler(this);
	RelativeLayout progressLayout;
	/**
	 * progressLayout covers the delete and rename requests, and listProgressLayout covers the list
	 * load.
	 */
	LinearLayout noPaintLayout;
	LinearLayout listProgressLayout;

	// Sends the id of a drawing to the server.
	static void deletePaint(PaintListviewActivity activity, String handDrawId) {
		// The data holds only handDrawId; if the put throws, an empty JSON object is sent as data.
		activity.progressLayout.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		JSONObject object = new JSONObject();
		try {
			object.put("handDrawId", handDrawId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("data", object.toString());
		params.put("token", com.bralatix.util.CryptoUtil.encrypt(AppConfig.userToken + "" + com.bralatix.util.DeviceInfo.getDeviceId()));
		try {
			HttpClient.post(ApiUrls.DELETE_HAND_DRAW, params, new DeletePaintResponseHandler(activity));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Sends a new name for a drawing to the server.
	static void renamePaint(PaintListviewActivity activity, String drawName, String handDrawId) {
		// The id and the new name go into one JSON object; unlike the save screen, the name is
		// sent as given, without trimming.
		activity.progressLayout.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		JSONObject object = new JSONObject();
		try {
			object.put("handDrawId", handDrawId);
			object.put("drawName", drawName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("data", object.toString());
		params.put("token", com.bralatix.util.CryptoUtil.encrypt(AppConfig.userToken + "" + com.bralatix.util.DeviceInfo.getDeviceId()));
		try {
			HttpClient.post(ApiUrls.UPDATE_HAND_DRAW, params, new RenamePaintResponseHandler(activity));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycars_paint_listview_activity);

		BitmapFactory.Options options = null;

		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.mycar_slide_btn_frame);
		// imageWidth is the pixel width of the slide-button frame image, read once here.
		imageWidth = bitmap.getWidth();

		items = new ArrayList<PaintItem>();
		listView = (ListView) findViewById(R.id.listview);

		adapter = new PaintListAdapter(this);
		listView.setAdapter(adapter);
		inflater = (LayoutInflater) getSystemService(this.LAYOUT_INFLATER_SERVICE);

		listView.setOnItemClickListener(new PaintItemClickListener(this));

		backButton = (ImageButton) findViewById(R.id.backBtn);
		backButton.setOnClickListener(new BackClickListener(this));
		noPaintLayout = (LinearLayout) findViewById(R.id.noPaintLinearLayout);

		loader = new InputDialog(this);
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();

		progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
		progressLayout.setOnClickListener(new ListProgressClickListener());
		listProgressLayout = (LinearLayout) findViewById(R.id.listviewpProgressLayout);

		// Default decode options, passed into the display option chain below.
		options = new BitmapFactory.Options();
		displayOptions = new e_2()
				.b()
				.c()
				.a(true)
				.d(com.b.a.b.a.e.f)
				.a(Bitmap.Config.RGB_565)
				.a(options).d();

		// loadList runs last because it shows listProgressLayout, which is only found a few lines
		// above.
		loadList();
	}

	final void loadList() {
		// The list spinner is shown, and the request carries no data field, only the token.
		listProgressLayout.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		params.put("token", com.bralatix.util.CryptoUtil.encrypt(AppConfig.userToken + "" + com.bralatix.util.DeviceInfo.getDeviceId()));

		try {
			// Any exception from starting the post is only printed.
			HttpClient.post(ApiUrls.HAND_DRAW_LIST, params,
					new PaintListResponseHandler(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
