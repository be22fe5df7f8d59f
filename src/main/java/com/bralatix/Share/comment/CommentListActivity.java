/*
 * Drives two paged lists, comments and likes, through one CommentListAdapter and one handler.
 * onCreate copies the intent extras, seeds each list with a header placeholder, and sends message
 * 77 or 88 to the handler. First pages go through loadComments and onTopLoaded, which rebuild a
 * list behind its header. Later pages go through reloadComments and onMoreLoaded, which append
 * rows and advance commentPage or likePage. The count and like-state fields start from the extras
 * and are returned by back().
 */
package com.bralatix.Share.comment;

import com.loopj.android.http.RequestParams;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.b.a.b.f_2;
import com.bralatix.javaBean.Share.CommentData;
import com.bralatix.javaBean.Share.LikeData;
import com.bralatix.javaBean.Share.SharePicData;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.bralatix.util.LoginHelper;
import com.bralatix.util.LoginRedirect;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rocomo.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章评论页：文章头部，下面是评论列表或点赞列表。
 * Extras (from the share lists): shareArticleId, userId, userName, avatar, userType, userNameColor,
 * isCrown, shareContent, createTime, attachmentList, likenum, commentnum, isLiked, position, type
 * (1/2 share lists, 3 notes); "islike" 1 opens on the like list. Row 0 of both lists is the
 * header, so topComments and likes hold a placeholder at index 0; a page holds 30 rows.
 * On leaving, the result carries position, comnum, likenum and isLiked (result 111: deleted).
 */
public class CommentListActivity extends BaseActivity implements View.OnClickListener {
    /** true: the comment list is shown; false: the like list */
    boolean reloading = true;
    CommentListAdapter adapter;
    /**
     * onTopLoaded keeps the first object here when it rebuilds the list.
     */
    ArrayList<CommentData> topComments = new ArrayList<CommentData>();
    ArrayList<LikeData> likes = new ArrayList<LikeData>();
    PullToRefreshListView listView;
    /**
     * likeCount, likeState and commentCount start from the extras (0 when absent) and are written
     * into the result by back().
     */
    int likeCount;
    int likeState;
    int commentCount;
    /**
     * A copy of the extras with the listed string keys filled in when missing; it is passed to the
     * adapter.
     */
    Bundle adapterArgs;
    String replyToUserId = "";
    String replyUserName = "";
    EditText commentEdit;
    View loadingView;
    /**
     * The adapter receives this handler, and the callbacks post their numbered messages to it
     * through the adapter.
     */
    Handler handler = new CommentHandler(this);
    private String shareArticleId;
    private int position;
    /**
     * The last page loaded for each list. Page 1 is the first page, and the next-page request asks
     * for page + 1.
     */
    private int commentPage = 1;
    private int likePage = 1;
    private Gson gson = new Gson();
    private ImageButton backButton;
    private Button sendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        Bundle extras = getIntent().getExtras();
        // Copying into a new Bundle lets the defaults below be added without touching the intent's
        // extras. A launch with no extras gets an empty bundle.
        adapterArgs = extras == null ? new Bundle() : new Bundle(extras);
        for (String key : new String[] {"shareArticleId", "userId", "userName", "avatar",
                "shareContent", "createTime", "userNameColor"}) {
            if (adapterArgs.getString(key) == null)
                adapterArgs.putString(key, "");
        }
        shareArticleId = adapterArgs.getString("shareArticleId");
        // -1 stands for "no source row" when no position was passed; it is still returned by
        // back().
        position = adapterArgs.getInt("position", -1);
        likeCount = adapterArgs.getInt("likenum");
        commentCount = adapterArgs.getInt("commentnum");
        likeState = adapterArgs.getInt("isLiked");

