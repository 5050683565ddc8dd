/*
 * Draws the view's bitmap drawable as a circle inside a shadowed, white-bordered ring, instead of
 * the normal ImageView drawing. onMeasure stores the inner size, which is the measured size minus
 * a border on each side. onDraw reads that size together with borderWidth to place both circles,
 * so drawing relies on an earlier measure pass. The bitmap is read again from the drawable and
 * rescaled to the canvas on every draw.
 */
package com.teldelio.user.view.commonview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class CircularImageFrameView extends ImageView {
    private int innerWidth;
    private int innerHeight;
    /**
     * Default border of 4 px. It is subtracted twice from the measured width and height to get the
     * inner size.
     */
    private int borderWidth = 4;
    private Paint bitmapPaint;
    private Paint borderPaint;
    private Bitmap bitmap;
    private BitmapShader shader;

    private void updateBitmap() {
        BitmapDrawable drawable = (BitmapDrawable) getDrawable();

        // If the drawable is null, the field keeps the bitmap from an earlier draw, so the last
        // image goes on showing.
        if (drawable != null) {
            bitmap = drawable.getBitmap();
        }
    }

    private void initPaints() {
        this.bitmapPaint = new Paint();
        this.bitmapPaint.setAntiAlias(true);

        this.borderPaint = new Paint();
        setBorderColor(Color.WHITE);
        this.borderPaint.setAntiAlias(true);

        // A software layer is used so that the shadow layer set on borderPaint is drawn around the
        // border circle.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, this.borderPaint);
        this.borderPaint.setShadowLayer(4.0f, 0.0f, 3.0f, Color.BLACK);
    }

    public CircularImageFrameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    public CircularImageFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CircularImageFrameView(Context context) {
        super(context);
        initPaints();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the image appears only through the shader inside the
        // inner circle.
        updateBitmap();
        if (bitmap != null) {
            // The bitmap is stretched to the full canvas size without keeping its aspect ratio.
            // This makes the shader's pixels line up with canvas coordinates, so the circle shows
            // the middle of the stretched image.
            shader = new BitmapShader(Bitmap.createScaledBitmap(bitmap, canvas.getWidth(), canvas.getHeight(), false), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            bitmapPaint.setShader(shader);
            //画出圆边框
            int circleCenter = innerWidth / 2 + borderWidth;
            canvas.drawCircle(circleCenter, //X
                    circleCenter, //Y
                    innerWidth / 2 + borderWidth - 4.0f, //半径
                    borderPaint //画笔
            );

            //画出圆图片
            canvas.drawCircle(
                    circleCenter, //X
                    circleCenter, //Y
                    innerWidth / 2 - 4.0f, //半径
                    bitmapPaint  //画笔
            );
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = measureWidth(widthMeasureSpec);
        int measuredHeight = measureHeight(heightMeasureSpec, widthMeasureSpec);
        // These two fields are the only link between measuring and drawing, and they are also the
        // sizes the next measure falls back on outside EXACTLY.
        innerWidth = measuredWidth - (borderWidth * 2);
        innerHeight = measuredHeight - (borderWidth * 2);
        this.setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public void setBorderColor(int borderColor) {
        if (borderPaint != null) {
            borderPaint.setColor(borderColor);
        }
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        // Only a redraw is requested. innerWidth keeps the value from the last measure, so onDraw
        // pairs the new border with the old inner width until the view is measured again.
        this.borderWidth = borderWidth;
        invalidate();
    }

    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // Outside EXACTLY, the size is the inner width from the previous measure plus both
            // borders, which is only the borders on the first pass.
            result = innerWidth + (borderWidth * 2);
        }
        return result;
    }

    private int measureHeight(int measureSpecHeight, int mesureSpecWidth) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpecHeight);
        int specSize = MeasureSpec.getSize(measureSpecHeight);
        if (specMode == MeasureSpec.EXACTLY) {
            // The returned height is 2 px more than the spec size.
            result = specSize + 2;
        } else {
            // As for the width: the inner height from the previous measure plus both borders.
            result = innerHeight + (borderWidth * 2);
        }
        return result;
    }
}
