/*
 * Shows one centred line of text, and that text can be set before or after the view exists.
 */
package com.bralatix.MyCars.MusicSetting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 音乐包信息页：显示车上当前音乐包的编号。
 */
public final class MusicInfoFragment extends Fragment {
    private TextView titleText;
    private String title = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleText = new TextView(inflater.getContext());
        titleText.setGravity(Gravity.CENTER);
        titleText.setText(title);
        return titleText;
    }

    /**
     * The title is kept in a field so that onCreateView, which may run later or run again, shows
     * the latest value. The view is only touched once it has been created.
     */
    public final void updateTitle(String title) {
        this.title = title;
        if (titleText != null) {
            titleText.setText(title);
        }
    }
}
