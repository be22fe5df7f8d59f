/*
 * Drives the main screen: it lays out four expanding rings, a pulsing center circle, a connect
 * text, a settings button and eight generated icon-and-label buttons, and turns Bluetooth events
 * into numbered messages on handler. BleManager callbacks and picker selections never touch views
 * directly; they post message 1 (device found), 2 (device selected), 3 (services updated) or 4
 * (disconnected), with the device as payload where there is one. onCreateView must run before any
 * click or callback, since it creates handler, the picker, centerAnimator and the button array
 * that the other methods use. onDestroyView undoes the listener registration and drops queued
 * messages.
 */
package com.bralatix.activity.SCVActivity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.MyCars.MyCarControlActivity;
import com.bralatix.bluetooth.BleListener;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.ui.dialog.DevicePickerDialog;
import com.bralatix.util.AppConfig;
import com.oguzdev.circularfloatingactionmenu.library.a_2;
import com.rocomo.R;

public final class SCVMainFragment extends Fragment implements View.OnClickListener, BleListener {

	TextView nameTextView;
	private View blankView;
	TextView connectTextView;
	/**
	 * The four ring views and ringAnimations share index positions, and ringIndex names the slot
	 * being animated.
	 */
	View[] ringViews = new View[4];
	private ImageButton settingButton;
	private View outerCircleView;
	private View innerCircleView;
	AnimationSet[] ringAnimations = new AnimationSet[4];
	int ringIndex = 0;
	/**
	 * Set true when Bluetooth is off or unsupported at creation, and set false once a tap on the
	 * connect text starts scanning.
	 */
	Boolean connecting = false;
	a_2 circularMenu;
	AnimatorSet centerAnimator;
	DevicePickerDialog bluetoothScanner;
	BleManager bluetoothService;
	/**
	 * Created in onCreateView; every BLE callback and DeviceConnectListener posts through it, and
	 * onDestroyView clears its queue.
	 */
	DeviceMessageHandler handler;
	private LinearLayout[] functionButtons;
	/**
	 * Made visible by handler message 5 and redrawn by message 6. No code here assigns it or
	 * sends those messages.
	 */
	static View progressView;

	/**
	 * Takes the BleManager singleton at construction, so bluetoothService is usable before any
	 * view exists.
	 */
	public SCVMainFragment() {
		bluetoothService = BleManager.getInstance();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the layout's root parameters are not resolved against
		// container and the returned view is not attached here.
		View rootView = inflater.inflate(R.layout.fragment_main_scv, null);
		nameTextView = (TextView) rootView.findViewById(R.id.textview_scv_name);

		settingButton = (ImageButton) rootView
				.findViewById(R.id.settingImageButton);

		ringViews[0] = rootView.findViewById(R.id.ringView1);
		ringViews[1] = rootView.findViewById(R.id.ringView2);
		ringViews[2] = rootView.findViewById(R.id.ringView3);
		ringViews[3] = rootView.findViewById(R.id.ringView4);
		outerCircleView = rootView.findViewById(R.id.outerCircleView);
		innerCircleView = rootView.findViewById(R.id.innerCircleView);

		connectTextView = (TextView) rootView.findViewById(R.id.connectTextView);
		connectTextView.setOnClickListener(this);
		
		bluetoothScanner = new DevicePickerDialog(getActivity());
		// Picker selections reach handler as message 2 through DeviceConnectListener.
		bluetoothScanner.setSelectListener(new DeviceConnectListener(this));


		// Must exist before bluetoothService.setListener(this) below, because the BLE callbacks
		// post to handler.
		handler = new DeviceMessageHandler(this);
		
		settingButton.setOnClickListener(this);
		
		blankView = rootView.findViewById(R.id.blankView);
		// Setting a listener with an empty onClick makes blankView clickable, so taps on it are
		// consumed instead of reaching the views beneath.
		blankView.setOnClickListener(new BlankClickListener());


		// No Bluetooth: hide the connect text. Bluetooth off: ask to enable it (request code 1)
		// and leave the connect text tappable, its tap scans. Bluetooth on: register and scan at
		// once.
		if (AppConfig.bluetoothSupported) {
			bluetoothService.setListener(this);
			if (!BleManager.getBluetoothAdapter().isEnabled()) {
				Intent enableBtIntent = new Intent(
						BluetoothAdapter.ACTION_REQUEST_ENABLE);
				startActivityForResult(enableBtIntent, 1);
				connectTextView.setText(R.string.mycar_main_connect);
				connectTextView.setClickable(true);
				connecting = true;
			} else {
				bluetoothService.setScanning(true);
			}

		} else {
			connecting = true;
			connectTextView.setVisibility(View.GONE);
			Toast.makeText(getActivity(), R.string.bluetooth_no_support,
					Toast.LENGTH_SHORT).show();
		}
		// Runs in every Bluetooth branch, so the rings and center pulse animate even without
		// Bluetooth support.
		startRingAnimation();

		// Eight slots; showFunctionButtons and hideFunctionButtons loop over this length, so any
		// added button joins them.
		functionButtons = new LinearLayout[8];
		functionButtons[0] = createFunctionButton(rootView,
				R.drawable.button_scv_dance, R.string.scv_function_dance);
		functionButtons[1] = createFunctionButton(rootView,
				R.drawable.button_scv_show, R.string.scv_function_show);
		functionButtons[2] = createFunctionButton(rootView,
				R.drawable.button_scv_control, R.string.scv_function_control);
		functionButtons[3] = createFunctionButton(rootView,
				R.drawable.button_scv_teach, R.string.scv_function_teach);
		functionButtons[4] = createFunctionButton(rootView,
				R.drawable.button_scv_stories, R.string.scv_function_storise);

		functionButtons[5] = createFunctionButton(rootView,R.drawable.button_scv_control_action_record,
				R.string.mycar_function_action);
		functionButtons[6] = createFunctionButton(rootView,R.drawable.button_scv_control_remote_control,
				R.string.mycar_function_control);
		functionButtons[7] = createFunctionButton(rootView,R.drawable.button_scv_control_paint,
				R.string.mycar_function_painting);
				
		functionButtons[0].setOnClickListener(this);
		functionButtons[1].setOnClickListener(this);
		functionButtons[2].setOnClickListener(this);
		functionButtons[3].setOnClickListener(this);
		functionButtons[4].setOnClickListener(this);
		functionButtons[5].setOnClickListener(this);
		functionButtons[5].setOnClickListener(this);
		functionButtons[6].setOnClickListener(this);
		functionButtons[7].setOnClickListener(this);
		
		// The cast needs the inflater's context to be an Activity, else it throws
		// ClassCastException. Only buttons 0 to 4 and innerCircleView are passed into this chain;
		// buttons 5 to 7 are created and given listeners only.
		circularMenu = new com.oguzdev.circularfloatingactionmenu.library.c(
				(Activity) rootView.getContext())
				.a()
				.b()
				.a(AppConfig.dp(130))
				.a(functionButtons[0])
				.a(functionButtons[1])
				.a(functionButtons[2])
				.a(functionButtons[3])
				.a(functionButtons[4])
				.b(innerCircleView).c();
		innerCircleView.setClickable(false);
		new UnusedPlaceholder();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// onCreateView registers again when the view is recreated.
		if (AppConfig.bluetoothSupported) {
			bluetoothService.setListener(null);
		}
		// A null token removes every pending message and callback, so nothing queued reaches views
		// after they are destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroyView();
	}

