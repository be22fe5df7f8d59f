/*
 * Keeps the fence activity's warningType in step with its radio group and refreshes the warning
 * layout on every change.
 */
package com.bralatix.MyCars.Map;

import android.widget.RadioGroup;

final class ElectronicfenceRadioListener implements RadioGroup.OnCheckedChangeListener {
    private ElectronicfenceActivity activity;

    ElectronicfenceRadioListener(ElectronicfenceActivity act) {
        this.activity = act;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // The sound radio maps to 2 and the speed radio to 1; any other checked id leaves
        // warningType as it was, yet the layout is still refreshed.
        if (checkedId == activity.soundRadio.getId())
            activity.warningType = 2;
        else if (checkedId == activity.speedRadio.getId())
            activity.warningType = 1;

        ElectronicfenceActivity.updateWarningLayout(activity);
    }

}
