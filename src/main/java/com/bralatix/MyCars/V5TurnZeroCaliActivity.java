/*
 * A screen for setting a car's turn zero point over Bluetooth. onCreate picks the current car from
 * CarManager, registers a subscriber, and shows the car's tilt angle on a seek bar, where progress
 * 0 to 10 stands for -5 to +5. Tapping restore default goes through sendCalibrationCommand, which
 * waits for an acknowledgement before starting an updater thread. Forward correction sends its own
 * command and shows the result in a toast. queryTurnZero reads the car's status and passes the
 * reply to the handler as message 2, or sends message 3 when no reply comes; updateAngleDisplay
 * redraws the bar from the car's value.
 */
package com.bralatix.MyCars;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.Packet;
import com.bralatix.util.BaseActivity;
import com.rocomo.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class V5TurnZeroCaliActivity extends BaseActivity implements View.OnClickListener{
    private ImageButton backButton;
    private int commandId;
    int carIndex;
    SeekBar angleSeekBar;
    private LinearLayout restoreDefaultLayout;
    private LinearLayout forwardCorrectionLayout;
    TextView angleText;
    CarData car;
    BleManager bluetoothService;
    private Typeface typeface;
    Handler handler;
    private V5ZeroCaliSeekBarListener seekBarListener;

    public V5TurnZeroCaliActivity()
    {
        // The int is copied once here, so later changes to AppConfig.turnZeroCommand do not affect
        // this screen.
        commandId = com.bralatix.util.AppConfig.turnZeroCommand;
        new DecimalFormat("#.#");
        new DecimalFormat("#.##");
        bluetoothService = BleManager.getInstance();
        handler = new V5ZeroCaliHandler(this);
    }

    /**按汽车的转向零点刷新拖动条和文字，超出±5时取边界值*/
    static void updateAngleDisplay(V5TurnZeroCaliActivity activity)
    {
        // Angle i maps to progress i + 5, so -3 becomes 3 and 0 becomes 5. Values below -5 or
        // above 5 are clamped to progress 0 or 10, and the text shows the bound reached.
        int i = activity.car.getTiltAngle();
        if(i <= 5 && i >= -5){
            activity.angleSeekBar.setProgress(i + 5);
            activity.angleText.setText(String.valueOf(i));
        }
        else if(i < -5){
            activity.angleSeekBar.setProgress(0);
            activity.angleText.setText("-5");
        }
        else if(i > 5){
            activity.angleSeekBar.setProgress(10);
            activity.angleText.setText("5");
        }
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_turn_zero_cali);
        // Set to false while this screen is open, and set back to true in onDestroy.
        com.bralatix.util.AppConfig.monitorPaused = false;
        ArrayList arraylist = CarManager.getInstance().getCars();
        // currentCarIndex has to be a valid index into CarManager's list; otherwise get throws
        // IndexOutOfBoundsException.
        car = (CarData)arraylist.get(com.bralatix.util.AppConfig.currentCarIndex);
        typeface = Typeface.createFromAsset(getAssets(), "");
        angleText = (TextView)findViewById(R.id.anglezTextView);
        angleText.setTypeface(typeface);
        angleSeekBar = (SeekBar)findViewById(R.id.anglezSeekBar);
        seekBarListener = new V5ZeroCaliSeekBarListener(this);
        angleSeekBar.setOnSeekBarChangeListener(seekBarListener);
        backButton = (ImageButton)findViewById(R.id.backBtn);
        backButton.setOnClickListener(new V5ZeroCaliExitListener(this));
        restoreDefaultLayout = (LinearLayout)findViewById(R.id.restore_default_value);
        forwardCorrectionLayout = (LinearLayout)findViewById(R.id.car_forward_correction);
        restoreDefaultLayout.setOnClickListener(this);
        forwardCorrectionLayout.setOnClickListener(this);

        // carIndex is the subscriber that queryTurnZero uses. The back key and onDestroy clear all
        // subscribers.
        carIndex = bluetoothService.addSubscriber();
        int i = car.getTiltAngle();
        // Same mapping and clamping as updateAngleDisplay, applied once at creation.
        if(i <= 5 && i >= -5){
            angleSeekBar.setProgress(5 + i);
            angleText.setText(String.valueOf(i));
        }
        else if(i < -5){
            angleSeekBar.setProgress(0);
            angleText.setText("-5");
        }
        else if(i > 5){
            angleSeekBar.setProgress(10);
            angleText.setText("5");
        }



    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent)
    {
        // keyCode 4 is KEYCODE_BACK. Requiring a repeat count of 0 ignores the repeats sent while
        // the key is held.
        if(keyCode == 4 && keyEvent.getRepeatCount() == 0){
            bluetoothService.clearSubscribers();
            finish();
            return true;
        }
        else{
            return super.onKeyDown(keyCode, keyEvent);
        }

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Subscribers are cleared only when Bluetooth is supported, but monitorPaused is reset in
        // every case.
        if(com.bralatix.util.AppConfig.bluetoothSupported)
            bluetoothService.clearSubscribers();
        com.bralatix.util.AppConfig.monitorPaused = true;
    }

     /**
      * The packet carries two 4-byte ints from AppConfig.intToBytes: 0 in data[0..3] and i in
      * data[4..7]. With no connection, only a toast is shown. For the restore value, a temporary
      * subscriber waits up to 2000 ms. A reply whose first int is 1 starts V5ZeroCaliUpdater on a
      * new thread, and the temporary subscriber is then removed, with any exception ignored. Any
      * other value is sent without waiting for a reply.
      */
     final void sendCalibrationCommand(int i)
    {
        byte abyte0[] = com.bralatix.util.AppConfig.intToBytes(0);
        byte abyte1[] = com.bralatix.util.AppConfig.intToBytes(i);
        Packet packet = new Packet();
        packet.type = 8;
        packet.code = commandId;
        packet.subtype = 5;
        packet.data[0] = abyte0[0];
        packet.data[1] = abyte0[1];
        packet.data[2] = abyte0[2];
        packet.data[3] = abyte0[3];
        packet.data[4] = abyte1[0];
        packet.data[5] = abyte1[1];
        packet.data[6] = abyte1[2];
        packet.data[7] = abyte1[3];
        packet.ack = com.bralatix.util.ChannelType.DEFAULT;
        if(!bluetoothService.isConnected())
            Toast.makeText(this, R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
        else
        if(i == -1437226411){
            int j = BleManager.getInstance().addSubscriber();
            Packet packet1 = bluetoothService.sendAndReceive(j, packet, 2000);
            if(packet1 != null && com.bralatix.util.AppConfig.bytesToInt(0, packet1.data) == 1){
                (new Thread(new V5ZeroCaliUpdater(this))).start();

            }

            try{
                bluetoothService.removeSubscriber(j);
            }
            catch(Exception exception){}
        }
        else{
            bluetoothService.send(packet);
        }

    }

    @Override
    public void onClick(View paramView)
    {
        if (paramView == this.restoreDefaultLayout )
        {
            // This is the one value that sendCalibrationCommand sends and then waits on for an
            // acknowledgement.
            this.sendCalibrationCommand(-1437226411);
            return;
        }

        //设置车身正方面
        else if (paramView == this.forwardCorrectionLayout)
        {

            // The order is reversed compared with sendCalibrationCommand: the fixed value goes in
            // data[0..3] and 0 goes in data[4..7].
            byte abyte0[] = com.bralatix.util.AppConfig.intToBytes(0);
            byte abyte1[] = com.bralatix.util.AppConfig.intToBytes(-1737075662);
            Packet packet = new Packet();
            packet.type = 8;
            packet.code = com.bralatix.util.AppConfig.forwardCorrectionCommand;
            packet.subtype = 5;
            packet.data[0] = abyte1[0];
            packet.data[1] = abyte1[1];
            packet.data[2] = abyte1[2];
            packet.data[3] = abyte1[3];
            packet.data[4] = abyte0[0];
            packet.data[5] = abyte0[1];
            packet.data[6] = abyte0[2];
            packet.data[7] = abyte0[3];
            packet.ack = com.bralatix.util.ChannelType.DEFAULT;
            if(!bluetoothService.isConnected())
                Toast.makeText(this, R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
            else{
                // A temporary subscriber is used for this exchange and removed afterwards, leaving
                // carIndex to queryTurnZero.
                int j = BleManager.getInstance().addSubscriber();
                Packet packet1 = bluetoothService.sendAndReceive(j, packet, 2000);
                // When the 2000 ms wait ends with no reply, no toast is shown. Otherwise a first
                // int of 1 means success and any other value means failure.
                if(packet1 != null){
                    int k = com.bralatix.util.AppConfig.bytesToInt(0, packet1.data);

                    if(k == 1)
                        Toast.makeText(this, R.string.car_correct_success, Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(this, R.string.car_correct_fail, Toast.LENGTH_SHORT).show();
                }
                try{
                    bluetoothService.removeSubscriber(j);
                }
                catch(Exception exception){}
            }
        }
    }

    /**读取汽车当前参数，结果交给handler处理*/
    static void queryTurnZero(V5TurnZeroCaliActivity activity)
    {
        // All eight data bytes are -1. When the connection is down, nothing is sent and the
        // handler gets neither message. When it is up, the caller blocks for up to 2000 ms.
        Packet packet = new Packet();
        packet.type = 8;
        packet.code = com.bralatix.util.AppConfig.statusCommandId;
        packet.subtype = 5;
        packet.ack = com.bralatix.util.ChannelType.DEFAULT;
        packet.data[0] = -1;
        packet.data[1] = -1;
        packet.data[2] = -1;
        packet.data[3] = -1;
        packet.data[4] = -1;
        packet.data[5] = -1;
        packet.data[6] = -1;
        packet.data[7] = -1;
        if(activity.bluetoothService.isConnected()){
            Packet packet1 = activity.bluetoothService.sendAndReceive(activity.carIndex, packet, 2000);
            if(packet1 != null)
                activity.handler.obtainMessage(2, packet1).sendToTarget();
            else
                activity.handler.sendEmptyMessage(3);
        }
    }
}
