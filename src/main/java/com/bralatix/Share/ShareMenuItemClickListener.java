/*
 * Handles a tap on a grid item: it copies the item list into a String array and passes it, with
 * the tapped position, to the adapter's openImageBrowser.
 */
package com.bralatix.Share;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class ShareMenuItemClickListener implements AdapterView.OnItemClickListener
{
	private ShareAdapter adapter;
	private ArrayList items;

	ShareMenuItemClickListener(ShareAdapter adapter, ArrayList items)
	{
		this.adapter = adapter;
		this.items = items;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		String[] labels = new String[this.items.size()];
		// Every element of items must be a String, otherwise toArray throws ArrayStoreException.
		String[] itemLabels = (String[]) this.items.toArray(labels);
		this.adapter.openImageBrowser(position, itemLabels);
	}
}
