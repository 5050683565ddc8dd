/*
 * Paints one filled circle of radius 20 px in the main_blue colour at touchX, touchY; these
 * default to the view's top-left corner.
 */
package com.teldelio.user.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.teldelio.user.R;

/**
 * 触点View
 */

public class TouchPointView extends View {
    Paint paint = new Paint();
    private Context context;
    public float touchX;
    public float touchY;

    public TouchPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public TouchPointView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(context.getResources().getColor(R.color.main_blue));
        // New coordinates appear only after the view is redrawn, and the radius is in raw pixels,
        // not scaled for screen density.
        canvas.drawCircle(touchX, touchY, 20, paint);
    }

}
