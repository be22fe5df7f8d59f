package com.bralatix.MyInformation.useralbum;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * A tap on a picture of the grid opens the image pager on that picture.
 */
final class PicItemClickListener implements AdapterView.OnItemClickListener {
    private AlbumAdapter owner;
    private ArrayList<String> imageUrls;

    PicItemClickListener(AlbumAdapter owner, ArrayList<String> imageUrls) {
        this.owner = owner;
        this.imageUrls = imageUrls;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AlbumAdapter.showImagePager(owner, position,
                imageUrls.toArray(new String[imageUrls.size()]));
    }
}
