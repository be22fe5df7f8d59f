/*
 * Reads six power thresholds from the car on a background thread. It sends one query packet,
 * retrying up to three times with a 2-second wait each. On the first reply with extra bytes it
 * stores the values on the controller, checks the firmware version and posts them in a
 * StatusEvent. thresholdsLoading stays true for the whole run.
 */
package com.bralatix.MyCars;

import com.bralatix.bluetooth.Packet;
import com.bralatix.event.car.StatusEvent;
import com.bralatix.util.AppConfig;
import com.bralatix.util.ChannelType;

import de.greenrobot.event.EventBus;

final class ReadStatusRunnable implements Runnable
{

  private CarConnectionActivity controller;

  ReadStatusRunnable (CarConnectionActivity controller)
  {
    this.controller = controller;
  }

  @Override
  public void run ()
  {
    // Set before any I/O and cleared only at the end, even when every attempt fails.
    controller.thresholdsLoading = true;
    Packet packet = new Packet ();
    packet.type = (byte) 0x08;
    packet.code = AppConfig.QUERY_CODE;
    packet.subtype = (byte) 0x05;
    packet.ack = ChannelType.DEFAULT;
    packet.data[0] = 0x00;
    packet.data[1] = 0x00;
    packet.data[2] = 0x00;
    packet.data[3] = 0x0f;
    packet.data[4] = 0x00;
    packet.data[5] = 0x00;
    packet.data[6] = 0x00;
    packet.data[7] = 0x00;

    // The subscriber code routes replies to this caller and must be removed afterwards.
    int code = controller.bluetoothLink.addSubscriber ();
    // up to three attempts to get an answer
    int i = 0;
    while (i < 3)
    {
      // A null result or a reply without extra counts as a failed attempt. After three failures,
      // the thresholds keep their old values and no event is posted.
      Packet result = controller.bluetoothLink.sendAndReceive (code,
                                                        packet,
                                                        2000);
      if (result != null)
      {
        if (result.extra != null)
        {
          byte[] bytes = result.extra;

          // The six values sit at offsets 108 to 118, two bytes apart.
          controller.powerThreshold1 = AppConfig.readShort (108, bytes);
          controller.powerThreshold2 = AppConfig.readShort (110, bytes);
          controller.powerThreshold3 = AppConfig.readShort (112, bytes);
          controller.powerThreshold4 = AppConfig.readShort (114, bytes);
          controller.powerThreshold5 = AppConfig.readShort (116, bytes);
          controller.powerThreshold6 = AppConfig.readShort (118, bytes);

          new StringBuilder ().append (controller.powerThreshold1)
                              .append (" ")
                              .append (controller.powerThreshold2)
                              .append (" ")
                              .append (controller.powerThreshold3)
                              .append (" ")
                              .append (controller.powerThreshold4)
                              .append (" ")
                              .append (controller.powerThreshold5)
                              .append (" ")
                              .append (controller.powerThreshold6)
                              .append (" ");
          // The version check follows the threshold read, so it starts only after a good reply.
          CarConnectionActivity.checkFirmwareVersion (controller);

          EventBus.getDefault ().post (new StatusEvent (controller.car.getSn(),
                                                        controller.powerThreshold1,
                                                        controller.powerThreshold2,
                                                        controller.powerThreshold3,
                                                        controller.powerThreshold4,
                                                        controller.powerThreshold5,
                                                        controller.powerThreshold6));
          AppConfig.toHexString (bytes);
          break;
        }
      }
      i++;
    }

    // The subscriber is removed on every path, and errors during removal are dropped so that the
    // flag below is still cleared.
    try
    {
      controller.bluetoothLink.removeSubscriber (code);
    }
    catch (Exception e)
    {
    }
    controller.thresholdsLoading = false;
  }

}
