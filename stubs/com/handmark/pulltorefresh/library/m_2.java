// Stand-in for Android-PullToRefresh's OnRefreshListener2 (Maven Central serves the library only as an apklib): one call for each end.
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface m_2<V extends View> {
	/** onPullDownToRefresh */
	void a();

	/** onPullUpToRefresh */
	void b();
}
