/*
 * Draws each grid cell of AlbumPicActivity from the activity's own lists, so after a toggle
 * notifyDataSetChanged is enough to redraw the check marks.
 */
package com.bralatix.Share.pictureSelect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.rocomo.R;

/**
 * 相册选图的格子：图片缩略图，选中的格子有勾。
 */
final class AlbumPicAdapter extends BaseAdapter {
    private AlbumPicActivity activity;
    private d_2 options;

    AlbumPicAdapter(AlbumPicActivity activity) {
        this.activity = activity;
        // The display options are built once and shared by every cell.
        options = new e_2().a(R.color.qiangray).b(R.color.qiangray).c(R.color.qiangray).b()
                .d(com.b.a.b.a.e.d).d();
    }

    @Override
    public int getCount() {
        return activity.imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.imagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_album_pic, null);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.iv);
        ImageView check = (ImageView) convertView.findViewById(R.id.success);
        String path = activity.imagePaths.get(position);
        f_2.a().a("file://" + path, image, options);
        // The check is set on every call because a recycled cell keeps the visibility of the
        // picture it showed before.
        check.setVisibility(activity.checkedPaths.contains(path) ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
