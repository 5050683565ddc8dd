/*
 * Draws the overlay of an image cropper: a shade over everything outside a centred square, and a
 * border around that square. The square is as wide as the view minus horizontalPadding on each
 * side. Its vertical offset is recalculated on every draw from the current height.
 */
package com.teldelio.user.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ClipImageBorderView extends View
{
	/**
	 * In pixels, supplied by the owning layout; setting it does not trigger a redraw.
	 */
	private int horizontalPadding;
	private int verticalPadding;

	private Paint paint;

	private int borderColor = Color.parseColor("#FFFFFF");

	private int borderWidth = 1;

	private int clipSize;

	public ClipImageBorderView(Context context)
	{
		this(context, null);
	}

	public ClipImageBorderView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public ClipImageBorderView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);

		// The 1 dp default is converted to pixels once.
		borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, borderWidth, getResources().getDisplayMetrics());
		paint = new Paint();
		paint.setAntiAlias(true);

	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);


		// For example, a 1080×1920 view with padding 60 gives a 960 px square with 480 px above
		// and below it; a view shorter than the square gives a negative offset.
		clipSize = getWidth() - horizontalPadding * 2;
		verticalPadding = (getHeight() - clipSize) / 2;
		// 绘制左右两侧阴影
		paint.setColor(Color.parseColor("#aa000000"));
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(0, 0, horizontalPadding, getHeight(),
				paint);
		canvas.drawRect(getWidth() - horizontalPadding, 0,
				getWidth(), getHeight(), paint);
		//绘制上边阴影
		canvas.drawRect(horizontalPadding, 0, getWidth()
						- horizontalPadding, verticalPadding,
				paint);
		//绘制下边阴影
		canvas.drawRect(horizontalPadding, getHeight() - verticalPadding,
				getWidth() - horizontalPadding, getHeight(), paint);
		paint.setColor(borderColor);
		paint.setStrokeWidth(borderWidth);
		paint.setStyle(Paint.Style.STROKE);

		canvas.drawRect(horizontalPadding, verticalPadding, getWidth() - horizontalPadding,
				getHeight() - verticalPadding, paint);

	}

	public void setHorizontalPadding(int horizontalPadding)
	{
		this.horizontalPadding = horizontalPadding;
	}

}
