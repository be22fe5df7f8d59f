/*
 * Riding modes: byte 1 of a status word is the ordinal, so order matters.
 */
package com.bralatix.util;

/**
 * 车辆骑行模式，车辆状态包里的模式码即枚举序号（AppConfig.modeOf）
 */
public enum CarMode {
    rookie, smoothly, general, bldc, foc
}
