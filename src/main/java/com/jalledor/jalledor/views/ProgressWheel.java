package com.jalledor.jalledor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jalledor.jalledor.utils.SizeUtil;

/**
 * 圆环进度条，进度为 0-360 度
 */
public class ProgressWheel extends View {
	private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private int progress;

	public ProgressWheel(Context context) {
		this(context, null);
	}

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Both paints share one width, so the bar exactly covers the rim.
		int width = SizeUtil.dpToPx(3);
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStrokeWidth(width);
		rimPaint.setColor(0x44FFFFFF);
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeWidth(width);
		barPaint.setColor(Color.WHITE);
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The arc is inset by half the stroke so the stroke is not clipped. For example, a 6px
		// stroke on a 100x100 view gives bounds from 3 to 97.
		float half = rimPaint.getStrokeWidth() / 2;
		// Using the smaller side keeps the ring round, drawn in the top-left square.
		float size = Math.min(getWidth(), getHeight()) - half;
		bounds.set(half, half, size, size);
		canvas.drawArc(bounds, 0, 360, false, rimPaint);
		// The arc starts at -90 degrees (the top) and sweeps clockwise by progress degrees, so 90
		// is a quarter ring.
		canvas.drawArc(bounds, -90, progress, false, barPaint);
	}
}
