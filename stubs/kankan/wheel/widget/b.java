// Stand-in for android-wheel's changing listener (OnWheelChangedListener), as the app calls it: a(wheel, newValue).
package kankan.wheel.widget;

/** Told when a wheel's current item changes. */
public interface b {
	/** @param newValue the wheel's new current item */
	void a(WheelView wheel, int newValue);
}
