/*
 * Shows one club's details. It starts from the ClubInfo passed in the intent, then loads the full
 * detail from CLUB_DETAIL, and loads it again whenever a Placeholder event arrives. The bottom
 * button's action depends on isManager and joinStatus: a join is posted directly to CLUB_JOIN,
 * while quitting or dissolving first goes through a confirmation dialog. quitClub and dissolveClub
 * send the same club-id payload to different endpoints. The mute toggle posts the do-not-disturb
 * state through changeDisturb. A non-blank logo is loaded and, through updateBackground, cropped
 * into the header background.
 */
package com.bralatix.club;

import com.loopj.android.http.RequestParams;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.google.gson.Gson;
import com.bralatix.model.Placeholder;
import com.bralatix.javaBean.Club.ClubDetail;
import com.bralatix.javaBean.Club.ClubDetailRequest;
import com.bralatix.javaBean.Club.ClubDetailResponse;
import com.bralatix.javaBean.Club.ClubDisturbStateRequest;
import com.bralatix.javaBean.Club.ClubInfo;
import com.bralatix.javaBean.Club.ClubMember;
import com.bralatix.javaBean.ResponseBean;
import com.bralatix.network.GsonRequest;
import com.bralatix.network.RequestManager;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.LimitGridView;
import com.bralatix.util.HttpClient;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.ui.dialog.ConfirmDialog;
import com.meg7.widget.RectangleImageView;
import com.rocomo.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONObject;

public class ClubDetailActivity extends BaseActivity implements OnClickListener {

	private LinearLayout backLayout;
	private LinearLayout activityAnnounceLayout;
	private LinearLayout clubAnnounceLayout;
	private LinearLayout memberLayout;
	private LinearLayout muteLayout;
	private TextView editView;
	private LimitGridView memberGrid;
	private RelativeLayout officialSignLayout;
	private Button submitButton;
	
	String clubId;
	/**
	 * Only the value 0 is treated as not joined (join text, mute row hidden); any other value
	 * gives the quit text and shows the mute row.
	 */
	int joinStatus;
	RelativeLayout picLayout;
	RelativeLayout progressLayout;
	RectangleImageView clubIcon;
	/**
	 * Checked before joinStatus in onClick, so a manager always gets the dissolve dialog whatever
	 * the join state is.
	 */
	boolean isManager;
	TextView introductionView;
	TextView memberNumView;
	TextView clubNameView;
	TextView placeView;
	
	ArrayList<ClubMember> members;
	ClubInfo clubInfo;
	ClubDetail detail;
	ClubMemberAdapter memberAdapter;
	
	ToggleButton muteToggle;
	
	ConfirmDialog quitDialog;

	boolean destroyed = false;
	d_2 displayOptions;
	protected f_2 imageLoader = f_2.a();

	@Override
	protected void onDestroy() {
		super.onDestroy();

		EventBus.getDefault().unregister(this);

		destroyed = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_club_detail);

		backLayout = (LinearLayout) findViewById(R.id.toback);
		activityAnnounceLayout = (LinearLayout) findViewById(R.id.activity_announce);
		clubAnnounceLayout = (LinearLayout) findViewById(R.id.club_announce);
		memberLayout = (LinearLayout) findViewById(R.id.memberly);
		memberNumView = (TextView) findViewById(R.id.membernum);
		findViewById(R.id.camera);
		clubNameView = (TextView) findViewById(R.id.clubname);
		placeView = (TextView) findViewById(R.id.clubplace);
		editView = (TextView) findViewById(R.id.edit);
		memberGrid = (LimitGridView) findViewById(R.id.memberlist);
		picLayout = (RelativeLayout) findViewById(R.id.picly);
	    progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
	    clubIcon = (RectangleImageView) findViewById(R.id.icon);
	    introductionView = (TextView) findViewById(R.id.introduction);
	    submitButton = (Button) findViewById(R.id.submit);
	    officialSignLayout = (RelativeLayout) findViewById(R.id.officialsign);
	    muteToggle = (ToggleButton) findViewById(R.id.MuteToggleButton);
	    muteLayout = (LinearLayout) findViewById(R.id.linerlayout_mute);
	    
	 
		// Edit stays hidden until updateJoinState is called with ismanager true.
		editView.setVisibility(View.INVISIBLE);

		backLayout.setOnClickListener(this);
		activityAnnounceLayout.setOnClickListener(this);
		clubAnnounceLayout.setOnClickListener(this);
		editView.setOnClickListener(this);
		memberLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		
		memberGrid.setOnItemClickListener(new MemberItemClickListener(this));
		
		muteToggle.setOnCheckedChangeListener(new DisturbCheckedListener(this));

