/*
 * Renders the club chat. Each ClubMessage becomes an incoming row (item_dialog_other) or an
 * outgoing row (item_dialog_me), chosen by comparing its user id with currentUserId. getView
 * reuses a MessageViewHolder and then shows one body: a red packet card for message type 4, an
 * image when the content holds a bracket tag, or plain text otherwise. The per-row listeners read
 * activity, listener and handler straight from this adapter, which is why those fields are
 * package-visible. Times appear on the first row and wherever DeviceInfo.isTimeApart separates a
 * row from the one before.
 */
package com.bralatix.club;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.bralatix.MyView.UserHeadRelativelayout;
import com.bralatix.ble.dao.ClubMessage;
import com.bralatix.util.CommonUtils;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.ImageUtil;
import com.bralatix.util.TextMatch;
import com.rocomo.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 俱乐部聊天适配器
 */
public class ClubMessageAdapter extends BaseAdapter {
    private static final String TAG = ClubMessageAdapter.class.getSimpleName();
    // 别人发的消息
    private static final int ITEM_FROM = 0;
    // 自己发的消息
    private static final int ITEM_TO = 1;

    /**
     * The handler receives the long-press messages built by UserNameLongClickListener. The avatar
     * request size is fixed rather than measured.
     */
    public ClubMessageAdapter(Activity activity, ArrayList<ClubMessage> messages, String currentUserId, int maxImageSize, Handler handler) {
        this.activity = activity;
        this.messages = messages;
        this.currentUserId = currentUserId;
        this.handler = handler;
        // 获取头像大小
        avatarSize = new com.b.a.b.a.f(70, 70);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // 显示图片的配置
        BitmapFactory.Options options = new BitmapFactory.Options();
        displayOptions = new e_2()
                .b()
                .c()
                .a(true)
                .d(com.b.a.b.a.e.d)
                .a(Bitmap.Config.RGB_565)
                .a(options)
                .a(new com.b.a.b.c.d()).d();

        this.maxImageSize = maxImageSize;
        // The thumbnail size is derived from the static b_3: width is b_3 / 2 and height is
        // (int)(b_3 * 0.3). For example, 720 gives 360 by 216.
        this.imageSize = new com.b.a.b.a.f(com.handmark.pulltorefresh.library.d.b_3 / 2,
                (int) (com.handmark.pulltorefresh.library.d.b_3 * 0.3));

    }


    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A null user id counts as the current user's own message and is drawn in the outgoing
        // layout. For example, userId "42" with currentUserId "42" gives ITEM_TO, while "7" gives
        // ITEM_FROM.
        return (messages.get(position).getUserId() == null || messages.get(position).getUserId().equals(currentUserId)) ? ITEM_TO
                : ITEM_FROM;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of values getItemViewType returns, so the list hands back only
        // views of the same layout. That keeps the holder cast below valid.
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        MessageViewHolder holder;
        if (convertView == null) {
            holder = new MessageViewHolder();
            // Both layouts share the lookups below, so each layout must contain every id used, or
            // later calls on the holder fail.
            switch (viewType) {
                case ITEM_FROM:
                    convertView = View.inflate(activity, R.layout.item_dialog_other, null);
                    break;
                case ITEM_TO:
                    convertView = View.inflate(activity, R.layout.item_dialog_me, null);
                    break;
            }
            holder.contentView = (TextView) convertView.findViewById(R.id.text);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.image);
            holder.verticalImageView = (ImageView) convertView.findViewById(R.id.imagev);
            holder.usernameView = (TextView) convertView.findViewById(R.id.username);
            holder.userHeadLayout = (UserHeadRelativelayout) convertView.findViewById(R.id.userRelativeLayout);
            holder.mediaLayout = (RelativeLayout) convertView.findViewById(R.id.layout_media);
            holder.luckyMoneyLayout = (RelativeLayout) convertView.findViewById(R.id.lucky_money_layout);
            holder.luckyMoneyTextView = (TextView) convertView.findViewById(R.id.lucky_money_what_to_say);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        ClubMessage message = messages.get(position);
        String avatar = message.getAvatar();
        holder.userHeadLayout.setUserType(message.getUserType());

