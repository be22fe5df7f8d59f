/*
 * Notes screen with a comments tab and a likes tab. Each tab has its own list, adapter,
 * empty-state layout and loaded flag. onCreate wires the views and sends tab and one-key-read
 * clicks to a single NoteTabClickListener. It reads the token from the "mycar" preferences and
 * opens on the comments tab. onResume cancels notification 0, sets AppConfig.noteScreenShowing,
 * requests noteListUrl through NoteCommentResponseHandler and registers pushReceiver; onPause
 * undoes the flag and the receiver. The static sendTypeRequest fetches the list for a given tab
 * with a progress overlay.
 */
package com.bralatix.MyInformation;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.bralatix.util.AppConfig;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.BaseNoteActivity;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.rocomo.R;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 消息页面
 */
public class NoteActivity extends BaseNoteActivity {

	private ImageButton backButton;
	RelativeLayout commentButton;
	LinearLayout commentLayout;
	RelativeLayout likeButton;
	LinearLayout likeLayout;
	TextView commentTextView;
	TextView likeTextView;
	TextView oneKeyReadTextView;
	ImageView commentIcon;
	ImageView likeIcon;

	LinearLayout noCommentLayout;
	LinearLayout noLikeLayout;
	RelativeLayout progressLayout;

	/**
	 * 2 is the comments tab, as set up in onCreate. sendTypeRequest sends this value minus one as
	 * the request type.
	 */
	int currentTab = 2;

	ListView commentListView;
	ListView likeListView;
	NoteCommentAdapter commentAdapter;
	NoteLikeAdapter likeAdapter;
	LayoutInflater inflater;

	/**
	 * Unlike NewNoteActivity's receiver, this one is created without a reference to the activity.
	 */
	private BroadcastReceiver pushReceiver = new NoteReceiver();
	private IntentFilter pushFilter;

	private SharedPreferences carPrefs;
	private SharedPreferences notePrefs;

	String token;

	/**
	 * Both lists start empty. onCreate relies on that to show the empty-comments layout.
	 */
	ArrayList<NoteCommentItem> comments = new ArrayList<NoteCommentItem>();
	ArrayList<NoteLikeItem> likes = new ArrayList<NoteLikeItem>();

	Handler handler = new NoteHandler(this);

	// 显示头像的配置
	protected f_2 imageLoader = f_2.a();
	d_2 displayOptions;

	private NoteTabClickListener clickListener;

	/**
	 * Both flags start false by the Java default.
	 */
	boolean commentsLoaded;
	boolean likesLoaded;

	// 显示加载动画并按类型(tab - 1)发送请求，失败时隐藏加载动画
	static void sendTypeRequest(NoteActivity activity, int tab) {
		// The overlay is shown before the request. Only the failure path in this method hides it
		// again.
		activity.progressLayout.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		// Uses the activity's token from the "mycar" preferences, followed by the device id, then
		// encrypted.
		String token = CryptoUtil.encrypt(activity.token + "" + DeviceInfo.getDeviceId());
		JSONObject jsonObject = new JSONObject();
		params.put("token", token);
		try {
			// The type is tab − 1, e.g. tab 2 (comments) sends type 1. Because the put and the
			// send share one try block, a JSON error and a send error both hide the overlay.
			jsonObject.put("type", tab - 1);
			params.put("data", jsonObject.toString());
			// The callback receives both the activity and the tab number.
			HttpClient.get(ApiUrls.noteTypeUrl, params, new NoteRequestCallback(activity, tab));
		} catch (Exception e) {
			activity.progressLayout.setVisibility(View.GONE);
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinformation_note_activity);

		// 获取控件
		backButton = (ImageButton) findViewById(R.id.backBtn);
		commentButton = (RelativeLayout) findViewById(R.id.commentBtn);
		commentLayout = (LinearLayout) findViewById(R.id.commentLinearLayout);
		likeButton = (RelativeLayout) findViewById(R.id.likeBtn);
		likeLayout = (LinearLayout) findViewById(R.id.likeLinearLayout);
		commentTextView = (TextView) findViewById(R.id.commentTextView);
		likeTextView = (TextView) findViewById(R.id.likeTextView);
		oneKeyReadTextView = (TextView) findViewById(R.id.oneKeyRead);
		commentIcon = (ImageView) findViewById(R.id.commentIv);
		likeIcon = (ImageView) findViewById(R.id.likeIv);
		noCommentLayout = (LinearLayout) findViewById(R.id.noCommentLinearLayout);
		noLikeLayout = (LinearLayout) findViewById(R.id.noLikeLinearLayout);
		progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);

