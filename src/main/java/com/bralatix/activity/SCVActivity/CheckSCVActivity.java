/*
 * Runs a one-shot body check on the balance car (H1 model) over Bluetooth and turns the reply into
 * a fault report. Tapping the round progress bar leads to startCheck, which resets the shared
 * state, swaps the idle circle layout for the checking layout, starts a CheckProgressRunnable
 * thread on this activity and sends the fault-check command with a 1000 ms wait. The first eight
 * reply data bytes are read as two 32-bit fault words; each set bit becomes a code in faultCodes
 * and, for codes that have a message, a line in report taken from the check_H1_errors string
 * array. The fields checking, stage, checkState, faultCodes and report are open to the runnable
 * and to CheckResultHandler, both of which receive this activity.
 */
package com.bralatix.activity.SCVActivity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.Packet;
import com.bralatix.util.AppConfig;
import com.bralatix.util.ChannelType;
import com.bralatix.util.RoundProgressBar;
import com.rocomo.R;

import java.util.ArrayList;

//我的爱车 平衡车 车体检测(h1车型)
public class CheckSCVActivity extends Activity{
	private ImageButton backButton;
	RoundProgressBar progressBar;
	LinearLayout checkLayout1,checkLayout2,checkLayout3,circleLayout1,circleLayout2,currentCheckLayout;
	TextView circleText;
	ImageView checkIcon1,checkIcon2,checkIcon3;
	
	/**
	 * Set only when a check starts; cleared by stopChecking and onDestroy.
	 */
	boolean checking = false;
	private int connectionId;
	/**
	 * stage becomes 1 when a check starts; checkState is -1 while the reply is awaited and becomes
	 * 0 once a reply with data is parsed, so it stays -1 after a timeout.
	 */
	int stage = 0,checkState;
	Handler handler = new CheckResultHandler(this);
	/**
	 * Fault codes from the last reply, in the order their bits were found; cleared at each start.
	 */
	ArrayList<Integer> faultCodes = new ArrayList<Integer>();
	/**
	 * One line per code that has a message; emptied at each start so reports never mix.
	 */
	StringBuffer report = new StringBuffer();
	
	TextView cancelText,messageText;
	ConfirmDialog dialog;
	int screenWidth;
	/**
	 * appendFaultText indexes this array up to 11, so it needs at least twelve entries.
	 */
	private String[] errorMessages;

	/**
	 * Static helper for the listeners and handler: ends the check flag and always returns false.
	 */
	static boolean stopChecking(CheckSCVActivity activity) {
		activity.checking = false;
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this .setContentView(R.layout.mycars_check_l6_activity);
		backButton = (ImageButton) findViewById(R.id.backBtn);
		progressBar = (RoundProgressBar) findViewById(R.id.roundProgressBar);
	
		circleLayout1 = (LinearLayout) findViewById(R.id.circleLinearLayout1);
		circleLayout2 = (LinearLayout) findViewById(R.id.circleLinearLayout2);
		circleText = (TextView) findViewById(R.id.circleTv);
		
		checkLayout1 = (LinearLayout) findViewById(R.id.checkLinearLayout1);
		checkLayout2 = (LinearLayout) findViewById(R.id.checkLinearLayout2);
		checkLayout3 = (LinearLayout) findViewById(R.id.checkLinearLayout3);
		
		checkIcon1 = (ImageView) findViewById(R.id.checkIv1);
		checkIcon2 = (ImageView) findViewById(R.id.checkIv2);
		checkIcon3 = (ImageView) findViewById(R.id.checkIv3);
		// The frame drawable is decoded only to read its size so the progress ring matches it, and
		// the bitmap is recycled right after.
		Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.myinformation_check_circle_frame);
		progressBar.setLayoutParams(new RelativeLayout.LayoutParams(b.getWidth(),b.getHeight()));
		b.recycle();
		progressBar.setMax(100);
		progressBar.setProgress(0.0F);
		
		if(AppConfig.bluetoothSupported ){
			// The returned id is the channel startCheck waits on for the fault reply.
			connectionId = BleManager.getInstance().addSubscriber();
		}
		
		progressBar.setOnClickListener(new CheckStartClickListener(this));
		backButton.setOnClickListener(new CheckCancelClickListener(this));
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		dialog = new ConfirmDialog(this, this);
		dialog.setCanceledOnTouchOutside(false);
		
