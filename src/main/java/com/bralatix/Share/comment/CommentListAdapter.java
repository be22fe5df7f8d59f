/*
 * Fills a list whose position 0 is a share article's header and whose other positions are either
 * comment rows or like rows, depending on listMode. getItemViewType picks one of six layouts: four
 * headers, chosen by pageType (picture grid or single thumbnail) and by whether the current user
 * in AppConfig wrote the article, plus one comment layout and one like layout. getView inflates or
 * reuses a holder for that type and then binds it. Headers read everything from the shared
 * shareInfo Bundle, while rows read from the comments or likes list; the setters only swap these
 * references. The three request methods post a JSON "data" field plus an encrypted token through
 * HttpClient and hand the reply to callback objects that hold this adapter.
 */
package com.bralatix.Share.comment;

import com.loopj.android.http.RequestParams;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.bralatix.Share.SharePicAdapter;
import com.bralatix.Share.picRead.ImagePagerActivity;
import com.bralatix.javaBean.Share.CommentData;
import com.bralatix.javaBean.Share.LikeData;
import com.bralatix.javaBean.Share.SharePicData;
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

/**
 * 文章评论列表适配器
 */
public final class CommentListAdapter extends BaseAdapter {
    /**
     * 项目上下文对象
     */
    Activity activity;

    /**
     * 装载网络图片对象
     */
    private f_2 imageLoader = f_2.a();

    CommentActionListener commentActionListener;

    TextView headerView;

    TextView footerView;

    /**
     * 评论button是否显示
     */
    private boolean commentButtonsVisible = false;

    /**
     * 点赞button是否显示
     */
    private boolean likeButtonsVisible = false;

    /**
     * 显示评论数据
     */
    private static final int COMMENT_LIST_MODE = 1;

    /**
     * 页面类型为此值时头部使用图片九宫格样式
     */
    private static final int PERSONAL_PAGE = 1;

    /**
     * 分享数据
     */
    Bundle shareInfo;

    /**
     * Stored from the constructor; the "+1" animation branches in getView create their own local
     * Handler of the same name rather than using this field.
     */
    Handler handler;

    /**
     * 显示样式：评论列表，点赞列表
     */
    private int listMode;

    /**
     * 文章id
     */
    String articleId;

    /**
     * 分享用户id
     */
    String shareUserId;

    /**
     * 头像显示配置
     */
    private d_2 avatarOptions;

    /**
     * 图片显示配置
     */
    private d_2 picOptions;

    /**
     * 评论列表数据
     */
    ArrayList<CommentData> comments;

    /**
     * 点赞列表数据
     */
    ArrayList<LikeData> likes;

    /**
     * 页面类型
     */
    private int pageType;

    // 文章头部视图(视频样式)
    static final int CONTENT_HEAD_MODE = 0;
    // 文章头部视图(图片九宫格样式)
    static final int LIST_HEAD_MODE = 1;
    // 评论列表样式
    static final int COMMENTS_MODE = 2;
    // 点赞列表样式
    static final int LIKES_MODE = 3;
    // 自己的文章头部视图(视频样式)
    static final int MY_CONTENT_HEAD_MODE = 4;
    // 自己的文章头部视图(图片九宫格样式)
    static final int MY_LIST_HEAD_MODE = 5;

    /**
     * Keeps references to the caller's lists and Bundle, not copies, so later changes on either
     * side, including the isLiked write-back done in getView, are seen by both. The adapter starts
     * in comment mode. Each of the two option objects is built from its own new
     * BitmapFactory.Options. Both request RGB_565, which stores two bytes per pixel instead of the
     * four used by ARGB_8888.
     */
    public CommentListAdapter(Activity activity, ArrayList<CommentData> cultureCurrentJingXuanPosts, String id,
                              String shareUserId, int pageType, Bundle expShareInfo, Handler handler, ArrayList<LikeData> cultureIndexPostWaimaLikes) {
        this.activity = activity;
        this.articleId = id;
        this.comments = cultureCurrentJingXuanPosts;
        this.shareUserId = shareUserId;
        this.pageType = pageType;
        this.shareInfo = expShareInfo;
        this.handler = handler;
        this.listMode = COMMENT_LIST_MODE;
        this.likes = cultureIndexPostWaimaLikes;
        // avatarOptions is built from the new_avatar drawable, which is passed to the builder
        // twice, and is used for every head image in both headers and rows.
        BitmapFactory.Options options = new BitmapFactory.Options();
        //设置头像显示配置
        avatarOptions = new com.b.a.b.e_2().a(R.drawable.new_avatar)
                .b(R.drawable.new_avatar).b().c()
                .a(true).d(com.b.a.b.a.e.f).a(Bitmap.Config.RGB_565).a(options).a()
                .a(new com.b.a.b.c.d()).d();
        // picOptions passes the qiangray colour resource instead of a drawable, and is used only
        // for the attachment thumbnail in the two thumbnail-style headers.
        BitmapFactory.Options option = new BitmapFactory.Options();
        //设置分享文章图片显示配置
        picOptions = new com.b.a.b.e_2()
                .b(R.color.qiangray).c(R.color.qiangray).b().c()
                .a(true).d(com.b.a.b.a.e.f).a(Bitmap.Config.RGB_565).a(option).a()
                .a(new com.b.a.b.c.d()).d();

    }

