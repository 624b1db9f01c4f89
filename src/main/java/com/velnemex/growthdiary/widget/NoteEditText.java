package com.velnemex.growthdiary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Edit text drawn like a lined note: a thin line under each line of text.
 */
public class NoteEditText extends EditText {

	private final Paint linePaint = new Paint();
	private final Rect lineBounds = new Rect();

	public NoteEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		linePaint.setColor(0xFFBDBDBD);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (int i = 0; i < getLineCount(); i++) {
			int baseline = getLineBounds(i, lineBounds);
			canvas.drawLine(lineBounds.left, baseline + 2, lineBounds.right, baseline + 2, linePaint);
		}
		super.onDraw(canvas);
	}
}