		errorMessages = this.getResources().getStringArray(R.array.check_H1_errors);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if( AppConfig.bluetoothSupported ){
			
			BleManager.getInstance().clearSubscribers();
		}
		// Clearing the flag lets any code that polls checking see the check has ended.
		checking = false;
	}

	public final void startCheck(){
		// Without a connection only a toast is shown and no state changes.
		if( BleManager.getInstance().isConnected() ){
			//发送车体检测命令
			Packet request = new Packet();
			// Header type 8, subtype 5 with the fault-check code; all eight data bytes are zero,
			// so the request carries no argument.
			request.type = 8;
			request.code = AppConfig.faultCheckCommand;
			request.subtype = 5;
			request.data[0] = 0;
			request.data[1] = 0;
			request.data[2] = (byte)0x00;
			request.data[3] = (byte)0x00;
			
			request.data[4] = (byte)0x00;
			request.data[5] = (byte)0x00;
			request.data[6] = (byte)0x00;
			request.data[7] = (byte)0x00;
			request.ack = ChannelType.ALTERNATE;
			// State is reset before the progress thread starts, so it never sees results from an
			// earlier check.
			checking = true;
			stage = 1;
			checkState = -1;
			faultCodes.clear();
			report.setLength(0);
			
			
			circleLayout1.setVisibility(View.GONE);
			circleLayout2.setVisibility(View.VISIBLE);
			currentCheckLayout = checkLayout1;
			new Thread( new CheckProgressRunnable(this) ).start();
			//发送并等待回复
		Packet response =	BleManager.getInstance().sendAndReceive(
				this.connectionId,
				request,1000
		);
		// A null response, or one without data, leaves checkState at -1 and faultCodes empty.
		if(response != null && response.data != null){
			//解析接收到的故障码
			parseFaultBits(response.data);
			checkState = 0;
		}
		} else {
			Toast.makeText(this, R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();
		}
	}
	

	
		/**
		 * Reads data bytes 0–3 and 4–7 as two ints through AppConfig.bytesToInt and walks each one
		 * bit by bit by repeated halving: a set bit i adds code i. Both words number their bits
		 * from 0, so a bit in the second word gives the same code as that bit in the first.
		 * Example: a first word of 0x0105 (bits 0, 2, 8) adds codes 0, 2 and 8. A loop stops once
		 * its value reaches 0, and a word with its top bit set reads as negative and adds nothing.
		 */
		private void parseFaultBits(byte[] data){
		int faultBits;int i;
		// 解析故障码低32位
		faultBits = 0;
		faultBits = AppConfig.bytesToInt(0, data);
		for(i = 0; faultBits > 0 && i <= 32; i ++, faultBits /= 2 ){
			if( faultBits % 2 == 1 ){
				faultCodes.add( i );
				this.appendFaultText("", i);
			}
		}
		//解析故障码高32位
		faultBits = 0;
		faultBits = AppConfig.bytesToInt(4, data);
		for(i = 0; faultBits > 0 && i <= 32; i ++, faultBits /= 2 ){
			if( faultBits % 2 == 1 ){
				faultCodes.add( i );
				this.appendFaultText("", i);
			}
		}
		
		
	}
	
		/**
		 * Maps a fault code to a message slot: 0–3 use entries 0–3, 8–10 use 4–6, 12–13 use 7–8
		 * and 24–26 use 9–11; any other code adds no text but stays in faultCodes. Each line is
		 * category, message, the number and a closing parenthesis with a newline, so code 9
		 * appends errorMessages[5] then "9)". The shown callers pass an empty category.
		 */
		private void appendFaultText(String category, int faultCode) {
			switch (faultCode) {
			case 0:
				report.append( category );
				report.append(errorMessages[0]);
				report.append( faultCode );
				report.append( ")\n");
				break;
			case 1:
				report.append( category );
				report.append(errorMessages[1]);
				report.append( faultCode );
				report.append( ")\n");
				break;
			case 2:
				report.append( category );
				report.append(errorMessages[2]);
				report.append( faultCode );
				report.append( ")\n");
				break;
			case 3:
				report.append( category );
				report.append(errorMessages[3]);
				report.append( faultCode );
				report.append( ")\n");
				break;
			case 8:
				report.append( category );
				report.append(errorMessages[4]);
				report.append( faultCode );
				report.append( ")\n");
				break;
			case 9:
				report.append( category );
				report.append(errorMessages[5]);
				report.append( faultCode );
				report.append( ")\n");
				break;
			case 10:
				report.append( category );
				report.append(errorMessages[6]);
				report.append( faultCode );
				report.append( ")\n");
				break;
			case 12:
				report.append( category );
				report.append( errorMessages[7] );
				report.append( faultCode );
				report.append( ")\n");
				break;
			case 13:
				report.append( category );
				report.append(errorMessages[8]);
				report.append( faultCode );
				report.append( ")\n");
				break;
			case 24:
				report.append( category );
				report.append(errorMessages[9]);
				report.append( faultCode );
				report.append( ")\n");
				break;
			case 25:
				report.append( category );
				report.append(errorMessages[10]);
				report.append( faultCode );
				report.append( ")\n");
				break;
			case 26:
				report.append( category );
				report.append(errorMessages[11]);
				report.append( faultCode );
				report.append( ")\n");
				break;
			default:
				break;
			}
	}
	
	
}
