/*
 * Routes messages from the Bluetooth layer to SCVMainFragment on the thread this handler belongs
 * to, updating scan results, connection text, the device name and the circular menu. The fragment
 * is held only weakly, so messages that need it are dropped once it has been collected, while what
 * codes 5 and 6 touch only static members of SCVMainFragment and run regardless. Code 2 starts a
 * connection, code 3 reports its outcome and code 4 resets the screen to its unconnected state.
 */
package com.bralatix.activity.SCVActivity;

import android.view.View;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.rocomo.R;

import java.lang.ref.WeakReference;

final class DeviceMessageHandler extends Handler
{
    private WeakReference fragmentRef;
    
    public DeviceMessageHandler(Fragment targetFragment)
    {
        WeakReference weakreference = fragmentRef;
        if(weakreference != null)
            weakreference.clear();
        fragmentRef = new WeakReference(targetFragment);
    }

    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        SCVMainFragment mainFragment = (SCVMainFragment) fragmentRef.get();
        // Codes 5 and 6 pass this check because they never dereference mainFragment.
        if(mainFragment == null && message.what != 5 && message.what != 6)
            return;
        switch(message.what)
        {
        default:
            return;

        case 6:
            SCVMainFragment.updateProgressView();
            return;

        case 5:
            SCVMainFragment.progressView.setVisibility(View.VISIBLE);
            return;

        case 1:
            BluetoothDevice btDevice = (BluetoothDevice)message.obj;
            mainFragment.bluetoothScanner.addDevice(btDevice);
            return;

        // A chosen device: scanning is stopped before connecting, and the shown name drops every
        // "##-" substring, so "##-A1" is shown as "A1".
        case 2:
            mainFragment.bluetoothService.setScanning(false);
            BluetoothDevice btDevice2 = (BluetoothDevice)message.obj;
            mainFragment.bluetoothService.connect(btDevice2);
            mainFragment.connectTextView.setText(R.string.mycar_main_connecting);
            if(btDevice2.getName() != null)
                mainFragment.nameTextView.setText(btDevice2.getName().replace("##-", ""));
            return;

        case 4:
            mainFragment.connectTextView.setClickable(true);
            mainFragment.connectTextView.setText(R.string.mycar_main_connect);
            mainFragment.nameTextView.setText("");
            if(mainFragment.circularMenu.isMenuOpen())
                mainFragment.circularMenu.closeMenu(true);
            return;

        case 3:
            break;
        }
        // Code 3 falls out of the switch to here: on success connecting is set, which also stops
        // AnimationEndListener from starting further ring animations, and the menu opens; on
        // failure the name is cleared and checkServiceState runs.
        mainFragment.connectTextView.setClickable(true);
        if(mainFragment.bluetoothService.isConnected())
        {
            mainFragment.connecting = true;
            mainFragment.connectTextView.setText(R.string.mycar_main_connected);
            if(!mainFragment.circularMenu.isMenuOpen())
                mainFragment.circularMenu.openMenu(true);
        } else
        {
            mainFragment.connectTextView.setText(R.string.mycar_main_connect);
            mainFragment.nameTextView.setText("");
            mainFragment.checkServiceState();
        }
    }
}
