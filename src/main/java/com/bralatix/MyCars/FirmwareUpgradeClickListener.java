/*
 * Handles the firmware dialog's upgrade click. It opens SCVFirmwareUpgradeActivity only when the
 * Bluetooth link is connected and getIsCarOwner is "1". For models outside series 6 and car types
 * outside series 5 it also needs a car state of shutdown or lock, and for type series 0 a stored
 * version not below MIN_FIRMWARE_VERSION. Every path ends by dismissing firmwareDialog.
 */
package com.bralatix.MyCars;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.bralatix.activity.SCVActivity.SCVFirmwareUpgradeActivity;
import com.bralatix.util.AppConfig;
import com.bralatix.util.CarState;
import com.rocomo.R;

final class FirmwareUpgradeClickListener implements OnClickListener {
	private CarConnectionActivity host;

	FirmwareUpgradeClickListener(CarConnectionActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		if (host.bluetoothLink.isConnected()) {
			if ("1".equals(host.car.getIsCarOwner())) {
				if (!AppConfig.isSeries(host.carModelCode, "6")
						&& !AppConfig
								.isSeries(host.car.getCarType(), "5")) {
					boolean canUpgrade = true;
					if (AppConfig.isSeries(host.car.getCarType(), "0")) {
						String version = host.carCodeStore
								.getVersion(host.car.getSn());
						try {
							// If compareVersion throws, canUpgrade stays true and the car-state
							// check alone decides.
							if (AppConfig.compareVersion(version,
									AppConfig.MIN_FIRMWARE_VERSION) < 0) {
								canUpgrade = false;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					if (canUpgrade) {
						if (host.car.getState() == CarState.shutdown
								|| host.car.getState() == CarState.lock) {
							// With monitorPaused false, ConnectionLoopTask sleeps each pass
							// instead of sending its status packet while the upgrade screen runs.
							AppConfig.monitorPaused = false;
							host.activity.startActivity(new Intent(
									host.activity,
									SCVFirmwareUpgradeActivity.class));
						} else {
							Toast.makeText(host.activity,
									R.string.mycar_status_setting_not_shutdown,
									Toast.LENGTH_SHORT).show();
							// Clearing firmwareChecked lets the firmware check run again;
							// VersionCheckResponseHandler sets it to true only when the server
							// version is not newer.
							host.firmwareChecked = false;
						}
					} else {
						Toast.makeText(
								host.activity,
								host.activity
										.getString(R.string.firmware_manual_update),
								3000).show();
					}
				} else {
					AppConfig.monitorPaused = false;
					host.activity.startActivity(new Intent(
							host.activity,
							SCVFirmwareUpgradeActivity.class));
				}
			} else {
				Toast.makeText(host.activity,
						R.string.mycar_status_firmwareUpgrade_not_carOwner,
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(host.activity, R.string.bluetooth_connect_break,
					Toast.LENGTH_SHORT).show();
			host.firmwareChecked = false;
		}
		host.firmwareDialog.dismiss();
	}

}
