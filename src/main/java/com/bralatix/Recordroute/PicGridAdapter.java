/*
 * Grid adapter that shows one thumbnail per PicData. The constructor builds one set of display
 * options that every row shares, plus a list of tagged URLs. getView reuses row views through
 * ViewHolder, tags each ImageView with its thumbnail path and sends the path to imageLoader with a
 * ThumbLoadListener. That listener only applies the result while the tag still matches.
 */
package com.bralatix.Recordroute;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.bralatix.javaBean.recordroute.PicData;
import com.rocomo.R;

import java.util.ArrayList;

public final class PicGridAdapter extends BaseAdapter {
	private ArrayList<PicData> picData;
	private Activity activity;
	private f_2 imageLoader;
	/**
	 * Filled once in the constructor as each picture's URL plus a fixed suffix; setPicData leaves
	 * it untouched, so getUrls keeps the constructor's list.
	 */
	private ArrayList<String> tagUrls;
	private com.b.a.b.a.f imageSize;
	private d_2 displayOptions;

	public PicGridAdapter(Activity activity, ArrayList<PicData> data) {
		tagUrls = new ArrayList<String>();
		imageLoader = f_2.a();
		this.activity = activity;
		picData = data;
		for (PicData pic : picData) {
			tagUrls.add(pic.getUrl() + ".thisismyinmotionhead");
		}
		imageSize = new com.b.a.b.a.f(800, 800);
		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
		displayOptions = new e_2()
				.b(R.color.grgray).b().c().a(true)
				.d(com.b.a.b.a.e.f).a(Bitmap.Config.RGB_565)
				.a(bitmapOptions).a()
				.a(new com.b.a.b.c.d()).d();
	}

	@Override
	public final int getCount() {
		return picData.size();
	}

	/**
	 * Replaces the backing list only; the caller must call notifyDataSetChanged for the grid to
	 * show it.
	 */
	public final void setPicData(ArrayList<PicData> picData) {
		this.picData = picData;
	}

	@Override
	public final Object getItem(int po) {
		return picData.get(po);
	}

	@Override
	public final long getItemId(int arg0) {
		// Every position reports id 0, so the grid cannot tell rows apart by id.
		return 0;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup convertview) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.item_image, null);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String path = picData.get(position).getThumbImage();
		// The tag lets ThumbLoadListener drop a result that arrives after this recycled view was
		// rebound to another row's path.
		holder.image.setTag(path);
		// The grey placeholder goes on first, so a recycled view does not keep showing the
		// previous row's picture while loading.
		holder.image.setImageResource(R.color.grgray);
		if (path != null && !path.equals("")) {
			try {
				com.b.a.b.e.c imageAware = new com.b.a.b.e.c(imageSize, com.b.a.b.a.i.a);
				imageLoader.a(path, imageAware, displayOptions, new ThumbLoadListener(path, holder.image));
			} catch (Exception e) {
				// If the load call throws, or the path is null or empty, the fixed drawable URI is
				// shown instead, with the same display options.
				imageLoader.a("drawable://2130838184",
						holder.image,
						displayOptions);
			}
		} else {
			imageLoader.a("drawable://2130838184",
					holder.image,
					displayOptions);
		}

		return convertView;
	}

	public final ArrayList<String> getUrls() {
		return tagUrls;
	}

}
