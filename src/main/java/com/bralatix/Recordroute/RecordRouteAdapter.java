/*
 * Binds each RouteInfo to a recycled, swipeable list row that shows the route's name, ride time,
 * distance, record time and cover image. getView inflates a row only once and caches its views in
 * a ViewHolder2 tag. On every bind it fills in the text, starts an asynchronous cover load guarded
 * by the image view's tag, and attaches new click listeners. A tap on the detail area opens
 * RecordResultActivity through RouteItemClickListener. A tap on the swipe's bottom area posts a
 * delete message to the supplied Handler through RouteDeleteClickListener, which reads the
 * adapter's handler field.
 */
package com.bralatix.Recordroute;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.daimajia.swipe.SwipeLayout;
import com.bralatix.ble.dao.route.RouteInfo;
import com.rocomo.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

public final class RecordRouteAdapter extends BaseAdapter {
	
	Activity activity;
	private ArrayList<RouteInfo> routes;
	Handler handler;
	/**
	 * Formats with at most two decimals and drops trailing zeros: a routeLength of 12340 divided
	 * by 1000 shows as "12.34", and 5000 shows as "5".
	 */
	private DecimalFormat df = new DecimalFormat("#.##");
	private SimpleDateFormat timeFormat;
	private d_2 displayOptions;
	private f_2 imageLoader = f_2.a();
	private com.b.a.b.a.f imageSize;

	public RecordRouteAdapter(Activity activity, ArrayList<RouteInfo> route, Handler h) {
		this.activity = activity;
		this.routes = route;
		this.handler = h;
		// Ride time is stored in seconds and formatted as a UTC clock so that it reads as elapsed
		// time: 3725 seconds becomes 3725000 ms and prints "01:02:05".
		timeFormat = new SimpleDateFormat("HH:mm:ss");
		timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		imageSize = new com.b.a.b.a.f(80, 80);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		BitmapFactory.Options opts = new BitmapFactory.Options();
		displayOptions = new e_2()
				.b(R.color.grgray)
				.b()
				.c()
				.a(true)
				.d(com.b.a.b.a.e.f)
				.a(Bitmap.Config.RGB_565)
				.a(opts)
				.a()
				.a(new com.b.a.b.c.d())
				.d();
	}

	public final int getCount() {
		return routes.size();
	}

	/**
	 * This method only swaps the list reference; it does not call notifyDataSetChanged.
	 */
	public final void setRoutes(ArrayList<RouteInfo> route) {
		routes = route;
	}

	public final Object getItem(int position) {
		return routes.get(position);
	}

	public final long getItemId(int position) {
		return 0;
	}

	public final View getView(int _position, View convertView, ViewGroup parent) {
		// Only a new row is inflated and has its views looked up. A recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			convertView = View.inflate(activity,
					R.layout.item_record_route, null);
			ViewHolder2 holder = new ViewHolder2();
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.distanceView = (TextView) convertView
					.findViewById(R.id.distance);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.time);
			holder.createTimeView = (TextView) convertView
					.findViewById(R.id.createtime);
			holder.bottomLayout = (LinearLayout) convertView
					.findViewById(R.id.bottom_wrapper);
			holder.swipeLayout = (SwipeLayout) convertView
					.findViewById(R.id.swipe);
			holder.detailLayout = (RelativeLayout) convertView
					.findViewById(R.id.detail);
			holder.headView = (ImageView) convertView.findViewById(R.id.head);
			convertView.setTag(holder);
		}
		ViewHolder2 holder = (ViewHolder2) convertView.getTag();
		final RouteInfo route = (RouteInfo) getItem(_position);

		// An unnamed route shows the inmotion_route string, a dash and the local id, so id 7 ends
		// in "-7".
		if(route.getRouteName() != null && !route.getRouteName().equals("")) {
			holder.nameView.setText(route.getRouteName());
		} else {
			holder.nameView.setText(activity.getString(R.string.inmotion_route) + "-"
					+ route.getId());
		}
		holder.timeView.setText(timeFormat.format(new Long(new Double(
				route.getRideTime() * 1000).longValue())));
		if(route.getRecordTime() != null && !route.getRecordTime().equals("")) {
			holder.createTimeView.setText(route.getRecordTime());
		}
		String distance = df.format(route.getRouteLength() / 1000.0);
		holder.distanceView.setText(distance);		
		
		String cover = route.getCover();
		// The tag and the placeholder are set before the load starts. RouteCoverLoadListener2 can
		// then ignore a bitmap that arrives after this row has been rebound, and a recycled row
		// never keeps showing the previous route's cover.
		holder.headView.setTag(cover);
		holder.headView.setImageResource(R.color.grgray);
		if(cover != null && !cover.equals("")) {
			try {
				imageLoader.a(cover,
						new com.b.a.b.e.c(imageSize, com.b.a.b.a.i.b),
						displayOptions, new RouteCoverLoadListener2(cover, holder.headView));
			}catch(Exception e) {
				;
			}
		}
		
		// The listeners are created on every bind so that a recycled row acts on the route now at
		// this position, not on the route it showed before.
		holder.detailLayout.setOnClickListener(new RouteItemClickListener(this, route));
		holder.swipeLayout.a(true);
		holder.swipeLayout.a(com.daimajia.swipe.h.a);
		holder.bottomLayout.setOnClickListener(new RouteDeleteClickListener(this, _position, route));

		return convertView;
	}
}
