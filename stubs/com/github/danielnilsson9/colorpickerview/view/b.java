// Stands in for ColorPickerView's OnColorChangedListener (com.github.danielnilsson9, not on Maven Central).
package com.github.danielnilsson9.colorpickerview.view;

public interface b {
	void a(int newColor);
}
