/*
 * Decides what a tap on one feature tile does. For a feature gated by a purchase flag on the
 * adapter, a locked tap calls showBuyDialog with the feature's code and an unlocked tap starts the
 * matching screen from the adapter's activity. Find-car and geofence first turn away car type "0"
 * and then non-owners with a toast, before the flag is checked. Self-check and music choose their
 * screen from the car's series. Code 0 and any code without a case do nothing.
 */
package com.bralatix.MyCars.grid;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.bralatix.MyCars.ActionRecorder.ActionRecorderActivity;
import com.bralatix.MyCars.CarData;
import com.bralatix.MyCars.CheckActivity;
import com.bralatix.MyCars.CheckL6Activity;
import com.bralatix.MyCars.CheckR0Activity;
import com.bralatix.MyCars.CheckV3Activity;
import com.bralatix.MyCars.GoogleMap.FindCarActivityWithGoogle;
import com.bralatix.MyCars.Map.FindCarActivity;
import com.bralatix.MyCars.MusicSetting.MusicAlbumActivity;
import com.bralatix.MyCars.MusicSetting.MusicSettingActivity;
import com.bralatix.MyCars.MyCarControlActivity;
import com.bralatix.MyCars.Paint.PaintActivity;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.Packet;
import com.bralatix.util.AppConfig;
import com.bralatix.util.ChannelType;
import com.rocomo.R;

final class FunctionClickListener implements View.OnClickListener {
    private FunctionAdapter	adapter;
    
    /**
     * The item bound in getView; its code alone selects the action.
     */
    private FunctionItem	item;
    
    FunctionClickListener(FunctionAdapter adapter, FunctionItem item) {
        this.adapter = adapter;
        this.item = item;
    }
    