        // 设置用户名
        holder.usernameView.setText(message.getUserName() == null ? "" : message.getUserName());
        // 设置头像
        holder.userHeadLayout.headImage.setTag(avatar);
        // The tag marks which avatar this row wants, and AvatarBitmapCallback checks it so a
        // bitmap for a previous message is dropped. The default avatar shows in the meantime.
        holder.userHeadLayout.headImage.setImageResource(R.drawable.new_avatar);
        try {
            // A null or empty avatar falls back to a fixed drawable URI, as does any exception
            // thrown while making the request.
            if (avatar != null && !avatar.equals("")) {
                final ImageView theImageView = holder.userHeadLayout.headImage;
                imageLoader.a(avatar, new com.b.a.b.e.c(avatarSize, com.b.a.b.a.i.b),
                        displayOptions, new AvatarBitmapCallback(this, avatar, theImageView));
            } else {
                imageLoader.a("drawable://2130838184", holder.userHeadLayout.headImage, displayOptions);
            }
        } catch (Exception e) {
            imageLoader.a("drawable://2130838184", holder.userHeadLayout.headImage, displayOptions);

        }

        // 点击头像跳到个人相册
        holder.userHeadLayout.headImage.setOnClickListener(new AvatarClickListener(this, message));

        // 是否显示消息体内容
        ArrayList<TextMatch> imgPaths = CommonUtils.extractBracketTags(message.getMessageContent());

        // Type 4 content is JSON with description and redPacketId. Its card replaces both the text
        // and media views. The null check comes before the comparison, so a message without a type
        // takes the normal branch.
        if (message.getMessageType() != null && message.getMessageType() == 4) {
            // 红包
            int luckymoneyid = 0;
            String luckymoneydes = "";
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(message.getMessageContent());
                luckymoneydes = jsonObject.optString("description");
                // An empty or missing description becomes the default greeting. Otherwise the same
                // key is read again with getString.
                luckymoneydes = TextUtils.isEmpty(luckymoneydes) ? "恭喜发财！" : jsonObject.getString("description");
                holder.luckyMoneyTextView.setText(luckymoneydes);
                // The text is set before the id is read, so content missing redPacketId still
                // shows its description but passes id 0 to the click listener.
                luckymoneyid = jsonObject.getInt("redPacketId");
            } catch (JSONException e) {
                Log.w(TAG, "red packet content not parsed", e);
                // Content that is not JSON shows the default greeting. If only the id was missing,
                // the description already read is kept.
                holder.luckyMoneyTextView.setText(TextUtils.isEmpty(luckymoneydes) ? "恭喜发财！" : luckymoneydes);
            }

            holder.contentView.setVisibility(View.GONE);
            holder.mediaLayout.setVisibility(View.GONE);
            holder.luckyMoneyLayout.setVisibility(View.VISIBLE);