    /**
     * 功能：打开图片浏览页<br>
     * 参数：图片下标，图片地址<br>
     */
    void showImagePager(int index, String[] urls) {
        // Hands the whole URL array and the starting index to ImagePagerActivity as extras under
        // "image_urls" and "image_index". For example, index 2 with a five-URL array asks for the
        // third picture, so the index should lie inside the array.
        Intent intent = new Intent(activity, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", index);
        activity.startActivity(intent);
    }

    /**
     * 功能：设置显示状态<br>
     * 参数：显示状态<br>
     */
    public final void setListMode(int listMode) {
        // Any value other than COMMENT_LIST_MODE (1) puts the adapter in like mode. getCount,
        // getItem, the row type, the header colours and which button flag applies all switch on
        // this value. It is only a field write: the list shows the change after the owner calls
        // notifyDataSetChanged.
        this.listMode = listMode;
    }

    /**
     * 功能：设置评论按钮是否显示<br>
     * 参数：显示状态<br>
     */
    public final void setCommentButtonsVisible(boolean commentButtonsVisible) {
        // Checked only while listMode is COMMENT_LIST_MODE, when any header binds its reLayout.
        // The new value shows at the next header bind.
        this.commentButtonsVisible = commentButtonsVisible;
    }

    /**
     * 功能：设置点赞按钮是否显示<br>
     * 参数：显示状态<br>
     */
    public final void setLikeButtonsVisible(boolean likeButtonsVisible) {
        // Checked only in like mode, in the same header reLayout step as the comment flag, and
        // likewise seen only at the next bind.
        this.likeButtonsVisible = likeButtonsVisible;
    }

    @Override
    public final int getCount() {
        // Counts only the active list. The header takes position 0 of that same range, so an empty
        // list yields no rows at all, not even the header, and a three-item list yields positions
        // 0 to 2.
        return (COMMENT_LIST_MODE == listMode) ? comments.size() : likes.size();
    }

    /**
     * 功能：设置评论列表<br>
     * 参数：评论列表<br>
     */
    public final void setComments(ArrayList<CommentData> comments) {
        // Swaps the reference without notifying the list. The owner must call notifyDataSetChanged
        // so that getCount and the comment rows use the new list.
        this.comments = comments;
    }

    /**
     * 功能：设置点赞列表<br>
     * 参数：点赞列表<br>
     */
    public final void setLikes(ArrayList<LikeData> likes) {
        // Same contract as setComments, for the list read in like mode.
        this.likes = likes;
    }

    /**
     * 功能：设置文章数据<br>
     * 参数：文章数据<br>
     */
    public final void setShareInfo(Bundle shareInfo) {
        // Replaces the Bundle that getItemViewType checks for the author match and that every
        // header layout reads: userName, userId, avatar, createTime, shareContent, commentnum,
        // likenum, isLiked, isCrown, userType, userNameColor and attachmentList.
        this.shareInfo = shareInfo;
    }

    @Override
    public final Object getItem(int position) {
        // Indexes the active list directly with the same position the list uses, so position 0
        // maps to the list's first element even though that row is drawn as the header.
        return COMMENT_LIST_MODE == listMode ? comments.get(position) : likes.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    /**
     * Position 0 gets one of the four header types whatever listMode is, and every other position
     * gets the row type of the active list. The values run from 0 to 5 and match getViewTypeCount,
     * which the list needs in order to recycle rows by type.
     */
    @Override
    public final int getItemViewType(int position) {
        int type = CONTENT_HEAD_MODE;
        if (position == 0) {
            // 文章头部，当前用户是文章作者时使用自己的头部样式
            if (PERSONAL_PAGE == pageType) {
                // The user counts as the author when AppConfig.userName equals the Bundle's
                // userName ignoring case, or when AppConfig.userData has a non-null id equal to
                // the Bundle's userId. For example, "amy" against "Amy" matches before the id is
                // checked. The Bundle must hold a userName, and AppConfig.userName must be set for
                // the first test to run.
                if (AppConfig.userName.equalsIgnoreCase(shareInfo.getString("userName")) ||
                        (AppConfig.userData != null && AppConfig.userData.getUserId() != null && AppConfig.userData.getUserId().equals(shareInfo.getString("userId")))) {
                    type = MY_LIST_HEAD_MODE;
                } else {
                    type = LIST_HEAD_MODE;
                }
            } else {
                // Same author test as in the grid branch; the result only decides between the
                // author's thumbnail header and the ordinary one.
                if (AppConfig.userName.equalsIgnoreCase(shareInfo.getString("userName")) ||
                        (AppConfig.userData != null && AppConfig.userData.getUserId() != null && AppConfig.userData.getUserId().equals(shareInfo.getString("userId")))) {
                    type = MY_CONTENT_HEAD_MODE;
                } else {
                    type = CONTENT_HEAD_MODE;
                }
            }
        } else {
            // COMMENTS_MODE is 2 and LIKES_MODE is 3. Note that COMMENT_LIST_MODE and
            // LIST_HEAD_MODE share the value 1 but belong to different settings: list mode versus
            // row type.
            type = COMMENT_LIST_MODE == listMode ? COMMENTS_MODE : LIKES_MODE;
        }
        return type;
    }

    @Override
    public final int getViewTypeCount() {
        // Must stay at six, because getItemViewType returns 0 to 5 and each returned type has to
        // be below this count. The list only passes back a convertView that was made for the same
        // type.
        return 6;
    }

    /**
     * Resources.getColor(int) without a theme is deprecated, and this method calls it for every
     * colour it sets. The method first creates a new row (when convertView is null) or takes the
     * holder from a recycled row, and then binds the data for its type.
     */
    @SuppressWarnings("deprecation")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The type is computed once and drives all three switches: creating the row, reusing it,
        // and binding it.
        int type = getItemViewType(position);
        // After the first two switches, only the holder that matches type is non-null. The binding
        // switch dereferences only that holder, so a case that left it null would throw there.
        HeaderViewHolder holder = null;
        ArticleCommentViewHolder commentHolder = null;
        AlbumHeaderViewHolder albumHolder = null;
        ListHeaderViewHolder listHeaderHolder = null;
        MyAlbumHeaderViewHolder myAlbumHeaderViewHolder = null;
        // For a new row, inflate the layout for the type, look up each child once and store the
        // holder as the view's tag, so later binds of a recycled row skip findViewById.
        if (convertView == null) {
            switch (type) {
                // 文章头部(视频样式)
                case CONTENT_HEAD_MODE:
                    // The thumbnail header layout. It is the only non-author header with a
                    // videoIcon, and it has no grid.
                    convertView = View.inflate(activity, R.layout.head_fragment_list_sp, null);
                    holder = new HeaderViewHolder();
                    holder.commentCount = (TextView) convertView.findViewById(R.id.pinglunshu);
                    holder.crownIcon = (ImageView) convertView.findViewById(R.id.iv_crown);
                    holder.likeCount = (TextView) convertView.findViewById(R.id.dianzanshu);
                    holder.background = (LinearLayout) convertView.findViewById(R.id.bg);
                    holder.likeButton = (ImageButton) convertView.findViewById(R.id.dianzan);
                    holder.shareButton = (ImageButton) convertView.findViewById(R.id.zhuanfa);
                    holder.videoIcon = (ImageView) convertView.findViewById(R.id.video);
                    holder.content = (TextView) convertView.findViewById(R.id.content);
                    holder.name = (TextView) convertView.findViewById(R.id.name);
                    holder.reLayout = (RelativeLayout) convertView.findViewById(R.id.re);
                    holder.time = (TextView) convertView.findViewById(R.id.time);
                    holder.head = (RectangleImageView) convertView.findViewById(R.id.head);
                    holder.container = (RelativeLayout) convertView.findViewById(R.id.ly);
                    holder.userType = (ImageView) convertView.findViewById(R.id.userType);
                    convertView.setTag(holder);
                    break;
                // 文章头部视图(图片九宫格样式)
                case LIST_HEAD_MODE:
                    // The grid header layout. It has a MyGridView in place of the thumbnail view,
                    // and its pictureAdapter is created lazily while binding.
                    convertView = View.inflate(activity, R.layout.head_fragment_list, null);
                    listHeaderHolder = new ListHeaderViewHolder();
                    listHeaderHolder.commentCount = (TextView) convertView.findViewById(R.id.pinglunshu);
                    listHeaderHolder.crownIcon = (ImageView) convertView.findViewById(R.id.iv_crown);
                    listHeaderHolder.likeCount = (TextView) convertView.findViewById(R.id.dianzanshu);
                    listHeaderHolder.background = (LinearLayout) convertView.findViewById(R.id.bg);
                    listHeaderHolder.likeButton = (ImageButton) convertView.findViewById(R.id.dianzan);
                    listHeaderHolder.shareButton = (ImageButton) convertView.findViewById(R.id.zhuanfa);
                    listHeaderHolder.content = (TextView) convertView.findViewById(R.id.content);
                    listHeaderHolder.name = (TextView) convertView.findViewById(R.id.name);
                    listHeaderHolder.reLayout = (RelativeLayout) convertView.findViewById(R.id.re);
                    listHeaderHolder.time = (TextView) convertView.findViewById(R.id.time);
                    listHeaderHolder.gridView = (MyGridView) convertView.findViewById(R.id.gv);
                    listHeaderHolder.head = (RectangleImageView) convertView.findViewById(R.id.head);
                    listHeaderHolder.container = (RelativeLayout) convertView.findViewById(R.id.ly);
                    listHeaderHolder.userType = (ImageView) convertView.findViewById(R.id.userType);
                    convertView.setTag(listHeaderHolder);
                    break;
                // 评论列表样式
                case COMMENTS_MODE:
                    // The comment row holder fills name, time, crown, content, head, container and
                    // userType, and binding uses all of them.
                    convertView = View.inflate(activity, R.layout.pinglun_item, null);
                    commentHolder = new ArticleCommentViewHolder();
                    commentHolder.name = (TextView) convertView.findViewById(R.id.name);
                    commentHolder.time = (TextView) convertView.findViewById(R.id.time);
                    commentHolder.crownIcon = (ImageView) convertView.findViewById(R.id.iv_crown);
                    commentHolder.content = (TextView) convertView.findViewById(R.id.content);
                    commentHolder.head = (RectangleImageView) convertView.findViewById(R.id.head);
                    convertView.findViewById(R.id.pinglun);
                    commentHolder.container = (RelativeLayout) convertView.findViewById(R.id.ly);
                    commentHolder.userType = (ImageView) convertView.findViewById(R.id.userType);
                    convertView.setTag(commentHolder);
                    break;
                case LIKES_MODE:
                    // The like row shares the comment holder class but leaves content and
                    // container unset. The LIKES_MODE binding never touches those two fields.
                    convertView = View.inflate(activity, R.layout.zan_item, null);
                    commentHolder = new ArticleCommentViewHolder();
                    commentHolder.name = (TextView) convertView.findViewById(R.id.name);
                    commentHolder.crownIcon = (ImageView) convertView.findViewById(R.id.iv_crown);
                    commentHolder.time = (TextView) convertView.findViewById(R.id.time);
                    commentHolder.head = (RectangleImageView) convertView.findViewById(R.id.head);
                    commentHolder.userType = (ImageView) convertView.findViewById(R.id.userType);
                    convertView.setTag(commentHolder);
                    break;
                // 我的视图头部(视频样式)
                case MY_CONTENT_HEAD_MODE:
                    // The author's thumbnail header adds pullButton to the fields of the ordinary
                    // thumbnail header.
                    convertView = View.inflate(activity, R.layout.head_myalbum_list_sp, null);
                    albumHolder = new AlbumHeaderViewHolder();
                    albumHolder.commentCount = (TextView) convertView.findViewById(R.id.pinglunshu);
                    // 点赞数
                    albumHolder.likeCount = (TextView) convertView.findViewById(R.id.dianzanshu);
                    albumHolder.crownIcon = (ImageView) convertView.findViewById(R.id.iv_crown);
                    albumHolder.background = (LinearLayout) convertView.findViewById(R.id.bg);
                    albumHolder.likeButton = (ImageButton) convertView.findViewById(R.id.dianzan);
                    albumHolder.shareButton = (ImageButton) convertView.findViewById(R.id.zhuanfa);
                    albumHolder.pullButton = (ImageButton) convertView.findViewById(R.id.pull);
                    // 操作布局
                    albumHolder.reLayout = (RelativeLayout) convertView.findViewById(R.id.re);
                    // 视频缩略图
                    albumHolder.videoIcon = (ImageView) convertView.findViewById(R.id.video);
                    // 文章内容
                    albumHolder.content = (TextView) convertView.findViewById(R.id.content);
                    // 用户名
                    albumHolder.name = (TextView) convertView.findViewById(R.id.name);
                    // 发布时间
                    albumHolder.time = (TextView) convertView.findViewById(R.id.time);
                    // 头像
                    albumHolder.head = (RectangleImageView) convertView.findViewById(R.id.head);
                    albumHolder.container = (RelativeLayout) convertView.findViewById(R.id.ly);
                    albumHolder.userType = (ImageView) convertView.findViewById(R.id.userType);
                    convertView.setTag(albumHolder);
                    break;
                // 我的视图头部(图片九宫格样式)
                case MY_LIST_HEAD_MODE:
                    // The author's grid header adds pullButton to the fields of the ordinary grid
                    // header.
                    convertView = View.inflate(activity, R.layout.head_myalbum_list, null);
                    myAlbumHeaderViewHolder = new MyAlbumHeaderViewHolder();
                    // 评论数
                    myAlbumHeaderViewHolder.commentCount = (TextView) convertView.findViewById(R.id.pinglunshu);
                    // 点赞数
                    myAlbumHeaderViewHolder.likeCount = (TextView) convertView.findViewById(R.id.dianzanshu);
                    myAlbumHeaderViewHolder.background = (LinearLayout) convertView.findViewById(R.id.bg);
                    myAlbumHeaderViewHolder.crownIcon = (ImageView) convertView.findViewById(R.id.iv_crown);
                    /**
                     * 点赞按钮
                     */
                    myAlbumHeaderViewHolder.likeButton = (ImageButton) convertView.findViewById(R.id.dianzan);
                    /**
                     * 分享按钮
                     */
                    myAlbumHeaderViewHolder.shareButton = (ImageButton) convertView.findViewById(R.id.zhuanfa);
                    myAlbumHeaderViewHolder.pullButton = (ImageButton) convertView.findViewById(R.id.pull);
                    // 文章内容
                    myAlbumHeaderViewHolder.content = (TextView) convertView.findViewById(R.id.content);
                    // 用户名
                    myAlbumHeaderViewHolder.name = (TextView) convertView.findViewById(R.id.name);
                    // 操作布局
                    myAlbumHeaderViewHolder.reLayout = (RelativeLayout) convertView.findViewById(R.id.re);
                    // 发布时间
                    myAlbumHeaderViewHolder.time = (TextView) convertView.findViewById(R.id.time);
                    // 图片九宫格
                    myAlbumHeaderViewHolder.gridView = (MyGridView) convertView.findViewById(R.id.gv);
                    // 头像
                    myAlbumHeaderViewHolder.head = (RectangleImageView) convertView.findViewById(R.id.head);
                    myAlbumHeaderViewHolder.container = (RelativeLayout) convertView.findViewById(R.id.ly);
                    myAlbumHeaderViewHolder.userType = (ImageView) convertView.findViewById(R.id.userType);
                    convertView.setTag(myAlbumHeaderViewHolder);
                    break;
            }
        } else {
            // For a recycled row, the list only hands back a convertView created for the same
            // type, so the tag can be cast to that type's holder.
            switch (type) {
                case CONTENT_HEAD_MODE:
                    holder = (HeaderViewHolder) convertView.getTag();
                    break;
                case LIST_HEAD_MODE:
                    listHeaderHolder = (ListHeaderViewHolder) convertView.getTag();
                    break;
                case COMMENTS_MODE:
                    commentHolder = (ArticleCommentViewHolder) convertView.getTag();
                    break;
                case LIKES_MODE:
                    commentHolder = (ArticleCommentViewHolder) convertView.getTag();
                    break;
                case MY_CONTENT_HEAD_MODE:
                    if (convertView.getTag().getClass().equals(null)) {
                        albumHolder = (AlbumHeaderViewHolder) convertView.getTag();
                    } else {
                        // 重新创建头部视图
                        convertView = View.inflate(activity, R.layout.head_myalbum_list_sp, null);
                        albumHolder = new AlbumHeaderViewHolder();
                        albumHolder.commentCount = (TextView) convertView.findViewById(R.id.pinglunshu);
                        // 点赞数
                        albumHolder.likeCount = (TextView) convertView.findViewById(R.id.dianzanshu);
                        albumHolder.crownIcon = (ImageView) convertView.findViewById(R.id.iv_crown);
                        albumHolder.background = (LinearLayout) convertView.findViewById(R.id.bg);
                        albumHolder.likeButton = (ImageButton) convertView.findViewById(R.id.dianzan);
                        albumHolder.shareButton = (ImageButton) convertView.findViewById(R.id.zhuanfa);
                        albumHolder.pullButton = (ImageButton) convertView.findViewById(R.id.pull);
                        // 操作布局
                        albumHolder.reLayout = (RelativeLayout) convertView.findViewById(R.id.re);
                        // 视频缩略图
                        albumHolder.videoIcon = (ImageView) convertView.findViewById(R.id.video);
                        // 文章内容
                        albumHolder.content = (TextView) convertView.findViewById(R.id.content);
                        // 用户名
                        albumHolder.name = (TextView) convertView.findViewById(R.id.name);
                        // 发布时间
                        albumHolder.time = (TextView) convertView.findViewById(R.id.time);
                        // 头像
                        albumHolder.head = (RectangleImageView) convertView.findViewById(R.id.head);
                        albumHolder.container = (RelativeLayout) convertView.findViewById(R.id.ly);
                        albumHolder.userType = (ImageView) convertView.findViewById(R.id.userType);
                        convertView.setTag(albumHolder);
                    };
                    break;
                case MY_LIST_HEAD_MODE:
                    if (convertView.getTag().getClass().equals(null)) {
                        myAlbumHeaderViewHolder = (MyAlbumHeaderViewHolder) convertView.getTag();
                    } else {
                        /**
                         * 重新创建头部视图，在下面赋值
                         */
                        convertView = View.inflate(activity, R.layout.head_myalbum_list, null);
                        myAlbumHeaderViewHolder = new MyAlbumHeaderViewHolder();
                        myAlbumHeaderViewHolder.commentCount = (TextView) convertView.findViewById(R.id.pinglunshu);
                        // 点赞数
                        myAlbumHeaderViewHolder.likeCount = (TextView) convertView.findViewById(R.id.dianzanshu);
                        myAlbumHeaderViewHolder.background = (LinearLayout) convertView.findViewById(R.id.bg);
                        /**
                         * 点赞按钮
                         */
                        myAlbumHeaderViewHolder.likeButton = (ImageButton) convertView.findViewById(R.id.dianzan);
                        /**
                         * 分享按钮
                         */
                        myAlbumHeaderViewHolder.shareButton = (ImageButton) convertView.findViewById(R.id.zhuanfa);
                        myAlbumHeaderViewHolder.pullButton = (ImageButton) convertView.findViewById(R.id.pull);
                        // 文章内容
                        myAlbumHeaderViewHolder.content = (TextView) convertView.findViewById(R.id.content);
                        // 用户名
                        myAlbumHeaderViewHolder.name = (TextView) convertView.findViewById(R.id.name);
                        // 操作布局
                        myAlbumHeaderViewHolder.reLayout = (RelativeLayout) convertView.findViewById(R.id.re);
                        // 发布时间
                        myAlbumHeaderViewHolder.time = (TextView) convertView.findViewById(R.id.time);
                        // 图片九宫格
                        myAlbumHeaderViewHolder.gridView = (MyGridView) convertView.findViewById(R.id.gv);
                        // 头像
                        myAlbumHeaderViewHolder.head = (RectangleImageView) convertView.findViewById(R.id.head);
                        myAlbumHeaderViewHolder.container = (RelativeLayout) convertView.findViewById(R.id.ly);
                        myAlbumHeaderViewHolder.userType = (ImageView) convertView.findViewById(R.id.userType);
                        myAlbumHeaderViewHolder.crownIcon = (ImageView) convertView.findViewById(R.id.iv_crown);
                        convertView.setTag(myAlbumHeaderViewHolder);
                    }
                    ;
                    break;
            }
        }
        // Binding runs on every call, for new and recycled rows alike. Each branch therefore
        // resets visibility, text, colours and listeners, so that no values are left over from the
        // data the row showed before.
        switch (type) {
            // 按类型赋值
            case CONTENT_HEAD_MODE:
                // Bundle.getInt returns 0 when userType is missing, so a Bundle without that key
                // still passes a value to the helper call.
                com.handmark.pulltorefresh.library.d.a(shareInfo.getInt("userType"), holder.userType);
                // In comment mode the comment flag decides whether reLayout is shown, and in like
                // mode the like flag decides. For example, with listMode 1, commentButtonsVisible
                // false and likeButtonsVisible true, reLayout is GONE.
                if (COMMENT_LIST_MODE == listMode) {
                    if (commentButtonsVisible) {
                        holder.reLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.reLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (likeButtonsVisible) {
                        holder.reLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.reLayout.setVisibility(View.GONE);
                    }
                }
                // Each count label is the string resource, a space and the number, so a commentnum
                // of 12 shows the comment label followed by " 12". A missing key prints 0.
                holder.commentCount.setText(activity.getString(R.string.layout_comment) + " "
                        + shareInfo.getInt("commentnum"));
                holder.likeCount.setText(activity.getString(R.string.layout_praise) + " " + shareInfo.getInt("likenum"));
                // The active tab is shown by the background drawable (pinglunlist or zanlist) and
                // by a black count, with the other count in grgray.
                if (COMMENT_LIST_MODE == listMode) {
                    holder.background.setBackgroundResource(R.drawable.pinglunlist);
                    holder.commentCount.setTextColor(activity.getResources().getColor(R.color.black));
                    holder.likeCount.setTextColor(activity.getResources().getColor(R.color.grgray));
                } else {
                    holder.background.setBackgroundResource(R.drawable.zanlist);
                    holder.commentCount.setTextColor(activity.getResources().getColor(R.color.grgray));
                    holder.likeCount.setTextColor(activity.getResources().getColor(R.color.black));
                }
                // shareContent must be present: getString returns null for a missing key, and
                // equals would then throw. An empty string hides the content view instead of
                // showing blank space.
                if (!shareInfo.getString("shareContent").equals("")) {
                    holder.content.setText(com.handmark.pulltorefresh.library.d.a((Context) activity, shareInfo.getString("shareContent")));
                    // LinkMovementMethod makes ClickableSpans in the converted text respond to
                    // taps. Setting VISIBLE again matters because a recycled header may have been
                    // GONE.
                    holder.content.setMovementMethod(LinkMovementMethod.getInstance());
                    holder.content.setVisibility(View.VISIBLE);
                    TextMatch.setTouchHighlight(holder.content);
                    // The long-click listener is set only when there is content; the GONE branch
                    // leaves any older listener in place on a hidden view.
                    holder.content.setOnLongClickListener(new HeaderLongClickListener(this));
                } else {
                    holder.content.setVisibility(View.GONE);
                }
                holder.name.setText(shareInfo.getString("userName"));
                holder.time.setText(shareInfo.getString("createTime"));
                // If the avatar string is empty, or the first call on imageLoader throws, the same
                // fixed drawable URI is passed instead, so the head view is still handed a source.
                String avatar = shareInfo.getString("avatar");
                if (!avatar.equals("")) {
                    try {
                        imageLoader.a(avatar, holder.head, this.avatarOptions);
                    } catch (Exception e) {
                        imageLoader.a("drawable://2130838184", holder.head,
                                this.avatarOptions);
                    }
                } else {
                    imageLoader.a("drawable://2130838184", holder.head,
                            this.avatarOptions);
                }
                // isLiked holds three states. 1 means already liked: filled icon, with a tap
                // listener. 2 means just liked: the "+1" animation plays once. Any other value
                // means not liked: empty icon with ArticleLikeClickListener.
                if (shareInfo.getInt("isLiked") == 1) {
                    holder.likeButton.setImageResource(R.drawable.dianzanhou);
                    holder.likeButton.setOnClickListener(new ArticleCommentClickListener(this));
                } else if (shareInfo.getInt("isLiked") == 2) {
                    // 点赞动效
                    TextView textView = new TextView(activity);
                    // The floating "+1" is built in code and added to the holder's container. Each
                    // bind in state 2 adds a new view.
                    textView.setText("+1");
                    textView.setId(123456);
                    textView.setTextSize(18);
                    textView.setTextColor(activity.getResources().getColor(R.color.praise_text));
                    textView.setPadding(0, 0, 0, com.handmark.pulltorefresh.library.d.b(activity, 20.0F));
                    // WRAP_CONTENT on both axes, pinned to the bottom of the container so the
                    // animation starts level with the button row.
                    RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    // getLeft() gives the button's position from the last layout pass, plus a
                    // fixed offset converted by the helper, so the "+1" sits roughly above the
                    // like button.
                    p.leftMargin = holder.likeButton.getLeft() + com.handmark.pulltorefresh.library.d.b(activity, 5.0F);
                    holder.container.addView(textView, p);
                    // praise_anim runs on the new view alone; the rest of the header stays still.
                    Animation fly = AnimationUtils.loadAnimation(activity, R.anim.praise_anim);
                    textView.startAnimation(fly);
                    holder.likeButton.setImageResource(R.drawable.dianzanhou);
                    holder.likeButton.setOnClickListener(new ArticleTapListener(this));
                    // Writing 1 back into the shared Bundle makes later binds, such as scrolling
                    // or notifyDataSetChanged, show the plain liked state instead of replaying the
                    // "+1".
                    shareInfo.putInt("isLiked", 1);
                    Handler handler = new Handler();
                    // The no-argument Handler binds to the current thread's Looper. getView runs
                    // on the UI thread, so HideViewRunnable receives the text view there after
                    // 1000 ms.
                    handler.postDelayed(new HideViewRunnable(textView), 1000);
                } else {
                    holder.likeButton.setImageResource(R.drawable.dianzan);
                    holder.likeButton.setOnClickListener(new ArticleLikeClickListener(this));
                }
                // 点赞数点击事件
                holder.likeCount.setOnClickListener(new ReloadBottomClickListener(this));
                // 评论数点击事件
                holder.commentCount.setOnClickListener(new ReloadTopClickListener(this));
                // The thumbnail header uses only the first attachment: its fileUrl goes to the
                // click listener and its thumbImage to the thumbnail view.
                if (shareInfo.containsKey("attachmentList")) {
                    // When attachmentList is present it must hold at least one entry, or get(0)
                    // throws.
                    SharePicData data = (SharePicData) shareInfo.getParcelableArrayList("attachmentList").get(0);
                    holder.fileUrl = data.getFileUrl();
                    holder.thumbImage = data.getThumbImage();
                    // Loading is skipped when thumbImage is an empty string; a thrown load error
                    // is swallowed, and binding continues.
                    if (!holder.thumbImage.equals("")) {
                        try {
                            imageLoader.a(holder.thumbImage,
                                    holder.videoIcon, picOptions);
                        } catch (Exception e) {

                        }
                    }
                    String playUrl = holder.fileUrl;
                    // The file URL is captured per bind, so a recycled header sends the current
                    // article's file when tapped.
                    holder.videoIcon.setOnClickListener(new ShareImageClickListener(this, playUrl));
                }
                holder.shareButton.setOnClickListener(new NoOpClickListener());
                holder.head.setOnClickListener(new AlbumClickListener(this));
                // 设置用户名字体颜色
                holder.name.setTextColor(com.handmark.pulltorefresh.library.d.o(shareInfo.getString("userNameColor")));
                // getInt with default 0 hides the crown when isCrown is missing or 0; any other
                // value shows it.
                holder.crownIcon.setVisibility(shareInfo.getInt("isCrown", 0) == 0 ? View.GONE : View.VISIBLE);
                break;
            // Same steps as the thumbnail header up to the like button. It then fills the picture
            // grid from attachmentList instead of a single thumbnail.
            case LIST_HEAD_MODE:
                // 图片九宫格样式的头部
                com.handmark.pulltorefresh.library.d.a(shareInfo.getInt("userType"), listHeaderHolder.userType);
                if (COMMENT_LIST_MODE == listMode) {
                    if (commentButtonsVisible) {
                        listHeaderHolder.reLayout.setVisibility(View.VISIBLE);
                    } else {
                        listHeaderHolder.reLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (likeButtonsVisible) {
                        listHeaderHolder.reLayout.setVisibility(View.VISIBLE);
                    } else {
                        listHeaderHolder.reLayout.setVisibility(View.GONE);
                    }
                }
                listHeaderHolder.commentCount.setText(activity.getString(R.string.layout_comment) + " "
                        + shareInfo.getInt("commentnum"));
                listHeaderHolder.likeCount.setText(activity.getString(R.string.layout_praise) + " "
                        + shareInfo.getInt("likenum"));
                if (COMMENT_LIST_MODE == listMode) {
                    listHeaderHolder.background.setBackgroundResource(R.drawable.pinglunlist);
                    listHeaderHolder.commentCount.setTextColor(activity.getResources().getColor(R.color.black));
                    listHeaderHolder.likeCount.setTextColor(activity.getResources().getColor(R.color.grgray));
                } else {
                    listHeaderHolder.background.setBackgroundResource(R.drawable.zanlist);
                    listHeaderHolder.commentCount.setTextColor(activity.getResources().getColor(R.color.grgray));
                    listHeaderHolder.likeCount.setTextColor(activity.getResources().getColor(R.color.black));
                }
                if (!shareInfo.getString("shareContent").equals("")) {
                    listHeaderHolder.content.setText(com.handmark.pulltorefresh.library.d.a((Context) activity, shareInfo.getString("shareContent")));
                    listHeaderHolder.content.setMovementMethod(LinkMovementMethod.getInstance());
                    listHeaderHolder.content.setVisibility(View.VISIBLE);
                    TextMatch.setTouchHighlight(listHeaderHolder.content);
                    // The grid headers use ItemLongClickListener on the content; the thumbnail
                    // headers use HeaderLongClickListener.
                    listHeaderHolder.content.setOnLongClickListener(new ItemLongClickListener(this));
                } else {
                    listHeaderHolder.content.setVisibility(View.GONE);
                }
                listHeaderHolder.name.setText(shareInfo.getString("userName"));
                listHeaderHolder.time.setText(shareInfo.getString("createTime"));
                String headeritem = shareInfo.getString("avatar");
                if (!headeritem.equals("")) {
                    try {
                        imageLoader.a(headeritem, listHeaderHolder.head, this.avatarOptions);
                    } catch (Exception e) {
                        imageLoader.a("drawable://2130838184",
                                listHeaderHolder.head, this.avatarOptions);
                    }
                } else {
                    imageLoader.a("drawable://2130838184",
                            listHeaderHolder.head, this.avatarOptions);
                }
                // 点赞数点击事件
                listHeaderHolder.likeCount.setOnClickListener(new ReloadBottomClickListener(this));
                // 评论数点击事件
                listHeaderHolder.commentCount.setOnClickListener(new ReloadTopClickListener(this));
                if (shareInfo.getInt("isLiked") == 1) {
                    listHeaderHolder.likeButton.setImageResource(R.drawable.dianzanhou);
                    // In the grid headers the liked state uses ArticleClickListener, where the
                    // non-author thumbnail header uses ArticleCommentClickListener.
                    listHeaderHolder.likeButton.setOnClickListener(new ArticleClickListener(this));
                } else if (shareInfo.getInt("isLiked") == 2) {
                    // 点赞动效
                    TextView textView = new TextView(activity);
                    textView.setText("+1");
                    textView.setId(123456);
                    textView.setTextSize(18);
                    textView.setTextColor(activity.getResources().getColor(R.color.praise_text));
                    textView.setPadding(0, 0, 0, com.handmark.pulltorefresh.library.d.b(activity, 20.0F));
                    RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    p.leftMargin = listHeaderHolder.likeButton.getLeft() + com.handmark.pulltorefresh.library.d.b(activity, 5.0F);
                    listHeaderHolder.container.addView(textView, p);
                    Animation fly = AnimationUtils.loadAnimation(activity, R.anim.praise_anim);
                    textView.startAnimation(fly);
                    listHeaderHolder.likeButton.setImageResource(R.drawable.dianzanhou);
                    listHeaderHolder.likeButton.setOnClickListener(new ArticleTapListener(this));
                    shareInfo.putInt("isLiked", 1);
                    Handler handler = new Handler();
                    handler.postDelayed(new HideViewRunnable(textView), 1000);
                } else {
                    listHeaderHolder.likeButton.setImageResource(R.drawable.dianzan);
                    listHeaderHolder.likeButton.setOnClickListener(new ArticleLikeClickListener(this));
                }

                // picUrls is rebuilt on every bind and stays empty when attachmentList is absent;
                // in that case the grid keeps whatever adapter and listener it had.
                ArrayList<String> picUrls = new ArrayList<String>();
                if (shareInfo.containsKey("attachmentList")) {
                    ArrayList<SharePicData> lData = new ArrayList<SharePicData>();
                    ArrayList<SharePicData> pictures = shareInfo
                            .getParcelableArrayList("attachmentList");
                    if (pictures != null) {
                        // Attachments whose thumbnail width or height is 0 are dropped. picUrls
                        // and lData grow together, so grid position i and URL i always refer to
                        // the same picture.
                        for (SharePicData pic : pictures) {
                            if (pic.getThumbWidth() != 0 && pic.getThumbHeight() != 0) {
                                picUrls.add(pic.getFileUrl());
                                lData.add(pic);
                            }
                        }
                    }
                    // Layout comes from the count after filtering: 1 picture gives one column,
                    // exactly 4 give a 2x2 grid with extra right and bottom padding, and any other
                    // count gives three columns. For example, five attachments with one zero-width
                    // thumbnail leave 4, which gives the 2x2 grid.
                    if (picUrls.size() == 1) {
                        listHeaderHolder.gridView.setNumColumns(1);
                    } else if (picUrls.size() == 4) {
                        listHeaderHolder.gridView.setNumColumns(2);
                        listHeaderHolder.gridView.setColumnWidth(com.handmark.pulltorefresh.library.d.c);
                        listHeaderHolder.gridView
                                .setPadding(0, 0, com.handmark.pulltorefresh.library.d.b(activity, 75.0F),
                                        com.handmark.pulltorefresh.library.d.b(activity, 10.0F));
                    } else {
                        listHeaderHolder.gridView.setNumColumns(3);
                        listHeaderHolder.gridView.setColumnWidth(com.handmark.pulltorefresh.library.d.c);
                    }

                    // The holder keeps its SharePicAdapter across binds. lData is a new list on
                    // every bind, so the reference check always differs and the pictures are
                    // replaced each time.
                    if (listHeaderHolder.pictureAdapter == null) {
                        listHeaderHolder.pictureAdapter = new SharePicAdapter(activity, lData);
                    } else {
                        if (listHeaderHolder.pictureAdapter.getPictures() == null
                                || listHeaderHolder.pictureAdapter.getPictures().size() == 0) {
                            listHeaderHolder.pictureAdapter.setPictures(lData);
                        } else {
                            if (listHeaderHolder.pictureAdapter.getPictures() != lData) {
                                listHeaderHolder.pictureAdapter.setPictures(lData);
                            }
                        }
                    }
                    // Setting the adapter and then notifyDataSetChanged makes the grid redraw with
                    // the replaced list, even when the adapter object is the same one as before.
                    listHeaderHolder.gridView.setAdapter(listHeaderHolder.pictureAdapter);
                    listHeaderHolder.pictureAdapter.notifyDataSetChanged();
                    // The listener gets this bind's picUrls, so its positions line up with the
                    // filtered pictures in lData.
                    listHeaderHolder.gridView.setOnItemClickListener(new ItemListClickListener(this, picUrls));
                }
                listHeaderHolder.shareButton.setOnClickListener(new NoOpClickListener());
                // The grid header's avatar uses UserAlbumClickListener, while the thumbnail
                // headers use AlbumClickListener.
                listHeaderHolder.head.setOnClickListener(new UserAlbumClickListener(this));
                // 设置用户名字体颜色
                listHeaderHolder.name.setTextColor(com.handmark.pulltorefresh.library.d.o(shareInfo.getString("userNameColor")));
                // 是否显示皇冠标记
                listHeaderHolder.crownIcon.setVisibility(shareInfo.getInt("isCrown", 0) == 0 ? View.GONE
                        : View.VISIBLE);
                break;
            // 评论赋值
            case COMMENTS_MODE:
                // Comment rows read comments.get(position) with the list position as given. Every
                // getter result used below (avatar, names, content) must be non-null except the
                // reply-to name.
                com.handmark.pulltorefresh.library.d.a(comments.get(position).getUserType(), commentHolder.userType);
                commentHolder.time.setText(comments.get(position).getCreateTime());
                String from = comments.get(position).getUserName();
                String to = comments.get(position).getReplyToUserName();
                // A non-empty reply-to name turns the content into the reply label, a space, the
                // target name, " : " and the text. A null or empty reply-to name shows the comment
                // text alone.
                if (comments.get(position).getReplyToUserName() != null
                        && !comments.get(position).getReplyToUserName().equals("")) {
                    commentHolder.name.setText(from);
                    commentHolder.content.setText(activity.getString(R.string.src_reply) + " "
                            + to + " : " + comments.get(position).getCommentContent());
                    // The span is applied to a copy of the text that was just set, and the styled
                    // copy then replaces it.
                    SpannableStringBuilder ss = new SpannableStringBuilder(commentHolder.content
                            .getText().toString());
                    ForegroundColorSpan span = new ForegroundColorSpan(activity.getResources().getColor(
                            R.color.dialcolor));
                    // The colour covers only the target's name. For example, with a 5-character
                    // reply label, start = 6 (label plus space) and, for the name "Ann", end = 9,
                    // so only "Ann" is coloured dialcolor.
                    int start = (activity.getString(R.string.src_reply) + " ").length();
                    int end = start + to.length();
                    ss.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    commentHolder.content.setText(ss);
                } else {
                    commentHolder.name.setText(from);
                    commentHolder.content.setText(comments.get(position).getCommentContent());
                }
                // 设置是否显示皇冠标记
                commentHolder.crownIcon.setVisibility(comments.get(position).getIsCrown() == 0 ? View.GONE
                        : View.VISIBLE);
                // 设置用户名字体颜色
                commentHolder.name.setTextColor(com.handmark.pulltorefresh.library.d.o(comments.get(position).getUserNameColor()));
                // Same fallback as the headers: an empty avatar string or a thrown load call sends
                // the fixed drawable URI instead.
                String avatarUrl = comments.get(position).getAvatar();
                if (!avatarUrl.equals("")) {
                    try {
                        imageLoader.a(avatarUrl, commentHolder.head,
                                this.avatarOptions);
                    } catch (Exception e) {
                        imageLoader.a("drawable://2130838184",
                                commentHolder.head, this.avatarOptions);
                    }
                } else {
                    imageLoader.a("drawable://2130838184", commentHolder.head,
                            this.avatarOptions);
                }
                // Both listeners capture this row's position, so recycled rows always point at the
                // index they were last bound to.
                commentHolder.head.setOnClickListener(new CommentAlbumClickListener(this, position));
                commentHolder.container.setOnClickListener(new CommentItemClickListener(this, position));
                break;
            // 点赞赋值
            case LIKES_MODE:
                // The user type defaults to 0 when reading it throws, so a bad like entry still
                // binds its type icon.
                int type2 = 0;
                try {
                    type2 = likes.get(position).getUserType();
                } catch (Exception e) {
                }
                com.handmark.pulltorefresh.library.d.a(type2, commentHolder.userType);
                commentHolder.name.setText(likes.get(position).getUserName());
                // The time text is cleared when the helper check on createTime returns true.
                // Setting "" matters because a recycled row would otherwise keep the time of the
                // entry it showed before.
                if (!com.handmark.pulltorefresh.library.d.a(likes.get(position).getCreateTime())) {
                    commentHolder.time
                            .setText(likes.get(position).getCreateTime());
                } else {
                    commentHolder.time.setText("");
                }
                // Reuses the avatarUrl local declared in the comment case; the like row applies
                // the same fallback to the fixed drawable URI.
                avatarUrl = likes.get(position).getAvatar();
                if (!avatarUrl.equals("")) {
                    try {
                        imageLoader.a(avatarUrl, commentHolder.head, this.avatarOptions);
                    } catch (Exception e) {
                        imageLoader.a("drawable://2130838184",
                                commentHolder.head, this.avatarOptions);
                    }
                } else {
                    imageLoader.a("drawable://2130838184", commentHolder.head,
                            this.avatarOptions);
                }
                // The like avatar listener also captures position, which refers to the likes list
                // rather than to comments.
                commentHolder.head.setOnClickListener(new LikeAvatarClickListener(this, position));
                commentHolder.name
                        .setTextColor(com.handmark.pulltorefresh.library.d.o(likes.get(position).getUserNameColor()));
                commentHolder.crownIcon.setVisibility(likes.get(position).getIsCrown() == 0 ? View.GONE
                        : View.VISIBLE);
                break;
            // Same steps as the thumbnail header, except that the "+1" sits 55 units from the
            // container's right edge, and the pull button gets its own listener.
            case MY_CONTENT_HEAD_MODE:
                com.handmark.pulltorefresh.library.d.a(shareInfo.getInt("userType"), albumHolder.userType);
                /**
                 * 如果是评论状态
                 */
                if (COMMENT_LIST_MODE == listMode) {
                    if (commentButtonsVisible) {
                        // 操作按钮组显示
                        albumHolder.reLayout.setVisibility(View.VISIBLE);
                    } else {
                        // 操作按钮组隐藏
                        albumHolder.reLayout.setVisibility(View.GONE);
                    }
                } else {
                    /**
                     * 赞的状态
                     */
                    if (likeButtonsVisible) {
                        // 操作按钮组显示
                        albumHolder.reLayout.setVisibility(View.VISIBLE);
                    } else {
                        // 操作按钮组隐藏
                        albumHolder.reLayout.setVisibility(View.GONE);
                    }
                }
                // 评论数
                albumHolder.commentCount.setText(activity.getString(R.string.layout_comment) + " "
                        + shareInfo.getInt("commentnum"));
                // 点赞数
                albumHolder.likeCount.setText(activity.getString(R.string.layout_praise) + " " + shareInfo.getInt
                        ("likenum"));
                if (COMMENT_LIST_MODE == listMode) {
                    // 评论列表样式
                    albumHolder.background.setBackgroundResource(R.drawable.pinglunlist);
                    albumHolder.commentCount.setTextColor(activity.getResources().getColor(R.color.black));
                    albumHolder.likeCount.setTextColor(activity.getResources().getColor(R.color.grgray));
                } else {
                    albumHolder.background.setBackgroundResource(R.drawable.zanlist);
                    albumHolder.commentCount.setTextColor(activity.getResources().getColor(R.color.grgray));
                    albumHolder.likeCount.setTextColor(activity.getResources().getColor(R.color.black));
                }
                if (!shareInfo.getString("shareContent").equals("")) {
                    albumHolder.content.setText(com.handmark.pulltorefresh.library.d.a((Context) activity, shareInfo.getString("shareContent")));
                    albumHolder.content.setMovementMethod(LinkMovementMethod.getInstance());
                    albumHolder.content.setVisibility(View.VISIBLE);
                    TextMatch.setTouchHighlight(albumHolder.content);
                    albumHolder.content.setOnLongClickListener(new HeaderLongClickListener(this));
                } else {
                    albumHolder.content.setVisibility(View.GONE);
                }
                // 用户名称
                albumHolder.name.setText(shareInfo.getString("userName"));
                // 创建时间
                albumHolder.time.setText(shareInfo.getString("createTime"));
                String headItemUrl = shareInfo.getString("avatar");
                if (!headItemUrl.equals("")) {
                    try {
                        imageLoader.a(headItemUrl, albumHolder.head, this.avatarOptions);
                    } catch (Exception e) {
                        imageLoader.a("drawable://2130838184",
                                albumHolder.head, this.avatarOptions);
                    }
                } else {
                    imageLoader.a("drawable://2130838184",
                            albumHolder.head, this.avatarOptions);
                }
                // 点赞状态判断
                if (shareInfo.getInt("isLiked") == 1) {
                    /**
                     * 已点过赞
                     */
                    albumHolder.likeButton.setImageResource(R.drawable.dianzanhou);
                    albumHolder.likeButton.setOnClickListener(new ArticleClickListener(this));
                } else if (shareInfo.getInt("isLiked") == 2) {
                    // 点赞动效
                    TextView textView = new TextView(activity);
                    textView.setText("+1");
                    textView.setId(123456);
                    textView.setTextSize(18);
                    textView.setTextColor(activity.getResources().getColor(R.color.praise_text));
                    textView.setPadding(0, 0, 0, com.handmark.pulltorefresh.library.d.b(activity, 20.0F));
                    RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // Author headers place the "+1" by right alignment and a fixed right margin,
                    // not from the like button's getLeft().
                    p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    p.rightMargin = com.handmark.pulltorefresh.library.d.b(activity, 55.0F);
                    albumHolder.container.addView(textView, p);
                    Animation fly = AnimationUtils.loadAnimation(activity, R.anim.praise_anim);
                    textView.startAnimation(fly);
                    albumHolder.likeButton.setImageResource(R.drawable.dianzanhou);
                    albumHolder.likeButton.setOnClickListener(new ArticleTapListener(this));
                    shareInfo.putInt("isLiked", 1);
                    Handler handler = new Handler();
                    handler.postDelayed(new HideViewRunnable(textView), 1000);
                } else {
                    /**
                     * 未点赞
                     */
                    albumHolder.likeButton.setImageResource(R.drawable.dianzan);
                    albumHolder.likeButton.setOnClickListener(new ArticleLikeClickListener(this));
                }
                // 点赞数点击事件
                albumHolder.likeCount.setOnClickListener(new ReloadBottomClickListener(this));
                // 评论数点击事件
                albumHolder.commentCount.setOnClickListener(new ReloadTopClickListener(this));
                // As in the other thumbnail header, only the first attachment is used, and the
                // list must not be empty when the key exists.
                if (shareInfo.containsKey("attachmentList")) {
                    // 获取第一个附件
                    SharePicData data = (SharePicData) shareInfo.getParcelableArrayList("attachmentList").get(0);
                    albumHolder.fileUrl = data.getFileUrl();
                    albumHolder.thumbImage = data.getThumbImage();
                    /**
                     * 有缩略图时加载
                     */
                    if (!albumHolder.thumbImage.equals("")) {
                        try {
                            imageLoader.a(albumHolder.thumbImage,
                                    albumHolder.videoIcon, picOptions);
                        } catch (Exception e) {

                        }
                    }
                    String playUrl = albumHolder.fileUrl;
                    albumHolder.videoIcon.setOnClickListener(new ShareImageClickListener(this, playUrl));
                }
                // 分享点击
                albumHolder.shareButton.setOnClickListener(new NoOpClickListener());
                // 头像点击
                albumHolder.head.setOnClickListener(new AlbumClickListener(this));
                // Only the two author header types bind pullButton, because only their layouts
                // have that field.
                albumHolder.pullButton.setOnClickListener(new AlbumPullClickListener(this));
                // 设置用户名字体颜色
                albumHolder.name.setTextColor(com.handmark.pulltorefresh.library.d.o(shareInfo.getString("userNameColor")));
                // 是否显示皇冠标记
                albumHolder.crownIcon.setVisibility(shareInfo.getInt("isCrown", 0) == 0 ? View.GONE : View.VISIBLE);
                break;
            // Mirrors the grid header: same grid layout rules and picture filtering, plus the
            // pullButton listener and the right-aligned "+1".
            case MY_LIST_HEAD_MODE:
                com.handmark.pulltorefresh.library.d.a(shareInfo.getInt("userType"), myAlbumHeaderViewHolder.userType);
                /**
                 * 如果是评论状态
                 */
                if (COMMENT_LIST_MODE == listMode) {
                    if (commentButtonsVisible) {
                        // 操作按钮组显示
                        myAlbumHeaderViewHolder.reLayout.setVisibility(View.VISIBLE);
                    } else {
                        // 操作按钮组隐藏
                        myAlbumHeaderViewHolder.reLayout.setVisibility(View.GONE);
                    }
                } else {
                    /**
                     * 赞的状态
                     */
                    if (likeButtonsVisible) {
                        // 操作按钮组显示
                        myAlbumHeaderViewHolder.reLayout.setVisibility(View.VISIBLE);
                    } else {
                        // 操作按钮组隐藏
                        myAlbumHeaderViewHolder.reLayout.setVisibility(View.GONE);
                    }
                }
                // 评论数
                myAlbumHeaderViewHolder.commentCount.setText(activity.getString(R.string.layout_comment) + " "
                        + shareInfo.getInt("commentnum"));
                // 点赞数
                myAlbumHeaderViewHolder.likeCount.setText(activity.getString(R.string.layout_praise) + " " + shareInfo
                        .getInt("likenum"));
                if (COMMENT_LIST_MODE == listMode) {
                    // 评论列表样式
                    myAlbumHeaderViewHolder.background.setBackgroundResource(R.drawable.pinglunlist);
                    myAlbumHeaderViewHolder.commentCount.setTextColor(activity.getResources().getColor(R.color.black));
                    myAlbumHeaderViewHolder.likeCount.setTextColor(activity.getResources().getColor(R.color.grgray));
                } else {
                    myAlbumHeaderViewHolder.background.setBackgroundResource(R.drawable.zanlist);
                    myAlbumHeaderViewHolder.commentCount.setTextColor(activity.getResources().getColor(R.color.grgray));
                    myAlbumHeaderViewHolder.likeCount.setTextColor(activity.getResources().getColor(R.color.black));
                }
                if (!shareInfo.getString("shareContent").equals("")) {
                    myAlbumHeaderViewHolder.content.setText(com.handmark.pulltorefresh.library.d.a((Context) activity, shareInfo.getString("shareContent")));
                    myAlbumHeaderViewHolder.content.setMovementMethod(LinkMovementMethod.getInstance());
                    myAlbumHeaderViewHolder.content.setVisibility(View.VISIBLE);
                    TextMatch.setTouchHighlight(myAlbumHeaderViewHolder.content);
                    // Like the other grid header, this one uses ItemLongClickListener for the
                    // content.
                    myAlbumHeaderViewHolder.content.setOnLongClickListener(new ItemLongClickListener(this));
                } else {
                    myAlbumHeaderViewHolder.content.setVisibility(View.GONE);
                }
                // 用户名称
                myAlbumHeaderViewHolder.name.setText(shareInfo.getString("userName"));
                // 创建时间
                myAlbumHeaderViewHolder.time.setText(shareInfo.getString("createTime"));
                headItemUrl = shareInfo.getString("avatar");
                if (!headItemUrl.equals("")) {
                    try {
                        imageLoader.a(headItemUrl, myAlbumHeaderViewHolder.head, this.avatarOptions);
                    } catch (Exception e) {
                        imageLoader.a("drawable://2130838184",
                                myAlbumHeaderViewHolder.head, this.avatarOptions);
                    }
                } else {
                    imageLoader.a("drawable://2130838184",
                            myAlbumHeaderViewHolder.head, this.avatarOptions);
                }
                // 点赞数点击事件
                myAlbumHeaderViewHolder.likeCount.setOnClickListener(new ReloadBottomClickListener(this));
                // 评论数点击事件
                myAlbumHeaderViewHolder.commentCount.setOnClickListener(new ReloadTopClickListener(this));
                // 点赞状态判断
                if (shareInfo.getInt("isLiked") == 1) {
                    /**
                     * 已点过赞
                     */
                    myAlbumHeaderViewHolder.likeButton.setImageResource(R.drawable.dianzanhou);
                    myAlbumHeaderViewHolder.likeButton.setOnClickListener(new ArticleClickListener(this));
                } else if (shareInfo.getInt("isLiked") == 2) {
                    // 点赞动效
                    TextView textView = new TextView(activity);
                    textView.setText("+1");
                    textView.setId(123456);
                    textView.setTextSize(18);
                    textView.setTextColor(activity.getResources().getColor(R.color.praise_text));
                    textView.setPadding(0, 0, 0, com.handmark.pulltorefresh.library.d.b(activity, 20.0F));
                    RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    p.rightMargin = com.handmark.pulltorefresh.library.d.b(activity, 55.0F);
                    myAlbumHeaderViewHolder.container.addView(textView, p);
                    Animation fly = AnimationUtils.loadAnimation(activity, R.anim.praise_anim);
                    textView.startAnimation(fly);
                    myAlbumHeaderViewHolder.likeButton.setImageResource(R.drawable.dianzanhou);
                    myAlbumHeaderViewHolder.likeButton.setOnClickListener(new ArticleTapListener(this));
                    shareInfo.putInt("isLiked", 1);
                    Handler handler = new Handler();
                    handler.postDelayed(new HideViewRunnable(textView), 1000);
                } else {
                    /**
                     * 未点赞
                     */
                    myAlbumHeaderViewHolder.likeButton.setImageResource(R.drawable.dianzan);
                    myAlbumHeaderViewHolder.likeButton.setOnClickListener(new ArticleLikeClickListener(this));
                }
                // 附件列表
                ArrayList<String> picUrls1 = new ArrayList<String>();
                if (shareInfo.containsKey("attachmentList")) {
                    // 获取图片附件
                    ArrayList<SharePicData> lData = new ArrayList<SharePicData>();
                    ArrayList<SharePicData> pictures = shareInfo
                            .getParcelableArrayList("attachmentList");
                    // 附件列表非空判断
                    if (pictures != null) {
                        for (SharePicData pic : pictures) {
                            // 过滤缩略图宽高为0的附件
                            if (pic.getThumbWidth() != 0 && pic.getThumbHeight() != 0) {
                                picUrls1.add(pic.getFileUrl());
                                lData.add(pic);
                            }
                        }
                    }
                    // 判断图片数量
                    if (picUrls1.size() == 1) {
                        myAlbumHeaderViewHolder.gridView.setNumColumns(1);
                    } else if (picUrls1.size() == 4) {
                        myAlbumHeaderViewHolder.gridView.setNumColumns(2);
                        myAlbumHeaderViewHolder.gridView.setColumnWidth(com.handmark.pulltorefresh.library.d.c);
                        myAlbumHeaderViewHolder.gridView.setPadding(0, 0,
                                com.handmark.pulltorefresh.library.d.b(activity, 75.0F),
                                com.handmark.pulltorefresh.library.d.b(activity, 10.0F));
                    } else {
                        myAlbumHeaderViewHolder.gridView.setNumColumns(3);
                        myAlbumHeaderViewHolder.gridView.setColumnWidth(com.handmark.pulltorefresh.library.d.c);
                    }

                    // Same reuse rule as the other grid header; a new lData on every bind means
                    // setPictures runs whenever the adapter already exists.
                    if (myAlbumHeaderViewHolder.pictureAdapter == null) {
                        myAlbumHeaderViewHolder.pictureAdapter = new SharePicAdapter(activity, lData);
                    } else {
                        if (myAlbumHeaderViewHolder.pictureAdapter.getPictures() == null
                                || myAlbumHeaderViewHolder.pictureAdapter.getPictures().size() == 0) {
                            myAlbumHeaderViewHolder.pictureAdapter.setPictures(lData);
                        } else {
                            if (myAlbumHeaderViewHolder.pictureAdapter.getPictures() != lData) {
                                myAlbumHeaderViewHolder.pictureAdapter.setPictures(lData);
                            }
                        }
                    }
                    myAlbumHeaderViewHolder.gridView.setAdapter(myAlbumHeaderViewHolder.pictureAdapter);
                    myAlbumHeaderViewHolder.pictureAdapter.notifyDataSetChanged();
                    // picUrls1 is captured here so that a tap at grid position i looks up URL i of
                    // this bind.
                    myAlbumHeaderViewHolder.gridView.setOnItemClickListener(new ItemListClickListener(this, picUrls1));
                }
                // 分享点击
                myAlbumHeaderViewHolder.shareButton.setOnClickListener(new NoOpClickListener());
                // 头像点击
                myAlbumHeaderViewHolder.head.setOnClickListener(new AlbumClickListener(this));
                myAlbumHeaderViewHolder.pullButton.setOnClickListener(new AlbumPullClickListener(this));
                // 设置用户名字体颜色
                myAlbumHeaderViewHolder.name.setTextColor(com.handmark.pulltorefresh.library.d.o(shareInfo.getString("userNameColor")));
                // 是否显示皇冠标记
                myAlbumHeaderViewHolder.crownIcon.setVisibility(shareInfo.getInt("isCrown", 0) == 0 ? View.GONE
                        : View.VISIBLE);
                break;
        }
        // A new row or a re-inflated author header is returned here, and the list keeps it for
        // later recycling.
        return convertView;
    }

    /**
     * 功能：请求文章点赞或取消赞<br>
     * 参数：type 为 1 时点赞，否则取消赞<br>
     */
    public final void postShareArticle(String shareArticleId, int type) {
        if (AppConfig.isGuest) {
            // 未登录
            LoginHelper.getInstance().showLogin(activity);
        } else {
            if (AppConfig.userToken != null) {
                new DeviceInfo();
                RequestParams para = new RequestParams();
                JSONObject request = new JSONObject();
                try {
                    // The server receives the article id as JSON text in the "data" field, for
                    // example {"shareArticleId":"42"} for id 42.
                    request.put("shareArticleId", shareArticleId);
                    para.put("data", request.toString());
                    // The token field is CryptoUtil.encrypt applied to the stored user token
                    // joined directly to the device id, with no separator. All three request
                    // methods build it the same way.
                    para.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
                    String url = "";
                    // type 1 posts to LIKE_SHARE_URL; 0, 2 or any other value posts to
                    // UNLIKE_SHARE_URL.
                    if (type == 1) {
                        // 文章点赞
                        url = ApiUrls.LIKE_SHARE_URL;
                    } else {
                        // 文章取消赞
                        url = ApiUrls.UNLIKE_SHARE_URL;
                    }
                    // The post is asynchronous. ShareArticleActionCallback gets this adapter and
                    // the same type, so the reply can be matched to like or unlike.
                    HttpClient.post(activity, url, para, new ShareArticleActionCallback(this, type));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Toast.makeText(activity, activity.getString(R.string.src_datalose),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 功能：请求评论操作<br>
     * 参数：评论id，列表位置<br>
     */
    void requestCommentAction(String commentId, int position) {
        if (AppConfig.userToken != null) {
            new DeviceInfo();
            RequestParams para = new RequestParams();
            JSONObject request = new JSONObject();
            try {
                para.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
                // The payload key is shareArticleCommentId, not shareArticleId, and the position
                // travels only in the callback, not in the request.
                request.put("shareArticleCommentId", commentId);
                para.put("data", request.toString());
                // CommentActionCallback is given the list position so its reply can refer back to
                // the row that started the action.
                HttpClient.post(activity, ApiUrls.COMMENT_ACTION_URL, para, new CommentActionCallback(this, position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.src_datalose),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 功能：请求文章操作<br>
     * 参数：文章id<br>
     */
    void requestArticleAction(String shareArticleId) {
        if (AppConfig.userToken != null) {
            new DeviceInfo();
            RequestParams para = new RequestParams();
            JSONObject request = new JSONObject();
            try {
                request.put("shareArticleId", shareArticleId);
                para.put("data", request.toString());
                para.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
                // ArticleActionCallback holds only this adapter, so the article it acts on has to
                // come from state the callback can reach, such as shareInfo or articleId.
                HttpClient.post(activity, ApiUrls.ARTICLE_ACTION_URL, para, new ArticleActionCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.src_datalose),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
