/*
 * Settings screen that opens the account, distance unit and language screens, runs a version check
 * from the about row, and asks for confirmation before logging out. Guests see no logout row and
 * are sent to login instead of the account screen. onClick tells the rows apart by view identity.
 * The static requestSession posts the encrypted user token to the session endpoint, and
 * ConfigSessionHandler takes the reply.
 */
package com.bralatix.MyInformation;

import com.loopj.android.http.RequestParams;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatix.MyInformation.useralbum.UserInfoActivity;
import com.bralatix.javaBean.UserData;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.bralatix.util.CommonUtils;
import com.bralatix.util.LoginHelper;
import com.bralatix.util.UpdateDialog;
import com.rocomo.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read once when the activity object is created; a later reassignment of AppConfig.userData is
     * not seen here.
     */
    private UserData userData = AppConfig.userData;

    // UI对象
    private ImageButton backButton; // 返回
    private LinearLayout myAccountLayout; // 我的账号
    private LinearLayout metricLayout; // 公里/英里
    private LinearLayout languageLayout; // 语言
    private LinearLayout aboutLayout; // 关于
    private LinearLayout exitButton; // 退出登录
    private LinearLayout exitLayout; // 退出登录
    TextView confirmTextView;
    TextView cancelTextView;
    ExitConfirmDialog exitDialog;
    UpdateDialog updateDialog;

    // 带token请求会话接口
    static void requestSession(ConfigActivity activity) {
        CommonUtils.showLoadingDialog(activity);
        RequestParams params = new RequestParams();
        params.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
        try {
            HttpClient.post(ApiUrls.sessionUrl, params, new ConfigSessionHandler(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 定义组件
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myinformation_config_activity);

        this.backButton = (ImageButton) findViewById(R.id.backBtn);
        this.myAccountLayout = (LinearLayout) findViewById(R.id.myaccountLinearLayout);
        this.metricLayout = (LinearLayout) findViewById(R.id.metricLinearLayout);
        this.languageLayout = (LinearLayout) findViewById(R.id.languageLinearLayout);
        this.aboutLayout = (LinearLayout) findViewById(R.id.aboutLinearLayout);
        this.exitButton = (LinearLayout) findViewById(R.id.exitButton);
        this.exitLayout = (LinearLayout) findViewById(R.id.exitLinearLayout);

        // 如果是游客模式，就不显示退出登录
        if (AppConfig.isGuest) {
            this.exitLayout.setVisibility(View.GONE);
        }

        // The update dialog is prepared here and is not cancelled by a touch outside it.
        updateDialog = new UpdateDialog(this);
        updateDialog.setCanceledOnTouchOutside(false);
        // 事件
        backButton.setOnClickListener(this);
        myAccountLayout.setOnClickListener(this);
        metricLayout.setOnClickListener(this);
        languageLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        exitButton.setOnClickListener(this);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    // 点击事件
    @Override
    public void onClick(View v) {

        if (v == backButton) {
            // Unlike AboutActivity and FeedbackActivity, leaving here plays no slide animation,
            // and the back key below does the same.
            this.finish();
        } else if (v == myAccountLayout) { // 我的账号
            if(!AppConfig.isGuest){
                Intent intent = new Intent(this, UserInfoActivity.class);
                Bundle bundle = new Bundle();
                // Opens the account screen with the user name and avatar taken from the userData
                // captured at creation.
                bundle.putString("userId", "");
                bundle.putString("userName", userData.getUserName());
                bundle.putString("avatar", userData.getAvatar());
                intent.putExtras(bundle);
                startActivity(intent);
            }else {
                LoginHelper.getInstance().showLogin(this);
            }

        } else if (v == metricLayout) { // 公里/英里
            Intent intent = new Intent(this, MetricActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        } else if (v == languageLayout) { // 语言
            Intent intent = new Intent(this, LanguageActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        } else if (v == aboutLayout) { // 关于
            // The about row does not open AboutActivity; it runs the same appType 3 version
            // request as that screen, answered here by CheckUpdateHandler.
            CommonUtils.showLoadingDialog(this);
            RequestParams params = new RequestParams();
            params.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
            JSONObject json = new JSONObject();
            try {
                json.put("appType", 3);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            params.put("data", json.toString());
            try {
                HttpClient.post(ApiUrls.versionUrl, params, new CheckUpdateHandler(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == exitButton) { // 退出登录

            // A new dialog is built on each exit press, taking this activity both as the context
            // and as the second argument.
            exitDialog = new ExitConfirmDialog(this, this);
            exitDialog.setCanceledOnTouchOutside(false);
            exitDialog.show();
            // 把弹窗的宽度改为当前屏幕的宽度
            int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
            // Widens the dialog to the screen width, with its height wrapping the content; this is
            // applied after show().
            exitDialog.getWindow().setLayout(screenWidth, WindowManager.LayoutParams.WRAP_CONTENT);

            // 定义事件
            confirmTextView.setOnClickListener(new ConfigExitConfirmListener(this));
            // Confirm and cancel get fresh listener objects on each press, bound to the two text
            // view fields, and both listeners receive this activity.
            cancelTextView.setOnClickListener(new ConfigExitCancelListener(this));
        }
    }

    // 重载手机返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes only the first back-key event and finishes without animation; repeats go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
