/*
 * Opens the activity's modify dialog for one car row, sized to the activity's dialogWidth and with
 * an empty name field. It then rebinds the dialog's confirm and cancel texts to new listeners that
 * hold this instance, so they can reach its adapter and row position.
 */
package com.bralatix.MyCars;

import android.view.ViewGroup;
import android.view.View;

final class ModifyClickListener implements View.OnClickListener {
    final CarListAdapter adapter;
    final int position;

    ModifyClickListener(CarListAdapter carListAdapter, int position) {
        adapter = carListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        this.adapter.activity.modifyDialog.show();
        this.adapter.activity.modifyDialog.getWindow().setLayout(this.adapter.activity.dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.adapter.activity.nameEditText.setText("");
        this.adapter.activity.confirmTextView.setOnClickListener(new ModifyConfirmListener(this));
        this.adapter.activity.cancelTextView.setOnClickListener(new ModifyCancelListener(this));
    }
}
