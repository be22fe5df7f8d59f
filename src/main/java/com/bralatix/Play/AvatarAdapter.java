/*
 * Adapts a list of UserItem entries to avatar cells inflated from item_avatar_and_shade, keeping
 * each cell's ImageHolder in the view tag so a recycled cell skips the lookup. getView marks the
 * cell selected when its position equals selectedIndex. It then passes a non-empty avatar URL, a
 * 60 by 60 size, freshly built display options and an AvatarLoadListener bound to the holder to
 * f_2.a(). An empty URL, or an exception from that call, loads the new_avatar drawable URI into
 * the holder's image view instead.
 */
package com.bralatix.Play;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.rocomo.R;

import java.util.ArrayList;

public final class AvatarAdapter extends BaseAdapter {
	private d_2 displayOptions;
	/**
	 * Starts at -1, which matches no position, so no cell is shown selected until it is set.
	 */
	private int selectedIndex = -1;
	private Context context;
	private ArrayList<UserItem> items;
	private LayoutInflater inflater;
	private f_2 imageLoader=f_2.a();
	public AvatarAdapter(Context context, ArrayList<UserItem> items) {
		this.context = context;
		this.items = items;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	/**
	 * Only swaps the list reference; the grid changes after notifyDataSetChanged.
	 */
	public final void setItems(ArrayList<UserItem> members) {
		items = members;
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself, not the UserItem.
		return position;
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageHolder holder;
		if (convertView == null) {
			holder = new ImageHolder();
			convertView = inflater.inflate(R.layout.item_avatar_and_shade,
					null);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.head);
			convertView.setTag(holder);
		} else {
			holder = (ImageHolder) convertView.getTag();
		}
		
		
		
		if (position == selectedIndex) {
			convertView.setSelected(true);
		} else {
			convertView.setSelected(false);
		}
		String url = items.get(position).getAvatar();
		if(!url.equals("")){
			  BitmapFactory.Options optionsb = new BitmapFactory.Options();
			  displayOptions = new e_2().a(R.drawable.new_avatar).
						b(R.drawable.new_avatar).c(R.drawable.new_avatar).b().c().
					    a(true).d(com.b.a.b.a.e.f).a(Bitmap.Config.RGB_565).a(optionsb).a().a(new com.b.a.b.c.d()).d();   
			try {
				com.b.a.b.a.f targetSize = new com.b.a.b.a.f(60, 60);  
				f_2.a().a(
						url	, targetSize, displayOptions, new AvatarLoadListener(holder));
			} catch (Exception e) {
				imageLoader.a("drawable://"+ R.drawable.new_avatar, holder.imageView, displayOptions);
			}
		}else{
			
				
			imageLoader.a("drawable://"	+ R.drawable.new_avatar, holder.imageView, displayOptions);
		} 	
		return convertView;
	}
}
