/*
 * Composes a share post from the text box and a grid of tiles held in picItems, where addItem
 * starts as the only tile. onResume moves a camera or screenshot path into the static
 * SelectedPictures list and, when some selected paths are still undecoded, decodes them on a
 * BitmapLoadRunnable thread. A picked video (request code 2) goes to VideoTranscoder, which
 * reports through handler. send either posts the text alone or writes every file tile into
 * ShareDataDao and closes; SelectedPictures is cleared both on create and on destroy.
 */
package com.bralatix.Share;

import com.loopj.android.http.RequestParams;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.Share.BackStageShare.ShareItem;
import com.bralatix.Share.ffmpeg.VideoTranscoder;
import com.bralatix.Share.pictureSelect.SelectedPictures;
import com.bralatix.database.ShareDataDao;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.handmark.pulltorefresh.library.d;
import com.rocomo.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布分享：文字加最多9张图片，或一段视频。
 * Each picture tile is a map: bitmap, state ("0" the add tile, "1" uploading, "2" failed,
 * "3" ready), type ("1" picture, "2" video), path (the file to upload) and isupload. Extra
 * "topic" (with its #s) starts the text.
 */
public class ShareActivity extends BaseActivity implements View.OnClickListener {
    EditText contentEdit;
    TextView sendButton;
    /**
     * Package-private so ShareHandler and the grid helpers can restore the enabled colour.
     */
    int sendTextColor;
    private int disabledTextColor;
    GridView gridView;
    PicGridAdapter gridAdapter;
    /**
     * The tiles the grid shows, each a map with the keys listed in the class comment; the adapter
     * is built on this same list.
     */
    ArrayList<HashMap<String, Object>> picItems = new ArrayList<HashMap<String, Object>>();
    HashMap<String, Object> addItem = new HashMap<String, Object>();
    /**
     * Source paths of picked videos; onActivityResult adds to it.
     */
    ArrayList<String> picPaths = new ArrayList<String>();
    boolean isPics = false;
    boolean isVideo = false;
    /**
     * Set from the "imagePath" extra and consumed at most once by onResume.
     */
    String cameraPath;
    LinearLayout compressLayout;
    TextView compressText;
    /**
     * Receives the transcoder's messages, since VideoTranscoder is handed this handler.
     */
    Handler handler = new ShareHandler(this);
    private ImageButton backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // SelectedPictures is static, so picks from an earlier share would otherwise show up here.
        SelectedPictures.clear();
        backButton = (ImageButton) findViewById(R.id.backBtn);
        sendButton = (TextView) findViewById(R.id.sendBtn);
        contentEdit = (EditText) findViewById(R.id.contentEt);
        gridView = (GridView) findViewById(R.id.gv);
        compressLayout = (LinearLayout) findViewById(R.id.compressLayout);
        compressText = (TextView) findViewById(R.id.compressTv);
        sendTextColor = getResources().getColor(R.color.appcolor);
        disabledTextColor = getResources().getColor(R.color.text_unlike);

        // 截图分享时，截图与相机拍的照片一样在onResume中加入
        cameraPath = getIntent().getStringExtra("imagePath");
        String topic = getIntent().getStringExtra("topic");
        if (topic != null && !topic.equals("")) {
            contentEdit.setText(topic);
            // The cursor is placed after the topic so typing continues behind it.
            contentEdit.setSelection(contentEdit.getText().length());
        }

        Bitmap addBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.share_add_pic);
        addItem.put("bitmap", addBitmap);
        // State "0" marks the add tile; send skips it when collecting files.
        addItem.put("state", "0");
        picItems.add(addItem);
        gridAdapter = new PicGridAdapter(this, picItems);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new GridItemClickListener(this));

        contentEdit.addTextChangedListener(new ShareTextWatcher(this));
        backButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        // Called once here so an empty post starts unsendable.
        updateSendButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 相机拍的照片加入已选择的图片
        if (cameraPath != null && d.l(cameraPath) && !SelectedPictures.paths.contains(cameraPath)) {
            // The contains check keeps a path from being listed twice, and d.l must accept the
            // path first.
            SelectedPictures.paths.add(cameraPath);
        }
        // Nulled so that a picture the user later removes is not put back on the next resume.
        cameraPath = null;
        // 相册或相机新选的图片在后台解码
        if (SelectedPictures.loadedCount < SelectedPictures.paths.size()) {
            // Runs only when paths remain undecoded, for example 3 loaded of 5 selected; decoding
            // stays off the main thread.
            new Thread(new BitmapLoadRunnable(this)).start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择的视频：压缩转码后由handler加入（1408），失败1048
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            // If no file path can be resolved, nothing changes and send stays as it was.
            String videoPath = pathOf(data.getData());
            if (videoPath == null) {
                return;
            }
            isVideo = true;
            picPaths.add(videoPath);
            // Send is made unclickable before the transcode starts.
            sendButton.setClickable(false);
            File folder = new File(Environment.getExternalStorageDirectory() + "/inmotion/");
            if (!folder.exists()) {
                folder.mkdirs();
            }
            // Output goes to an inmotion folder on external storage, named by the current
            // milliseconds, for example <millis>.mp4.
            String transcoded = folder + "/" + System.currentTimeMillis() + ".mp4";
            new VideoTranscoder(this, handler).transcode(videoPath, transcoded);
        }
    }

    private String pathOf(Uri uri) {
        if (uri == null) {
            return null;
        }
        // Reads the file path from the media DATA column.
        Cursor cursor = getContentResolver().query(uri, new String[] {MediaStore.Video.Media.DATA},
                null, null, null);
        if (cursor == null) {
            // With no cursor the URI's own path is used; an empty cursor gives null, and the
            // cursor is closed in every case.
            return uri.getPath();
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** 上传用的图片副本（压缩后的JPEG）的路径 */
    final String buildSavePath(String originalPath) {
        return d.b(this, originalPath);
    }

    /** 浏览已选的图片 */
    final void previewPictures(int index, String[] paths) {
        String[] urls = new String[paths.length];
        for (int i = 0; i < paths.length; i++) {
            urls[i] = paths[i].startsWith("file://") ? paths[i] : "file://" + paths[i];
        }
        d.a(this, index, urls);
    }

    /** 去掉视频 */
    final void clearVideo() {
        // Only the two flags are reset; picItems and picPaths are left untouched.
        isVideo = false;
        isPics = false;
    }

    /** 有文字或有已上传的附件时才能发送 */
    final void updateSendButton() {
        // Sendable with non-blank text, or with more than one tile, or once the add tile is gone
        // from the grid: an empty box with one picture plus the add tile gives size 2, so it can
        // be sent, while the add tile alone cannot.
        boolean sendable = contentEdit.getText().toString().trim().length() > 0
                || picItems.size() > 1 || !picItems.contains(addItem);
        // Only clickability changes, so the text colour is what shows the state.
        sendButton.setClickable(sendable);
        sendButton.setTextColor(sendable ? sendTextColor : disabledTextColor);
    }

    /**
     * 只有文字时直接发布；有图片或视频时把每个文件作为一组（同一flag）放进后台分享队列，
     * ShareService 先上传文件再发布，分享列表会先显示这些本地条目。
     */
    private void send() {
        // The content is sent untrimmed, though the button check trims it.
        String content = contentEdit.getText().toString();
        ArrayList<HashMap<String, Object>> files = new ArrayList<HashMap<String, Object>>();
        for (HashMap<String, Object> item : picItems) {
            // Every non-add tile with a path counts, whatever its state.
            if (!"0".equals(item.get("state")) && item.get("path") != null) {
                files.add(item);
            }
        }
        // Blocked at once so a second tap cannot send twice; nothing here enables it again.
        sendButton.setClickable(false);
        // Text only: posted directly with an empty attachmentList and article type "1", and
        // ShareRequestHandler takes the reply.
        if (files.size() == 0) {
            RequestParams params = new RequestParams();
            params.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
            JSONObject data = new JSONObject();
            try {
                data.put("shareContent", content);
                data.put("attachmentList", "");
                data.put("shareArticleType", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.put("data", data.toString());
            HttpClient.post(this, ApiUrls.SHARE_ARTICLE_URL, params, new ShareRequestHandler(this));
            return;
        }
        ShareDataDao dao = ShareDataDao.getInstance(this);
        // One flag, one more than dao.getLastId(), groups all rows of this share; if it gives 41,
        // every row gets 42.
        int flag = dao.getLastId() + 1;
        // One timestamp serves as the attachment name of every row.
        String time = DeviceInfo.currentDateTime();
        for (HashMap<String, Object> item : files) {
            ShareItem shareItem = new ShareItem();
            shareItem.setPath(item.get("path").toString());
            // A type "2" tile becomes media type 2; anything else, including a missing type,
            // becomes 1.
            shareItem.setMediaType("2".equals(item.get("type")) ? 2 : 1);
            shareItem.setStatus(0);
            shareItem.setRemoteUrl("");
            shareItem.setFlag(flag);
            shareItem.setTitle(content);
            // The article type follows isVideo for every row, not each tile's own type.
            shareItem.setArticleType(isVideo ? 2 : 1);
            shareItem.setAttachmentName(time);
            dao.insertShare(shareItem);
        }
        // The new-content flag is raised before the screen closes; the upload is left to the
        // queue.
        AppConfig.refreshNewContent = true;
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        } else if (v == sendButton) {
            send();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 reacts only to the first event of a held key, and the exit uses the
        // same animation as the back button.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Pending HttpClient requests tied to this activity are cancelled, then the static
        // selection is emptied so it does not outlive the screen.
        HttpClient.cancelRequests(this);
        SelectedPictures.clear();
        super.onDestroy();
    }
}
