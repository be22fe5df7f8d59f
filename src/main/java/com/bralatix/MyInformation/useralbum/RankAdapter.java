/*
 * Backs the ranking ListView with two row kinds built from a list of PictureUploadCallback items.
 * Items with item type 1 use the item_myrank_new layout and a RankItemDetailHolder, showing
 * percentage text and, at position 0 only, the head layout with avatar and name. All other items
 * use item_rank_new with a RankItemHolder. Views are recycled through convertView tags, and every
 * field a row can change is set on each bind, so a reused view does not keep an earlier row's
 * state. Avatar clicks open AlbumActivity through RankItemOpenListener or RankItemClickListener.
 */
package com.bralatix.MyInformation.useralbum;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.a.f;
import com.b.a.b.e_2;
import com.meg7.widget.RectangleImageView;
import com.rocomo.R;

import java.math.BigDecimal;
import java.util.ArrayList;

public final class RankAdapter extends BaseAdapter {
    /**
     * Package-visible so the click listeners can start AlbumActivity from it.
     */
    Activity activity;
    /**
     * Held by reference and read on every getView; setItems swaps it for another list.
     */
    private ArrayList<PictureUploadCallback> items;
    private d_2 displayOptions;
    private f_2 imageLoader = f_2.a();
    /**
     * Stored by setRankType and returned by getRankType; getView does not read it.
     */
    private int rankType = 0;

    public RankAdapter(Activity paramActivity,
                       ArrayList<PictureUploadCallback> items) {
        activity = paramActivity;
        this.items = items;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // One option set reused by every avatar load in getView; new_avatar is passed to each of
        // the first three builder calls, and RGB_565 is used as the bitmap config.
        displayOptions = new e_2()
                .a(R.drawable.new_avatar).b(R.drawable.new_avatar)
                .c(R.drawable.new_avatar).b().c().a(true)
                .d(com.b.a.b.a.e.f).a(Bitmap.Config.RGB_565).a(options).a()
                .a(new com.b.a.b.c.d()).d();
    }

    public final void setRankType(int paramInt) {
        this.rankType = paramInt;
    }

    public final int getRankType() {
        return rankType;
    }

    @Override
    public final int getItemViewType(int position) {
        // Item type 1 gives view type 0 (the detail row); any other item type, such as 0 or 2,
        // gives view type 1.
        int itemType = 0;
        int status = items.get(position).getItemType();
        if (1 == status) {
            itemType = 0;
        } else {
            itemType = 1;
        }
        return itemType;
    }

