/*
 * Lets the user pick device pictures from a grid: it loads image paths once, toggles them in
 * checkedPaths on taps, and shows the running total against SelectedPictures.MAX_COUNT in the
 * confirm label. AlbumPicAdapter reads imagePaths and checkedPaths directly to draw thumbnails and
 * checks. Only the confirm text copies the picks into SelectedPictures.paths; the back button
 * drops them.
 */
package com.bralatix.Share.pictureSelect;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.util.BaseActivity;
import com.rocomo.R;

import java.util.ArrayList;

/**
 * 相册选图：列出设备上的图片，点选（再点取消），确定后把选中的路径加入SelectedPictures.paths。
 * Together with the pictures already chosen, at most SelectedPictures.MAX_COUNT.
 */
public class AlbumPicActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    ArrayList<String> imagePaths = new ArrayList<String>();
    ArrayList<String> checkedPaths = new ArrayList<String>();
    AlbumPicAdapter adapter;
    private ImageButton backButton;
    private TextView confirmText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_pic);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        confirmText = (TextView) findViewById(R.id.confirmTv);
        GridView gridView = (GridView) findViewById(R.id.gv);
        // Paths are loaded before the adapter is attached, so the grid's first count already
        // includes them; nothing notifies the adapter after this.
        loadImagePaths();
        adapter = new AlbumPicAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        backButton.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        updateConfirmText();
    }

    /** 设备上的图片，最新的在前 */
    private void loadImagePaths() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // With no cursor the list stays empty and the grid shows nothing.
        if (cursor == null) {
            return;
        }
        try {
            int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                String path = cursor.getString(column);
                // Rows without a file path are skipped, so grid positions index only the listed
                // paths.
                if (path != null) {
                    imagePaths.add(path);
                }
            }
        } finally {
            cursor.close();
        }
    }

    private void updateConfirmText() {
        // E.g. 4 pictures already chosen and 2 checked here shows the label with (6/9).
        confirmText.setText(getString(R.string.album_pic_confirm) + "("
                + (SelectedPictures.paths.size() + checkedPaths.size()) + "/"
                + SelectedPictures.MAX_COUNT + ")");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = imagePaths.get(position);
        // Removal is checked first so a checked picture can always be unchecked, even at the
        // limit.
        if (checkedPaths.contains(path)) {
            checkedPaths.remove(path);
        } else if (SelectedPictures.paths.size() + checkedPaths.size() >= SelectedPictures.MAX_COUNT) {
            Toast.makeText(this, getString(R.string.album_pic_max), Toast.LENGTH_SHORT).show();
            return;
        } else {
            checkedPaths.add(path);
        }
        adapter.notifyDataSetChanged();
        updateConfirmText();
    }

    @Override
    public void onClick(View v) {
        if (v == confirmText) {
            SelectedPictures.paths.addAll(checkedPaths);
        }
        finish();
    }
}