            // Taps go to the OnMessageActionListener given through setListener. With none set, a
            // tap does nothing.
            holder.luckyMoneyLayout.setOnClickListener(new RedPacketClickListener(this, message, luckymoneyid));

        } else {
            // 一般的聊天内容
            holder.luckyMoneyLayout.setVisibility(View.GONE);
            // Only the first bracket tag is used; any further tags in the same message are
            // ignored.
            if (imgPaths.size() !=0) {
                holder.contentView.setVisibility(View.GONE);
                holder.mediaLayout.setVisibility(View.VISIBLE);

                holder.avatarView.setTag(imgPaths.get(0).getText());
                // 计算图片大小（LayoutParams）

                // thumbnailPath|originalPath

                String imgPathRaw = imgPaths.get(0).getText();
                // A value with a pipe has the form thumbnailPath|originalPath. The thumbnail is
                // drawn at imageSize, and a tap hands the second part to RefreshListener. For
                // example, "a.jpg|b.jpg" loads a.jpg and passes b.jpg.
                if (imgPathRaw.contains("|")) {
                    holder.avatarView.setVisibility(View.VISIBLE);
                    holder.verticalImageView.setVisibility(View.VISIBLE);
                    String[] fileNames = imgPathRaw.split("\\|");
                    // Any other split count falls back to showing the whole message as text.
                    // Examples are "a|b|c", or "a|", whose trailing empty part split drops, giving
                    // length 1.
                    if (fileNames.length == 2) {

                        String thumbnailPath = fileNames[0];
                        RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        para.height = imageSize.b();
                        para.width = imageSize.a();
                        holder.avatarView.setLayoutParams(para);

                        imageLoader.a(thumbnailPath,
                                holder.avatarView, displayOptions);

                        String path = fileNames[1];
                        TextMatch.setTouchHighlight(holder.avatarView);
                        holder.avatarView
                                .setOnClickListener(new RefreshListener(this, path));
                    } else {
                        holder.contentView.setVisibility(View.VISIBLE);
                        holder.mediaLayout.setVisibility(View.GONE);
                        holder.contentView.setText(message.getMessageContent());
                    }
                } else {
                    holder.avatarView.setVisibility(View.VISIBLE);
                    holder.verticalImageView.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // Without a pipe, the size is parsed from the file name. A width of 0 leaves
                    // the view at wrap_content. maxImageSize is set as the maximum width and
                    // height either way.
                    com.b.a.b.a.f size = CommonUtils
                            .parseSizeFromFileName(imgPathRaw);
                    if (size.a() !=  0) {
                        para.width = size.a();
                        para.height = size.b();
                    }
                    holder.avatarView.setLayoutParams(para);
                    holder.avatarView.setMaxHeight(maxImageSize);
                    holder.avatarView.setMaxWidth(maxImageSize);
                    imageLoader.a(imgPathRaw, holder.avatarView,
                            displayOptions);
                    TextMatch.setTouchHighlight(holder.avatarView);
                    holder.avatarView
                            .setOnClickListener(new ImageClickListener(this, imgPathRaw, position));
                }
            } else {
                holder.contentView.setVisibility(View.VISIBLE);
                holder.mediaLayout.setVisibility(View.GONE);
                // Plain text goes through a static helper that takes the activity.
                // LinkMovementMethod then makes any link spans in the result respond to taps.
                holder.contentView.setText(com.handmark.pulltorefresh.library.d.a((Context) activity,
                        message.getMessageContent()));
                holder.contentView.setMovementMethod(LinkMovementMethod
                        .getInstance());
            }
        }

        // 设置日期
        if (messages.get(position).getCreateTime() != null) {
            Date createTime = messages.get(position).getCreateTime();
            // Formatted to the minute in the device's default time zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            format.setTimeZone(TimeZone.getDefault());
            holder.timeView.setText(format.format(createTime));
        }
        // 显示日期
        if (position - 1 < 0) {
            // The first row always shows its time. A later row hides it when its own time is
            // missing, shows it when only the previous time is missing, and otherwise follows
            // isTimeApart.
            holder.timeView.setVisibility(View.VISIBLE);
        } else if (messages.get(position).getCreateTime() == null
                || messages.get(position - 1).getCreateTime() == null) {
            holder.timeView.setVisibility(messages.get(position).getCreateTime() == null ? View.GONE : View.VISIBLE);
        } else {
            long currentTime = messages.get(position).getCreateTime()
                    .getTime();
            long preTime = messages.get(position - 1).getCreateTime()
                    .getTime();
            // Both times are passed as millisecond counts turned into strings.
            if (!DeviceInfo.isTimeApart(String.valueOf(currentTime), String.valueOf(preTime))) {
                holder.timeView.setVisibility(View.GONE);
            } else {
                holder.timeView.setVisibility(View.VISIBLE);
            }
        }

        // 使用长按头像添加@xx
        holder.userHeadLayout.headImage.setOnLongClickListener(new UserNameLongClickListener(this, message));
        return convertView;
    }

    /**
     * Only one listener is kept: a later call replaces it, and null turns red packet taps into
     * no-ops.
     */
    public void setListener(OnMessageActionListener listener) {
        this.listener = listener;
    }

    /**
     * Read by RedPacketClickListener at tap time, so setting it after rows are bound still takes
     * effect.
     */
    OnMessageActionListener listener;
    private ArrayList<ClubMessage> messages;
    /**
     * Used by AvatarClickListener and ImageClickListener as their context, and passed to a helper
     * by AvatarBitmapCallback.
     */
    Activity activity;
    private String currentUserId;
    private f_2 imageLoader = f_2.a();
    private d_2 displayOptions;
    /**
     * Target of the messages that UserNameLongClickListener posts on a long press.
     */
    Handler handler;
    private int maxImageSize;
    private com.b.a.b.a.f imageSize;
    private com.b.a.b.a.f avatarSize;

}