		BitmapFactory.Options options = new BitmapFactory.Options();
		displayOptions = new e_2().b().c().a(true)
				.d(com.b.a.b.a.e.f).a(Bitmap.Config.RGB_565).a(options)
				.a().d();
		
		EventBus.getDefault().register(this);
		
		Bundle extraBundle = this.getIntent().getExtras();
		Gson gson = new Gson();
		// The clubInfo extra is required: its result is used straight away, so starting this
		// screen without it throws here.
		clubInfo = (ClubInfo) extraBundle.getParcelable("clubInfo");
		clubId = clubInfo.getClubId();
		joinStatus = extraBundle.getInt("", 0);
		
		// The first call always passes false, so manager controls appear only after a later call
		// with true.
		updateJoinState(joinStatus, false);
		introductionView.setText("" + clubInfo.getDescription());
		clubNameView.setText("" + clubInfo.getClubName());
		// Club type 1 shows the official badge; every other type hides it.
		if(clubInfo.getClubType() == 1) {
			officialSignLayout.setVisibility(View.VISIBLE);
		} else {
			officialSignLayout.setVisibility(View.GONE);
		}
		placeView.setText(com.handmark.pulltorefresh.library.d.a(this, clubInfo.getCountry(),clubInfo.getProvince(),clubInfo.getCity(),clubInfo.getArea()));
		
		// Logos that are null or only whitespace are skipped, so no load is attempted and the
		// header keeps its default background.
		if(clubInfo.getLogo() != null && !clubInfo.getLogo().trim().equals(""))
		{
			imageLoader.a(clubInfo.getLogo(), displayOptions,
	        		new ClubLogoBitmapListener(ClubDetailActivity.this));
		}
		
		// Starts empty and is shared with the grid adapter, so it must be filled in place for the
		// grid to show members.
		members = new ArrayList<ClubMember>();
		memberAdapter = new ClubMemberAdapter(this, members);
		memberGrid.setAdapter(memberAdapter);

