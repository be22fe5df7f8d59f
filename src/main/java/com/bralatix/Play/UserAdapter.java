/*
 * Fills one list row per UserInfo in items, reusing inflated rows through a ViewHolder kept in the
 * row's tag, and passes each avatar URL to the image loader with one option set shared by all
 * rows. setItems swaps the backing list reference without redrawing anything itself.
 */
package com.bralatix.Play;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.rocomo.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Rows of nearby riders: avatar, name, age, last seen and distance.
 */
final class UserAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<UserInfo> items;
	private LayoutInflater inflater;
	private f_2 imageLoader = f_2.a();
	private d_2 avatarOptions = new e_2().a(R.drawable.new_avatar).b(R.drawable.new_avatar)
			.c(R.drawable.new_avatar).b().c().d();

	UserAdapter(Context context, ArrayList<UserInfo> items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	final f_2 getImageLoader() {
		return imageLoader;
	}

	final void setItems(ArrayList<UserInfo> items) {
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// No row to recycle: inflate one and keep its five child views in the tag, so later calls
		// skip the findViewById lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_nearby_user, null);
			holder = new ViewHolder();
			holder.avatarView = (ImageView) convertView.findViewById(R.id.head);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.ageView = (TextView) convertView.findViewById(R.id.age);
			holder.timeView = (TextView) convertView.findViewById(R.id.time);
			holder.distanceView = (TextView) convertView.findViewById(R.id.distance);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		UserInfo info = items.get(position);
		holder.nameView.setText(info.getUserName());
		holder.ageView.setText(info.getAge() + context.getString(R.string.age));
		holder.timeView.setText(new TimeFormatter(context).formatTimeAgo(info.getLastTime()));
		try {
			// Distance is parsed as metres: above 1000 it becomes kilometres with two decimals
			// ("1534.6" shows 1.53 plus the km string), otherwise the whole part is kept ("800.9"
			// shows 800, and exactly 1000 stays 1000 plus the m string).
			double d = Double.parseDouble(info.getDistance());
			if (d > 1000) {
				holder.distanceView.setText(new DecimalFormat("0.00").format(d / 1000) + context.getString(R.string.km));
			} else {
				holder.distanceView.setText((int) d + context.getString(R.string.m));
			}
		} catch (Exception e) {
			// A null or non-numeric distance makes the parse throw, and a blank text keeps the
			// recycled row from showing an older user's distance.
			holder.distanceView.setText("");
		}
		imageLoader.a(info.getAvatar(), holder.avatarView, avatarOptions);
		return convertView;
	}
}
