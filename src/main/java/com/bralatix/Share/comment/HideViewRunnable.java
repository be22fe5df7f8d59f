/*
 * When run, removes the held text view from the layout by setting it to GONE.
 */
package com.bralatix.Share.comment;

import android.view.View;
import android.widget.TextView;

final class HideViewRunnable
    implements Runnable
{

    private TextView target;

    HideViewRunnable(TextView textview)
    {
        target = textview;
    }

    @Override
    public final void run()
    {
        target.setVisibility(View.GONE);
    }
}
