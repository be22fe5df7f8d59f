package com.bralatix.MyView;

import android.view.View;

/**
 * Applies a CollapsibleTextView's state after layout: 0 no toggle, 2 collapse to six lines,
 * 1 show all; each tap flips between 2 and 1.
 */
final class CollapseRunnable implements Runnable {
    private final CollapsibleTextView view;

    CollapseRunnable(CollapsibleTextView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if (view.collapsedLines == 2) {
            view.contentView.setMaxLines(6);
            view.toggleView.setVisibility(View.VISIBLE);
            view.toggleView.setText(view.spreadText);
            view.collapsedLines = 1;
        } else if (view.collapsedLines == 1) {
            view.contentView.setMaxLines(Integer.MAX_VALUE);
            view.toggleView.setVisibility(View.VISIBLE);
            view.toggleView.setText(view.shrinkText);
            view.collapsedLines = 2;
        } else {
            view.toggleView.setVisibility(View.GONE);
        }
    }
}
