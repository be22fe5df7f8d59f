/*
 * Background thread that downloads the firmware URL into fw.bin under the app's files directory
 * and then posts message 99, so the handler calls loadFirmwareFile after success and failure
 * alike.
 */
package com.bralatix.activity.SCVActivity;

import com.bralatix.util.HttpClient;

final class FirmwareSaveThread extends Thread
{
  private SCVFirmwareUpgradeActivity activity;
  private String filePath;
  
  FirmwareSaveThread(SCVFirmwareUpgradeActivity scvfirmwareupgradeactivity, String s)
  {
    activity = scvfirmwareupgradeactivity;
    filePath = s;
  }
  
  public final void run()
  {
    try
    {
      HttpClient.downloadFile(filePath, activity.getFilesDir() + "/fw.bin");
      activity.handler.sendEmptyMessage(99);
      return;
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      // No file left behind, so loading it reports the failed download.
      new java.io.File(activity.getFilesDir() + "/fw.bin").delete();
      activity.handler.sendEmptyMessage(99);
    }
  }
}
