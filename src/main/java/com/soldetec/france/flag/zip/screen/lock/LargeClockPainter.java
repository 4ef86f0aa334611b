/*
 * Draws the current time as white 64sp text on a fresh bitmap cut to fit. The paint is set once,
 * and each draw builds a new bitmap.
 */
package com.soldetec.france.flag.zip.screen.lock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.format.DateFormat;
import android.util.TypedValue;

public class LargeClockPainter {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LargeClockPainter(Context context) {
		paint.setColor(Color.WHITE);
		// 64sp is scaled by display density and font scale, e.g. to 128px at density 2 and scale
		// 1.
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 64,
				context.getResources().getDisplayMetrics()));
	}

	/** Draws the current time, 24- or 12-hour as the device is set, on a bitmap sized to the text. */
	public Bitmap draw(Context context) {
		String time = DateFormat.format(DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm",
				System.currentTimeMillis()).toString();
		Paint.FontMetrics metrics = paint.getFontMetrics();
		Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(time)),
				(int) Math.ceil(metrics.descent - metrics.ascent), Bitmap.Config.ARGB_8888);
		// Ascent is negative, so a baseline at -ascent puts the top of the text at row 0 and
		// leaves the descent below it.
		new Canvas(bitmap).drawText(time, 0, -metrics.ascent, paint);
		return bitmap;
	}
}
