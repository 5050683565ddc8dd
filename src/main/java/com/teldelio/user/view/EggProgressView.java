/*
 * Draws an egg outline from two cubic Bézier curves that meet at left and right points on a
 * baseline three quarters of the way down, then traces progress over it in white, with a
 * percentage label and a dot inside. onMeasure works out the endpoints and control points into
 * fields, and onDraw only reads them, so a measure pass must run before drawing. Progress starts
 * at the middle of the upper curve and runs to the left end, along the lower curve to the right
 * end, then back up the upper curve to the middle. Each curve gets a share of the full turn in
 * proportion to its length.
 */
package com.teldelio.user.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.teldelio.user.R;
import com.teldelio.user.utils.LogUtils;

public class EggProgressView extends View {

    private int measuredWidth;
    private int measuredHeight;

    private int width;
    private float startX;
    private float baseY;
    private float startY;
    private float endX;
    private float ctrl1X;
    private float ctrl1Y;
    private float ctrl2X;
    private float ctrl2Y;

    private float ctrl3X;
    private float ctrl3Y;
    private float ctrl4X;
    private float ctrl4Y;

    /**
     * A fraction where 1 is the whole outline. Both setters divide their 0–100 input by 100.
     */
    private float percent;

    private Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint progressPaint;
    private Paint dotPaint;
    private Paint textPaint;
    private Path eggPath;

