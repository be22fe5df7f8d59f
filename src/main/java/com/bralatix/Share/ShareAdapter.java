/*
 * Binds a list of share records to list rows in two layouts: a text row with a picture grid (type
 * 0) and a single-attachment row with one preview image (type 1). getItemViewType picks the
 * layout. getView inflates or recycles a view holder, fills it, and attaches per-row listener
 * objects that call back into the adapter through its package-visible fields and methods. Each
 * record's like state drives its like button: 1 is liked, 2 is just liked (an animated "+1" label,
 * then the state becomes 1), and any other value is unliked. Like and unlike clicks end in
 * sendShareAction, which posts the request. showShareDialog fills the shared menu dialog.
 */
package com.bralatix.Share;

import com.loopj.android.http.RequestParams;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import com.b.a.b.d_2;
import com.b.a.b.e_2;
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
import com.bralatix.util.LoadingDialog;
import com.bralatix.util.LoginHelper;
import com.bralatix.util.MyGridView;
import com.bralatix.util.TextMatch;
import com.rocomo.R;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 分享列表的adapter
 */
public final class ShareAdapter extends BaseAdapter
{
    /**
     * One instance serves every load call in getView, and getImageLoader returns the same
     * instance.
     */
    private f_2            imageLoader = f_2.a();// 网络图片加载
    /**
     * Package-visible so the row listener classes can start activities and build dialogs from it.
     * It is also the context used to inflate rows and read resources.
     */
    Activity               activity;
    /**
     * Created once in the constructor. showShareDialog reuses it each time the menu is shown.
     */
    LoadingDialog          loadingDialog;
    ShareListFragment      clickCallback;
    String                 keyword;
    Handler                handler;
    // 图片内容设置
    private d_2 avatarOptions;                                                    // 展示图片的设置：图片的显示方式，缓存，图片大小
    /**
     * Built like avatarOptions, but from a color resource instead of the avatar drawable. It is
     * used only for the preview image in single-attachment rows.
     */
    private d_2 pictureOptions;
    /**
     * Read directly by every adapter method. Replacing it through setShareList does not refresh
     * the list view; rows change only after notifyDataSetChanged.
     */
    private ArrayList<ShareData> shareList;
    /**
     * Numeric part of a failed share's id. It starts at 0. getView shows the fail icon on the row
     * whose id, with "-0000" removed, parses to this value.
     */
    int                         failedArticleId;

    /**
     * Builds the menu dialog and both option sets up front, so getView only reuses them. The list
     * is kept by reference, so later changes to it show in the rows.
     */
    public ShareAdapter(Activity activity, ArrayList<ShareData> shareList, ShareListFragment clickCallback, Handler handler)
    {
        super();
        this.activity = activity;
        this.shareList = shareList;
        this.clickCallback = clickCallback;
        this.handler = handler;
        loadingDialog = new LoadingDialog(activity);
        // 头像图片设置
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Avatar options. The default avatar drawable goes to two setters, and RGB_565 is chosen
        // as the bitmap config, which stores no alpha and uses half the bytes of ARGB_8888.
        avatarOptions = new e_2().a(R.drawable.new_avatar).b(R.drawable.new_avatar).b().c().a(true).d(com.b.a.b.a.e.f).a(Bitmap.Config.RGB_565).a(o).a()
                .a(new com.b.a.b.c.d()).d();
        // 图片内容设置
        BitmapFactory.Options q = new BitmapFactory.Options();
        // Same chain as the avatar options, except that a gray color resource is passed to three
        // setters.
        pictureOptions = new e_2().a(R.color.qiangray).b(R.color.qiangray).c(R.color.qiangray).b().c().a(true).d(com.b.a.b.a.e.f).a(Bitmap.Config.RGB_565)
                .a(q).a().a(new com.b.a.b.c.d()).d();
    }

    public f_2 getImageLoader()
    {
        return imageLoader;
    }

    @Override
    public int getCount()
    {
        // Row count follows the held list. An empty list gives no rows, and a null list throws
        // here.
        return shareList.size();
    }

