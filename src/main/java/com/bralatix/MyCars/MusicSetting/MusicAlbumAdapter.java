/*
 * Backs the album list. Each row shows a cover, a name and a coin price, an action button and an
 * audition button. The action button's label and listener depend on purchase state, on the enabled
 * key or album, and on the music object's h() value. Small listener objects built per row reach
 * back into this adapter's package-visible fields: context, items, handler, the download helper
 * and the dialog views. The item list is shared by reference, so callers change it through
 * setItems and then call notifyDataSetChanged.
 */
package com.bralatix.MyCars.MusicSetting;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.b.DisplayImageOptions;
import com.b.a.b.ImageLoader;
import com.b.a.b.e_2;
import com.rocomo.R;

import java.util.ArrayList;

public final class MusicAlbumAdapter extends BaseAdapter {
    /**
     * Set by BuyConfirmDialog.onCreate and wired by BuyClickListener. It stays null until a buy
     * dialog has been shown once.
     */
    TextView cancelView;
    /**
     * Passed with the music object on every downloadHelper call from this adapter and
     * DownloadClickListener.
     */
    com.xckevin.a.c downloadTask;
    /**
     * Obtained once from d.a() in the constructor and shared by every row.
     */
    com.xckevin.a.d downloadHelper;
    TextView confirmView;
    /**
     * Only the latest buy dialog is kept; each Buy tap replaces it.
     */
    BuyConfirmDialog buyDialog;
    /**
     * Rebuilt in getView for each row that has a cover. A row without a cover reuses the last
     * value built, which is null if no covered row has been bound yet.
     */
    private DisplayImageOptions displayOptions;
    /**
     * currentKey and currentAlbumId mark which row counts as already enabled. Both start empty.
     */
    private String currentKey = "";
    private String currentAlbumId = "";
    private ImageLoader imageLoader = ImageLoader.a();
    Activity context;
    /**
     * Held by reference, so changes made by the caller show up after the next
     * notifyDataSetChanged.
     */
    ArrayList<MusicItem> items;
    Handler handler;

    public MusicAlbumAdapter(final Activity context, final ArrayList<MusicItem> items,
                             final Handler handler, final com.xckevin.a.c downloadTask) {
        this.context = context;
        this.items = items;
        this.handler = handler;
        this.downloadTask = downloadTask;
        this.downloadHelper = com.xckevin.a.d.a();
    }

    /**
     * Stores both markers but does not refresh the list; callers must notify afterward.
     */
    public final void setCurrentKeys(final String albumid, final String key)
    {
        this.currentAlbumId = albumid;
        this.currentKey = key;
    }

