// Stand-in for android-wheel's ArrayWheelAdapter: an array of items shown as text rows in a WheelView.
package kankan.wheel.widget.a;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/** Array adapter for {@link kankan.wheel.widget.WheelView}. */
public class b<T> {

	private final Context context;
	private final T[] items;
	private int gravity = Gravity.CENTER;
	private int textColor = 0xFF585858;

	public b(Context context, T[] items) {
		this.context = context;
		this.items = items;
	}

	/** Sets the gravity of the item text. */
	public void c(int gravity) {
		this.gravity = gravity;
	}

	/** Sets the colour of the item text. */
	public void b(int color) {
		this.textColor = color;
	}

	/** Number of items. */
	public int a() {
		return items == null ? 0 : items.length;
	}

	/** Text of the item at index, or null when out of range. */
	public CharSequence a(int index) {
		if (index < 0 || index >= a()) {
			return null;
		}
		T item = items[index];
		return item == null ? "" : item.toString();
	}

	/** Builds the row view of the item at index. */
	public TextView a(int index, ViewGroup parent) {
		TextView row = new TextView(context);
		row.setText(a(index));
		row.setGravity(gravity);
		row.setTextColor(textColor);
		row.setTextSize(18);
		int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
		row.setPadding(0, pad, 0, pad);
		return row;
	}
}
