/*
 * Fills a UserInfoActivity from the user-info response. On the success code it copies optional
 * fields from data into locals, which default to empty strings or -1, and into activity fields,
 * calls onUserInfoParsed, then sets the sex, region, career and date texts. Which date and which
 * contact fields are shown depends on isSelf. The relogin code redirects to login, any other code
 * toasts the server message, and a JSONException or Throwable shows the fixed failure toast.
 */
package com.bralatix.MyInformation.useralbum;

import android.widget.Toast;

import com.bralatix.login.CityPickerPopup;
import com.bralatix.login.selectCountry.SelectCountryActivity;
import com.bralatix.util.AppConfig;
import com.bralatix.util.LoginRedirect;
import com.rocomo.R;

import org.json.JSONException;
import org.json.JSONObject;

final class UserInfoHandler extends com.a.a.a.g {
    private UserInfoActivity activity;

    UserInfoHandler(UserInfoActivity paramUserInfoActivity) {
        activity = paramUserInfoActivity;
    }

    @Override
    public final void a(Throwable paramThrowable) {
        // The Throwable overload only shows the failure toast; it does not inspect the exception.
        Toast.makeText(activity,
                activity.getString(R.string.src_getuserinfofail),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void a(JSONObject response) {
        try {
            // A missing code or message key throws JSONException before any field is touched,
            // ending in the failure toast below.
            String code = response.getString("code");
            String message = response.getString("message");
            String result = response.toString();

            // Codes other than success and relogin show the server's message.
            if (code.equals(AppConfig.SUCCESS_CODE)) {
                // The data object is required on success; if it is absent, control also goes to
                // the JSONException catch.
                JSONObject data = response.getJSONObject("data");
                if (data.has("avatar")) {
                    activity.avatarUrl = data.getString("avatar");
                }

                // -1 means there was no sex key, which leaves sexText and activity.sex unchanged.
                int sex = -1;
                String birthday = "";
                String phone = "";
                String email = "";
                String realName = "";
                String career = "";
                String registerTime = "";

                if (data.has("email")) {
                    email = data.getString("email");
                }
                if (data.has("phone")) {
                    phone = data.getString("phone");
                }
                if (data.has("birthday")) {
                    birthday = data.getString("birthday");
                }
                if (data.has("registerTime")) {
                    registerTime = data.getString("registerTime");
                }
                if (data.has("career")) {
                    career = data.getString("career");
                }
                if (data.has("country")) {
                    // Location codes go straight onto the activity; absent keys leave its earlier
                    // values in place.
                    activity.countryCode = data.getString("country");
                }
                if (data.has("realName")) {
                    realName = data.getString("realName");
                }
                if (data.has("province")) {
                    activity.provinceCode = data.getString("province");
                }
                if (data.has("city")) {
                    activity.cityCode = data.getString("city");
                }
                if (data.has("area")) {
                    activity.areaCode = data.getString("area");
                }
                if (data.has("sex")) {
                    sex = data.getInt("sex");
                }
                if (data.has("address")) {
                    activity.address = data.getString("address");
                }

                // Runs after every data field is copied and before the region logic reads
                // countryCode and provinceCode.
                activity.onUserInfoParsed();

                if (1 == sex) {
                    activity.sexText.setText(activity
                            .getString(R.string.src_male));
                    activity.sex = 1;
                } else if (2 == sex) {
                    activity.sexText.setText(activity
                            .getString(R.string.src_female));
                    activity.sex = 2;
                }

                // Non-empty country and province codes select the path that resolves names from
                // codes; otherwise the country name plus the free-text address is shown.
                if (!activity.countryCode.equals("")
                        && !activity.provinceCode.equals("")) {// 中国
                    // The returned array is read as province at index 0, city at 1 and area at 2,
                    // so it must hold at least three names.
                    String[] _address = CityPickerPopup
                            .getNamesByCodes(
                                    activity,
                                    activity.provinceCode,
                                    activity.cityCode,
                                    activity.areaCode);
                    activity.cityName = _address[1];
                    activity.provinceName = _address[0];
                    activity.areaName = _address[2];

                    // This path always labels the country with src_china, whatever the country
                    // code is.
                    activity.countryName = activity.getString(R.string.src_china);

                    activity.regionText.setText(activity.countryName + " "
                            + activity.provinceName + " " + activity.cityName
                            + " " + activity.areaName);
                    // regionType records which path ran: 1 for code-resolved names, 2 for country
                    // plus address.
                    activity.regionType = 1;
                } else {// 国外
                    activity.countryName = SelectCountryActivity
                            .getCountryName(activity, activity.countryCode);
                    activity.regionText.setText(activity.countryName + " "
                            + activity.address);
                    activity.regionType = 2;
                }

                activity.careerText.setText(career);

                // Your own profile shows birthday, real name, email, phone and selfUserNameText;
                // another user's profile shows the register time and userNameText instead.
                if (activity.isSelf) { // 生日-誕辰
                    if (!birthday.equals("")) {
                        // Example: a value of the form YYYY-MM-DDThh:mm:ss+0800 becomes YYYY-MM-DD
                        // hh:mm:ss, then YYYY-MM-DD after keeping the first ten characters; a
                        // non-empty value shorter than ten characters throws
                        // StringIndexOutOfBoundsException.
                        birthday = birthday.replace("T", "  ")
                                .replace("+0800", "").substring(0, 10);
                        activity.dateText.setText(birthday);
                    }

                    activity.realNameText.setText(realName);

                    activity.emailText.setText(email);
                    activity.phoneText.setText(phone);
                    if (data.has("userName")) {
                        activity.selfUserNameText.setText(data.getString("userName"));
                    }
                } else {// 创建时间
                    if (!registerTime.equals("")) {
                        // Applies the same trimming as the birthday, keeping only the date part.
                        registerTime = registerTime
                                .replace("T", "  ")
                                .replace("+0800", "")
                                .substring(0, 10);
                        activity.dateText.setText(registerTime);
                    }
                    if (data.has("userName")) {
                        activity.userNameText.setText(data.getString("userName"));
                    }
                }
            } else if (code.equals(AppConfig.CODE_RELOGIN)) {
                LoginRedirect.redirect(activity);
            } else {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Wrong types or missing required keys anywhere above end here, with the same toast as
            // a Throwable.
            Toast.makeText(activity,
                    activity.getString(R.string.src_getuserinfofail),
                    Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

}
