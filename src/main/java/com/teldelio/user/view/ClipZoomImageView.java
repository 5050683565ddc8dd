package com.teldelio.user.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The image under ClipImageBorderView's square: moved with one finger, zoomed with two, and
 * always covering the square. clip() gives the part of the image inside the square.
 */
public class ClipZoomImageView extends ImageView
{
	private int horizontalPadding;
	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private float lastX;
	private float lastY;
	private int lastPointerCount;
	/** The image has been fitted to the square since it was set or the size changed. */
	private boolean fitted;

	public ClipZoomImageView(Context context)
	{
		super(context);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ClipZoomScaleListener(this));
	}

	public void setHorizontalPadding(int horizontalPadding)
	{
		this.horizontalPadding = horizontalPadding;
	}

	@Override
	public void setImageDrawable(Drawable drawable)
	{
		super.setImageDrawable(drawable);
		fitted = false;
		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		if (changed || !fitted)
		{
			fit();
		}
	}

	/** The square, as ClipImageBorderView draws it: as wide as the view less the padding, centred. */
	private RectF square()
	{
		float size = getWidth() - horizontalPadding * 2;
		float top = (getHeight() - size) / 2;
		return new RectF(horizontalPadding, top, horizontalPadding + size, top + size);
	}

	/** Scales the image to just cover the square, centred on it. */
	private void fit()
	{
		Drawable d = getDrawable();
		if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0)
		{
			return;
		}
		RectF square = square();
		float scale = Math.max(square.width() / d.getIntrinsicWidth(), square.height() / d.getIntrinsicHeight());
		matrix.reset();
		matrix.postScale(scale, scale);
		matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2, (getHeight() - d.getIntrinsicHeight() * scale) / 2);
		setImageMatrix(matrix);
		fitted = true;
	}

	/** Zooms by factor around (x, y); the image never gets smaller than the square. */
	void zoom(float factor, float x, float y)
	{
		RectF image = imageRect();
		if (image == null)
		{
			return;
		}
		RectF square = square();
		float min = Math.max(square.width() / image.width(), square.height() / image.height());
		matrix.postScale(Math.max(factor, min), Math.max(factor, min), x, y);
		keepCovering();
	}

	private RectF imageRect()
	{
		Drawable d = getDrawable();
		if (d == null)
		{
			return null;
		}
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(rect);
		return rect;
	}

	/** Moves the image back so that no part of the square lies outside it. */
	private void keepCovering()
	{
		RectF image = imageRect();
		RectF square = square();
		float dx = 0;
		float dy = 0;
		if (image.left > square.left)
		{
			dx = square.left - image.left;
		}
		else if (image.right < square.right)
		{
			dx = square.right - image.right;
		}
		if (image.top > square.top)
		{
			dy = square.top - image.top;
		}
		else if (image.bottom < square.bottom)
		{
			dy = square.bottom - image.bottom;
		}
		matrix.postTranslate(dx, dy);
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (getDrawable() == null)
		{
			return super.onTouchEvent(event);
		}
		scaleDetector.onTouchEvent(event);
		// the centre of the fingers moves the image
		float x = 0;
		float y = 0;
		int count = event.getPointerCount();
		for (int i = 0; i < count; i++)
		{
			x += event.getX(i);
			y += event.getY(i);
		}
		x /= count;
		y /= count;
		if (count != lastPointerCount || event.getActionMasked() == MotionEvent.ACTION_DOWN)
		{
			lastX = x;
			lastY = y;
			lastPointerCount = count;
		}
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE)
		{
			matrix.postTranslate(x - lastX, y - lastY);
			keepCovering();
			lastX = x;
			lastY = y;
		}
		else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL)
		{
			lastPointerCount = 0;
		}
		return true;
	}

	/**
	 * 剪切图片，返回剪切后的bitmap对象: the part of the image inside the square, at the size it
	 * shows on the screen.
	 */
	public Bitmap clip()
	{
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		draw(new Canvas(bitmap));
		RectF square = square();
		// a view lower than it is wide shows only the middle of the square
		square.intersect(0, 0, getWidth(), getHeight());
		return Bitmap.createBitmap(bitmap, (int) square.left, (int) square.top, (int) square.width(), (int) square.height());
	}
}
