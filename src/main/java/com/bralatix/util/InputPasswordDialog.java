/*
 * Car password prompt whose views are looked up in onCreate, which runs on the first show(), so
 * callers read the fields and attach listeners only after showing.
 */
package com.bralatix.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.rocomo.R;

/**
 * 输入车辆密码对话框：密码输入框，确定、取消、忘记密码三个按钮，按钮事件由调用者设置
 */
public final class InputPasswordDialog extends Dialog {

    public EditText passwordInput;
    public TextView okButton;
    public TextView cancelButton;
    public TextView clearButton;

    public InputPasswordDialog(Context context) {
        super(context, R.style.Translucent_NoTitle);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycar_input_password_dialog);
        // A tap outside the box does not dismiss it, so one of the caller's buttons closes it.
        setCanceledOnTouchOutside(false);

        passwordInput = (EditText) findViewById(R.id.passwordEt);
        okButton = (TextView) findViewById(R.id.passwordOkTv);
        cancelButton = (TextView) findViewById(R.id.passwordCancelTv);
        // Named clearButton but bound to the forget-password view.
        clearButton = (TextView) findViewById(R.id.passwordForgetTv);
    }
}
