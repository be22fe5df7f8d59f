package com.bralatix.MyInformation.exchange;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bralatix.util.BaseActivity;
import com.rocomo.R;

/**
 * 兑换项详情：extras type（2 = 车辆功能）和 code（功能编号）。
 */
public class ItemDetailActivity extends BaseActivity implements View.OnClickListener {
    int type;
    int code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_detail);
        type = getIntent().getIntExtra("type", 0);
        code = getIntent().getIntExtra("code", 0);
        ((TextView) findViewById(R.id.titleTx)).setText(getString(R.string.function_need_buy));
        findViewById(R.id.backBtn).setOnClickListener(this);
        findViewById(R.id.toback).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
