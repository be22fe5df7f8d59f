/*
 * Loads a saved point list into the drawing view and sends each replayed segment through
 * PlayCallback. A null command leaves the view with no points, so play() does nothing.
 */
package com.bralatix.MyCars.Paint;

import android.os.Handler;

/**
 * 已存绘图的回放画板：显示指令里的路线，回放时发给车辆。
 */
final class PaintPlayView extends DrawPathView {
	private PlayCallback callback;

	PaintPlayView(PaintPlayActivity activity, int width, PlayCallback callback, String drawCommand, Handler stopHandler) {
		super(activity, stopHandler);
		this.callback = callback;
		if (drawCommand != null) {
			loadPoints(drawCommand);
		}
	}

	@Override
	void step(int centimeters) {
		callback.sendStep(centimeters);
	}
}
