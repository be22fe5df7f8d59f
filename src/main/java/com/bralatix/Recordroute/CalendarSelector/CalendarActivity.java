package com.bralatix.Recordroute.CalendarSelector;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.CalendarView;
import android.widget.ListView;

import com.bralatix.javaBean.Club.ClubInfo;
import com.bralatix.util.BaseActivity;
import com.rocomo.R;

import java.util.ArrayList;

/**
 * The ride calendar of a route: the clubs that ride it ("clubList") and a calendar; picking a day
 * and the ride button open the club creation screen for a ride on this route ("routeId") that day.
 */
public class CalendarActivity extends BaseActivity {
	private String routeId;
	private CalendarView calendarView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_route_calendar);
		Bundle bundle = getIntent().getExtras();
		routeId = bundle.getString("routeId");
		ArrayList<ClubInfo> clubList = bundle.getParcelableArrayList("clubList");
		ArrayList<String> names = new ArrayList<String>();
		if (clubList != null) {
			for (ClubInfo club : clubList) {
				names.add(club.getClubName());
			}
		}
		((ListView) findViewById(R.id.listV)).setAdapter(
				new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		calendarView = (CalendarView) findViewById(R.id.calendar);
		findViewById(R.id.finish).setOnClickListener(new RideDayClickListener(this));
	}

	/** Opens AddClubActivity for a ride on this route on the picked day, as epoch seconds. */
	final void createRide() {
		Intent intent = new Intent();
		intent.setClassName(this, "com.bralatix.club.AddClubActivity");
		intent.putExtra("activityTime", calendarView.getDate() / 1000L);
		intent.putExtra("routeId", routeId);
		startActivity(intent);
	}
}
