/*
 * Stacks a ClipZoomImageView and a ClipImageBorderView at full size, keeping both on the same
 * horizontal padding. The border view is added second, so it draws on top of the image. Setting
 * the image and clipping are passed straight to the image view.
 */
package com.teldelio.user.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

public class ClipImageLayout extends RelativeLayout
{
	private ClipZoomImageView zoomImageView;
	private ClipImageBorderView borderView;
	private int horizontalPadding = 0;

	public ClipImageLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		zoomImageView = new ClipZoomImageView(context);
		borderView = new ClipImageBorderView(context);

		android.view.ViewGroup.LayoutParams lp = new LayoutParams(
				LayoutParams.MATCH_PARENT,  LayoutParams.MATCH_PARENT);
		this.addView(zoomImageView, lp);
		this.addView(borderView, lp);

		// Padding starts at 0 dp. It is converted to pixels and passed to both children here
		// and again whenever it is set.
		horizontalPadding = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, horizontalPadding, getResources()
						.getDisplayMetrics());
		zoomImageView.setHorizontalPadding(horizontalPadding);
		borderView.setHorizontalPadding(horizontalPadding);
	}

	/**
	 * 对外公布设置边距的方法
	 */
	public void setHorizontalPadding(int horizontalPadding)
	{
		// The value is passed on as given, without the dp conversion the constructor applies, and
		// neither child is asked to redraw.
		this.horizontalPadding = horizontalPadding;
		zoomImageView.setHorizontalPadding(horizontalPadding);
		borderView.setHorizontalPadding(horizontalPadding);
	}

	/**
	 * 裁切图片
	 */
	public Bitmap getClippedBitmap()
	{
		// Delegates to the image view's clip().
		return zoomImageView.clip();
	}
	public void setImageBitmap(Bitmap bitmap){
		zoomImageView.setImageBitmap(bitmap);
	}
	public void setImageDrawable(Drawable drawable){
		zoomImageView.setImageDrawable(drawable);
	}
}
