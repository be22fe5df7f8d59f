/*
 * Shows one ranking list inside RankActivity: the total-mileage list when the "Flag" argument is
 * 2, another list otherwise. onCreateView sets up the pull-to-refresh list and RankAdapter, then
 * asks for the first page and for reward data. The response handlers call back into
 * onRankListLoaded, onMoreRankListLoaded and the reward dialog path, which rebuild dataList and
 * hand it to the adapter. Each request carries a token encrypted from the user token plus the
 * device id, and none is sent without a user token. onDestroy cancels requests and sets destroyed,
 * which the reward handlers check before using the fragment.
 */
package com.bralatix.MyInformation.useralbum;

import com.loopj.android.http.RequestParams;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralatix.MyCars.CarManager;
import com.bralatix.MyInformation.IdentificationActivity;
import com.bralatix.Share.ShareActivity;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.ClickGuard;
import com.bralatix.util.CommonUtils;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.rocomo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RankFragment extends Fragment implements
		View.OnClickListener {

	private View rootView;// 缓存Fragment view
	PullToRefreshListView listView;
	/**
	 * Rows the adapter shows; replaced with tempList on a first load, appended to on each further
	 * page, and set to null in onDestroy.
	 */
	private ArrayList<PictureUploadCallback> dataList = new ArrayList<PictureUploadCallback>();
	RankAdapter adapter;
	RelativeLayout carRemindLayout;
	int rankType;// 排名类型 2:里程总榜 其他:周排名
	/**
	 * Last page loaded: reset to 1 by onRankListLoaded, raised by one per page in
	 * onMoreRankListLoaded, and loadMoreRankList asks for pageIndex + 1.
	 */
	int pageIndex = 1;
	private String userId = "";
	private String userName = "";
	/**
	 * userId, userName and avatar are the extras handed to UserInfoActivity when the head view is
	 * clicked.
	 */
	String avatar = "";
	/**
	 * Set in onAttach; the reward handlers use it as the context and owner of RankRewardDialog.
	 */
	RankActivity activity;

	/** 销毁标记 */
	boolean destroyed = false;

	public RankFragment() {
		new PictureUploadCallback();
		CarManager.getInstance();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() must be non-null, so the fragment has to be created with an arguments
		// Bundle; a missing "Flag" key yields 0, which selects the non-total list.
		rankType = getArguments().getInt("Flag");
	}

	/**
	 * Collects rows parsed by onRankListLoaded; both onRankListLoaded and removeOdd copy its whole
	 * content into dataList.
	 */
	ArrayList<PictureUploadCallback> tempList = new ArrayList<PictureUploadCallback>();;

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_rank, null);
		carRemindLayout = (RelativeLayout) rootView
				.findViewById(R.id.carremind);
		carRemindLayout.setVisibility(View.GONE);
		listView = (PullToRefreshListView) rootView.findViewById(R.id.listV);
		listView.a(new ListRefreshListener(this));
		listView.a(com.handmark.pulltorefresh.library.j.PULL_FROM_START);
		adapter = new RankAdapter(getActivity(), dataList);
		listView.a(adapter);
		listView.a(new com.b.a.b.f.b(adapter.getImageLoader()));// 注册滚动监听
		// AppConfig.isWeekRank picks the endpoint family; inside each, rankType picks the mileage
		// URL or the other one.
		if (!AppConfig.isWeekRank) {
			requestRankList();
		} else {
			requestWeekRankList();
		}
		// Reward data is requested on every view creation, whichever list request was sent.
		requestRankReward();

		carRemindLayout.setOnClickListener(this);
		return rootView;
	}

	/** 第一次请求排名 */
	final void requestRankList() {
		// Without a user token no request is sent and a data-lost toast is shown instead; the same
		// guard opens every request method below.
		if (AppConfig.userToken != null) {
			DeviceInfo deviceInfo = new DeviceInfo();
			RequestParams params = new RequestParams();
			JSONObject req = new JSONObject();
			try {
				// The token is CryptoUtil.encrypt of the user token concatenated with the device
				// id; an encryption or post failure is only printed, leaving the list empty.
				params.put("token", CryptoUtil.encrypt(AppConfig.userToken + ""
						+ deviceInfo.getDeviceId()));
				// rankType 2 posts to mileageRankUrl, any other value to rankUrl;
				// MileageRankHandler receives the reply.
				HttpClient.post(rankType == 2 ? ApiUrls.mileageRankUrl
						: ApiUrls.rankUrl, params, new MileageRankHandler(this,
						getActivity()));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} else {
			Toast.makeText(getActivity(),
					getActivity().getString(R.string.src_datalose),
					Toast.LENGTH_SHORT).show();
		}
	}

	/** 第一次请求周排名 */
	final void requestWeekRankList() {
		if (AppConfig.userToken != null) {
			DeviceInfo deviceInfo = new DeviceInfo();
			RequestParams params = new RequestParams();
			JSONObject req = new JSONObject();
			try {
				params.put("token", CryptoUtil.encrypt(AppConfig.userToken + ""
						+ deviceInfo.getDeviceId()));
				// Same request as requestRankList but against the weekly URLs, answered by
				// AlbumListHandler.
				HttpClient.post(rankType == 2 ? ApiUrls.weekMileageRankUrl
						: ApiUrls.weekRankUrl, params, new AlbumListHandler(
						this, getActivity()));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} else {
			Toast.makeText(getActivity(),
					getActivity().getString(R.string.src_datalose),
					Toast.LENGTH_SHORT).show();
		}
	}

	/** 获取排名 */
	public final synchronized void onRankListLoaded(JSONObject response) {
		// Parses the first page: with rankType 2 the rows sit in data.data, otherwise directly in
		// data. Any JSON error, including a missing key, is swallowed before dataList is touched,
		// so the rows already shown stay; synchronized keeps it from interleaving with
		// onMoreRankListLoaded.
		try {
			String code = response.getString("code");
			String message = response.getString("message");
			if (code.equals(AppConfig.SUCCESS_CODE)) {
				JSONObject obj = null;
				JSONArray jsonarrry = null;
				if (rankType == 2) {
					obj = response.getJSONObject("data");
				}
				if (rankType == 2) {
					if (obj == null) {
						return;
					}
					jsonarrry = obj.getJSONArray("data");
				} else {
					jsonarrry = response.getJSONArray("data");
				}
				// Each entry becomes one PictureUploadCallback with item type 2, appended to
				// tempList.
				for (int i = 0; i < jsonarrry.length(); i++) {
					JSONObject jsonObject = jsonarrry.getJSONObject(i);
					PictureUploadCallback callbackData = new PictureUploadCallback();
					if (jsonObject.has("userId")) {
						// userId is first read through get()+"" so a numeric id becomes text; the
						// getString read further down then replaces it with the same key's value.
						callbackData
								.setUserId(jsonObject.get("userId") + "");
					}

					if (jsonObject.has("")) {
						callbackData
								.setTitle(jsonObject.getString(""));
					}
					if (jsonObject.has("userName")) {
						callbackData.setUserName(jsonObject.getString("userName"));
					}
					// A missing avatar is stored as an empty string rather than left unset.
					if (jsonObject.has("avatar")) {
						callbackData.setAvatar(jsonObject.get("avatar") + "");
					} else {
						callbackData.setAvatar("");
					}
					if (jsonObject.has("")) {
						jsonObject.getString("");
					}
					if (jsonObject.has("userId")) {
						callbackData.setUserId(jsonObject.getString("userId"));
					}

					if (jsonObject.has("userType")) {
						callbackData.setUserType(jsonObject.getInt("userType"));
					}

					// rankType 2 takes mileageTotal and mileageRanking; any other type takes
					// weekMileage and weekMileageRanking, e.g. {weekMileage: 12.5,
					// weekMileageRanking: 3} gives mileage 12.5 and rank 3.
					if (rankType == 2) {
						if (jsonObject.has("mileageTotal")) {
							callbackData.setMileage(jsonObject
									.getDouble("mileageTotal"));
						}
						if (jsonObject.has("mileageRanking")) {
							callbackData.setRank(jsonObject.getInt("mileageRanking"));
						}
					} else {
						if (jsonObject.has("weekMileage")) {
							callbackData.setMileage(jsonObject
									.getDouble("weekMileage"));
						}
						if (jsonObject.has("weekMileageRanking")) {
							callbackData.setRank(jsonObject.getInt("weekMileageRanking"));
						}
					}
					callbackData.setItemType(2);
					tempList.add(callbackData);
				}
				if (rankType == 2) {
					tempList.size();
					// 禁用下拉加载
					listView.a(com.handmark.pulltorefresh.library.j.PULL_FROM_START);
				}
				// dataList is replaced by tempList's full content, pageIndex returns to 1 and the
				// adapter is set on the list again.
				dataList.clear();
				dataList.addAll(tempList);
				adapter.setItems(dataList);// 更新adapter
				pageIndex = 1;
				listView.a(adapter);
			} else {
				// A non-success code only shows a toast; the list keeps its previous rows.
				Toast.makeText(getActivity(),
						getActivity().getString(R.string.src_getlistfail),
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
		}

	}

	/** 获取更多的排名 */
	public final synchronized void onMoreRankListLoaded(JSONObject response) {
		// Appends a further page straight to dataList, always reading rows from data.data whatever
		// rankType is, while the mileage and rank fields still follow rankType as in
		// onRankListLoaded. A JSON error is swallowed, and pageIndex only advances once the loop
		// finishes, so the next loadMoreRankList asks for the same page again.
		try {
			String code = response.getString("code");
			String message = response.getString("message");
			if (code.equals(AppConfig.SUCCESS_CODE)) {
				JSONObject obj = response.getJSONObject("data");
				JSONArray jsonarrry = obj.getJSONArray("data");

				for (int i = 0; i < jsonarrry.length(); i++) {
					JSONObject jsonObject = jsonarrry.getJSONObject(i);
					PictureUploadCallback callbackData = new PictureUploadCallback();
					if (jsonObject.has("userId")) {
						callbackData.setUserId(jsonObject.get("userId") + "");
					}

					if (jsonObject.has("")) {
						callbackData.setTitle(jsonObject
								.getString(""));
					}
					if (jsonObject.has("userName")) {
						callbackData.setUserName(jsonObject
								.getString("userName"));
					}
					if (jsonObject.has("avatar")) {
						callbackData.setAvatar(jsonObject.get("avatar") + "");
					} else {
						callbackData.setAvatar("");
					}
					if (jsonObject.has("")) {
						jsonObject.getString("");
					}
					if (jsonObject.has("userId")) {
						callbackData.setUserId(jsonObject.getString("userId"));
					}

					if (jsonObject.has("userType")) {
						callbackData.setUserType(jsonObject.getInt("userType"));
					}
					if (rankType == 2) {
						if (jsonObject.has("mileageTotal")) {
							callbackData.setMileage(jsonObject
									.getDouble("mileageTotal"));
						}
						if (jsonObject.has("mileageRanking")) {
							callbackData
									.setRank(jsonObject.getInt("mileageRanking"));
						}
					} else {
						if (jsonObject.has("weekMileage")) {
							callbackData.setMileage(jsonObject
									.getDouble("weekMileage"));
						}
						if (jsonObject.has("weekMileageRanking")) {
							callbackData.setRank(jsonObject
									.getInt("weekMileageRanking"));
						}
					}
					dataList.add(callbackData);
				}
				if (30 > jsonarrry.length()) {
					// 禁用下拉加载
					listView.a(com.handmark.pulltorefresh.library.j.PULL_FROM_START);
				}
				// E.g. after the first load pageIndex is 1; one appended page makes it 2, so the
				// next request asks for page 3.
				pageIndex++;

				adapter.setItems(dataList);// 更新adapter
				adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(getActivity(),
						R.string.src_getlistfail,
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
		}
	}

	/** 截屏 */
	public final void shareScreenshot() {
		// Shows a loading dialog, captures the list synchronously, then either opens ShareActivity
		// with the image path under "imagePath" or, when capture returned an empty path, shows a
		// failure toast; the dialog is dismissed in both cases.
		CommonUtils.showLoadingDialog(getActivity());
		Intent intent = new Intent(getActivity(), ShareActivity.class);
		Bundle bundle = new Bundle();
		String pathString = captureListView(listView);
		if (pathString.equals("")) {
			Toast.makeText(getActivity(),
					getActivity().getString(R.string.src_screenshotfail),
					Toast.LENGTH_SHORT).show();
		} else {
			bundle.putString("imagePath", pathString);
			intent.putExtras(bundle);
			startActivity(intent);
		}
		CommonUtils.dismissDialog();
	}

	/**
	 * carremind opens IdentificationActivity; head opens UserInfoActivity with the userId,
	 * userName and avatar fields as extras; other ids do nothing.
	 */
	@Override
	public final void onClick(View view) {
		switch (view.getId()) {

		case R.id.carremind:// 添加车
			Intent intent = new Intent(getActivity(),
					IdentificationActivity.class);
			startActivity(intent);
			break;
		case R.id.addBtn:
			if (ClickGuard.isFastClick()) {

			} else {
				return;
			}
			break;
		case R.id.head:
			Intent userinfo = new Intent(getActivity(), UserInfoActivity.class);
			Bundle userinfoBundle = new Bundle();
			userinfoBundle.putString("userId", userId);
			userinfoBundle.putString("userName", userName);
			userinfoBundle.putString("avatar", avatar);
			userinfo.putExtras(userinfoBundle);
			startActivity(userinfo);
			break;
		default:
			break;
		}

	}

	/**
	 * 生成ListView截屏
	 * 
	 * @param pullToRefreshListView
	 *            listView
	 * @return 截图保存路径，失败时为空字符串
	 */
	private String captureListView(PullToRefreshListView pullToRefreshListView) {
		// Draws the list into a bitmap sized to its width and an estimated content height, trims
		// the top pixel row, and writes it as JPEG into the sampleapp folder of external storage;
		// returns the file path, or an empty string if the bitmap or the file cannot be made.
		SimpleDateFormat sdf = new SimpleDateFormat("", Locale.US);
		// 生成路径
		String path = Environment.getExternalStorageDirectory() + "/sampleapp/"
				+ sdf.format(new Date()) + ".jpg";
		// 生成文件夹
		File folder = new File(Environment.getExternalStorageDirectory() + "/sampleapp/");
		// The folder is created on demand; the mkdirs result is not checked, so a failure there
		// shows up as a failed file write below.
		if (!folder.exists()) {
			folder.mkdirs();
		}
		Rect frame = new Rect();
		getActivity().getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(frame);
		// The top of the window's visible frame is taken as the status bar height.
		int statusBarHeight = frame.top;

		System.out.println(statusBarHeight);
		// The height estimate is the d.b result for 65 times the row count, capped by the room
		// left on screen. E.g. with d.b giving 130 for 65 and 100 for 50, 20 rows, a 1920 screen
		// and a status bar of 50: 2600 is capped to 1920 - 100 - 50 = 1770.
		int listViewItemHeight = com.handmark.pulltorefresh.library.d.b(getActivity(), 65.0F)*dataList.size();
		int shareLayoutHeight = com.handmark.pulltorefresh.library.d.b(getActivity(), 50.0F);
		int tabBarheight = com.handmark.pulltorefresh.library.d.b(getActivity(), 65.0F);
		int screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
		// When the adapter's rank type is above 0 only the share layout and status bar are
		// subtracted; otherwise the 65-based tab bar height is subtracted as well, e.g. 1770 - 130
		// = 1640.
		if (adapter.getRankType() > 0) {
			if (listViewItemHeight > screenHeight - shareLayoutHeight - statusBarHeight) {
				listViewItemHeight = screenHeight - shareLayoutHeight - statusBarHeight;
			}
		} else {
			if(listViewItemHeight > screenHeight - shareLayoutHeight - tabBarheight - statusBarHeight){
			    listViewItemHeight =  screenHeight - shareLayoutHeight - tabBarheight  - statusBarHeight;
			}
		}
		// 生成Bitmap
		Bitmap bmp = null;
		// Bitmap.createBitmap throws IllegalArgumentException for a width or height of 0 or less,
		// as when the list is not laid out yet or dataList is empty; that case returns an empty
		// path.
		try {
			bmp = Bitmap.createBitmap(pullToRefreshListView.getWidth(),
					listViewItemHeight, Bitmap.Config.RGB_565);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		Canvas canvas = new Canvas(bmp);
		// The list draws itself onto the canvas; the bitmap height sets how much of it lands in
		// the image.
		pullToRefreshListView.draw(canvas);
		FileOutputStream out = null;
		try {
			if (bmp != null) {
				// Copies the bitmap from y = 1 with one row less, dropping the top pixel row, e.g.
				// 1770 rows become 1769.
				bmp = Bitmap.createBitmap(bmp, 0, 1, bmp.getWidth(),
						bmp.getHeight() - 1, null, false);
				out = new FileOutputStream(path);
				// Written as JPEG at quality 100.
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
				out.close();
			} else {
				path = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any write failure yields an empty path, which makes shareScreenshot show its failure
			// toast.
			path = "";
		}
		return path;
	}

	/** 关联Activity */
	@Override
	public final void onAttach(Activity activity) {
		// The cast means the fragment can only be attached to a RankActivity; any other host
		// throws ClassCastException. handler is a field initializer, so it already exists when it
		// is registered with the activity here.
		super.onAttach(activity);
		this.activity = (RankActivity) activity;
		this.activity.setMessageHandler(handler);
	}

	/** 消息处理Handler */
	private Handler handler = new AlbumMessageHandler(this);

	@Override
	public final void onDestroy() {
		// Requests tied to the activity are cancelled first; destroyed is then set and both lists
		// nulled, so handlers that still arrive must check destroyed, as the reward handlers do.
		HttpClient.cancelRequests(getActivity());
		super.onDestroy();
		destroyed = true;
		dataList = null;
		tempList = null;
	}

	/** 请求排名奖励 */
	final void requestRankReward() {
		// Asks for pending ranking rewards: rankType 2 uses mileageRankRewardUrl, other values
		// rankRewardUrl, and RankRewardResponseHandler opens a dialog per reward found.
		if (AppConfig.userToken != null) {
			DeviceInfo deviceInfo = new DeviceInfo();
			RequestParams params = new RequestParams();
			JSONObject req = new JSONObject();
			try {
				params.put("token", CryptoUtil.encrypt(AppConfig.userToken + ""
						+ deviceInfo.getDeviceId()));
				HttpClient.post(rankType == 2 ? ApiUrls.mileageRankRewardUrl
						: ApiUrls.rankRewardUrl, params, new RankRewardResponseHandler(
						this, getActivity()));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} else {
			Toast.makeText(getActivity(),
					getActivity().getString(R.string.src_datalose),
					Toast.LENGTH_SHORT).show();
		}
	}

	/** 加载下一页排名 */
	final void loadMoreRankList() {
		// Requests the next page by sending {"pageIndex": pageIndex + 1} as the data parameter,
		// always to weekMileageRankUrl; LoadMoreHandler receives the reply.
		if (AppConfig.userToken != null) {
			DeviceInfo deviceInfo = new DeviceInfo();
			RequestParams params = new RequestParams();
			JSONObject req = new JSONObject();
			try {
				params.put("token", CryptoUtil.encrypt(AppConfig.userToken + ""
						+ deviceInfo.getDeviceId()));
				// E.g. pageIndex 1 requests page 2; pageIndex itself only changes in
				// onMoreRankListLoaded.
				req.put("pageIndex", pageIndex + 1);
				params.put("data", req.toString());
				HttpClient.post(ApiUrls.weekMileageRankUrl, params,
						new LoadMoreHandler(this));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} else {
			Toast.makeText(getActivity(),
					getActivity().getString(R.string.src_datalose),
					Toast.LENGTH_SHORT).show();
		}
	}

	/** 去掉上次加载留下的行，先只显示刚取到的自己的排名 */
	final void removeOdd() {
		// pageIndex and the adapter instance stay as they are; only the rows change and the
		// adapter is notified.
		dataList.clear();
		dataList.addAll(tempList);
		adapter.setItems(dataList);
		adapter.notifyDataSetChanged();
	}

	/** 领取排名奖励 */
	final void receiveReward(int coin, String rewardId, int type) {
		// Claims a reward: rewardId goes inside the data JSON, type 2 selects the mileage claim
		// URL and other values the other claim URL, and coin is handed to
		// ReceiveRewardResponseHandler, which adds it to the stored money on success.
		if (AppConfig.userToken != null) {
			DeviceInfo deviceInfo = new DeviceInfo();
			RequestParams params = new RequestParams();
			JSONObject req = new JSONObject();
			try {
				params.put("token", CryptoUtil.encrypt(AppConfig.userToken + ""
						+ deviceInfo.getDeviceId()));
				req.put("", rewardId);
				params.put("data", req.toString());
				HttpClient.post(type == 2 ? ApiUrls.receiveMileageRankRewardUrl
						: ApiUrls.receiveRankRewardUrl, params,
						new ReceiveRewardResponseHandler(this, getActivity(), coin));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} else {
			Toast.makeText(getActivity(),
					getActivity().getString(R.string.src_datalose),
					Toast.LENGTH_SHORT).show();
		}
	}
}
