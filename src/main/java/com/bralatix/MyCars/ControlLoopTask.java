/*
 * Body of the control thread started by SteeringWheelView.surfaceChanged. Every 200 ms while the
 * view's running flag is set, it calls updateMotors, but only when controlEnabled is true.
 */
package com.bralatix.MyCars;

final class ControlLoopTask implements Runnable {
    private SteeringWheelView view;

    ControlLoopTask(SteeringWheelView view) {
        super();
        this.view = view;
    }

    @Override
    public final void run() { 
        while (this.view.running) {
            if (this.view.controlEnabled) {
                this.view.updateMotors();
            }
            try {
                // Sleep failures are ignored; the loop ends only when running turns false.
                Thread.sleep(200);
            } catch (Exception e) {
            }
        }
    }
    
}