    @Override
    public int getViewTypeCount()
    {
        // Must equal the number of values getItemViewType returns (0 and 1). The list view keeps
        // one recycle pool per type, which is what lets getView cast getTag to the holder class of
        // the row's own type.
        return 2;
    }

    public void setShareList(ArrayList<ShareData> list)
    {
        this.shareList = list;
    }

    // 设置失败文章id
    public void setFailedArticleId(int id)
    {
        // Affects only rows bound after this call. Rows already on screen keep their fail icon
        // until getView runs for them again.
        this.failedArticleId = id;
    }

    public void setKeyword(String keyword)
    {
        this.keyword = keyword;
    }

    @Override
    public Object getItem(int position)
    {
        // An out-of-range position throws from the list.
        return shareList.get(position);
    }

    @Override
    public long getItemId(int arg0)
    {
        // Every row reports id 0, so row ids cannot tell items apart.
        return 0;
    }

    // 重用界面类型
    @Override
    public int getItemViewType(int position)
    {
        // 0 is the default. A null attachment list, or any attachment count other than one, gives
        // the text-and-grid layout.
        int type = 0;
        ShareData shareData = (ShareData) getItem(position);
        ArrayList<SharePicData> shareAttachmentList = shareData.getAttachmentList();
        if (shareAttachmentList != null)
        {
            if (1 == shareAttachmentList.size())
            {
                // With exactly one attachment, its file type decides. A match on the checked value
                // selects the single-attachment layout (1); anything else gives the grid layout
                // (0).
                if (shareAttachmentList.get(0).getFileType().equals("") || shareAttachmentList.get(0).getFileType().equals(""))
                {
                    type = 1;
                }
                else
                {
                    type = 0;
                }
            }
            return type;
        }
        else
        {
            return type;
        }
    }

