/*
 * Collects a lucky-money total, a packet count and a message. When put_money_in is clicked, it
 * posts them with the club id to SEND_LUCKY_MONEY, and SendLuckyMoneyResponseListener receives the
 * reply. A single MyCarsFragmentHost instance watches both the amount field and the count field.
 * The club id arrives as the "clubId" string extra and is parsed to an int only at send time.
 */
package com.bralatix.club;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.rocomo.R;

import info.hoang8f.widget.FButton;

import org.json.JSONObject;

public class ClubSendLuckyMoneyActivity extends Activity implements
		View.OnClickListener {

    // 后退按键
    private ImageButton backButton;

    // 红包总金额
    EditText moneyEdit;

    // 红包份数
    EditText countEdit;

    // 寄语
    private EditText wordsEdit;

    // 塞钱进红包按钮
    FButton sendButton;

    // 文本框监听
    private MyCarsFragmentHost amountWatcher;

    // 所属社团Id
    private String clubId;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_lucky_money);

		// Created before the fields are looked up, because the same watcher instance is added to
		// both number fields below.
		amountWatcher = new MyCarsFragmentHost(this);

		// Null when the extra is missing; parsing at send time then fails and the id default is
		// used.
		clubId = getIntent().getStringExtra("clubId");

        backButton = (ImageButton) findViewById(R.id.backBtn);
        backButton.setOnClickListener(this);

        moneyEdit = (EditText) findViewById(R.id.edit_money_num);
        moneyEdit.addTextChangedListener(amountWatcher);

        countEdit = (EditText) findViewById(R.id.edit_num_people);
        countEdit.addTextChangedListener(amountWatcher);

        wordsEdit = (EditText) findViewById(R.id.what_to_say);

        sendButton = (FButton) findViewById(R.id.put_money_in);
        sendButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch(v.getId()) {
            case R.id.backBtn: {

                finish();
                break;
            }

            case R.id.put_money_in: {


                DeviceInfo deviceInfo = new DeviceInfo();
                RequestParams params = new RequestParams();
                JSONObject js = new JSONObject();
                // If the amount or count text is empty or not an integer, for example "12.5",
                // parseInt throws. The outer catch then only prints the trace, and no request is
                // sent.
                try {
                    params.put("token",
                            CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));

                    // 设置红包金额
                    js.put("money", Integer.parseInt(moneyEdit.getText().toString()));

                    // 设置红包个数
                    js.put("packetCount", Integer.parseInt(countEdit.getText().toString()));

                    // 寄语
                    js.put("description", wordsEdit.getText().toString());

                    // Stays the club id whenever clubId cannot be parsed; the inner catch shows a
                    // toast, but the request still goes out with this value.
                    int id = 471;
                    try {
                        id = Integer.parseInt(clubId);
                    } catch (Exception e) {
                        Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                    }

                    // 社团Id
                    js.put("clubId", id);

                    js.put("responseType", 1);

                    params.put("data", js.toString());
                    HttpClient.post(ClubSendLuckyMoneyActivity.this, ApiUrls.SEND_LUCKY_MONEY, params,
                            new SendLuckyMoneyResponseListener(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
	}
}
