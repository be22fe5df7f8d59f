/*
 * Collects Bluetooth devices found by a scan and lets the user pick one, then reports the choice
 * to a DeviceSelectListener. addDevice keeps only devices whose name contains "##-" or "H1" and
 * skips names that are already listed. On the first new device it posts a DelayedPickRunnable to
 * run three seconds later. That runnable either reports a lone device directly or shows this
 * dialog. Row taps then set selectedIndex, and the confirm button passes the chosen device on
 * through PickerConfirmListener. The package-private fields are shared with these helper classes.
 */
package com.bralatix.ui.dialog;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatix.widget.adapter.ScvDeviceAdapter;
import com.rocomo.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class DevicePickerDialog extends Dialog {
    /**
     * Holds devices in the order they were found. selectedIndex points into this list, and the
     * helper classes clear it after a selection.
     */
    ArrayList<BluetoothDevice> devices      = new ArrayList<BluetoothDevice>();
    DeviceSelectListener       selectListener;
    ScvDeviceAdapter           adapter;

    int                        selectedIndex = 0;
    /**
     * Stays true while a delayed check is scheduled, so later devices found in the same window do
     * not post another one.
     */
    boolean                    pending       = false;
    private ListView           listView;
    private Button             confirmButton;
    private TextView           titleView;



    public DevicePickerDialog(Context context) {
        super(context, R.style.Translucent_NoTitle);
        adapter = new ScvDeviceAdapter(context);
        adapter.setDevices(devices);
    }

    public final void setSelectListener(DeviceSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_scv_listview);
        setCanceledOnTouchOutside(false);
        // The back key and outside touches cannot close this dialog; PickerConfirmListener is
        // where it gets dismissed.
        setCancelable(false);

        titleView = (TextView) findViewById(R.id.titleTv);
        titleView.setMovementMethod(ScrollingMovementMethod.getInstance());
        confirmButton = (Button) findViewById(R.id.confirmButton);
        titleView.setText(R.string.scv_choose);

        listView = (ListView) findViewById(R.id.listView);
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        // Sets the list to a third of the display height, for example 640 px on a screen 1920 px
        // tall.
        layoutParams.height = this.getWindow().getWindowManager().getDefaultDisplay().getHeight()/3 ;
        listView.setLayoutParams(layoutParams);


        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new DeviceItemClickListener(this));
        confirmButton.setOnClickListener(new PickerConfirmListener(this));
    }


    public final void addDevice(final BluetoothDevice newDevice) {
        // Only named devices pass this check, so every listed device also has a non-null name for
        // the equals check below.
        if (newDevice.getName() != null && (newDevice.getName().contains("##-") || newDevice.getName().contains("H1"))) {
            boolean newAdded = true;
            for (BluetoothDevice device : devices) {
                // Duplicates are judged by name, so two devices with the same name count as one
                // and only the first is kept.
                if (device.getName().equals(newDevice.getName())) {
                    newAdded = false;
                    break;
                }
            }

            if (newAdded) {
                devices.add(newDevice);                //找寻所有新设备

                adapter.notifyDataSetChanged();
                if (pending == false) {                //如果只找到一台设备,就不弹出对话框了
                    pending = true;
                    WeakReference<DevicePickerDialog> dialogRef = new WeakReference<DevicePickerDialog>(DevicePickerDialog.this);
                    // 调用show
                    Handler handler = new Handler();
                    handler.postDelayed(new DelayedPickRunnable(DevicePickerDialog.this, dialogRef), 3000);
                }
            }
        }
    }


}
