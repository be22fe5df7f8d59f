/*
 * Shows one exchangeable item or vehicle feature from intent extras and exchanges it for coins on
 * request. exchange() posts the type together with either exchangeItemId or code, and it disables
 * the button. ExchangeResponseHandler then calls onExchanged or onExchangeFailed, and both enable
 * the button again. A successful exchange updates the cached coin balance and finishes with
 * RESULT_OK carrying the feature code.
 */
package com.bralatix.MyInformation.exchange;

import com.loopj.android.http.RequestParams;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.bralatix.util.LoginRedirect;
import com.rocomo.R;

import org.json.JSONObject;

/**
 * 兑换项详情：extras type（1 = 商品，exchangeItemId；2 = 车辆功能，code 功能编号），
 * itemName、price、description。兑换后返回 Code（功能编号），车辆页据此打开该功能。
 */
public class ItemDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These are read once in onCreate. Absent extras leave type and code at 0 and exchangeItemId
     * null.
     */
    int type;
    int code;
    String exchangeItemId;
    private View exchangeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_detail);
        type = getIntent().getIntExtra("type", 0);
        code = getIntent().getIntExtra("code", 0);
        exchangeItemId = getIntent().getStringExtra("exchangeItemId");
        String name = getIntent().getStringExtra("itemName");
        ((TextView) findViewById(R.id.titleTx)).setText(name != null ? name : getString(R.string.function_need_buy));
        // The price is shown only when the extra exists; otherwise getIntExtra would supply 0 and
        // a zero price would be displayed.
        if (getIntent().hasExtra("price")) {
            ((TextView) findViewById(R.id.priceTv)).setText(getString(R.string.exchange_price,
                    getIntent().getIntExtra("price", 0)));
        }
        ((TextView) findViewById(R.id.descriptionTv)).setText(getIntent().getStringExtra("description"));
        exchangeButton = findViewById(R.id.exchangeBtn);
        exchangeButton.setOnClickListener(this);
        findViewById(R.id.backBtn).setOnClickListener(this);
        findViewById(R.id.toback).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back and toback views share this listener, so any view other than the exchange
        // button closes the screen.
        if (v == exchangeButton) {
            exchange();
        } else {
            finish();
        }
    }

    /** 用金币兑换 */
    private void exchange() {
        // Guests and users without a token get a toast and no request is sent.
        if (AppConfig.isGuest || AppConfig.userToken == null) {
            Toast.makeText(this, getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        JSONObject data = new JSONObject();
        try {
            params.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
            data.put("type", type);
            // Only type 1 sends exchangeItemId. Every other type, including the default 0, sends
            // code.
            if (1 == type)
                data.put("exchangeItemId", exchangeItemId);
            else
                data.put("code", code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("data", data.toString());
        // The button stays disabled until one of the two callbacks enables it, which blocks a
        // second exchange while one is pending.
        exchangeButton.setEnabled(false);
        HttpClient.post(ApiUrls.EXCHANGE_URL, params, new ExchangeResponseHandler(this));
    }

    /** 兑换结果：data{money 剩余金币} */
    final void onExchanged(JSONObject response) {
        exchangeButton.setEnabled(true);
        try {
            String code = response.getString("code");
            String message = response.optString("message");
            if (code.equals(AppConfig.SUCCESS_CODE)) {
                JSONObject resData = response.optJSONObject("data");
                // The balance is updated only when the reply carries data.money; otherwise the
                // cached value stays.
                if (resData != null && resData.has("money"))
                    AppConfig.userData.setMoney(resData.getInt("money"));
                Toast.makeText(this, getString(R.string.exchange_done), Toast.LENGTH_SHORT).show();
                Intent result = new Intent();
                // this.code is the int field, because the local code string shadows it. A feature
                // opened with code 5 returns Code 5, and type 1 returns 0 unless a code extra was
                // given.
                result.putExtra("Code", this.code);
                setResult(RESULT_OK, result);
                finish();
            } else if (code.equals("E03000")) {
                LoginRedirect.redirect(this);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void onExchangeFailed() {
        exchangeButton.setEnabled(true);
        Toast.makeText(this, getString(R.string.src_requestfail), Toast.LENGTH_SHORT).show();
    }
}
