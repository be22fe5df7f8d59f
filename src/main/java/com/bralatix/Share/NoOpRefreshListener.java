/*
 * Implements the k listener for a ListView with an empty a callback, so refresh events trigger no
 * work.
 */
package com.bralatix.Share;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.k;
import com.handmark.pulltorefresh.library.q;

final class NoOpRefreshListener implements k<ListView> {
	@Override
	public final void a(q refreshView) {
		// Do nothing
	}
}
