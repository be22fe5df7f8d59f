/*
 * Keeps one byte per key in private preferences, and each save overwrites that key's last value.
 */
package com.bralatix.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存L6系列最近一次发出的控车设置，61型与其他6系列分开存
 */
public final class SettingStore {

    private static final String PREFS = "series_setting";

    public static void saveSeries61(Context context, byte value) {
        save(context, "series61", value);
    }

    public static void saveSeries6(Context context, byte value) {
        save(context, "series6", value);
    }

    private static void save(Context context, String key, byte value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        // The byte is widened with its sign, so 0xF0 is stored as -16, and commit writes before
        // returning.
        editor.putInt(key, value);
        editor.commit();
    }
}
