/*
 * Binds an album screen's list, where row 0 is a profile header drawn from the AlbumUserData and
 * every later row is a post from shareList. A post is drawn either as a text post with a picture
 * grid or, when it has exactly one attachment with an empty file type, as a single post with a
 * video thumbnail. getItemViewType picks one of these three layouts, and getView inflates or
 * reuses it through a per-type holder kept in the view's tag and then fills it. Clicks are handled
 * by small listener classes that receive this adapter, such as LikeClickListener, which calls
 * sendPraise. Like state lives in each ShareData and is read again on every bind.
 */
package com.bralatix.MyInformation.useralbum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.e_2;
import com.b.a.b.a.f;
import com.handmark.pulltorefresh.library.d;
import com.bralatix.MyView.CollapsibleTextView;
import com.bralatix.Share.SharePicAdapter;
import com.bralatix.Share.picRead.ImagePagerActivity;
import com.bralatix.javaBean.AlbumUserData;
import com.bralatix.javaBean.Share.ShareData;
import com.bralatix.javaBean.Share.SharePicData;
import com.bralatix.login.CityPickerPopup;
import com.bralatix.login.selectCountry.SelectCountryActivity;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.bralatix.util.LoginHelper;
import com.bralatix.util.MyGridView;
import com.bralatix.util.TextMatch;
import com.meg7.widget.RectangleImageView;
import com.rocomo.R;

import java.util.ArrayList;

import org.json.JSONObject;

public final class AlbumAdapter extends BaseAdapter {
	/**
	 * Data for the header row; it is read only when position 0 is bound and is replaced through
	 * setUserInfo.
	 */
	AlbumUserData userInfo;
	/**
	 * Source of all rows; getView also reads index 0 for the header, so the header takes one slot
	 * of this list and counts toward getCount.
	 */
	private ArrayList<ShareData> shareList;
	boolean isSelf;
	Activity activity;
	/**
	 * The three level arrays are parallel and indexed by user level: levelResIds[i] is the
	 * drawable id resolved from levelImageNames[i], shown beside levelNames[i].
	 */
	private String[] levelNames;
	private String[] levelImageNames;
	private int[] levelResIds;
	/**
	 * Display options for the video thumbnail in single-attachment rows, built once in the
	 * constructor.
	 */
	private d_2 thumbOptions;
	private f_2 imageLoader = f_2.a();

	/**
	 * Starts ImagePagerActivity with the URL array under "image_urls" and the tapped position
	 * under "image_index"; it is static and takes the adapter so that helper classes can call it.
	 */
	static void showImagePager(AlbumAdapter adapter, int index, String[] imageUrls) {
		Intent intent = new Intent(adapter.activity, ImagePagerActivity.class);
		intent.putExtra("image_urls", imageUrls);
		intent.putExtra("image_index", index);
		adapter.activity.startActivity(intent);
	}

	// Crops the middle band of the bitmap, blurs it and sets it as the layout's background.
	static void setBlurBackground(AlbumAdapter adapter, Bitmap bitmap, RelativeLayout layout) {
		if (bitmap != null) {
			int screenWidth = ((WindowManager) adapter.activity.getSystemService("window")).getDefaultDisplay().getWidth();
			// The crop height scales the bitmap's height by 250 over the value from d.c; for
			// example, if d.c yields 500 for this screen width and the bitmap is 1000 pixels high,
			// cropHeight is 500.
			int cropHeight = (int) (250.0F / d.c(adapter.activity, screenWidth) * bitmap.getHeight());
			// Half of the leftover height goes above the crop, which centres the band: with the
			// numbers above, cropTop is (1000 - 500) * 0.5 = 250.
			int cropTop = (int) ((bitmap.getHeight() - cropHeight) * 0.5);
			Matrix matrix = new Matrix();
			matrix.postScale(1.0F, 1.0F);
			Bitmap cropped = Bitmap.createBitmap(bitmap, 0, cropTop, bitmap.getWidth(), cropHeight, matrix, true);
			Bitmap blurred = d.a(adapter.activity, cropped, 10);
			BitmapDrawable drawable = new BitmapDrawable(blurred);
			// The background is set inside a Runnable posted to the layout, so it runs on the
			// layout's UI thread even if this method is called from an image-loading callback.
			layout.post(new SetBackgroundTask(layout, drawable));
		}
	}

