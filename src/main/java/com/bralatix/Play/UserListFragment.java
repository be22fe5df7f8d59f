/*
 * Lists nearby users. onCreateView builds a UserAdapter over users and wires the item click
 * listener and a scroll listener given the adapter's image loader; setUsers swaps in a new list
 * and refreshes the adapter.
 */
package com.bralatix.Play;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rocomo.R;

import java.util.ArrayList;

public final class UserListFragment extends Fragment {
	
	private View rootView;
	private UserAdapter userAdapter;
	private ListView listView;
	/**
	 * Starts empty so the adapter has a list before setUsers is called.
	 */
	ArrayList<UserInfo> users=new ArrayList<UserInfo>();
	public UserListFragment(){
		new NoOpHandler();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_normallist, null);
		rootView.findViewById(R.id.progressLayout);
		listView = (ListView) rootView.findViewById(R.id.listV);
		userAdapter = new UserAdapter(getActivity(),users);
		listView.setAdapter(userAdapter);
		listView.setOnItemClickListener(new UserItemClickListener(this));
		listView.setOnScrollListener(new com.b.a.b.f.b(userAdapter.getImageLoader()));
		return rootView;
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	/**
	 * userAdapter exists only after onCreateView, so this must not run earlier; the caller's list
	 * is kept, not copied.
	 */
	public final void setUsers(ArrayList<UserInfo> users){
		this.users=users;
		userAdapter.setItems(this.users);
		userAdapter.notifyDataSetChanged();
	}

}
