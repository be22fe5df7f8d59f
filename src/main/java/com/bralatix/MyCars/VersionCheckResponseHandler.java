package com.bralatix.MyCars;

import org.json.JSONObject;

import com.bralatix.util.AppConfig;

final class VersionCheckResponseHandler extends com.a.a.a.g {
    /** Reference to the parent CarConnectionActivity */
    private CarConnectionActivity host;
    /** The local version string compared with the server's version */
    private String localVersion;

    /**
     * Constructs the handler with contextual data.
     *
     * @param host         the CarConnectionActivity for UI callbacks
     * @param localVersion the locally installed version to compare
     */
    VersionCheckResponseHandler(CarConnectionActivity host, String localVersion) {
        super();
        this.host = host;
        this.localVersion = localVersion;
    }

    @Override
    public void a() {
        super.a();

    }

    @Override
    public void a(JSONObject response) {
        try {
            String code = response.getString("code");
            String message = response.getString("message");
            // Only an exact SUCCESS_CODE with versionCode present in data is acted on. Any other
            // code, a missing key or a parse error changes nothing.
            if (code.equals(AppConfig.SUCCESS_CODE)) {
                JSONObject data = response.getJSONObject("data");
                if (data.has("versionCode")) {
                    String currentVersion = data.getString("versionCode");
                    // A negative comparison means the local version is older, so the update dialog
                    // is shown. An equal or newer version sets firmwareChecked to true.
                    if (AppConfig.compareVersion(localVersion, currentVersion) < 0) {
                        host.showFirmwareUpdateDialog();
                    } else {
                        host.firmwareChecked = true;
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void a(Throwable e) {
    }
}
