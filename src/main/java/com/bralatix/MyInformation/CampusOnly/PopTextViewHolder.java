/*
 * Caches the single TextView of a pop_text row, so PopTextAdapter skips findViewById on reused
 * rows.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.widget.TextView;

//弹出文本视图持有者
final class PopTextViewHolder
{
  TextView label;
}
