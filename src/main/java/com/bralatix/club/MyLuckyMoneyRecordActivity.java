/*
 * Lists the user's lucky-money records under two tabs, received and sent, in a pull-to-refresh
 * list. A tab click sets requestUrl, showingReceived, the tab colors and whether the receive
 * description is visible, then calls loadRecords. loadRecords empties records and queues a
 * TokenStringRequest with pageIndex and a page size of 30 on RequestManager.
 * RecordResponseListener and RecordErrorListener receive the reply. records is the list shared
 * with LuckyMoneyRecordAdapter, and the avatar comes from AppConfig.userData.
 */
package com.bralatix.club;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.j;
import com.bralatix.javaBean.Club.ClubLuckyMoneyRecord;
import com.bralatix.network.RequestManager;
import com.bralatix.network.TokenStringRequest;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.rocomo.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyLuckyMoneyRecordActivity extends Activity implements View.OnClickListener {

	final static String TAG = MyLuckyMoneyRecordActivity.class.getSimpleName();

	// 返回按钮
	private ImageButton backButton;

	// 接到的Tab
	private TextView receiveTab;

	// 接受红包说明
	private TextView receiveDescription;

	// 发出的Tab
	private TextView sendTab;

	// 用户头像
	private ImageView avatar;

	// Description
	TextView descriptionText;

	// 总金额
	TextView totalText;

	// 红包记录列表
	PullToRefreshListView recordList;

	// 红包记录列表数据适配器
	LuckyMoneyRecordAdapter recordAdapter;

	// 网络请求地址
	String requestUrl;

	// 图片Loader
	private f_2 imageLoader;

	// 图片读取设置
	private d_2 displayOptions;

	/**
	 * The same instance is handed to LuckyMoneyRecordAdapter, so loadRecords clears it in place.
	 */
	List<ClubLuckyMoneyRecord> records;

	/**
	 * Marks the active tab: true goes with RECEIVED_LUCKY_MONEY, false with SENT_LUCKY_MONEY.
	 */
	boolean showingReceived = true;

	// 页码
	int pageIndex = 1;

	int totalMoney;

	int totalPackets;

	int remainingPackets;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_lucky_money_record);

		records = new ArrayList<>();

		imageLoader = f_2.a();

		BitmapFactory.Options options = new BitmapFactory.Options();
		// Built once here and used only for the avatar load below.
		displayOptions = new e_2().
				b(R.drawable.new_avatar).
				c(R.drawable.new_avatar).
				b().
				c().
				a(true).
				d(com.b.a.b.a.e.d).
				a(Bitmap.Config.RGB_565).
				a(options).a(new com.b.a.b.c.d()).
				d();

		backButton = (ImageButton) findViewById(R.id.backBtn);
		receiveTab = (TextView) findViewById(R.id.lucky_money_receive);
		sendTab = (TextView) findViewById(R.id.lucky_money_send);
		avatar = (ImageView) findViewById(R.id.avatar);
		descriptionText = (TextView) findViewById(R.id.lucky_money_description);
		totalText = (TextView) findViewById(R.id.total_lucky_money);
		recordList = (PullToRefreshListView) findViewById(R.id.listView);

		recordList.a(j.PULL_FROM_END);
		recordList.a(new RecordRefreshListener(this));

		recordAdapter = new LuckyMoneyRecordAdapter(this, records);
		recordList.a(recordAdapter);

		backButton.setOnClickListener(this);
		receiveTab.setOnClickListener(this);
		sendTab.setOnClickListener(this);

		// AppConfig.userData must be set before this screen opens; if it is null, this call
		// throws.
		imageLoader.a(AppConfig.userData.getAvatar(), avatar, displayOptions);

		// 默认请求收到的红包记录
		requestUrl = ApiUrls.RECEIVED_LUCKY_MONEY;

		receiveDescription = (TextView) findViewById(R.id.lucky_money_receive_description);

		// The tab backgrounds are cast to GradientDrawable, so both tabs need shape drawables in
		// the layout. setColor then paints the active tab white and the other transparent.
		final GradientDrawable l = (GradientDrawable) receiveTab.getBackground();
		final GradientDrawable r = (GradientDrawable) sendTab.getBackground();

		l.setColor(getResources().getColor(android.R.color.white));
		r.setColor(getResources().getColor(android.R.color.transparent));
		receiveTab.setTextColor(getResources().getColor(R.color.luckymoney_red));
		// 0xffffffff is opaque white, the text color of the inactive tab.
		sendTab.setTextColor(0xffffffff);

		receiveDescription.setVisibility(View.VISIBLE);
		// 默认请求收到的红包记录
		loadRecords();
	}

	@Override
	public void onClick(View v) {

		// Stays true only for the two tab ids, so back and unknown views skip the reload at the
		// end.
		boolean available = true;
		final GradientDrawable l = (GradientDrawable) receiveTab.getBackground();
		final GradientDrawable r = (GradientDrawable) sendTab.getBackground();
		switch (v.getId()) {

			// 后退
			case R.id.backBtn: {
				finish();
				available = false;
				break;
			}

			// Clicking the tab that is already active still empties and reloads the list.
			case R.id.lucky_money_receive: {

				requestUrl = ApiUrls.RECEIVED_LUCKY_MONEY;
				showingReceived = true;
				l.setColor(getResources().getColor(android.R.color.white));
				r.setColor(getResources().getColor(android.R.color.transparent));
				receiveTab.setTextColor(getResources().getColor(R.color.luckymoney_red));
				sendTab.setTextColor(0xffffffff);

				receiveDescription.setVisibility(View.VISIBLE);

				break;
			}

			case R.id.lucky_money_send: {


				requestUrl = ApiUrls.SENT_LUCKY_MONEY;
				showingReceived = false;
				r.setColor(getResources().getColor(android.R.color.white));
				l.setColor(getResources().getColor(android.R.color.transparent));
				receiveDescription.setVisibility(View.GONE);
				sendTab.setTextColor(getResources().getColor(R.color.luckymoney_red));
				receiveTab.setTextColor(0xffffffff);
				break;
			}

			default: {
				available = false;
				break;
			}
		}

		if (available) {

			loadRecords();
		}
	}

	// 读取记录
	void loadRecords() {

		// Clearing and notifying before the request empties the list on screen while the new tab
		// loads.
		records.clear();
		recordAdapter.notifyDataSetChanged();
		final JSONObject js = new JSONObject();
		try {
			// pageIndex is not changed here, so each call asks for whatever page the field holds,
			// 30 records per page.
			js.put("pageIndex", pageIndex);
			js.put("pageSize", 30);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// requestUrl is read when the request is built, so a tab change must set it before calling
		// this method.
		final TokenStringRequest request = new TokenStringRequest(requestUrl, js.toString(), new RecordResponseListener(this), new RecordErrorListener());
		RequestManager.getInstance().add(request);
	}


}
