/*
 * Binds share rows for an activity such as a topic page or search results. getView reuses each
 * row's ShareViewHolder, then redraws every part from the ShareData at that position, because
 * recycled rows keep the previous share's state. Row listeners are built with this adapter, which
 * offers sendShareAction for like and unlike posts and showShareItem for opening
 * ImagePagerActivity. The list is held by reference, and setShareList swaps it without calling
 * notifyDataSetChanged.
 */
package com.bralatix.Share;

import com.loopj.android.http.RequestParams;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.b.f_2;
import com.bralatix.MyView.CollapsibleTextView;
import com.bralatix.Share.picRead.ImagePagerActivity;
import com.bralatix.javaBean.Share.ShareData;
import com.bralatix.javaBean.Share.SharePicData;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.bralatix.util.LoginHelper;
import com.bralatix.util.MyGridView;
import com.bralatix.util.TextMatch;
import com.rocomo.R;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 活动里的分享列表（话题页、搜索结果）：评论页由活动本身打开（177）
 */
public final class ShareListAdapter extends BaseAdapter
{
	private f_2 imageLoader = f_2.a();
	Activity activity;
	/**
	 * Read directly by getCount, getItem and getView, so it must not be null.
	 */
	private ArrayList<ShareData> shareList;

	public ShareListAdapter(Activity activity, ArrayList<ShareData> shareList)
	{
		this.activity = activity;
		this.shareList = shareList;
	}

	public void setShareList(ArrayList<ShareData> list)
	{
		this.shareList = list;
	}

