/*
 * A dialog with the translucent, title-less style and no content view of its own.
 */
package com.bralatix.util;

import android.app.Dialog;
import android.content.Context;

import com.rocomo.R;

/**
 * 选择车辆对话框
 */
public final class SelectCarDialog extends Dialog {

    public SelectCarDialog(Context context) {
        super(context, R.style.Translucent_NoTitle);
    }
}
