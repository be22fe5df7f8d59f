/*
 * Binds a list of ClubInfo rows into recycled item_club views, keeping a ClubViewHolder as each
 * view's tag. Each bind requests the club logo with ClubLogoLoadCallback, which checks the view
 * tag so stale results are dropped. It then fills in the name, place line, member count, unread
 * badge and official sign. The clubs list is kept as passed in, not copied.
 */
package com.bralatix.club;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.bralatix.javaBean.Club.ClubInfo;
import com.bralatix.util.BadgeView;
import com.rocomo.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 可回收利用的俱乐部适配器
 */

public final class ClubListAdapter extends BaseAdapter {
	/**
	 * Unread message counts keyed by club id. This class never assigns it; while it is null, every
	 * badge stays hidden.
	 */
	HashMap<String, Integer> unreadCounts;// 未读信息数

	public ClubListAdapter(Context context, ArrayList<ClubInfo> clubs) {
		this.context = context;
		this.clubs = clubs;
		// 显示图片的配置
		BitmapFactory.Options options = new BitmapFactory.Options();
		displayOptions = new e_2()
				.b()
				.c()
				.a(true)
				.d(com.b.a.b.a.e.f)
				.a(Bitmap.Config.RGB_565)
				.a(options)
				.a()
				.d();
		// 配置文件大小
		logoSize = new com.b.a.b.a.f(70, 70);
	}

	public final int getCount() {
		return clubs.size();
	}

	public final Object getItem(int arg0) {
		return null;
	}

	public final long getItemId(int arg0) {
		return 0;
	}

	public final View getView(final int position, View convertView, ViewGroup arg2) {
		ClubViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_club, null);
			holder = new ClubViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.placeView = (TextView) convertView.findViewById(R.id.place);
			holder.tipBadge = (BadgeView) convertView.findViewById(R.id.tip);
			holder.memberView = (TextView) convertView.findViewById(R.id.member);
			holder.logoView = (ImageView) convertView.findViewById(R.id.image);
			holder.officialSignLayout = (RelativeLayout) convertView
					.findViewById(R.id.officialsign);
			convertView.setTag(holder);
		} else {
			holder = (ClubViewHolder) convertView.getTag();
		}
		ClubInfo club = clubs.get(position);
		// Hidden up front so a recycled view never keeps the count of the club it showed before.
		holder.tipBadge.hide();
		// 设置头像
		String logo = club.getLogo();
		// The tag records which logo this row currently wants, and ClubLogoLoadCallback compares
		// it before setting a bitmap. The default club avatar shows until then.
		holder.logoView.setTag(logo);
		holder.logoView.setImageResource(R.drawable.new_club_avatar);
		try {
			// A null or empty logo falls back to a fixed drawable URI. Any exception raised while
			// making the request takes the same fallback.
			if (logo != null && !logo.equals("")) {
				final ImageView theImageView = holder.logoView;
				imageLoader.a(logo, new com.b.a.b.e.c(logoSize,
						com.b.a.b.a.i.b), displayOptions,
						new ClubLogoLoadCallback(
								logo, theImageView));
			} else {
				imageLoader.a("drawable://2130838185",
						holder.logoView, displayOptions);
			}
		} catch (Exception e) {
			imageLoader.a("drawable://2130838185",
					holder.logoView, displayOptions);
		}
		// 设置名字
		holder.nameView.setText(club.getClubName());
		// 设置地址

		if (club.getAddress() == null || club.getAddress().equals("")) {
			// With no street address, the place line is built from country, province, city and
			// area instead.
			holder.placeView.setText(context.getString(R.string.club_place) + ": "
					+ com.handmark.pulltorefresh.library.d.a(context,
							club.getCountry(),
							club.getProvince(), club.getCity(),
							club.getArea()));
		} else {
			holder.placeView.setText(
					context.getString(R.string.club_place) + ": " + club.getAddress());
		}
		// 设置成员数量
		holder.memberView.setText(context.getString(R.string.member) + ": "
				+ club.getMemberCount() + context.getString(R.string.people));

		// 设置消息数量
		if (unreadCounts != null && unreadCounts.containsKey(club.getClubId())) {
			// A club missing from the map, or with a count of 0, hides the badge. For example, a
			// count of 3 sets the text "3", refreshes the badge and shows it.
			int number = unreadCounts.get(club.getClubId());
			if (number != 0) {
				holder.tipBadge.setText(String
						.valueOf(number));
				holder.tipBadge.refresh();
				holder.tipBadge.show();

			} else {
				holder.tipBadge.hide();
			}
		} else {
			holder.tipBadge.hide();
		}
		// 设置官方标志
		if (club.getClubType() == 1) {
			// Only clubType 1 shows the official sign. Every other value hides it, which also
			// clears the sign on recycled rows.
			holder.officialSignLayout.setVisibility(View.VISIBLE);
		} else {
			holder.officialSignLayout.setVisibility(View.GONE);
		}
		return convertView;
	}

	private Context context;
	private ArrayList<ClubInfo> clubs;
	private f_2 imageLoader = f_2.a();
	private com.b.a.b.a.f logoSize;
	private d_2 displayOptions;

}
