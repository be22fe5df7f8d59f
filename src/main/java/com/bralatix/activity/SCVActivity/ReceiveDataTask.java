/*
 * Background loop that polls the vehicle status for SCVSettingActivity until its running flag is
 * cleared in onDestroy. Each round, when AppConfig.pollEnabled is set, it sends one status query
 * with an all-0xFF payload under speedRequestId and posts any reply to the activity's handler as
 * message 1, then sleeps 2 seconds. A missed reply just skips that round.
 */
package com.bralatix.activity.SCVActivity;

import com.bralatix.bluetooth.Packet;
import com.bralatix.util.AppConfig;

final class ReceiveDataTask implements Runnable {

    private SCVSettingActivity activity;

    ReceiveDataTask(SCVSettingActivity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
label0:
        {
            Packet packet = new Packet();
            packet.type = 8;
            packet.code = AppConfig.CMD_POLL_STATUS;
            packet.subtype = 5;
            packet.data[0] = -1;
            packet.data[1] = -1;
            packet.data[2] = -1;
            packet.data[3] = -1;
            packet.data[4] = -1;
            packet.data[5] = -1;
            packet.data[6] = -1;
            packet.data[7] = -1;
            do
            {
                // running is checked once per round, so the loop can outlive onDestroy by up to
                // one 2-second sleep and one 1000 ms request.
                if(!activity.running)
                    break label0;
                if(AppConfig.pollEnabled)
                {
                    Packet packet1 = activity.bleManager.sendAndReceive(activity.speedRequestId, packet, 1000);
                    if(packet1 != null)
                        activity.handler.obtainMessage(1, packet1).sendToTarget();
                }
                try
                {
                    Thread.sleep(2000L);
                }
                catch(InterruptedException interruptedexception)
                {
                    // An interrupt only cuts the sleep short; the loop keeps going.
                    interruptedexception.printStackTrace();
                }
            } while(true);
        }
    }
}
