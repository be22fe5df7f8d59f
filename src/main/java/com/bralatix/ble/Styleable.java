package com.bralatix.ble;

import com.rocomo.R;

/**
 * The attribute sets of the light views (res/values/attrs.xml).
 */
public final class Styleable {
    public static final int[] BrightLightsView = R.styleable.BrightLightsView;
    public static final int[] BrightLightsPreView = R.styleable.BrightLightsPreView;
    public static final int[] roundProgressBar = R.styleable.roundProgressBar;
}
