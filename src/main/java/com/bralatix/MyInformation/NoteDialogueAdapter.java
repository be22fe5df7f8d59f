/*
 * Renders activity.messages as chat rows, reading every list, size, option and loader from the
 * activity rather than keeping state of its own. Each row shows the user side for messages whose
 * userId equals activity.userId, and the own side for all others, including a null userId. The
 * first bracket tag in a message, if there is one, replaces its text with a single image or a
 * split image pair. The time line is hidden when DeviceInfo.isTimeApart reports it not apart from
 * the previous message. New click and long-click listeners that capture the position are attached
 * on every bind.
 */
package com.bralatix.MyInformation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.b.a.b.a.f;
import com.bralatix.MyView.UserHeadRelativelayout;
import com.bralatix.util.CommonUtils;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.ImageUtil;
import com.bralatix.util.TextMatch;
import com.rocomo.R;

import java.util.ArrayList;

/**
 * Adapter
 *
 */
final class NoteDialogueAdapter extends BaseAdapter {
	/**
	 * 父Activity
	 */
	final NoteDialogueActivity activity;

	/**
	 * Constructs a NoteDialogueAdapter
	 * 
	 * @param activity 父Activity
	 */
	NoteDialogueAdapter(final NoteDialogueActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.messages.size();
	}

	@Override
	public final Object getItem(final int position) {
		// Returns null; this adapter reads rows from activity.messages by position instead.
		return null;
	}

