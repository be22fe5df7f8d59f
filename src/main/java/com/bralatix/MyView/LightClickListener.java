package com.bralatix.MyView;

/**
 * Told which light of a BrightLightsView was tapped.
 */
public interface LightClickListener {
    void onLightClick(int column, int row);
}
