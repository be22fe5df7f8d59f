/*
 * Shows share search results in a pull list and fetches them from the search endpoint.
 * onCreateView builds the list and adapter and runs a first load; search() and the activity's
 * listeners change the keyword and reload, and load-more requests ask for page pageIndex + 1.
 * Replies come through SearchJsonCallback into handleFirstPage, which replaces shareList, or
 * through SearchLoadMoreCallback into appendPage, which extends it; both then notify the adapter.
 * onActivityResult patches or removes one entry when request 177 returns.
 */
package com.bralatix.Find;

import com.loopj.android.http.RequestParams;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.j;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralatix.Share.ShareListAdapter;
import com.bralatix.javaBean.Share.ShareData;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.bralatix.util.LoginRedirect;
import com.rocomo.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SearchResultFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private ShareListAdapter adapter;
    /** 空数据提示view */
    private RelativeLayout emptyLayout;
    /**
     * Package-visible so SearchLoadMoreCallback can reach it.
     */
    PullToRefreshListView listView;
    private Gson gson;
    /**
     * Result rows; given to the adapter at creation and changed in place by the load handlers.
     */
    ArrayList<ShareData> shareList = new ArrayList<ShareData>();
    /**
     * Number of the last page held; set to 1 by search and handleFirstPage, and raised by
     * appendPage only after a non-empty page.
     */
    int pageIndex = 1;
    /**
     * Current search text, also written directly by SearchTextWatcher; it is sent as the request's
     * keyword as is.
     */
    String keyword = "";

    public SearchResultFragment() {
        new SearchFragmentHandler();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new Gson();
    }


    @Override
    public void onDestroy() 
    {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only request 177 is handled. Result 111 removes the entry at the returned position when it
     * is in range (position 3 in a list of 5 is removed, position 5 is ignored); any other result
     * copies comnum, likenum and isLiked into that entry.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int position = 0;
        // Exceptions are swallowed, so a null intent or a position past the end of the list ends
        // the method without a change.
        try {
            if (requestCode == 177) {
                if (111 == resultCode) {
                    Bundle datas = data.getExtras();
                    if (datas == null)return;
                    position = datas.getInt("position");
                    if (shareList.size() > position && position >= 0) {
                        shareList.remove(position);
                        adapter.setShareList(shareList);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    Bundle datas = data.getExtras();
                    if (datas == null)return;
                    position = datas.getInt("position");
                    // Only negative positions are rejected here; a position past the end throws
                    // inside shareList.get, and the catch below absorbs it.
                    if (position < 0)return;

                    int comnum = datas.getInt("comnum");
                    int likenum = datas.getInt("likenum");
                    int isLiked = datas.getInt("isLiked");
                    shareList.get(position).setCommentCount(comnum);
                    shareList.get(position).setLikeCount(likenum);
                    shareList.get(position).setIsLiked(isLiked);
                    adapter.notifyDataSetChanged();
                }
            }

        } catch (Exception e) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_searchresult, null);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.ly);
        // The empty-state view stays hidden until a first page arrives with no rows.
        emptyLayout.setVisibility(View.GONE);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.listV);
        listView.a(j.DISABLED);
        adapter = new ShareListAdapter(getActivity(), shareList);
        listView.a(adapter);
        listView.a(new com.b.a.b.f.b(com.b.a.b.f_2.a()));
        // Its b() callback starts a LoadMoreTask for this fragment.
        listView.a(new SearchRefreshListener(this));
        // The first load runs with the initial keyword, which stays empty until a search sets it.
        loadShareList();
        return rootView;
    }

    public  void search(String keyword) {
        if (this.keyword.equals("key")) {
        } else {
            // Stores the new keyword and returns to page 1; listView.b(0) is called before the
            // request goes out.
            this.keyword = keyword;
            pageIndex = 1;
            listView.b(0);
            loadShareList();
        }

    }

    /**
     * Sends a request only when a user token exists; otherwise it shows a data-lost toast. The
     * data field holds only the keyword, with no page number.
     */
    void loadShareList() {
        if (AppConfig.userToken != null)
        {
            new DeviceInfo();
            RequestParams params = new RequestParams();
            JSONObject jsonObject = new JSONObject();
            try {
                // The token field is the user token joined with the device id and passed through
                // CryptoUtil.encrypt.
                params.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
                jsonObject.put("keyword", keyword);
                params.put("data", jsonObject.toString());
                HttpClient.post(getActivity(), ApiUrls.SEARCH_URL, params, new SearchJsonCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else 
        {
            Toast.makeText(getActivity(), R.string.src_datalose, Toast.LENGTH_SHORT).show();
        }
    }

    // 加载下一页搜索结果
    void loadMoreShareList() {
        if (AppConfig.userToken != null)
        {
            new DeviceInfo();
            RequestParams params = new RequestParams();
            JSONObject jsonObject = new JSONObject();
            try {
                params.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
                // Asks for the page after the last one held, e.g. page 3 when pageIndex is 2;
                // pageIndex itself rises only when appendPage gets rows.
                jsonObject.put("pageIndex", String.valueOf(pageIndex + 1));
                jsonObject.put("keyword", keyword);
                // Needs at least one held result: on an empty shareList get(0) throws, the catch
                // logs it, and no request is sent.
                jsonObject.put("shareArticleId", shareList.get(0).getShareArticleId());
                params.put("data", jsonObject.toString());
                HttpClient.post(getActivity(), ApiUrls.SEARCH_URL, params, new SearchLoadMoreCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else 
        {
            Toast.makeText(getActivity(), R.string.src_datalose, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Synchronized on the fragment, as appendPage is, so the two never change shareList at the
     * same time.
     */
    public  synchronized void handleFirstPage(JSONObject response) {
        try {
            String code = response.getString("code");
            // A reply missing "code" or "message" throws, and the catch at the end drops it.
            response.getString("message");
            if (code.equals(AppConfig.SUCCESS_CODE)) {
                // The list is cleared only on success and before parsing, so a success reply
                // without data.data leaves it empty and shows the empty layout.
                shareList.clear();
                if ((response).has("data")) {
                    JSONObject shareListObj = response.getJSONObject("data");
                    if ((shareListObj).has("data")) {
                        JSONArray array = shareListObj.getJSONArray("data");
                        // Each element is turned back into a string and parsed into ShareData by
                        // Gson.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject shareDataObj = array.getJSONObject(i);
                            ShareData shareData = gson.fromJson(shareDataObj.toString(), ShareData.class);
                            shareList.add(shareData);
                        }
                    }

                }
                pageIndex = 1;

                if (shareList.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }

                // 30 or more rows pass j.PULL_FROM_END to the list and fewer pass j.DISABLED; 12
                // rows, for example, give DISABLED.
                if (30 <= shareList.size()) {
                    listView.a(j.PULL_FROM_END);
                } else {
                    listView.a(j.DISABLED);
                }

                adapter.notifyDataSetChanged();
            } else if (code.equals("")) {
                LoginRedirect.redirect(getActivity());
            } else {
                // Any other code shows a load-failure toast and keeps the rows already shown.
                Toast.makeText(getActivity(), R.string.src_getlistfail, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Unlike handleFirstPage, a success reply without data or data.data throws here, and the catch
     * drops the page.
     */
    public  synchronized void appendPage(JSONObject response) {
        try {
            String code = response.getString("code");
            response.getString("message");
            ArrayList<ShareData> list = new ArrayList<ShareData>();
            if (code.equals(AppConfig.SUCCESS_CODE)) {
                JSONObject shareListObj = response.getJSONObject("data");
                JSONArray array = shareListObj.getJSONArray("data");
                // Fewer than 30 rows, zero included, pass j.DISABLED to the list.
                if (30 > array.length()) {
                    listView.a(j.DISABLED);
                }
                // An empty page changes neither the list nor pageIndex.
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject shareDataObj = array.getJSONObject(i);
                        ShareData shareData = gson.fromJson(shareDataObj.toString(), ShareData.class);
                        list.add(shareData);
                    }
                    // New rows go after the existing ones, and pageIndex then names the page just
                    // added.
                    shareList.addAll(list);
                    pageIndex++;
                    adapter.notifyDataSetChanged();
                }
            } else {
                Toast.makeText(getActivity(), R.string.src_getlistfail, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
    }

}
