// Stands in for CircularFloatingActionMenu's FloatingActionMenu (com.oguzdev, served only as an AAR).
package com.oguzdev.circularfloatingactionmenu.library;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Opens by placing the sub views evenly on a circle around the attached view, in the activity's
 * content frame; closes by taking them away again.
 */
public class a_2
{
	private final Activity activity;
	private final View actionView;
	private final List<View> subViews;
	private final int radius;
	private boolean open = false;

	a_2(Activity activity, View actionView, List<View> subViews, int radius)
	{
		this.activity = activity;
		this.actionView = actionView;
		this.subViews = subViews;
		this.radius = radius;
	}

	public boolean isMenuOpen()
	{
		return open;
	}

	public void openMenu(boolean animated)
	{
		if (open)
			return;
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		int[] contentPos = new int[2];
		int[] actionPos = new int[2];
		content.getLocationOnScreen(contentPos);
		actionView.getLocationOnScreen(actionPos);
		int centerX = actionPos[0] - contentPos[0] + actionView.getWidth() / 2;
		int centerY = actionPos[1] - contentPos[1] + actionView.getHeight() / 2;
		int count = subViews.size();
		for (int i = 0; i < count; i++)
		{
			View subView = subViews.get(i);
			ViewGroup.LayoutParams source = subView.getLayoutParams();
			int width = source != null && source.width > 0 ? source.width : radius / 2;
			int height = source != null && source.height > 0 ? source.height : radius / 2;
			// The first view sits straight above the centre, the others follow clockwise.
			double angle = Math.toRadians(-90 + 360.0 * i / count);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
			params.leftMargin = centerX + (int) Math.round(radius * Math.cos(angle)) - width / 2;
			params.topMargin = centerY + (int) Math.round(radius * Math.sin(angle)) - height / 2;
			if (subView.getParent() != null)
				((ViewGroup) subView.getParent()).removeView(subView);
			content.addView(subView, params);
			if (animated)
			{
				subView.setAlpha(0f);
				subView.animate().alpha(1f).setDuration(300).start();
			}
		}
		open = true;
	}

	public void closeMenu(boolean animated)
	{
		if (!open)
			return;
		for (View subView : subViews)
		{
			if (subView.getParent() != null)
				((ViewGroup) subView.getParent()).removeView(subView);
		}
		open = false;
	}
}
