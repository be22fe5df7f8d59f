/*
 * Runnable that, each time it runs, calls V5TurnZeroCaliActivity.queryTurnZero on the held
 * activity.
 */
package com.bralatix.MyCars;

/**
 * 转向零点标定异步线程的任务runnable
 *
 */
final class V5ZeroCaliUpdater implements Runnable{
	private  V5TurnZeroCaliActivity activity;

	V5ZeroCaliUpdater(V5TurnZeroCaliActivity activity){
		this.activity = activity;
		
	}
	@Override
	public final void run() {
		V5TurnZeroCaliActivity.queryTurnZero(activity);
		
	}

}
