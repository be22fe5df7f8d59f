/*
 * Confirmation dialog that states a purchase's coin cost. On creation it inflates its layout and
 * stores its confirm and cancel views in the adapter, where BuyClickListener attaches listeners to
 * them after show().
 */
package com.bralatix.MyCars.MusicSetting;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.rocomo.R;

public final class BuyConfirmDialog extends AlertDialog {
    private MusicAlbumAdapter adapter;
    private int coinNum;
    private TextView titleView;

    public BuyConfirmDialog(final MusicAlbumAdapter adapter, final Context context, final int coinNum) {
        super(context, R.style.Translucent_NoTitle);
        this.adapter = adapter;
        this.coinNum = coinNum;
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.myinformation_dialog);
        this.titleView = (TextView) this.findViewById(R.id.titleTv);
        // These adapter fields are set only once onCreate runs, so they stay unset or stale until
        // the dialog is shown.
        this.adapter.confirmView = (TextView) this.findViewById(R.id.confirmTv);
        this.adapter.cancelView = (TextView) this.findViewById(R.id.cancleTv);
        // Builds the prompt as cost text, the price, the coin unit, a line break and the confirm
        // question. For example, a price of 30 sits between the first two strings.
        this.titleView.setText(adapter.context.getString(R.string.src_buywillcost) + this.coinNum + this.adapter.context.getString(R.string.layout_lecoin) + "\n" + this.adapter.context.getString(R.string.src_surebuy));
    }
}
