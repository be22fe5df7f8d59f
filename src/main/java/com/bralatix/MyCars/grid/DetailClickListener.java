/*
 * Handles the confirm button of the purchase dialog: it closes the shared dialog, then opens the
 * item detail screen for the locked feature's code, asking for a result under request code 11 and
 * sliding the new screen in from the right.
 */
package com.bralatix.MyCars.grid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.MyInformation.exchange.ItemDetailActivity;
import com.rocomo.R;

final class DetailClickListener implements View.OnClickListener {
    private FunctionAdapter	adapter;
    
    private int				code;
    
    DetailClickListener(FunctionAdapter adapter, int code) {
        this.adapter = adapter;
        this.code = code;
    }
    
    @Override
    public final void onClick(View v) {
        adapter.dialog.dismiss();
        // 跳转去看详情---
        Intent i = new Intent(adapter.activity, ItemDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putInt("code", code);
        i.putExtras(bundle);
        adapter.activity.startActivityForResult(i, 11);
        adapter.activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }
}
