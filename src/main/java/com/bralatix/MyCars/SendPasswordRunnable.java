/*
 * Worker that sends a numeric password to the connected car and reports the result to the
 * activity's handler. It polls every second while the link is connecting, scanRequested is set and
 * Bluetooth is on. Once connected it registers a subscriber and sends the password packet up to
 * five times, waiting one second for a reply each time. It posts 8 for accepted or 7 for rejected
 * from the reply's first byte, then removes the subscriber. Five missed replies post 6, and a link
 * that never connects posts 5.
 */
package com.bralatix.MyCars;

import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.Packet;
import com.bralatix.util.AppConfig;
import com.bralatix.util.ChannelType;

final class SendPasswordRunnable implements Runnable {
	private PasswordConfirmClickListener outer;
	private int password;

	SendPasswordRunnable(PasswordConfirmClickListener paramPasswordConfirmClickListener, int paramInt) {
		outer = paramPasswordConfirmClickListener;
		password = paramInt;
	}

	@Override
	public final void run() {
		int i = 1;
		while ((!this.outer.activity.connection.isConnected()) &&
				(!this.outer.activity.connection.isDisconnected()) &&
				(this.outer.activity.scanRequested) &&
				(BleManager.getBluetoothAdapter().isEnabled()) &&
				(this.outer.activity.connection.isConnecting()))
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException localInterruptedException1) {
				localInterruptedException1.printStackTrace();
			}
		if (this.outer.activity.connection.isConnected()) {
			Packet localPacket = new Packet();
			localPacket.type = 8;
			localPacket.subtype = 5;
			localPacket.code = AppConfig.cmdSendPassword;
			localPacket.ack = ChannelType.DEFAULT;
			int j = this.password;
			int k = j % 10;
			int m = j / 10;
			// Six password digits as ASCII, filled from the last position backwards
			for (int n = 5; n >= 0; n--) {
				// For 1234 the bytes become "001234"; for 1234567 only the last six digits,
				// "234567", are kept.
				k += 48;
				localPacket.data[n] = (byte) k;
				k = m % 10;
				m /= 10;
			}
			localPacket.data[6] = 0;
			localPacket.data[7] = 0;
			int i1 = this.outer.activity.connection.addSubscriber();
			int i2 = 0;
			while (true) {
				if (i2 >= 5) {
					i = 0;
					break;
				}
				Packet localPacket2 = this.outer.activity.connection.sendAndReceive(i1, localPacket, 1000);
				if (localPacket2 == null) {
					i2++;
					continue;
				}
				if (localPacket2.data[0] == 1) {
					this.outer.activity.handler.sendEmptyMessage(8);
				} else {
					this.outer.activity.handler.sendEmptyMessage(7);
				}
				break;
			}
			// A failure while removing the subscriber is swallowed, so message 6 still follows
			// five misses.
			try {
				this.outer.activity.connection.removeSubscriber(i1);
			} catch (Exception localException2) {
			}
			if (i == 0) {
				this.outer.activity.handler.sendEmptyMessage(6);
			}
			return;
		}
		this.outer.activity.handler.sendEmptyMessage(5);
	}
}