	@Override
	public final long getItemId(final int position) {
		return 0;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		View view = convertView;
		NoteViewHolder2 holder;

		// A row is inflated and its subviews cached in a NoteViewHolder2 tag only when no
		// convertView is given; otherwise the cached holder is reused, so each visibility below
		// has to be set again on every bind.
		if (view == null) {
			holder = new NoteViewHolder2();
			view = activity.inflater.inflate(R.layout.myinformation_note_dialogue_item, null);

			holder.myLayout = (RelativeLayout) view.findViewById(R.id.myLinearLayout);
			holder.userLayout = (RelativeLayout) view.findViewById(R.id.userLinearLayout);
			holder.myText = (TextView) view.findViewById(R.id.myTv);
			holder.userText = (TextView) view.findViewById(R.id.userTv);
			holder.timeText = (TextView) view.findViewById(R.id.timeTv);
			holder.myHead = (UserHeadRelativelayout) view.findViewById(R.id.myRelativeLayout);
			holder.userHead = (UserHeadRelativelayout) view.findViewById(R.id.userRelativeLayout);
			holder.mediaLayout = (RelativeLayout) view.findViewById(R.id.layout_media);
			holder.mediaLayoutMe = (RelativeLayout) view.findViewById(R.id.layout_media_me);
			holder.image = (ImageView) view.findViewById(R.id.image);
			holder.imageMe = (ImageView) view.findViewById(R.id.image_me);
			holder.imageV = (ImageView) view.findViewById(R.id.imagev);
			holder.imageVMe = (ImageView) view.findViewById(R.id.imagev_me);

			view.setTag(holder);
		} else {
			holder = (NoteViewHolder2) view.getTag();
		}

		// Both sides start hidden because a recycled row may still show the other side; exactly
		// one of them is made visible below.
		holder.myLayout.setVisibility(View.GONE);
		holder.userLayout.setVisibility(View.GONE);

		// 我自己的头像
		holder.myHead.setUserType(activity.myAvatarType);

        // Each load is skipped for a null or empty URL, so a recycled row keeps whatever its head
        // image already shows; the own head uses myAvatarUrl and the user head uses avatar.
        if (activity.myAvatarUrl != null && !activity.myAvatarUrl.equals("")) {
            activity.imageLoader.a(activity.myAvatarUrl, holder.myHead.headImage, activity.avatarOptions);
        }
        if (activity.avatar != null && !activity.avatar.equals("")) {
            activity.imageLoader.a(activity.avatar, holder.userHead.headImage, activity.avatarOptions);
        }

		// 用户头像
		holder.userHead.setUserType(activity.userType);

		// 时间
		if (activity.messages.get(position).getCreateTime() != null) {
			holder.timeText.setText(activity.messages.get(position).getCreateTime());
		} else {
			holder.timeText.setText("");
		}

		// The time line is shown again on each bind and hidden only by the check below; row 0 has
		// no predecessor, so it always shows its time.
		holder.timeText.setVisibility(View.VISIBLE);

		if (position - 1 >= 0) {
			final String resultDate = DeviceInfo.parseTime(activity.messages.get(position).getCreateTime());
			final String dateHere = DeviceInfo.parseTime(activity.messages.get(position - 1).getCreateTime());

			// Both times go through DeviceInfo.parseTime first; when isTimeApart returns false,
			// this row's time line is hidden.
			if (!DeviceInfo.isTimeApart(resultDate, dateHere)) { // 跟上面相同
				holder.timeText.setVisibility(View.GONE);
			}
		}

		// 消息
		String str1 = activity.messages.get(position).getMessageContent();

		// The else-if below tests the exact negation, so one of the two branches always runs, and
		// a null userId always lands on the own side.
		if (activity.messages.get(position).getUserId() != null && activity.userId.equals(activity.messages.get(position).getUserId())) { // 我收到信息
			holder.userLayout.setVisibility(View.VISIBLE);

			// 先列举所有[]
			final ArrayList<TextMatch> matches = CommonUtils.extractBracketTags(str1);

			// 可以解析到
			if (matches.size() != 0) {
				// Only the first tag is used, and once any tag is found the message text is
				// hidden, so words around the tag are not shown.
				holder.userText.setVisibility(View.GONE);
				holder.mediaLayout.setVisibility(View.VISIBLE);
				holder.image.setTag(matches.get(0).getText());

			    final String text = matches.get(0).getText();

			    if (text.contains("|")) {
			        holder.image.setVisibility(View.VISIBLE);
			        holder.imageV.setVisibility(View.VISIBLE);

			        // split drops trailing empty parts: "a.jpg|b.jpg" gives two parts, while
			        // "a.jpg|" gives one and "a|b|c" gives three, and both of those fall back to
			        // plain text.
			        final String[] temp = text.split("\\|");

			        if (temp.length == 2) {
			            final String leftImage = temp[0];
			            final LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			            // Split images take their size from activity.imageSize, not from the file
			            // name.
			            params.height = activity.imageSize.b();
			            params.width = activity.imageSize.a();
			            holder.image.setLayoutParams(params);
			            activity.imageLoader.a(leftImage, holder.image, activity.thumbOptions);

			            final String rightImage = temp[1];
                        ImageUtil.setup(holder.image);

                        // The right half is not loaded into any view here; it is only handed to
                        // LeftSplitImageClickListener for use on tap.
                        holder.image.setOnClickListener(new LeftSplitImageClickListener(this, rightImage));
			        } else {
			            // 格式不符，按文字显示
			            holder.userText.setVisibility(View.VISIBLE);
                        holder.mediaLayout.setVisibility(View.GONE);
                        // The raw message, tag included, is shown as text.
                        holder.userText.setText(str1);
                    }
			    } else {
			        // 1图
			        holder.image.setVisibility(View.VISIBLE);
                    holder.imageV.setVisibility(View.GONE);

			        final LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			        // 从文件名加载宽度和高度
                    final f mSize = CommonUtils.parseSizeFromFileName(text);

                    // When the parsed a() is 0, both dimensions stay WRAP_CONTENT; otherwise a()
                    // becomes the width and b() the height, and the view's maximum width and
                    // height are then set to thumbSize.
                    if (mSize.a() != 0) {
                        params.width = mSize.a();
                        params.height = mSize.b();
                    }

                    holder.image.setLayoutParams(params);
                    holder.image.setMaxHeight(activity.thumbSize);
                    holder.image.setMaxWidth(activity.thumbSize);
                    activity.imageLoader.a(text, holder.image, activity.thumbOptions);

                    ImageUtil.setup(holder.image);

                    // Single images on the user side open through LeftImageClickListener with the
                    // tag text and row position.
                    holder.image.setOnClickListener(new LeftImageClickListener(this, text, position));
                }
			} else {
				holder.mediaLayout.setVisibility(View.GONE);
				holder.userText.setVisibility(View.VISIBLE);
				holder.userText.setText(str1);
			}
		} else if ((activity.messages.get(position).getUserId() == null || !activity.userId.equals(activity.messages.get(position).getUserId()))) {
			// 如果接收消息有字段但与用户ID不一致 或为空时 认为是自己发送消息
			holder.myLayout.setVisibility(View.VISIBLE);

			// 先列举所有[]
			final ArrayList<TextMatch> matches = CommonUtils.extractBracketTags(str1);

			// The own side repeats the user-side logic using the Me views; the only difference is
			// that a single image opens through RightImageClickListener.
			if (matches.size() != 0) {
				holder.myText.setVisibility(View.GONE);
				holder.mediaLayoutMe.setVisibility(View.VISIBLE);

				final String text = matches.get(0).getText();

			    if (text.contains("|")) {
	                holder.imageMe.setVisibility(View.VISIBLE);
	                holder.imageVMe.setVisibility(View.VISIBLE);

	                final String[] temp = text.split("\\|");

	                // As on the user side, exactly two parts are needed for an image pair.
	                if (temp.length == 2) {
	                    final String leftImage = temp[0];
	                    final LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	                    params.height = activity.imageSize.b();
	                    params.width = activity.imageSize.a();
	                    holder.imageMe.setLayoutParams(params);
	                    activity.imageLoader.a(leftImage, holder.imageMe, activity.thumbOptions);

	                    final String rightImage = temp[1];
	                    ImageUtil.setup(holder.imageMe);

	                    holder.imageMe.setOnClickListener(new LeftSplitImageClickListener(this, rightImage));
	                } else {
	                    // 格式不符，按文字显示
	                    holder.myText.setVisibility(View.VISIBLE);
	                    holder.mediaLayoutMe.setVisibility(View.GONE);
	                    holder.myText.setText(str1);
	                }
			    } else {
                    // 1图
                    holder.imageMe.setVisibility(View.VISIBLE);
                    holder.imageVMe.setVisibility(View.GONE);

                    final LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

                    // 从文件名加载宽度和高度
                    final f mSize = CommonUtils.parseSizeFromFileName(text);

                    if (mSize.a() != 0) {
                        params.width = mSize.a();
                        params.height = mSize.b();
                    }

                    holder.imageMe.setLayoutParams(params);
                    holder.imageMe.setMaxHeight(activity.thumbSize);
                    holder.imageMe.setMaxWidth(activity.thumbSize);
                    activity.imageLoader.a(text, holder.imageMe, activity.thumbOptions);

                    ImageUtil.setup(holder.imageMe);

                    holder.imageMe.setOnClickListener(new RightImageClickListener(this, text, position));
			    }
			} else {
				holder.mediaLayoutMe.setVisibility(View.GONE);
				holder.myText.setVisibility(View.VISIBLE);
				holder.myText.setText(str1);
			}
		}

		// Listeners are replaced on each bind, so a recycled row never keeps the position of the
		// message it showed before; both heads get one even though only one side is visible.
		holder.myHead.setOnClickListener(new MyAlbumClickListener(this));
		holder.userHead.setOnClickListener(new UserAlbumClickListener(this));
		// Long presses are bound to the text views only, and tagged messages hide their text, so
		// image rows have no copy action.
		holder.myText.setOnLongClickListener(new MyNoteLongClickListener(this, position));
		holder.userText.setOnLongClickListener(new UserNoteLongClickListener(this, position));

		return view;
	}
}
