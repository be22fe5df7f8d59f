/*
 * Hosts the four main tabs and runs the app's start-up work: it loads stored login, language and
 * metric settings, applies the chosen locale, creates database tables and hands tab switching to
 * TabSwitcher. It binds ShareService through ShareServiceConnection, listens for 'shareService'
 * broadcasts with RefreshReceiver, and schedules CheckUpdateTask, whose reply reaches MainHandler
 * to show the update dialog. A DownloadEvent from EventBus starts a file upload, and
 * UploadCallback deletes the file when the server reports success.
 */
package com.bralatix.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.bralatix.Share.BackStageShare.ShareService;
import com.bralatix.Share.ShareTabFragment;
import com.bralatix.MyCars.MyCarsFragment;
import com.bralatix.MyCars.password.DownloadEvent;
import com.bralatix.MyInformation.MyInformationFragment;
import com.bralatix.activity.SCVActivity.SCVMainFragment;
import com.bralatix.database.CarDataDao;
import com.bralatix.database.ShareDataDao;
import com.bralatix.event.main.MainStartedEvent;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.AppPreferences;
import com.bralatix.util.BaseActivity3;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.Language;
import com.bralatix.util.UpdateDialog;
import com.bralatix.util.UserDataPreferences;
import com.rocomo.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 程序主界面(选项卡)
 */

public class MainActivity extends BaseActivity3 {

	private RadioGroup tabGroup;

	private List<Fragment> fragments;

	/**
	 * Set only in ShareServiceConnection.onServiceConnected and null before that, so the share
	 * methods below must run after the bind completes.
	 */
	ShareService shareService;
	/**
	 * Lets onDestroy unbind only after a connection was made.
	 */
	boolean serviceBound = false;
	
	/**
	 * Set by VersionCheckCallback from the reply's url and opened by OpenUpdateListener.
	 */
	String updateUrl = "";
	String updateDescription = "";
	/**
	 * 检查新版本更新对话框
	 **/
	UpdateDialog updateDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		new AppPreferences(this).loadLoginInfo();
		CarDataDao.getInstance(this).createTables();
		ShareDataDao.getInstance(this).createTable();
		
		
        new AppPreferences(this).loadLanguage();
        
