/*
 * Binds the activity's items list to rows built from item_paint. Each row shows a thumbnail sized
 * to the activity's image width and the drawing's name, with rename and delete buttons that act on
 * that row's item. Renaming reuses the activity's input dialog and passes the trimmed text and the
 * item's id to the activity's rename call.
 */
package com.bralatix.MyCars.Paint;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rocomo.R;

/**
 * 绘图列表：缩略图、名称，以及改名和删除按钮。
 */
final class PaintListAdapter extends BaseAdapter {
	private PaintListviewActivity activity;

	PaintListAdapter(PaintListviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.inflater.inflate(R.layout.item_paint, parent, false);
		}
		// Rows are recycled, so both button listeners are replaced on every bind. The final item
		// they capture keeps each button tied to the drawing the row currently shows.
		final PaintItem item = activity.items.get(position);
		ImageView image = (ImageView) convertView.findViewById(R.id.image);
		image.getLayoutParams().width = activity.imageWidth;
		activity.imageLoader.a(item.image, image, activity.displayOptions);
		((TextView) convertView.findViewById(R.id.name)).setText(item.drawName);
		convertView.findViewById(R.id.rename).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showRenameDialog(item);
			}
		});
		convertView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PaintListviewActivity.deletePaint(activity, item.handDrawId);
			}
		});
		return convertView;
	}

	private void showRenameDialog(final PaintItem item) {
		activity.loader.show();
		activity.loader.getWindow().setLayout(activity.screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		activity.loader.titleView.setText(R.string.mycar_paint_name);
		// The field starts with the current name. Both dialog listeners are replaced each time so
		// that confirm acts on this item.
		activity.loader.editText.setText(item.drawName);
		activity.loader.confirmView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.loader.dismiss();
				PaintListviewActivity.renamePaint(activity, activity.loader.editText.getText().toString().trim(), item.handDrawId);
			}
		});
		activity.loader.cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.loader.dismiss();
			}
		});
	}
}