    @Override
    public final void onClick(View v) {
        switch (item.getCode()) {
            case 1: // 车辆控制
                // When locked, the purchase prompt for this code is shown and the method returns,
                // so no packet is sent and no screen opens.
                if (!adapter.controlFlag) {
                    adapter.showBuyDialog(1);
                    return;
                }
                // A fixed settings packet is sent only when Bluetooth is supported and a device is
                // connected; the control screen opens either way.
                if (AppConfig.bluetoothSupported
                        && BleManager.getInstance().isConnected()) {
                    Packet packet = new Packet();
                    packet.type = 0x8;
                    packet.code = AppConfig.cmdSetting;
                    packet.subtype = 0x5;
                    packet.data[0] = 0x1;
                    packet.data[1] = 0;
                    packet.data[2] = 0;
                    packet.data[3] = 0;
                    packet.data[4] = 0;
                    packet.data[5] = 0;
                    packet.data[6] = 0;
                    packet.data[7] = 0;
                    packet.ack = ChannelType.DEFAULT;
                    BleManager.getInstance().send(packet);
                }
                
                Intent goto_moder_intent = new Intent(adapter.activity, MyCarControlActivity.class);
                adapter.activity.startActivity(goto_moder_intent);
                break;
            case 2: // 我的行程
                // Trip records are gated only by their purchase flag.
                if (!adapter.myRouteFlag) {
                    adapter.showBuyDialog(2);
                    return;
                }
                
                com.handmark.pulltorefresh.library.d.a(adapter.activity, 3);

                break;
            case 3: // 车辆寻车
                // Car type "0" is rejected before ownership or purchase is checked, so such a car
                // never sees the buy dialog for this feature.
                if (adapter.carData.getCarType().equals("0")) {
                    Toast.makeText(adapter.activity, R.string.mycar_function_no_support, Toast.LENGTH_SHORT).show();
                    return;
                }
                
                // Only an owner, marked "1", reaches the purchase check; any other value,
                // including null, gets the not-owner toast.
                if ("1".equals(adapter.carData.getIsCarOwner())) {
                    // 判断是否是车主
                    if (!adapter.findCarFlag) {
                        adapter.showBuyDialog(3);
                        return;
                    }
                    
                    Activity act = adapter.activity;
                    CarData carData = adapter.carData;
                    // AppConfig.useBaiduMap picks the map screen, and both screens receive the
                    // CarData under AppConfig.CAR_EXTRA.
                    if (AppConfig.useBaiduMap) {
                        Intent intent = new Intent(act, FindCarActivity.class);
                        intent.putExtra(AppConfig.CAR_EXTRA, carData);
                        act.startActivity(intent);
                    } else {
                        // On the Google path, Play services must report SUCCESS. Otherwise a toast
                        // is shown and, for a status the user can recover from, the services error
                        // dialog opens with request code 1.
                        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(act.getApplicationContext()) == ConnectionResult.SUCCESS) {
                            Intent intent = new Intent(act, FindCarActivityWithGoogle.class);
                            intent.putExtra(AppConfig.CAR_EXTRA, carData);
                            act.startActivity(intent);
                        } else {
                            int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(act.getApplicationContext());
                            Toast.makeText(act, act.getString(R.string.src_googleservicesunavailable), 3000).show();
                            if (GooglePlayServicesUtil.isUserRecoverableError(status)) {
                                Dialog d = GooglePlayServicesUtil.getErrorDialog(status, act, 1);
                                if (d != null) {
                                    d.show();
                                }
                            }
                        }
                    }
                    
                } else {
                    Toast.makeText(adapter.activity, R.string.mycar_function_no_carOwner, Toast.LENGTH_SHORT).show();
                }
                
                break;
            case 4: // 电子围栏
            
                // Same gate order as find-car: unsupported car type first, then ownership, then
                // purchase.
                if (adapter.carData.getCarType().equals("0")) {
                    Toast.makeText(adapter.activity, adapter.activity.getString(R.string.mycar_function_no_support), Toast.LENGTH_SHORT).show();
                    return;
                }
                
                if ("1".equals(adapter.carData.getIsCarOwner())) {
                    // 判断是否是车主
                    if (!adapter.electronicFenceFlag) {
                        adapter.showBuyDialog(4);
                        return;
                    }
                    
                    com.handmark.pulltorefresh.library.d.a(adapter.activity, 2);
                } else {
                    Toast.makeText(adapter.activity, R.string.mycar_function_no_carOwner, Toast.LENGTH_SHORT).show();
                }
                
                break;
            case 5: // 动作录制
            
                // Action recorder and paint check only their purchase flag, not car type or
                // ownership.
                if (!adapter.actionRecorderFlag) {
                    adapter.showBuyDialog(5);
                    return;
                }
                
                Intent intent = new Intent(adapter.activity, ActionRecorderActivity.class);
                adapter.activity.startActivity(intent);
                
                break;
            case 6: // 车辆涂装
                if (!adapter.paintFlag) {
                    adapter.showBuyDialog(6);
                    return;
                }
                
                Intent paintIntent = new Intent(adapter.activity, PaintActivity.class);
                adapter.activity.startActivity(paintIntent);
                
                break;
            case 7: // 车辆自检
                    // Self-check has no purchase gate. The screen is chosen by the series of
                    // carData's car type rather than the adapter's modelCode, and a type that
                    // matches none of these series opens nothing.
                    if(AppConfig.isSeries(adapter.carData.getCarType(), "0") || AppConfig.isSeries(adapter.carData.getCarType(), "2")){
                    	Intent intent_check = new Intent(adapter.activity, CheckActivity.class);
                        adapter.activity.startActivity(intent_check);
                    }
                    else if(AppConfig.isSeries(adapter.carData.getCarType(), "1") || AppConfig.isSeries(adapter.carData.getCarType(), "5")){
                    	Intent intent_check = new Intent(adapter.activity, CheckV3Activity.class);
                        adapter.activity.startActivity(intent_check);
                    }else if(AppConfig.isSeries(adapter.carData.getCarType(), "6")){
                    	Intent intent_check = new Intent(adapter.activity, CheckL6Activity.class);
                        adapter.activity.startActivity(intent_check);
                    	
                    }else if(AppConfig.isSeries(adapter.carData.getCarType(), "3")){
                    	Intent intent_check = new Intent(adapter.activity, CheckR0Activity.class);
                        adapter.activity.startActivity(intent_check);
                    }
                break;
            case 8:// 音乐customization
            	
            	// Both branches check the same flag and differ only in the screen: the album
            	// screen for series "1" or "5", and the settings screen for every other type.
            	if(AppConfig.isSeries(adapter.carData.getCarType(), "1") || AppConfig.isSeries(adapter.carData.getCarType(), "5")){
            		if (!adapter.musicCustomizationFlag) {
                        adapter.showBuyDialog(8);
                        return;
                    }
                    Intent in0 = new Intent(adapter.activity, MusicAlbumActivity.class);
                    adapter.activity.startActivity(in0);
            	}else{
            		if (!adapter.musicCustomizationFlag) {
                        adapter.showBuyDialog(8);
                        return;
                    }
                    Intent in = new Intent(adapter.activity, MusicSettingActivity.class);
                    adapter.activity.startActivity(in);
            	}
                break;
        }
    }
    
}
