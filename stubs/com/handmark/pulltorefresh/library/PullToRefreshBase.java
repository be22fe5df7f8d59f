// Stand-in for Android-PullToRefresh's PullToRefreshBase (Maven Central serves the library only as an apklib): its Mode under
// the readable name, which q.setMode takes (q is the base view itself under its obfuscated name).
package com.handmark.pulltorefresh.library;

public final class PullToRefreshBase {
	public enum Mode {
		PULL_FROM_START,
		PULL_FROM_END,
		BOTH
	}

	private PullToRefreshBase() {
	}
}