        // Change language settings
        // language begin
        int languageType = AppConfig.language;
        // Explicit choices other than Language.FIRST override the resource locale. A value
        // matching none of the four constants still calls updateConfiguration with the locale
        // unchanged. A languageType of 0 that differs from Language.FIRST skips both branches and
        // also leaves isChinese untouched.
        if(languageType != 0 &&  languageType != Language.FIRST){
        	Resources resources = getResources();
        	Configuration config = resources.getConfiguration();
        	
        	// Simplified Chinese          
        	if(languageType == Language.SECOND){
        		// Change language to Simplified Chinese
        		config.locale = Locale.SIMPLIFIED_CHINESE;
        	}
        	// Traditional Chinese
        	else if(languageType == Language.THIRD){
        		// Change language to Traditional Chinese 
        		config.locale = Locale.TRADITIONAL_CHINESE;
        		
        	}
        	// English
        	else if(languageType == Language.FOURTH){
        		// Change language to English
        		config.locale = Locale.ENGLISH;
        	}
        	// Korea
        	else if(languageType == Language.FIFTH){
        		// Change language to Korean
        		config.locale = Locale.KOREA;
        	} 
        	// Applied before setContentView, so the inflated layout and strings loaded later use
        	// this locale.
        	resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        else if(languageType == Language.FIRST){
        	Resources resources = getResources();
        	Configuration config = resources.getConfiguration();
        	config.locale =  Locale.getDefault();
        	resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        // language end
        if(languageType != 0 &&  languageType != Language.FIRST){
        	if(languageType == Language.SECOND){
        		// Among explicit choices, only Language.SECOND sets isChinese: Language.THIRD
        		// switches to Traditional Chinese yet leaves it false.
        		AppConfig.isChinese = true;
        	}
        	else{
        		AppConfig.isChinese = false;
        	}
        }
        // Default: follow the system locale
        else if(languageType == Language.FIRST){
        	Locale locale = Locale.getDefault();
        	String deviceLang = locale.getLanguage();
        	String deviceCountry = locale.getCountry().toLowerCase();
        		
        	// device Info
        	if("".equals(deviceLang)){
        		if("".equals(deviceCountry)){
        			deviceLang = "";
        		}
        		else if("".equals(deviceCountry)){
        			deviceLang = "";
        		}
        	}
        	else if("".equals(deviceLang)){
        		if("".equals(deviceCountry)){
        			deviceLang = "";
        		}
        		else if("".equals(deviceCountry)){
        			deviceLang = "";
        		}
        	}
        		
        	if(deviceLang != null && deviceLang.trim().equals("")){
        		AppConfig.isChinese = true;
        	}
        	else{
        		AppConfig.isChinese = false;
        	}
	    }
        // language end
	    
	    // Server Api Setting
	    ApiUrls.serverUrl = ApiUrls.baseUrl + getResources().getString(R.string.url_server);
		ApiUrls.initUrls();
		
		new UserDataPreferences(this, AppConfig.userName).loadMetric();

		// Registered before MainStartedEvent is posted below, so this activity receives its own
		// event; onDestroy unregisters it.
		EventBus.getDefault().register(this);
		setContentView(R.layout.activity_rocomo_main);

		tabGroup = (RadioGroup) findViewById(R.id.main_tab_group);

		// List order is relied on: TabSwitcher casts index 0 to SCVMainFragment and index 2 to
		// MyCarsFragment, and each index must match its radio button's position in tabGroup.
		fragments = new ArrayList<Fragment>();
	
		fragments.add(new SCVMainFragment());
		fragments.add(new ShareTabFragment());
		fragments.add(new MyCarsFragment());
		fragments.add(new MyInformationFragment());

		// Not kept in a field: tabGroup holds it as its listener, and its constructor already
		// shows fragment 0.
		TabSwitcher tabSwitcher = new TabSwitcher(this, fragments, tabGroup);
		tabSwitcher.setTabSelectListener(new TabSelectLogger());
		
		Intent intent = new Intent(this, ShareService.class);
		// Binding is asynchronous; ShareServiceConnection stores the service and starts sharing
		// when the connection arrives.
		bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
		refreshReceiver = new RefreshReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		// The 'shareService' broadcasts sent by notifyShareStarted and sendShareFlag carry 'type'
		// but no 'refresh' extra, so RefreshReceiver does not act on them.
		intentFilter.addAction("shareService");
		registerReceiver(refreshReceiver, intentFilter);
		EventBus.getDefault().post(new MainStartedEvent());
		// The handler field is initialised before onCreate, so the task runs on the main thread
		// one second from now.
		handler.postDelayed(new CheckUpdateTask(this), 1000);

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		pauseShareService(); // back from the composer: upload what it queued
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	public void onEventMainThread(MainStartedEvent event){
		
	}
	
	/**
	 * Set by the first back press and cleared by MainHandler on message 0, which is sent 2000 ms
	 * later, or on message 1.
	 */
	boolean backPressed;
	public Handler handler = new MainHandler(this);
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// A first press only shows the toast, so exiting takes a second press within two
			// seconds.
			if(!backPressed){
				backPressed = true;
				Toast.makeText(getApplicationContext(), getString(R.string.src_quitapp), Toast.LENGTH_SHORT)
				.show();
				handler.sendEmptyMessageDelayed(0, 2000);
			}else{
				// The second press stops TrackingService, sends the user to the home screen and
				// ends the process with System.exit(0).
				stopService(new Intent(MainActivity.this, TrackingService.class));
				Intent i = new Intent("android.intent.action.MAIN");
				i.addCategory("android.intent.category.HOME");
				startActivity(i);
				System.exit(0);
			}
			break;

		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}

		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(serviceBound) {
			unbindService(serviceConnection);
			serviceBound = false;
		}
		EventBus.getDefault().unregister(this);
	}
	
	
	private RefreshReceiver refreshReceiver;
	
	
	private ServiceConnection serviceConnection = new ShareServiceConnection(this);
	
	/**
	 * Submits the share through the bound service, then announces it with a 'shareService'
	 * broadcast of type 5.
	 */
	public final void notifyShareStarted() {
		shareService.submitShare();
		Intent intent = new Intent();
    	intent.setAction("shareService");
    	intent.putExtra("type", 5);
    	sendBroadcast(intent);
	}
	
	/**
	 * Calls startSharing on the bound service; reached from onRestart and from RefreshReceiver on
	 * a 'refresh' broadcast.
	 */
	public final void pauseShareService() {
		shareService.startSharing();
	}
	
	/**
	 * Passes flag to the service's cancelByFlag, then broadcasts 'shareService' with type 4 and
	 * the same flag.
	 */
	public final void sendShareFlag(int flag) {
		shareService.cancelByFlag(flag);
		Intent intent = new Intent();
    	intent.setAction("shareService");
    	intent.putExtra("type", 4);
    	intent.putExtra("flag", flag);
    	sendBroadcast(intent);
	}
	
	
	/**
	 * Uploads the file named by a DownloadEvent: its path becomes the multipart file part, its
	 * name goes into the JSON data, and the token is built as in CheckUpdateTask.
	 */
	public void onEventMainThread(DownloadEvent event) {
		String filePath = event.getPath();
		String thirdpartyId = event.getName();
		new DeviceInfo();
		RequestParams requestpar = new RequestParams();
		JSONObject dataJson = new JSONObject();
		try {
			File file = new File(filePath);
			requestpar.put("token", CryptoUtil.encrypt(AppConfig.userToken + ""
					+ DeviceInfo.getDeviceId()));
			dataJson.put("", thirdpartyId);
			// RequestParams.put with a File throws FileNotFoundException for a missing path; the
			// catch below then prints it and no request is sent.
			requestpar.put("carStatisticsAttachmentFile", file);
			requestpar.put("data", dataJson.toString());
			com.a.a.a.a httpclient = new com.a.a.a.a();

			httpclient.a(3000000);
			// UploadCallback gets the local path so it can delete the file after a successful
			// reply.
			httpclient.b(this, ApiUrls.uploadCarStatistics , requestpar,
					new UploadCallback(filePath));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