		loadDetail();
	
	}

	@Override
	public void onClick(View v) {
		if (v == backLayout) {
			finish();
		}else if (v == submitButton) {
			// The order of checks matters: manager first, then joined (non-zero status), and only
			// otherwise a direct join request with the progress overlay shown.
			if(isManager) {
				showQuitDialog(2);
			} else if(joinStatus != 0) {
				showQuitDialog(1);
			} else {
				progressLayout.setVisibility(View.VISIBLE);
				new DeviceInfo();
				RequestParams params = new RequestParams();
				JSONObject datainfo = new JSONObject();
				try {
					params.put("token", CryptoUtil.encrypt(AppConfig.userToken+""+DeviceInfo.getDeviceId()));
					datainfo.put("clubId", clubId);
					datainfo.put("joinType", 1);
					params.put("data", datainfo.toString());
					
					HttpClient.post(ClubDetailActivity.this,
							ApiUrls.CLUB_JOIN, params, new ClubRequestCallback(ClubDetailActivity.this));
				} catch (Exception e) {
					e.printStackTrace();
				} 
			}
		
		}else if (v == memberLayout) {
			Intent intent = new Intent(ClubDetailActivity.this,
					ClubMemberActivity.class);
			Bundle bundle = new Bundle();
			bundle.putParcelable("clubInfo", clubInfo);
			bundle.putBoolean("isManager", isManager);
			intent.putExtra("", 1);
			intent.putExtras(bundle);
			startActivity(intent);
		}else if (v == editView) {
			Intent intent = new Intent(ClubDetailActivity.this,
					AddClubActivity.class);
			Bundle bundle = new Bundle();
			bundle.putParcelable("clubInfo", clubInfo);
			intent.putExtras(bundle);
			startActivity(intent);
		}

	}
	
	/**
	 * A subscribe value of 1 asks the quit question; any other value asks the dissolve question.
	 * The dialog is shown before its title and size are set, and the confirm listener receives
	 * subscribe to tell the two cases apart.
	 */
	private void showQuitDialog(final int subscribe) {
		quitDialog = new ConfirmDialog(this);
		quitDialog.show();
		String message = subscribe == 1?getString(R.string.club_quit_ask):getString(R.string.club_liberate_ask);
		quitDialog.titleView.setText(message);
		quitDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		quitDialog.confirmView.setOnClickListener(new DialogOptionClickListener(this, subscribe));
		quitDialog.cancelView.setOnClickListener(new DialogDismissListener(this));
	}
	
	/**
	 * The manager branch runs last, so its dissolve label overrides the join or quit label. The
	 * edit view is only made visible here and never hidden again.
	 */
	final void updateJoinState(int status, boolean ismanager) {
		joinStatus = status;
		if(joinStatus == 0) {
			submitButton.setText(getString(R.string.club_join));
			muteLayout.setVisibility(View.GONE);
		} else {
			submitButton.setText(getString(R.string.club_quit));
			muteLayout.setVisibility(View.VISIBLE);
		}
		if(ismanager) {
			editView.setVisibility(View.VISIBLE);
			submitButton.setText(getString(R.string.club_liberate));
		}
	}
	
	/**
	 * Shows the progress overlay and queues a Gson request carrying only the club id; the reply
	 * and any error go to the two listeners.
	 */
	final void loadDetail() {
	    
		progressLayout.setVisibility(View.VISIBLE);
		ClubDetailRequest body = new ClubDetailRequest();
		body.setClubId(clubId);
		GsonRequest<ClubDetailResponse> gsonRequest = new GsonRequest<ClubDetailResponse>(ClubDetailActivity.this,
				ApiUrls.CLUB_DETAIL, body,
				ClubDetailResponse.class,new ClubDetailResponseListener(ClubDetailActivity.this),new ClubDetailErrorListener(ClubDetailActivity.this) );
		RequestManager.getInstance().add(gsonRequest);
		
	}
	
	// crops the logo to the header's proportion relative to the screen width and posts the processed image as header background
	void updateBackground(Bitmap bitmap) {
		if (bitmap != null) {
			int cropHeight = (int) (190.0F / com.handmark.pulltorefresh.library.d.c(this,
					((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth())
					* bitmap.getHeight());
			// Takes the middle band of the image: for a 600px-tall bitmap and a cropHeight of 200,
			// cropTop = (600 - 200) * 0.5 = 200, so rows 200 to 399 are kept.
			int cropTop = (int) ((bitmap.getHeight() - cropHeight) * 0.5);
			Matrix matrix = new Matrix();
			// A unit scale leaves the cropped region at its original size.
			matrix.postScale(1.0F, 1.0F);
			Bitmap processed = com.handmark.pulltorefresh.library.d.a(this,
					Bitmap.createBitmap(bitmap, 0, cropTop, bitmap.getWidth(), cropHeight, matrix, true), 25);
			BitmapDrawable drawable = new BitmapDrawable(processed);
			// post queues the update on the UI thread, so this method can be called from a loader
			// callback on another thread.
			picLayout.post(new BackgroundSetter(this, drawable));
		}
	}
	
	void changeDisturb(boolean checked) {
		progressLayout.setVisibility(View.VISIBLE);
		ClubDisturbStateRequest body = new ClubDisturbStateRequest();
		body.setClubId(clubId);
		// The value is inverted: a checked toggle sends 0 and an unchecked toggle sends 1. Both
		// listeners also receive the original checked value.
		body.setIsDisturb(!checked ? 1 : 0);
		GsonRequest<ResponseBean> gsonRequest = new GsonRequest<ResponseBean>(ClubDetailActivity.this,
				ApiUrls.CLUB_DISTURB_STATE, body,
				ResponseBean.class, new DisturbResponseListener(this, checked), new DisturbErrorListener(this, checked));
		RequestManager.getInstance().add(gsonRequest);
	}
	
	/**
	 * Sends the token plus data JSON text of the form {"clubId":"..."}; dissolveClub builds the
	 * same payload for a different endpoint.
	 */
	void quitClub() {
		progressLayout.setVisibility(View.VISIBLE);
		new DeviceInfo();
		RequestParams params = new RequestParams();
		JSONObject datainfo = new JSONObject();
		try {
			params.put("token", CryptoUtil.encrypt(AppConfig.userToken+""+DeviceInfo.getDeviceId()));
			datainfo.put("clubId", clubId);
			params.put("data", datainfo.toString());
			
			HttpClient.post(ClubDetailActivity.this,
					ApiUrls.CLUB_QUIT, params, new ClubQuitCallback(ClubDetailActivity.this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Shares quitClub's payload and differs only in the endpoint and the callback class.
	 */
	void dissolveClub() {
		progressLayout.setVisibility(View.VISIBLE);
		new DeviceInfo();
		RequestParams params = new RequestParams();
		JSONObject datainfo = new JSONObject();
		try {
			params.put("token", CryptoUtil.encrypt(AppConfig.userToken+""+DeviceInfo.getDeviceId()));
			datainfo.put("clubId", clubId);
			params.put("data", datainfo.toString());
			
			HttpClient.post(ClubDetailActivity.this,
					ApiUrls.CLUB_DISSOLVE, params, new ClubJoinCallback(ClubDetailActivity.this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Any Placeholder event triggers a full detail reload, with the progress overlay shown again.
	 */
	public void onEventMainThread(Placeholder event) {
		loadDetail();
	}
}
