// Stand-in for the zxing camera scanner (a device): the code is typed in and handed back as a scan would be.
package com.bralatix.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.bralatix.util.BaseActivity;
import com.rocomo.R;

/**
 * 扫描二维码：结果以extra "result"返回（RESULT_OK）。
 * The camera decoder (zxing) is not in the build, so the code read off the label is typed into
 * the field and handed back the same way a decoded code would be.
 */
public class CaptureActivity extends BaseActivity implements View.OnClickListener {
    private ImageButton backButton;
    private EditText resultEditText;
    private Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        resultEditText = (EditText) findViewById(R.id.captureResultEdit);
        confirmButton = (Button) findViewById(R.id.captureConfirmButton);
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            String result = resultEditText.getText().toString().trim();
            if (result.length() == 0) {
                return;
            }
            Intent data = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            data.putExtras(bundle);
            setResult(Activity.RESULT_OK, data);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }
}