    /**
     * Paints are built once here. Stroke widths and text size are raw pixels.
     */
    public EggProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setColor(getResources().getColor(R.color.egg_progress_bg));
        bgPaint.setStrokeWidth(14);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(Color.WHITE);
        progressPaint.setStrokeWidth(14);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.STROKE);
        dotPaint.setColor(Color.WHITE);
        dotPaint.setStrokeWidth(6);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(40);

        eggPath = new Path();
    }

    /**
     * 测量视图的高度
     */
    private int measureHeight(int suggestedHeight, int heightMeasureSpec) {
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        int result;
        // AT_MOST and EXACTLY both give specSize. UNSPECIFIED gives at least the suggested
        // minimum.
        switch (specMode) {
            case MeasureSpec.AT_MOST:
                // When AT_MOST, the height takes the full specSize, as the width does.
                result = specSize;
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                result = Math.max(suggestedHeight, specSize);//取大者
                break;
            default:
                result = suggestedHeight;
                break;
        }
        return result;
    }

    /**
     * 测量视图的宽度
     */
    private int measureWidth(int suggestedWidth, int widthMeasureSpec) {
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        int result;
        switch (specMode) {
            case MeasureSpec.AT_MOST:
                result = specSize;
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                result = Math.max(suggestedWidth, specSize);//取大者
                break;
            default:
                result = suggestedWidth;
                break;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The path is rebuilt on each draw. Without reset, contours would pile up and PathMeasure
        // would no longer find the upper curve first and the lower curve second.
        eggPath.reset();
        // The upper contour runs from the right end to the left end.
        eggPath.moveTo(endX, baseY);
        eggPath.cubicTo(ctrl2X, ctrl2Y, ctrl1X, ctrl1Y, startX, baseY);
        canvas.drawPath(eggPath, bgPaint);

        // The lower contour runs from the left end to the right end.
        eggPath.moveTo(startX, startY);
        eggPath.cubicTo(ctrl3X, ctrl3Y, ctrl4X, ctrl4Y, endX, baseY);
        canvas.drawPath(eggPath, bgPaint);

        PathMeasure pathMeasure = new PathMeasure(eggPath, false);
        Path path1 = new Path();
        Path path2 = new Path();
        pathMeasure.getSegment(0, pathMeasure.getLength(), path1, true);
        float length1 = pathMeasure.getLength();
        // Moves the measure from the upper contour to the lower one, so path1 is the upper curve
        // and path2 the lower.
        pathMeasure.nextContour();
        pathMeasure.getSegment(0, pathMeasure.getLength(), path2, true);
        float path2Length = pathMeasure.getLength();
        // persent1 is the upper curve's share of the total length, and persent2 is the lower
        // curve's share.
        float persent1 = length1 / (length1 + path2Length);
        float persent2 = 1 - persent1;

        // The value is truncated, so 0.456 shows "45%".
        String persentStr = "" + (int) (percent * 100) + "%";
        // Shifts the text left by 12 px per character to roughly centre it, 100 px above the
        // baseline.
        canvas.drawText(persentStr, width / 2 - persentStr.length() * 12, measuredHeight * 3 / 4 - 100, textPaint);
        canvas.drawCircle(width / 2, measuredHeight * 3 / 4 - 50, 20, dotPaint);

        // Progress starts at the upper curve's midpoint, so the first stretch up to the left end
        // is half the upper share.
        float topLeftPercent = persent1 / 2;
        Log.e("percent", percent + "");
        Log.e("topLeftPercent", topLeftPercent + "");
        /**目标位置在左上角**/
        if (percent < topLeftPercent) {
            Path p = new Path();
            PathMeasure pm = new PathMeasure(path1, false);
            // Draws from the midpoint toward the left end. With persent1 0.6 and percent 0.15, the
            // stop is length1 × 0.75, halfway between midpoint and left end.
            pm.getSegment(length1 / 2, length1 / 2 + length1 * (percent / persent1), p, true);
            canvas.drawPath(p, progressPaint);
        } else {/**目标位置在左下角**/
            Path p = new Path();
            PathMeasure pm = new PathMeasure(path1, false);
            pm.getSegment(length1 / 2, length1, p, true);
            canvas.drawPath(p, progressPaint);

            // Whatever is left after the full top-left stretch.
            float persentInLeftBottom = percent - topLeftPercent;
            if (persentInLeftBottom < persent2) {
                Path p2 = new Path();
                PathMeasure pm2 = new PathMeasure(path2, false);
                // With persent2 0.4 and a remainder of 0.2, half of the lower curve is drawn.
                pm2.getSegment(0, path2Length * (persentInLeftBottom / persent2), p2, true);
                canvas.drawPath(p2, progressPaint);
            } else {/**目标位置在右下角**/
                Path p2 = new Path();
                PathMeasure pm2 = new PathMeasure(path2, false);
                pm2.getSegment(0, path2Length, p2, true);
                canvas.drawPath(p2, progressPaint);

                Path p3 = new Path();
                PathMeasure pm3 = new PathMeasure(path1, false);
                // Runs from the upper curve's start, the right end, back toward its midpoint. With
                // persent1 0.6 and percent 1.0, (0.7 − 0.4) / 0.3 = 1 draws the full half and
                // closes the loop.
                pm3.getSegment(0, length1 / 2 * ((persentInLeftBottom - persent2) / topLeftPercent), p3, true);
                canvas.drawPath(p3, progressPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int suggestedWidth = getSuggestedMinimumWidth();
        int suggestedHeight = getSuggestedMinimumHeight();

        measuredWidth = measureWidth(suggestedWidth, widthMeasureSpec);
        measuredHeight = measureHeight(suggestedHeight, heightMeasureSpec);

        setMeasuredDimension(measuredWidth, measuredHeight);
        LogUtils.error("width", measuredWidth + "");
        LogUtils.error("height", measuredHeight + "");

        // width keeps the full measured width for centring. measuredWidth then becomes the smaller
        // side and sets the egg's size.
        width = measuredWidth;
        if (measuredWidth > measuredHeight) {
            measuredWidth = measuredHeight;
        }
        startX = 20;
        // Integer arithmetic, so a height of 401 gives 300.
        startY = measuredHeight * 3 / 4;
        endX = measuredWidth - 20;
        baseY = measuredHeight * 3 / 4;

        int halfWidth = width / 2;
        // Works out to (side − 120) / 2 around the horizontal centre. With width 600 and height
        // 400 the side is 400, endX is 380 and margin is 140, so the ends sit at 160 and 440.
        float margin = (endX - 100) / 2;
        startX = halfWidth - margin;
        endX = halfWidth + margin;

        // The upper control points sit on the top edge and the lower ones on the bottom edge. With
        // the baseline at three quarters of the height, the upper bulge is taller than the lower
        // one, which gives the egg shape.
        ctrl1X = startX;
        ctrl1Y = 0;
        ctrl2X = endX;
        ctrl2Y = 0;
        ctrl3X = startX;
        ctrl3Y = measuredHeight;
        ctrl4X = endX;
        ctrl4Y = measuredHeight;

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Stores the fraction without requesting a redraw.
     */
    public void setPercent(float percent) {
        this.percent = percent / 100;
    }

    public void setPercentInt(int percent) {
        // Float division, so 45 gives 0.45 rather than 0.
        this.percent = percent / 100f;
        invalidate();
    }
}
