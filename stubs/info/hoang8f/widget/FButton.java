// Stands in for hoang8f's FButton, the flat button (served only as an AAR): a plain Button.
package info.hoang8f.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class FButton extends Button {
	public FButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
