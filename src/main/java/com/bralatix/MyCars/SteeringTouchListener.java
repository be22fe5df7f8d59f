/*
 * Touch control for SteeringWheelView, installed by its pause method. A press or drag moves the
 * wheel point to the finger, clamped to the circle, and enables the control loop. Lifting or
 * cancelling the touch recentres the point, sends a zero drive command and disables control.
 */
package com.bralatix.MyCars;

import android.view.MotionEvent;
import android.view.View;

final class SteeringTouchListener implements View.OnTouchListener {
    private SteeringWheelView view;

    SteeringTouchListener(SteeringWheelView view) {
        super();
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN
                || event.getAction() == MotionEvent.ACTION_MOVE) {
            this.view.controlEnabled = true;
            // 计算手指位置与圆心距离
            double v1 = Math.pow(this.view.centerX - (int) event.getX(), 2);
            double v2 = Math.pow(this.view.centerY - (int) event.getY(), 2);
            // A finger at or beyond the radius is projected onto the rim along the same angle. For
            // example, with centre (360,400), radius 150 and a touch at (660,400), the angle is 0
            // and the point becomes (510,400).
            if (Math.sqrt(v1 + v2) >= this.view.radius) {
                // 使像素始终在圆内（使用离心率为半径）
                double angle = SteeringWheelView.angleBetween(
                        this.view.centerX, this.view.centerY, event.getX(),
                        event.getY());
                this.view.setPolarPosition(this.view.centerX,
                        this.view.centerY, this.view.radius, angle);
            } else {
                // 设置当前触点
                this.view.posX = (int) event.getX();
                this.view.posY = (int) event.getY();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // 松开或手势被取消时回到原位并停止
            this.view.posX = this.view.restX;
            this.view.posY = this.view.restY;
            this.view.controller.sendDriveCommand(0, (short) 0);
            this.view.controlEnabled = false;
        }
        // Returning true consumes every event, so the view keeps receiving the move and up events
        // of the gesture.
        return true;
    }
}
