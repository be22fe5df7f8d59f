/*
 * Shows text in an inflated content TextView, with a toggle TextView below it. setContent and each
 * toggle click clear layoutChecked and request a fresh layout. The next onLayout then sets the
 * flag, checks the content's line count and posts one CollapseRunnable. collapsedLines is 2 after
 * setContent and becomes 0 when the text has 6 lines or fewer.
 */
package com.bralatix.MyView;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rocomo.R;

/**
 * 可伸展文本
 *
 */

public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {
    public TextView contentView;
    TextView toggleView;
    /**
     * While set, later layout passes post nothing; clearing it makes the next onLayout recheck and
     * post once.
     */
    private boolean layoutChecked;
    String shrinkText, spreadText;
    int collapsedLines;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.layoutChecked = false;
        shrinkText = context.getString(R.string.desc_shrinkup);
        spreadText = context.getString(R.string.desc_spread);

        final View view = inflate(context, R.layout.layout_collapsibletext, this);
        contentView = (TextView) view.findViewById(R.id.content);
        toggleView = (TextView) view.findViewById(R.id.collapsible);

        toggleView.setOnClickListener(this);

    }

    public final void setContent(SpannableString text) {
        contentView.setText(text);
        layoutChecked = false;
        // onLayout replaces 2 with 0 when the text fits in 6 lines.
        collapsedLines = 2;
    }

    @Override
    public void onClick(View v) {
        layoutChecked = false;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!layoutChecked) {
            layoutChecked = true;
            // Read during layout, because a TextView not yet laid out reports 0 lines.
            if (contentView.getLineCount() <= 6) {
                collapsedLines = 0;
                // Posting defers the runnable until after this layout pass.
                post(new CollapseRunnable(this));
            } else {
                post(new CollapseRunnable(this));
            }
        }
        super.onLayout(changed, l, t, r, b);
    }

}
