/*
 * Shows the app's version and a menu of rows: function introduction, declaration, announcements,
 * about and an update check. onCreate sets the activity itself as click listener on every row, and
 * onClick tells the rows apart by comparing the clicked view with each field. The declaration,
 * announcements and about rows all open WebViewActivity with a title and a URL extra. The update
 * check posts a token and a JSON body to the version endpoint and hands the reply to
 * AboutCheckUpdateHandler.
 */
package com.bralatix.MyInformation;

import com.loopj.android.http.RequestParams;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.bralatix.util.CommonUtils;
import com.bralatix.util.UpdateDialog;
import com.rocomo.R;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    int screenWidth;
    PackageInfo packageInfo;

    // UI对象
    private ImageButton backButton;
    private LinearLayout functionIntroLayout;
    private LinearLayout declarationLayout;
    private LinearLayout announcementsLayout;
    private LinearLayout checkUpdateLayout; // 检查更新
    private LinearLayout aboutLayout; // 关于
    UpdateDialog updateDialog;

    private TextView versionNameTextView;

    // 定义组件
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myinformation_config_about_activity);

        this.backButton = (ImageButton) this.findViewById(R.id.backBtn);
        this.functionIntroLayout = (LinearLayout) findViewById(R.id.functionIntroductionLinearLayout);
        this.declarationLayout = (LinearLayout) findViewById(R.id.declarationLinearLayout);
        this.announcementsLayout = (LinearLayout) findViewById(R.id.announcementsLinearLayout);
        this.checkUpdateLayout = (LinearLayout) findViewById(R.id.checkUpdateLinearLayout);
        this.aboutLayout = (LinearLayout) findViewById(R.id.aboutLinearLayout);

        this.versionNameTextView = (TextView) this.findViewById(R.id.versionNameTextView);
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        try {
            // Looks up this app's own package with no flags, only to read versionName for the
            // label.
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        this.versionNameTextView.setText(packageInfo.versionName + "");

        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // The update dialog is created up front and is not cancelled by a touch outside it.
        updateDialog = new UpdateDialog(this);
        updateDialog.setCanceledOnTouchOutside(false);

        // 定义事件
        backButton.setOnClickListener(this);
        functionIntroLayout.setOnClickListener(this);
        declarationLayout.setOnClickListener(this);
        announcementsLayout.setOnClickListener(this);
        this.checkUpdateLayout.setOnClickListener(this); // 检查更新
        aboutLayout.setOnClickListener(this); // 关于
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        // 返回
        if (v == backButton) {
            // Leaving plays slide_left_in/slide_right_out, the reverse of the
            // slide_right_in/slide_left_out used when opening child screens.
            this.finish();
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        } else if (v == functionIntroLayout) { // 功能介绍
            Intent intent = new Intent(this, FunctionintroductionActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        } else if (v == declarationLayout) { // 声明
            Intent intent = new Intent(this, WebViewActivity.class);
            // Each web page gets its title from a string resource and its address from ApiUrls,
            // both passed as extras named title and url.
            intent.putExtra("title", getString(R.string.myinformation_about_declaration));
            intent.putExtra("url", ApiUrls.declarationUrl);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        } else if (v == announcementsLayout) { // 公告
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", getString(R.string.myinformation_about_announcements));
            intent.putExtra("url", ApiUrls.announcementsUrl);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        } else if (v == this.checkUpdateLayout) { // 检查更新
            // The token is the encrypted concatenation of the user token and the device id, the
            // same scheme the settings and feedback screens use.
            CommonUtils.showLoadingDialog(this);
            RequestParams params = new RequestParams();
            params.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
            JSONObject json = new JSONObject();
            try {
                // The request body is a JSON object with appType set to 3, sent as a string in the
                // data parameter.
                json.put("appType", 3);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.put("data", json.toString());

            try {
                // Exceptions thrown while starting the post are only printed; the reply goes to
                // AboutCheckUpdateHandler, which is built with this activity.
                HttpClient.post(ApiUrls.versionUrl, params, new AboutCheckUpdateHandler(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == aboutLayout) { // 关于
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", getString(R.string.myinformation_about_about));
            intent.putExtra("url", ApiUrls.aboutUrl);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        }
    }

    // 重载手机返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled, with the same exit animation as the back
        // button; repeats from a held key go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.finish();
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
