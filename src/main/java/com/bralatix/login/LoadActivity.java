/*
 * Splash screen that applies the saved language to the app's resources, sets the server URLs and
 * then starts several asynchronous HTTP requests (settings, welcome image, user info, car list,
 * version check, message count), each callback being given this activity. It also creates the
 * local database tables, loads stored login, metric and user data, shows a cached advert image
 * when one is stored, and makes sure the notification service is running. Progress is kept in
 * boolean flags that the public finish hooks set. A Timer task and a background thread, both given
 * this activity, run alongside. openMainActivity makes the move to the main or guide screen,
 * guarded by pendingJump.
 */
package com.bralatix.login;

import com.loopj.android.http.RequestParams;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.bralatix.MyCars.CarData;
import com.bralatix.MyCars.CarManager;
import com.bralatix.ble.Notification.NotificationService;
import com.bralatix.database.CarDataDao;
import com.bralatix.database.ShareDataDao;
import com.bralatix.model.indexed.IndexedName;
import com.bralatix.fragment.MainActivity;
import com.bralatix.javaBean.UserData;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.AppPreferences;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.bralatix.util.Language;
import com.bralatix.util.UserDataPreferences;
import com.rocomo.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadActivity extends Activity {

    String advUrl;
    ImageView advImage;
    TextView jumpButton;
    d_2 displayOptions;
    PackageInfo packageInfo;
    String statusText;
    /**
     * Completion flags start false and are each set by one finish hook; for guests, onCreate
     * presets advDone, userInfoDone and carsDone, so only flagDone still waits on its callback.
     */
    boolean advDone = false;
    boolean userInfoDone = false;
    boolean carsDone = false;
    boolean flagDone = false;
    /**
     * Holds whatever list CarManager returns when the activity object is constructed; the guest
     * branch of onCreate clears this same reference.
     */
    ArrayList<CarData> cars = CarManager.getInstance().getCars();
    UserData user = AppConfig.userData;

    /**
     * Passed on to the next screen as extras by openMainActivity; description is added only when
     * non-null.
     */
    String updateUrl = null;
    String description = null;
    boolean adLoaded = false;
    private UserDataPreferences dataManager;

	/**
	 * Delay in milliseconds for the one-shot LoadTimerTask, so 2000 makes it run about two seconds
	 * after onCreate schedules it.
	 */
	private int splashDelay = 2000;//启动页延时
	/**
	 * True from onStart/onResume until onStop/onDestroy.
	 */
	boolean inForeground = true;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The stored language must be loaded first, because the next line reads it from AppConfig.
		new AppPreferences(this).loadLanguage();

		int language = AppConfig.language;

		boolean chineseLanguage = true;
		// Only SECOND to FIFTH map to a fixed locale; any other non-zero value leaves the locale
		// as it is but still re-applies the configuration, and 0 skips both branches so neither
		// locale nor isChinese is touched.
		if (language != 0 && language != Language.FIRST) {
			Configuration config = getResources().getConfiguration();

			if (language == Language.SECOND) {
				config.locale = Locale.SIMPLIFIED_CHINESE;
			} else if (language == Language.THIRD) {
				config.locale = Locale.TRADITIONAL_CHINESE;
			} else if (language == Language.FOURTH) {
				config.locale = Locale.ENGLISH;
			} else if (language == Language.FIFTH) {
				config.locale = Locale.KOREA;
			}

			getResources().updateConfiguration(config,
					getResources().getDisplayMetrics());
		} else if (language == Language.FIRST) {
			Configuration config = getResources().getConfiguration();
			config.locale = Locale.getDefault();

			getResources().updateConfiguration(config,
					getResources().getDisplayMetrics());
		}

		// Only SECOND counts as Chinese here: for THIRD the resources switch to traditional
		// Chinese but isChinese becomes false, and FOURTH, FIFTH or any other value also give
		// false.
		if (language != 0 && language != Language.FIRST) {
			if (language == Language.SECOND) {
				AppConfig.isChinese = true;
			} else {
				AppConfig.isChinese = false;
			}
		} else if (language == Language.FIRST) {
			// For the follow-system setting, isChinese is derived from the device default locale's
			// language and lower-cased country.
			Locale locale = Locale.getDefault();
			String englang = locale.getLanguage();
			String engcount = locale.getCountry().toLowerCase();
			if ("" .equals(englang)) {
				if ("".equals(engcount)) {
					englang = "";
				} else if ("".equals(engcount)) {
					englang = "";
				}
			} else if ("".equals(englang)) {
				if ("".equals(engcount)) {
					englang = "";
				} else if ("".equals(engcount)) {
					englang = "";
				}
			}
			if (englang != null && englang.trim().equals("")) {
				chineseLanguage = true;
			} else {
				chineseLanguage = false;
			}

			AppConfig.isChinese = chineseLanguage;
		}

		// serverUrl is assigned before initUrls, and both happen before the first request below
		// reads an ApiUrls endpoint.
		ApiUrls.serverUrl = ApiUrls.baseUrl
				+ getResources().getString(R.string.url_server);
		ApiUrls.initUrls();

		RequestParams params = new RequestParams();

		try {
			// Failures to start a request are only printed, so onCreate carries on with the
			// remaining setup.
			HttpClient.get(ApiUrls.settingsUrl, params, new ShareArticleCallback(LoadActivity.this));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// java.util.Timer runs the task once, on the timer's own thread rather than the UI thread.
		Timer timer = new Timer();
		timer.schedule(new LoadTimerTask(this), splashDelay);

		// The layout must be set before findViewById, and advImage must exist before the cached
		// advert is loaded into it below.
		setContentView(R.layout.mycar_main_bg_activity);
		advImage = (ImageView) findViewById(R.id.adv);
		jumpButton = (TextView) findViewById(R.id.jumpBtn);

        DeviceInfo deviceInfo = new DeviceInfo();
        RequestParams flagparams = new RequestParams();
        JSONObject jo2 = new JSONObject();
        try {
            jo2.put("flag", "WELCOME_BLUE");
            // The request body is a single form field "data" holding the JSON text
            // {"flag":"WELCOME_BLUE"}, the same payload reloadAdvert sends.
            flagparams.put("data", jo2.toString());
            String welcomeUrl = flagparams.toString();
            HttpClient.post(ApiUrls.welcomeUrl,
                    flagparams, new ShareFileCallback(LoadActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }

		// Tables are created before loadCars reads car data further down.
		CarDataDao.getInstance(this).createTables();
		ShareDataDao.getInstance(this).createTable();

		new AppPreferences(this).loadLoginInfo();

		// loadLoginInfo has just filled AppConfig.userName, so this preferences object is keyed to
		// the stored user; reversing the two calls would key it to the earlier value.
		dataManager = new UserDataPreferences(this, AppConfig.userName);
		dataManager.loadMetric();

		new AppPreferences(this).saveDbName();

		final IntroduceAdvInfo introduceAdvInfo = new AppPreferences(this)
				.getIntroduceAdvInfo();

		// With a cached advert the handler gets message 1 carrying the info object, and the image
		// is loaded right away; without one, nothing is shown here.
		if (introduceAdvInfo != null) {
			Message msg = new Message();
			msg.what = 1;
			msg.obj = introduceAdvInfo;
			handler.sendMessage(msg);

			// displayOptions is null until this runs, so it must come before the image load that
			// uses it.
			buildDisplayOptions();

			f_2.a().a(
					introduceAdvInfo.getImage(), advImage, displayOptions);
		}

		CarDataDao.getInstance(this).loadCars();
		new UserDataPreferences(this, AppConfig.userName).loadUserData();

		// If the service is running but there is no user name or token, or its isRunning flag is
		// false, an IndexedName(1, "") event is posted; if it is not running it is started.
		if(isServiceRunning(this, NotificationService.class.getName())){
			// 如果服务正在运行
			if( AppConfig.userName == null || AppConfig.userToken == null || !NotificationService.isRunning ) {
				EventBus.getDefault().post( new IndexedName(1, "") );
			}
		}else{
			Intent intent2 = new Intent(this, NotificationService.class);
			startService(intent2);
		}

		// Signed-in users get an empty message 13 on the handler; guests skip it.
		if (!AppConfig.isGuest) {
			handler.sendEmptyMessage(13);
		}

		if (!AppConfig.isGuest) {
			RequestParams userInfoParams = new RequestParams();
			// Each token is CryptoUtil.encrypt(userToken + "" + deviceId); Java string
			// concatenation turns a null token into the text "null", so the call still receives a
			// string.
			userInfoParams.put("token", CryptoUtil.encrypt(AppConfig.userToken
					+ "" + DeviceInfo.getDeviceId()));
			try {
				HttpClient.get(ApiUrls.userInfoUrl, userInfoParams, new UserInfoCallback(
						LoadActivity.this));
			} catch (Exception e) {
				e.printStackTrace();
			}

			RequestParams carListParams = new RequestParams();
			carListParams.put("token", CryptoUtil.encrypt(AppConfig.userToken
					+ "" + DeviceInfo.getDeviceId()));
			try {
				HttpClient.get(ApiUrls.carListUrl, carListParams, new CarListCallback(
						LoadActivity.this));
			} catch (Exception e) {
				e.printStackTrace();
			}

			RequestParams params2 = new RequestParams();
			params2.put("token", CryptoUtil.encrypt(AppConfig.userToken + ""
					+ DeviceInfo.getDeviceId()));
			try {
				HttpClient.get(ApiUrls.versionUrl, params2, new VersionCheckCallback(LoadActivity.this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Guests make no user, car or version requests, so their flags are set here and the
			// cached car list is emptied.
			advDone = true;
			userInfoDone = true;
			carsDone = true;
			cars.clear();
		}

		try {
			// If the lookup fails, packageInfo stays null.
			packageInfo = getPackageManager().getPackageInfo(getPackageName(),
					0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// This request is sent for guests as well, with the same token derivation and a "data"
		// field of {"appType":3}.
		RequestParams params2 = new RequestParams();
		params2.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("appType",3);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		params2.put("data", jsonObject.toString());

		try {
			HttpClient.post(ApiUrls.messageCountUrl,params2,new MessageCountCallback( this ));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Started last, after every request and the timer have been set up.
		new Thread(new LoadWaitTask(this)).start();
	}

    /**
     * synchronized, and pendingJump is reset to 0 after the first successful run, so only the
     * first call starts the next screen and any later call does nothing.
     */
    public final synchronized void openMainActivity() {
        if (pendingJump != 0) {
            // The destination is MainActivity once the guide has been shown, otherwise
            // GuideActivity.
            Intent intent = new Intent(LoadActivity.this, new AppPreferences(this)
                    .isGuideShown() ? MainActivity.class : GuideActivity.class);

            if (AppConfig.language != Language.SECOND
                    && AppConfig.language != Language.THIRD
                    && (AppConfig.language != Language.FIRST
                    || !Locale.getDefault().getLanguage().contains(""))) {
                intent.putExtra("", true);
            } else {
                intent.putExtra("", false);
            }

            intent.putExtra("checkUpdateUrl", updateUrl);
            if (description != null) {
                intent.putExtra("description", description);
            }

            startActivity(intent);
            // finish() removes the splash from the back stack, so Back from the next screen does
            // not return here.
            finish();

            pendingJump = 0;
        }
    }

    /** The splash has been shown for splashDelay. */
    public final void loadFinish() {
        adLoaded = true;
    }

    public final void onUserInfoFinish() {
        userInfoDone = true;
    }

    public final void onCarListFinish() {
        carsDone = true;
    }

    /**
     * Version-check completion is recorded in advDone.
     */
    public final void onVersionCheckFinish() {
        advDone = true;
    }

    public final void onMessageCountFinish() {
        flagDone = true;
    }

    /**
     * Sends the same welcome request as onCreate, but without a try/catch, so any exception thrown
     * by HttpClient.post reaches the caller.
     */
    public final void reloadAdvert() {
        RequestParams flagparams = new RequestParams();
        flagparams.put("data", "{\"flag\":\"WELCOME_BLUE\"}");
        HttpClient.post(ApiUrls.welcomeUrl, flagparams, new ShareFileCallback(this));
    }

    /**
     * Repeats the user-info request from onCreate with a freshly derived token.
     */
    public final void reloadUserInfo() {
        RequestParams userInfoParams = new RequestParams();
        userInfoParams.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
        HttpClient.get(ApiUrls.userInfoUrl, userInfoParams, new UserInfoCallback(this));
    }

    /**
     * Builds the image options with RGB_565 bitmaps and a new BitmapFactory.Options, and stores
     * the result in displayOptions for the advert load.
     */
    public final void buildDisplayOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        displayOptions = new e_2().b()
                .c().a(true)
                .d(com.b.a.b.a.e.f)
                .a(Bitmap.Config.RGB_565).a(options)
                .a().a(new com.b.a.b.c.d())
                .d();
    }

    @Override
    public void onStart() {
        super.onStart();
        inForeground = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        inForeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        inForeground = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        inForeground = false;
    }

	/**
	 * Non-zero while the move to the next screen is still pending; openMainActivity sets it to 0.
	 */
	int pendingJump = 1;// is jump to main activity
	boolean jumpRequested = false;
	/**
	 * As a field initializer it exists before onCreate runs, so onCreate can post messages 1 and
	 * 13 to it.
	 */
	Handler handler = new LoadHandler(this);

	/** 判断一个服务是否在运行 */
	private static boolean isServiceRunning(Context context,String ServiceName){

		boolean isRunning = false;

		ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);

		// At most 200 running services are examined; each class name is compared exactly with
		// ServiceName, and an empty list or no match gives false.
		List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(200);

		if (services.size() > 0) {

			for (int i = 0; i < services.size(); i++) {
				String className = services.get(i).service.getClassName();

				if (className.toString().equals(ServiceName)){

					isRunning = true;

					break;

				}
			}
		}

		return isRunning;
	}

}