	// Reports why the connection could not be used and releases the link.
	void checkServiceState() {
		// The checks run in this order and the first failing one picks the toast; when all three
		// pass, nothing is released or shown.
		if (!bluetoothService.isDiscoverySucceeded()) {
			bluetoothService.disconnect();
			bluetoothService.close();
			Toast.makeText(getActivity(), R.string.bluetooth_receive_service_fail,
					Toast.LENGTH_LONG).show();
		} else if (!bluetoothService.isServiceAvailable()) {
			bluetoothService.disconnect();
			bluetoothService.close();
			Toast.makeText(getActivity(), R.string.bluetooth_receive_service_error,
					Toast.LENGTH_LONG).show();
		} else if (!bluetoothService.isConnected()) {
			bluetoothService.disconnect();
			bluetoothService.close();
			Toast.makeText(getActivity(), R.string.bluetooth_connect_fail,
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Redraws progressView, if there is one.
	 */
	static void updateProgressView() {
		if (progressView != null) {
			progressView.invalidate();
		}
	}

	/**
	 * Brings the ring cycle back to the first ring, so AnimationEndListener can index the arrays.
	 */
	void resetRings() {
		ringIndex = 0;
	}

	/**
	 * Dispatches by view identity; button 2 and the setting button open their screens only while
	 * bluetoothService reports a connection, and otherwise show a toast.
	 */
	@Override
	public void onClick(View v) {
		if (v == functionButtons[2]) {
			if (bluetoothService.isConnected()) {
				Intent intent = new Intent(getActivity(),
						MyCarControlActivity.class);
				startActivity(intent);
			} else {
				Toast.makeText(getActivity(), R.string.bluetooth_no_connect,
						Toast.LENGTH_LONG).show();
			}
		} else if(v == functionButtons[5]){
			
		}else if(v == functionButtons[7]){
			
		}else if (v == connectTextView) {
			// With the adapter on, a tap disconnects a live link, or else starts a scan, makes the
			// text unclickable and replays the center pulse. centerAnimator is set here because
			// startRingAnimation ran in onCreateView.
			if(BleManager.getBluetoothAdapter().isEnabled()){
				if(bluetoothService.isConnected()){
					
					bluetoothService.disconnect();
					
				}else{
					connectTextView.setText(R.string.mycar_search);
					connectTextView.setClickable(false);
					bluetoothService.setScanning(true);
					connecting = false;
					centerAnimator.start();
				}
			}else{
		    	Toast.makeText(getActivity(),
						R.string.bluetooth_no_open,
						Toast.LENGTH_SHORT).show();
		    }
		} else if(v == settingButton){
			if(bluetoothService.isConnected()){
				
				Intent intent = new Intent(getActivity(),SCVSettingActivity.class);
				startActivity(intent);
			}else{
		    	Toast.makeText(getActivity(),
						R.string.bluetooth_no_connect,
						Toast.LENGTH_LONG).show();
		    }
		}
	}

	/**
	 * These callbacks only post messages; the handler decides what the views show.
	 */
	@Override
	public void onDeviceFound(BluetoothDevice device) {
		Message msg = handler.obtainMessage(1, device);
		handler.sendMessage(msg);
	}

	@Override
	public void onServicesUpdated() {
		handler.sendEmptyMessage(3);
	}

	@Override
	public void onDisconnected() {
		handler.sendEmptyMessage(4);
	}

	/**
	 * Builds a vertical, centered LinearLayout of 50 by 70 in AppConfig.dp units: a 50 by 50 icon
	 * on top, then a white centered label in the remaining 20 of the height. It calls
	 * getResources, so the fragment must be attached, as it is during onCreateView.
	 */
	private LinearLayout createFunctionButton(View parentView, int iconId,
			int textId) {

		LinearLayout linearLayout = new LinearLayout(parentView.getContext());
		linearLayout.setLayoutParams(new FrameLayout.LayoutParams(AppConfig
				.dp(50), AppConfig.dp(70)));
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setGravity(Gravity.CENTER);

		ImageView iconImageView = new ImageView(parentView.getContext());
		iconImageView.setImageDrawable(getResources().getDrawable(iconId));
		iconImageView.setLayoutParams(new FrameLayout.LayoutParams(AppConfig
				.dp(50), AppConfig.dp(50)));
		linearLayout.addView(iconImageView);

		TextView textView = new TextView(getActivity());
		textView.setText(getResources().getText(textId));
		textView.setTextColor(getResources().getColor(R.color.white));
		textView.setGravity(Gravity.CENTER);
		linearLayout.addView(textView);

		return linearLayout;

	}

	/**
	 * Shows all eight buttons; onCreateView must have filled functionButtons first.
	 */
	public void showFunctionButtons() {

		for (int i = 0; i < functionButtons.length; i++) {

			functionButtons[i].setVisibility(View.VISIBLE);

		}
	}

	/**
	 * GONE removes the buttons from layout as well as from sight, for all eight.
	 */
	public void hideFunctionButtons() {

		for (int i = 0; i < functionButtons.length; i++) {

			functionButtons[i].setVisibility(View.GONE);

		}
	}

	/**
	 * Builds the ring and center animations, attaches AnimationEndListener to centerAnimator, then
	 * starts the center pulse and only the ring at ringIndex.
	 */
	private void startRingAnimation() {


		for (int i = 0; i < ringViews.length; i++) {
			// Each ring grows from 1x to 4x around its own center while fading from opaque to
			// transparent over 6000 ms. The true argument makes both children share the set's
			// interpolator, and setFillAfter keeps the ring at 4x and invisible once done.
			ringAnimations[i] = new AnimationSet(true);
			ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 4.0f, 1.0f,
					4.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
			scaleAnimation.setDuration(6000);
			AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
			alphaAnimation.setDuration(6000);
			ringAnimations[i].addAnimation(scaleAnimation);
			ringAnimations[i].addAnimation(alphaAnimation);
			ringAnimations[i].setFillAfter(true);
		}

		// The outer circle shrinks to 0.625 of its size and grows back: zoomIn1 starts after
		// zoomOut2 ends, and the X and Y animators of each step run together.
		ObjectAnimator zoomOut1 = ObjectAnimator.ofFloat(outerCircleView,
				"scaleX", 1f, 0.625f);
		ObjectAnimator zoomOut2 = ObjectAnimator.ofFloat(outerCircleView,
				"scaleY", 1f, 0.625f);
		ObjectAnimator zoomIn1 = ObjectAnimator.ofFloat(outerCircleView,
				"scaleX", 0.625f, 1f);
		ObjectAnimator zoomIn2 = ObjectAnimator.ofFloat(outerCircleView,
				"scaleY", 0.625f, 1f);
		centerAnimator = new AnimatorSet();
		centerAnimator.play(zoomOut1).with(zoomOut2);
		centerAnimator.play(zoomIn1).after(zoomOut2);
		centerAnimator.play(zoomIn1).with(zoomIn2);
		// On an AnimatorSet this sets each child to 600 ms, so one shrink-and-grow pulse lasts
		// 1200 ms.
		centerAnimator.setDuration(600);
		centerAnimator.setInterpolator(new AccelerateInterpolator());
		centerAnimator.addListener(new AnimationEndListener(this));
		centerAnimator.start();

		ringViews[ringIndex].setVisibility(View.VISIBLE);
		ringViews[ringIndex].startAnimation(ringAnimations[ringIndex]);

	}

}
