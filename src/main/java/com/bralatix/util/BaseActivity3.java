package com.bralatix.util;

import android.support.v4.app.FragmentActivity;

/**
 * The base of the screens that hold fragments.
 */
public class BaseActivity3 extends FragmentActivity
{
}
