/*
 * Runs a check screen that asks a Bluetooth device for an error code and shows what it means.
 * onCreate binds the round progress button, ten step rows with icons and two dialogs, loads 68
 * message strings and registers a Bluetooth subscriber, then reads an earlier result from the
 * launching Intent. startCheck sends one query packet, waits for the reply and turns the returned
 * code into errorCode and a group number in resultCode, while a CheckTask thread runs alongside.
 * showErrorMessage maps errorCode to one loaded string, and the Back key returns resultCode and
 * errorCode to the caller through setResult. The Handler, click listeners, task thread and dialogs
 * are all given this activity and work on its shared fields.
 */
package com.bralatix.MyCars;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.Packet;
import com.rocomo.R;

/**
 * 车辆状况检测界面
 */
public class CheckActivity extends com.bralatix.util.BaseActivity {
    /**
     * Sized in onCreate to the frame bitmap and given a range of 0 to 100; taps on it go to
     * RoundBarClickListener.
     */
    com.bralatix.util.RoundProgressBar progressBar;// 转圈圈
    LinearLayout circleLayout1;// 圈圈TextView父容器
    LinearLayout circleLayout2;// 观点详情TextView父容器
    TextView circleText;// 检测详细内容TextView
    /**
     * Pixel width of the default display, read once in onCreate.
     */
    int screenWidth;
    private ImageButton backButton;
    /**
     * Set to true by startCheck just before the query is sent and back to false in onDestroy.
     */
    boolean connecting = false;
    /**
     * Step counter of a running check: 0 before any check, set to 1 by startCheck.
     */
    int checkStep = 0;
    /**
     * Activity result returned by onKeyDown: starts as the mErrorNum extra (0 if absent) and is
     * replaced by the group 1 to 11 that startCheck picks for a known error code; 0 is the same
     * value as Activity.RESULT_CANCELED.
     */
    int resultCode = 0;

    /**
     * Copied from the mServiceFlag extra in onCreate, false when the extra is absent.
     */
    boolean serviceFlag = false;
    /**
     * Ten check step rows, matched by number to checkIcon1 to checkIcon10.
     */
    LinearLayout checkLayout1;
    LinearLayout checkLayout2;
    LinearLayout checkLayout3;
    LinearLayout checkLayout4;
    LinearLayout checkLayout5;
    LinearLayout checkLayout6;
    LinearLayout checkLayout7;
    LinearLayout checkLayout8;
    LinearLayout checkLayout9;
    LinearLayout checkLayout10;
    /**
     * Row of the step in progress; startCheck points it at checkLayout1 before the worker thread
     * starts.
     */
    LinearLayout currentLayout;

    ImageView checkIcon1;
    ImageView checkIcon2;
    ImageView checkIcon3;
    ImageView checkIcon4;
    ImageView checkIcon5;
    ImageView checkIcon6;
    ImageView checkIcon7;
    ImageView checkIcon8;
    ImageView checkIcon9;
    ImageView checkIcon10;

    /**
     * Both dialogs are built in onCreate with this activity and cannot be dismissed by touching
     * outside them.
     */
    CheckingDialog checkingDialog;
    RepairDialog repairDialog;

    /**
     * Targets of showErrorMessage: codes whose message gets the repair hint go to errorText, the
     * others to repairText.
     */
    TextView errorText;
    TextView statusText;
    TextView hintText;
    TextView repairText;
    TextView summaryText;

    /**
     * Error code from the last query: -1 while a query is pending or when no usable reply came,
     * otherwise the value decoded from the reply; returned to the caller as the mErrorId extra.
     */
    int errorCode;

