/*
 * Binds the activity's languageNames into rows and keeps each row's LanguageViewHolder in its view
 * tag for reuse. The activity's selectedIndex decides which row shows the confirm icon. Every
 * bound row gets a LanguageItemClickListener that changes that selection.
 */
package com.bralatix.MyInformation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rocomo.R;

final class LanguageAdapter extends BaseAdapter {
	final LanguageActivity activity;
	
	LanguageAdapter(LanguageActivity activity) {
		this.activity=activity;
	}

	@Override
	public final int getCount() {
		return activity.languageNames.length;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		final LanguageViewHolder holder;
		if (convertView == null) {
			holder = new LanguageViewHolder();
			convertView = activity.inflater.inflate(R.layout.myinformation_config_language_item, null);
			holder.languageText=(TextView)convertView.findViewById(R.id.languageTextView);
			holder.confirmImage=(ImageView)convertView.findViewById(R.id.confrimImageView);
			holder.lineLayout=(LinearLayout)convertView.findViewById(R.id.lineLinearLayout);
			convertView.setTag(holder);
		} else {
			holder = (LanguageViewHolder) convertView.getTag();
		}
		// Each bind records the row's confirm icon, so a click can hide all of them before it
		// shows the chosen one.
		activity.checkedIcons.add(holder.confirmImage);
		holder.languageText.setText(activity.languageNames[position]);
		// The icon is reset first because a recycled row may still show an earlier selection.
		holder.confirmImage.setVisibility(View.INVISIBLE);
		if (activity.selectedIndex==position) {
			holder.confirmImage.setVisibility(View.VISIBLE);
		}
		// Only the last row hides its divider: with 3 names, positions 0 and 1 show it and
		// position 2 does not.
		if (position!=activity.languageNames.length-1) {
			holder.lineLayout.setVisibility(View.VISIBLE);
		} else {
			holder.lineLayout.setVisibility(View.GONE);
		}
		convertView.setOnClickListener(new LanguageItemClickListener(this, position));
		return convertView;
	}
}