	/**
	 * Loads the level names and image names from resources and turns each image name into a
	 * drawable id; it must run before any header row is bound, because getView indexes these
	 * arrays.
	 */
	public AlbumAdapter(Activity activity, ArrayList<ShareData> shareList, boolean isSelf, AlbumUserData album) {
		super();
		this.activity = activity;
		this.shareList = shareList;
		this.isSelf = isSelf;
		userInfo = album;
		levelNames = this.activity.getResources().getStringArray(R.array.level_names);
		levelImageNames = this.activity.getResources().getStringArray(R.array.level_image_names);
		levelResIds = new int[levelImageNames.length];

		for (int i = 0; i < levelImageNames.length; i++) {
			// getIdentifier returns 0 when no drawable has that name, so a level whose image name
			// is missing ends up with id 0.
			levelResIds[i] = this.activity.getResources().getIdentifier(levelImageNames[i], "drawable", this.activity.getApplicationInfo().packageName);
		}

		initAvatarOptions();
		BitmapFactory.Options options5 = new BitmapFactory.Options();
		// The thumbnail options use the qiangray colour in the three resource slots and decode
		// with RGB_565, just like the avatar options but with a colour in place of the avatar
		// drawable.
		thumbOptions = new e_2().a(R.color.qiangray).b(R.color.qiangray)
				.c(R.color.qiangray).b().c().a(true).d(com.b.a.b.a.e.f).a(Bitmap.Config.RGB_565)
				.a(options5).a().a(new com.b.a.b.c.d()).d();
	}

	@Override
	public int getCount() {
		// The count includes the header, so a list with only its first entry shows just the header
		// row.
		return shareList.size();
	}

	/**
	 * Swaps in the list reference but does not call notifyDataSetChanged, so the caller must
	 * refresh the list for the change to show.
	 */
	public void setShareList(ArrayList<ShareData> shareList) {
		this.shareList = shareList;
	}

	@Override
	public Object getItem(int arg0) {
		return shareList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports id 0, so item ids cannot tell rows apart.
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		// Position 0 is always type 2, the header. Any other row is type 1 only when it has
		// exactly one attachment and that attachment's file type is the empty string; every other
		// row, including one with no attachment list, is type 0.
		int result = 0;
		if (position == 0) {
			result = 2;
		} else {
			ShareData shareData = (ShareData) getItem(position);
			ArrayList<SharePicData> attachmentList = shareData.getAttachmentList();
			if (attachmentList != null && 1 == attachmentList.size() && attachmentList.get(0).getFileType().equals("")) {
				result = 1;
			}
		}
		return result;
	}

	@Override
	public int getViewTypeCount() {
		// Must stay 3, because getItemViewType returns 0, 1 or 2 and ListView only recycles views
		// between rows of the same type.
		return 3;
	}

	/**
	 * Rebuilds avatarOptions with the new_avatar drawable in the placeholder slots; it runs from
	 * the constructor and again before each header avatar load.
	 */
	private void initAvatarOptions() {
		BitmapFactory.Options options4 = new BitmapFactory.Options();
		avatarOptions = new e_2().a(R.drawable.new_avatar)
				.b(R.drawable.new_avatar).b().c().a(true).d(com.b.a.b.a.e.f).a(Bitmap.Config.RGB_565)
				.a(options4).a().a(new com.b.a.b.c.d()).d();
	}

	private d_2 avatarOptions;

