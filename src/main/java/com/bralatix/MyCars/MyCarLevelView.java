package com.bralatix.MyCars;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.rocomo.R;

/**
 * The level bar: the progress path filled with its paint, the level picture drawn over it.
 */
public class MyCarLevelView extends View {
	private Paint paint;
	private Path path;
	private Bitmap bitmap;

	public MyCarLevelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.myinformation_level_levle);
	}

	/** The progress to show: path filled with paint. */
	public final void a(Paint paint, Path path) {
		this.paint = paint;
		this.path = path;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (path != null) {
			canvas.drawPath(path, paint);
		}
		canvas.drawBitmap(bitmap, 0, 0, null);
	}
}
