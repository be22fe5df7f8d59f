/*
 * A click listener whose onClick does nothing when the view is tapped.
 */
package com.bralatix.Share.comment;

import android.view.View;

final class NoOpClickListener
    implements android.view.View.OnClickListener
{

    NoOpClickListener()
    {
    }

    @Override
    public final void onClick(View view)
    {
    }
}
