// Stands in for makeramen's RoundedImageView (served only as an AAR): a plain ImageView.
package com.makeramen.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {
	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
