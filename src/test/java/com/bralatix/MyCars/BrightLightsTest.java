/*
 * Drives the bright-lights frame editor opened from the hub. Tapping a light opens the colour
 * strip, a picked colour is then applied to it, and frames are added and given times. A custom
 * colour comes back from the picker screen, and the preview intent is checked for the frames it
 * carries. The test also checks that an edit to an earlier frame stays in that frame, and that
 * with all frames deleted the time bar and preview work on an empty list.
 */
package com.bralatix.MyCars;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;

import com.bralatix.Host;
import com.bralatix.MyInformation.MyInformationFragment;
import com.bralatix.fragment.MainActivity;
import com.bralatix.javaBean.FrameData;
import com.rocomo.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BrightLightsTest {

    /** A tap on the light at column 0, row 0 (the view's 7 x 6 layout). */
    private static void tapFirstLight(View lights) {
        // The width holds eight steps of 1.7 cells plus 0.7, so this is the size of one cell; for
        // example, 1430 px wide gives 1430 / 14.3 = 100 px.
        float cell = lights.getWidth() / (1.7f * 8 + 0.7f);
        // The height left after six rows of cells is split into seven equal gaps, measured in
        // cells.
        float gap = (lights.getHeight() / cell - 6) / 7;
        // x at 1.2 cells and y at one gap plus half a cell both land inside the light at column 0
        // of the top row.
        float x = 1.2f * cell, y = (gap + 0.5f) * cell;
        long now = SystemClock.uptimeMillis();
        lights.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        lights.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void editsFramesWithColoursAndTimesAndPreviewsThem() throws Exception {
        MainActivity main = Host.start();
        BrightLightsActivity editor = Host.hub(main, Host.text(R.string.bright_lights_title), BrightLightsActivity.class);

        tapFirstLight(editor.brightLightsView);
        Host.idle(300);
        assertEquals(View.VISIBLE, editor.editColorLayout.getVisibility());
        // Picking colour 2 and tapping the same light again paints it; the first frame's light is
        // later compared with index 1 of edit_color_array.
        editor.findViewById(R.id.edit_color_2).performClick();
        tapFirstLight(editor.brightLightsView);
        editor.findViewById(R.id.confirm).performClick();
        Host.idle(300);
        editor.findViewById(R.id.add_frame_icon).performClick();
        // Progress 20 is meant to give the second frame 0.4 s, against the first frame's 0.1 s;
        // setProgress alone does not call the listener, so onStopTrackingTouch is called by hand.
        editor.frameTimeSeekBar.setProgress(20);
        shadowOf(editor.frameTimeSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(editor.frameTimeSeekBar);
        tapFirstLight(editor.brightLightsView);
        Host.idle(300);
        editor.findViewById(R.id.add_edit_color).performClick();
        // The custom colour screen is started for a result, so it is built from that intent and
        // its result is handed back to the editor by hand.
        ShadowActivity.IntentForResult custom = shadowOf(editor).getNextStartedActivityForResult();
        BrightLightsCustomEditColorActivity picker = Robolectric.buildActivity(BrightLightsCustomEditColorActivity.class, custom.intent).setup().get();
        View plane = picker.findViewById(R.id.colorpickerview__color_picker_view);
        long now = SystemClock.uptimeMillis();
        // A press at the top middle of the colour plane chooses the colour the second frame is
        // expected to hold, 0xFF00FFFF.
        plane.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, plane.getWidth() / 2f, 0, 0));
        picker.findViewById(R.id.okButton).performClick();
        shadowOf(editor).receiveResult(custom.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        tapFirstLight(editor.brightLightsView);
        editor.findViewById(R.id.preViewBtn).performClick();

        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals(BrightLightsPreviewActivity.class.getName(), preview.getComponent().getClassName());
        ArrayList<FrameData> frames = preview.getParcelableArrayListExtra("frameDataList");
        // Two frames result: the one painted from the colour strip and the one added after it.
        assertEquals(2, frames.size());
        int orange = editor.getResources().obtainTypedArray(R.array.edit_color_array).getColor(1, 0);
        assertEquals(orange, frames.get(0).getLightsData()[0]);
        assertEquals(0xFF00FFFF, frames.get(1).getLightsData()[0]);
        assertEquals(0.1f, frames.get(0).getFrameTime(), 1e-6);
        assertEquals(0.4f, frames.get(1).getFrameTime(), 1e-6);
        // Setting up the preview screen from the intent checks only that it starts with these
        // frames without throwing.
        Robolectric.buildActivity(BrightLightsPreviewActivity.class, preview).setup();

        // Edits to an earlier frame stay in it when a frame is added next.
        ((ViewGroup) editor.findViewById(R.id.horizontal_list_view)).getChildAt(0).performClick();
        // The tap repaints the first frame's light with the custom colour last chosen; that colour
        // must still be in frame 0 after a third frame is added.
        tapFirstLight(editor.brightLightsView);
        editor.findViewById(R.id.add_frame_icon).performClick();
        editor.findViewById(R.id.preViewBtn).performClick();
        frames = shadowOf(editor).getNextStartedActivity().getParcelableArrayListExtra("frameDataList");
        assertEquals(3, frames.size());
        assertEquals(0xFF00FFFF, frames.get(0).getLightsData()[0]);

        // Every frame deleted: the time bar and the preview have no frame to write into.
        ViewGroup strip = (ViewGroup) editor.findViewById(R.id.horizontal_list_view);
        // Each pass selects the first frame in the strip and deletes it, until the editor's frame
        // list is empty.
        while (!editor.frames.isEmpty()) {
            strip.getChildAt(0).performClick();
            strip.getChildAt(0).findViewById(R.id.delete_frame_icon).performClick();
        }
        // With no frame left, the time bar's stop handler and the preview must cope with an empty
        // list, which the empty extra confirms.
        shadowOf(editor.frameTimeSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(editor.frameTimeSeekBar);
        editor.findViewById(R.id.preViewBtn).performClick();
        assertEquals(0, shadowOf(editor).getNextStartedActivity().getParcelableArrayListExtra("frameDataList").size());
    }
}
