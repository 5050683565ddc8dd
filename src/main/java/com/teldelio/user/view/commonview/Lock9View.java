package com.teldelio.user.view.commonview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格手势密码: nine points in a 3x3 square, numbered 1 to 9 row by row. A finger drawn over
 * them joins each point it touches, once each; when it lifts, the joined points as digits in
 * their order ("14789") go to the listeners.
 */
public class Lock9View extends View {

    /**
     * A pattern drawn to set the password.
     */
    public interface OnPatternListener {
        void onPatternEntered(String pattern);
    }

    /**
     * A pattern drawn to log in.
     */
    public interface OnPasswordEnteredListener {
        void onPasswordEntered(String password);
    }

    private OnPatternListener patternListener;
    private OnPasswordEnteredListener passwordListener;
    private final List<Integer> joined = new ArrayList<>();
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float fingerX, fingerY;

    public Lock9View(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        linePaint.setStrokeWidth(8);
    }

    public void setCallBack(OnPatternListener listener) {
        patternListener = listener;
    }

    public void setCallBack(OnPasswordEnteredListener listener) {
        passwordListener = listener;
    }

    /**
     * As wide as it may be, and as high as wide.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    private float cell() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int point) {
        return ((point - 1) % 3 + 0.5f) * cell();
    }

    private float centerY(int point) {
        return ((point - 1) / 3 + 0.5f) * cell();
    }

    /**
     * The point whose circle (a third of a cell wide each way) holds x, y, or 0.
     */
    private int pointAt(float x, float y) {
        for (int point = 1; point <= 9; point++) {
            if (Math.hypot(x - centerX(point), y - centerY(point)) < cell() / 3) {
                return point;
            }
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                joined.clear();
                // fall through: the first point may be under the finger
            case MotionEvent.ACTION_MOVE:
                int point = pointAt(fingerX, fingerY);
                if (point != 0 && !joined.contains(point)) {
                    joined.add(point);
                }
                break;
            case MotionEvent.ACTION_UP:
                StringBuilder password = new StringBuilder();
                for (int p : joined) {
                    password.append(p);
                }
                joined.clear();
                if (password.length() > 0) {
                    if (patternListener != null) {
                        patternListener.onPatternEntered(password.toString());
                    }
                    if (passwordListener != null) {
                        passwordListener.onPasswordEntered(password.toString());
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                joined.clear();
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 1; i < joined.size(); i++) {
            canvas.drawLine(centerX(joined.get(i - 1)), centerY(joined.get(i - 1)),
                    centerX(joined.get(i)), centerY(joined.get(i)), linePaint);
        }
        if (!joined.isEmpty()) {
            int last = joined.get(joined.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), fingerX, fingerY, linePaint);
        }
        for (int point = 1; point <= 9; point++) {
            // joined points blue, free ones grey
            pointPaint.setColor(joined.contains(point) ? Color.rgb(0x1E, 0x88, 0xE5) : Color.rgb(0x9E, 0x9E, 0x9E));
            canvas.drawCircle(centerX(point), centerY(point), cell() / 6, pointPaint);
        }
    }
}
