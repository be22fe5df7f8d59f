package com.bralatix.util;

/**
 * The balance car's riding modes; the set-mode command sends 6, 7 and 15 for them
 * (AppConfig.parseRidingMode reads them back).
 */
public enum RidingMode {
    rookie, general, balance
}
