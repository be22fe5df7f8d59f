/*
 * Shows one of three share lists chosen by the "Flag" argument (1, 2 or 3), starting with a JSON
 * page cached in preferences. requestList and requestMoreList post to ShareListResponseHandler and
 * MoreShareResponseHandler. onListLoaded replaces the rows from a first page and rewrites the
 * cache, and onMoreListLoaded appends a page and advances pageIndex. After each first-page load,
 * insertLocalShares puts pending local shares, marked by a "-0000" id prefix, at the head of the
 * same shares list. Results from the comment screen (request code 177) update or remove single
 * rows, and AppConfig flags checked in onResume start reloads.
 */
package com.bralatix.Share;

import com.loopj.android.http.RequestParams;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralatix.Share.BackStageShare.ShareItem;
import com.bralatix.database.ShareDataDao;
import com.bralatix.fragment.MainActivity;
import com.bralatix.javaBean.Share.ShareData;
import com.bralatix.javaBean.Share.SharePicData;
import com.bralatix.login.LoginActivity;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.AppPreferences;
import com.bralatix.util.HttpClient;
import com.bralatix.util.LoginRedirect;
import com.bralatix.util.MyApplication;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.rocomo.R;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享列表，按 Flag 显示 1、2、3 三种列表
 */
public final class ShareListFragment extends Fragment implements android.view.View.OnClickListener{
	/**
	 * Built over shares in onCreateView; changes to shares are followed by notifyDataSetChanged so
	 * the list redraws.
	 */
	ShareAdapter shareAdapter;
	private View rootView;
	PullToRefreshListView pullRefreshList;
	RelativeLayout contentLayout;
	String topicName;

	/**
	 * Rows in display order. A first page replaces the server rows, later pages are appended, and
	 * local pending shares sit at the front.
	 */
	ArrayList<ShareData> shares = new ArrayList<ShareData>();
	/**
	 * Counts the server pages loaded. A first page resets it to 1, each non-empty later page adds
	 * one, and requestMoreList asks for pageIndex + 1.
	 */
	int pageIndex = 1;
	MainActivity mainActivity;
	/**
	 * Read from preferences in onCreate for the current list type and shown in onCreateView; each
	 * fresh first page replaces it when useCache is false.
	 */
	JSONObject josn1 = null;//缓存的列表数据
	/**
	 * When true, onListLoaded shows the page but does not write it to preferences or josn1.
	 */
	boolean useCache;
	private TextView visitorText;//显示的文本
	private ImageView visitorImage;//图片
	RelativeLayout visitorLayout;//布局
	private Gson gson;
	private ShareBroadcastReceiver shareReceiver;
	/**
	 * Pending entries read from ShareDataDao, kept in DAO order; consecutive entries with the same
	 * flag form one share.
	 */
	private ArrayList<ShareItem> backStageShares = new ArrayList<ShareItem>();
	private Handler handler = new ShareMessageHandler(this);

	/**
	 * 1, 2 or 3, taken from the "Flag" argument; picks the cache key, the request URL and whether
	 * guests see the login prompt.
	 */
	int listType;

	public ShareListFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		gson = new Gson();
		// The stored topic name is sent only with list type 3 requests.
		SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("ShareArticleName",0);//话题
		topicName = sp.getString("topicName", "");
		// Arguments must be set with a "Flag" int; without arguments, getArguments returns null
		// and this line throws.
		Bundle bundle = getArguments();//列表类型 1  2  3
		listType = bundle.getInt("Flag");

		// Type 3 reads a cache kept per AppConfig.userName; a JSONException here leaves josn1 null
		// and is only logged.
		try {
			if (1 == listType)
				josn1 = new JSONObject(new AppPreferences(getActivity())
						.getConcentration());
			else if (2 == listType)
				josn1 = new JSONObject(new AppPreferences(getActivity())
						.getNewContent());
			else if (3 == listType)
				josn1 = new JSONObject(new AppPreferences(getActivity(),
						AppConfig.userName).getMy());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_concentration_child, null);
		contentLayout = (RelativeLayout) rootView.findViewById(R.id.ly);
		visitorLayout =  (RelativeLayout) rootView.findViewById(R.id.visitorRelativeLayout);
		visitorImage = (ImageView) rootView.findViewById(R.id.visitorImageView);
		visitorText = (TextView) rootView.findViewById(R.id.visitorTextView);