    // ListView列表界面
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // The type decides both which layout to inflate and which holder class the tag is cast to.
        // Because of getViewTypeCount, a recycled view always comes from a row of the same type.
        int type = getItemViewType(position);
        // 文本界面
        ShareViewHolder holder = null;
        // 视频界面
        ShareSimpleViewHolder simpleHolder = null;
        // 变长界面类型
        if (convertView == null)
        {
            // First use of a row view: inflate the layout for this type, look up each child once,
            // and store them in a holder set as the view's tag, so later binds skip findViewById.
            switch (type)
            {
                // 文本界面
                case 0:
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
                    break;

                    // 视频界面
                case 1:
                    convertView = View.inflate(activity, R.layout.share_item_sp, null);
                    simpleHolder = new ShareSimpleViewHolder();
                    simpleHolder.avatarView = (ImageView) convertView.findViewById(R.id.head);
                    simpleHolder.crownView = (ImageView) convertView.findViewById(R.id.iv_crown);
                    simpleHolder.nameView = (TextView) convertView.findViewById(R.id.name);
                    simpleHolder.timeView = (TextView) convertView.findViewById(R.id.time);
                    simpleHolder.collapsibleText = (CollapsibleTextView) convertView.findViewById(R.id.collapsibletext);
                    simpleHolder.mainLayout = (RelativeLayout) convertView.findViewById(R.id.ly);
                    simpleHolder.likeIcon = (ImageView) convertView.findViewById(R.id.dianzan2);
                    simpleHolder.likeButton = (LinearLayout) convertView.findViewById(R.id.dianzan);
                    simpleHolder.forwardButton = (ImageButton) convertView.findViewById(R.id.zhuanfa);
                    simpleHolder.commentCountView = (TextView) convertView.findViewById(R.id.pinglunshu);
                    simpleHolder.likeCountView = (TextView) convertView.findViewById(R.id.dianzanshu);
                    simpleHolder.videoView = (ImageView) convertView.findViewById(R.id.video);
                    simpleHolder.failIcon = (ImageView) convertView.findViewById(R.id.sharefail);
                    simpleHolder.userTypeIcon = (ImageView) convertView.findViewById(R.id.userType);
                    simpleHolder.topIcon = (ImageView) convertView.findViewById(R.id.top);
                    convertView.setTag(simpleHolder);
                    break;
            }
        }
        else
        {
            // 文本界面
            switch (type)
            {
                case 0:
                    // Recycled view: the holder stored at inflation is reused. Its views still
                    // show the previous row's data until they are overwritten below.
                    holder = (ShareViewHolder) convertView.getTag();
                    break;

                // 视频界面
                case 1:
                    simpleHolder = (ShareSimpleViewHolder) convertView.getTag();
                    break;
            }
        }
        // 设置当前界面内容
        switch (type)
        {
            // Text-and-grid row. Every setting below is made in both directions (visible and gone,
            // liked and unliked color); otherwise a recycled holder would keep the last row's
            // state.
            case 0:
            {
                // 设置是否置顶
                if (1 == shareList.get(position).getIsHead())
                {
                    holder.topIcon.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.topIcon.setVisibility(View.GONE);
                }
                // 设置赞的字体颜色
                if (shareList.get(position).getIsLiked() == 1)
                {
                    holder.likeCountView.setTextColor(activity.getResources().getColor(R.color.appcolor));
                }
                else
                {
                    holder.likeCountView.setTextColor(activity.getResources().getColor(R.color.text_unlike));
                }
                com.handmark.pulltorefresh.library.d.a(shareList.get(position).getUserType(), holder.userTypeIcon);
                // 设置赞图标
                if (shareList.get(position).getIsLiked() == 1)
                {
                    // 赞功能
                    holder.likeIcon.setImageResource(R.drawable.dianzanhou);
                    // Liked (state 1): the button sends action 0, the unlike request, through
                    // ShareMenuClickListener.
                    holder.likeButton.setOnClickListener(new ShareMenuClickListener(this, shareList.get(position)));
                    // 取消赞
                }
                else if (shareList.get(position).getIsLiked() == 2)
                {
                    // +1
                    TextView tv = new TextView(activity);
                    // Just liked (state 2): a temporary "+1" label is added at the bottom of the
                    // row and animated, then the row switches to the liked look.
                    tv.setText("+1");
                    tv.setId(123456);
                    tv.setTextSize(18);
                    tv.setTextColor(activity.getResources().getColor(R.color.praise_text));
                    tv.setPadding(0, 0, 0, com.handmark.pulltorefresh.library.d.b(activity, 20));
                    // 设置属性
                    RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    rp.leftMargin = com.handmark.pulltorefresh.library.d.b_3 / 2;
                    // The label is added to the row's main layout on each bind that sees state 2.
                    // The state reset below limits that to one bind per like.
                    holder.mainLayout.addView(tv, rp);
                    // 加载动画
                    tv.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.praise_anim));
                    // 改变界面状态
                    holder.likeIcon.setImageResource(R.drawable.dianzanhou);
                    holder.likeCountView.setTextColor(activity.getResources().getColor(R.color.appcolor));
                    holder.likeButton.setOnClickListener(new UnlikeClickListener(this, shareList.get(position)));
                    // Resetting the state to 1 keeps the next bind of this record in the liked
                    // branch, so the animation plays once.
                    shareList.get(position).setIsLiked(1);
                    // A new Handler here uses the looper of the thread running getView. It passes
                    // the label to HideViewRunnable after 1000 ms.
                    new Handler().postDelayed(new HideViewRunnable(tv), 1000);
                }
                else
                {
                    holder.likeIcon.setImageResource(R.drawable.dianzan);
                    // Any other state counts as not liked, and the click sends the like request.
                    holder.likeButton.setOnClickListener(new LikeClickListener(this, shareList.get(position)));
                }
                // 设置用户名称
                holder.nameView.setText(shareList.get(position).getUserName());
                // 设置标题内容
                if (shareList.get(position).getShareContent().equals(""))
                {
                    // Empty content: the text is set to that empty content and the view is hidden,
                    // so a recycled row shows no leftover text.
                    holder.collapsibleText.contentView.setText(shareList.get(position).getShareContent());
                    holder.collapsibleText.setVisibility(View.GONE);
                }
                else
                {
                    // Non-empty content goes through a helper before display. LinkMovementMethod
                    // makes links in the result clickable, and the long-click listener offers
                    // copying.
                    holder.collapsibleText.setContent(com.handmark.pulltorefresh.library.d.a((Context) activity, shareList.get(position).getShareContent()));
                    holder.collapsibleText.contentView.setMovementMethod(LinkMovementMethod.getInstance());
                    holder.collapsibleText.setVisibility(View.VISIBLE);
                    TextMatch.setTouchHighlight(holder.collapsibleText.contentView);
                    // 长按标题拷贝文字
                    holder.collapsibleText.contentView.setOnLongClickListener(new CopyContentLongClickListener(this, shareList.get(position)));
                }
                // 设置当前时间
                holder.timeView.setText(shareList.get(position).getCreateTime());
                // 设置评论次数
                holder.commentCountView.setText("(" + shareList.get(position).getCommentCount() + ")");
                // 设置点赞次数
                holder.likeCountView.setText("(" + shareList.get(position).getLikeCount() + ")");
                // 通过url请求图片
                String imagePath = shareList.get(position).getAvatar();
                // The avatar URL is stored as the view's tag, and the default avatar is set first,
                // so a recycled row does not show the previous user's avatar while the new one
                // loads.
                holder.avatarView.setTag(shareList.get(position).getAvatar());
                holder.avatarView.setImageResource(R.drawable.new_avatar);
                // 图片不为空时，加载用户头像
                if (imagePath != null && !imagePath.equals(""))
                {
                    // The request is built with a fixed target size, and AvatarLoadCallback
                    // receives the URL and the view. Any exception while starting the load falls
                    // back to the same fixed drawable URI used for an empty path.
                    try
                    {
                        // 头像加载大小固定为80*80
                        com.b.a.b.a.f imageSize = new com.b.a.b.a.f(80, 80);
                        // 设置图片加载的宽高
                        com.b.a.b.e.c imageViewAware = new com.b.a.b.e.c(imageSize, com.b.a.b.a.i.b);
                        // 异步加载图片
                        ImageView imageView = holder.avatarView;
                        imageLoader.a(imagePath, imageViewAware, avatarOptions, new AvatarLoadCallback(this, imagePath, imageView));
                    }
                    catch (Exception e)
                    {
                        // 加载用户默认头像
                        imageLoader.a("drawable://2130838184", holder.avatarView, avatarOptions);
                    }
                }
                // 图片地址为空时，加载用户默认头像
                else
                {
                    // Null or empty avatar path: load the fixed drawable URI instead of a network
                    // address.
                    imageLoader.a("drawable://2130838184", holder.avatarView, avatarOptions);
                }
                // urls and pictures are filled in the same loop, so index i in the grid adapter
                // and in urls refers to the same attachment. The item-click listener depends on
                // that match.
                ArrayList<String> urls = new ArrayList<String>();
                // 盛放只有图片的集合
                ArrayList<SharePicData> pictures;
                // 设置图片gridview
                if (shareList.get(position).getAttachmentList() != null)
                {
                    pictures = new ArrayList<SharePicData>();
                    for (SharePicData shareAttachment : shareList.get(position).getAttachmentList())
                    {
                        // Attachments with a zero thumbnail width or height are skipped. For
                        // example, three attachments with one 0x0 entry give a two-picture grid
                        // with three columns.
                        if (0 != shareAttachment.getThumbWidth() && 0 != shareAttachment.getThumbHeight())
                        {
                            urls.add(shareAttachment.getFileUrl());
                            pictures.add(shareAttachment);
                        }
                    }
                    // If every attachment was skipped, or the list is empty, the grid is hidden.
                    if (urls.size() == 0)
                    {
                        holder.pictureGrid.setVisibility(View.GONE);
                    }
                    else
                    {
                        holder.pictureGrid.setVisibility(View.VISIBLE);
                        // 一张图片
                        if (urls.size() == 1)
                        {
                            // One picture: a single column with no padding.
                            holder.pictureGrid.setNumColumns(1);
                            holder.pictureGrid.setPadding(0, 0, 0, 0);
                        }
                        // 四张图片，特殊对待
                        else if (urls.size() == 4)
                        {
                            // Four pictures: two columns give a 2 by 2 layout, and the right
                            // padding narrows the grid area. Counts of 2, 3 and 5 or more use
                            // three columns.
                            holder.pictureGrid.setNumColumns(2);
                            holder.pictureGrid.setColumnWidth(com.handmark.pulltorefresh.library.d.c);
                            holder.pictureGrid.setPadding(0, 0, com.handmark.pulltorefresh.library.d.b(activity, 75), 0);
                        }
                        // 其他数量
                        else
                        {
                            holder.pictureGrid.setNumColumns(3);
                            holder.pictureGrid.setColumnWidth(com.handmark.pulltorefresh.library.d.c);
                            holder.pictureGrid.setPadding(0, 0, 0, 0);
                        }
                    }
                    // 获取图片集合
                    if (holder.pictureAdapter == null)
                    {
                        // The picture adapter lives in the holder and is created on the first
                        // bind. Later binds hand it this row's list.
                        holder.pictureAdapter = new SharePicAdapter(activity, pictures);
                    }
                    else
                    {
                        if (holder.pictureAdapter.getPictures() == null || holder.pictureAdapter.getPictures().size() == 0)
                        {
                            holder.pictureAdapter.setPictures(pictures);
                        }
                        else
                        {
                            // pictures is a new list on every bind, so this reference test always
                            // differs and the adapter receives the current row's pictures.
                            if (holder.pictureAdapter.getPictures() != pictures)
                            {
                                holder.pictureAdapter.setPictures(pictures);
                            }
                        }
                    }
                    // Setting the adapter and notifying it on every bind makes the grid redraw
                    // with this row's pictures.
                    holder.pictureGrid.setAdapter(holder.pictureAdapter);
                    holder.pictureAdapter.notifyDataSetChanged();
                    // Item clicks get the URL list in grid order. TouchForwardListener receives
                    // the main layout, which holds the row-click listener set below.
                    holder.pictureGrid.setOnItemClickListener(new ShareMenuItemClickListener(this, urls));
                    holder.pictureGrid.setTouchForwardListener(new TouchForwardListener(holder.mainLayout));
                }
                else
                {
                    // No attachment list at all: the grid is hidden.
                    holder.pictureGrid.setVisibility(View.GONE);
                }
                String shareArticleId = shareList.get(position).getShareArticleId();
                try
                {
                    // Marked ids carry "-0000"; removing the marker and parsing the rest must
                    // equal failedArticleId (for example, "57-0000" gives 57). A non-numeric
                    // remainder or a null id throws and is swallowed, so the fail icon keeps the
                    // recycled view's visibility.
                    if (shareArticleId.contains("-0000") && Integer.parseInt(shareArticleId.replace("-0000", "")) == failedArticleId)
                    {
                        holder.failIcon.setVisibility(View.VISIBLE);
                    }
                    else
                        holder.failIcon.setVisibility(View.GONE);
                }
                catch (Exception e)
                {
                }
                // 设置主布局监听：打开评论列表
                holder.mainLayout.setOnClickListener(new CommentListTypeOneClickListener(this, shareArticleId, shareList.get(position), position));
                // 设置转发按钮
                holder.forwardButton.setOnClickListener(new ShareFailClickListener(shareList.get(position)));
                // 设置头像点击事件
                holder.avatarView.setOnClickListener(new AlbumOpenClickListener2(this, shareList.get(position)));
                // 设置名称颜色
                holder.nameView.setTextColor(com.handmark.pulltorefresh.library.d.o(shareList.get(position).getUserNameColor()));
                // 设置皇冠显示隐藏
                holder.crownView.setVisibility(shareList.get(position).getIsCrown() == 0 ? View.GONE : View.VISIBLE);
                break;
            }

            // 视频显示
            case 1:
            {
                // 设置名称颜色
                simpleHolder.nameView.setTextColor(com.handmark.pulltorefresh.library.d.o(shareList.get(position).getUserNameColor()));
                // 设置皇冠显示隐藏
                simpleHolder.crownView.setVisibility(shareList.get(position).getIsCrown() == 0 ? View.GONE : View.VISIBLE);
                // 设置是否置顶
                if (1 == shareList.get(position).getIsHead())
                {
                    simpleHolder.topIcon.setVisibility(View.VISIBLE);
                }
                else
                {
                    simpleHolder.topIcon.setVisibility(View.GONE);
                }
                // 设置赞的字体颜色
                if (shareList.get(position).getIsLiked() == 1)
                {
                    simpleHolder.likeCountView.setTextColor(activity.getResources().getColor(R.color.appcolor));
                }
                else
                {
                    simpleHolder.likeCountView.setTextColor(activity.getResources().getColor(R.color.text_unlike));
                }
                // Single-attachment row. The like flow mirrors the text row but uses its own
                // listener classes and label id.
                com.handmark.pulltorefresh.library.d.a(shareList.get(position).getUserType(), simpleHolder.userTypeIcon);
                // 设置赞图标
                if (shareList.get(position).getIsLiked() == 1)
                {
                    // 赞功能
                    simpleHolder.likeIcon.setImageResource(R.drawable.dianzanhou);
                    // Liked (state 1): ShareReportClickListener sends action 0, the unlike
                    // request.
                    simpleHolder.likeButton.setOnClickListener(new ShareReportClickListener(this, shareList.get(position)));
                    // 取消赞
                }
                else if (shareList.get(position).getIsLiked() == 2)
                {
                    // +1
                    TextView tv = new TextView(activity);
                    // Just liked (state 2): the same "+1" label as the text row, removed through
                    // HidePraiseRunnable after 1000 ms.
                    tv.setText("+1");
                    tv.setId(654321);
                    tv.setTextSize(18);
                    tv.setTextColor(activity.getResources().getColor(R.color.praise_text));
                    tv.setPadding(0, 0, 0, com.handmark.pulltorefresh.library.d.b(activity, 20));
                    // 设置属性
                    RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    rp.leftMargin = com.handmark.pulltorefresh.library.d.b_3 / 2;
                    simpleHolder.mainLayout.addView(tv, rp);
                    // 加载动画
                    tv.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.praise_anim));
                    // 改变界面状态
                    simpleHolder.likeIcon.setImageResource(R.drawable.dianzanhou);
                    simpleHolder.likeCountView.setTextColor(activity.getResources().getColor(R.color.appcolor));
                    // Setting state 1 keeps later binds of this record out of this branch, so the
                    // label appears once per like.
                    shareList.get(position).setIsLiked(1);
                    new Handler().postDelayed(new HidePraiseRunnable(tv), 1000);
                    // After the animation, the button sends action 0 through
                    // ShareRepostClickListener, the same request as the liked branch.
                    simpleHolder.likeButton.setOnClickListener(new ShareRepostClickListener(this, shareList.get(position)));
                }
                else
                {
                    simpleHolder.likeIcon.setImageResource(R.drawable.dianzan);
                    // Not liked: ShareLikeClickListener2 sends action 1, the like request.
                    simpleHolder.likeButton.setOnClickListener(new ShareLikeClickListener2(this, shareList.get(position)));
                }
                // 设置用户名称
                simpleHolder.nameView.setText(shareList.get(position).getUserName());
                // 设置标题内容
                if (shareList.get(position).getShareContent().equals(""))
                {
                    // The text is cleared before hiding, so the view holds no previous row's text.
                    simpleHolder.collapsibleText.contentView.setText("");
                    simpleHolder.collapsibleText.setVisibility(View.GONE);
                }
                else
                {
                    simpleHolder.collapsibleText.setContent(com.handmark.pulltorefresh.library.d.a((Context) activity, shareList.get(position).getShareContent()));
                    simpleHolder.collapsibleText.contentView.setMovementMethod(LinkMovementMethod.getInstance());
                    simpleHolder.collapsibleText.setVisibility(View.VISIBLE);
                    TextMatch.setTouchHighlight(simpleHolder.collapsibleText.contentView);
                    // 长按标题拷贝文字
                    simpleHolder.collapsibleText.contentView.setOnLongClickListener(new ShareCopyLongClickListener(this, shareList.get(position)));
                }
                // 设置当前时间
                simpleHolder.timeView.setText(shareList.get(position).getCreateTime());
                // 设置评论次数
                simpleHolder.commentCountView.setText("(" + shareList.get(position).getCommentCount() + ")");
                // 设置点赞次数
                simpleHolder.likeCountView.setText("(" + shareList.get(position).getLikeCount() + ")");
                // 通过url请求图片
                String imagePath = shareList.get(position).getAvatar();
                simpleHolder.avatarView.setTag(shareList.get(position).getAvatar());
                simpleHolder.avatarView.setImageResource(R.drawable.new_avatar);
                // 图片不为空时，加载用户头像
                if (imagePath != null && !imagePath.equals(""))
                {
                    try
                    {
                        // 头像加载大小固定为80*80
                        com.b.a.b.a.f imageSize = new com.b.a.b.a.f(80, 80);
                        // 设置图片加载的宽高
                        com.b.a.b.e.c imageViewAware = new com.b.a.b.e.c(imageSize, com.b.a.b.a.i.b);
                        // 异步加载图片
                        ImageView imageView = simpleHolder.avatarView;
                        // Same avatar load as the text row, but the result goes to
                        // ImageViewLoadCallback, which receives the URL and the view.
                        imageLoader.a(imagePath, imageViewAware, avatarOptions, new ImageViewLoadCallback(imagePath, imageView));
                    }
                    catch (Exception e)
                    {
                        // 加载用户默认头像
                        imageLoader.a("drawable://2130838184", simpleHolder.avatarView, avatarOptions);
                    }
                }
                // 图片地址为空时，加载用户默认头像
                else
                {
                    imageLoader.a("drawable://2130838184", simpleHolder.avatarView, avatarOptions);
                }
                // 设置转发失败图标
                String shareArticleId = shareList.get(position).getShareArticleId();
                try
                {
                    // Same failed-id test as the text row: "12-0000" with failedArticleId 12 shows
                    // the fail icon.
                    if (shareArticleId.contains("-0000") && Integer.parseInt(shareArticleId.replace("-0000", "")) == failedArticleId)
                    {
                        simpleHolder.failIcon.setVisibility(View.VISIBLE);
                    }
                    else
                        simpleHolder.failIcon.setVisibility(View.GONE);
                }
                catch (Exception e)
                {
                }
                // 设置主布局监听：打开评论列表
                simpleHolder.mainLayout.setOnClickListener(new CommentListTypeTwoClickListener(this, shareArticleId, shareList.get(position), position));
                // 设置头像点击监听事件
                simpleHolder.avatarView.setOnClickListener(new AlbumOpenClickListener(this, shareList.get(position)));
                // 图片与视频
                if (shareList.get(position).getAttachmentList() != null)
                {
                    // getItemViewType returns 1 only for a list of exactly one attachment, so
                    // index 0 exists when this row type is bound.
                    SharePicData shareAttachment = shareList.get(position).getAttachmentList().get(0);
                    // The file URL and thumbnail path are kept in the holder. The thumbnail is
                    // loaded into the preview view, and the file URL goes to the click listener.
                    simpleHolder.fileUrl = shareAttachment.getFileUrl();
                    simpleHolder.thumbImage = shareAttachment.getThumbImage();
                    // An empty thumbnail path skips the load, and load exceptions are ignored.
                    if (!simpleHolder.thumbImage.equals(""))
                    {
                        try
                        {
                            imageLoader.a(simpleHolder.thumbImage, simpleHolder.videoView, pictureOptions);
                        }
                        catch (Exception e)
                        {
                        }
                    }
                    // Tapping the preview hands the attachment's file URL to
                    // SharePicClickListener.
                    simpleHolder.videoView.setOnClickListener(new SharePicClickListener(this, simpleHolder.fileUrl));
                }
                // 设置转发按钮
                simpleHolder.forwardButton.setOnClickListener(new UploadingShareClickListener(shareList.get(position)));
                break;
            }
        }
        // The same view, now bound, is returned whether it was inflated or recycled.
        return convertView;
    }

    // 打开图片浏览界面
    void openImageBrowser(int index, String[] urls)
    {
        // Starts the pager screen with the URL array and the start index as the extras image_urls
        // and image_index.
        Intent intent = new Intent(activity, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", index);
        activity.startActivity(intent);
    }

    // 喜欢和不喜欢的点击事件，点击一下
    public synchronized void sendShareAction(String articleId, final ShareData shareData, final int action)
    {
        // 首先判断失败的item是否点击
        if (!shareData.getShareArticleId().contains("-0000"))
        {
            // 判断是否登录
            if (!AppConfig.isGuest)
            {
                // 真正的网络获取
                if (AppConfig.userToken != null)
                {
                    // Reached only for ids without the "-0000" marker, for a non-guest user with a
                    // token. synchronized serializes calls on this adapter instance.
                    new DeviceInfo();
                    RequestParams params = new RequestParams();
                    // The data parameter holds only the article id, as a JSON string. Every shown
                    // listener passes the id read from the same record it passes as shareData.
                    JSONObject json = new JSONObject();
                    try
                    {
                        // 获取网络json
                        json.put("shareArticleId", articleId);
                        // 加密后发送
                        params.put("data", json.toString());
                        // The token parameter is the encrypted concatenation of the user token and
                        // the device id. Only this parameter goes through CryptoUtil.
                        params.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
                        String likeUrl = "";
                        // Action 1 selects the like endpoint; any other value selects the unlike
                        // endpoint. ShareLikeClickListener2 passes 1, and the shown unlike
                        // listeners pass 0.
                        if (action == 1)
                        {
                            // 点赞
                            likeUrl = ApiUrls.LIKE_SHARE_URL;
                        }
                        else
                        {
                            // 取消点赞
                            likeUrl = ApiUrls.UNLIKE_SHARE_URL;
                        }
                        // LikeResponseCallback receives the action and the record along with the
                        // response.
                        HttpClient.post(activity, likeUrl, params, new LikeResponseCallback(this, action, shareData));
                    }
                    catch (Exception e)
                    {
                        // A failure while building the request is only printed: no request is sent
                        // and nothing is shown to the user.
                        e.printStackTrace();
                    }
                }
                else
                {
                    // Non-guest but without a token: show the src_datalose message instead of
                    // sending.
                    Toast.makeText(activity, activity.getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
                }
            }
            else
            {
                // 当前没有登录
                LoginHelper.getInstance().showLogin(activity);
            }
        }
    }

    // 展示分享菜单
    public void showShareDialog(String choseType, int position)
    {
        // 显示菜单
        loadingDialog.show();
        // Width is the full width of the activity's default display; height wraps the content.
        loadingDialog.getWindow().setLayout(activity.getWindowManager().getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        // The title shows the caller's choseType text. The delete listener gets the row position,
        // while the cancel and report listeners get only the adapter.
        loadingDialog.titleView.setText(choseType);
        loadingDialog.deleteButton.setOnClickListener(new DeleteShareMenuClickListener(this, position));
        // 设置dialog监听事件
        loadingDialog.cancelButton.setOnClickListener(new DismissMenuClickListener(this));
        loadingDialog.reportButton.setOnClickListener(new ReportShareMenuClickListener(this));
    }
}
