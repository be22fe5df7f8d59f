/*
 * Runs on a background thread started by SCVSettingActivity.onCreate: it sends a version query
 * with an all-0xFF payload on the ALTERNATE channel, waiting up to 1000 ms for each reply. A reply
 * is posted to the activity's handler as message 2; if every attempt fails, message 3 is posted
 * instead. Either way it then calls startPolling to begin the periodic status loop.
 */
package com.bralatix.activity.SCVActivity;

import com.bralatix.bluetooth.Packet;
import com.bralatix.util.AppConfig;
import com.bralatix.util.ChannelType;

final class InitialReadTask implements Runnable {
    private SCVSettingActivity activity;

    InitialReadTask(SCVSettingActivity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
        Packet packet = new Packet();
        packet.type = 8;
        packet.code = AppConfig.CMD_QUERY_VERSION;
        packet.subtype = 5;
        packet.ack = ChannelType.ALTERNATE;
        packet.data[0] = -1;
        packet.data[1] = -1;
        packet.data[2] = -1;
        packet.data[3] = -1;
        packet.data[4] = -1;
        packet.data[5] = -1;
        packet.data[6] = -1;
        packet.data[7] = -1;
        // up to three attempts
        int triesCount = 1;
        while(triesCount < 4)
        {
            Packet packet1 = activity.bleManager.sendAndReceive(activity.versionRequestId, packet, 1000);
            if(packet1 != null)
            {
                activity.handler.obtainMessage(2, packet1).sendToTarget();
                triesCount = 4;
            }

            // The count is 3 here only after the third attempt fails; a success sets it to 4
            // first, so message 3 is skipped and the loop ends.
            if(triesCount == 3)
            {
                activity.handler.sendEmptyMessage(3);
            }
            
            triesCount++;
        }

        activity.startPolling();
    }
}