        backButton = (ImageButton) findViewById(R.id.backBtn);
        sendButton = (Button) findViewById(R.id.sendBtn);
        commentEdit = (EditText) findViewById(R.id.commentEt);
        loadingView = findViewById(R.id.pb);
        listView = (PullToRefreshListView) findViewById(R.id.listV);
        backButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);

        // The placeholders must exist before the adapter is built, because row 0 of each list is
        // the header.
        topComments.add(new CommentData());
        likes.add(new LikeData());
        adapter = new CommentListAdapter(this, topComments, shareArticleId,
                adapterArgs.getString("userId"), pageTypeOf(adapterArgs), adapterArgs, handler, likes);
        adapter.setCommentButtonsVisible(true);
        adapter.setLikeButtonsVisible(true);
        listView.a(new CommentRefreshListener(this));
        // The list starts with pull-down only; onTopLoaded enables both directions once a full
        // page of 30 arrives.
        listView.a(com.handmark.pulltorefresh.library.j.PULL_FROM_START);
        listView.a(adapter);
        listView.a(new com.b.a.b.f.b(f_2.a()));

        Message message = new Message();
        // islike 1 sends 77 and any other value sends 88.
        message.what = adapterArgs.getInt("islike") == 1 ? 77 : 88;
        handler.sendMessage(message);
    }

    /**
     * 1 (picture grid header) unless the share holds one video, the test the share lists use.
     */
    private static int pageTypeOf(Bundle args) {
        // For example, a single attachment with an empty file type gives 0, while no attachments,
        // two attachments, or one with a type all give 1. getFileType must not return null.
        ArrayList<SharePicData> attachments = args.getParcelableArrayList("attachmentList");
        if (attachments != null && attachments.size() == 1
                && attachments.get(0).getFileType().equals("")) {
            return 0;
        }
        return 1;
    }

    final int getPosition() {
        return position;
    }

    private RequestParams requestParams(int page) {
        RequestParams params = new RequestParams();
        if (AppConfig.userToken != null) {
            params.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
        }
        JSONObject data = new JSONObject();
        try {
            data.put("shareArticleId", shareArticleId);
            // Page 1 omits pageIndex; page 3 sends "pageIndex":"3" as a string. The token is added
            // only when one exists.
            if (page > 1)
                data.put("pageIndex", String.valueOf(page));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("data", data.toString());
        return params;
    }

    /** 加载第一页：评论（true）或点赞（false） */
    final void loadComments(boolean comments) {
        // Always requests page 1. The callback carries the comments flag, so the reply reaches the
        // right list.
        HttpClient.post(this, comments ? ApiUrls.COMMENT_LIST_URL : ApiUrls.LIKE_LIST_URL,
                requestParams(1), new LoadTopCallback(this, comments));
    }

    /** 加载下一页：评论（true）或点赞（false） */
    final void reloadComments(boolean comments) {
        // Asks for the page after the last one loaded; for example, commentPage 2 requests page 3.
        // The counter moves only in onMoreLoaded when rows arrive, so a failed request asks for
        // the same page next time.
        HttpClient.post(this, comments ? ApiUrls.COMMENT_LIST_URL : ApiUrls.LIKE_LIST_URL,
                requestParams((comments ? commentPage : likePage) + 1), new LoadMoreCallback(this, comments));
    }

    /** 第一页请求结束 */
    final void setLoading(boolean comments) {
        loadingView.setVisibility(View.GONE);
        listView.p();
    }

    /** 第一页：{data:{data:[…]}} */
    final synchronized void onTopLoaded(JSONObject response, boolean comments) {
        // Synchronized on this activity together with onMoreLoaded, so the two never edit the
        // lists at the same time.
        try {
            String code = response.getString("code");
            String message = response.getString("message");
            if (code.equals(AppConfig.SUCCESS_CODE)) {
                JSONArray array = response.getJSONObject("data").getJSONArray("data");
                if (comments) {
                    // The header object is kept and everything after it is dropped, so a refresh
                    // replaces rows instead of appending them. The page counter resets to 1.
                    CommentData header = topComments.get(0);
                    topComments.clear();
                    topComments.add(header);
                    for (int i = 0; i < array.length(); i++)
                        topComments.add(gson.fromJson(array.getJSONObject(i).toString(), CommentData.class));
                    commentPage = 1;
                    adapter.setComments(topComments);
                } else {
                    LikeData header = likes.get(0);
                    likes.clear();
                    likes.add(header);
                    for (int i = 0; i < array.length(); i++)
                        likes.add(gson.fromJson(array.getJSONObject(i).toString(), LikeData.class));
                    likePage = 1;
                    adapter.setLikes(likes);
                }
                // The pull mode follows only the list on screen, where reloading true means
                // comments are shown. For example, 30 rows enable BOTH and 12 rows leave pull-down
                // only.
                if (comments == reloading) {
                    listView.a(array.length() >= 30 ? com.handmark.pulltorefresh.library.j.BOTH
                            : com.handmark.pulltorefresh.library.j.PULL_FROM_START);
                }
                adapter.notifyDataSetChanged();
            } else if (code.equals("E03000")) {
                LoginRedirect.redirect(this);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // 数据无效时忽略
        }
    }

    /** 下一页 */
    final synchronized void onMoreLoaded(JSONObject response, boolean comments) {
        try {
            String code = response.getString("code");
            String message = response.getString("message");
            if (code.equals(AppConfig.SUCCESS_CODE)) {
                JSONArray array = response.getJSONObject("data").getJSONArray("data");
                // A short page means the end of the list, so pull-up is turned off, again only for
                // the visible list.
                if (30 > array.length() && comments == reloading)
                    listView.a(com.handmark.pulltorefresh.library.j.PULL_FROM_START);
                // An empty page adds nothing and leaves the page counter unchanged.
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        if (comments)
                            topComments.add(gson.fromJson(array.getJSONObject(i).toString(), CommentData.class));
                        else
                            likes.add(gson.fromJson(array.getJSONObject(i).toString(), LikeData.class));
                    }
                    if (comments)
                        commentPage++;
                    else
                        likePage++;
                    adapter.notifyDataSetChanged();
                }
            } else {
                // Every non-success code, E03000 included, only shows the load-more failure toast
                // here.
                Toast.makeText(this, R.string.src_loadmorelistfail, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // 数据无效时忽略
        }
    }

    /** 发表评论（有回复对象时带replyToUserId） */
    private void postComment() {
        // Checks run in order: a guest gets the login prompt, blank text after trimming does
        // nothing, and a missing token gets a toast. Only then is the request built.
        if (AppConfig.isGuest) {
            LoginHelper.getInstance().showLogin(this);
            return;
        }
        String content = commentEdit.getText().toString().trim();
        if (content.length() == 0)
            return;
        if (AppConfig.userToken == null) {
            Toast.makeText(this, getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
        JSONObject data = new JSONObject();
        try {
            data.put("shareArticleId", shareArticleId);
            data.put("commentContent", content);
            data.put("replyToUserId", replyToUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("data", data.toString());
        loadingView.setVisibility(View.VISIBLE);
        HttpClient.post(this, ApiUrls.SEND_COMMENT_URL, params, new PostCommentCallback(this));
    }

    private void back() {
        // The launching intent is reused as the result, so its original extras travel back along
        // with the four values added here.
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("comnum", commentCount);
        bundle.putInt("likenum", likeCount);
        bundle.putInt("isLiked", likeState);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
        // Called after finish() so the screen closes with the slide animation.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            back();
        } else if (v == sendButton) {
            postComment();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a press is handled, so key repeats do not call back() again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Requests posted with this activity as their context are cancelled before the activity is
        // torn down.
        HttpClient.cancelRequests(this);
        super.onDestroy();
    }
}
