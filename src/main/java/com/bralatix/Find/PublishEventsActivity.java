/*
 * Collects an event's fields, picks its start and end times in a popup and posts everything to
 * PUBLISH_TASK with the current coordinates. One text watcher on all five fields feeds
 * PublishEventsHandler. The popup's confirm button sends that handler a message whose what is 100
 * or 200, with the formatted time under the key time. LocationHelper starts in onCreate with
 * PublishLocationCallback, and its client is stopped in onDestroy. The server reply goes to
 * PublishResponseListener or PublishErrorListener.
 */
package com.bralatix.Find;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.android.volley.Response;
import com.bralatix.javaBean.ResponseBean;
import com.bralatix.javaBean.Task.TaskPublishRequest;
import com.bralatix.location.LocationHelper;
import com.bralatix.network.GsonRequest;
import com.bralatix.network.RequestManager;
import com.bralatix.util.ApiUrls;
import com.rocomo.R;

import java.util.Locale;

/**
 * Publishes an event: title, content, place, start and end time. Publish is enabled once all five
 * are filled; the times are picked in a popup.
 */
public class PublishEventsActivity extends Activity implements View.OnClickListener {
	View loadingLayout;
	TextView startTimeText;
	TextView endTimeText;
	EditText titleEditText;
	EditText contentEditText;
	EditText locationEditText;
	TextView publishButton;
	private View backButton;
	/**
	 * Built together with the activity object, before onCreate, so the watcher and the messages
	 * created there can use it.
	 */
	private PublishEventsHandler handler = new PublishEventsHandler(this);
	PopupWindow timePopup;
	/** 100 while the start time is picked, 200 for the end time. */
	private int pickingWhat;
	LocationHelper locationHelper;
	/**
	 * Boxed and null until assigned; whatever they hold when publish is tapped goes into the
	 * request as is.
	 */
	Double latitude;
	Double longitude;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_publish_events_activity);
		loadingLayout = findViewById(R.id.progressLayout);
		// A click listener makes the overlay clickable, so taps on it stop there instead of
		// reaching the form below.
		loadingLayout.setOnClickListener(new EmptyClickListener());
		startTimeText = (TextView) findViewById(R.id.startTimeTextView);
		endTimeText = (TextView) findViewById(R.id.endTimeTextView);
		titleEditText = (EditText) findViewById(R.id.titleEditText);
		contentEditText = (EditText) findViewById(R.id.contentEditText);
		locationEditText = (EditText) findViewById(R.id.locationEditText);
		publishButton = (TextView) findViewById(R.id.publishButton);
		backButton = findViewById(R.id.backImageButton);
		backButton.setOnClickListener(this);
		startTimeText.setOnClickListener(this);
		endTimeText.setOnClickListener(this);
		// One shared watcher means an edit to any of the five fields reaches the handler.
		PublishTextWatcher watcher = new PublishTextWatcher(handler);
		titleEditText.addTextChangedListener(watcher);
		contentEditText.addTextChangedListener(watcher);
		locationEditText.addTextChangedListener(watcher);
		startTimeText.addTextChangedListener(watcher);
		endTimeText.addTextChangedListener(watcher);
		// Message 1 is sent once at start, before any field has changed.
		handler.sendEmptyMessage(1);
		locationHelper = new LocationHelper(this);
		locationHelper.setCallback(new PublishLocationCallback(this));
		locationHelper.requestLocation();
	}

	@Override
	protected void onDestroy() {
		locationHelper.locationClient.stop();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == startTimeText) {
			// Start and end use different dismiss listener classes, and the what value records
			// which time the confirm button will fill.
			showTimePopup(100, new PublishEventsDismissListener(this));
		} else if (v == endTimeText) {
			showTimePopup(200, new PublishEventsPopupDismissListener(this));
		} else if (v.getId() == R.id.timeConfirmButton) {
			View content = timePopup.getContentView();
			DatePicker date = (DatePicker) content.findViewById(R.id.datePicker);
			TimePicker time = (TimePicker) content.findViewById(R.id.timePicker);
			Message msg = handler.obtainMessage(pickingWhat);
			Bundle data = new Bundle();
			// DatePicker months start at 0, hence the +1; with Locale.US and zero padding, month
			// index 2, hour 9 and minute 5 come out as -03- and 09:05.
			data.putString("time", String.format(Locale.US, "%04d-%02d-%02d %02d:%02d", date.getYear(),
					date.getMonth() + 1, date.getDayOfMonth(), time.getCurrentHour(), time.getCurrentMinute()));
			msg.setData(data);
			msg.sendToTarget();
			// The popup is dismissed only after the message is sent, which also runs its dismiss
			// listener.
			timePopup.dismiss();
		} else if (v == publishButton) {
			loadingLayout.setVisibility(View.VISIBLE);
			TaskPublishRequest request = new TaskPublishRequest();
			// Field texts are sent as typed, without trimming.
			request.setTaskName(titleEditText.getText().toString());
			request.setContent(contentEditText.getText().toString());
			request.setAddress(locationEditText.getText().toString());
			request.setStartTime(startTimeText.getText().toString());
			request.setEndTime(endTimeText.getText().toString());
			request.setLatitude(latitude);
			request.setLongitude(longitude);
			RequestManager.getInstance().add(new GsonRequest<ResponseBean>(this, ApiUrls.PUBLISH_TASK, request,
					ResponseBean.class, new PublishResponseListener(this), new PublishErrorListener(this)));
		}
	}

	/**
	 * Inflates a fresh popup on every call, so no earlier picker values are kept, and routes its
	 * confirm button back to onClick.
	 */
	private void showTimePopup(int what, PopupWindow.OnDismissListener dismissListener) {
		pickingWhat = what;
		View content = getLayoutInflater().inflate(R.layout.find_publish_time_popup, null);
		content.findViewById(R.id.timeConfirmButton).setOnClickListener(this);
		// Full width, wrapped height, and focusable, so the popup takes input while it is open.
		timePopup = new PopupWindow(content, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		timePopup.setOnDismissListener(dismissListener);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// The activity window is dimmed to half alpha while the popup shows.
		params.alpha = 0.5f;
		getWindow().setAttributes(params);
		// startTimeText only supplies the window; Gravity.BOTTOM with zero offsets places the
		// popup at the bottom for both the start time and the end time.
		timePopup.showAtLocation(startTimeText, Gravity.BOTTOM, 0, 0);
	}
}
