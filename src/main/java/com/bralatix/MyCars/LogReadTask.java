/*
 * Calls the activity's readLogType with the given logType on the thread that runs this task.
 */
package com.bralatix.MyCars;

/** 在后台线程读取车辆日志，从第logType个开始 */
final class LogReadTask implements Runnable
{
	private CheckV3Activity activity;
	private int logType;

	LogReadTask(CheckV3Activity activity, int logType)
	{
		this.activity = activity;
		this.logType = logType;
	}

	@Override public final void run()
	{
		activity.readLogType(logType);
	}
}
