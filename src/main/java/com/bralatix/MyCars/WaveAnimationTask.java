package com.bralatix.MyCars;

/**
 * Background runnable that animates the wave effect on the battery gauge.
 * Continuously redraws the battery fill region with a curved surface
 * that undulates based on oscillation parameters.
 */
final class WaveAnimationTask implements Runnable {
    /** Reference to the parent CarConnectionActivity */
    private CarConnectionActivity host;

    /**
     * Constructs the task with a reference to the host Activity.
     *
     * @param host the CarConnectionActivity that owns this task
     */
    WaveAnimationTask(CarConnectionActivity host) {
        this.host = host;
    }

    /**
     * Main animation loop that continuously redraws the battery fill
     * with a wave effect. Adjusts the wave amplitude over time using
     * the oscillation parameter to create a pulsing surface.
     */
    @Override
    public void run() {
        int oscillation = 1;
        int direction = 0;
        // Redraws every 300 ms until host.active is false.
        while (host.active) {
            // direction sweeps 0 to 30 and back, so waveHeight runs from batteryFillOffset down to
            // -batteryFillOffset. For example, an offset of 15 gives 15 at direction 0, 0 at 15
            // and -15 at 30.
            float waveHeight = host.batteryFillOffset - direction * host.batteryFillOffset / 15.0F;
            if (oscillation == 1) {
                direction += 1;
            } else {
                direction -= 1;
            }
            // Overshoot is folded back: 31 becomes 29 and -1 becomes 1, which keeps direction
            // within 0 to 30.
            if (direction > 30) {
                direction = 29;
                oscillation = 0;
            } else if (direction < 0) {
                direction = 1;
                oscillation = 1;
            }

            // batteryFillHeight is a y coordinate measured from the top. 0 fills the whole gauge,
            // and batteryHeight draws only the bottom edge.
            if (host.batteryFillHeight == 0) {
                host.fillPath.reset();
                host.fillPath.moveTo(0, host.batteryHeight);
                host.fillPath.lineTo(0, 0);
                host.fillPath.lineTo(host.batteryWidth, 0);
                host.fillPath.lineTo(host.batteryWidth, host.batteryHeight);
                host.fillPath.lineTo(0, host.batteryHeight);
                host.batteryView.setPaintAndPath(host.fillPaint, host.fillPath);
            } else if (host.batteryFillHeight == host.batteryHeight) {
                host.fillPath.reset();
                host.fillPath.moveTo(0, host.batteryHeight);
                host.fillPath.lineTo(host.batteryWidth, host.batteryHeight);
                host.batteryView.setPaintAndPath(host.fillPaint, host.fillPath);
            } else {
                host.fillPath.reset();
                host.fillPath.moveTo(0, host.batteryHeight);
                host.fillPath.lineTo(0, host.batteryFillHeight);
                // Two quadratic halves bend opposite ways, with control points at a quarter and
                // three quarters of the width. This gives one crest and one trough across the
                // gauge.
                host.fillPath.quadTo(host.batteryWidth / 4, host.batteryFillHeight + waveHeight, host.batteryWidth / 2, host.batteryFillHeight);
                host.fillPath.quadTo(host.batteryWidth * 3 / 4, host.batteryFillHeight - waveHeight, host.batteryWidth, host.batteryFillHeight);
                host.fillPath.lineTo(host.batteryWidth, host.batteryHeight);
                host.fillPath.lineTo(0, host.batteryHeight);
                host.batteryView.setPaintAndPath(host.fillPaint, host.fillPath);
            }

            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
