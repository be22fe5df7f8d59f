/*
 * Turns an item click into a call to the adapter's showShareItem with the clicked position and all
 * items as a String array.
 */
package com.bralatix.Share;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class ShareItemClickListener implements AdapterView.OnItemClickListener
{
	private ShareListAdapter adapter = null;
	private ArrayList items = null;
	
	ShareItemClickListener(ShareListAdapter adapter, ArrayList items)
	{
		this.adapter = adapter;
		this.items = items;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		String imageURIs[] = new String[items.size()];
		// The array is sized to the list, so toArray fills it in place; a non-String element
		// throws ArrayStoreException.
		imageURIs = (String[]) items.toArray(imageURIs);
		adapter.showShareItem(position,imageURIs);
	}
}
