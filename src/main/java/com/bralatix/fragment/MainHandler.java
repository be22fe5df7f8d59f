/*
 * Runs on the main thread and turns two message codes into UI work: 0 clears MainActivity's
 * back-press flag, and 1, sent by VersionCheckCallback, shows the update dialog with the
 * activity's updateDescription. The dialog is created once and reused. Its buttons get
 * OpenUpdateListener and DismissDialogListener, which reach the activity through this handler.
 */
package com.bralatix.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.bralatix.util.ApiUrls;
import com.bralatix.util.UpdateDialog;
import com.rocomo.R;

final class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Sent 2000 ms after a first back press; after this, a back press shows the toast
                // again instead of exiting.
                activity.backPressed = false;
                break;

            case 1:
                // Created lazily and kept on the activity, so a later message 1 reuses the same
                // dialog.
                if (activity.updateDialog == null) {
                    activity.updateDialog = new UpdateDialog(activity);
                }
                activity.updateDialog.show();

                Display d = activity.getWindowManager().getDefaultDisplay(); //为获取屏幕宽
                // Stretches the dialog window to the full display width, with height following its
                // content.
                activity.updateDialog.getWindow().setLayout(d.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);

                if (activity.updateDescription != null) {
                    activity.updateDialog.titleView.setText(activity
                            .getString(R.string.myinformation_about_checkUpdate_title_1)
                            + "\n"
                            + activity
                            .getString(R.string.myinformation_about_checkUpdate_title_2));
                    activity.updateDialog.contentLayout.setVisibility(View.VISIBLE);
                    activity.updateDialog.webView.setFocusable(false);
                    activity.updateDialog.webView.getSettings().setJavaScriptEnabled(true);
                    activity.updateDialog.webView.getSettings().setBuiltInZoomControls(false);
                    activity.updateDialog.webView.getSettings()
                            .setBlockNetworkImage(false);
                    // Renders the description as HTML with ApiUrls.baseUrl as its base, so
                    // relative links and image paths in it resolve against that address.
                    activity.updateDialog.webView.loadDataWithBaseURL(ApiUrls.baseUrl,
                            activity.updateDescription, "text/html", "UTF-8", null);


                    ViewTreeObserver vto = activity.updateDialog.webView.getViewTreeObserver();
                    // Once the WebView has measured the content, PreDrawResizer caps the
                    // description area's height.
                    vto.addOnPreDrawListener(new PreDrawResizer(this));

                } else {
                    activity.updateDialog.titleView.setText(activity
                            .getString(R.string.myinformation_about_checkUpdate_title_1)
                            + "\n"
                            + activity
                            .getString(R.string.myinformation_about_checkUpdate_title_2));

                    activity.updateDialog.contentLayout.setVisibility(View.GONE);
                }

                // New listeners replace the previous ones each time the dialog is shown.
                activity.updateDialog.updateButton.setOnClickListener(new OpenUpdateListener(this));
                activity.updateDialog.cancelButton.setOnClickListener(new DismissDialogListener(this));
                activity.backPressed = false;
                break;
            default:
                break;
        }
    }
}
