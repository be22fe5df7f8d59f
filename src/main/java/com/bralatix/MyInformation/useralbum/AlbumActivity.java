/*
 * Shows a user's album: a header row with the user's profile, followed by that user's shares paged
 * 30 at a time. loadAlbum and loadMoreShares build their request with requestParams and give
 * HttpClient.post an AlbumResponseHandler. The handler's more flag routes the reply either to
 * onAlbumLoaded, which replaces everything after the placeholder at index 0, or to
 * onMoreSharesLoaded, which appends. shares, pageIndex and userInfo are shared with AlbumAdapter
 * and the callbacks, and results from opened shares patch or remove rows in place.
 */
package com.bralatix.MyInformation.useralbum;

import com.loopj.android.http.RequestParams;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.b.f_2;
import com.bralatix.javaBean.AlbumUserData;
import com.bralatix.javaBean.Share.ShareData;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.bralatix.util.LoginRedirect;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rocomo.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户相册：用户资料头部和他的分享列表。
 * Extras: userId, userName, avatar, userType. Row 0 of the list is the header, so shares holds a
 * placeholder at index 0. A page holds 30 shares.
 */
public class AlbumActivity extends BaseActivity implements View.OnClickListener {
    String userId;
    String userName;
    String avatar;
    int userType;
    /**
     * True when no user id was passed or when it equals the signed-in user's id. The value is
     * passed to AlbumAdapter.
     */
    boolean isSelf;
    PullToRefreshListView listView;
    AlbumAdapter adapter;
    /**
     * Index 0 is always a placeholder for the header row, so share rows start at 1 and list
     * positions match indexes.
     */
    ArrayList<ShareData> shares = new ArrayList<ShareData>();
    AlbumUserData userInfo;
    /**
     * Number of pages loaded so far; the next-page request asks for pageIndex + 1.
     */
    int pageIndex = 1;
    /**
     * Set in onDestroy and checked by AlbumResponseHandler before it touches the activity.
     */
    boolean destroyed = false;
    private Gson gson = new Gson();
    private ImageButton backButton;
    private TextView titleText;
    private View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myinformation_album_activity);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userId = bundle.getString("userId");
            userName = bundle.getString("userName");
            avatar = bundle.getString("avatar");
            userType = bundle.getInt("userType");
        }
        // Absent extras become empty strings, so the equals calls below and the JSON header never
        // see null.
        if (userId == null)
            userId = "";
        if (userName == null)
            userName = "";
        if (avatar == null)
            avatar = "";
        isSelf = userId.equals("") || userId.equals(AppConfig.userData.getUserId());

        backButton = (ImageButton) findViewById(R.id.backBtn);
        titleText = (TextView) findViewById(R.id.titleTx);
        loadingView = findViewById(R.id.pb);
        listView = (PullToRefreshListView) findViewById(R.id.listV);
        backButton.setOnClickListener(this);
        titleText.setText(userName);

        // 资料未取到之前先用传入的名字和头像显示头部
        try {
            JSONObject user = new JSONObject();
            user.put("userId", userId);
            user.put("userName", userName);
            user.put("avatar", avatar);
            user.put("userType", userType);
            // Going through JSON lets Gson fill AlbumUserData by field name. A JSONException falls
            // back to an empty AlbumUserData.
            userInfo = gson.fromJson(user.toString(), AlbumUserData.class);
        } catch (JSONException e) {
            userInfo = new AlbumUserData();
        }
        // Reserves index 0 for the header before the adapter first reads the list.
        shares.add(new ShareData());
        adapter = new AlbumAdapter(this, shares, isSelf, userInfo);
        listView.a(new AlbumRefreshListener(this));
        // The list starts with PULL_FROM_START; onAlbumLoaded passes BOTH only after a full first
        // page.
        listView.a(com.handmark.pulltorefresh.library.j.PULL_FROM_START);
        listView.a(adapter);
        listView.a(new com.b.a.b.f.b(f_2.a()));
        loadingView.setVisibility(View.VISIBLE);
        loadAlbum();
    }

    private RequestParams requestParams(int page) {
        RequestParams params = new RequestParams();
        // Without a token, the request carries only data.
        if (AppConfig.userToken != null) {
            params.put("token", CryptoUtil.encrypt(AppConfig.userToken + ""
                    + DeviceInfo.getDeviceId()));
        }
        JSONObject data = new JSONObject();
        try {
            data.put("userId", userId);
            // Later pages send the page number as a string plus the id of the last loaded share.
            // After a full first page, shares has 31 entries, so page 2 sends the id at index 30.
            if (page > 1) {
                data.put("pageIndex", String.valueOf(page));
                data.put("shareArticleId", shares.get(shares.size() - 1).getShareArticleId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("data", data.toString());
        return params;
    }

    /** 加载资料和第一页分享 */
    final void loadAlbum() {
        HttpClient.post(ApiUrls.albumUrl, requestParams(1), new AlbumResponseHandler(this, false));
    }

    /** 加载下一页分享 */
    final void loadMoreShares() {
        // With only the header there is no last share to page from, so the post is skipped and p()
        // is called on the list view directly.
        if (shares.size() <= 1) {
            listView.p();
            return;
        }
        HttpClient.post(ApiUrls.albumUrl, requestParams(pageIndex + 1),
                new AlbumResponseHandler(this, true));
    }

    /** 第一页：{data:{userInfo:{…}, data:[分享…]}} */
    final synchronized void onAlbumLoaded(JSONObject response) {
        // The loading view is hidden before parsing, so it also goes away on error codes.
        loadingView.setVisibility(View.GONE);
        try {
            String code = response.getString("code");
            String message = response.getString("message");
            if (code.equals(AppConfig.SUCCESS_CODE)) {
                JSONObject data = response.getJSONObject("data");
                if (data.has("userInfo")) {
                    userInfo = gson.fromJson(data.getJSONObject("userInfo").toString(),
                            AlbumUserData.class);
                    adapter.setUserInfo(userInfo);
                    if (userInfo.getUserName() != null)
                        titleText.setText(userInfo.getUserName());
                }
                // The header placeholder is kept across the reload so that index 0 stays reserved.
                ShareData header = shares.get(0);
                shares.clear();
                shares.add(header);
                JSONArray array = data.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    shares.add(gson.fromJson(array.getJSONObject(i).toString(), ShareData.class));
                }
                // A fresh first page resets the count, so the next request asks for page 2.
                pageIndex = 1;
                // Thirty or more shares passes BOTH because another page may exist; a shorter page
                // passes PULL_FROM_START.
                if (array.length() >= 30)
                    listView.a(com.handmark.pulltorefresh.library.j.BOTH);
                else
                    listView.a(com.handmark.pulltorefresh.library.j.PULL_FROM_START);
                adapter.setShareList(shares);
                adapter.notifyDataSetChanged();
            } else if (code.equals("E03000")) {
                LoginRedirect.redirect(this);
            } else {
                Toast.makeText(this, R.string.src_getlistfail, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // 数据无效时刷新列表并提示失败
            adapter.notifyDataSetChanged();
            onLoadFailed(false);
        }
    }

    /** 下一页 */
    final synchronized void onMoreSharesLoaded(JSONObject response) {
        try {
            String code = response.getString("code");
            String message = response.getString("message");
            if (code.equals(AppConfig.SUCCESS_CODE)) {
                JSONArray array = response.getJSONObject("data").getJSONArray("data");
                // A page shorter than 30 passes PULL_FROM_START before its rows are appended.
                if (30 > array.length())
                    listView.a(com.handmark.pulltorefresh.library.j.PULL_FROM_START);
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        shares.add(gson.fromJson(array.getJSONObject(i).toString(), ShareData.class));
                    }
                    // pageIndex advances only when rows arrived, so an empty page repeats the same
                    // page number next time. With pageIndex 1 and 30 new shares, it becomes 2 and
                    // the next request asks for 3.
                    pageIndex++;
                    adapter.notifyDataSetChanged();
                }
            } else {
                Toast.makeText(this, R.string.src_getlistfail, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // 数据无效时刷新列表并提示失败
            adapter.notifyDataSetChanged();
            onLoadFailed(true);
        }
    }

    /**
     * Hides the loading view and chooses the toast according to which request failed.
     */
    final void onLoadFailed(boolean more) {
        loadingView.setVisibility(View.GONE);
        Toast.makeText(this, more ? R.string.src_loadmorelistfail : R.string.src_getlistfail,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Request 177 returns the list position of an opened share in the position extra.
            if (requestCode == 177 && data != null) {
                Bundle b = data.getExtras();
                if (b == null)
                    return;
                int position = b.getInt("position");
                // Result 111 removes the row. The position must be above 0 so that the header
                // placeholder is never removed.
                if (111 == resultCode) {
                    // 文章已删除
                    if (shares.size() > position && position > 0) {
                        shares.remove(position);
                        adapter.setShareList(shares);
                        adapter.notifyDataSetChanged();
                    }
                } else if (position > 0 && position < shares.size()) {
                    shares.get(position).setCommentCount(b.getInt("comnum"));
                    shares.get(position).setLikeCount(b.getInt("likenum"));
                    shares.get(position).setIsLiked(b.getInt("isLiked"));
                    adapter.notifyDataSetChanged();
                }
            } else if (requestCode == 1) {
                // 资料页返回，资料可能已改
                loadAlbum();
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press of a key repeat is handled, and returning true keeps the
        // default back handling from also running. It uses the same slide animation as the back
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Requests are cancelled through HttpClient and destroyed is set, so any callback that
        // still runs skips the views.
        HttpClient.cancelRequests(this);
        destroyed = true;
        super.onDestroy();
    }
}
