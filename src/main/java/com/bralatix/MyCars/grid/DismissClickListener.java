/*
 * Handles the purchase dialog's cancel button by only closing the dialog the adapter shares.
 */
package com.bralatix.MyCars.grid;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    private FunctionAdapter	adapter;
    
    DismissClickListener(FunctionAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final void onClick(View v) {
        adapter.dialog.dismiss();
    }
}
