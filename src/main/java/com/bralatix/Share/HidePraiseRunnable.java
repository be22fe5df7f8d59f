/*
 * Hides the given text view when run. The adapter posts it one second after adding the "+1" praise
 * label.
 */
package com.bralatix.Share;

import android.view.View;
import android.widget.TextView;

final class HidePraiseRunnable implements Runnable
{
    private TextView textView;

    HidePraiseRunnable(TextView textView)
    {
        this.textView = textView;
    }

    @Override
    public void run()
    {
        textView.setVisibility(View.GONE);
    }
}
