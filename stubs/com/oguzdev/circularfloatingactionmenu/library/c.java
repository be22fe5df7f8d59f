// Stands in for CircularFloatingActionMenu's FloatingActionMenu.Builder (com.oguzdev, served only as an AAR).
package com.oguzdev.circularfloatingactionmenu.library;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the sub views, the radius and the view the menu is attached to, then builds the menu.
 */
public class c
{
	private final Activity activity;
	private final List<View> subViews = new ArrayList<View>();
	private int radius;
	private View actionView;

	public c(Activity activity)
	{
		this.activity = activity;
	}

	/** A no-arg option of the builder; the stand-in keeps its full-circle layout. */
	public c a()
	{
		return this;
	}

	/** A no-arg option of the builder; the stand-in keeps its full-circle layout. */
	public c b()
	{
		return this;
	}

	/** The distance in px from the centre of the attached view to the centre of each sub view. */
	public c a(int radius)
	{
		this.radius = radius;
		return this;
	}

	/** Adds a sub view; it keeps the size of its own layout params. */
	public c a(View subView)
	{
		subViews.add(subView);
		return this;
	}

	/** The view the menu opens around. */
	public c b(View actionView)
	{
		this.actionView = actionView;
		return this;
	}

	public a_2 c()
	{
		return new a_2(activity, actionView, subViews, radius);
	}
}
