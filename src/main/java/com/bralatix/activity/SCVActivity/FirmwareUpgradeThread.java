/*
 * Background thread that resumes a firmware transfer from where the device left off. It polls
 * queryOffsetStatus every 500 ms until upgradeStatus is 1, reports the offset as progress, and
 * then either polls queryFlashState until it returns 1 when the whole image is on the device, or
 * seeks to the offset and calls sendFirmware from there. Each retry loop posts message 13 after
 * more than five tries and blocks on lock until a click listener notifies it; cancelled ends every
 * loop.
 */
package com.bralatix.activity.SCVActivity;

import android.os.Message;

final class FirmwareUpgradeThread extends Thread
{
  private SCVFirmwareUpgradeActivity activity;
  
  FirmwareUpgradeThread(SCVFirmwareUpgradeActivity scvfirmwareupgradeactivity)
  {
    activity = scvfirmwareupgradeactivity;
  }
  
  public final void run()
  {
    int i = 0;
    int j = activity.queryOffsetStatus(activity.checksum);
    // This thread never writes upgradeStatus; j keeps the offset from the latest query.
    while ((activity.upgradeStatus != 1) && (!activity.cancelled))
    {
      // The sixth failed poll triggers the dialog; the counter resets only after a normal wake-up.
      if (++i > 5)
      {
        activity.handler.sendEmptyMessage(13);
        // wait until the user answers the retry dialog
        synchronized (activity.lock)
        {
          try
          {
            activity.lock.wait();
            i = 0;
          }
          catch (InterruptedException interruptedexception)
          {
            interruptedexception.printStackTrace();
          }
          continue;
        }
      }
      try
      {
        Thread.sleep(500L);
      }
      catch (InterruptedException interruptedexception2)
      {
        interruptedexception2.printStackTrace();
      }
      j = activity.queryOffsetStatus(activity.checksum);
    }
    if (!activity.cancelled)
    {
      Message message1 = new Message();
      // Progress is sent in tenths of a percent: offset 512 of a 2048-byte image gives 0.25 × 1000
      // = 250.
      message1.arg1 = (int)((float)j / activity.firmware.length * 1000F);
      message1.what = 6;
      activity.handler.sendMessage(message1);
      // An offset at or past the image length means every byte has arrived, so only flashing
      // remains.
      if (j >= activity.firmware.length)
      {
        activity.handler.sendEmptyMessage(11);
        activity.upgradeProgressBar.setProgress(0);
        for (int flashState = activity.queryFlashState(); (flashState!=1 && !activity.cancelled); flashState = activity.queryFlashState())
        {
          try
          {
            Thread.sleep(500L);
          }
          catch (InterruptedException interruptedexception4)
          {
            interruptedexception4.printStackTrace();
          }
        }
        activity.handler.sendEmptyMessage(1408);
        Message message3 = new Message();
        message3.arg1 = 0;
        message3.what = 6;
        activity.handler.sendMessage(message3);
        return;
      }
      activity.handler.sendEmptyMessage(4);
      int k = activity.seekOffset(j);
      int j_temp = 0;
      // Each failed seek re-reads the offset before seeking again.
      while ((k!=1) && !activity.cancelled)
      {
        j_temp++;
        if (j_temp > 5)
        {
          activity.handler.sendEmptyMessage(13);
          synchronized (activity.lock)
          {
            try
            {
              activity.lock.wait();
              j_temp = 0;
            }
            catch (InterruptedException interruptedexception1)
            {
              interruptedexception1.printStackTrace();
            }
            continue;
          }
        }
        j = activity.queryOffsetStatus(activity.checksum);
        k = activity.seekOffset(j);
      }
      if (!activity.cancelled)
      {
        float f1 = (float)j / activity.firmware.length;
        // The bar here takes whole percent, so the same 512 of 2048 gives 25.
        activity.upgradeProgressBar.setProgress((int)(f1 * 100F));
        activity.upgrading = true;
        if (activity.firmware.length > 0)
        {
          activity.sendFirmware(activity.firmware, j);
          return;
        }
        activity.handler.sendEmptyMessage(5);
        activity.upgrading = false;
        return;
      }
     return;
    }
   return;
  }
}
