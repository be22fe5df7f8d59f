/*
 * Lets the user pick a custom colour on a ColorPickerView, shows each change in newColorPanel, and
 * returns the last colour to the caller. The activity registers itself as the picker's b listener,
 * so a(int) receives every change; OK puts the colour under "selectColor" with RESULT_OK, while
 * back and cancel finish without a result.
 */
package com.bralatix.MyCars;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.github.danielnilsson9.colorpickerview.view.ColorPanelView;
import com.github.danielnilsson9.colorpickerview.view.ColorPickerView;
import com.github.danielnilsson9.colorpickerview.view.b;
import com.rocomo.R;

public class BrightLightsCustomEditColorActivity extends Activity implements View.OnClickListener, b {
    private ImageButton backButton;
    private ColorPanelView newColorPanel;
    private ColorPickerView colorPickerView;
    private Button cancelButton;
    private Button okButton;
    /**
     * Last colour shown in the panel, and the value OK returns.
     */
    private int selectedColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bright_lights_custom_edit_color);
        this.backButton = (ImageButton) findViewById(R.id.backBtn);
        this.backButton.setOnClickListener(this);
        this.colorPickerView = (ColorPickerView) findViewById(R.id.colorpickerview__color_picker_view);
        this.colorPickerView.a((b) this);
        this.newColorPanel = (ColorPanelView) findViewById(R.id.colorpickerview__color_panel_new);
        // The panel starts from the "defaultColor" extra, or the picker's colour when it is absent.
        this.selectedColor = getIntent().getIntExtra("defaultColor", this.colorPickerView.a());
        this.newColorPanel.a(this.selectedColor);
        this.cancelButton = (Button) findViewById(R.id.cancelButton);
        this.cancelButton.setOnClickListener(this);
        this.okButton = (Button) findViewById(R.id.okButton);
        this.okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                return;
            case R.id.okButton:
                Intent intent = new Intent();
                // "selectColor" and RESULT_OK are the key and code
                // BrightLightsActivity checks. Cancel and back return no result.
                intent.putExtra("selectColor", this.selectedColor);
                setResult(RESULT_OK, intent);
                finish();
                return;
            case R.id.cancelButton:
                finish();
                return;
            default:
                return;
        }
    }

    @Override
	public final void a(int newColor) {
        this.selectedColor = newColor;
        this.newColorPanel.a(newColor);
    }
}
