/*
 * Runs one club's chat screen. It opens a local message store keyed by user and club, shows the 30
 * newest stored messages, then asks the server for anything newer and connects a socket client.
 * Text is posted over HTTP from onClick. A picked image or camera capture is recorded in
 * onActivityResult and acted on in onResume: album images are uploaded, camera captures go to
 * VideoTranscoder, and uploadVideo sends a video with its thumbnail. The shared messages list is
 * both the adapter's data and the source of the last known message id, so it is kept oldest first.
 * onCreate registers with EventBus and onDestroy unregisters it and disconnects the socket.
 */
package com.bralatix.club;

import com.loopj.android.http.RequestParams;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralatix.MyInformation.socket.SocketClient;
import com.bralatix.MyInformation.socket.SocketMessage;
import com.bralatix.MyView.LuckyMoneyDialog;
import com.bralatix.Share.ffmpeg.VideoTranscoder;
import com.bralatix.ble.dao.ClubMessage;
import com.bralatix.ble.dao.ClubMessageDao;
import com.bralatix.model.TextHolder;
import com.bralatix.javaBean.Club.ClubInfo;
import com.bralatix.javaBean.Socket.ClubSendData;
import com.bralatix.util.AppConfig;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.ClickGuard;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.bralatix.ui.dialog.ConfirmDialog;
import com.rocomo.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class ClubDialogActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Preferences file named after the username read from the "mycar" preferences; it supplies the
     * avatar and userType stamped on messages this user sends.
     */
    private SharedPreferences userPrefs;
    int                       lastPointerY;
    PullToRefreshListView listView;
    ClubMessageAdapter    messageAdapter;
    Gson gson;
    RelativeLayout progressLayout;
    EditText       dialogueEditText;
    TextView       sendBtn;
    ImageButton    addBtn;
    ImageButton picBtn;
    String         userName;
    String         avatar;
    int            userType;
    String         token;
    ClubInfo       clubInfo;
    String         clubId;
    String         userId;
    ProgressDialog progressDialog;
    String         unusedText;
    SocketClient chatSender;
    private LinearLayout dialogueLayout;
    private ImageButton  backBtn;
    private TextView     titleTv;
    private InputMethodManager inputMethodManager;
    private SharedPreferences  mycarPrefs;
    /**
     * Backing list of messageAdapter, ordered oldest to newest; getLastMessageId reads it from the
     * end, so entries must be appended rather than inserted at the front.
     */
    ArrayList<ClubMessage> messages = new ArrayList<ClubMessage>();
    View              luckyMoneyBg;
    LuckyMoneyDialog  luckyMoneyDialog;
    /**
     * Path of a picked or captured file waiting for onResume; an empty string or null means
     * nothing is pending, and onResume resets it to "" once handled so it is not sent twice.
     */
    String            imagePath = "";
    /**
     * Set to true in onDestroy.
     */
    boolean           isDestroyed = false;
    /**
     * Store opened under the name "club_" + userId + "_" + clubId, so user "u7" in club "c3" gets
     * "club_u7_c3" and never sees another account's or club's history.
     */
    ClubMessageDb clubMessageDb;
    boolean loadOnResume = true;
    /**
     * Chosen in onActivityResult: true routes the pending file to video transcoding in onResume,
     * false to an image upload.
     */
    boolean fromCamera   = false;

    /**
     * Given to ClubMessageAdapter so list items can post messages back to this activity.
     */
    private Handler        handler = new ClubDialogHandler(this);
    // 传给视频转码的 Handler
    public Handler         shareHandler            = new TranscodeHandler(this);

    public ClubDialogActivity() {
        ClubDialogActivity.class.getSimpleName();
        new Timer();
        new MessageListCallback();
    }

    /**
     * Requires a Parcelable "clubInfo" in the intent extras and AppConfig.userData already set,
     * because clubId and userId are read from them before anything else and name the local store.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myinformation_note_dialogue_activity);
        Bundle extras = this.getIntent().getExtras();
        clubInfo = extras.getParcelable("clubInfo");
        clubId = clubInfo.getClubId();
        userId = AppConfig.userData.getUserId();
        String clubDbName = "club_" + userId + "_" + clubId;
        clubMessageDb = new ClubMessageDb(this, clubDbName);
        // 标题
        titleTv = (TextView) findViewById(R.id.titleTv);
        // 对话框按钮
        addBtn = (ImageButton) findViewById(R.id.addBtn);
        addBtn.setVisibility(View.VISIBLE);

        // 知道屏幕的宽度
        getWindowManager().getDefaultDisplay().getWidth();

        new ConfirmDialog(this);

        getSystemService(Context.CLIPBOARD_SERVICE);
        // 返回按钮
        backBtn = (ImageButton) findViewById(R.id.backBtn);
        // 消息ListView
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        // 对话框输入框
        dialogueEditText = (EditText) findViewById(R.id.dialogueEt);
        // 发送按钮
        sendBtn = (TextView) findViewById(R.id.sendBtn);
        // 发送图片
        picBtn = (ImageButton) findViewById(R.id.picBtn);
        // 对话框头布局
        dialogueLayout = (LinearLayout) findViewById(R.id.dialogueLinearLayout);
        // 进度
        progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);

        // 红包相关
        luckyMoneyBg = findViewById(R.id.lucky_money_dialog_bg);
        luckyMoneyDialog = (LuckyMoneyDialog) findViewById(R.id.lucky_money_dialog);
        luckyMoneyDialog.setListener(new LuckyMoneyOpenListener(this));

        // Half the display width in pixels, for example 1080 gives 540, passed to the adapter as
        // the largest size it may show.
        int max_show_size = (int) (((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() / 2.0);
        messageAdapter = new ClubMessageAdapter(this, messages, userId, max_show_size, handler);
        messageAdapter.setListener(new MessageItemListener(this));
        // 初始化消息列表控件
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setAdapter(messageAdapter);
        // 添加按钮相关事件
        sendBtn.setOnClickListener(this);
        picBtn.setOnClickListener(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // 返回按钮相关事件
        backBtn.setOnClickListener(new BackClickListener(this));
        // 列表相关事件
        listView.a(new MessageListRefreshListener(this));
        // The token and username come from the "mycar" preferences; the username then names the
        // second preferences file that holds avatar and userType.
        mycarPrefs = ClubDialogActivity.this.getSharedPreferences("mycar",
                Context.MODE_PRIVATE);
        token = mycarPrefs.getString("token", null);// 获取token
        userName = mycarPrefs.getString("username", null);
        userPrefs = this.getSharedPreferences(userName, Context.MODE_PRIVATE);
        avatar = userPrefs.getString("avatar", null);// 头像
        userType = userPrefs.getInt("userType", 0);// 获取usertype
        dialogueEditText.addTextChangedListener(new InputTextWatcher(this));
        addBtn.setOnClickListener(new AddClickListener(this));
        listView.a(new MessageListEventListener(this));

        // 菜单栏
        titleTv.setText(clubInfo.getClubName());

        // Date pattern with a numeric zone offset, the same pattern the lucky-money detail screen
        // uses to parse server times.
        gson = new GsonBuilder().setDateFormat(
                "yyyy-MM-dd'T'HH:mm:ssZ").create();
        // 接受消息线程
        EventBus.getDefault().register(this);

        // 初始化时，显示图片按钮，隐藏发送按钮
        picBtn.setVisibility(View.VISIBLE);
        // The send button starts hidden, so a text send is possible only after something makes it
        // visible again.
        sendBtn.setVisibility(View.GONE);
        // 本地库中最新的 30 条消息
        List<ClubMessage> clubMessages = (ArrayList<ClubMessage>) clubMessageDb.queryBuilder
                .orderDesc(ClubMessageDao.Properties.ClubMessageId).limit(30).build().list();
        // 日志
        if (clubMessages != null) {
            // Reversed to ascending so the newest message sits last, where the list shows it and
            // getLastMessageId looks for it.
            Collections.reverse(clubMessages);
            String ids = "";
            for (ClubMessage msg : clubMessages) {
                ids = ids + " " + msg.getClubMessageId();
            }
        }
        // Stored messages go into the list before loadMessages runs, so the request carries
        // lastClubMessageId and asks only for newer ones; with an empty store it is sent without
        // that key.
        if (clubMessages != null && clubMessages.size() != 0) {
            messages.addAll(clubMessages);
            loadMessages();
            // 设置下拉刷新
            listView.b(messages.size());
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            loadMessages();
        }
        messageAdapter.notifyDataSetChanged();
        
        
        // The client is created here, after the first list request, and connectSocket relies on it
        // already existing.
        chatSender = new ClubSocketClient(this);
        connectSocket();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is raised before unregistering and disconnecting.
        isDestroyed = true;
        EventBus.getDefault().unregister(this);
        if (null != chatSender)
            chatSender.disconnect();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press closes an open lucky-money dialog instead of leaving; otherwise it
        // finishes with a slide-out animation. Both cases consume the key, and repeats and other
        // keys go to the superclass.
        boolean handled = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            if (luckyMoneyDialog.getVisibility() == View.VISIBLE) {
                hideLuckyMoneyDialog();
            } else {
                ClubDialogActivity.this.finish();
                ClubDialogActivity.this.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
            }
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a finger-down while an EditText has focus, the keyboard is hidden if the touch falls
        // outside the input bar's rectangle in window coordinates. For example, a bar at top 1700
        // and 120 high ends at 1820, so a touch at y 1500 hides the keyboard. The comparisons are
        // strict, so a touch exactly on the edge counts as outside, and the event is always passed
        // on.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = this.getCurrentFocus();
            if (v != null && (v instanceof EditText)) {
                int[] leftTop = {0, 0};
                // 获取输入框当前的location位置
                dialogueLayout.getLocationInWindow(leftTop);
                int left = leftTop[0];
                int top = leftTop[1];
                int bottom = top + dialogueLayout.getHeight();
                int right = left + dialogueLayout.getWidth();
                if (!(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev
                        .getY() < bottom)) {
                    inputMethodManager.hideSoftInputFromWindow(
                            dialogueEditText.getApplicationWindowToken(), 0);
                }
            }

        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        if (v == sendBtn) {
            // A guarded fast repeat tap is dropped before any check or request.
            if (ClickGuard.isFastClick()) {
                return;
            }

            // The emptiness check trims the text, but the untrimmed text is what gets sent.
            if (!"".equals(dialogueEditText.getText().toString().trim())) {
                /* 收起键盘 */
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(
                        dialogueEditText.getWindowToken(), 0);
                // 显示加载图标
                progressLayout.setVisibility(View.VISIBLE);
                // The progress overlay is shown and the send button is disabled before the request
                // goes out; this method does not undo either.
                sendBtn.setClickable(false);
                // 要挂接的参数
                RequestParams params = new RequestParams();
                // The stored token and the current timestamp are joined and encrypted together, so
                // each request carries a fresh value.
                params.put("token", CryptoUtil.encrypt(token + ""
                        + DeviceInfo.getTimestamp()));

                JSONObject json = new JSONObject();
                try {
                    json.put("clubId", clubId);
                    json.put("messageContent", dialogueEditText.getText().toString());
                    // On this screen, text sends use messageType 1, image uploads 2 and video
                    // uploads 3.
                    json.put("messageType", 1);
                    json.put("responseType", 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                params.put("data", json.toString());
                try {
                    HttpClient.post(
                            ApiUrls.CLUB_SEND_MESSAGE_URL,
                            params, new ClubMessageSendCallback(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(ClubDialogActivity.this,
                        R.string.myinformation_note_note_send_null,
                        Toast.LENGTH_SHORT).show();
            }
        } else if (v == picBtn) {
            // AlertDialog reports the tapped row's index to AttachOptionListener, so the order
            // album, camera, video, lucky money sets which action each index 0 to 3 triggers.
            String[] items = new String[4];
            items[0] = getString(R.string.src_addalbum);
            items[1] = getString(R.string.src_addcamera);
            items[2] = getString(R.string.src_addvideo);
            items[3] = getString(R.string.src_addluckymoney);
            Dialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(
                    this, R.style.AlertDialogCustom)).setItems(items,
                    new AttachOptionListener(this)).create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    /**
     * 获取最后一条消息的id ，用于和服务器端比较
     */
    private long getLastMessageId() {
        // Walks back from the newest entry and returns the id of the first entry whose clubId is
        // not "need_delete", so marked entries are skipped. For ids 5, 6, 7 with 7 marked, the
        // result is 6. It returns 0 when the list is empty or every entry is marked.
        long clubMessageId = 0;
        if (messages.size() != 0) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                ClubMessage message = messages.get(i);
                if (message == null || message.getClubId() == null
                        || !message.getClubId().equals("need_delete")) {
                    clubMessageId = message.getClubMessageId();
                    break;
                }
            }
        }
        return clubMessageId;
    }
    public void onEventMainThread(final TextHolder text) {
        // EventBus delivers each posted TextHolder on the main thread; a text equal to this
        // clubId, ignoring case, closes the screen.
        if (clubId.equalsIgnoreCase(text.getText())) {
            ClubDialogActivity.this.finish();               
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result of any request code is ignored.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {// 选择图片
            if (data != null) {
                Uri originalUri = data.getData(); // 获得图片的uri
                String[] proj = {MediaStore.Images.Media.DATA};// 查询的字段
                // The query passes no projection and so returns all columns; proj only names the
                // DATA column to look up.
                Cursor cursor = ClubDialogActivity.this.getContentResolver()
                        .query(originalUri, null, null, null, null);
                if (cursor == null) {
                    return;
                }
                int columnIndex = cursor.getColumnIndex(proj[0]);
                // Null when the cursor has no row or no DATA column; onResume's TextUtils.isEmpty
                // check covers both null and "".
                imagePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;// 正在上传的文件
                fromCamera = false;
                cursor.close();
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {// 拍照
            if (data != null) {
                Uri originalUri = data.getData(); // 获得图片的uri
                String[] proj = {MediaStore.Images.Media.DATA};// 查询的字段
                Cursor cursor = ClubDialogActivity.this.getContentResolver()
                        .query(originalUri, null, null, null, null);
                if (cursor == null) {
                    return;
                }
                int columnIndex = cursor.getColumnIndex(proj[0]);
                imagePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;// 正在上传的文件
                // Marking the file as a camera capture makes onResume transcode it. The progress
                // overlay and the disabled add button stay until something else resets them.
                fromCamera = true;
                progressLayout.setVisibility(View.VISIBLE);
                addBtn.setClickable(false);
                cursor.close();
            }
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK && data != null) {
            // Request 3 inserts the returned userName and a space at the cursor, then forces the
            // keyboard open to keep typing.
            int start = dialogueEditText.getSelectionStart();
            dialogueEditText.getText().insert(
                    start,
                    data.getExtras().getString("userName") + " ");
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(dialogueEditText,
                    InputMethodManager.SHOW_FORCED);
        } else if (requestCode == 1201 && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("ClubSendData")) {
                ClubSendData clubSendData = null;
                try {
                    clubSendData = data.getParcelableExtra("ClubSendData");
                } catch (Exception e) {
                }
                if (null != clubSendData) {
                    // Request 1201 rebuilds the sent message locally, using the current time and
                    // this user's name, avatar and type, so it shows at once as the user's own
                    // entry.
                    final ClubMessage msg = new ClubMessage();
                    msg.setClubId(clubSendData.getClubId());
                    msg.setCreateTime(new Date());
                    msg.setClubMessageId(clubSendData.getClubMessageId());
                    msg.setMessageContent(clubSendData.getMessageContent());
                    msg.setMessageType(clubSendData.getMessageType());
                    msg.setUserType(userType);
                    msg.setAvatar(avatar);
                    msg.setUserName(userName);
                    msg.setUserId(userId);
                    messages.add(msg);
                    // It is appended to the list and also stored, so it survives a reopen and
                    // counts as the last id for the next loadMessages.
                    clubMessageDb.insert(msg);
                    messageAdapter.notifyDataSetChanged();
                    // The message is relayed over the socket only while connected; when
                    // disconnected it stays local and in the store.
                    if (chatSender.isConnected()) {
                        chatSender.send(SocketMessage.encodeClubSend(clubSendData));
                    }
                    listView.b(messages.size());// 保持当前的位置
                }
            }
        }
    }

    @Override
    protected void onResume() {
        // Android calls onActivityResult before onResume, so a file recorded there is handled here
        // in the same return to the screen.
        super.onResume();
        if (!TextUtils.isEmpty(imagePath) && imagePath != null && !imagePath.equals("") && com.handmark.pulltorefresh.library.d.l(imagePath)) {
            if (fromCamera) {// 拍摄
                String temp = Environment.getExternalStorageDirectory() + "/inmotion/" + DateFormat.format("", 
                                new Date()).toString() + "" ;
                // The camera file goes to VideoTranscoder with shareHandler, which receives the
                // transcoder's messages; nothing is uploaded from here.
                new VideoTranscoder(this, shareHandler).transcode(imagePath, temp);
                imagePath = "";
            } else {// 相册
                // Album path: if the resolved path is null or blank, nothing is uploaded, but
                // imagePath is still cleared below.
                String filePath = com.handmark.pulltorefresh.library.d.b(ClubDialogActivity.this, imagePath);
                if (null != filePath && !filePath.trim().equals("")) {
                    progressLayout.setVisibility(View.VISIBLE);
                    File file = new File(filePath);
                    RequestParams params = new RequestParams();
                    JSONObject json = new JSONObject();
                    file.getAbsolutePath();
                    try {
                        // Multipart upload of the file under "clubMessageImage". The token here is
                        // built from AppConfig.userToken rather than the preferences token used by
                        // text sends.
                        params.put("clubMessageImage", file);
                        json.put("clubId", clubId);
                        json.put("responseType", 1);
                        json.put("messageType", 2);
                        params.put("data", json.toString());
                        params.put(
                                "token",
                                CryptoUtil.encrypt(AppConfig.userToken + ""
                                        + new DeviceInfo().getTimestamp()));
                        com.a.a.a.a client = new com.a.a.a.a();
                        client.a(3000000);// set time out
                        client.a(ApiUrls.CLUB_SEND_IMAGE_URL, params, new UploadImageResponseHandler(this));

                    } catch (Exception e) {
                        progressLayout.setVisibility(View.GONE);
                        Toast.makeText(ClubDialogActivity.this, R.string.src_picuploadfail,
                                Toast.LENGTH_SHORT).show();
                    }
                }
                imagePath = "";
            }
        }
    }

    /**
     * 显示红包对话框
     */
    final void showLuckyMoneyDialog(ClubMessage message) {
        // The background is shown and filled from the message before the dialog scales from 10% to
        // full size about its centre over 300 ms; ShowLuckyMoneyAnimListener receives the
        // animation events.
        luckyMoneyBg.setVisibility(View.VISIBLE);
        luckyMoneyDialog.setAvatar(message.getAvatar());
        luckyMoneyDialog.setUserName(message.getUserName());
        ScaleAnimation anim = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        anim.setDuration(300);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setAnimationListener(new ShowLuckyMoneyAnimListener(this));
        luckyMoneyDialog.startAnimation(anim);
    }

    final void hideLuckyMoneyDialog() {
        // The reverse scale, from full size down to 10%. This method only animates; it changes no
        // visibility itself, and HideLuckyMoneyAnimListener receives the end of the animation.
        ScaleAnimation anim = new ScaleAnimation(1.0f, 0.1f, 1.0f, 0.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        anim.setDuration(300);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setAnimationListener(new HideLuckyMoneyAnimListener(this));
        luckyMoneyDialog.startAnimation(anim);
    }

    /**
     * 连接聊天 socket
     */
    final void connectSocket() {
        // chatSender must already be created; onCreate builds it just before the first call.
        chatSender.connect(ApiUrls.SOCKET_HOST, ApiUrls.SOCKET_PORT);
    }

    /**
     * 获取消息列表
     */
    public final void loadMessages() {
        // Posts a list request with a fresh encrypted token, the clubId, up to 500 messages and
        // isNew 1. MessageListResponseHandler receives the reply.
        RequestParams params = new RequestParams();
        params.put("token", CryptoUtil.encrypt(token + ""
                + DeviceInfo.getTimestamp()));
        JSONObject json = new JSONObject();
        try {
            json.put("clubId", clubId);
            long lastId = getLastMessageId();
            // With no usable last id, such as an empty list where getLastMessageId returns 0, the
            // key is left out instead of sending 0.
            if (lastId > 0) {
                json.put("lastClubMessageId", lastId);
            }
            json.put("pageSize", 500);
            json.put("isNew", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("data", json.toString());
        try {
            HttpClient.post(ApiUrls.CLUB_MESSAGE_LIST_URL,
                    params, new MessageListResponseHandler(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传视频及其缩略图
     */
    final void uploadVideo(String videoPath, String thumbPath) {
        // A null or blank videoPath does nothing; thumbPath is used without a check.
        if (null != videoPath && !videoPath.trim().equals("")) {
            progressLayout.setVisibility(View.VISIBLE);
            File file = new File(videoPath);
            File thumbFile = new File(thumbPath);
            RequestParams params = new RequestParams();
            JSONObject json = new JSONObject();
            file.getAbsolutePath();
            try {
                // The video goes under the same "clubMessageImage" key as images, with the
                // thumbnail under "thumbImage", and the reply goes to the same
                // UploadImageResponseHandler.
                params.put("clubMessageImage", file);
                params.put("thumbImage", thumbFile);
                json.put("clubId", clubId);
                json.put("messageType", 3);
                json.put("responseType", 1);
                params.put("data", json.toString());
                params.put(
                        "token",
                        CryptoUtil.encrypt(AppConfig.userToken + ""
                                + new DeviceInfo().getTimestamp()));
                com.a.a.a.a client = new com.a.a.a.a();
                client.a(3000000);// set time out
                client.a(ApiUrls.CLUB_SEND_VIDEO_URL, params, new UploadImageResponseHandler(this));

            } catch (Exception e) {
                // As with image uploads, a failure here hides the overlay and shows the
                // upload-failed toast.
                progressLayout.setVisibility(View.GONE);
                Toast.makeText(ClubDialogActivity.this, R.string.src_picuploadfail,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