	/**
	 * First gets the row's holder, either by inflating a layout for the type or by taking the
	 * holder from a recycled view's tag, and then binds rowData into it; each case must reset
	 * every view it sets, because recycled views keep what the previous row set.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final int type = getItemViewType(position);

		AlbumHeadViewHolder albumHolder = null;
		ShareItemViewHolder shareItemHolder = null;
		ShareItemSpViewHolder spHolder = null;

		// On a fresh view the holder is created and stored with setTag; on a recycled view the
		// cast relies on ListView passing back only views of the same type.
		if (convertView == null) {
			switch (type) {
			case 0:
				convertView = View.inflate(activity, R.layout.share_item, null);
				shareItemHolder = new ShareItemViewHolder();
				shareItemHolder.avatar = (ImageView) convertView.findViewById(R.id.head);
				shareItemHolder.nameText = (TextView) convertView.findViewById(R.id.name);
				shareItemHolder.timeText = (TextView) convertView.findViewById(R.id.time);
				shareItemHolder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.ly);
				shareItemHolder.contentText = (CollapsibleTextView) convertView.findViewById(R.id.collapsibletext);
				shareItemHolder.crownIcon = (ImageView) convertView.findViewById(R.id.iv_crown);
				shareItemHolder.likeIcon = (ImageView) convertView.findViewById(R.id.dianzan2);
				shareItemHolder.likeLayout = (LinearLayout) convertView.findViewById(R.id.dianzan);
				shareItemHolder.shareButton = (ImageButton) convertView.findViewById(R.id.zhuanfa);
				shareItemHolder.commentCountText = (TextView) convertView.findViewById(R.id.pinglunshu);
				shareItemHolder.likeCountText = (TextView) convertView.findViewById(R.id.dianzanshu);
				shareItemHolder.picGrid = (MyGridView) convertView.findViewById(R.id.gv);
				shareItemHolder.userTypeIcon = (ImageView) convertView.findViewById(R.id.userType);
				shareItemHolder.topIcon = (ImageView) convertView.findViewById(R.id.top);
				convertView.setTag(shareItemHolder);
				break;
			case 1:
				convertView = View.inflate(activity, R.layout.share_item_sp, null);
				spHolder = new ShareItemSpViewHolder();
				spHolder.avatar = (ImageView) convertView.findViewById(R.id.head);
				spHolder.crownIcon = (ImageView) convertView.findViewById(R.id.iv_crown);
				spHolder.nameText = (TextView) convertView.findViewById(R.id.name);
				spHolder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.ly);
				spHolder.timeText = (TextView) convertView.findViewById(R.id.time);
				spHolder.contentText = (CollapsibleTextView) convertView.findViewById(R.id.collapsibletext);
				spHolder.likeIcon = (ImageView) convertView.findViewById(R.id.dianzan2);
				spHolder.likeLayout = (LinearLayout) convertView.findViewById(R.id.dianzan);
				spHolder.shareButton = (ImageButton) convertView.findViewById(R.id.zhuanfa);
				spHolder.commentCountText = (TextView) convertView.findViewById(R.id.pinglunshu);
				spHolder.likeCountText = (TextView) convertView.findViewById(R.id.dianzanshu);
				spHolder.videoIcon = (ImageView) convertView.findViewById(R.id.video);
				spHolder.userTypeIcon = (ImageView) convertView.findViewById(R.id.userType);
				spHolder.topIcon = (ImageView) convertView.findViewById(R.id.top);
				convertView.setTag(spHolder);
				break;
			case 2:
				convertView = View.inflate(activity, R.layout.item_album_head, null);
				albumHolder = new AlbumHeadViewHolder();
				albumHolder.nameText = (TextView) convertView.findViewById(R.id.nameTv);
				albumHolder.levelNameText = (TextView) convertView.findViewById(R.id.levelNameTv);
				albumHolder.locationText = (TextView) convertView.findViewById(R.id.location);
				albumHolder.headImage = (RectangleImageView) convertView.findViewById(R.id.head);
				albumHolder.levelIcon = (ImageView) convertView.findViewById(R.id.leveIv);
				albumHolder.userTypeIcon = (ImageView) convertView.findViewById(R.id.userType);
				albumHolder.picLayout = (RelativeLayout) convertView.findViewById(R.id.picly);
				albumHolder.noteLayout = (RelativeLayout) convertView.findViewById(R.id.note);
				albumHolder.remindLayout = (RelativeLayout) convertView.findViewById(R.id.rl_remind);
				albumHolder.sexIcon = (ImageView) convertView.findViewById(R.id.sex);
				convertView.setTag(albumHolder);
				break;
			}
		} else {
			switch (type) {
			case 0:
				shareItemHolder = (ShareItemViewHolder) convertView.getTag();
				break;
			case 1:
				spHolder = (ShareItemSpViewHolder) convertView.getTag();
				break;
			case 2:
				albumHolder = (AlbumHeadViewHolder) convertView.getTag();
				break;
			}
		}

		final ShareData rowData = shareList.get(position);

		switch (type) {
		case 0:
			// isHead == 1 shows the top icon; any other value hides it.
			if (rowData.getIsHead() == 1) {
				shareItemHolder.topIcon.setVisibility(View.VISIBLE);
			} else {
				shareItemHolder.topIcon.setVisibility(View.GONE);
			}

			if (rowData.getIsLiked() == 1) {
				shareItemHolder.likeCountText.setTextColor(activity.getResources().getColor(R.color.appcolor));
			} else {
				shareItemHolder.likeCountText.setTextColor(activity.getResources().getColor(R.color.text_unlike));
			}
			d.a(rowData.getUserType(), shareItemHolder.userTypeIcon);

			// isLiked 1 shows the liked icon, 2 marks a like that has just been made and plays a
			// "+1" animation, and any other value shows the unliked icon; each state installs its
			// own click listener.
			if (rowData.getIsLiked() == 1) {
				shareItemHolder.likeIcon.setImageResource(R.drawable.dianzanhou);
				shareItemHolder.likeLayout.setOnClickListener(new LikeClickListener(this, rowData));
			} else if(rowData.getIsLiked() == 2) {
				// A new "+1" TextView is added to the content layout, aligned to its bottom and
				// horizontally offset by half of d.b_3, each time a row in state 2 is bound.
				final TextView otherHintText = new TextView(activity);
				otherHintText.setText("+1");
				otherHintText.setId(123456);
				otherHintText.setTextSize(18);
				otherHintText.setTextColor(activity.getResources().getColor(R.color.praise_text));
				otherHintText.setPadding(0, 0, 0, d.b(activity, 20));
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				layoutParams.leftMargin = d.b_3 / 2;
				shareItemHolder.contentLayout.addView(otherHintText, layoutParams);
				otherHintText.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.praise_anim));
				shareItemHolder.likeIcon.setImageResource(R.drawable.dianzanhou);
				shareItemHolder.likeLayout.setOnClickListener(new ShareLikeClickListener(this,
						rowData));
				// Turning state 2 into 1 during the bind makes the "+1" animation play only once;
				// the next bind of this row takes the state-1 branch.
				rowData.setIsLiked(1);
				// The Handler is created on the thread running getView, so HideViewRunnable runs
				// on that thread's looper 1000 ms later.
				new Handler().postDelayed(new HideViewRunnable(otherHintText), 1000);
			} else {
				shareItemHolder.likeIcon.setImageResource(R.drawable.dianzan);
				shareItemHolder.likeLayout.setOnClickListener(new ShareCancelLikeClickListener(
						this, rowData));
			}

			shareItemHolder.nameText.setText(rowData.getUserName());
			// An empty post text clears the inner text view and hides the collapsible view, so a
			// recycled row does not show the previous post's text.
			if (rowData.getShareContent().equals("")) {
				shareItemHolder.contentText.contentView
						.setText(rowData.getShareContent());
				shareItemHolder.contentText.setVisibility(View.GONE);
			} else {
				// Non-empty text is processed by d.a before display, is made tappable through
				// LinkMovementMethod, and gets a long-click listener holding this row's data.
				shareItemHolder.contentText
						.setContent(d.a((Context) activity,
								rowData.getShareContent()));
				shareItemHolder.contentText.contentView.setMovementMethod(LinkMovementMethod
						.getInstance());
				shareItemHolder.contentText.setVisibility(View.VISIBLE);
				TextMatch.setTouchHighlight(shareItemHolder.contentText.contentView);

				shareItemHolder.contentText.contentView
						.setOnLongClickListener(new ShareLongClickListener(
								this, rowData));
				shareItemHolder.contentText.setVisibility(View.VISIBLE);
			}

			shareItemHolder.timeText.setText(rowData.getCreateTime());
			// Counts are wrapped in parentheses, so a post with 3 comments shows "(3)".
			shareItemHolder.commentCountText.setText("("
					+ rowData.getCommentCount() + ")");
			shareItemHolder.likeCountText
					.setText("(" + rowData.getLikeCount() + ")");
			String avatarUrl = rowData.getAvatar();
			// The avatar is reset to the placeholder and tagged with this row's URL before any
			// load starts, so a recycled row never keeps the previous user's picture.
			shareItemHolder.avatar.setImageResource(R.drawable.new_avatar);
			shareItemHolder.avatar.setTag(avatarUrl);
			// A non-empty URL is loaded with an 80 by 80 target size and an AvatarLoadListener
			// holding the URL and view; an empty URL, or an exception while starting the load,
			// falls back to the fixed drawable URI.
			if (!avatarUrl.equals("")) {
				try {
					f targetSize = new f(80, 80);
					com.b.a.b.e.c listener = new com.b.a.b.e.c(
							targetSize, com.b.a.b.a.i.b);
					final ImageView imageView = shareItemHolder.avatar;
					imageLoader.a(avatarUrl, listener,
							avatarOptions,
							new AvatarLoadListener(avatarUrl, imageView));
				} catch (Exception e) {
					imageLoader.a("drawable://2130838184",
							shareItemHolder.avatar, avatarOptions);
				}
			} else {
				imageLoader.a("drawable://2130838184",
						shareItemHolder.avatar, avatarOptions);
			}

			// Only attachments with non-zero thumbnail width and height are kept, and imgList and
			// pics are filled together, so a grid position maps to the same picture in both lists.
			final ArrayList<String> imgList = new ArrayList<String>();
			if (rowData.getAttachmentList() != null) {
				ArrayList<SharePicData> pics = new ArrayList<SharePicData>();
				for (SharePicData pf : rowData.getAttachmentList()) {
					if (pf.getThumbWidth() != 0 && pf.getThumbHeight() != 0) {
						imgList.add(pf.getFileUrl());
						pics.add(pf);
					}
				}

				// The column count follows the picture count: one picture gets one column, four
				// get two columns and right padding, giving a 2 by 2 block, and any other count
				// gets three columns.
				if (imgList.size() == 1) {
					shareItemHolder.picGrid.setNumColumns(1);
					shareItemHolder.picGrid.setPadding(0, 0, 0, 0);
				} else if (imgList.size() == 4) {
					shareItemHolder.picGrid.setNumColumns(2);
					shareItemHolder.picGrid.setColumnWidth(d.c);
					shareItemHolder.picGrid.setPadding(0, 0, d.b(activity, 75), 0);
				} else {
					shareItemHolder.picGrid.setNumColumns(3);
					shareItemHolder.picGrid.setColumnWidth(d.c);
					shareItemHolder.picGrid.setPadding(0, 0, 0, 0);
				}

				// The picture adapter is kept in the holder and reused when the row is recycled;
				// the new pics list is swapped in whenever it differs from the one the adapter
				// holds.
				if (shareItemHolder.picAdapter == null) {
					shareItemHolder.picAdapter = new SharePicAdapter(
							activity, pics);
				} else {
					if (shareItemHolder.picAdapter.getPictures() == null || shareItemHolder.picAdapter.getPictures().size() == 0) {
						shareItemHolder.picAdapter.setPictures(pics);
					} else {
						if (shareItemHolder.picAdapter.getPictures() != pics) {
							shareItemHolder.picAdapter.setPictures(pics);
						}
					}
				}
				shareItemHolder.picGrid.setAdapter(shareItemHolder.picAdapter);
				shareItemHolder.picAdapter.notifyDataSetChanged();
				// The click listener gets the URL list of the filtered pictures, in the same order
				// as the grid.
				shareItemHolder.picGrid.setOnItemClickListener(new PicItemClickListener(this, imgList));
				final RelativeLayout contentLayout = shareItemHolder.contentLayout;
				shareItemHolder.picGrid.setTouchForwardListener(new BlankTouchListener(contentLayout));
			} else {
				// With no attachment list the grid's adapter is cleared, so a recycled row shows
				// no pictures from an earlier post.
				shareItemHolder.picGrid.setAdapter(null);
			}

			// Tapping the content area passes this row's data and position to
			// CommentOpenClickListener.
			shareItemHolder.contentLayout
					.setOnClickListener(new CommentOpenClickListener(this,
							rowData, position));

			shareItemHolder.shareButton.setOnClickListener(new EmptyClickListener());
			// Tapping the avatar opens the author's album through AlbumClickListener.
			shareItemHolder.avatar.setOnClickListener(new AlbumClickListener(this, rowData));
			shareItemHolder.avatar.setClickable(true);

			shareItemHolder.nameText.setTextColor(d.o(rowData.getUserNameColor()));

			// The crown is hidden only when isCrown is 0; any other value shows it.
			shareItemHolder.crownIcon.setVisibility((rowData.getIsCrown() == 0 ? View.GONE : View.VISIBLE));
			break;
		case 1:
			spHolder.nameText.setTextColor(d.o(rowData.getUserNameColor()));
			spHolder.crownIcon.setVisibility((rowData.getIsCrown() == 0 ? View.GONE : View.VISIBLE));
			if (rowData.getIsHead() == 1) {
				spHolder.topIcon.setVisibility(View.VISIBLE);
			} else {
				spHolder.topIcon.setVisibility(View.GONE);
			}

			if (rowData.getIsLiked() == 1) {
				spHolder.likeCountText.setTextColor(activity.getResources().getColor(R.color.appcolor));
			} else {
				spHolder.likeCountText.setTextColor(activity.getResources().getColor(R.color.text_unlike));
			}
			d.a(rowData.getUserType(), spHolder.userTypeIcon);

			// Like states match the text-post case, but states 1 and 2 install
			// ShareLikeClickListenerAlt and ShareThumbClickListener here.
			if (rowData.getIsLiked() == 1) {
				spHolder.likeIcon
				.setImageResource(R.drawable.dianzanhou);
				spHolder.likeLayout
				.setOnClickListener(new ShareLikeClickListenerAlt(this,
						rowData));
			} else if(rowData.getIsLiked() == 2){
				final TextView otherHintText = new TextView(activity);
				otherHintText.setText("+1");
				otherHintText.setId(123456);
				otherHintText.setTextSize(18);
				otherHintText.setTextColor(activity.getResources().getColor(R.color.praise_text));
				otherHintText.setPadding(0, 0, 0, d.b(activity, 20));
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				layoutParams.leftMargin = d.b_3 / 2;
				spHolder.contentLayout.addView(otherHintText, layoutParams);
				otherHintText.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.praise_anim));
				spHolder.likeIcon
				.setImageResource(R.drawable.dianzanhou);
				spHolder.likeLayout
				.setOnClickListener(new ShareThumbClickListener(this,
						rowData));
				rowData.setIsLiked(1);
				new Handler().postDelayed(new HideViewRunnable(otherHintText), 1000);
			} else {
				spHolder.likeIcon
				.setImageResource(R.drawable.dianzan);
				spHolder.likeLayout
				.setOnClickListener(new ShareCancelLikeClickListener(this,
						rowData));
			}
			spHolder.nameText.setText(rowData.getUserName());
			if (rowData.getShareContent().equals("")) {
				spHolder.contentText.contentView.setText("");
				spHolder.contentText.setVisibility(View.GONE);
			} else {
				spHolder.contentText
				.setContent(d.a((Context) activity,
						rowData.getShareContent()));
				spHolder.contentText.contentView.setMovementMethod(LinkMovementMethod
						.getInstance());
				spHolder.contentText.setVisibility(View.VISIBLE);
				TextMatch.setTouchHighlight(spHolder.contentText.contentView);
				spHolder.contentText.contentView
				.setOnLongClickListener(new ShareLongClickListener(
						this, rowData));
				spHolder.contentText.contentView.setVisibility(View.VISIBLE);
			}

			spHolder.timeText.setText(rowData.getCreateTime());
			spHolder.commentCountText.setText("("
					+ rowData.getCommentCount() + ")");
			spHolder.likeCountText
			.setText("(" + rowData.getLikeCount() + ")");

			// Same avatar handling as in text posts, but the load callback is an
			// ImageTagBitmapCallback.
			final String avatarUrl1 = rowData.getAvatar();
			spHolder.avatar.setTag(avatarUrl1);
			spHolder.avatar.setImageResource(R.drawable.new_avatar);
			if (!avatarUrl1.equals("")) {
				try {
					f targetSize = new f(80, 80);
					com.b.a.b.e.c listener = new com.b.a.b.e.c(
							targetSize, com.b.a.b.a.i.b);
					ImageView imageView = spHolder.avatar;
					imageLoader.a(avatarUrl1, listener,
							avatarOptions,
							new ImageTagBitmapCallback(
									avatarUrl1, imageView));
				} catch (Exception e) {
					imageLoader.a("drawable://2130838184",
							spHolder.avatar, avatarOptions);
				}
			} else {
				imageLoader.a("drawable://2130838184",
						spHolder.avatar, avatarOptions);
			}

			spHolder.contentLayout.setOnClickListener(new CommentOpenClickListener(this, rowData, position));
			spHolder.avatar.setClickable(true);
			spHolder.avatar.setOnClickListener(new AlbumOpenClickListener(
					this, rowData));

			// Type 1 already requires a single attachment, so element 0 is this post's only
			// attachment.
			if (rowData.getAttachmentList() != null) {
				SharePicData pImg = rowData.getAttachmentList().get(0);
				spHolder.fileUrl = pImg.getFileUrl();
				spHolder.thumbImage = pImg.getThumbImage();
				// The thumbnail loads into videoIcon only when its URL is non-empty, and any
				// exception from starting the load is ignored, so the rest of the row still binds.
				if (!spHolder.thumbImage.equals("")) {
					try {
						imageLoader.a(
								spHolder.thumbImage,
								spHolder.videoIcon,
								thumbOptions);
					} catch (Exception e) {

					}
				}
				final String v = spHolder.fileUrl;
				// Tapping the thumbnail passes the attachment's file URL to VideoClickListener.
				spHolder.videoIcon.setOnClickListener(new VideoClickListener(
						this, v));
			}

			// The share button in single-attachment rows gets a NoopClickListener.
			spHolder.shareButton.setOnClickListener(new NoopClickListener());
			break;
		case 2:
			// Header row: everything here comes from userInfo, not from rowData.
			albumHolder.nameText.setText(userInfo.getUserName());
			Context context = activity;
			String country = userInfo.getCountry();
			String province = userInfo.getProvince();
			String city = userInfo.getCity();
			String area = userInfo.getArea();
			String location;
			// When d.a holds for the country code the location is left empty.
			if (d.a(country)) {
				location = "";
			} else {
				StringBuffer buffer = new StringBuffer();
				// Country code "86" builds the text from the src_china string followed by the
				// province and city names from CityPickerPopup; each part is added only when the
				// part before it was added, so an empty province name also drops the city.
				if (country.equals("86")) {
					String countryName = context.getString(R.string.src_china);
					String[] regionNames = CityPickerPopup.getNamesByCodes(context, province, city, area);
					String cityName = regionNames[1];
					String provinceName = regionNames[0];
					if (!countryName.equals("")) {
						buffer.append(countryName);
						if (!provinceName.equals("")) {
							buffer.append(" ").append(provinceName);
							if (!cityName.equals("")) {
								buffer.append(" ").append(cityName);
							}
						}
					}
					location = buffer.toString();
				} else {
					// Any other country code is shown as the name returned by
					// SelectCountryActivity.
					location = SelectCountryActivity.getCountryName(context, country);
				}
			}
			// Depending on d.a, the location is shown as built or replaced by the unknown_address
			// string.
			if (d.a(location)) {
				albumHolder.locationText.setText(activity.getString(R.string.unknown_address));
			} else {
				albumHolder.locationText.setText(location);
			}
			d.a(userInfo.getUserType(),
					albumHolder.userTypeIcon);

			//头像
			String avatar = userInfo.getAvatar();
			final RectangleImageView headImage = albumHolder.headImage;
			final RelativeLayout picLayout = albumHolder.picLayout;
			if (!d.a(avatar)) {
				// The avatar options are rebuilt before each header avatar load.
				initAvatarOptions();
				try {
					String headImgUri =avatar;

					// The header avatar goes through imageLoader.b with a listener that also
					// receives picLayout, the layout that setBlurBackground can give a background.
					imageLoader.b(
							headImgUri,
							new com.b.a.b.e.b(
									headImage),
							avatarOptions,
							new BackgroundImageLoadListener(
									this, picLayout));
				} catch (Exception e) {
					imageLoader.a(
							"drawable://2130838184",
							headImage, avatarOptions);
				}
			} else {
				imageLoader.a("drawable://2130838184",
						headImage, avatarOptions);
			}
			// Sex 2 shows the female icon, 1 the male icon, and any other value hides the icon.
			int gender = userInfo.getSex();
			if (gender == 2) {
				albumHolder.sexIcon.setVisibility(View.VISIBLE);
				albumHolder.sexIcon.setImageResource(R.drawable.userinformation_sex_female);
			} else if (gender == 1) {
				albumHolder.sexIcon.setVisibility(View.VISIBLE);
				albumHolder.sexIcon.setImageResource(R.drawable.userinformation_sex_male);
			} else {
				albumHolder.sexIcon.setVisibility(View.GONE);
			}

			// The remind layout shows only while the header is the sole row, that is, while
			// getCount() is 1 or less.
			if (getCount() > 1) {
				albumHolder.remindLayout.setVisibility(View.GONE);
			} else {
				albumHolder.remindLayout.setVisibility(View.VISIBLE);
			}

			int userLevel = userInfo.getUserLevel();
			// Levels from 0 to 20 index the level arrays, so those arrays must have at least 21
			// entries; any other level leaves the name and icon as they were.
			if (userLevel >= 0 && userLevel <= 20) {
				albumHolder.levelNameText.setText(levelNames[userLevel]);
				albumHolder.levelIcon.setImageResource(levelResIds[userLevel]);
			}

			// The note layout and the header image each get a listener that holds this adapter.
			albumHolder.noteLayout
			.setOnClickListener(new MessageClickListener(this));
			albumHolder.headImage.setOnClickListener(new UserInfoClickListener(this));
			break;
		}

		return convertView;
	}

	/**
	 * Replaces the header data without notifying the list, so the header shows it only on its next
	 * bind.
	 */
	public void setUserInfo(AlbumUserData album) {
		this.userInfo = album;
	}

