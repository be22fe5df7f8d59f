/*
 * Handler that turns message 1 into a built car pager and ignores every other message code. It
 * creates one CarConnectionActivity per entry of the fragment's carList, then updates the header
 * for either the empty case or the selected car and starts that car's monitoring. MyCarsFragment
 * queues message 1 from onCreateView, and MyCarsReceiver queues it on car update broadcasts.
 */
package com.bralatix.MyCars;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.bralatix.util.AppConfig;
import com.rocomo.R;

final class CarListHandler extends Handler {
    private MyCarsFragment fragment;

    CarListHandler(MyCarsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            // Each view gets its list position i. That keeps carViews and carList in matching
            // order, so later get(currentIndex) calls address the same car in both lists.
            for (int i = 0; i < this.fragment.carList.size(); i++) {
                CarConnectionActivity carView = new CarConnectionActivity(
                        this.fragment.inflater, this.fragment.activity,
                        this.fragment.screenWidth, i, this.fragment.bluetoothHelper,
                        this.fragment.locationClient,
                        this.fragment.carList.get(i));
                this.fragment.carViews.add(carView);
            }
            // With no cars, the add-car layout is shown and the title falls back to the default
            // title string resource.
            if (this.fragment.carList.size() == 0) {
                this.fragment.addCarLayout.setVisibility(View.VISIBLE);
                this.fragment.carNameText.setText(R.string.mycar_main_title);
                this.fragment.showModelName("");
            }
            // currentIndex is used as it stands, so it must be below the size of both lists. It is
            // published to AppConfig and saved through saveCarNum before monitoring starts.
            if (this.fragment.carList.size() > 0) {
                this.fragment.addCarLayout.setVisibility(View.GONE);
                AppConfig.currentCarIndex = this.fragment.currentIndex;
                this.fragment.bluetoothHelper.saveCarNum();
                this.fragment.carViews.get(this.fragment.currentIndex)
                        .startMonitoring();

                if (this.fragment.carList.get(this.fragment.currentIndex)
                        .getCarName() != null) {
                    this.fragment.carNameText.setText(this.fragment.carList
                            .get(this.fragment.currentIndex).getCarName());
                } else {
                    this.fragment.carNameText.setText("");
                }

                // The model text prefers the car type name. When that name is null or empty, the
                // serial number goes through showModelName instead, and a null serial becomes an
                // empty code, since showModelName cannot take null.
                if (TextUtils.isEmpty(this.fragment.carList.get(
                        this.fragment.currentIndex).getCarTypeName())) {
                    if (this.fragment.carList.get(this.fragment.currentIndex)
                            .getSn() != null) {
                        this.fragment.showModelName(this.fragment.carList
                                .get(this.fragment.currentIndex).getSn());
                    } else {
                        this.fragment.showModelName("");
                    }
                } else {
                    this.fragment.modelText.setText(this.fragment.carList
                            .get(this.fragment.currentIndex).getCarTypeName());
                }
            }

            // The pager is notified last, so it sees the finished carViews list.
            this.fragment.pagerAdapter.notifyDataSetChanged();
        }
    }
}
