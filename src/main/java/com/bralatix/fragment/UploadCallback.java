/*
 * Handles the JSON reply to one file upload started from MainActivity's DownloadEvent handler, and
 * deletes the uploaded local file when the reply's code matches AppConfig.SUCCESS_CODE.
 */
package com.bralatix.fragment;

import java.io.File;

import org.json.JSONObject;

import com.a.a.a.g;
import com.bralatix.util.AppConfig;

final class UploadCallback extends g {

    /**
     * Local path of the uploaded file, passed in by MainActivity.
     */
    private String url;

    UploadCallback(String url) {
        this.url = url;
    }

    @Override
    public final void a(Throwable error) {


    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(JSONObject response) {
        try {

            // A missing code or message key throws JSONException, which the catch swallows, so the
            // file is kept.
            String code = response.getString("code");
            String message = response.getString("message");

            // the uploaded file is removed once the server accepted it
            if (code.equals(AppConfig.SUCCESS_CODE)) {
                File file = new File(url);
                if (file.exists()) {
                    file.delete();
                }
            }

        } catch (Exception e) {

        }

    }
}
