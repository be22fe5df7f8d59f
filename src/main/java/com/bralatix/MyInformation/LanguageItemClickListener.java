/*
 * Marks the clicked language row as chosen. It hides every icon in checkedIcons, shows the row's
 * own icon through the holder LanguageAdapter stored as the row's tag, and records the position
 * and view on the activity.
 */
package com.bralatix.MyInformation;

import android.view.View;
import android.widget.ImageView;

final class LanguageItemClickListener implements View.OnClickListener {
	private LanguageAdapter adapter;
	private int position;
	
	LanguageItemClickListener(LanguageAdapter adapter, int position) {
		this.adapter=adapter;
		this.position=position;
	}

	@Override
	public final void onClick(View v) {
		for (ImageView icon : adapter.activity.checkedIcons) {
			icon.setVisibility(View.INVISIBLE);
		}
		LanguageViewHolder holder=(LanguageViewHolder)v.getTag();
		holder.confirmImage.setVisibility(View.VISIBLE);
		adapter.activity.selectedIndex=position;
		adapter.activity.selectedView=v;
	}
}
