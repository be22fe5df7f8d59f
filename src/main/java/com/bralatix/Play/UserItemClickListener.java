/*
 * Opens AlbumActivity for the tapped row, passing that user's userId, userName and avatar as
 * extras.
 */
package com.bralatix.Play;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bralatix.MyInformation.useralbum.AlbumActivity;

final class UserItemClickListener implements AdapterView.OnItemClickListener{
	private UserListFragment fragment;
	public UserItemClickListener(UserListFragment fragment){
		this.fragment=fragment;		
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent=new Intent(fragment.getActivity(),AlbumActivity.class);
		 Bundle bundle=new Bundle();
		 // Reads fragment.users at click time, so it follows whatever list setUsers last
		 // installed; position indexes that list directly.
		 bundle.putString("userId", fragment.users.get(position).getUserId());
		 bundle.putString("userName", fragment.users.get(position).getUserName());
		 bundle.putString("avatar", fragment.users.get(position).getAvatar());
		 intent.putExtras(bundle);
		 fragment.getActivity().startActivity(intent);
	}

}
