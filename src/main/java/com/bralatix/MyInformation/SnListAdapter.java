/*
 * Shows IdentificationActivity's snHistory as rows, each with a serial text and a delete button,
 * and reuses rows through a ViewHolder kept in the view tag. getCount follows snHistory's size, so
 * callers change snHistory and then call notifyDataSetChanged.
 */
package com.bralatix.MyInformation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.rocomo.R;

	/**
	 * 设备绑定历史列表的适配器
	 *
	 */
	final class SnListAdapter extends BaseAdapter {
		final IdentificationActivity activity;
		
		private SnListAdapter(IdentificationActivity activity2) {
			activity = activity2;
		}

		/**
		 * The byte argument is unused; this constructor only delegates to the private one.
		 */
		SnListAdapter(IdentificationActivity activity2, byte paramByte) {
			this(activity2);
		}

		public final int getCount() {
			return activity.snHistory.size();
		}

		public final Object getItem(int paramInt) {
			return null;
		}

		public final long getItemId(int paramInt) {
			return 0L;
		}

		public final View getView(int paramInt, View paramView,
				ViewGroup paramViewGroup) {
			ViewHolder localViewHolder = null;
			if (paramView == null) {
				// For a new row, the layout is inflated with no parent and its views are looked up
				// once and cached in the tag. A recycled row reuses that holder.
				localViewHolder = new ViewHolder((byte) 0);
				paramView = activity.inflater.inflate(R.layout.myinformation_identification_activity_item, null);
				localViewHolder.snView = ((TextView) paramView
						.findViewById(R.id.snTv));
				localViewHolder.deleteButton = ((ImageButton) paramView
						.findViewById(R.id.deleteBtn));
				paramView.setTag(localViewHolder);
			} else {
				localViewHolder = (ViewHolder) paramView.getTag();
			}

			localViewHolder.snView.setText((CharSequence) activity.snHistory.get(paramInt));
			// A new listener is set on every bind, so a recycled row's button uses its current
			// position.
			localViewHolder.deleteButton
					.setOnClickListener(new DeleteItemClickListener(SnListAdapter.this, paramInt));

			return paramView;
		}
	}