    @Override
    public final int getViewTypeCount() {
        // Must stay equal to the number of values getItemViewType can return, or ListView
        // recycling can hand getView a row of the wrong kind.
        return 2;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    /**
     * Replaces only the list reference; the caller must call notifyDataSetChanged for the ListView
     * to show the new items.
     */
    public final void setItems(ArrayList<PictureUploadCallback> items) {
        this.items = items;
    }

    @Override
    public final Object getItem(int paramInt)

    {
        return null;
    }

    @Override
    public final long getItemId(int paramInt) {
        return 0;
    }

    /**
     * Binds one row: when convertView is null it inflates a layout and holder, otherwise it reuses
     * the holder stored in the view's tag, then fills that holder according to the row's view
     * type.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View rankItemView = null;
        RankItemDetailHolder detailHolder = null;
        RankItemHolder itemHolder = null;
        PictureUploadCallback item = items.get(position);
        int status = getItemViewType(position);
        int itemValue = 0;

        // 优化布局
        if (convertView == null) {
            switch (status) {
                case 0:
                    rankItemView = View.inflate(activity,
                            R.layout.item_myrank_new, null);
                    detailHolder = new RankItemDetailHolder();
                    // head
                    detailHolder.headImage = (RectangleImageView) rankItemView
                            .findViewById(R.id.head);
                    // name
                    detailHolder.nameText = (TextView) rankItemView
                            .findViewById(R.id.name);
                    // model
                    detailHolder.modelText = (TextView) rankItemView
                            .findViewById(R.id.model);
                    // detailtxt
                    detailHolder.detailText = (TextView) rankItemView
                            .findViewById(R.id.detail);
                    // ranktxt
                    detailHolder.rankText = (TextView) rankItemView
                            .findViewById(R.id.ranktx);
                    // usertype v
                    detailHolder.userTypeImage = (ImageView) rankItemView
                            .findViewById(R.id.userType);
                    // distance
                    detailHolder.distanceText = (TextView) rankItemView
                            .findViewById(R.id.distance);
                    // bar
                    detailHolder.rankBar = rankItemView
                            .findViewById(R.id.rankbar);
                    // head layout
                    detailHolder.headLayout = (RelativeLayout) rankItemView
                            .findViewById(R.id.headlayout);
                    // The holder is kept in the view's tag so a recycled view skips the
                    // findViewById lookups.
                    rankItemView.setTag(detailHolder);
                    break;
                case 1:
                    rankItemView = View.inflate(activity,
                            R.layout.item_rank_new, null);
                    itemHolder = new RankItemHolder();
                    itemHolder.headImage = (ImageView) rankItemView
                            .findViewById(R.id.head);
                    itemHolder.nameText = (TextView) rankItemView
                            .findViewById(R.id.name);
                    itemHolder.modelText = (TextView) rankItemView
                            .findViewById(R.id.model);
                    itemHolder.distanceText = (TextView) rankItemView
                            .findViewById(R.id.distance);
                    itemHolder.rankText = (TextView) rankItemView
                            .findViewById(R.id.ranktx);
                    itemHolder.userTypeImage = (ImageView) rankItemView
                            .findViewById(R.id.userType);
                    itemHolder.rankBar = rankItemView
                            .findViewById(R.id.rankbar);
                    rankItemView.setTag(itemHolder);
                    break;
                default:
                    break;
            }
        } else {
            // The cast relies on ListView passing back only a view made for the same view type, as
            // set up by getItemViewType and getViewTypeCount.
            switch (status) {
                case 0:
                    detailHolder = (RankItemDetailHolder) convertView.getTag();
                    break;
                case 1:
                    itemHolder = (RankItemHolder) convertView.getTag();
                    break;
                default:
                    break;
            }
            rankItemView = convertView;
        }

        switch (status) {
            case 0:
                // Example: a percentage string "0.853" becomes 85.3 after multiplying by 100 and
                // 85 after the int cast, so the text reads src_rank1 + 85 + src_rank2; a
                // non-numeric string makes Double.valueOf throw NumberFormatException.
                itemValue = (int) (Double.valueOf(item.getRankPercentage()) * 100);
                detailHolder.detailText.setText(activity
                        .getString(R.string.src_rank1)
                        + itemValue
                        + activity.getString(R.string.src_rank2));
                detailHolder.rankText.setText("" + item.getRank());
                detailHolder.modelText.setText(item.getCarName());
                // Only the first row shows the head layout; the else branch hides it again because
                // a recycled view may have come from position 0.
                if (position == 0) {
                    detailHolder.headLayout.setVisibility(View.VISIBLE);
                    com.handmark.pulltorefresh.library.d.a(item.getUserType(),
                            detailHolder.userTypeImage);
                    detailHolder.nameText.setText(item.getUserName());
                    String address = item.getAvatar();
                    // An empty avatar address, or an exception from the loader, falls back to the
                    // fixed drawable URI.
                    if (!address.equals("")) {
                        try {
                            imageLoader.a(address, detailHolder.headImage,
                                    displayOptions);
                        } catch (Exception e) {
                            imageLoader.a(
                                    "drawable://2130838184",
                                    detailHolder.headImage, displayOptions);
                        }
                    } else {
                        imageLoader.a(
                                "drawable://2130838184",
                                detailHolder.headImage, displayOptions);
                    }
                    // The listener captures this row's item, so tapping the head opens
                    // AlbumActivity for that item's user.
                    detailHolder.headImage
                            .setOnClickListener(new RankItemOpenListener(this,
                                    item));
                } else {
                    detailHolder.headLayout.setVisibility(View.GONE);
                }
                BigDecimal detail = new BigDecimal(item.getMileage());
                // new BigDecimal(double) keeps the exact binary value; 7.125 is held exactly in
                // binary, so HALF_DOWN gives 7.12 and the text reads 7.12km.
                detail = detail.setScale(2, BigDecimal.ROUND_HALF_DOWN);
                detailHolder.distanceText.setText(detail + "km");

                // Ranks 1 to 3 get appcolor on the rank text and bar, and any other rank gets
                // light_text_color; both branches set both views because recycled rows keep their
                // previous colors.
                switch (item.getRank()) {
                    case 1:
                    case 2:
                    case 3:
                        detailHolder.rankText.setTextColor(activity
                                .getResources().getColor(R.color.appcolor));
                        detailHolder.rankBar.setBackgroundColor(activity
                                .getResources().getColor(R.color.appcolor));
                        break;
                    default:
                        detailHolder.rankText.setTextColor(activity
                                .getResources().getColor(R.color.light_text_color));
                        detailHolder.rankBar.setBackgroundColor(activity
                                .getResources().getColor(R.color.light_text_color));
                        break;
                }
                break;
            case 1:
                itemHolder.nameText.setText(item.getUserName());
                com.handmark.pulltorefresh.library.d.a(item.getUserType(),
                        itemHolder.userTypeImage);
                // Uses the same two-decimal HALF_DOWN formatting as the detail row.
                BigDecimal distance = new BigDecimal(item.getMileage());
                distance = distance.setScale(2, BigDecimal.ROUND_HALF_DOWN);
                itemHolder.distanceText.setText(distance + "km");
                itemHolder.rankText.setText("" + item.getRank());
                itemHolder.modelText.setText(item.getCarName());

                switch (item.getRank()) {
                    case 1:
                    case 2:
                    case 3:
                        itemHolder.rankText.setTextColor(activity.getResources()
                                .getColor(R.color.appcolor));
                        itemHolder.rankBar.setBackgroundColor(activity
                                .getResources().getColor(R.color.appcolor));
                        break;
                    default:
                        itemHolder.rankText.setTextColor(activity.getResources()
                                .getColor(R.color.light_text_color));
                        itemHolder.rankBar.setBackgroundColor(activity
                                .getResources().getColor(R.color.light_text_color));
                        break;
                }

                String cover = item.getAvatar();
                // The placeholder and tag are reset before the async load, so a recycled view
                // neither shows the old row's avatar nor accepts its late bitmap;
                // AvatarLoadListener compares against this tag.
                itemHolder.headImage
                        .setImageResource(R.drawable.new_avatar);
                itemHolder.headImage.setTag(cover);
                if (!cover.equals("")) {
                    try {
                        f imageSize = new f(70, 70);
                        ImageView imageView = itemHolder.headImage;
                        // Loads with f(70, 70) and an AvatarLoadListener instead of binding
                        // directly, so the bitmap is set only if the tag still matches cover.
                        f_2.a().a(cover, imageSize,
                                displayOptions,
                                new AvatarLoadListener(cover, imageView));
                    } catch (Exception e) {
                        imageLoader.a(
                                "drawable://2130838184",
                                itemHolder.headImage, displayOptions);
                    }
                } else {
                    imageLoader.a(
                            "drawable://2130838184",
                            itemHolder.headImage, displayOptions);
                }
                itemHolder.headImage.setOnClickListener(new RankItemClickListener(this,
                        item));
                break;
            default:
                break;
        }
        return rankItemView;
    }

    /**
     * Returns the loader obtained at construction.
     */
    public final f_2 getImageLoader() {
        return imageLoader;
    }
}
