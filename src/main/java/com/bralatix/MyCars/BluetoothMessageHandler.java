/*
 * Dispatches Bluetooth worker results to SearchDevicesActivity by message code. Code 1 carries the
 * car's info packet: it builds a CarData from the serial, model code and device, and formats the
 * firmware version. It then closes the link and either starts car sync (or login for guests) or
 * reports an unsupported version. Codes 5, 6, 7, 9 and 10 close out a failed connection, a missing
 * reply, a wrong password or a password reset result. Code 8 follows an accepted password and
 * chooses, by car series and firmware version, among the activation check, sync or the password
 * dialog.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bralatix.bluetooth.Packet;
import com.bralatix.util.AppConfig;
import com.bralatix.util.LoginHelper;
import com.rocomo.R;

final class BluetoothMessageHandler extends Handler {
	private SearchDevicesActivity activity;

	BluetoothMessageHandler(SearchDevicesActivity paramSearchDevicesActivity) {
		activity = paramSearchDevicesActivity;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		if (paramMessage.what == 1) {
			Packet localPacket = (Packet) paramMessage.obj;
			// A code-1 packet with no extra bytes is ignored.
			if (localPacket.extra != null) {
				byte[] arrayOfByte = localPacket.extra;
				// A fresh CarData is built each time, so fields from an earlier device never carry
				// over.
				activity.car = new CarData();
				activity.snBytes = new byte[8];
				// The first 8 bytes of extra become the serial; an extra shorter than 8 bytes
				// throws here.
				System.arraycopy(arrayOfByte, 0, activity.snBytes, 0, 8);
				String str1 = AppConfig.bytesToSn(activity.snBytes);
				activity.car.setSn(str1);
				activity.snRequest.setSn(str1);
				String str2 = AppConfig.readModelCode(arrayOfByte);
				activity.car.setCarType(str2);
				activity.car.setAddress(activity.selectedDevice.getAddress());
				activity.car.setBleName(activity.selectedDevice.getName());
				activity.car.setConnectType("1");
				activity.car.setBleName(activity.selectedDevice.getName());
				// The model code is mapped, not copied: "1" stores car type "2" and any other code
				// stores "1", overwriting the value set above.
				if (str2.equals("1"))
					activity.car.setCarType("2");
				else
					activity.car.setCarType("1");
				// Version packed as major (bits 24+), minor (bits 16-23), patch (bits 0-15)
				int i = AppConfig.bytesToInt(24, arrayOfByte);
				Object[] arrayOfObject = new Object[3];
				// For i = 0x01020003 the parts are 1, 2 and 3, so s is "1.2.3"; since i >> 24 is
				// signed, a top byte of 0x80 or more gives a negative first part.
				arrayOfObject[0] = Integer.valueOf(i >> 24);
				arrayOfObject[1] = Integer.valueOf(0xFF & i >> 16);
				arrayOfObject[2] = Integer.valueOf(i & 0xFFFF);
				activity.s = String.format("%d.%d.%d", arrayOfObject);
				activity.resultDialog.setVersion(activity.car.getSn(),
						activity.s);
				// The link is closed once the info is read, before either sync or the
				// unsupported-version path runs.
				if (activity.connection.isConnected()) {
					activity.connection.disconnect();
					activity.connection.close();
				}
				activity.progressLayout.setVisibility(View.GONE);
				// Versions are compared numerically, component by component. Only firmware not above
				// FIRMWARE_UPGRADE_VERSION with a type other than "0" goes on to sync.
				if ((AppConfig.compareVersion(activity.s, AppConfig.FIRMWARE_UPGRADE_VERSION) <= 0)
						&& (!AppConfig.isSeries(activity.car.getCarType(), "0"))) {
					// Scan state is reset before both paths, and guests are sent to login instead
					// of sync.
					SearchDevicesActivity.onResetScanState(activity);
					if (!AppConfig.isGuest) {
						SearchDevicesActivity.startCarSync(activity, activity.car);
						return;
					}
					LoginHelper.getInstance().showLogin(activity);
					return;
				}
				SearchDevicesActivity.onShowUnsupportedVersion(activity);
				return;
			}
		} else {
			if (paramMessage.what == 5) {
				SearchDevicesActivity.handleConnectFailure(activity);
				SearchDevicesActivity.onResetScanState(activity);
				activity.progressLayout.setVisibility(View.GONE);
				return;
			}
			// Code 6 means no reply came after all send attempts.
			if (paramMessage.what == 6) {
				activity.connection.disconnect();
				activity.connection.close();
				SearchDevicesActivity.onResetScanState(activity);
				activity.progressLayout.setVisibility(View.GONE);
				Toast.makeText(activity, R.string.bluetooth_receive_data_fail,Toast.LENGTH_SHORT).show();
				return;
			}
			// Code 7 means the device answered with a rejected password.
			if (paramMessage.what == 7) {
				activity.connection.disconnect();
				activity.connection.close();
				SearchDevicesActivity.onResetScanState(activity);
				activity.progressLayout.setVisibility(View.GONE);
				Toast.makeText(activity, R.string.bluetooth_password_error,Toast.LENGTH_SHORT).show();
				return;
			}
			if (paramMessage.what == 8) {
				// Code 8: for series "1", type "10" needs firmware at least PASSWORD_VERSION_10 to
				// reach the activation check, or else the link closes and the password dialog
				// reopens; other series "1" types and series "6" go straight to the activation
				// check.
				if (AppConfig.isSeries(activity.car.getCarType(), "1")) {
					if (activity.car.getCarType().equals("10")) {
						if (AppConfig.compareVersion(activity.s, AppConfig.PASSWORD_VERSION_10) >= 0)
							SearchDevicesActivity.checkActivation(activity);
						else {
							activity.connection.disconnect();
							activity.connection.close();
							SearchDevicesActivity.onResetScanState(activity);
							SearchDevicesActivity
									.showPasswordDialog(activity);
						}
					} else
						SearchDevicesActivity.checkActivation(activity);
				} else if (AppConfig.isSeries(activity.car.getCarType(), "6")) {
					SearchDevicesActivity.checkActivation(activity);
				} else if (AppConfig.isSeries(activity.car.getCarType(), "5")) {
					// Series "5" skips the activation check, closes the link and syncs directly,
					// or asks a guest to log in.
					activity.connection.disconnect();
					activity.connection.close();
					SearchDevicesActivity.onResetScanState(activity);
					if (!AppConfig.isGuest) {
						SearchDevicesActivity.startCarSync(activity, activity.car);
						return;
					}
					LoginHelper.getInstance().showLogin(activity);
				} else if (AppConfig.compareVersion(activity.s, AppConfig.PASSWORD_VERSION) >= 0) {
					// Any other series uses PASSWORD_VERSION: at or above it goes to the
					// activation check, below it closes the link and shows the password dialog.
					SearchDevicesActivity.checkActivation(activity);
				} else {
					activity.connection.disconnect();
					activity.connection.close();
					SearchDevicesActivity.onResetScanState(activity);
					SearchDevicesActivity.showPasswordDialog(activity);
				}
				return;
			}
			// Codes 9 and 10 report the reply to the reset command sent by ConnectDeviceRunnable.
			if (paramMessage.what == 9) {
				activity.connection.disconnect();
				activity.connection.close();
				SearchDevicesActivity.onResetScanState(activity);
				activity.progressLayout.setVisibility(View.GONE);
				Toast.makeText(activity, R.string.bluetooth_password_reset_success,Toast.LENGTH_SHORT).show();
				return;
			}
			if (paramMessage.what == 10) {
				activity.connection.disconnect();
				activity.connection.close();
				SearchDevicesActivity.onResetScanState(activity);
				activity.progressLayout.setVisibility(View.GONE);
				Toast.makeText(activity, R.string.bluetooth_password_reset_fail,Toast.LENGTH_SHORT).show();
			}
		}
	}
}
