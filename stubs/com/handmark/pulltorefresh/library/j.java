// Stand-in for Android-PullToRefresh's PullToRefreshBase.Mode (Maven Central serves the library only as an apklib): which ends may be pulled.
package com.handmark.pulltorefresh.library;

public enum j {
	PULL_FROM_START,
	BOTH,
	DISABLED,
	PULL_FROM_END
}
