/*
 * All three constructors run init. It adds the avatar, which fills the whole view, and then a
 * square badge pinned to the bottom-right corner; because the badge is added second, it draws over
 * the avatar.
 */
package com.bralatix.MyView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.d;

/**
 * A user's head: the avatar (headImage) with the user-type badge at its lower right corner.
 */
public class UserHeadRelativelayout extends RelativeLayout {
    /**
     * Public so callers can load the avatar into it directly; the image is centre-cropped to the
     * view's bounds.
     */
    public ImageView headImage;
    private ImageView userTypeImage;

    public UserHeadRelativelayout(Context context) {
        super(context);
        init(context);
    }

    public UserHeadRelativelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UserHeadRelativelayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        headImage = new ImageView(context);
        headImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(headImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        userTypeImage = new ImageView(context);
        // The same d.b result sets both width and height, which keeps the badge square.
        int badge = d.b(context, 14);
        LayoutParams params = new LayoutParams(badge, badge);
        params.addRule(ALIGN_PARENT_RIGHT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(userTypeImage, params);
    }

    /** Shows the badge of this user type (none for ordinary users). */
    public void setUserType(int userType) {
        // The badge view is handed to d.a together with userType.
        d.a(userType, userTypeImage);
    }
}