		visitorImage.setOnClickListener(this);
		visitorText.setOnClickListener(this);
		
		// Kept invisible here, and set invisible again after every first-page load in
		// onListLoaded.
		contentLayout.setVisibility(View.INVISIBLE);

		if(listType == 3 && AppConfig.isGuest)//游客显示登录提示
			visitorLayout.setVisibility(View.VISIBLE);

		pullRefreshList = (PullToRefreshListView) rootView.findViewById(R.id.listV);
		pullRefreshList.a(new RefreshStateListener(this));
		pullRefreshList.a(com.handmark.pulltorefresh.library.j.PULL_FROM_START);//初始只允许从顶部下拉刷新
		shareAdapter = new ShareAdapter(getActivity(), shares, this,
				handler);
		pullRefreshList.a(shareAdapter);
		pullRefreshList.a(new com.b.a.b.f.b(shareAdapter.getImageLoader()));
		pullRefreshList.a(new PullListener(this));
		// A null or malformed josn1 throws inside onListLoaded's try, which still resets the
		// layouts and inserts local shares.
		if (1 == listType){
			//刚显示的时候先显示缓存的数据
			onListLoaded(josn1, 1);
		}
		else if (2 == listType)
			onListLoaded(josn1, 2);
		else if (3 == listType)
			onListLoaded(josn1, 3);
		return rootView;
	}

	/*  
	 * 处理列表第一页的数据
	 */
	public synchronized void onListLoaded(JSONObject josn, int listType) {
		try {
			String code = josn.getString("code");
			String message = josn.getString("message");
			if (code.equals(AppConfig.SUCCESS_CODE)) {
				// Clearing comes before parsing, so a failure midway leaves only the rows parsed
				// so far and skips the cache write, the mode change and the redraw.
				shares.clear();
				JSONArray array = josn.getJSONObject("data").getJSONArray(
						"data");
				for (int i = 0; i < array.length(); i++) {
					JSONObject jonj = array.getJSONObject(i);
					String jo = jonj.toString();

					// Each element of data.data is turned back into a string so that Gson can map
					// it to ShareData.
					ShareData info = gson.fromJson(jo, ShareData.class);
					shares.add(info);
				}

				pageIndex = 1;

				if (!useCache){
					if (1 == listType) {//保存到对应的缓存
						new AppPreferences(getActivity())
								.setConcentration(josn.toString());
						josn1 = josn;
					} else if (2 == listType) {
						new AppPreferences(getActivity())
								.setNewContent(josn.toString());
						josn1 = josn;
					} else if (3 == listType) {
						new AppPreferences(getActivity(), AppConfig.userName)
								.setMy(josn.toString());
						josn1 = josn;
					}
				}
				// shares holds only server rows at this point, because local entries are inserted
				// afterward. A full page of 30 enables BOTH; 29 rows keep PULL_FROM_START.
				if (shares.size() >= 30)//满30条时允许上拉加载更多
					pullRefreshList.a(com.handmark.pulltorefresh.library.j.BOTH);
				else//只允许下拉刷新
					pullRefreshList.a(com.handmark.pulltorefresh.library.j.PULL_FROM_START);
				shareAdapter.notifyDataSetChanged();//刷新
			} else if (code.equals("")) {
				LoginRedirect.redirect(getActivity());
			} else {
				Toast.makeText(getActivity(), R.string.src_getlistfail,
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception ex) {
			// 数据无效时忽略
		}
		// These steps run after success, error codes and exceptions alike, so insertLocalShares
		// sees every first-page load.
		contentLayout.setVisibility(View.INVISIBLE);
		visitorLayout.setVisibility(listType == 3 && AppConfig.isGuest ? View.VISIBLE : View.GONE);

		insertLocalShares();
	}

	/*
	 * 上拉加载
	 */
	public synchronized void onMoreListLoaded(JSONObject josn) {
		try {
			String code = josn.getString("code");
			String message = josn.getString("message");
			// Rows go into more first and are added only after the whole array parses, so a bad
			// element leaves shares and pageIndex unchanged.
			ArrayList<ShareData> more = new ArrayList<ShareData>();
			if (code.equals(AppConfig.SUCCESS_CODE)) {
				JSONArray array = josn.getJSONObject("data").getJSONArray(
						"data");
				// Fewer than 30 rows, e.g. 12, drop back to PULL_FROM_START only. An empty page
				// adds nothing and keeps pageIndex.
				if (30 > array.length())
					pullRefreshList.a(com.handmark.pulltorefresh.library.j.PULL_FROM_START);
				if (array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject jonj = array.getJSONObject(i);
						String jo = jonj.toString();
						ShareData info = gson.fromJson(jo, ShareData.class);
						more.add(info);
					}
					shares.addAll(more);
					pageIndex++;
					shareAdapter.notifyDataSetChanged();
				}

			} else {
				Toast.makeText(getActivity(), R.string.src_getlistfail,
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception ex) {
			// 数据无效时忽略
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each AppConfig flag is cleared before RefreshTask2 starts, so one raised flag causes one
		// refresh of the matching list type.
		if(listType == 1 && AppConfig.refreshConcentration){
			AppConfig.refreshConcentration = false;
			visitorLayout.setVisibility(View.GONE);
			new RefreshTask2(this).execute();
		}
		
		if(listType == 2 && AppConfig.refreshNewContent){
			AppConfig.refreshNewContent = false;
			visitorLayout.setVisibility(View.GONE);
			new RefreshTask2(this).execute();
		}
		
		if(listType == 3 && AppConfig.refreshTopicShares ){
			AppConfig.refreshTopicShares = false;
			// For type 3, guests keep the login prompt; types 1 and 2 hide it.
			visitorLayout.setVisibility(AppConfig.isGuest ? View.VISIBLE : View.GONE);
			new RefreshTask2(this).execute();
		}
	}

	@Override
    public void onActivityResult(final int requestCode, final int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// 177 is the code ShareCommentClickListener uses to start the comment screen. Result
			// code 111 removes the row at the returned position; any other code copies back the
			// comment count, like count and like state.
			if (requestCode == 177) {
				if (111 == resultCode) {
					Bundle b = data.getExtras();
					if (b != null) {
						int postion = b.getInt("position");
						// Bounds are checked before removal; a missing position reads as 0 and
						// removes the first row.
						if (shares.size() > postion && postion >= 0) {
							shares.remove(postion);
							shareAdapter.setShareList(shares);
							shareAdapter.notifyDataSetChanged();
						}
					}
				} else {
					Bundle b = data.getExtras();
					if (b != null) {
						int position = b.getInt("position");
						// Only the lower bound is checked here. An index past the end throws and
						// the outer catch drops it, as it also does when data is null.
						if (position >= 0) {
							int comNum = b.getInt("comnum");
							int likeNum = b.getInt("likenum");
							int isLiked = b.getInt("isLiked");;

							shares.get(position).setCommentCount(comNum);
							shares.get(position).setLikeCount(likeNum);
							shares.get(position).setIsLiked(isLiked);
							shareAdapter.notifyDataSetChanged();
						}
					}
				}
			}
		} catch (Exception ex) {
		}
	}
	
	@Override
	public void onClick(View v) {
		// Both parts of the guest prompt open LoginActivity with the slide-from-bottom animation.
		if(v == this.visitorText || v == this.visitorImage){	//登录
			Intent intent = new Intent(getActivity(),LoginActivity.class);
			getActivity().startActivity(intent);
			getActivity().overridePendingTransition(R.anim.slide_bottom_in,R.anim.slide_bottom_out);
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Registered on the host activity for the "shareService" action and unregistered through
		// mainActivity, the same activity, in onDestroy.
		shareReceiver = new ShareBroadcastReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("shareService");
		activity.registerReceiver(shareReceiver, filter);
		
		try {
			// The host must be a MainActivity; any other host ends in a rethrown
			// ClassCastException.
			mainActivity = (MainActivity)activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnHeadlineSelectedListener");
		}
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		mainActivity.unregisterReceiver(shareReceiver);
	}
	
	/*
	 * 把本地待上传的分享插入到列表前面
	 */
	public synchronized void insertLocalShares() {
		// List type 1 never shows local pending shares.
		if (listType == 1) {
			return;
		}
		// Falls back to the saved MainActivity when getActivity returns null; with neither,
		// nothing is inserted.
		if (getActivity() != null){
			backStageShares = ShareDataDao.getInstance(getActivity()).loadAllShares();		
		} else {
			if(mainActivity == null)
				return;
			backStageShares = ShareDataDao.getInstance(mainActivity).loadAllShares();	
		}
		if (backStageShares != null && backStageShares.size() != 0) {
			
			ArrayList<ShareData> backShares = new ArrayList<ShareData>();
			// 相邻且 flag 相同的条目属于同一条分享
			ArrayList<Integer> count = new ArrayList<Integer>(); 
			// Groups runs of equal flags. Flags 5, 5, 7, 5 give counts [2, 1, 1], so three shares;
			// instanceNum -1 means no flag has been seen yet.
			int instanceNum = -1;
			int countMid = 0;
			for (ShareItem ft : backStageShares) {
				if (instanceNum == -1) {
					instanceNum = ft.getFlag();
					countMid ++;
				} else if (ft.getFlag() == instanceNum) {
					countMid ++;
				} else {
					count.add(countMid);
					instanceNum = ft.getFlag();
					countMid = 1;
				}
			}
			// The last run is recorded only here, after the loop ends.
			count.add(countMid);
	
			int start = 0;
			ShareData backShare = null;
			// start and end walk the runs in order: counts [2, 1, 1] cover entries 0-1, then 2,
			// then 3.
			for (int i : count) {
				int end = start + i;
				java.util.ArrayList<SharePicData> attachmentList = new ArrayList<SharePicData>();
				backShare = new ShareData();
				for (int j = start; j < end; j ++) {
					SharePicData attachment = new SharePicData();
					String path = null;
					if (backStageShares.get(j).getMediaType() == 1) {
						path = backStageShares.get(j).getPath().replace(".jpg", "_tn.jpg");
						attachment.setThumbImage("file://" + path);
						attachment.setFileType("jpg");
						attachment.setFileUrl(backStageShares.get(j).getPath());
					} else {
						path = backStageShares.get(j).getPath().replace("", "_tn.jpg");
						attachment.setThumbImage("file://" + path);
						attachment.setFileUrl("file://" +backStageShares.get(j).getPath());
						attachment.setFileType("");
					}
					// The thumbnail width and height come from the PicSize returned for the chosen
					// path.
					PicSize size = com.handmark.pulltorefresh.library.d.k(path);
					attachment.setThumbWidth(size.getWidth());
					attachment.setThumbHeight(size.getHeight());
					
					attachmentList.add(attachment);
				}
				backShare.setAttachmentList(attachmentList);
				// Avatar and name come from the current user. setCreateTime below runs
				// unconditionally, because this if has no braces and covers only setAvatar.
				if (AppConfig.userData.getAvatar()!=null)
					backShare.setAvatar(AppConfig.userData.getAvatar());
					backShare.setCreateTime(backStageShares.get(start).getAttachmentName());
				if (AppConfig.userData.getUserName()!=null)
					backShare.setUserName(AppConfig.userData.getUserName());
				backShare.setUserId("");
				// Text, creation time and id all come from the first entry of the run. The id is
				// "-0000" plus the flag, e.g. flag 7 gives "-00007", which removeLocalShares and
				// removeShareById look for.
				backShare.setShareContent(backStageShares.get(start).getTitle());
				backShare.setShareArticleId("-0000" + backStageShares.get(start).getFlag());
				backShares.add(backShare);
				start = end;
			}
			
			// Old local rows are removed first, so repeated calls do not duplicate them.
			removeLocalShares();
			for (int k = 0; k < backShares.size(); k ++) {
				// Taking from the end of backShares reverses the order: groups A, B, C end up as
				// C, B, A at the front.
				shares.add(k, backShares.get(backShares.size() - 1 - k));
			}
			shareAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Scans only when the first row is local, since insertLocalShares puts local rows at the
	 * front; it then removes every row whose id contains "-0000" anywhere.
	 */
	private void removeLocalShares(){
		if(this.shares == null || this.shares.size() == 0)
			return;
		
		if(this.shares.get(0).getShareArticleId().contains("-0000")){
			for(Iterator<ShareData> it = this.shares.iterator();it.hasNext();){
				ShareData dt = it.next();
				if(dt.getShareArticleId().contains("-0000")){
					it.remove();
				}
			}
			this.shareAdapter.notifyDataSetChanged();
		}
	}
	
	/*
	 * 重置列表状态
	 */
	public void resetList(){
		shareAdapter.setFailedArticleId(0);
		shareAdapter.setKeyword("");
		shareAdapter.notifyDataSetChanged();
	}
	
	/*
	 * 按本地分享的 id 移除
	 */
	public void removeShareById(int shareId){
		int position = -1;
		// Builds the same id that insertLocalShares gives, e.g. 12 becomes "-000012". Only the
		// first match is removed, and with no match the list stays as it is.
		String searchId = "-0000" + shareId;
		for(int i=0;i<this.shares.size();i++){
			ShareData dt = this.shares.get(i);
			if(dt.getShareArticleId().equalsIgnoreCase(searchId)){
				position = i;
				break;
			}
		}
		
		if (position >= 0) {
			shares.remove(position);
			shareAdapter.notifyDataSetChanged();
		}
	}

	/*
	 * 请求列表第一页
	 */
	static void requestList(ShareListFragment fragment, int listType) {
		// Without a user token, nothing is sent and a toast is shown instead.
		if (AppConfig.userToken != null) {
			new DeviceInfo();
			RequestParams params = new RequestParams();
			JSONObject data = new JSONObject();
			try {
				if (listType != 3) {
					// The token parameter is CryptoUtil.encrypt of the user token joined with the
					// device id. Only type 3 adds a data JSON, which holds topicName.
					params.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
				} else {
					params.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
					data.put("topicName", fragment.topicName);
					params.put("data", data.toString());
				}
				String url = null;
				// Any type other than 1, 2 or 3 leaves url null.
				switch (listType) {
				case 1:
					url = ApiUrls.CONCENTRATION_LIST;
					break;
				case 2:
					url = ApiUrls.NEW_CONTENT_LIST;
					break;
				case 3:
					url = ApiUrls.TOPIC_SHARE_LIST;
					break;
				default:
					break;
				}
				// The fragment and listType go to ShareListResponseHandler.
				HttpClient.post(fragment.getActivity(), url, params, new ShareListResponseHandler(fragment, listType));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			Toast.makeText(fragment.getActivity(), R.string.src_datalose,
					Toast.LENGTH_SHORT).show();
		}
	}

	/*
	 * 请求下一页
	 */
	static void requestMoreList(ShareListFragment fragment, int listType) {
		if (AppConfig.userToken != null) {
			new DeviceInfo();
			RequestParams params = new RequestParams();
			JSONObject data = new JSONObject();
			try {
				if (listType != 3) {
					params.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
					// The next page number is pageIndex + 1, e.g. "2" right after a first page.
					data.put("pageIndex", String.valueOf(fragment.pageIndex + 1));
				} else {
					params.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
					data.put("pageIndex", String.valueOf(fragment.pageIndex + 1));
					data.put("topicName", fragment.topicName);
				}
				// The anchor id is the second row's for type 3, and for type 2 when the first row
				// has isHead 1 and there are more than two rows; otherwise it is the first row's.
				// An empty list sends no anchor.
				if (fragment.shares.size() != 0) {
					if (listType == 2 && fragment.shares.get(0).getIsHead() == 1 && fragment.shares.size() > 2) {
						data.put("shareArticleId", fragment.shares.get(1).getShareArticleId());
					} else if (listType == 3) {
						data.put("shareArticleId", fragment.shares.get(1).getShareArticleId());
					} else {
						data.put("shareArticleId", fragment.shares.get(0).getShareArticleId());
					}
				}
				params.put("data", data.toString());
				String url = null;
				switch (listType) {
				case 1:
					url = ApiUrls.CONCENTRATION_LIST;
					break;
				case 2:
					url = ApiUrls.NEW_CONTENT_LIST;
					break;
				case 3:
					url = ApiUrls.TOPIC_SHARE_LIST;
					break;
				default:
					break;
				}
				// Unlike requestList, the handler here gets no listType.
				HttpClient.post(fragment.getActivity(), url, params, new MoreShareResponseHandler(fragment));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			Toast.makeText(fragment.getActivity(), R.string.src_datalose,
					Toast.LENGTH_SHORT).show();
		}
	}
}
