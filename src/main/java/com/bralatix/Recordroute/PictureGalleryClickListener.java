/*
 * On a tap in the picture grid, passes the tapped position and every URL from picAdapter to
 * showImagePager.
 */
package com.bralatix.Recordroute;

import android.view.View;
import android.widget.AdapterView;

final class PictureGalleryClickListener implements AdapterView.OnItemClickListener {
	private RoutesDetailActivity activity;
	
	PictureGalleryClickListener(RoutesDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {

		// The array is sized from picDataList, and toArray returns a new, larger array if getUrls
		// holds more entries.
		String[] urlList = new String[ activity.picDataList.size()];
		urlList = activity.picAdapter.getUrls().toArray(urlList);
		activity.showImagePager(pos, urlList);
	}
}
