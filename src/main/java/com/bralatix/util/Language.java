package com.bralatix.util;

/**
 * The five language settings, stored by AppPreferences as the index 0..4: FIRST follows the
 * system, then simplified Chinese, traditional Chinese, English and Korean.
 */
public final class Language
{
	public static final int FIRST = 0;
	public static final int SECOND = 1;
	public static final int THIRD = 2;
	public static final int FOURTH = 3;
	public static final int FIFTH = 4;
}
