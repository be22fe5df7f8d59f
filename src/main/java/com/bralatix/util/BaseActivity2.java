package com.bralatix.util;

import android.support.v4.app.FragmentActivity;

/**
 * The base of the app's screens that hold fragments.
 */
public class BaseActivity2 extends FragmentActivity
{
}
