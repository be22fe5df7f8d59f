package com.bralatix.MyCars;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bralatix.bluetooth.Packet;
import com.bralatix.util.AppConfig;

final class FastInformationReceiver extends BroadcastReceiver {
    /** Reference to the parent CarConnectionActivity */
    private CarConnectionActivity host;

    /**
     * Constructs the receiver with a reference to the host Activity.
     *
     * @param host the CarConnectionActivity that owns this receiver
     */
    FastInformationReceiver(CarConnectionActivity host) {
        super();
        this.host = host;
    }

    /**
     * Handles fast information broadcasts. When the fast information
     * action is received, deserializes the Bluetooth packet and
     * delegates processing to the host's processStatusPacket method.
     *
     * @param context the broadcasting Context
     * @param intent  the received Intent containing the packet data
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Packets without extra bytes are dropped. extra goes to processStatusPacket only while
        // the local car is selected.
        if (action.equals(AppConfig.ACTION_FAST_INFORMATION)) {
            // The packet is built before the car check, so it is parsed even when it is then
            // ignored.
            Packet packet = new Packet(intent.getByteArrayExtra("FastInformation"));
            if (packet.extra != null) {
                byte[] extra = packet.extra;
                if (host.carIndex == AppConfig.currentCarIndex) {
                    CarConnectionActivity.dispatchStatusPacket(host, extra);
                }
            }
        }
    }
}
