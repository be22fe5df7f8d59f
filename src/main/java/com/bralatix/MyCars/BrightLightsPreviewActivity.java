/*
 * Plays the frames that BrightLightsActivity passes in the "frameDataList" extra on a
 * BrightLightsPreView, and the back button closes the screen.
 */
package com.bralatix.MyCars;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bralatix.MyView.BrightLightsPreView;
import com.rocomo.R;

import java.util.ArrayList;

public class BrightLightsPreviewActivity extends Activity implements View.OnClickListener {
    private BrightLightsPreView previewView;
    private ImageButton backButton;
    private TextView saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bright_lights_preview);
        this.previewView = (BrightLightsPreView) findViewById(R.id.bright_lights_preview);
        this.backButton = (ImageButton) findViewById(R.id.backBtn);
        this.backButton.setOnClickListener(this);
        this.saveButton = (TextView) findViewById(R.id.saveBtn);
        this.saveButton.setOnClickListener(this);
        // The list arrives in strip order, each frame carrying its time and colours, and is handed
        // to playFrames once, when the screen is created.
        ArrayList frameDataList = getIntent().getParcelableArrayListExtra("frameDataList");
        this.previewView.playFrames(frameDataList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                return;
            default:
                return;
        }
    }
}
