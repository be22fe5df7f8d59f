/*
 * Walks the launch path through Host, then prints two things: the class names of the main screen's
 * visible fragments, then the text of each shown, non-empty TextView found by a depth-first walk
 * of the window's views.
 */
package com.bralatix;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralatix.fragment.MainActivity;
import com.bralatix.login.GuideActivity;
import com.bralatix.login.LoadActivity;
import com.rocomo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The program as its host runs it: the server stand-in up, LoadActivity launched, the guide
 * skipped, and what the main screen shows printed. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        LoadActivity load = Host.launch();
        GuideActivity guide = Host.next(load, GuideActivity.class);
        guide.findViewById(R.id.jumpBtn).performClick();
        MainActivity main = Host.next(guide, MainActivity.class);
        // Host.idle(1500) lets the main screen settle before anything is read.
        Host.idle(1500);
        StringBuilder screen = new StringBuilder();
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            // getFragments may hold null entries, so those are skipped along with hidden tabs.
            if (tab != null && tab.isVisible()) {
                screen.append("\n  [").append(tab.getClass().getSimpleName()).append("]");
            }
        }
        shown(main.getWindow().getDecorView(), screen);
        System.out.println("The main screen shows:" + screen);
    }

    private static void shown(View view, StringBuilder screen) {
        // isShown is false if the view or any ancestor is not visible, so a hidden subtree is left
        // out whole, and empty texts add nothing.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            screen.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }
}
