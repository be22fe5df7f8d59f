/*
 * Runs a one-to-one message conversation with another user, whose id, name, avatar and type arrive
 * as intent extras. onCreate wires the views and listeners, reads the session token and preference
 * stores, and fetches the conversation through loadHistory; the pull-from-start listener and
 * loadMoreHistory handle older pages. onMessagesLoaded opens the socket client if none exists and
 * records the partner in a per-database preference store. Text is posted from onClick, while a
 * picked image or video path is stored in onActivityResult and acted on in onResume. An image is
 * uploaded directly, a video is handed to VideoTranscoder with this activity's handler, and
 * sendVideo uploads a video together with its thumbnail. AppConfig.pageState is 2 while the screen
 * is shown and 0 after onPause, and onDestroy releases the receiver and the socket.
 */
package com.bralatix.MyInformation;

import com.loopj.android.http.RequestParams;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.d;
import com.bralatix.MyInformation.socket.SocketClient;
import com.bralatix.Share.ffmpeg.VideoTranscoder;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.ClickGuard;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.rocomo.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的消息(与人对话)页面
 */
public class NoteDialogueActivity extends BaseActivity implements
		View.OnClickListener {

	private static final String TAG = NoteDialogueActivity.class
			.getSimpleName();
	
	private ImageButton backButton;
	PullToRefreshListView listView;
	EditText inputEdit;
	TextView sendButton;
	String fromUserId;
	/**
	 * Conversation backing the adapter; scrollToLatest scrolls to its size, and loadMoreHistory
	 * sends the messageId of element 0 as the anchor for the next older page.
	 */
	ArrayList<NoteMessage> messages = new ArrayList<NoteMessage>();
	NoteDialogueAdapter adapter;
	LayoutInflater inflater;
	SocketClient socket;
	String token, avatar;
	private String username;
	String fromUserName;
	String fromAvatar;
	int fromUserType;
	/** 对方：userId、userName（avatar、userType也是对方的） */
	String userId, userName;
	/** 自己的头像和用户类型 */
	String myAvatarUrl;
	int myAvatarType;
	protected f_2 imageLoader = f_2.a();
	d_2 thumbOptions, avatarOptions;
	int thumbSize;
	int screenWidth;
	ClipboardManager clipboardManager;
	int userType;
	/**
	 * Count of partners already saved in noteSp, read from key "number"; saveNoteUser uses it both
	 * as the scan limit and as the index suffix of the next free slot.
	 */
	int dialogueCount;
	DeleteNoteDialog3 deleteDialog;
	private LinearLayout dialogueLayout;
	private IntentFilter filter;
	private BroadcastReceiver receiver = new NoteDialogueReceiver();
	private InputMethodManager inputMethodManager;
	com.b.a.b.a.f imageSize;
	ImageButton pictureButton;
	/**
	 * Set in onActivityResult and consumed in onResume, which resets it to an empty string once
	 * work has started so a later resume does not send the same file again; isVideo says which
	 * branch applies.
	 */
	String pendingImagePath;
	boolean isVideo = false;
	RelativeLayout progressLayout;
	private SharedPreferences userPrefs, mycarPrefs;
	SharedPreferences noteSp;
	SharedPreferences.Editor noteEditor;
	/**
	 * Passed to VideoTranscoder so transcoding results can be delivered back on this activity's
	 * thread.
	 */
	public Handler handler = new NoteDialogueMessageHandler(this);
	/** 输入框为空时显示的占位 */
	View placeholderView;
	/** 正在上传附件 */
	boolean uploading = false;
	/** 正在压缩的视频 */
	String pendingVideoPath;

	/*
	 * 历史消息加载完：连接消息服务器并保存对话用户
	 */
	final void onMessagesLoaded() {
		// The socket is created only when none exists, so a repeated call does not open a second
		// connection.
		if (socket == null) {
			connectSocket(this);
		}
		saveNoteUser(this);
	}

	/*
	 * 列表布局好后滚到最新消息
	 */
	static void scrollToLatest(final NoteDialogueActivity activity) {
		// post defers the scroll until after the pending layout pass, so the list already holds
		// rows for the newly added messages.
		activity.listView.post(new Runnable() {
			@Override
			public void run() {
				activity.listView.b(activity.messages.size());
			}
		});
	}

	/*
	 * 连接消息服务器
	 */
	static void connectSocket(NoteDialogueActivity activity) {
		activity.socket = new NoteSocketCallback(activity);
		activity.socket.connect(ApiUrls.SOCKET_HOST, ApiUrls.SOCKET_PORT);
	}

	/*
	 * 保存对话用户(已保存过则不再保存)
	 */
	static void saveNoteUser(NoteDialogueActivity activity) {
		// Linear scan of slots 0..dialogueCount-1; a matching id returns without writing, so each
		// partner is stored once. Example: with number 3 and this partner in slot 1 nothing
		// changes; otherwise slot 3 is filled and number becomes 4.
		for (int i = 0; i < activity.dialogueCount; i++) {
			String userId = activity.noteSp.getString("fromUserId" + i, "");
			if (activity.fromUserId.equals(userId)) {
				return;
			}
		}
		activity.noteEditor.putString("fromUserId" + activity.dialogueCount,
				activity.fromUserId);
		activity.noteEditor.putString("fromAvatar" + activity.dialogueCount,
				activity.fromAvatar);
		activity.noteEditor.putString("fromUserName" + activity.dialogueCount,
				activity.fromUserName);
		activity.noteEditor.putInt("fromUserType" + activity.dialogueCount,
				activity.fromUserType);
		activity.noteEditor.putInt("number", activity.dialogueCount + 1);
		// commit writes synchronously, so the new slot and count are on disk before this returns.
		activity.noteEditor.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinformation_note_dialogue_activity);

		initThumbOptions();
		new com.b.a.b.a.f(70, 70);
		android.widget.RelativeLayout.LayoutParams 
				params = new RelativeLayout.LayoutParams(
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		initThumbOptions();
		
		BitmapFactory.Options opt = new BitmapFactory.Options();
		avatarOptions = new e_2().b()
				.c().a(true)
				.d(com.b.a.b.a.e.d)
				.a(Bitmap.Config.RGB_565).a(opt)
				.a(new com.b.a.b.c.d()).d();

		thumbSize = d.b_3;
		// Target decode size derived from d.b_3: half of it wide and 0.3 of it high, e.g. 720
		// gives 360 by 216.
		imageSize = new com.b.a.b.a.f(d.b_3 / 2, (int) (d.b_3 * 0.3));

		// Marks this screen as visible; onPause resets it to 0 and onRestart sets it again.
		AppConfig.pageState = 2;
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();

		deleteDialog = new DeleteNoteDialog3(this);
		clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		
		
		backButton = (ImageButton) findViewById(R.id.backBtn);
		pictureButton = (ImageButton) findViewById(R.id.picBtn);
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		listView.setLayoutParams(new LinearLayout.LayoutParams(getWindowManager().getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
		inputEdit = (EditText) findViewById(R.id.dialogueEt);
		sendButton = (TextView) findViewById(R.id.sendBtn);
		fromUserId = getIntent().getStringExtra("fromUserId");
		fromAvatar = getIntent().getStringExtra("fromAvatar");
		fromUserName = getIntent().getStringExtra("fromUserName");
		fromUserType = getIntent().getIntExtra("fromUserType", 0);

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		dialogueLayout = (LinearLayout) findViewById(R.id.dialogueLinearLayout);
		placeholderView = findViewById(R.id.placeholderView);
		progressLayout = (RelativeLayout)findViewById(R.id.progressLayout);

		adapter = new NoteDialogueAdapter(this);
		// Pulling from the top of the list is the only gesture enabled;
		// NoteDialogueRefreshListener reacts to it.
		listView.a(com.handmark.pulltorefresh.library.j.PULL_FROM_START);
		listView.a(adapter);
		sendButton.setOnClickListener(this);

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		filter = new IntentFilter();
		filter.addAction("com.bralatix.ble.push.note.dialogue");

		backButton.setOnClickListener(new NoteDialogueBackListener(this));
		listView.a(new NoteDialogueRefreshListener(this));

		// The "mycar" store holds the token, the username and DBName; the username names the
		// per-user store holding the own avatar and type, and DBName plus "Note" names the store
		// of saved partners.
		mycarPrefs = getSharedPreferences("mycar",
				0);
		token = mycarPrefs.getString("token", null);
		username = mycarPrefs.getString("username", null);
		userPrefs = getSharedPreferences(username,
				0);
		myAvatarUrl = userPrefs.getString("avatar", null);
		myAvatarType = userPrefs.getInt(
				"userType", 0);
		userId = fromUserId;
		userName = fromUserName;
		avatar = fromAvatar;
		userType = fromUserType;
		String dbName = mycarPrefs.getString("DBName", null);
		noteSp = getSharedPreferences(dbName + "Note",
				0);
		// Must be read before saveNoteUser runs, since that method relies on it to find the next
		// slot.
		dialogueCount = noteSp.getInt("number", 0);
		noteEditor = noteSp.edit();

		inputEdit.addTextChangedListener(new NoteInputWatcher(this));

		AppConfig.needRefresh = false;
		// Starts as if the input were empty: the attachment button shows and the send button is
		// hidden.
		pictureButton.setVisibility(View.VISIBLE);
		sendButton.setVisibility(View.GONE);
		pictureButton.setOnClickListener(new AddAttachmentClickListener(this));

		loadHistory();
		
		// Registered last, listening for "com.bralatix.ble.push.note.dialogue"; onDestroy
		// unregisters it.
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		AppConfig.pageState = 2;
		// needRefresh is cleared in onCreate and again after the reload, so one request triggers
		// one reload.
		if (AppConfig.needRefresh) {
			loadHistory();
			AppConfig.needRefresh = false;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppConfig.pageState = 0;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		unregisterReceiver(receiver);

		// The socket stays null when onMessagesLoaded never ran, hence the check.
		if (socket != null) {
			socket.disconnect();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.slide_left_in,
					R.anim.slide_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On touch down while an EditText has focus: touches inside the input bar post
		// UnreadCountUpdater after 300 ms, any other touch hides the soft keyboard. The strict
		// comparisons treat points on the bar's edge as outside.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (v != null && v instanceof EditText) {
				int[] leftTop = { 0, 0 };
				// 获取输入框当前的location位置
				dialogueLayout.getLocationInWindow(leftTop);
				int left = leftTop[0];
				int top = leftTop[1];
				int bottom = top + dialogueLayout.getHeight();
				int right = left + dialogueLayout.getWidth();

				if (ev.getX() > left && ev.getX() < right && ev.getY() > top
						&& ev.getY() < bottom) {
					new Handler().postDelayed(new UnreadCountUpdater(this), 300);
				}

				else {
					inputMethodManager.hideSoftInputFromWindow(
							inputEdit.getApplicationWindowToken(), 0);
				}
			}
		}

		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onClick(View view) {
		if (view == sendButton) {

			// Whitespace-only input counts as empty and only shows a toast; rapid repeat taps are
			// dropped by ClickGuard.isFastClick.
			if (!"".equals(inputEdit.getText().toString().trim())) {
				if (ClickGuard.isFastClick()) {
				} else {

					progressLayout.setVisibility(View.VISIBLE);
					// The send button is made unclickable before the request so a second tap
					// cannot post the same text twice.
					sendButton.setClickable(false);
					RequestParams params1 = new RequestParams();
					// The token from the "mycar" store is joined with the device id and encrypted;
					// attachment uploads build it from AppConfig.userToken instead.
					params1.put("token", CryptoUtil.encrypt(token + ""
							+ DeviceInfo.getDeviceId()));

					JSONObject json = new JSONObject();
					try {
						json.put("", fromUserId);
						json.put("messageContent", inputEdit.getText()
								.toString());
						json.put("responseType", 1);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					params1.put("data", json.toString());

					try {
						HttpClient.post(ApiUrls.SEND_NOTE_URL,
								params1, new NoteSendHandler(this));
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			} else {
				Toast.makeText(this, R.string.myinformation_note_note_send_null,
						Toast.LENGTH_SHORT).show();
			}

		}
	}

	/**
	 * Fetches the latest page: unlike loadMoreHistory, the request carries only fromUserId and no
	 * messageId anchor. NoteListCallback receives the response.
	 */
	private void loadHistory() {
		RequestParams params = new RequestParams();
		params.put("token", CryptoUtil.encrypt(token + ""
				+ DeviceInfo.getDeviceId()));
		JSONObject json = new JSONObject();
		try {
			json.put("fromUserId", fromUserId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("data", json.toString());
		try {
			HttpClient.get(ApiUrls.NOTE_LIST_URL, params, 
					new NoteListCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Display options with new_avatar as the placeholder and failure image; RGB_565 decodes at two
	 * bytes per pixel instead of four.
	 */
	private void initThumbOptions() {
		BitmapFactory.Options opt = new BitmapFactory.Options();

		thumbOptions = new e_2()
				.b(R.drawable.new_avatar).c(R.drawable.new_avatar)
				.b().c().a(true)
				.d(com.b.a.b.a.e.d)
				.a(Bitmap.Config.RGB_565).a(opt)
				.a(new com.b.a.b.c.b(d.a_3)).d();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		// A result code of 0 equals RESULT_CANCELED, so a cancelled picker returns here and leaves
		// pendingImagePath as it was.
		if (resultCode == 0) {
			return;
		}

		// Request code 1 is the image picker and 2 the video picker; both read the media DATA
		// column from the returned Uri.
		if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			Uri selectedImageUri = data.getData();
			String filePath1 = null;
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(selectedImageUri,
					null, null, null, null);
			if (cursor == null) {
				return;
			}
			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			// A null path is stored when the cursor is empty or has no DATA column, and onResume
			// then skips the send.
			filePath1 = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;

			pendingImagePath = filePath1;
			isVideo = false;

			cursor.close();

		} else if (requestCode == 2 && resultCode == RESULT_OK && data != null) {

			Uri selectedImageUri = data.getData();
			String filePath1 = null;
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(selectedImageUri,
					null, null, null, null);
			if (cursor == null) {
				return;
			}
			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			filePath1 = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;

			pendingImagePath = filePath1;
			isVideo = true;
			// The video branch shows the progress overlay at once, because transcoding starts in
			// onResume before any upload.
			progressLayout.setVisibility(View.VISIBLE);

			cursor.close();

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// onResume runs after onActivityResult when returning from the picker, which is how the
		// path chosen there gets sent; d.l must also accept the path.
		if (!TextUtils.isEmpty(pendingImagePath) && pendingImagePath != null
				&& !pendingImagePath.equals("") && d.l(pendingImagePath)) {
			if (isVideo) {
				// The transcoded output is written into an "inmotion" folder on external storage.
				String path = Environment.getExternalStorageDirectory()
						+ "/inmotion/"
						+ DateFormat.format("", new Date()).toString() + "";

				VideoTranscoder videoTranscoder = new VideoTranscoder(
						NoteDialogueActivity.this, handler);
				videoTranscoder.transcode(pendingImagePath, path);
				pendingImagePath = "";
			}

			else {
				// d.b turns the picked path into the file to upload; a null or blank result
				// uploads nothing but still clears pendingImagePath.
				String imagePath = d.b(
						NoteDialogueActivity.this, pendingImagePath);

				if (imagePath != null && !imagePath.trim().equals("")) {
					progressLayout.setVisibility(View.VISIBLE);

					File Fimage = new File(imagePath);
					RequestParams params = new RequestParams();
					JSONObject json = new JSONObject();
					String imagePath9 = Fimage.getAbsolutePath();

					try {
						params.put("messageAttachment", Fimage);
						json.put("", fromUserId);
						// messageType 2 marks an image upload; sendVideo uses 3 for a video.
						json.put("messageType", 2);
						json.put("responseType", 1);
						params.put("data", json.toString());
						String token1 = AppConfig.userToken;
						DeviceInfo info = new DeviceInfo();
						params.put("token", CryptoUtil.encrypt(token1 + ""
								+ DeviceInfo.getDeviceId()));

						// 设置超时
						com.a.a.a.a client = new com.a.a.a.a();
						client.a(3000000);
						client.a(ApiUrls.UPLOAD_NOTE_ATTACHMENT_URL,
								params, new NoteResendHandler(this));

					} catch (Exception e) {
						// Any failure while building or starting the upload hides the overlay and
						// shows the upload-failure toast.
						progressLayout.setVisibility(View.GONE);
						Toast.makeText(this, R.string.src_picuploadfail,
								Toast.LENGTH_SHORT).show();

					}

				}

				pendingImagePath = "";

			}
		}
	}

	/*
	 * 加载更早的历史消息
	 */
	static void loadMoreHistory(NoteDialogueActivity activity) {
		// Builds the same request as loadHistory, adding the messageId of the oldest loaded
		// message as the anchor; with an empty list the request equals the first-page one.
		// NoteDialogueHistoryHandler receives the response.
		RequestParams params = new RequestParams();
		params.put("token", CryptoUtil.encrypt(activity.token + ""
				+ DeviceInfo.getDeviceId()));
		JSONObject json = new JSONObject();
		try {
			json.put("fromUserId", activity.fromUserId);
			if (activity.messages.size() != 0) {
				json.put("messageId", activity.messages.get(0).getMessageId());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("data", json.toString());
		try {
			HttpClient.get(ApiUrls.NOTE_LIST_URL, params,
					new NoteDialogueHistoryHandler(activity));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 上传视频及缩略图
	 */
	static void sendVideo(NoteDialogueActivity activity, String videoPath,
			String thumbPath) {
		// A null or blank video path does nothing; otherwise the overlay is shown and a multipart
		// upload of the video and its thumbnail begins.
		if (videoPath != null && !videoPath.trim().equals("")) {
			activity.progressLayout.setVisibility(View.VISIBLE);

			File videoFile = new File(videoPath);
			File thumbFile = new File(thumbPath);
			RequestParams params = new RequestParams();
			JSONObject json = new JSONObject();
			videoFile.getAbsolutePath();

			try {
				// RequestParams.put with a File throws when the file is missing, which lands in
				// the catch below that hides the overlay and shows the failure toast.
				params.put("messageAttachment", videoFile);
				params.put("thumbImage", thumbFile);
				json.put("", activity.fromUserId);
				json.put("messageType", 3);
				json.put("responseType", 1);
				params.put("data", json.toString());
				String token1 = AppConfig.userToken;
				new DeviceInfo();
				params.put("token", CryptoUtil.encrypt(token1 + ""
						+ DeviceInfo.getDeviceId()));

				// 设置超时
				com.a.a.a.a client = new com.a.a.a.a();
				client.a(3000000);
				client.a(ApiUrls.UPLOAD_NOTE_ATTACHMENT_URL,
						params, new NoteRetrySendHandler(activity));

			} catch (Exception e) {
				activity.progressLayout.setVisibility(View.GONE);
				Toast.makeText(activity, R.string.src_picuploadfail,
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
