/*
 * Changes the password stored on the connected device. It first checks the connection, that all
 * three fields are filled and that the two new entries match. It then reads the device's current
 * password, compares it with the old one typed in, and only then writes the new one. Both
 * exchanges share one subscriber and packet and block the click handler up to the timeout; on
 * success the password is also saved in the user's preferences under the car's serial number.
 */
package com.bralatix.MyCars;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.Packet;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.ChannelType;
import com.bralatix.util.UserDataPreferences;
import com.rocomo.R;

public class MotifyPasswordActivity extends BaseActivity implements View.OnClickListener{
	private CarData carData;
	private EditText oldPasswordEditText,newPasswordEditText,confirmPasswordEditText;
	private Button confirmButton;
	private ImageButton backButton;
	private BleManager bluetoothService;
	private UserDataPreferences passwordStore;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycar_status_motify_password_activity);
		oldPasswordEditText = (EditText) findViewById(R.id.oldPasswordEditText);
		newPasswordEditText = (EditText) findViewById(R.id.newPasswordEditText);
		confirmPasswordEditText = (EditText) findViewById(R.id.confirmPasswordEditText);
		confirmButton = (Button) findViewById(R.id.confirmButton);
		backButton = (ImageButton) findViewById(R.id.backBtn);
		confirmButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		// 获取蓝牙服务
		bluetoothService = BleManager.getInstance();
		passwordStore = new UserDataPreferences(this, AppConfig.userName);
		// The car at the app's current index; its serial number keys the locally saved password.
		carData = CarManager.getInstance().getCars().get(AppConfig.currentCarIndex);
	}

	@Override
	public void onClick(View v)
	{
		if(v==backButton)
			finish();
		else if (v==confirmButton)
		{
			if(!bluetoothService.isConnected())
			{
				Toast.makeText(this, R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
				return;
			}
			// Fields are trimmed before the empty checks and the comparison, so surrounding spaces
			// are ignored.
			if("".equals(oldPasswordEditText.getText().toString().trim()))
				Toast.makeText(this, R.string.mycar_motifyPassword_old_null, Toast.LENGTH_SHORT).show();
			else if("".equals(newPasswordEditText.getText().toString().trim()))
				Toast.makeText(this, R.string.mycar_motifyPassword_new_null, Toast.LENGTH_SHORT).show();
			else if ("".equals(confirmPasswordEditText.getText().toString().trim()))
				Toast.makeText(this, R.string.mycar_motifyPassword_new_confirm_null, Toast.LENGTH_SHORT).show();
			else if (!newPasswordEditText.getText().toString().trim().equals(confirmPasswordEditText.getText().toString().trim()))
				Toast.makeText(this, R.string.mycar_motifyPassword_new_inconformity, Toast.LENGTH_SHORT).show();
			else
			{
				// Parsed as decimal integers, so leading zeros vanish: "012345" becomes 12345,
				// which still matches a device reply of the same digits.
				int strOldPassword = Integer.valueOf(oldPasswordEditText.getText().toString().trim());
				int strNewPassword = Integer.valueOf(newPasswordEditText.getText().toString().trim());
				int  subscriber = bluetoothService.addSubscriber();
				Packet packet = new Packet();
				packet.type = 8;
				packet.subtype = 5;
				packet.code = AppConfig.passwordCommandCode;
				// The reply to this ALTERNATE exchange is read as the current password; the write
				// below reuses this packet on DEFAULT.
				packet.ack = ChannelType.ALTERNATE;
				Packet response = bluetoothService.sendAndReceive(subscriber, packet, 1000);
				if (response != null){
					int password = 0;
					// The first six reply bytes are ASCII digits, most significant first:
					// '1','2','3','4','5','6' gives 123456.
					for(int i=0;i<6;i++)
					{
						password = password*10+(response.data[i]-'0');
					}
					if ( password != strOldPassword )
					{
						Toast.makeText(this, R.string.bluetooth_password_error, Toast.LENGTH_SHORT).show();
					}else {
						packet.ack = ChannelType.DEFAULT;
						int c = strNewPassword % 10;
						int rest = strNewPassword / 10;
						// Writes exactly six digits, the last into data[5]: 42 becomes "000042",
						// and a seven-digit value loses its leading digit.
						for (int i = 5; i >= 0 ; i--) {
							packet.data[i] = (byte)(c + '0');
							c = rest % 10;
							rest /= 10;
						}
						packet.data[6] = 0;
						packet.data[7] = 0;
						response = bluetoothService.sendAndReceive(subscriber, packet, 1000);
						if (response != null)
						{
							// Only a first reply byte of 1 saves the password locally and closes
							// the screen.
							if (response.data[0] == 1) {
								passwordStore.setPassword(carData.getSn(),strNewPassword);
								Toast.makeText(this, R.string.mycar_motifyPassword_success, Toast.LENGTH_SHORT).show();
								MotifyPasswordActivity.this.finish();
							}else
							{
								Toast.makeText(this, R.string.mycar_motifyPassword_fail, Toast.LENGTH_SHORT).show();
							}
						}else{
							Toast.makeText(this, R.string.bluetooth_receive_data_fail, Toast.LENGTH_SHORT).show();
						}
					}
				} else
				{
					Toast.makeText(this,R.string.bluetooth_receive_data_fail, Toast.LENGTH_SHORT).show();
				}
				// Runs after both success and failure replies; exceptions from removal are
				// discarded.
				try{
					bluetoothService.removeSubscriber(subscriber);
				}
				catch(Exception e)
				{}
			}
		}
	}

}
