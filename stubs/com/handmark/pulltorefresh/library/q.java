// Stand-in for Android-PullToRefresh's PullToRefreshBase (Maven Central serves the library only as an apklib):
// a LinearLayout around one scrolling view; dragging the view past its start (or, in mode BOTH, its end)
// by more than PULL_DISTANCE dp calls the refresh listener, and p() ends the refresh.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public abstract class q extends LinearLayout {
	private static final int PULL_DISTANCE = 60;

	private j mode = j.PULL_FROM_START;
	private k<?> refreshListener;
	private m_2<?> refreshListener2;
	private boolean refreshing;
	private float downY;

	public q(Context context) {
		super(context);
	}

	public q(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** true when the view shows its first item at the top */
	protected abstract boolean isAtStart();

	/** true when the view shows its last item at the bottom */
	protected abstract boolean isAtEnd();

	/** setMode */
	public final void a(j mode) {
		this.mode = mode;
	}

	/** setMode, with the mode under its readable name */
	public final void setMode(PullToRefreshBase.Mode mode) {
		this.mode = j.valueOf(mode.name());
	}

	/** setOnRefreshListener */
	public final void a(k<?> listener) {
		this.refreshListener = listener;
		this.refreshListener2 = null;
	}

	/** setOnRefreshListener (OnRefreshListener2) */
	public final void a(m_2<?> listener) {
		this.refreshListener2 = listener;
		this.refreshListener = null;
	}

	/** onRefreshComplete */
	public final void p() {
		refreshing = false;
	}

	private void checkPull(float distance) {
		float limit = PULL_DISTANCE * getResources().getDisplayMetrics().density;
		if (refreshing)
			return;
		if (distance > limit && (mode == j.PULL_FROM_START || mode == j.BOTH) && isAtStart()) {
			refreshing = true;
			if (refreshListener2 != null)
				refreshListener2.a();
			else if (refreshListener != null)
				refreshListener.a(this);
		} else if (-distance > limit && (mode == j.BOTH || mode == j.PULL_FROM_END) && isAtEnd()) {
			refreshing = true;
			if (refreshListener2 != null)
				refreshListener2.b();
			else if (refreshListener != null)
				refreshListener.a(this);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
			downY = event.getY();
		else if (event.getActionMasked() == MotionEvent.ACTION_UP)
			checkPull(event.getY() - downY);
		return super.dispatchTouchEvent(event);
	}
}
