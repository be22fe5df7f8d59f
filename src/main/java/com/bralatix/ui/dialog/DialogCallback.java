/*
 * Callback for the two buttons of ConfirmDialog, with one method for each button.
 */
package com.bralatix.ui.dialog;

/**
 * 弹出框的回调
 */
public interface DialogCallback {

    void onConfirm();

    void onCancel();
}