    /**
     * Entries 0 to 67 of the mycar_check_errors array. showErrorMessage uses each exactly once: 0
     * to 46 in errorText followed by the repair hint, 47 to 67 alone in repairText.
     */
    String errorMessage0;
    String errorMessage1;
    String errorMessage2;
    String errorMessage3;
    String errorMessage4;
    String errorMessage5;
    String errorMessage6;
    String errorMessage7;
    String errorMessage8;
    String errorMessage9;
    String errorMessage10;
    String errorMessage11;
    String errorMessage12;
    String errorMessage13;
    String errorMessage14;
    String errorMessage15;
    String errorMessage16;
    String errorMessage17;
    String errorMessage18;
    String errorMessage19;
    String errorMessage20;
    String errorMessage21;
    String errorMessage22;
    String errorMessage23;
    String errorMessage24;
    String errorMessage25;
    String errorMessage26;
    String errorMessage27;
    String errorMessage28;
    String errorMessage29;
    String errorMessage30;
    String errorMessage31;
    String errorMessage32;
    String errorMessage33;
    String errorMessage34;
    String errorMessage35;
    String errorMessage36;
    String errorMessage37;
    String errorMessage38;
    String errorMessage39;
    String errorMessage40;
    String errorMessage41;
    String errorMessage42;
    String errorMessage43;
    String errorMessage44;
    String errorMessage45;
    String errorMessage46;
    String errorMessage47;
    String errorMessage48;
    String errorMessage49;
    String errorMessage50;
    String errorMessage51;
    String errorMessage52;
    String errorMessage53;
    String errorMessage54;
    String errorMessage55;
    String errorMessage56;
    String errorMessage57;
    String errorMessage58;
    String errorMessage59;
    String errorMessage60;
    String errorMessage61;
    String errorMessage62;
    String errorMessage63;
    String errorMessage64;
    String errorMessage65;
    String errorMessage66;
    String errorMessage67;

    /**
     * Message what value posted to handler in onCreate when the launching Intent already carries a
     * nonzero result.
     */
    private static final int CHECK_ONE_ENTER = 4;

    /**
     * Subscriber id from BleManager.addSubscriber, passed to sendAndReceive; it stays 0 when
     * Bluetooth is not supported.
     */
    private int deviceId;

    /**
     * Created during construction, before onCreate runs, with a reference to this activity.
     */
    Handler handler = new CheckHandler(this);

