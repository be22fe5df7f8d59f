/*
 * Static state shared between the picture picker and the posting screen, plus a sampled decoder
 * for thumbnails; clear resets paths, bitmaps and loadedCount together so they stay in step.
 */
package com.bralatix.Share.pictureSelect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 已选择的图片：AlbumPicActivity把选中的路径加入paths；发布页按顺序把它们解码进bitmaps，
 * loadedCount是已处理的路径数。
 */
public final class SelectedPictures {
    /** 最多可选的图片数 */
    public static final int MAX_COUNT = 9;
    /** 缩略图的最长边（像素） */
    private static final int THUMB_SIZE = 400;

    public static ArrayList<String> paths = new ArrayList<String>();
    public static ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
    public static int loadedCount = 0;

    /**
     * The picture at the path, scaled down by a power of two to at most THUMB_SIZE on its long side.
     */
    public static Bitmap decodeBitmap(String path) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // This pass reads only the size; for an undecodable file the sizes are -1, sample stays 1
        // and the second decode returns null.
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        // E.g. 3000x2000: 3000, 1500 and 750 exceed 400, so sample goes 2, 4, 8 and the result is
        // about 375x250.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > THUMB_SIZE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("not a picture: " + path);
        }
        return bitmap;
    }

    /** 清空选择 */
    public static void clear() {
        paths.clear();
        bitmaps.clear();
        loadedCount = 0;
    }
}
