/*
 * Opens AlbumActivity for the user whose popup the Baidu map fragment is showing. The id, name and
 * avatar are fixed when the listener is built, so showUserPopup attaches a new instance to the
 * detail layout on every showing. onClick copies the three values into the intent extras under the
 * keys userId, userName and avatar, and starts the activity from the fragment.
 */
package com.bralatix.Play;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.MyInformation.useralbum.AlbumActivity;

final class BaiduAlbumClickListener implements View.OnClickListener {

	private NearbyBaiduMapFragment fragment;
	private String userId, userName, avatar;
	
	BaiduAlbumClickListener(NearbyBaiduMapFragment fragment, String userId, String userName, String avatar) {
		this.fragment = fragment;
		this.userId = userId;
		this.userName = userName;
		this.avatar = avatar;
	}

	@Override
	public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), AlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("userName", userName);
        bundle.putString("avatar", avatar);
        intent.putExtras(bundle);
        fragment.startActivity(intent);    
	}

}