    /**
     * Views are looked up first because every later step sizes, hides or wires them; the Intent is
     * read last, so the handler message is posted only after all fields are set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycars_check_activity);

        backButton = (ImageButton) findViewById(R.id.backBtn);
        progressBar = (com.bralatix.util.RoundProgressBar) findViewById(R.id.roundProgressBar);
        circleLayout1 = (LinearLayout) findViewById(R.id.circleLinearLayout1);
        circleLayout2 = (LinearLayout) findViewById(R.id.circleLinearLayout2);
        circleText = (TextView) findViewById(R.id.circleTv);


        checkLayout1= (LinearLayout) findViewById(R.id.checkLinearLayout1);
        checkLayout2= (LinearLayout) findViewById(R.id.checkLinearLayout2);
        checkLayout3= (LinearLayout) findViewById(R.id.checkLinearLayout3);
        checkLayout4= (LinearLayout) findViewById(R.id.checkLinearLayout4);
        checkLayout5= (LinearLayout) findViewById(R.id.checkLinearLayout5);
        checkLayout6= (LinearLayout) findViewById(R.id.checkLinearLayout6);
        checkLayout7= (LinearLayout) findViewById(R.id.checkLinearLayout7);
        checkLayout8= (LinearLayout) findViewById(R.id.checkLinearLayout8);
        checkLayout9= (LinearLayout) findViewById(R.id.checkLinearLayout9);
        checkLayout10= (LinearLayout) findViewById(R.id.checkLinearLayout10);

        checkIcon1 = (ImageView) findViewById(R.id.checkIv1);
        checkIcon2 = (ImageView) findViewById(R.id.checkIv2);
        checkIcon3 = (ImageView) findViewById(R.id.checkIv3);
        checkIcon4 = (ImageView) findViewById(R.id.checkIv4);
        checkIcon5 = (ImageView) findViewById(R.id.checkIv5);
        checkIcon6 = (ImageView) findViewById(R.id.checkIv6);
        checkIcon7 = (ImageView) findViewById(R.id.checkIv7);
        checkIcon8 = (ImageView) findViewById(R.id.checkIv8);
        checkIcon9 = (ImageView) findViewById(R.id.checkIv9);
        checkIcon10 = (ImageView) findViewById(R.id.checkIv10);

        // The frame bitmap is decoded only for its size: the progress bar takes its exact width
        // and height, and the bitmap is recycled right after, since nothing below uses it.
        Bitmap bgBmp = BitmapFactory.decodeResource(getResources(), R.drawable.myinformation_check_circle_frame);

        progressBar.setLayoutParams(new RelativeLayout.LayoutParams(bgBmp.getWidth(), bgBmp.getHeight()));
        bgBmp.recycle();
        progressBar.setMax(100);// 总时间
        progressBar.setProgress(0.0f);

        // Subscribes only when Bluetooth is supported; onDestroy checks the same flag before
        // clearing subscribers.
        if (com.bralatix.util.AppConfig.bluetoothSupported) {
            deviceId = BleManager.getInstance().addSubscriber();
        }

        progressBar.setOnClickListener(new RoundBarClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));

        @SuppressWarnings("deprecation")
		Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();// 屏幕宽度（像素）

        checkingDialog = new CheckingDialog(this, this);
        checkingDialog.setCanceledOnTouchOutside(false);

        repairDialog = new RepairDialog(this, this);
        repairDialog.setCanceledOnTouchOutside(false);

        // The array is copied into 68 named fields in index order. If it holds fewer entries, the
        // index exception is caught and ignored, so every field from the first missing index on
        // stays null.
        String[] errorMessage = getResources().getStringArray(R.array.mycar_check_errors);
        try {
            errorMessage0 = errorMessage[0];
            errorMessage1 = errorMessage[1];
            errorMessage2 = errorMessage[2];
            errorMessage3 = errorMessage[3];
            errorMessage4 = errorMessage[4];
            errorMessage5 = errorMessage[5];
            errorMessage6 = errorMessage[6];
            errorMessage7 = errorMessage[7];
            errorMessage8 = errorMessage[8];
            errorMessage9 = errorMessage[9];
            errorMessage10 = errorMessage[10];
            errorMessage11 = errorMessage[11];
            errorMessage12 = errorMessage[12];
            errorMessage13 = errorMessage[13];
            errorMessage14 = errorMessage[14];
            errorMessage15 = errorMessage[15];
            errorMessage16 = errorMessage[16];
            errorMessage17 = errorMessage[17];
            errorMessage18 = errorMessage[18];
            errorMessage19 = errorMessage[19];
            errorMessage20 = errorMessage[20];
            errorMessage21 = errorMessage[21];
            errorMessage22 = errorMessage[22];
            errorMessage23 = errorMessage[23];
            errorMessage24 = errorMessage[24];
            errorMessage25 = errorMessage[25];
            errorMessage26 = errorMessage[26];
            errorMessage27 = errorMessage[27];
            errorMessage28 = errorMessage[28];
            errorMessage29 = errorMessage[29];
            errorMessage30 = errorMessage[30];
            errorMessage31 = errorMessage[31];
            errorMessage32 = errorMessage[32];
            errorMessage33 = errorMessage[33];
            errorMessage34 = errorMessage[34];
            errorMessage35 = errorMessage[35];
            errorMessage36 = errorMessage[36];
            errorMessage37 = errorMessage[37];
            errorMessage38 = errorMessage[38];
            errorMessage39 = errorMessage[39];
            errorMessage40 = errorMessage[40];
            errorMessage41 = errorMessage[41];
            errorMessage42 = errorMessage[42];
            errorMessage43 = errorMessage[43];
            errorMessage44 = errorMessage[44];
            errorMessage45 = errorMessage[45];
            errorMessage46 = errorMessage[46];
            errorMessage47 = errorMessage[47];
            errorMessage48 = errorMessage[48];
            errorMessage49 = errorMessage[49];
            errorMessage50 = errorMessage[50];
            errorMessage51 = errorMessage[51];
            errorMessage52 = errorMessage[52];
            errorMessage53 = errorMessage[53];
            errorMessage54 = errorMessage[54];
            errorMessage55 = errorMessage[55];
            errorMessage56 = errorMessage[56];
            errorMessage57 = errorMessage[57];
            errorMessage58 = errorMessage[58];
            errorMessage59 = errorMessage[59];
            errorMessage60 = errorMessage[60];
            errorMessage61 = errorMessage[61];
            errorMessage62 = errorMessage[62];
            errorMessage63 = errorMessage[63];
            errorMessage64 = errorMessage[64];
            errorMessage65 = errorMessage[65];
            errorMessage66 = errorMessage[66];
            errorMessage67 = errorMessage[67];
        } catch (Exception e) {
        }

        // A nonzero mErrorNum makes onCreate post CHECK_ONE_ENTER to handler at once; with 0 or no
        // extra nothing is posted.
        resultCode = getIntent().getIntExtra("mErrorNum", 0);

        serviceFlag = getIntent().getBooleanExtra("mServiceFlag", false);

        if (resultCode != 0) {
            handler.sendEmptyMessage(CHECK_ONE_ENTER);
        }
    }

    /**
     * Only a first, non-repeated Back press is handled: it returns resultCode as the result code
     * and errorCode as mErrorId, then finishes. Held-down repeats and other keys go to the default
     * handling. Example: after a reply with code 31, the caller gets result code 3 and mErrorId
     * 31.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent intent = new Intent();
            intent.putExtra("mErrorId", errorCode);
            // setResult has to run before finish so the caller receives these values.
            setResult(resultCode, intent);
            this.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Subscribers are cleared under the same flag that guarded addSubscriber, and connecting is
     * reset after the superclass call.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (com.bralatix.util.AppConfig.bluetoothSupported) {
            BleManager.getInstance().clearSubscribers();
        }
        connecting = false;
    }

    // 根据错误码显示对应的错误信息
    void showErrorMessage() {
        // Text comes only from the fields filled in onCreate. Codes in the errorText group get
        // their message, a newline and the mycar_check_repairs string; for example 25 shows
        // errorMessage5 followed by the hint. Codes 33 to 36, 41, 49, 62, 63, 72, 77, 78, 81, 82,
        // 88, 91, 95 to 98, 100 and 101 put their message alone in repairText; these are exactly
        // the codes startCheck places in group 11.
        switch (errorCode) {
            case 25:
                errorText.setText(errorMessage5 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 26:
                errorText.setText(errorMessage46 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 27:
                errorText.setText(errorMessage22 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 31:
                errorText.setText(errorMessage7 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 32:
                errorText.setText(errorMessage8 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 33:
                repairText.setText(errorMessage49);
                break;
            case 34:
                repairText.setText(errorMessage50);
                break;
            case 35:
                repairText.setText(errorMessage55);
                break;
            case 36:
                repairText.setText(errorMessage47);
                break;
            case 37:
                errorText.setText(errorMessage0 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 38:
                errorText.setText(errorMessage1 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 39:
                errorText.setText(errorMessage2 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 40:
                errorText.setText(errorMessage6 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 41:
                repairText.setText(errorMessage51);
                break;
            case 42:
                errorText.setText(errorMessage14 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 43:
                errorText.setText(errorMessage15 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 44:
                errorText.setText(errorMessage16 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 45:
                errorText.setText(errorMessage23 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 46:
                errorText.setText(errorMessage25 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 47:
                errorText.setText(errorMessage26 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 48:
                errorText.setText(errorMessage27 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 49:
                repairText.setText(errorMessage56);
                break;
            case 50:
                errorText.setText(errorMessage17 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 51:
                errorText.setText(errorMessage18 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 52:
                errorText.setText(errorMessage19 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 53:
                errorText.setText(errorMessage21 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 54:
                errorText.setText(errorMessage28 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 55:
                errorText.setText(errorMessage29 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 56:
                errorText.setText(errorMessage30 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 57:
                errorText.setText(errorMessage31 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 58:
                errorText.setText(errorMessage32 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 59:
                errorText.setText(errorMessage33 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 60:
                errorText.setText(errorMessage36 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 61:
                errorText.setText(errorMessage37 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 62:
                repairText.setText(errorMessage57);
                break;
            case 63:
                repairText.setText(errorMessage58);
                break;
            case 64:
                errorText.setText(errorMessage38 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 65:
                errorText.setText(errorMessage39 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 66:
                errorText.setText(errorMessage40 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 67:
                errorText.setText(errorMessage41 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 68:
                errorText.setText(errorMessage42 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 69:
                errorText.setText(errorMessage43 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 70:
                errorText.setText(errorMessage24 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 71:
                errorText.setText(errorMessage20 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 72:
                repairText.setText(errorMessage48);
                break;
            case 73:
                errorText.setText(errorMessage3 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 77:
                repairText.setText(errorMessage52);
                break;
            case 78:
                repairText.setText(errorMessage53);
                break;
            case 79:
                errorText.setText(errorMessage44 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 80:
                errorText.setText(errorMessage45 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 81:
                repairText.setText(errorMessage59);
                break;
            case 82:
                repairText.setText(errorMessage60);
                break;
            case 83:
                errorText.setText(errorMessage34 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 84:
                errorText.setText(errorMessage35 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 87:
                errorText.setText(errorMessage10 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 88:
                repairText.setText(errorMessage54);
                break;
            case 89:
                errorText.setText(errorMessage11 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 90:
                errorText.setText(errorMessage12 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 91:
                repairText.setText(errorMessage62);
                break;
            case 92:
                errorText.setText(errorMessage13 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 93:
                errorText.setText(errorMessage4 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 95:
                repairText.setText(errorMessage63);
                break;
            case 96:
                repairText.setText(errorMessage64);
                break;
            case 97:
                repairText.setText(errorMessage67);
                break;
            case 98:
                repairText.setText(errorMessage61);
                break;
            case 99:
                errorText.setText(errorMessage9 + "\n" + getString(R.string.mycar_check_repairs));
                break;
            case 100:
                repairText.setText(errorMessage65);
                break;
            case 101:
                repairText.setText(errorMessage66);
                break;
            // Unlisted values, such as -1, 0, 28 to 30, 74 to 76, 85, 86, 94 and anything above
            // 101, land here and change neither view.
            default:
                break;
        }
    }

    // 开始检测
    public final void startCheck() {
        // Without a connection only a short toast appears: no field changes, no thread starts and
        // no packet is sent.
        if (!BleManager.getInstance().isConnected()) {
            Toast.makeText(this, R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();
            return;
        }

        // Query packet: type 0x08, the queryErrorId code, subtype 0x05 and eight zero data bytes,
        // with ChannelType.DEFAULT as its ack value.
        Packet packet = new Packet();
        packet.type = 0x08;
        packet.code = com.bralatix.util.AppConfig.queryErrorId;
        packet.subtype = 0x05;
        packet.data[0] = 0x00;
        packet.data[1] = 0x00;
        packet.data[2] = 0x00;
        packet.data[3] = 0x00;
        packet.data[4] = 0x00;
        packet.data[5] = 0x00;
        packet.data[6] = 0x00;
        packet.data[7] = 0x00;
        packet.ack = com.bralatix.util.ChannelType.DEFAULT;

        // State is set before the worker thread starts, so Thread.start makes these writes visible
        // to that thread; errorCode -1 marks that no code has arrived yet.
        connecting = true;
        checkStep = 1;
        errorCode = -1;

        // Swaps the idle circle content for the detail view.
        circleLayout1.setVisibility(View.GONE);
        circleLayout2.setVisibility(View.VISIBLE);

        currentLayout = checkLayout1;

        // The worker thread starts before the blocking request below, so it runs while the reply
        // is awaited.
        new Thread(new CheckTask(this)).start();

        // Blocks the calling thread until a reply arrives or the 1000 timeout passes. A null reply
        // or null data leaves errorCode at -1 and resultCode unchanged.
        Packet response = BleManager.getInstance().sendAndReceive(deviceId, packet, 1000);
        if (response != null && response.data != null) {
            // The code is decoded by AppConfig.bytesToInt from the reply data starting at offset
            // 0, then sorted into result groups 1 to 11. A code in no group keeps the earlier
            // resultCode. Example: 90 falls in group 4, so resultCode becomes 4 and
            // showErrorMessage shows errorMessage12 with the repair hint.
            errorCode = com.bralatix.util.AppConfig.bytesToInt(0, response.data);
            if (errorCode == 37 || errorCode == 38 || errorCode == 39 || errorCode == 73 || errorCode == 93) {
                resultCode = 1;
            } else if (errorCode == 25 || errorCode == 40) {
                resultCode = 2;
            } else if (errorCode == 31) {
                resultCode = 3;
            } else if (errorCode == 32 || errorCode == 99 || errorCode == 87 || errorCode == 89 || errorCode == 90 || errorCode == 92) {
                resultCode = 4;
            } else if (errorCode == 42 || errorCode == 43 || errorCode == 44 || errorCode == 50 || errorCode == 51 || errorCode == 52 || errorCode == 71 || errorCode == 53) {
                resultCode = 5;
            } else if (errorCode == 27 || errorCode == 45 || errorCode == 70) {
                resultCode = 6;
            } else if (errorCode == 46 || errorCode == 47 || errorCode == 48) {
                resultCode = 7;
            } else if (errorCode == 54 || errorCode == 55 || errorCode == 56 || errorCode == 57 || errorCode == 58 || errorCode == 59 || errorCode == 83 || errorCode == 84) {
                resultCode = 8;
            } else if (errorCode == 60 || errorCode == 61 || errorCode == 64 || errorCode == 65 || errorCode == 66 || errorCode == 67 || errorCode == 68 || errorCode == 69 || errorCode == 79 || errorCode == 80) {
                resultCode = 9;
            } else if (errorCode == 26) {
                resultCode = 10;
            } else if (errorCode == 36 || errorCode == 72 || errorCode == 33 || errorCode == 34 || errorCode == 41 || errorCode == 77 || errorCode == 78 || errorCode == 88 || errorCode == 35 || errorCode == 49 || errorCode == 62 || errorCode == 63 || errorCode == 81 || errorCode == 82 || errorCode == 98 || errorCode == 91 || errorCode == 95 || errorCode == 96 || errorCode == 100 || errorCode == 101 || errorCode == 97) {
                resultCode = 11;
            }
        }
    }

}
