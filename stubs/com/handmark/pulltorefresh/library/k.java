// Stand-in for Android-PullToRefresh's OnRefreshListener (Maven Central serves the library only as an apklib): called when either end is pulled.
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface k<V extends View> {
	/** onRefresh */
	void a(q refreshView);
}