		// 顶部选项卡点击监听
		clickListener = new NoteTabClickListener(this);
		// The same listener instance handles both tab buttons and the one-key-read control.
		commentButton.setOnClickListener(clickListener);
		likeButton.setOnClickListener(clickListener);
		oneKeyReadTextView.setOnClickListener(clickListener);

		// 评论和点赞列表
		commentListView = (ListView) findViewById(R.id.commentListView);
		likeListView = (ListView) findViewById(R.id.likeListView);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		commentAdapter = new NoteCommentAdapter(this);
		likeAdapter = new NoteLikeAdapter(this);
		commentListView.setAdapter(commentAdapter);
		likeListView.setAdapter(likeAdapter);

		// 读取配置信息
		String prefName = "mycar";
		carPrefs = getSharedPreferences(prefName, MODE_PRIVATE);
		// null when no token has been stored. onResume and sendTypeRequest still use it to build
		// the encrypted token.
		token = carPrefs.getString("token", null);
		carPrefs.getString("username", null);
		notePrefs = getSharedPreferences(
				carPrefs.getString("DBName", "lll") + "Note", MODE_PRIVATE);
		notePrefs.getInt("number", 0);
		notePrefs.edit();

		// 广播过滤器
		pushFilter = new IntentFilter();
		// The same action NewNoteActivity listens for.
		pushFilter.addAction("com.bralatix.ble.push.note.list");

		backButton.setOnClickListener(new NoteCloseListener(this));

		getWindowManager().getDefaultDisplay().getWidth();
		new DeleteNoteDialog2(this);

		// 显示头像的配置信息
		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
		displayOptions = (new e_2())
				.b(R.drawable.new_avatar).c(R.drawable.new_avatar).b().c()
				.a(true).d(com.b.a.b.a.e.d).a(Bitmap.Config.RGB_565)
				.a(bitmapOptions).a(new com.b.a.b.c.b(com.handmark.pulltorefresh.library.d.a_3))
				.d();

		oneKeyReadTextView.setVisibility(View.INVISIBLE);

		// 默认显示评论列表
		currentTab = 2;

		// On the default comments tab the one-key-read control is shown, which undoes the
		// INVISIBLE set just above.
		oneKeyReadTextView.setVisibility(View.VISIBLE);
		commentListView.setVisibility(View.VISIBLE);
		likeListView.setVisibility(View.GONE);
		commentLayout.setVisibility(View.INVISIBLE);
		likeLayout.setVisibility(View.INVISIBLE);
		// The selected tab text is orange (the same value as LevelActivity's bar) and the other
		// tab is dark grey.
		commentTextView.setTextColor(0xFFFA591E);
		likeTextView.setTextColor(0xFF333333);

		// comments is still empty at this point in onCreate, so the empty-comments layout always
		// shows until data replaces it.
		if (comments.size() == 0) {
			noCommentLayout.setVisibility(View.VISIBLE);
		}

		// The likes empty-state stays hidden because the likes list is not showing.
		noLikeLayout.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		NotificationManager nm = (NotificationManager) getApplicationContext()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancel(0);
		AppConfig.noteScreenShowing = 1;

		RequestParams params = new RequestParams();
		// The comment list is requested again on every resume, so it refreshes whenever the screen
		// comes back.
		params.put("token", CryptoUtil.encrypt(token + "" + DeviceInfo.getDeviceId()));
		try {
			HttpClient.get(ApiUrls.noteListUrl, params, new NoteCommentResponseHandler(this));
		} catch (Exception e) {
			e.printStackTrace();
		}


		// 注册广播接收
		registerReceiver(pushReceiver, pushFilter);
	}

	@Override
	protected void onPause() {
		super.onPause();

		AppConfig.noteScreenShowing = 0;

		// Pairs with registerReceiver in onResume. Unregistering a receiver that is not registered
		// would throw.
		unregisterReceiver(pushReceiver);
	}
}