	/**
	 * Sends a like when type is 1 and an unlike for any other type, to the matching API URL;
	 * guests are sent to the login screen, and without a user token only a toast is shown.
	 */
	public void sendPraise(String shareArticleId, final ShareData shareData, final int type) {
		if (!AppConfig.isGuest) {
			if (AppConfig.userToken != null) {
				new DeviceInfo();
				RequestParams params = new RequestParams();
				JSONObject dataObj = new JSONObject();
				try {
					dataObj.put("shareArticleId", shareArticleId);
					params.put("data", dataObj.toString());
					// The token parameter is the encrypted concatenation of the user token and the
					// device id, and the data parameter is a JSON object holding only
					// shareArticleId.
					params.put("token", CryptoUtil.encrypt(AppConfig.userToken
							+ "" + DeviceInfo.getDeviceId()));
					// LikeResponseCallback gets the same type and ShareData, so it handles the
					// reply for the same post; an exception while building or sending the request
					// is only printed.
					HttpClient.post(
							type == 1 ? ApiUrls.LIKE_SHARE_URL
									: ApiUrls.UNLIKE_SHARE_URL,
									params, new LikeResponseCallback(this, type, shareData));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
			}
		} else {
			LoginHelper.getInstance().showLogin(activity);
		}
	}
}
