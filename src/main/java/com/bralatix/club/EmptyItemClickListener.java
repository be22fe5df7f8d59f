/*
 * An item click listener that ignores every click, since its body is empty.
 */
package com.bralatix.club;

import android.view.View;
import android.widget.AdapterView;

final class EmptyItemClickListener implements AdapterView.OnItemClickListener {
	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
	}
}
