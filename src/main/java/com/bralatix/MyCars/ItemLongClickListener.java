/*
 * Each long press flips the row's slide layout between visible and invisible.
 */
package com.bralatix.MyCars;

import android.view.View;

/**
 * 长按列表项：显示或收起改名、删除按钮
 */
final class ItemLongClickListener implements View.OnLongClickListener {
    private CarListAdapter adapter;

    ItemLongClickListener(CarListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onLongClick(View v) {
        // The row's tag must be its CarViewHolder.
        CarViewHolder holder = (CarViewHolder) v.getTag();
        if (holder.slideLayout.getVisibility() == View.VISIBLE) {
            holder.slideLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.slideLayout.setVisibility(View.VISIBLE);
        }
        // Returning true consumes the long press so it is not handled further.
        return true;
    }
}
