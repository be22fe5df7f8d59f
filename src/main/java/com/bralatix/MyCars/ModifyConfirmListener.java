/*
 * Reads the rename field and refuses it if it is empty after trimming. Otherwise it closes the
 * dialog and sends a rename request for the car at the listener's position.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.widget.Toast;

import com.bralatix.util.ApiUrls;
import com.rocomo.R;

/**
 * 改名对话框确定：新名字不能为空
 */
final class ModifyConfirmListener implements View.OnClickListener {
    private ModifyClickListener listener;

    ModifyConfirmListener(ModifyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        CarManagerActivity activity = this.listener.adapter.activity;
        String name = activity.nameEditText.getText().toString().trim();
        // Because the text is trimmed first, a name made only of spaces is also refused; a toast
        // is shown and the dialog stays open.
        if ("".equals(name)) {
            Toast.makeText(activity, R.string.mycar_manager_name_null, Toast.LENGTH_SHORT).show();
            return;
        }
        activity.modifyDialog.dismiss();
        activity.sendCarOperation(ApiUrls.carRenameUrl, activity.cars.get(this.listener.position), name);
    }
}