    /**
     * Swaps the reference only. Rows redraw after notifyDataSetChanged.
     */
    public final void setItems(final ArrayList<MusicItem> items) {
        this.items = items;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(final int index) {
        return this.items.get(index);
    }

    @Override
    public final long getItemId(final int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public final View getView(final int position, View view, final ViewGroup parent) {
        final ViewHolder holder;
        // The first use inflates the row and caches its views in a ViewHolder stored as the tag. A
        // recycled row reads the holder back instead.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_musicalbum, null);
            holder = new ViewHolder();
            view.setTag(holder);
            holder.image = (ImageView) view.findViewById(R.id.image);
            holder.set1 = (TextView) view.findViewById(R.id.set1);
            holder.set2 = (TextView) view.findViewById(R.id.set2);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.upfill = view.findViewById(R.id.upfill);
            holder.downfill = view.findViewById(R.id.downfill);
            holder.downless = view.findViewById(R.id.downless);
            holder.coinnum = (TextView) view.findViewById(R.id.coinnum);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Filler views give the first and last rows different spacing. With a single row, the
        // position 0 branch wins, so the last-row styling never applies.
        if (position == 0) {
            holder.upfill.setVisibility(View.VISIBLE);
            holder.downfill.setVisibility(View.GONE);
            holder.downless.setVisibility(View.VISIBLE);
        } else if (position == this.getCount() - 1) {
            holder.upfill.setVisibility(View.GONE);
            holder.downfill.setVisibility(View.VISIBLE);
            holder.downless.setVisibility(View.GONE);
        } else {
            holder.upfill.setVisibility(View.GONE);
            holder.downfill.setVisibility(View.GONE);
            holder.downless.setVisibility(View.VISIBLE);
        }

        holder.music = this.items.get(position).getMusic();
        com.xckevin.a.p music = holder.music;
        // b() is called with the row's music object and the shared task on every bind.
        this.downloadHelper.b(music, this.downloadTask);
        holder.name.setText(this.items.get(position).getName());
        holder.coinnum.setText(String.valueOf(this.items.get(position).getCoinNum()));

        String cover = this.items.get(position).getCover();
        // An empty cover uses the fixed drawable. If displayImage throws for a real cover, the
        // same drawable is used instead.
        if (!cover.equals("")) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            this.displayOptions = new e_2()
                    .a(R.drawable.new_avatar)
                    .b(R.drawable.new_avatar)
                    .c(R.drawable.new_avatar)
                    .b().c().a(true).d(com.b.a.b.a.e.f)
                    .a(Bitmap.Config.RGB_565)
                    .a(options)
                    .a().a(new com.b.a.b.c.d()).d();
            try { this.imageLoader.displayImage(cover, holder.image, this.displayOptions); }
            catch (Exception e1) { this.imageLoader.displayImage("drawable://2130838255", holder.image, this.displayOptions); }
        } else this.imageLoader.displayImage("drawable://2130838255", holder.image, this.displayOptions);

        final DetailClickListener detailListener = new DetailClickListener(this, position);
        final DownloadClickListener downloadListener = new DownloadClickListener(this, music);

        // Values from d.b for 5 and 10. Buttons get vert on the left and right and horz on the top
        // and bottom.
        int horz = com.handmark.pulltorefresh.library.d.b(this.context, 5.0F);
        int vert = com.handmark.pulltorefresh.library.d.b(this.context, 10.0F);
        // State 0 shows a Buy button. A successful purchase sets the state to 1.
        if (this.items.get(position).getState() == 0) {
            holder.set1.setBackgroundResource(R.drawable.roundclicktextselect);
            holder.set1.setPadding(vert, horz, vert, horz);
            holder.set1.setText(this.context.getString(R.string.buy));
            holder.set1.setTextColor(this.context.getResources().getColor(R.color.h_red));
            holder.set1.setOnClickListener(new BuyClickListener(this, position));
        } else {
            // A bought row counts as enabled when its music j() equals currentKey or its album id
            // equals currentAlbumId. It then shows a plain label with no click action.
            if (((this.items.get(position).getMusic() != null) && (this.items.get(position).getMusic().j() != null) &&
                    (this.items.get(position).getMusic().j().equals(this.currentKey))) ||
                    (this.items.get(position).getAlbumId().equals(this.currentAlbumId))) {
                holder.set1.setBackgroundColor(this.context.getResources().getColor(R.color.transparent));
                holder.set1.setPadding(horz, horz, horz, horz);
                holder.set1.setText(this.context.getString(R.string.src_has_enable));
                holder.set1.setTextColor(this.context.getResources().getColor(R.color.light_text_color));
                holder.set1.setOnClickListener(null);
            }
            else {
                if (holder.flag && (music.h() == 2)) music.a(4);
                if (music != null) {
                    // h() picks the label: 1, 4, 8 and 32 show download, 2 shows a percentage, and
                    // 16 shows enable, which opens the detail message.
                    switch (music.h()) {
                        case 1:
                        case 4:
                        case 8:
                        case 32:
                            holder.set1.setBackgroundResource(R.drawable.roundclicktextselect);
                            holder.set1.setPadding(vert, horz, vert, horz);
                            holder.set1.setText(this.context.getString(R.string.src_dl));
                            holder.set1.setTextColor(this.context.getResources().getColor(R.color.light_text_color));
                            holder.set1.setOnClickListener(downloadListener);
                            break;
                        case 2:
                            holder.set1.setBackgroundColor(this.context.getResources().getColor(R.color.transparent));
                            // Percentage from f() over g(), multiplied as a long first. For
                            // example, 300 of 1200 gives 25%.
                            holder.set1.setText((int) (100L * music.f() / music.g()) + "%");
                            holder.set1.setTextColor(this.context.getResources().getColor(R.color.text_color));
                            holder.set1.setOnClickListener(null);
                            break;
                        case 16:
                            holder.set1.setBackgroundResource(R.drawable.roundclicktextselect);
                            holder.set1.setPadding(vert, horz, vert, horz);
                            holder.set1.setText(this.context.getString(R.string.src_enable));
                            holder.set1.setTextColor(this.context.getResources().getColor(R.color.music_orange));
                            holder.set1.setOnClickListener(detailListener);
                            break;
                        // Other values leave the label, colours and listener that the recycled
                        // view had from an earlier row.
                        default:
                            break;
                    }
                }
            }
        }
        holder.set2.setBackgroundResource(R.drawable.roundclicktextselect);
        holder.set2.setPadding(vert, horz, vert, horz);
        holder.set2.setText(this.context.getString(R.string.src_audition));
        holder.set2.setTextColor(this.context.getResources().getColor(R.color.music_orange));
        // Audition is offered on every row, bought or not.
        holder.set2.setOnClickListener(new AuditionClickListener(this, position, music));
        // Cleared at the end of every bind.
        holder.flag = false;
        return view;
    }

    /**
     * Changes only the key marker and keeps currentAlbumId as it was.
     */
    public final void setCurrentKey(final String key) {
        this.currentKey = key;
    }
}