	@Override
	public int getCount()
	{
		return shareList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return shareList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ShareViewHolder holder;
		// A null convertView means a new row: share_item is inflated and its child views are
		// cached in a ShareViewHolder tag; otherwise the tag is reused.
		if (convertView == null)
		{
			convertView = View.inflate(activity, R.layout.share_item, null);
			holder = new ShareViewHolder();
			holder.avatarView = (ImageView) convertView.findViewById(R.id.head);
			holder.crownView = (ImageView) convertView.findViewById(R.id.iv_crown);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.timeView = (TextView) convertView.findViewById(R.id.time);
			holder.collapsibleText = (CollapsibleTextView) convertView.findViewById(R.id.collapsibletext);
			holder.mainLayout = (RelativeLayout) convertView.findViewById(R.id.ly);
			holder.likeIcon = (ImageView) convertView.findViewById(R.id.dianzan2);
			holder.likeButton = (LinearLayout) convertView.findViewById(R.id.dianzan);
			holder.forwardButton = (ImageButton) convertView.findViewById(R.id.zhuanfa);
			holder.commentCountView = (TextView) convertView.findViewById(R.id.pinglunshu);
			holder.likeCountView = (TextView) convertView.findViewById(R.id.dianzanshu);
			holder.pictureGrid = (MyGridView) convertView.findViewById(R.id.gv);
			holder.failIcon = (ImageView) convertView.findViewById(R.id.sharefail);
			holder.userTypeIcon = (ImageView) convertView.findViewById(R.id.userType);
			holder.topIcon = (ImageView) convertView.findViewById(R.id.top);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ShareViewHolder) convertView.getTag();
		}
		ShareData share = shareList.get(position);
		// Every visibility, image and listener below is set on each bind, so nothing from a
		// recycled row's earlier share survives.
		holder.topIcon.setVisibility(1 == share.getIsHead() ? View.VISIBLE : View.GONE);
		// The failure marker is always hidden in these lists.
		holder.failIcon.setVisibility(View.GONE);
		com.handmark.pulltorefresh.library.d.a(share.getUserType(), holder.userTypeIcon);
		// isLiked 2 is a one-shot state: the row plays a floating "+1" label, then the value is
		// set to 1 so later binds show only the liked look. The label is handed to
		// HideViewRunnable2 after 1000 ms.
		if (share.getIsLiked() == 2)
		{
			TextView tv = new TextView(activity);
			tv.setText("+1");
			tv.setTextSize(18);
			tv.setTextColor(activity.getResources().getColor(R.color.praise_text));
			RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			rp.leftMargin = com.handmark.pulltorefresh.library.d.b_3 / 2;
			holder.mainLayout.addView(tv, rp);
			tv.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.praise_anim));
			share.setIsLiked(1);
			new Handler().postDelayed(new HideViewRunnable2(tv), 1000);
		}
		// A share just moved from 2 to 1 also lands here. Liked rows get the filled icon and an
		// unlike listener; any other value gets the outline icon and a like listener.
		if (share.getIsLiked() == 1)
		{
			holder.likeIcon.setImageResource(R.drawable.dianzanhou);
			holder.likeCountView.setTextColor(activity.getResources().getColor(R.color.appcolor));
			holder.likeButton.setOnClickListener(new ShareUnlikeClickListener(this, share));
		}
		else
		{
			holder.likeIcon.setImageResource(R.drawable.dianzan);
			holder.likeCountView.setTextColor(activity.getResources().getColor(R.color.text_unlike));
			holder.likeButton.setOnClickListener(new ShareLikeClickListener(this, share));
		}
		holder.nameView.setText(share.getUserName());
		holder.nameView.setTextColor(com.handmark.pulltorefresh.library.d.o(share.getUserNameColor()));
		holder.crownView.setVisibility(share.getIsCrown() == 0 ? View.GONE : View.VISIBLE);
		// getShareContent must not be null, since equals is called on it.
		if (share.getShareContent().equals(""))
		{
			holder.collapsibleText.setVisibility(View.GONE);
		}
		else
		{
			holder.collapsibleText.setContent(com.handmark.pulltorefresh.library.d.a((Context) activity, share.getShareContent()));
			holder.collapsibleText.contentView.setMovementMethod(LinkMovementMethod.getInstance());
			holder.collapsibleText.setVisibility(View.VISIBLE);
			TextMatch.setTouchHighlight(holder.collapsibleText.contentView);
			holder.collapsibleText.contentView.setOnLongClickListener(new CopyLongClickListener2(this, share));
		}
		holder.timeView.setText(share.getCreateTime());
		holder.commentCountView.setText("(" + share.getCommentCount() + ")");
		holder.likeCountView.setText("(" + share.getLikeCount() + ")");
		// The new URL goes into the tag and the placeholder is set before loading starts, so a
		// recycled row does not keep showing the previous user's avatar.
		holder.avatarView.setTag(share.getAvatar());
		holder.avatarView.setImageResource(R.drawable.new_avatar);
		if (share.getAvatar() != null && !share.getAvatar().equals(""))
		{
			imageLoader.a(share.getAvatar(), new com.b.a.b.e.c(new com.b.a.b.a.f(80, 80), com.b.a.b.a.i.b), null,
					new ThumbnailLoadListener(share.getAvatar(), holder.avatarView));
		}
		ArrayList<String> urls = new ArrayList<String>();
		ArrayList<SharePicData> pictures = new ArrayList<SharePicData>();
		// Only attachments with a non-zero thumbnail width and height are shown. urls and pictures
		// are filled together, so grid position i matches entry i in both lists.
		if (share.getAttachmentList() != null)
		{
			for (SharePicData attachment : share.getAttachmentList())
			{
				if (0 != attachment.getThumbWidth() && 0 != attachment.getThumbHeight())
				{
					urls.add(attachment.getFileUrl());
					pictures.add(attachment);
				}
			}
		}
		holder.pictureGrid.setVisibility(urls.size() == 0 ? View.GONE : View.VISIBLE);
		// 1 picture gives 1 column, 4 give a 2x2 grid, and any other count gives 3 columns (for
		// example, 5 pictures lay out as 3 + 2).
		holder.pictureGrid.setNumColumns(urls.size() == 1 ? 1 : urls.size() == 4 ? 2 : 3);
		holder.pictureGrid.setColumnWidth(com.handmark.pulltorefresh.library.d.c);
		// A fresh SharePicAdapter is built on every bind and replaces the holder's old one.
		holder.pictureAdapter = new SharePicAdapter(activity, pictures);
		holder.pictureGrid.setAdapter(holder.pictureAdapter);
		holder.pictureGrid.setOnItemClickListener(new ShareItemClickListener(this, urls));
		holder.pictureGrid.setTouchForwardListener(new TouchForwardListener2(holder.mainLayout));
		holder.mainLayout.setOnClickListener(new ShareCommentClickListener(this, share, position));
		holder.forwardButton.setOnClickListener(new EmptyClickListener());
		holder.avatarView.setOnClickListener(new AlbumClickListener(this, share));
		return convertView;
	}

	// 打开图片浏览界面
	void showShareItem(int index, String[] urls)
	{
		// The URL array and the start index travel as the extras image_urls and image_index.
		Intent intent = new Intent(activity, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls);
		intent.putExtra("image_index", index);
		activity.startActivity(intent);
	}

	// 赞（1）和取消赞（0）
	void sendShareAction(String articleId, ShareData shareData, int action)
	{
		// A guest gets the login prompt and nothing is posted; a logged-in user with no token gets
		// a data-lost toast instead.
		if (AppConfig.isGuest)
		{
			LoginHelper.getInstance().showLogin(activity);
			return;
		}
		if (AppConfig.userToken == null)
		{
			Toast.makeText(activity, activity.getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
			return;
		}
		try
		{
			// data carries the JSON {shareArticleId}, and token is the encrypted user token joined
			// with the device id.
			RequestParams params = new RequestParams();
			JSONObject json = new JSONObject();
			json.put("shareArticleId", articleId);
			params.put("data", json.toString());
			params.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
			// action 1 selects the like URL and any other value selects the unlike URL.
			// LikeResponseHandler receives both the action and the share object.
			HttpClient.post(activity, action == 1 ? ApiUrls.LIKE_SHARE_URL : ApiUrls.UNLIKE_SHARE_URL, params,
					new LikeResponseHandler(this, action, shareData));
		}
		catch (Exception e)
		{
			// If building the request throws, the error is only printed and nothing is posted.
			e.printStackTrace();
		}
	}
}
