/*
 * Reads the car's firmware version over Bluetooth on a background thread. It tries up to three
 * times with a one-second wait each. The first reply with extra bytes is formatted as dotted text
 * and stored in carCodeStore under the car's serial number. If every try fails, nothing is stored.
 */
package com.bralatix.MyCars;

import com.bralatix.bluetooth.Packet;
import com.bralatix.util.AppConfig;
import com.bralatix.util.ChannelType;

final class ReadVersionRunnable implements Runnable
{

  private CarConnectionActivity controller;

  ReadVersionRunnable (CarConnectionActivity controller)
  {
    this.controller = controller;
  }

  @Override
  public void run ()
  {
    Packet packet = new Packet ();
    packet.type = (byte) 0x08;
    packet.code = AppConfig.QUERY_CODE;
    packet.subtype = (byte) 0x05;

    packet.ack = ChannelType.DEFAULT;
    packet.data[0] = 0x20;
    packet.data[1] = 0x00;
    packet.data[2] = 0x00;
    packet.data[3] = 0x00;
    packet.data[4] = 0x00;
    packet.data[5] = 0x00;
    packet.data[6] = 0x00;
    packet.data[7] = 0x00;

    int code = controller.bluetoothLink.addSubscriber ();
    int i = 0;
    while (i < 3)
    {
      Packet result = controller.bluetoothLink.sendAndReceive (code,
                                                        packet,
                                                        1000);
      if (result != null)
      {
        if (result.extra != null)
        {
          byte[] bytes = result.extra;
          // The version is read from offset 24 of the reply.
          int version = AppConfig.bytesToInt(24, bytes);

          // Bits 24 and up, bits 16 to 23 and the low 16 bits become the three parts: 0x01020003
          // gives "1.2.3".
          String value = String.format ("%d.%d.%d",
                                        version >> 24,
                                        version >> 16 & 0xff,
                                        version & 0xffff);
          controller.carCodeStore.setVersion (controller.car.getSn(),
                                               value);
          break;
        }
      }
      i++;
    }

    // The subscriber is removed however the loop ends, and exceptions during removal are ignored.
    try
    {
      controller.bluetoothLink.removeSubscriber (code);
    }
    catch (Exception e)
    {
    }
  }
}
