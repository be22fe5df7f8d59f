/*
 * Shows the shares posted under one topic in a pull-to-refresh list. onCreate reads the topic from
 * the extras, shows it as the title, attaches the adapter to the shares list and requests the
 * first page. Both requests post to TOPIC_SHARE_LIST with callbacks that hold this activity.
 * handleFirstPageResponse replaces shares and resets page, while handleNextPageResponse appends to
 * shares and advances page. onActivityResult applies removals and count changes made on the
 * comment screen.
 */
package com.bralatix.Share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.b.a.b.f_2;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.j;
import com.bralatix.javaBean.Share.ShareData;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.bralatix.util.LoginHelper;
import com.rocomo.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopicActivity extends BaseActivity implements View.OnClickListener
{
	private ImageButton backButton;
	private TextView addButton;
	private TextView titleText;
	PullToRefreshListView listView;

	private ShareListAdapter adapter;
	private Gson gson;
	ArrayList<ShareData> shares = new ArrayList<ShareData>();
	int page = 1;
	String topic = "";

	public TopicActivity()
	{
		f_2.a();
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		gson = new Gson();

		Bundle extras = getIntent().getExtras();
		setContentView(R.layout.activity_topic);
		this.backButton = ((ImageButton)findViewById(R.id.backBtn));
		this.addButton = ((TextView)findViewById(R.id.addBtn));
		this.titleText = ((TextView)findViewById(R.id.titleTx));
		this.listView = ((PullToRefreshListView)findViewById(R.id.listV));
		this.listView.a(new NoOpRefreshListener());
		this.listView.a(new TopicRefreshListener(this));
		// Pulling starts from the top only; a full first page later enables BOTH, so pulling from
		// the end to load more is available only then.
		this.listView.a(j.PULL_FROM_START);
		
		if (extras != null)
		{
			this.topic = extras.getString("topic", "");
			// topic must have at least two characters, because the title and the requests drop its
			// first and last characters; for example, "xabcx" shows "abc".
			this.titleText.setText(this.topic.subSequence(1, this.topic.length() - 1));
		}
		
		this.adapter = new ShareListAdapter(this, this.shares);
		this.listView.a(this.adapter);
		loadTopicList();
		
		this.backButton.setOnClickListener(this);
		this.addButton.setOnClickListener(this);
	}
	

	/**
	 * Requests the first page for the topic, which requires a user token; without one, only a
	 * data-lost toast appears. The token parameter is the encrypted user token joined with the
	 * device id. The data parameter is a JSON string holding topicName, and any error while
	 * building them is printed and dropped.
	 */
	final void loadTopicList()
	{
		if (AppConfig.userToken != null)
		{
			DeviceInfo deviceInfo = new DeviceInfo();
			RequestParams rq = new RequestParams();
			JSONObject data = new JSONObject();
			try
			{
				rq.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + deviceInfo.getDeviceId()));
				data.put("topicName", this.topic.subSequence(1, this.topic.length() - 1));
				rq.put("data", data.toString());
				String contentString = rq.toString();

				HttpClient.post(ApiUrls.TOPIC_SHARE_LIST, rq, new LoadListCallback(this));
			}
			catch (Exception ex)
			{
				String errorString = "" + ex;				
				ex.printStackTrace();
			}
		}
		else
		{
			Toast.makeText(this, getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Requests the page after the current one. pageIndex is page + 1, so after two loaded pages it
	 * is "3". shareArticleId comes from the first loaded share, so an empty shares list throws in
	 * get(0), and the catch block below absorbs that.
	 */
	final void loadNextPage()
	{
		if (AppConfig.userToken != null)
		{
			DeviceInfo deviceInfo = new DeviceInfo();
			RequestParams rq = new RequestParams();
			JSONObject data = new JSONObject();
			try
			{
				rq.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + deviceInfo.getDeviceId()));
				data.put("pageIndex", String.valueOf(this.page + 1));
				data.put("topicName", this.topic.subSequence(1, this.topic.length() - 1));
				data.put("shareArticleId", this.shares.get(0).getShareArticleId());
				rq.put("data", data.toString());

				HttpClient.post(ApiUrls.TOPIC_SHARE_LIST, rq, new LoadNextPageCallback(this));
			}
			catch (Exception ex)
			{
				String errorString = "" + ex;
				ex.printStackTrace();
			}
		}
		else
		{
			Toast.makeText(this, getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * On success, rebuilds shares from the reply, picks the pull mode from the item count, resets
	 * page to 1 and attaches the adapter again. A different code shows a toast, and a malformed
	 * reply is dropped.
	 */
	public final void handleFirstPageResponse(JSONObject response)
	{
		try
		{
			String code = response.getString("code");
			String message = response.getString("message");

			if (code.equals(AppConfig.SUCCESS_CODE))
			{
				this.shares.clear();
				JSONObject data = response.getJSONObject("data");
				JSONArray array = data.getJSONArray("data");
				for (int i = 0; i < array.length(); i++)
				{
					JSONObject temp = array.getJSONObject(i);
					ShareData share = this.gson.fromJson(temp.toString(), ShareData.class);
					this.shares.add(share);
				}
				// a full page holds 30 items; only then may more be pulled
				if (30 == this.shares.size())
					this.listView.a(j.BOTH);
				else
					this.listView.a(j.PULL_FROM_START);
				this.adapter.setShareList(this.shares);
				this.page = 1;
				this.listView.a(this.adapter);
			}
			else
			{
				Toast.makeText(this, getString(R.string.src_getlistfail), Toast.LENGTH_SHORT).show();
			}
		}
		catch (Exception ex)
		{
			String localException1 = "" + ex;
		}
	}
	
	/**
	 * Appends a further page. Fewer than 30 items turns pulling from the end off. Only a non-empty
	 * page advances page, for example from 1 to 2, so the next request asks for page 3.
	 */
	public final void handleNextPageResponse(JSONObject response)
	{
		try
		{
			String code = response.getString("code");
			String message = response.getString("message");

			if (code.equals(AppConfig.SUCCESS_CODE))
			{
				JSONObject data = response.getJSONObject("data");
				JSONArray array = data.getJSONArray("data");
				if (30 > array.length())
				{
					this.listView.a(j.PULL_FROM_START);
				}
				if (array.length() > 0)
				{
					for (int i = 0; i < array.length(); i++)
					{
						JSONObject temp = array.getJSONObject(i);
						ShareData share = this.gson.fromJson(temp.toString(), ShareData.class);
						this.shares.add(share);
					}
					this.page += 1;
					this.adapter.setShareList(this.shares);
					this.adapter.notifyDataSetChanged();
				}
			}
			else
			{
				Toast.makeText(this, getString(R.string.src_getlistfail), Toast.LENGTH_SHORT).show();
			}
		}
		catch (Exception ex)
		{
			String localException1 = "" + ex;
		}
	}
	public void onResume()
	{
		super.onResume();
	}
	
	/**
	 * Request 177 comes back from the comment screen. Result 111 removes the share at the returned
	 * position, while any other result copies comnum, likenum and isLiked onto that share. Request
	 * 1 with result 1 and ischangehead reloads the first page. Exceptions, including a null data
	 * intent, are dropped.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		try
		{
			if (requestCode == 177)
			{
				if (111 == resultCode)
				{
					Bundle bundle = data.getExtras();
					if (bundle != null)
					{
						int index = bundle.getInt("position");
						// For example, index 5 with five shares is skipped instead of making
						// remove throw.
						if ((this.shares.size() > index) && (index >= 0))
						{
							this.shares.remove(index);
							this.adapter.setShareList(this.shares);
							this.adapter.notifyDataSetChanged();
						}
					}
				}
				else
				{
					Bundle bundle = data.getExtras();
					if (bundle != null)
					{
						int position = bundle.getInt("position");
						// Only negative positions are rejected here; a position past the end
						// throws inside get and is dropped by the catch below.
						if (position >= 0)
						{
							int commentNum = bundle.getInt("comnum");
							int likeNum = bundle.getInt("likenum");
							int isLiked = bundle.getInt("isLiked");

							this.shares.get(position).setLikeCount(likeNum);
							this.shares.get(position).setIsLiked(isLiked);
							this.shares.get(position).setCommentCount(commentNum);
							this.adapter.notifyDataSetChanged();
						}
					}
				}
			}
			else if ((requestCode == 1) && (resultCode == 1))
			{
				Bundle bundle = data.getExtras();
				if (bundle != null)
				{
					boolean ischangehead = bundle.getBoolean("ischangehead");
					if (ischangehead)
					{
						loadTopicList();
						return;
					}
				}
			}
		}
		catch (Exception localException)
		{
		}
	}

	/**
	 * Back finishes the screen. Add opens ShareActivity with the full, untrimmed topic for
	 * signed-in users, and guests get the login prompt instead.
	 */
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.backBtn:
					finish();
					break;
			case R.id.addBtn:

				if (!AppConfig.isGuest)
				{
					Intent intent = new Intent(this, ShareActivity.class);
					
					Bundle bundle = new Bundle();
					bundle.putString("topic", this.topic);
					intent.putExtras(bundle);
					
					startActivity(intent);			
				}
				else
				{
					LoginHelper helper = LoginHelper.getInstance();
					helper.showLogin(this);
				}
		}
	}
}
