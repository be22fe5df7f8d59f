/*
 * Sets up a screen with the music customisation title and closes it when either of its two back
 * views is tapped.
 */
package com.bralatix.MyCars.MusicSetting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bralatix.util.BaseActivity;
import com.rocomo.R;

/**
 * 音乐定制（DIY）：车型1、5以外的车辆的音乐设置入口。
 */
public class MusicSettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_setting);
        ((TextView) findViewById(R.id.titleTx)).setText(getString(R.string.mycar_function_musicCustomization));
        findViewById(R.id.backBtn).setOnClickListener(this);
        findViewById(R.id.toback).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click registered here comes from a back view, so any click just finishes the
        // activity.
        finish();
    }
}
