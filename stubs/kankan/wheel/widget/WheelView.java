// Stand-in for android-wheel's WheelView: a plain vertical column of the adapter's items around the current one; a tap picks a row.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows up to {@link #VISIBLE_ITEMS} rows of its adapter with the current item in the middle.
 * Tapping a row makes it current; every change of the current item is told to the changing
 * listeners.
 */
public class WheelView extends LinearLayout {

	static final int VISIBLE_ITEMS = 5;

	private kankan.wheel.widget.a.b<?> adapter;
	private int currentItem;
	private final List<b> changingListeners = new ArrayList<b>();

	public WheelView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/** Sets the adapter (setViewAdapter). The current item is kept when the new adapter has it. */
	public void a(kankan.wheel.widget.a.b<?> adapter) {
		this.adapter = adapter;
		int count = count();
		if (currentItem >= count) {
			currentItem = count > 0 ? count - 1 : 0;
		}
		a();
	}

	/** Adds a changing listener (addChangingListener). */
	public void a(b listener) {
		if (listener != null && !changingListeners.contains(listener)) {
			changingListeners.add(listener);
		}
	}

	/** Lays the rows out again from the adapter and the current item. */
	public void a() {
		removeAllViews();
		int count = count();
		int first = currentItem - VISIBLE_ITEMS / 2;
		for (int i = first; i < first + VISIBLE_ITEMS; i++) {
			TextView row;
			if (adapter != null && i >= 0 && i < count) {
				row = adapter.a(i, this);
				final int index = i;
				row.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						a(index);
					}
				});
				if (i == currentItem) {
					row.setTypeface(Typeface.DEFAULT_BOLD);
					row.setSelected(true);
				} else {
					row.setAlpha(0.5f);
				}
			} else {
				// Keeps the column as high as a full one.
				row = count > 0 ? adapter.a(0, this) : new TextView(getContext());
				row.setText("");
			}
			addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	/** The current item (getCurrentItem). */
	public int e() {
		return currentItem;
	}

	/**
	 * Makes index the current item (setCurrentItem). An index outside the adapter is ignored; a
	 * change is told to the changing listeners after the item is set.
	 */
	public void a(int index) {
		if (index < 0 || index >= count()) {
			return;
		}
		if (index == currentItem) {
			return;
		}
		currentItem = index;
		a();
		for (b listener : new ArrayList<b>(changingListeners)) {
			listener.a(this, index);
		}
	}

	private int count() {
		return adapter == null ? 0 : adapter.a();
	}
}
