/*
 * Shows one user's profile and lets the user edit their own. onCreate decides isSelf from the
 * userId extra and shows the name and avatar from the extras at once, then loadUserInfo requests
 * the profile with a UserInfoHandler. Each edit dialog, picker or listener ends in save, which
 * posts a JSON object with the encrypted token; UserInfoSaveHandler reloads the profile when the
 * server replies with the success code. For the avatar, onActivityResult sends a picked or
 * captured image to startCrop, then writes the cropped bitmap to avatarFile and uploads it.
 */
package com.bralatix.MyInformation.useralbum;

import com.loopj.android.http.RequestParams;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.widget.EditText;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.bralatix.login.CityPickerPopup;
import com.meg7.widget.RectangleImageView;
import com.rocomo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户资料：头像、名字、性别、地区、职业和日期。
 * Extras: userId ("" or the own id for oneself), userName, avatar. One's own page also shows the
 * real name, e-mail, phone and birthday; another user's page shows the registration date. On one's
 * own page a tap on sex, region, career, birthday, e-mail or user name edits it; the change is
 * saved on the server and the page is loaded again. The phone and the password are changed on their
 * own screens (ModifyPhoneActivity, ChangePassWordActivity). A tap on one's own avatar picks a picture
 * from the album (request 0) or the camera (request 1), crops it (request 2) and uploads it as the new avatar.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes that onActivityResult branches on: 0 crops the picked album image, 1 crops the
     * camera file, 2 takes the cropped bitmap, and 3 reloads after the phone screen.
     */
    static final int PHOTOALBUM = 0;
    static final int PHOTOHRAPH = 1;
    private static final int PHOTORESOULT = 2;
    private static final int MODIFYPHONE = 3;
    /**
     * Empty means no avatar; onUserInfoParsed then loads a fixed drawable URI instead.
     */
    String avatarUrl = "";
    String countryCode = "";
    String provinceCode = "";
    String cityCode = "";
    String areaCode = "";
    String address = "";
    String countryName = "";
    String provinceName = "";
    String cityName = "";
    String areaName = "";
    int sex = 0;
    int regionType = 0;
    /**
     * True when the userId extra is missing, empty or equal to the logged-in user's id. It decides
     * which views are clickable and visible, and whether loadUserInfo names a user.
     */
    boolean isSelf;
    TextView sexText, regionText, careerText, dateText, realNameText, emailText, phoneText,
            selfUserNameText, userNameText;
    private String userId;
    private ImageButton backButton;
    private RectangleImageView headImage;
    private d_2 avatarOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myinformation_userinfo_activity);
        Bundle bundle = getIntent().getExtras();
        // No extras, or no userId in them, both end as an empty id and therefore as one's own
        // page.
        userId = bundle == null ? null : bundle.getString("userId");
        if (userId == null)
            userId = "";
        isSelf = userId.equals("") || userId.equals(AppConfig.userData.getUserId());

        backButton = (ImageButton) findViewById(R.id.backBtn);
        headImage = (RectangleImageView) findViewById(R.id.head);
        sexText = (TextView) findViewById(R.id.sexTv);
        regionText = (TextView) findViewById(R.id.regionTv);
        careerText = (TextView) findViewById(R.id.careerTv);
        dateText = (TextView) findViewById(R.id.dateTv);
        realNameText = (TextView) findViewById(R.id.realNameTv);
        emailText = (TextView) findViewById(R.id.emailTv);
        phoneText = (TextView) findViewById(R.id.phoneTv);
        selfUserNameText = (TextView) findViewById(R.id.selfUserNameTv);
        userNameText = (TextView) findViewById(R.id.userNameTv);
        backButton.setOnClickListener(this);
        // Click listeners are attached only on one's own page, so on another user's page the
        // fields and avatar ignore taps and onClick never sees them.
        if (isSelf) {
            // 自己的资料可以点击修改
            for (TextView field : new TextView[] {sexText, regionText, careerText, dateText, emailText,
                    phoneText, selfUserNameText})
                field.setOnClickListener(this);
            headImage.setOnClickListener(this);
            findViewById(R.id.passwordTv).setOnClickListener(this);
        }

        // 自己的页面显示私人资料，别人的页面只显示公开资料
        int selfOnly = isSelf ? View.VISIBLE : View.GONE;
        findViewById(R.id.selfLayout).setVisibility(selfOnly);
        userNameText.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        if (bundle != null && bundle.getString("userName") != null) {
            (isSelf ? selfUserNameText : userNameText).setText(bundle.getString("userName"));
        }
        if (bundle != null && bundle.getString("avatar") != null) {
            avatarUrl = bundle.getString("avatar");
        }
        avatarOptions = new e_2().a(R.drawable.new_avatar).b(R.drawable.new_avatar)
                .c(R.drawable.new_avatar).b().c().d();
        // Shows the avatar from the extras, or the fixed default when none came, before the
        // profile request returns.
        onUserInfoParsed();
        loadUserInfo();
    }

    final void loadUserInfo() {
        RequestParams params = new RequestParams();
        // Without a stored token, no token is sent at all. Otherwise the token and the device id
        // are joined and encrypted, the same way as in save and the avatar upload.
        if (AppConfig.userToken != null) {
            params.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
        }
        // Only another user's id is sent; the request for one's own profile carries just the
        // token.
        if (!isSelf) {
            JSONObject data = new JSONObject();
            try {
                data.put("userId", userId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.put("data", data.toString());
        }
        HttpClient.get(ApiUrls.USER_PROFILE_URL, params, new UserInfoHandler(this));
    }

    /** 资料取到后显示头像 */
    final void onUserInfoParsed() {
        f_2.a().a(avatarUrl.equals("") ? "drawable://2130838184" : avatarUrl, headImage,
                avatarOptions);
    }

    /** 保存一项资料，成功后重新加载显示 */
    final void save(JSONObject data) {
        RequestParams params = new RequestParams();
        params.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
        params.put("data", data.toString());
        // UserInfoSaveHandler reloads the profile on the success code, so the page shows what the
        // server stored rather than the value just sent.
        HttpClient.post(ApiUrls.UPDATE_PROFILE_URL, params, new UserInfoSaveHandler(this));
    }

    /**
     * Wraps one field in its own object: save("career", "teacher") posts {"career":"teacher"}. A
     * put failure is only printed, and the object is still sent.
     */
    final void save(String key, Object value) {
        JSONObject data = new JSONObject();
        try {
            data.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        save(data);
    }

    /** 拍照和裁剪后的头像文件 */
    static File avatarFile() {
        // The camera branch of onActivityResult reads this path and the crop branch writes it, so
        // each new crop overwrites the earlier file.
        return new File(Environment.getExternalStorageDirectory(), "avatar.jpg");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled result, including a cancelled crop, leaves the profile untouched.
        if (resultCode == RESULT_CANCELED)
            return;
        if (requestCode == PHOTOALBUM) {
            startCrop(data.getData());
        } else if (requestCode == PHOTOHRAPH) {
            // The camera branch ignores the result intent and crops the file at avatarFile.
            startCrop(Uri.fromFile(avatarFile()));
        } else if (requestCode == MODIFYPHONE) {
            loadUserInfo();
        } else if (requestCode == PHOTORESOULT && data != null && data.getExtras() != null) {
            // 裁剪后的图像存成文件再上传
            Bitmap bmp = data.getExtras().getParcelable("data");
            if (bmp == null)
                return;
            try {
                FileOutputStream fos = new FileOutputStream(avatarFile());
                // Written as JPEG at quality 70 over the previous file; the stream is closed
                // before the upload reads the file.
                bmp.compress(Bitmap.CompressFormat.JPEG, 70, fos);
                fos.close();
                RequestParams params = new RequestParams();
                params.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
                params.put("avatar", avatarFile());
                // The upload uses UserInfoSaveHandler too, so a success reloads the profile. Any
                // write or close failure instead shows the upload-failure toast and skips the
                // request.
                HttpClient.post(ApiUrls.UPLOAD_AVATAR_URL, params, new UserInfoSaveHandler(this));
            } catch (IOException e) {
                Toast.makeText(this, R.string.src_picuploadfail, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** 剪切图片 */
    private void startCrop(Uri uri) {
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(uri, "image/*");
        cropIntent.putExtra("crop", "true");
        // Asks for a square 1:1 frame scaled to 320 by 320 pixels. return-data asks for the bitmap
        // in the result extras, which the crop branch of onActivityResult reads.
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("outputX", 320);
        cropIntent.putExtra("outputY", 320);
        cropIntent.putExtra("return-data", true);
        startActivityForResult(cropIntent, PHOTORESOULT);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        } else if (v == headImage) {
            new AlertDialog.Builder(this).setItems(new String[] {getString(R.string.src_addalbum),
                    getString(R.string.src_addcamera)}, new AvatarSourceListener(this)).show();
        } else if (v == sexText) {
            // Male is position 0 and female position 1, which SexChoiceListener saves as 1 and 2.
            new AlertDialog.Builder(this).setItems(new String[] {getString(R.string.src_male),
                    getString(R.string.src_female)}, new SexChoiceListener(this)).show();
        } else if (v == regionText) {
            // The popup gets a RegionHandler, which acts only on message 333 and saves the chosen
            // codes.
            new CityPickerPopup(this, new RegionHandler(this), 0).showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else if (v == phoneText) {
            // Started for a result so that returning from the phone screen reloads the profile
            // through the MODIFYPHONE branch; any result that is not cancelled triggers the
            // reload.
            startActivityForResult(new Intent(this, ModifyPhoneActivity.class), MODIFYPHONE);
        } else if (v.getId() == R.id.passwordTv) {
            startActivity(new Intent(this, ChangePassWordActivity.class));
        } else if (v == dateText) {
            Calendar today = Calendar.getInstance();
            new DatePickerDialog(this, new BirthdaySetListener(this), today.get(Calendar.YEAR),
                    today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
        } else {
            // The remaining registered views are career, e-mail and one's own user name, so any
            // other view falls to "userName".
            String key = v == careerText ? "career" : v == emailText ? "email" : "userName";
            EditText input = new EditText(this);
            // The dialog starts with the field's current text, which TextSaveListener trims and
            // saves on OK. Cancel has no listener and changes nothing.
            input.setText(((TextView) v).getText());
            new AlertDialog.Builder(this).setView(input)
                    .setPositiveButton(android.R.string.ok, new TextSaveListener(this, key, input))
                    .setNegativeButton(android.R.string.cancel, null).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event closes the screen, with the same slide animation as the
        // back button; repeats from a held key go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
