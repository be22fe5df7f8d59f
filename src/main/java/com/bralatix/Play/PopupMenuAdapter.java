/*
 * Adapter for a popup menu list. Each string becomes a pop_select_item row, and rows are reused
 * through PopupItemHolder. Item ids are just positions, and the first two positions get fixed
 * icons.
 */
package com.bralatix.Play;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rocomo.R;

import java.util.List;

public final class PopupMenuAdapter extends BaseAdapter {
	
	private Context context;
	private List<String> items;
	
	public PopupMenuAdapter(Context context, List<String> items)
	{
		this.context = context;
		this.items = items;
	}
	
	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		PopupItemHolder holder = null;
		
		// A fresh row is inflated and gets its holder stored as the tag. A reused row gets its
		// holder back from that tag, so every row reaching the code below has a holder.
		if( null == convertView )
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.pop_select_item, null);
			holder = new PopupItemHolder();
			convertView.setTag(holder);
			
			holder.icon = (ImageView)convertView.findViewById(R.id.Itemimage);
			holder.text = (TextView)convertView.findViewById(R.id.Itemtext);
		}
		else
		{
			holder = (PopupItemHolder)convertView.getTag();
		}
		
		holder.text.setText(items.get(position));
		
		// Icons depend only on position: 0 gets the add icon and 1 the search icon. Later
		// positions keep the inflated icon, or whatever the reused row last showed.
		switch( position ) {
			case 0:
				holder.icon.setImageResource(R.drawable.club_add_item_icon);
				break;
			case 1:
				holder.icon.setImageResource(R.drawable.club_search_item_icon);
				break;
			default:;
		}
		
		return convertView;
	}
}
