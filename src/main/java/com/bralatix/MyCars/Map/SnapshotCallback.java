/*
 * Writes a map snapshot bitmap to the path given at construction, as a JPEG at quality 100.
 */
package com.bralatix.MyCars.Map;

import android.graphics.Bitmap;

import com.baidu.mapapi.map.BaiduMap;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把地图截图存成jpg文件。
 */
final class SnapshotCallback implements BaiduMap.SnapshotReadyCallback {
    private String fileName;

    SnapshotCallback(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public final void onSnapshotReady(Bitmap snapshot) {
        try {
            FileOutputStream out = new FileOutputStream(fileName);
            try {
                snapshot.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                // Closing in finally releases the file even when compress or flush throws. An
                // IOException from opening, writing or closing is only printed, so the caller gets
                // no sign of failure.
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
