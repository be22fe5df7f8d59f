package com.bralatix.util;

/**
 * 车辆运行状态，车辆状态包里的状态码即枚举序号（AppConfig.stateOf）
 */
public enum CarState {
    /**
     * Out-of-range state codes decode as shutdown, so keep this first.
     */
    shutdown, lock, unlock, idle, drive, carry, remoteControl
}
