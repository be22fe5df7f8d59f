/*
 * Lists the users who have sent notes, combining a server list with senders stored in a
 * per-database SharedPreferences file. onResume cancels notification 0, sets
 * AppConfig.noteScreenShowing, redraws the list and calls loadNotes, which sends a GET to
 * NewNoteResponseHandler. It also registers pushReceiver; onPause clears the flag and unregisters
 * it. saveNewUsers and mergeStoredUsers are static helpers on the activity's noteUsers, newUsers,
 * noteCount, notePrefs and editor. The stored form is a "number" count plus keys with an index
 * suffix for each user.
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
import android.widget.LinearLayout;
import android.widget.ListView;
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

public class NewNoteActivity extends BaseNoteActivity {
	private ImageButton backButton;
	private TextView oneKeyReadTextView;
	LinearLayout noNoteLayout;
	ListView noteListView;
	NoteAdapter adapter;
	LayoutInflater inflater;
	/**
	 * Built with this activity. It is registered only between onResume and onPause.
	 */
	private BroadcastReceiver pushReceiver = new NewNotePushReceiver(this);
	private IntentFilter pushFilter;
	private SharedPreferences carPrefs;
	SharedPreferences notePrefs;
	private String token;
	/**
	 * Mirrors the stored "number" value. It is read in onCreate, reset by saveNewUsers, and bounds
	 * the loop in mergeStoredUsers.
	 */
	int noteCount;
	SharedPreferences.Editor notePrefsEditor;
	Handler handler = new NewNoteHandler(this);
	ArrayList<NoteItem> noteUsers = new ArrayList<NoteItem>();
	ArrayList<NoteItem> newUsers = new ArrayList<NoteItem>();
	protected f_2 imageLoader = f_2.a();
	d_2 displayOptions;
	DeleteNoteDialog loadListener;
	int screenWidth;
	private EmptyClickListener oneKeyReadListener;

	// 将newUsers写入本地配置
	static void saveNewUsers(NewNoteActivity activity) {
		// clear() is applied before the puts on commit, so a shorter list removes old entries. For
		// example, 5 stored users then 3 saved leaves no keys with index 3 or 4.
		activity.notePrefsEditor.clear();
		activity.notePrefsEditor.putInt("number", activity.newUsers.size());
		activity.noteCount = activity.newUsers.size();
		// Each user i is stored under fromUserId i, fromAvatar i, fromUserName i and fromUserType
		// i, e.g. "fromUserId0" for the first.
		for (int i = 0; i < activity.newUsers.size(); i++) {
			activity.notePrefsEditor.putString("fromUserId" + i, activity.newUsers.get(i).userId);
			activity.notePrefsEditor.putString("fromAvatar" + i, activity.newUsers.get(i).avatarUrl);
			activity.notePrefsEditor.putString("fromUserName" + i, activity.newUsers.get(i).userName);
			activity.notePrefsEditor.putInt("fromUserType" + i, activity.newUsers.get(i).userType);
		}
		// commit writes synchronously on the calling thread.
		activity.notePrefsEditor.commit();
	}

	// 将本地保存且不在noteUsers中的用户加入newUsers
	static void mergeStoredUsers(NewNoteActivity activity) {
		// For each stored index, scan noteUsers for the same id. A stored entry whose id is
		// missing or empty never counts as found, so it is always added.
		for (int i = 0; i < activity.noteCount; i++) {
			boolean found = false;
			for (int j = 0; j < activity.noteUsers.size(); j++) {
				if (!activity.notePrefs.getString("fromUserId" + i, "").equals("")
						&& activity.notePrefs.getString("fromUserId" + i, "").equals(activity.noteUsers.get(j).userId)) {
					found = true;
					break;
				}
			}
			// Senders that are not already in noteUsers are rebuilt from the stored keys. Missing
			// keys fall back to empty strings and type 0.
			if (!found) {
				NoteItem item = new NoteItem();
				item.userId = activity.notePrefs.getString("fromUserId" + i, "");
				item.avatarUrl = activity.notePrefs.getString("fromAvatar" + i, "");
				item.userName = activity.notePrefs.getString("fromUserName" + i, "");
				item.userType = activity.notePrefs.getInt("fromUserType" + i, 0);
				// A sender rebuilt from storage always starts with zero unread notes.
				item.unreadCount = 0;
				activity.newUsers.add(item);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinformation_note_activity_new);

		// 获取控件
		backButton = (ImageButton) findViewById(R.id.backBtn);		
		oneKeyReadTextView = (TextView) findViewById(R.id.oneKeyRead);
		noNoteLayout = (LinearLayout) findViewById(R.id.noNoteLinearLayout);
		findViewById(R.id.progressLayout);

		// 一键已读控件点击监听
		oneKeyReadListener = new EmptyClickListener();
		oneKeyReadTextView.setOnClickListener(oneKeyReadListener);

		// 数据列表
		noteListView = (ListView) findViewById(R.id.noteListView);

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		adapter = new NoteAdapter(this);
		noteListView.setAdapter(adapter);

		// 读取配置信息
		String prefName = "mycar";
		// The "mycar" store supplies the token used by loadNotes and the DBName from which the
		// note store's name is derived.
		carPrefs = getSharedPreferences(prefName, MODE_PRIVATE);
		token = carPrefs.getString("token", null);
		carPrefs.getString("username", null);
		notePrefs = getSharedPreferences(
				carPrefs.getString("DBName", "lll") + "Note", MODE_PRIVATE);
		// 0 when nothing has been saved yet, so mergeStoredUsers then adds nothing.
		noteCount = notePrefs.getInt("number", 0);
		// One editor is kept for the activity's lifetime and used by saveNewUsers.
		notePrefsEditor = notePrefs.edit();

		// 广播过滤器
		pushFilter = new IntentFilter();
		// NoteActivity listens for the same action.
		pushFilter.addAction("com.bralatix.ble.push.note.list");

		backButton.setOnClickListener(new NewNoteCloseListener(this));

		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		// Created with this activity and kept in loadListener for use by other classes.
		loadListener = new DeleteNoteDialog(this);

		// 显示头像的配置信息
		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
		displayOptions = (new e_2())
				.b(R.drawable.new_avatar).c(R.drawable.new_avatar).b().c()
				.a(true).d(com.b.a.b.a.e.d).a(Bitmap.Config.RGB_565)
				.a(bitmapOptions).a(new com.b.a.b.c.b(com.handmark.pulltorefresh.library.d.a_3))
				.d();
		
		// INVISIBLE keeps the control's space in the layout while hiding it.
		oneKeyReadTextView.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		NotificationManager nm = (NotificationManager) getApplicationContext()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification id 0 is dismissed whenever this screen comes to the front.
		nm.cancel(0);
		// 1 while this screen is in the foreground. onPause sets it back to 0.
		AppConfig.noteScreenShowing = 1;

		// The list is redrawn from the current data before the new request's reply arrives.
		adapter.notifyDataSetChanged();

		loadNotes();

		// 注册广播接收
		registerReceiver(pushReceiver, pushFilter);
	}

	@Override
	protected void onPause() {
		super.onPause();

		AppConfig.noteScreenShowing = 0;

		// This must pair with the register call in onResume. Unregistering a receiver that is not
		// registered throws IllegalArgumentException.
		unregisterReceiver(pushReceiver);
	}

	final void loadNotes() {
		RequestParams params = new RequestParams();
		// The token comes from the "mycar" preferences, not from AppConfig.userToken as in
		// IdentificationActivity.
		params.put("token", CryptoUtil.encrypt(token + "" + DeviceInfo.getDeviceId()));
		try {
			HttpClient.get(ApiUrls.newNoteListUrl, params, new NewNoteResponseHandler(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
