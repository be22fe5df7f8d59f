/*
 * Screen where the user types or scans a serial number and sends it to the server, with a list of
 * serials fetched when the screen is created. onCreate wires the views and the list adapter, then
 * calls loadHistory, which sends a GET carrying an encrypted token to SnListCallback. The confirm
 * button posts the trimmed serial to IdentificationResponseHandler. sendSnRequest sends a given
 * serial by GET to DeleteSnCallback. The scan button starts CaptureActivity for a result, and
 * onActivityResult copies that result into the text field.
 */
package com.bralatix.MyInformation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.bralatix.util.AppConfig;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.ClickGuard;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.bralatix.util.CommonUtils;
import com.bralatix.zxing.activity.CaptureActivity;
import com.rocomo.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class IdentificationActivity extends BaseActivity implements View.OnClickListener {
    private ImageButton backButton;
    private ImageButton scanButton;
    private EditText snEditText;
    private Button confirmButton;
    LinearLayout progressLayout;
    LinearLayout listViewLinearLayout;
    private ListView listView;
    ArrayList<String> snHistory;
    SnListAdapter adapter;
    LayoutInflater inflater;

    public IdentificationActivity() {
        new VisibilityHandler(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myinformation_identification_activity);

        // 获取控件
        backButton = (ImageButton) findViewById(R.id.backBtn);
        scanButton = (ImageButton) findViewById(R.id.scanBtn);
        snEditText = (EditText) findViewById(R.id.snEditText);
        confirmButton = (Button) findViewById(R.id.confirmButton);
        listViewLinearLayout=(LinearLayout) findViewById(R.id.listViewLinearLayout);
        listView = (ListView) findViewById(R.id.listView);
        snHistory = new ArrayList<String>();
        adapter = new SnListAdapter(this, (byte) 0);
        listView.setAdapter(adapter);

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        backButton.setOnClickListener(this);
        scanButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // progressLayout must be looked up before loadHistory runs on the next line, because
        // loadHistory sets its visibility straight away.
        progressLayout = (LinearLayout) findViewById(R.id.listviewpProgressLayout);

        // The history is fetched once for each onCreate, not on every resume, so returning to this
        // screen shows the list from the last creation.
        loadHistory();
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity. Only the three buttons registered in onCreate reach this
        // method.
        if (v == backButton) {
            finish();
            // Same close-and-slide behaviour as the back key in onKeyDown, so both exits look
            // alike.
            overridePendingTransition(R.anim.slide_left_in,
                    R.anim.slide_right_out);
        } else if (v == scanButton) {
            Intent i=new Intent(IdentificationActivity.this,CaptureActivity.class);
            // Request code 0 is never checked on return: onActivityResult only looks at
            // resultCode.
            startActivityForResult(i,0);
        } else if (v==confirmButton){
            // Because of trim, input made only of spaces counts as empty and gets the toast
            // instead of a request.
            String sn=snEditText.getText().toString().trim();

            if("".equals(sn)){
                Toast.makeText(IdentificationActivity.this, R.string.myinformation_identification_sn_null, Toast.LENGTH_SHORT).show();
            }else if(!ClickGuard.isFastClick()){
                CommonUtils.showLoadingDialog(IdentificationActivity.this);
                RequestParams params=new RequestParams();
                // The token is the user token followed by the device id, passed through
                // CryptoUtil.encrypt. loadHistory and sendSnRequest build it the same way.
                String token= CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId());
                params.put("token",token);
                JSONObject jsonObject=new JSONObject();
                try {
                    jsonObject.put("",snEditText.getText().toString().trim());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The serial travels as a JSON object serialized into the single "data" form
                // field, beside "token".
                params.put("data", jsonObject.toString());
                try {
                    // Any exception thrown while starting the post is only printed, and the
                    // activity stays as it is.
                    HttpClient.post(ApiUrls.identifySnUrl, params, new IdentificationResponseHandler(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK changes the field, so a cancelled scan leaves the typed serial untouched.
        if(resultCode== Activity.RESULT_OK){
            String res=data.getExtras().getString("result");
            if(res.contains("")){
                String sn=res.substring(res.lastIndexOf("")+3, res.length());
                snEditText.setText(sn);
            }else{
                snEditText.setText(res);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of the back key is handled here. Auto-repeats from a held key go
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.slide_left_in,
                    R.anim.slide_right_out);
            return true;

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Shows the progress layout, then requests the serial list with only the token as a parameter.
     * SnListCallback receives this activity so that it can work with its views and data.
     */
    final void loadHistory(){
        progressLayout.setVisibility(View.VISIBLE);

        RequestParams params = new RequestParams();
        String token = CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId());
        params.put("token", token);
        try {
            HttpClient.get(ApiUrls.snListUrl, params, new SnListCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 携带指定SN发送请求，显示加载框
    static void sendSnRequest(IdentificationActivity activity, String sn) {
        // Static helper that takes the activity explicitly. It builds the same token-plus-data
        // parameters as the confirm button, but sends them by GET to snRequestUrl, and gives both
        // the activity and the serial to DeleteSnCallback.
        RequestParams params = new RequestParams();
        params.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", sn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("data", jsonObject.toString());
        try {
            // The loading dialog is shown inside the try, just before the request starts.
            CommonUtils.showLoadingDialog(activity);
            HttpClient.get(ApiUrls.snRequestUrl, params, new DeleteSnCallback(activity, sn));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
