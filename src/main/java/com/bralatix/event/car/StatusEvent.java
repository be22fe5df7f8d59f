/*
 * Carries a car key and six threshold values, copied in argument order into an array of six.
 */
package com.bralatix.event.car;

/**
 * 车辆电量阈值读取完成事件：车辆标识和读到的六个阈值
 */
public final class StatusEvent {

    private String carKey;
    private int[] thresholds;

    public StatusEvent(String carKey, int threshold1, int threshold2, int threshold3, int threshold4,
            int threshold5, int threshold6) {
        this.carKey = carKey;
        // Index 0 holds threshold1 and index 5 holds threshold6.
        this.thresholds = new int[] { threshold1, threshold2, threshold3, threshold4, threshold5, threshold6 };
    }
}
