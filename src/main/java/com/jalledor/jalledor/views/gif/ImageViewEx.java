package com.jalledor.jalledor.views.gif;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 可以播放 gif 的 ImageView：setImagePath 给本地 gif 文件路径；不能解码为动画时按普通图片显示
 */
public class ImageViewEx extends ImageView {
	private Movie movie;
	private long movieStart;

	public ImageViewEx(Context context) {
		super(context);
	}

	public ImageViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImagePath(String path) {
		// decodeFile returns null when the file cannot be read as a Movie. Then the file is shown
		// as a still image.
		Movie m = Movie.decodeFile(path);
		if (m == null) {
			ImageLoader.getInstance().displayImage(path.contains("://") ? path : "file://" + path, this);
			return;
		}
		// This must come before the next line, because the override clears movie.
		setImageDrawable(null);
		movie = m;
		// Zero means the clock has not started. The first onDraw sets it.
		movieStart = 0;
		invalidate();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		// Any ordinary image stops the animation.
		movie = null;
		super.setImageDrawable(drawable);
	}

	@Override
	public void setImageResource(int resId) {
		movie = null;
		super.setImageResource(resId);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A zero-sized movie would give an infinite scale, so it is drawn as a normal image.
		if (movie == null || movie.width() == 0 || movie.height() == 0) {
			super.onDraw(canvas);
			return;
		}
		long now = SystemClock.uptimeMillis();
		if (movieStart == 0)
			movieStart = now;
		// A duration of 0 falls back to 1000 ms, so the modulo below never divides by zero.
		int duration = movie.duration() > 0 ? movie.duration() : 1000;
		movie.setTime((int) ((now - movieStart) % duration));
		// Fits the movie inside the view, keeping its aspect ratio. A 200x100 movie in a 100x100
		// view gets a scale of 0.5.
		float scale = Math.min(getWidth() / (float) movie.width(), getHeight() / (float) movie.height());
		canvas.save();
		canvas.scale(scale, scale);
		movie.draw(canvas, 0, 0);
		canvas.restore();
		// Redraws on every frame to keep the animation running.
		invalidate();
	}
}
