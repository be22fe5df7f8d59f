/*
 * Shows the signed-in user's clubs in a pull-to-refresh list and keeps that list in step with the
 * server and a local cache. On creation it first fills the list from the JSON text stored by
 * AppPreferences, then posts to the club-list endpoint. handleClubList parses either source into
 * the shared clubs list, which clubAdapter reads directly. Pending join applications are fetched
 * the same way into applyMembers, which drive a tappable count banner. EventBus events either drop
 * one club by id or reload the list, and the add button opens a lazily built two-item popup menu.
 */
package com.bralatix.club;

import com.loopj.android.http.RequestParams;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralatix.Play.PopupMenuAdapter;
import com.bralatix.model.EmptyBean;
import com.bralatix.model.TextHolder;
import com.bralatix.javaBean.Club.ClubApplyMember;
import com.bralatix.javaBean.Club.ClubInfo;
import com.bralatix.javaBean.Club.ClubUnReadmessageCountResponse;
import com.bralatix.javaBean.RequestBean;
import com.bralatix.network.GsonRequest;
import com.bralatix.network.RequestManager;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.AppPreferences;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.bralatix.util.LoginRedirect;
import com.rocomo.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClubActivity extends BaseActivity implements OnClickListener {
	private LinearLayout backLayout;
	private ImageButton addClubButton;
	PullToRefreshListView refreshList;
	private RelativeLayout hintLayout;
	private ListView popupList;
	PopupWindow popupWindow;
	private View popupView;
	/**
	 * The same list object is handed to clubAdapter, so it is only ever cleared and refilled in
	 * place, never reassigned, and the adapter must be notified after each change.
	 */
	ArrayList<ClubInfo> clubs = new ArrayList<ClubInfo>();
	
	
	/**
	 * Holds the latest pending applications; its size is what the banner text shows.
	 */
	ArrayList<ClubApplyMember> applyMembers = new ArrayList<ClubApplyMember>();
	

	/**
	 * Guards the cache write in handleClubList: a successful list is saved back to AppPreferences
	 * only while this is false.
	 */
	boolean fromCache = false;
	ClubListAdapter clubAdapter;
	private PopupMenuAdapter popupAdapter;
    private ArrayList<String> popupItems;
    TextView applyCountView;
    /**
     * Handed to clubAdapter by reference in refreshUnreadCounts, so entries added here later are
     * seen by the adapter without another assignment.
     */
    HashMap<String, Integer> unreadCounts = new HashMap<String, Integer>();
    
    private Gson gson;

	public ClubActivity() {
		new ClubHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_club);
		gson = new Gson();

		applyCountView = (TextView) findViewById(R.id.text);
		// The banner stays hidden until handleApplyMembers finds at least one pending application.
		applyCountView.setVisibility(View.GONE);


		
		backLayout = (LinearLayout) findViewById(R.id.toback);
		addClubButton = (ImageButton) findViewById(R.id.addClub);
		refreshList = (PullToRefreshListView) findViewById(R.id.listV);
		hintLayout = (RelativeLayout) findViewById(R.id.hint);
	    findViewById(R.id.progressLayout);
		
		clubAdapter = new ClubListAdapter(this, clubs);
		refreshList.a(com.handmark.pulltorefresh.library.j.PULL_FROM_START);
		refreshList.a(clubAdapter);
		refreshList.a(new ClubRefreshListener(this));
		
		// show the cached club list until the server answers
		try {
			new AppPreferences(ClubActivity.this,
					AppConfig.userName).getMyClub();
			// Cached text that is not valid JSON raises JSONException, which is only logged, so
			// the list stays empty until the network reply arrives.
			JSONObject cacheObj = new JSONObject(
					new AppPreferences(ClubActivity.this,
							AppConfig.userName).getMyClub());
			handleClubList(cacheObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Runs after the cache load, so a successful server reply replaces the cached entries
		// rather than being overwritten by them.
		loadClubs();
		addClubButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		
		refreshList.a(new ClubItemClickListener(this));
		
		popupItems = new ArrayList<String>();
		popupItems.add(getString(R.string.create_club));
		popupItems.add(getString(R.string.search_club));     

		// Registration is what routes TextHolder and EmptyBean events to the onEventMainThread
		// methods; onDestroy undoes it so events stop reaching a finished activity.
		EventBus.getDefault().register(this);
		
		DeviceInfo dInfo = new DeviceInfo();
		RequestParams params = new RequestParams();
		try {
			// The token is the user token concatenated with the device id and then encrypted;
			// every request in these screens builds its token this way.
			params.put("token", CryptoUtil.encrypt(AppConfig.userToken+""+dInfo.getDeviceId()));
			HttpClient.post(ClubActivity.this, ApiUrls.CLUB_APPLY_LIST,
					params, new ClubApplyResponseHandler(ClubActivity.this));
		} catch (Exception e) {
			e.printStackTrace();
		} 

		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * Set on the first onResume so the unread-count request is queued once per activity instance,
	 * not on every return to the screen.
	 */
	boolean requested = false;
	@Override
	protected void onResume() {
		super.onResume();
		if(!requested)
		{
			requested = true;
			Map<String, String>  params = new HashMap<String, String> ();  
            params.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
			RequestBean body = new RequestBean();
			GsonRequest<ClubUnReadmessageCountResponse> gsonRequest = new GsonRequest<ClubUnReadmessageCountResponse>(ClubActivity.this, ApiUrls.CLUB_UNREAD_COUNT, body,
					ClubUnReadmessageCountResponse.class,
					new UnreadCountListener(this), new UnreadCountErrorListener());
			RequestManager.getInstance().add(gsonRequest);  
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addClub:
			
			
            // The popup is built on the first tap and reused afterwards, so its width is measured
            // only once.
            if (popupWindow == null) {
                LayoutInflater inflater = (LayoutInflater) this
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                popupView = inflater.inflate(R.layout.pop_group_list, null);
                popupView
                        .setBackgroundResource(R.drawable.more_pop);
                popupList = (ListView) popupView.findViewById(R.id.listV);
                
                ColorDrawable  divDrawable= (ColorDrawable) getResources().getDrawable(R.color.line_color);
                popupList.setDivider(divDrawable);
                popupList.setDividerHeight(com.handmark.pulltorefresh.library.d.b(this, 1));
                
                popupAdapter = new PopupMenuAdapter(this, popupItems);
                popupList.setAdapter(popupAdapter);
                
                // popup width follows the measured width of the menu text
                TextView mTestTextView = new TextView(this);
                mTestTextView.setTextSize(17);
                int mTextWidth = (int)com.handmark.pulltorefresh.library.d.a(mTestTextView, getString(R.string.create_club));
                popupWindow = new PopupWindow(popupView, mTextWidth+com.handmark.pulltorefresh.library.d.b(ClubActivity.this, 70),
                        LayoutParams.WRAP_CONTENT, true);

            }

            popupAdapter.notifyDataSetChanged();
            
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            
            popupWindow.setOnDismissListener(new PopupDismissListener());
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            // Centres the popup under the button: with a 100px button and a 300px popup, xPos = 50
            // - 150 = -100, which shifts it left by half the difference.
            int xPos = v.getWidth() / 2
                    - popupWindow.getWidth() / 2;


            popupWindow.showAsDropDown(v, xPos, 0);  

			// The item listener is set again on every open, after the popup is shown.
			popupList.setOnItemClickListener(new PopupItemClickListener(this));

			break;
		case R.id.toback:
			finish();
			break;
		default:
			break;
		}
		
		
	}
	
	/**
	 * With no user token it only shows a toast and sends nothing; otherwise the reply goes to
	 * ClubListResponseHandler.
	 */
	final void loadClubs() {
		if(AppConfig.userToken==null){
			Toast.makeText(ClubActivity.this, R.string.src_datalose, Toast.LENGTH_SHORT).show();
		}else{
			DeviceInfo dInfo = new DeviceInfo();
			RequestParams params = new RequestParams();
			JSONObject datainfo = new JSONObject();
			try {
				params.put("token", CryptoUtil.encrypt(AppConfig.userToken+""+dInfo.getDeviceId()));
				HttpClient.post(ClubActivity.this,
						ApiUrls.CLUB_LIST, params, new ClubListResponseHandler(ClubActivity.this));
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
		
	}

	/**
	 * Synchronized on the activity, so the cached and network deliveries cannot refill clubs at
	 * the same time. A null response is ignored. On the success code the list is cleared first and
	 * rebuilt element by element with Gson, so an empty data array empties the list. A missing key
	 * throws and ends processing without any message; any other code either redirects through
	 * LoginRedirect or shows a failure toast.
	 */
	public final synchronized void handleClubList(JSONObject response) {
		if (response != null) {
			try {
				String code = response.getString("code");
				// The value is unused, but reading it makes a reply without a message throw before
				// the list is touched.
				response.getString("message");

				if (code.equals(AppConfig.SUCCESS_CODE)) {
					clubs.clear();
					final JSONArray clubList = response.getJSONArray("data");
					for (int i = 0; i < clubList.length(); i++) {
						JSONObject aMember = clubList.getJSONObject(i);
						// parsing json object
						ClubInfo info = new ClubInfo();
						info = gson.fromJson(aMember.toString(), ClubInfo.class);
						clubs.add(info);
					}

					
					if (!fromCache) {
						new AppPreferences(ClubActivity.this,
								AppConfig.userName).setMyClub(response
								.toString());
					}

					clubAdapter.notifyDataSetChanged();
					refreshList.a(hintLayout);
				}else if(code.equals("")){
					LoginRedirect.redirect(ClubActivity.this);
				}else {
					Toast.makeText(ClubActivity.this, R.string.src_getlistfail, Toast.LENGTH_SHORT).show();
				}

				

			} catch (Exception e) {
			}
			
		}
	}
	
	/**
	 * Follows the same code handling as handleClubList but fills applyMembers and updates the
	 * banner instead of a list; no toast is shown for other codes.
	 */
	public final synchronized void handleApplyMembers(JSONObject response) {
		if (response != null) {
			try {
				String code = response.getString("code");
				response.getString("message");

				if (code.equals(AppConfig.SUCCESS_CODE)) {
					applyMembers.clear();
					final JSONArray clubList = response.getJSONArray("data");
					for (int i = 0; i < clubList.length(); i++) {
						JSONObject aMember = clubList.getJSONObject(i);
						// parsing json object
						ClubApplyMember info = new ClubApplyMember();
						info = gson.fromJson(aMember.toString(), ClubApplyMember.class);
						applyMembers.add(info);
					}
					
					if (applyMembers.size() != 0) {
						applyCountView.setVisibility(View.VISIBLE);
						// For three applications the banner reads "3" followed by the
						// apply_message_num string.
						applyCountView.setText(applyMembers.size()+""+getString(R.string.apply_message_num));
						applyCountView.setOnClickListener(new ApplyCountClickListener(
								ClubActivity.this));
					} else {
						applyCountView.setVisibility(View.GONE);
					}
				}else if(code.equals("")){
					LoginRedirect.redirect(ClubActivity.this);
				}

				

			} catch (Exception e) {
			}
			
		}
	}
	
	/**
	 * Removes every club whose id matches the event text, ignoring case. The iterator's remove is
	 * used so the list can shrink during the loop without a ConcurrentModificationException.
	 */
	public void onEventMainThread(TextHolder event) {
		Iterator<ClubInfo> it = clubs.iterator();
		while(it.hasNext()) {
			ClubInfo c = it.next();
			if(c.getClubId().equalsIgnoreCase(event.getText())) {
				it.remove();
			}
		}
		clubAdapter.notifyDataSetChanged();
	}
	
	public void onEventMainThread(EmptyBean event) {
		loadClubs();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Only the map reference is shared, and the new counts are drawn once the adapter is notified.
	 */
	public final void refreshUnreadCounts() {
		clubAdapter.unreadCounts = unreadCounts;
		clubAdapter.notifyDataSetChanged();
	}
}
