package com.bralatix.club;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on an application row does nothing; its agree button and swipe decide.
 */
final class ApplyMemberItemClickListener implements AdapterView.OnItemClickListener {
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
