/*
 * Closes the adapter's current purchase dialog when its cancel view is tapped; no request is sent.
 */
package com.bralatix.MyCars.MusicSetting;

import android.view.View;

final class BuyCancelClickListener implements View.OnClickListener {
    private BuyClickListener parent;

    BuyCancelClickListener(BuyClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(final View view) {
        parent.adapter.buyDialog.dismiss();
    }
}
