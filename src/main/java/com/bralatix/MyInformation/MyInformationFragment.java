/*
 * Builds tab 3 as a plain list whose labels come from R.array.hub_rows; a tap opens the activity
 * at the same index in SCREENS. Two entries depend on AppConfig.useBaiduMap. The events list
 * switches to its Google version when the flag is off, and the nearby-friends screen gets a
 * maptype extra.
 */
package com.bralatix.MyInformation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bralatix.Find.EventsListBaiduFragmentActivity;
import com.bralatix.Find.EventsListGoogleFragmentActivity;
import com.bralatix.Find.SearchActivity;
import com.bralatix.Play.NearbyActivity;
import com.bralatix.Play.NearbySCVfriendActivity;
import com.bralatix.util.AppConfig;
import com.rocomo.R;

/**
 * Tab 3: one row for each screen that has no other way in; a tap opens it.
 */
public class MyInformationFragment extends Fragment implements AdapterView.OnItemClickListener {
	/** The screens, in the order of the rows of R.array.hub_rows. */
	private static final Class<?>[] SCREENS = {
		com.bralatix.Recordroute.RecordActivity.class,
		com.bralatix.Recordroute.RecordListActivity.class,
		EventsListBaiduFragmentActivity.class,
		NearbySCVfriendActivity.class,
		NearbyActivity.class,
		SearchActivity.class,
		NewNoteActivity.class,
		ConfigActivity.class,
		ServerActivity.class,
		RechargeCentreActivity.class,
		NoteActivity.class,
		AboutActivity.class,
		LevelActivity.class,
		com.bralatix.MyInformation.exchange.ExchangeActivity.class,
		com.bralatix.MyInformation.useralbum.RankActivity.class,
		com.bralatix.MyInformation.CampusOnly.ShoppingPageActivity.class,
		com.bralatix.MyInformation.CampusOnly.OrderListActivity.class,
		com.bralatix.MyCars.BrightLightsActivity.class,
		com.bralatix.club.ClubActivity.class,
		com.bralatix.club.MyLuckyMoneyRecordActivity.class,
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated layout root is used directly as the ListView.
		ListView list = (ListView) inflater.inflate(R.layout.fragment_hub, container, false);
		list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.hub_rows)));
		list.setOnItemClickListener(this);
		return list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes SCREENS directly, so hub_rows must have no more rows than the 20
		// entries of SCREENS.
		Intent intent = new Intent(getActivity(), SCREENS[position]);
		// setClass keeps the intent but changes its target, so with useBaiduMap off the Google
		// events list opens.
		if (SCREENS[position] == EventsListBaiduFragmentActivity.class && !AppConfig.useBaiduMap)
			intent.setClass(getActivity(), EventsListGoogleFragmentActivity.class);
		// maptype is 1 with the Baidu map and 2 otherwise.
		if (SCREENS[position] == NearbySCVfriendActivity.class)
			intent.putExtra("maptype", AppConfig.useBaiduMap ? 1 : 2);
		startActivity(intent);
	}
}
