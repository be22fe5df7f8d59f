/*
 * Starts a purchase for one row. It shows a BuyConfirmDialog with the row's coin price, then wires
 * the confirm and cancel views that the dialog created.
 */
package com.bralatix.MyCars.MusicSetting;

import android.view.View;
import android.view.ViewGroup.LayoutParams;

final class BuyClickListener implements View.OnClickListener {
    final MusicAlbumAdapter adapter;
    final int position;

    BuyClickListener(final MusicAlbumAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        adapter.buyDialog = new BuyConfirmDialog(adapter, adapter.context, this.adapter.items.get(this.position).getCoinNum());
        adapter.buyDialog.setCanceledOnTouchOutside(true);
        // show() must come before the wiring below, because confirmView and cancelView are only
        // filled when the dialog's onCreate runs.
        adapter.buyDialog.show();
        // Makes the dialog as wide as the default display, with height fitted to its content.
        int width = adapter.context.getWindowManager().getDefaultDisplay().getWidth();
        adapter.buyDialog.getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);
        adapter.confirmView.setOnClickListener(new BuyConfirmClickListener(this));
        adapter.cancelView.setOnClickListener(new BuyCancelClickListener(this));
    }
}
