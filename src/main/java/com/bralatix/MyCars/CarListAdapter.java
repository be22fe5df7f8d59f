/*
 * Feeds the car list of the owning CarManagerActivity to a list view. The row count and each row's
 * text are read from activity.cars on every call, so the adapter keeps no copy of its own. getView
 * inflates the row layout only when no recycled view is offered and caches its child views in a
 * CarViewHolder stored as the view's tag. On every bind it hides the slide layout, fills in the
 * name and type text, and attaches new modify, delete, long-click and click listeners that carry
 * the row position. Those listeners reach the activity's dialogs and state through this adapter.
 */
package com.bralatix.MyCars;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rocomo.R;

/**
 * 汽车列表配置器
 *
 */
final class CarListAdapter extends BaseAdapter {
    /**
     * ModifyClickListener reaches the activity's modify dialog, its text views and dialogWidth
     * through this field.
     */
    final CarManagerActivity activity;
    /**
     * 初始化
     *activity = carManagerActivity
     */
    CarListAdapter(CarManagerActivity carManagerActivity) {
        super();
        this.activity = carManagerActivity;
    }
    /**
     * @return 列表项数量
     */
    @Override
    public final int getCount() {
        // The count follows activity.cars directly. When that list changes, the list view has to
        // be told before it binds rows again; otherwise it may pass getView a position that the
        // list no longer has.
        return this.activity.cars.size();
    }

    /**
     * @return null
     */
    @Override
    public final Object getItem(final int position) {
        // No item object is exposed. Rows are bound by position inside getView, not through this
        // method.
        return null;
    }

    /**
     * @return 列表项位置编号
     */
    @Override
    public final long getItemId(final int position) {
        // Ids are row positions, so an id names a slot rather than a particular car. A car's id
        // changes when cars before it are inserted or removed.
        return position;
    }

    /**
     * 将汽车名称和类型显示到列表中
     */
    @Override
    public final View getView(final int position, View convertView, ViewGroup viewGroup) {
        CarViewHolder carViewHolder = null;


        // A null convertView means there is no recycled row to reuse. The layout is inflated and
        // its children are looked up once, and the holder is saved as the tag so later reuse skips
        // findViewById.
        if (convertView == null) {
            carViewHolder = new CarViewHolder();
            // Inflated with a null parent, so the inflater does not apply the layout params of the
            // row's XML root.
            convertView = this.activity.inflater.inflate(R.layout.mycars_car_manager_listview_item, null);
            carViewHolder.typeView = (TextView) convertView.findViewById(R.id.carTypeIv);
            carViewHolder.nameView = (TextView) convertView.findViewById(R.id.carNameTv);
            carViewHolder.slideLayout = (LinearLayout) convertView.findViewById(R.id.slideLinearLayout);
            /**修改某项汽车信息的按钮*/
            carViewHolder.modifyButton = (ImageButton) convertView.findViewById(R.id.modifyBtn);
            /**从用户APP列表删除汽车的按钮*/
            carViewHolder.deleteButton = (ImageButton) convertView.findViewById(R.id.deleteBtn);
            convertView.setTag(carViewHolder);
        } else {
            // Recycled row: this fetches the holder set in the branch above. The cast relies on
            // every row view having been created by that branch.
            carViewHolder = (CarViewHolder) convertView.getTag();
        }
        // Reset on every bind, because a recycled row may still show its slide layout from the car
        // it displayed before.
        carViewHolder.slideLayout.setVisibility(View.INVISIBLE);
        /**取出汽车名称放入carViewHolder的变量nameView*/
        if (!TextUtils.isEmpty(this.activity.cars.get(position).getCarName())) {
            carViewHolder.nameView.setText(this.activity.cars.get(position).getCarName().toString());
            String tag = CarManagerActivity.TAG;
        }
        String tag = CarManagerActivity.TAG;


        // Type text comes from getCarTypeName() when it is non-empty. getCarType() is consulted
        // only when the type name is empty.
        if(!TextUtils.isEmpty((this.activity.cars.get(position)).getCarTypeName())){
            /**取出汽车类型存入变量carViewHolder.typeView中*/
            carViewHolder.typeView.setText((this.activity.cars.get(position)).getCarTypeName());
        }
        else if (!TextUtils.isEmpty((this.activity.cars.get(position)).getCarType())) {
            final String type = (this.activity.cars.get(position)).getCarType();
            TextView typeView = carViewHolder.typeView;

            if ("".equals(type)) {
                String typeName = "";
                typeView.setText(typeName);
            } else if ("".equals(type)) {
                String typeName = "";
                typeView.setText(typeName);
            } else if ("".equals(type)) {
                String typeName = "";
                typeView.setText(typeName);
            } else if ("".equals(type)) {
                String typeName = "";
                typeView.setText(typeName);
            } else if ("".equals(type)) {
                String typeName = "";
                typeView.setText(typeName);
            } else if ("".equals(type)) {
                String typeName = "";
                typeView.setText(typeName);
            } else if ("".equals(type)) {
                String typeName = "";
                typeView.setText(typeName);
            } else if ("".equals(type)) {
                String typeName = "";
                typeView.setText(typeName);
            } else if ("".equals(type)) {
                String typeName = "";
                typeView.setText(typeName);
            } else if ("".equals(type)) {
                String typeName = "";
                typeView.setText(typeName);
            } else if ("".equals(type)) {
                String typeName = "";
                typeView.setText(typeName);
            } else if ("".equals(type)) {
                String typeName = "";
                typeView.setText(typeName);
            } else if ("".equals(type)) {
                String typeName = "";
                typeView.setText(typeName);
            } else if ("".equals(type)) {
                String typeName = "";
                typeView.setText(typeName);
            } else if ("".equals(type)) {
                String typeName = "";
                typeView.setText(typeName);
            } else if ("".equals(type)) {
                String typeName = "";
                typeView.setText(typeName);
            } else if ("".equals(type)) {
                String typeName = "";
                typeView.setText(typeName);
            } else if ("".equals(type)) {
                String typeName = "";
                typeView.setText(typeName);
            } else if ("".equals(type)) {
                String typeName = "";
                typeView.setText(typeName);
            } else{
                String typeName = "";
                typeView.setText(typeName);
            }

        }


        /**修改已绑定的汽车信息 ImageButton 听listener*/
        carViewHolder.modifyButton.setOnClickListener(new ModifyClickListener(this, position));

        /**删除已绑定的车 删除ImageButton 听listener*/
        carViewHolder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));

        /**长按汽车列表项 listener*/
        convertView.setOnLongClickListener(new ItemLongClickListener(this));

        /**short Click in listView listener*/
        convertView.setOnClickListener(new ItemClickListener(this, position));



        // Returns either the new inflation or the recycled view, now bound to this position. The
        // listeners are replaced on each bind so they carry the current position, not the one the
        // view was created for.
        return convertView;
    }
}
