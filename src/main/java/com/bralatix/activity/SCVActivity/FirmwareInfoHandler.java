/*
 * Handles the JSON reply that describes the latest firmware for SCVFirmwareUpgradeActivity. A
 * success code fills the version label and download URL, compares the current version with the
 * offered one to set canUpgrade and choose a handler message, and loads the description HTML into
 * the web view. E03000 sends the user to the login redirect; any other code calls
 * requestLatestVersion again, and so do a parse error or the throwable callback while the upgrade
 * is not cancelled.
 */
package com.bralatix.activity.SCVActivity;

import com.a.a.a.g;
import com.bralatix.util.AppConfig;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.LoginRedirect;
import com.rocomo.R;

import org.json.JSONObject;

final class FirmwareInfoHandler extends g
{
  final SCVFirmwareUpgradeActivity activity;
  
  FirmwareInfoHandler(SCVFirmwareUpgradeActivity scvfirmwareupgradeactivity)
  {
    activity = scvfirmwareupgradeactivity;
  }
  
  public final void a(Throwable throwable)
  {
    if (!activity.cancelled)
      activity.requestLatestVersion();
  }

  public final void a()
  {
    super.a();
  }

  public final void a(JSONObject jsonobject)
  {
    try
    {
      String code = jsonobject.getString("code");
      jsonobject.getString("message");
      String str = activity.logTag;
      if (code.equals(AppConfig.SUCCESS_CODE))
      {
        JSONObject jsonObject = jsonobject.getJSONObject("data");
        String str4 = "";
        if (jsonObject.has("firmwareName"))
          str4 = "" + jsonObject.getString("firmwareName");
        if (jsonObject.has("versionCode")) 
          str4 = str4 + jsonObject.getString("versionCode") + activity.getString(R.string.src_ver);
        
        if (jsonObject.has("url"))
          activity.firmwarePath = jsonObject.getString("url");
        
        
        activity.versionText.setText(str4);
        // A missing versionCode makes getString throw, which lands in the catch and retries.
        if (AppConfig.compareVersion(activity.currentVersion, jsonObject.getString("versionCode")) >= 0)
        {
          activity.currentVersionText.setText(activity.getString(R.string.layout_currentver) + activity.currentVersion + " " + activity.getString(R.string.src_lastestver));
          SCVFirmwareUpgradeActivity.markLatestVersion(activity);
          activity.canUpgrade = false;
          activity.handler.sendEmptyMessage(745);
        }
        else if (activity.currentVersion.trim().equals(""))
        {
          activity.canUpgrade = false;
        }
        else
        {
          activity.handler.sendEmptyMessage(3);
          activity.canUpgrade = true;
        }
        // Without a description, whatever pendingText already holds is loaded.
        if (jsonObject.has("description"))
          activity.pendingText = jsonObject.getString("description");
        
        activity.descriptionView.setFocusable(false);
        activity.descriptionView.getSettings().setJavaScriptEnabled(true);
        activity.descriptionView.getSettings().setBuiltInZoomControls(false);
        activity.descriptionView.getSettings().setBlockNetworkImage(false);
        // Relative links and images in the HTML resolve against ApiUrls.baseUrl.
        activity.descriptionView.loadDataWithBaseURL(ApiUrls.baseUrl, activity.pendingText, "text/html", "UTF-8", null);
        activity.descriptionView.getViewTreeObserver().addOnPreDrawListener(new WebViewPreDrawListener(this));
      }
      else if (code.equals("E03000"))
          LoginRedirect.redirect(activity);
      else
        activity.requestLatestVersion();
    }
    catch (Exception jsonexception)
    {
      jsonexception.printStackTrace();
      if (!activity.cancelled)
        activity.requestLatestVersion();
    }
  }
}
