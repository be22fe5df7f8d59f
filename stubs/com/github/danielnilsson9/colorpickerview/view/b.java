// Stands in for ColorPickerView's OnColorChangedListener (com.github.danielnilsson9, served only as an AAR).
package com.github.danielnilsson9.colorpickerview.view;

public interface b {
	void a(int newColor);
}
