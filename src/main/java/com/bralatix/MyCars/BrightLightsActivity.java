/*
 * Edits an animation for a BrightLightsView as a list of frames, each holding a duration and the
 * view's colours. Nine preset colours come from R.array.edit_color_array, and tapping one, or
 * returning from BrightLightsCustomEditColorActivity, sets selectedColor. frames and selectedFrame
 * back the strip shown by FrameAdapter: adding a frame saves the on-screen colours into the
 * selected one, resets the view and appends a new selected frame. Preview saves the current frame
 * and hands the whole list to BrightLightsPreviewActivity. The colour panel opens and closes with
 * a 200 ms scale animation, and both back and confirm close it.
 */
package com.bralatix.MyCars;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bralatix.MyView.BrightLightsView;
import com.bralatix.javaBean.FrameData;
import com.linearlistview.LinearListView;
import com.rocomo.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BrightLightsActivity extends Activity implements View.OnClickListener {
    static final String TAG = BrightLightsActivity.class.getSimpleName();
    BrightLightsView brightLightsView;
    SeekBar frameTimeSeekBar;
    TextView currentProgress;
    RelativeLayout editColorLayout;
    private LinearListView frameListView;
    private HorizontalScrollView frameScrollView;
    FrameAdapter frameAdapter;
    private int[] editColors;
    private ImageView[] editColorViews;
    private ImageView addEditColorButton;
    private ImageView addFrameIcon;
    private ImageButton backButton;
    /**
     * Colour chosen from the panel; reset to 0 when confirm closes the panel.
     */
    int selectedColor;
    private TextView preViewButton;
    private Button confirmButton;
    /**
     * Index into frames of the frame being edited; preview and confirm check that it is not
     * negative before using it.
     */
    int selectedFrame;
    /**
     * Frames in strip order; created as an ArrayList, which the preview intent relies on.
     */
    List<FrameData> frames;

    /**
     * Scales the panel's height from 0 to full with the pivot at its measured bottom edge, so it
     * grows upward; an unmeasured panel has height 0, which puts the pivot at the top.
     */
    static void showEditColorLayout(BrightLightsActivity brightLightsActivity) {
        int height = brightLightsActivity.editColorLayout.getMeasuredHeight();
        ScaleAnimation anim = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, 0.0f, (float) height);
        anim.setAnimationListener(new FadeInAnimationListener(brightLightsActivity));
        anim.setDuration(200);
        brightLightsActivity.editColorLayout.startAnimation(anim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bright_lights);
        // Nine slots to match the nine colour views; getColor falls back to 0 for any index the
        // array lacks, and the TypedArray is recycled once read.
        this.editColors = new int[9];
        TypedArray taColors = getResources().obtainTypedArray(R.array.edit_color_array);
        for (int i = 0; i < this.editColors.length; i++) {
            this.editColors[i] = taColors.getColor(i, 0);
        }
        taColors.recycle();
        this.editColorViews = new ImageView[9];
        // Each view's background must be a GradientDrawable, since it is cast to take the preset
        // colour.
        this.editColorViews[0] = (ImageView) findViewById(R.id.edit_color_1);
        this.editColorViews[0].setOnClickListener(this);
        ((GradientDrawable) this.editColorViews[0].getBackground()).setColor(this.editColors[0]);
        this.editColorViews[1] = (ImageView) findViewById(R.id.edit_color_2);
        this.editColorViews[1].setOnClickListener(this);
        ((GradientDrawable) this.editColorViews[1].getBackground()).setColor(this.editColors[1]);
        this.editColorViews[2] = (ImageView) findViewById(R.id.edit_color_3);
        this.editColorViews[2].setOnClickListener(this);
        ((GradientDrawable) this.editColorViews[2].getBackground()).setColor(this.editColors[2]);
        this.editColorViews[3] = (ImageView) findViewById(R.id.edit_color_4);
        this.editColorViews[3].setOnClickListener(this);
        ((GradientDrawable) this.editColorViews[3].getBackground()).setColor(this.editColors[3]);
        this.editColorViews[4] = (ImageView) findViewById(R.id.edit_color_5);
        this.editColorViews[4].setOnClickListener(this);
        ((GradientDrawable) this.editColorViews[4].getBackground()).setColor(this.editColors[4]);
        this.editColorViews[5] = (ImageView) findViewById(R.id.edit_color_6);
        this.editColorViews[5].setOnClickListener(this);
        ((GradientDrawable) this.editColorViews[5].getBackground()).setColor(this.editColors[5]);
        this.editColorViews[6] = (ImageView) findViewById(R.id.edit_color_7);
        this.editColorViews[6].setOnClickListener(this);
        ((GradientDrawable) this.editColorViews[6].getBackground()).setColor(this.editColors[6]);
        this.editColorViews[7] = (ImageView) findViewById(R.id.edit_color_8);
        this.editColorViews[7].setOnClickListener(this);
        ((GradientDrawable) this.editColorViews[7].getBackground()).setColor(this.editColors[7]);
        this.editColorViews[8] = (ImageView) findViewById(R.id.edit_color_9);
        this.editColorViews[8].setOnClickListener(this);
        ((GradientDrawable) this.editColorViews[8].getBackground()).setColor(this.editColors[8]);
        this.addEditColorButton = (ImageView) findViewById(R.id.add_edit_color);
        this.addEditColorButton.setOnClickListener(this);
        this.backButton = (ImageButton) findViewById(R.id.backBtn);
        this.backButton.setOnClickListener(this);
        this.preViewButton = (TextView) findViewById(R.id.preViewBtn);
        this.preViewButton.setOnClickListener(this);
        this.confirmButton = (Button) findViewById(R.id.confirm);
        this.confirmButton.setOnClickListener(this);
        this.addFrameIcon = (ImageView) findViewById(R.id.add_frame_icon);
        this.addFrameIcon.setOnClickListener(this);
        this.editColorLayout = (RelativeLayout) findViewById(R.id.edit_color_layout);
        this.frameScrollView = (HorizontalScrollView) findViewById(R.id.frame_scroll_view);
        this.brightLightsView = (BrightLightsView) findViewById(R.id.bright_lights_view);
        this.brightLightsView.setOnLightClickListener(new BrightLightsTouchListener(this));
        this.currentProgress = (TextView) findViewById(R.id.current_progress);
        this.frameTimeSeekBar = (SeekBar) findViewById(R.id.set_frame_time);
        DecimalFormat df = new DecimalFormat("0.00");
        this.frameTimeSeekBar.setOnSeekBarChangeListener(new FrameTimeSeekBarListener(this, df));
        this.frameListView = (LinearListView) findViewById(R.id.horizontal_list_view);
        // FrameSelectListener is registered through the list view's a method.
        this.frameListView.a(new FrameSelectListener(this));
        this.frames = new ArrayList<>();
        // The first frame's time is progress * 0.5 / max, so the seek bar spans 0 to 0.5, e.g.
        // progress 40 of max 100 gives 0.2; unlike frames added later, it is built without the
        // selected flag.
        this.frames.add(new FrameData(this.frameTimeSeekBar.getProgress() * 0.5f / this.frameTimeSeekBar.getMax(), this.brightLightsView.getColors()));
        this.selectedFrame = 0;
        this.frameAdapter = new FrameAdapter(this, this);
        this.frameListView.setAdapter(this.frameAdapter);
    }

    /**
     * Reverse of showEditColorLayout: scales the height from full to 0 about the bottom edge over
     * 200 ms, with FadeOutAnimationListener receiving the animation's events.
     */
    private void hideEditColorLayout() {
        int height = this.editColorLayout.getMeasuredHeight();
        ScaleAnimation anim = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, 0.0f, (float) height);
        anim.setAnimationListener(new FadeOutAnimationListener(this));
        anim.setDuration(200);
        this.editColorLayout.startAnimation(anim);
    }

    /**
     * Only the view at index gets the white outline and every other view is cleared, so an index
     * outside 0 to 8 clears them all.
     */
    private void highlightEditColor(int index) {
        for (int i = 0; i < this.editColorViews.length; i++) {
            if (index != i) {
                this.editColorViews[i].setImageResource(android.R.color.transparent);
            } else {
                this.editColorViews[i].setImageResource(R.drawable.white_stroke_rounded_rect);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.preViewBtn:
                // Saves the colours on screen into the selected frame first, so the preview
                // includes unsaved edits. With no frame left there is none to save into.
                if (this.selectedFrame >= 0) {
                    FrameData currentFrame = this.frames.get(this.selectedFrame);
                    currentFrame.setLightsData(this.brightLightsView.getColors());
                }
                Intent intent = new Intent(this, BrightLightsPreviewActivity.class);
                // The cast holds because frames is created as an ArrayList in onCreate.
                intent.putParcelableArrayListExtra("frameDataList", (ArrayList) this.frames);
                startActivity(intent);
                break;
            case R.id.add_frame_icon:
                // count comes from the adapter, so an empty strip has no previous frame to save.
                int count = this.frameAdapter.getCount();
                if (count > 0) {
                    // Writes the current colours into the selected frame and deselects it.
                    FrameData preFrame = this.frames.get(this.selectedFrame);
                    preFrame.setLightsData(this.brightLightsView.getColors());
                    preFrame.setSelected(false);
                }
                this.brightLightsView.resetColors();
                // The new frame takes the current seek-bar time and the freshly reset colours, is
                // flagged selected, and becomes selectedFrame as the last index.
                this.frames.add(new FrameData(this.frameTimeSeekBar.getProgress() * 0.5f / this.frameTimeSeekBar.getMax(), this.brightLightsView.getColors(), true));
                this.selectedFrame = this.frames.size() - 1;
                this.frameAdapter.notifyDataSetChanged();
                // Scrolls the strip to the end so the new frame is visible.
                this.frameScrollView.fullScroll(View.FOCUS_RIGHT);
                break;
            case R.id.confirm:
                // Confirm acts only while the colour panel is open; it closes the
                // panel and resets selectedColor to 0.
                if (this.editColorLayout.getVisibility() == View.VISIBLE) {
                    hideEditColorLayout();
                    this.selectedColor = 0;
                    if (this.selectedFrame >= 0) {
                        this.frames.get(this.selectedFrame).setLightsData(this.brightLightsView.getColors());
                    }
                    for (FrameData frame : this.frames) {
                    }
                    break;
                }
                break;
            case R.id.edit_color_1:
                // Each preset highlights its own view and copies its colour into selectedColor.
                highlightEditColor(0);
                this.selectedColor = this.editColors[0];
                break;
            case R.id.edit_color_2:
                highlightEditColor(1);
                this.selectedColor = this.editColors[1];
                break;
            case R.id.edit_color_3:
                highlightEditColor(2);
                this.selectedColor = this.editColors[2];
                break;
            case R.id.edit_color_4:
                highlightEditColor(3);
                this.selectedColor = this.editColors[3];
                break;
            case R.id.edit_color_5:
                highlightEditColor(4);
                this.selectedColor = this.editColors[4];
                break;
            case R.id.edit_color_6:
                highlightEditColor(5);
                this.selectedColor = this.editColors[5];
                break;
            case R.id.edit_color_7:
                highlightEditColor(6);
                this.selectedColor = this.editColors[6];
                break;
            case R.id.edit_color_8:
                highlightEditColor(7);
                this.selectedColor = this.editColors[7];
                break;
            case R.id.edit_color_9:
                highlightEditColor(8);
                this.selectedColor = this.editColors[8];
                break;
            case R.id.add_edit_color:
                // Request code 1 is checked in onActivityResult; no defaultColor extra is sent, so
                // the picker starts from its own colour.
                Intent cIntent = new Intent(this, BrightLightsCustomEditColorActivity.class);
                startActivityForResult(cIntent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK, which only the custom picker's OK button returns; if "selectColor" is
        // missing the view's default colour is used, and the preset highlight is left as it was.
        if (requestCode == 1 && resultCode == -1) {
            this.selectedColor = data.getIntExtra("selectColor", this.brightLightsView.getDefaultColor());
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open colour panel and leaves the screen only when the panel is not
        // visible.
        if (this.editColorLayout.getVisibility() == View.VISIBLE) {
            hideEditColorLayout();
        } else {
            super.onBackPressed();
        }
    }
}
