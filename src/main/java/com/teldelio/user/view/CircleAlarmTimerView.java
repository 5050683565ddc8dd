/*
 * Draws a circular 24-hour range picker: a track ring, a coloured arc between two draggable
 * handles, a scale image inside, and a centred duration text. A touch grabs the handle under the
 * finger and drags it by the change in finger angle around the centre. Each move turns the new
 * angle into a time value in currentTime and calls invalidate(). onDraw then formats currentTime
 * as HH:mm, stores it and reports it to the listener when listening is on, and recomputes
 * timeSummary from startTime and endTime. onMeasure must run before any touch or draw, since it
 * sets the centre and radius that both use.
 */
package com.teldelio.user.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.teldelio.user.R;
import com.teldelio.user.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Angles in startRadian and endRadian run clockwise from the top of the circle, and a full turn
 * stands for 24 hours.
 */
public class CircleAlarmTimerView extends View {
    /**
     * Shared by every instance; formatSummary uses it to parse the two times to whole minutes.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private final float gap;
    private final float textSize;
    private final float tickWidth;
    private final float handleRadius;
    private final float iconSize;
    private final float ringWidth;
    private final float largeTextSize;
    private final float smallTextSize;
    private final int ringColor;
    private final int dotColor;
    private final int arcColor;
    private final int tickColor;
    private final int labelColor;
    private final int textColor;
    private final int trackColor;
    /**
     * When false, onDraw neither rewrites startTime or endTime nor calls the listener; it still
     * redraws and recomputes the summary.
     */
    private boolean canListen;
    /**
     * Outer radius in pixels, set in onMeasure; the track, arc and handle centres all lie on the
     * circle of radius radius - ringWidth / 2 - gap.
     */
    private float radius;

    /**
     * Which handle the current gesture is moving; set on ACTION_DOWN and cleared on ACTION_UP or
     * ACTION_CANCEL.
     */
    private boolean draggingStart, draggingEnd;
    private Paint ringPaint;
    private Paint tickPaint;
    private Paint arcPaint;
    private Paint dotPaint;
    private Paint trackPaint;
    private Paint labelPaint;
    private Paint textPaint;
    private Paint bitmapPaint;
    private Paint shadowPaint;
    private float centerX;
    private float centerY;
    private float startRadian;
    private float endRadian;
    /**
     * True after the handle at endRadian was grabbed, false after the one at startRadian; it picks
     * the drawing order and which time string onDraw writes.
     */
    private boolean endHandleActive;
    /**
     * Finger angle from the previous touch event, in radians clockwise from the top; it is shifted
     * by a full turn when the finger crosses the top, so each step stays small.
     */
    private float lastAngle;
    private String startTime = "00:00";
    private String endTime = "00:00";
    private String timeSummary = "0小时0分";
    /**
     * Position of the last moved handle, at 150 units per hour, so 0 to 3600 over a full turn.
     */
    private int currentTime;
    private TimeChangedListener listener;

    public CircleAlarmTimerView(Context context) {
        this(context, null);
    }

    public CircleAlarmTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleAlarmTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Log.d("CircleTimerView", "initialize");

        // Sizes are given in dp and converted once to pixels for the current screen density.
        gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getContext().getResources().getDisplayMetrics());
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getContext().getResources().getDisplayMetrics());

        tickWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, getContext().getResources().getDisplayMetrics());
        handleRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getContext().getResources().getDisplayMetrics());
        iconSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getContext().getResources().getDisplayMetrics());
        ringWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getContext().getResources().getDisplayMetrics());
        largeTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26, getContext().getResources().getDisplayMetrics());
        smallTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getContext().getResources().getDisplayMetrics());
        ringColor = 0xFFE9E2D9;
        dotColor = 0xffffffff;
        arcColor = 0xFF2F4D89;
        tickColor = 0xFF68C5D7;
        trackColor = 0xFF181318;
        labelColor = 0xffffffff;
        textColor = 0x99F0F9FF;

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);

        dotPaint.setColor(dotColor);
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);

        shadowPaint.setColor(Color.BLACK);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setStyle(Paint.Style.FILL);

        arcPaint.setColor(arcColor);
        // Stroke covers the handle diameter plus 8 px, so the arc is as wide as the handle discs
        // drawn over it.
        arcPaint.setStrokeWidth(handleRadius * 2 + 8);
        arcPaint.setStyle(Paint.Style.STROKE);

        tickPaint.setColor(tickColor);
        tickPaint.setStrokeWidth(tickWidth);
        trackPaint.setColor(trackColor);
        trackPaint.setTextSize(textSize);
        trackPaint.setTextAlign(Paint.Align.CENTER);
        trackPaint.setStyle(Paint.Style.STROKE);
        // Same width as the arc stroke, so the arc exactly covers the track where it is drawn.
        trackPaint.setStrokeWidth(handleRadius * 2 + 8);

        labelPaint.setColor(labelColor);
        labelPaint.setTextSize(largeTextSize);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        textPaint.setColor(textColor);
        textPaint.setTextSize(smallTextSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        bitmapPaint.setColor(0xFFFA7777);
        bitmapPaint.setTextAlign(Paint.Align.CENTER);
        bitmapPaint.setTextSize(largeTextSize);
    }

    /**
     * The handle centre is on the track circle at endRadian: x = centerX + r·sin, y = centerY −
     * r·cos, which runs clockwise from the top. A touch counts when it falls within handleRadius
     * of that centre.
     */
    private boolean isOnEndHandle(float x, float y) {
        float handleRadx = radius - ringWidth / 2 - gap;

        float px = (float) (centerX + handleRadx * Math.sin(endRadian));
        float py = (float) (centerY - handleRadx * Math.cos(endRadian));

        float dx = x - px;
        float dy = y - py;
        double distance = Math.sqrt(dx * dx + dy * dy);

        return distance < handleRadius;
    }

    /**
     * 展示时间区间
     */
    public String formatSummary() {
        if (startTime == "00:00" && endTime == "00:00") {
            return "0小时0分";
        }
        String start, end;
        // Both branches put startTime on one fixed day and endTime on the next, so the difference
        // is always positive and formatDuration drops its whole days. For example, 22:00 to 06:30
        // gives 8小时30分; 06:00 to 18:00 gives 36 h, shown as 12小时0分; equal times give 24 h, shown
        // as 0小时0分.
        if (Integer.parseInt(startTime.split(":")[0]) >= 12) {
            start = String.format("2019-10-%s ", 10) + startTime;
            end = String.format("2019-10-%s ", 11) + endTime;
        } else {
            start = String.format("2019-10-%s ", 10) + startTime;
            end = String.format("2019-10-%s ", 11) + endTime;
        }
        try {
            Date startDate = dateFormat.parse(start);
            Date endDate = dateFormat.parse(end);
            return formatDuration(endDate, startDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTimeSummary() {
        return timeSummary;
    }

    public float getStartRadian() {
        return startRadian;
    }

    public float getEndRadian() {
        return endRadian;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onDraw(Canvas canvas) {
        // This save is popped by the restore after the first handle in whichever branch runs
        // below, which undoes that handle's rotation.
        canvas.save();
        //Draw background ring
        canvas.drawCircle(centerX, centerY, radius - ringWidth / 2 - gap, trackPaint);

        canvas.save();
        // Rotating by −90° moves drawArc's zero angle from 3 o'clock to 12 o'clock, matching the
        // clockwise-from-top radians.
        canvas.rotate(-90, centerX, centerY);
        RectF rectF = new RectF(centerX - (radius - ringWidth / 2 - gap), centerY - (radius - ringWidth / 2 - gap), centerX + (radius - ringWidth / 2 - gap), centerY + (radius - ringWidth / 2 - gap));
        // 是否跨越一天
        if (endRadian > startRadian) {
            // The arc runs clockwise from the end handle to the start handle. When endRadian is
            // larger it passes the top, so the sweep is 360 − end + start degrees; for example,
            // end 270° and start 90° give 180°.
            canvas.drawArc(rectF, (float) Math.toDegrees(endRadian), (float) Math.toDegrees((float) (Math.PI * 2)) - (float) Math.toDegrees(endRadian) + (float) Math.toDegrees(startRadian), false, arcPaint);
        } else {
            // Otherwise the sweep is start − end; for example, end 60° and start 300° sweep 240°.
            canvas.drawArc(rectF, (float) Math.toDegrees(endRadian), (float) Math.toDegrees(startRadian) - (float) Math.toDegrees(endRadian), false, arcPaint);
        }
        canvas.restore();

        canvas.save();

        canvas.rotate((float) Math.toDegrees(startRadian), centerX, centerY);
        // A circle of near-zero radius stroked with the wide arc paint fills a disc of radius
        // handleRadius + 4 px. That disc rounds off the arc end under the start handle. The y
        // value is the top of the track circle, and the rotation carries it to startRadian.
        canvas.drawCircle(centerX, getMeasuredHeight() / 2 - radius + ringWidth / 2 + gap, 0.01f, arcPaint);

        canvas.restore();

        canvas.save();

        canvas.rotate((float) Math.toDegrees(endRadian), centerX, centerY);
        // Same rounded cap, placed at endRadian.
        canvas.drawCircle(centerX, getMeasuredHeight() / 2 - radius + ringWidth / 2 + gap, 0.01f, arcPaint);

        canvas.restore();

        //draw a scale dashboard
        canvas.save();
        // The scale image is inset handleRadius + 22 px from the outer radius, so it sits inside
        // the handles. It is decoded and resized to that square on every draw.
        float targetRadx = handleRadius + 22;
        float width = (radius - targetRadx) * 2;
        Bitmap scaleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dashboard);
        scaleBitmap = scaleBitmap(scaleBitmap, (int) width, (int) width);
        canvas.drawBitmap(scaleBitmap, centerX - radius + targetRadx, centerY - radius + targetRadx, arcPaint);
        canvas.restore();

        // Both branches pair the same image with each handle and differ only in drawing order, so
        // the handle grabbed last is painted on top.
        if (endHandleActive) {
            // No save precedes this rotation; the restore after this handle pops the save from the
            // top of onDraw.
            canvas.rotate((float) Math.toDegrees(startRadian), centerX, centerY);
            Bitmap increaseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.start_night);
            increaseBitmap = scaleBitmap(increaseBitmap, (int) iconSize, (int) iconSize);
            Bitmap circleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.end_night);
            circleBitmap = scaleBitmap(circleBitmap, (int) iconSize, (int) iconSize);
            int bmpWidth = increaseBitmap.getWidth();
            int bmpHeight = increaseBitmap.getHeight();

            // 绘制底部阴影效果
            canvas.drawCircle(centerX, getMeasuredHeight() / 2 - radius + ringWidth / 2 + gap, handleRadius, shadowPaint);

            canvas.drawBitmap(circleBitmap, centerX - bmpWidth / 2,
                    getMeasuredHeight() / 2 - radius + ringWidth / 2 + gap - bmpHeight / 2, bitmapPaint);
            canvas.restore();

            canvas.save();
            canvas.rotate((float) Math.toDegrees(endRadian), centerX, centerY);
            // 绘制底部阴影效果
            canvas.drawCircle(centerX, getMeasuredHeight() / 2 - radius + ringWidth / 2 + gap, handleRadius, shadowPaint);

            canvas.drawBitmap(increaseBitmap, centerX - bmpWidth / 2,
                    getMeasuredHeight() / 2 - radius + ringWidth / 2 + gap - bmpHeight / 2, bitmapPaint);
            canvas.restore();

            // Balanced by the restore after the summary text.
            canvas.save();
        } else {
            canvas.rotate((float) Math.toDegrees(endRadian), centerX, centerY);
            Bitmap increaseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.start_night);
            increaseBitmap = scaleBitmap(increaseBitmap, (int) iconSize, (int) iconSize);
            Bitmap circleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.end_night);
            circleBitmap = scaleBitmap(circleBitmap, (int) iconSize, (int) iconSize);
            int bmpWidth = increaseBitmap.getWidth();
            int bmpHeight = increaseBitmap.getHeight();

            // 绘制底部阴影效果
            canvas.drawCircle(centerX, getMeasuredHeight() / 2 - radius + ringWidth / 2 + gap, handleRadius, shadowPaint);

            canvas.drawBitmap(increaseBitmap, centerX - bmpWidth / 2,
                    getMeasuredHeight() / 2 - radius + ringWidth / 2 + gap - bmpHeight / 2, bitmapPaint);
            canvas.restore();

            canvas.save();
            canvas.rotate((float) Math.toDegrees(startRadian), centerX, centerY);
            // 绘制底部阴影效果
            canvas.drawCircle(centerX, getMeasuredHeight() / 2 - radius + ringWidth / 2 + gap, handleRadius, shadowPaint);

            canvas.drawBitmap(circleBitmap, centerX - bmpWidth / 2,
                    getMeasuredHeight() / 2 - radius + ringWidth / 2 + gap - bmpHeight / 2, bitmapPaint);
            canvas.restore();

            canvas.save();
        }

        //150 time units per hour, 2.5 per minute
        int hour = currentTime / (15 * 10);
        // endHandleActive marks the handle at endRadian, so the time from that handle goes to
        // startTime and onStartTimeChanged. The time from the startRadian handle goes to endTime
        // and end(). Minutes are the remainder times 0.4: currentTime 1000 gives hour 6, remainder
        // 100, minutes 40, written "06:40". The remainder is at most 149, so minutes stay within 0
        // to 59.
        if (canListen && listener != null) {
            if (endHandleActive) {
                startTime = (hour < 10 ? ("0" + hour) : hour) + ":"
                        + ((currentTime - hour * 150) * 10 / 25 < 10 ? ("0" + (currentTime - hour * 150) * 10 / 25) : (currentTime - hour * 150) * 10 / 25);
                listener.onStartTimeChanged(startTime);
            } else {
                endTime = (hour < 10 ? ("0" + hour) : hour) + ":"
                        + ((currentTime - hour * 150) * 10 / 25 < 10 ? ("0" + (currentTime - hour * 150) * 10 / 25) : (currentTime - hour * 150) * 10 / 25);
                listener.end(endTime);
            }
        }
        // Recomputed on every draw, including draws not caused by dragging, from whatever
        // startTime and endTime currently hold.
        timeSummary = formatSummary();
        LogUtils.error("****timeSummary****", timeSummary);
        // The baseline is lowered by half a digit's height, so the text looks centred on the view
        // centre.
        canvas.drawText(timeSummary, centerX, centerY + getTextHeight(labelPaint) / 2, labelPaint);

        canvas.restore();
        canvas.save();
        canvas.restore();

        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.d("CircleTimerView", "onMeasure");
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Integer halves of the measured size, so an odd size drops half a pixel.
        centerX = measureWidth / 2;
        centerY = measureHeight / 2;
        // The radius depends on the width only. With the 4 dp gap, 1 dp ring and 15 dp handle, the
        // else branch applies: radius = width/2 − 10.5 dp − 10 px. The handle centres then sit at
        // width/2 − 15 dp − 10 px from the centre, leaving 10 px between a handle's edge and the
        // view edge.
        if (gap + ringWidth >= handleRadius) {
            radius = measureWidth / 2 - ringWidth / 2;
        } else {
            radius = measureWidth / 2 - (handleRadius - gap - ringWidth / 2);
        }
        radius = radius - 10;
        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only startRadian travels in the bundle. currentTime is rebuilt from it with the same
        // angle-to-units formula the touch code uses.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable("instance_status"));
            startRadian = bundle.getFloat("status_radian");
            // For example, π radians gives 1800 units, which formats as 12:00.
            currentTime = (int) (startRadian * (30 / Math.PI) * 60);
            return;
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("instance_status", super.onSaveInstanceState());
        bundle.putFloat("status_radian", startRadian);
        return bundle;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction() & event.getActionMasked();
        float currentAngle;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The start handle is tested first, so where the two handles overlap a touch grabs
                // the start handle.
                if (isOnStartHandle(event.getX(), event.getY()) && isEnabled()) {
                    draggingStart = true;
                    endHandleActive = false;
                    lastAngle = angleOf(event.getX(), event.getY());
                    Log.d("CircleTimerView", "In circle button");
                } else if (isOnEndHandle(event.getX(), event.getY()) && isEnabled()) {
                    draggingEnd = true;
                    endHandleActive = true;
                    lastAngle = angleOf(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Asks the parent not to intercept the rest of the gesture, so a scrolling
                // container cannot take over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (draggingStart && isEnabled()) {
                    currentAngle = angleOf(event.getX(), event.getY());
                    // Handles a finger crossing the top. Going from 350° to 10°, lastAngle becomes
                    // −10°, giving a +20° step instead of −340°; the reverse crossing adds a full
                    // turn instead.
                    if (lastAngle > Math.toRadians(270) && currentAngle < Math.toRadians(90)) {
                        lastAngle -= 2 * Math.PI;
                    } else if (lastAngle < Math.toRadians(90) && currentAngle > Math.toRadians(270)) {
                        lastAngle = (float) (lastAngle + Math.PI * 2);
                    }

                    startRadian += currentAngle - lastAngle;
                    lastAngle = currentAngle;

                    // Brings startRadian back into 0 to 2π after the step.
                    if (startRadian > 2 * Math.PI) {
                        startRadian -= 2 * (float) Math.PI;
                    }
                    if (startRadian < 0) {
                        startRadian += 2 * (float) Math.PI;
                    }
                    // A full turn of 2π maps to 3600 units, 24 hours at 150 per hour; for example,
                    // π/2 gives 900, which is 06:00. invalidate() lets onDraw publish the new
                    // time.
                    currentTime = (int) (startRadian * (30 / Math.PI) * 60);
                    invalidate();
                } else if (draggingEnd && isEnabled()) {
                    currentAngle = angleOf(event.getX(), event.getY());
                    if (lastAngle > Math.toRadians(270) && currentAngle < Math.toRadians(90)) {
                        lastAngle -= 2 * Math.PI;
                    } else if (lastAngle < Math.toRadians(90) && currentAngle > Math.toRadians(270)) {
                        lastAngle = (float) (lastAngle + Math.PI * 2);
                    }
                    endRadian += currentAngle - lastAngle;
                    lastAngle = currentAngle;
                    if (endRadian > 2 * Math.PI) {
                        endRadian -= 2 * (float) Math.PI;
                    }
                    if (endRadian < 0) {
                        endRadian += 2 * (float) Math.PI;
                    }
                    // Same mapping as for the start handle.
                    currentTime = (int) (endRadian * (30 / Math.PI) * 60);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (draggingStart && isEnabled()) {
                    draggingStart = false;
                } else if (draggingEnd && isEnabled()) {
                    draggingEnd = false;
                }
                break;
            default:
                break;
        }
        // Returning true for every event keeps this view receiving the gesture's later events,
        // even when the down touch missed both handles.
        return true;
    }

    public void setCanListen(boolean canListen) {
        this.canListen = canListen;
    }

    /**
     * formatSummary expects HH:mm here; any other form makes the summary an empty string.
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * These setters only store values and request no redraw, so the view shows the change only
     * after its next invalidate().
     */
    public void setStartRadian(float startRadian) {
        this.startRadian = startRadian;
    }

    public void setEndRadian(float endRadian) {
        this.endRadian = endRadian;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    /**
     * 两个具体时间（年、月、日、时分秒）的时间间隔
     */
    @SuppressWarnings("unused")
    public static String formatDuration(Date endDate, Date nowDate) {
        // Splits the millisecond difference into days, hours and minutes, but the text leaves out
        // days and leftover seconds. So 26 h 5 min 30 s gives 2小时5分, and a negative difference
        // gives negative parts.
        long ms = endDate.getTime() - nowDate.getTime();
        long ss = 1000;
        long mi = ss * 60;
        long hh = mi * 60;
        long dd = hh * 24;

        long day = ms / dd;
        long hour = (ms - day * dd) / hh;
        long minute = (ms - day * dd - hour * hh) / mi;
        StringBuilder sb = new StringBuilder();
        sb.append(hour + "小时");
        sb.append(minute + "分");
        return sb.toString();
    }

    /**
     * 缩放图片
     *
     * @param origin    原图
     * @param newWidth  新图的宽
     * @param newHeight 新图的高
     * @return new Bitmap
     */
    @SuppressWarnings("all")
    private Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        // Each axis is scaled on its own to hit the exact target size, so the aspect ratio is not
        // kept. For example, 100×50 to 20×20 uses factors 0.2 and 0.4, with filtering on.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        return newBM;
    }

    private float getTextHeight(Paint p) {
        Rect r = new Rect();
        // Uses the bounds of the digit "1" as the text height.
        p.getTextBounds("1", 0, 1, r);
        return r.height();
    }

    private float angleOf(float x, float y) {
        float angle;
        // atan of the horizontal offset over the upward distance gives −π/2 to π/2. The tests
        // below shift the lower half by π and the upper-left quarter by 2π, giving a clockwise
        // angle from the top. For example, a point down-right at equal offsets gives atan(−1) =
        // −π/4, plus π, which is 3π/4 (135°).
        angle = (float) Math.atan((x - centerX) / (centerY - y));
        if (x > centerX && y > centerY) {
            angle = (float) (angle + Math.PI);
        } else if (x < centerX && y > centerY) {
            angle = (float) (angle + Math.PI);
        } else if (x < centerX && y < centerY) {
            angle = (float) (angle + 2 * Math.PI);
        }

        return angle;
    }

    private boolean isOnStartHandle(float x, float y) {

        // Same hit test as isOnEndHandle, around the handle at startRadian.
        float handleRadx = radius - ringWidth / 2 - gap;

        float px = (float) (centerX + handleRadx * Math.sin(startRadian));
        float py = (float) (centerY - handleRadx * Math.cos(startRadian));

        float dx = x - px;
        float dy = y - py;
        double distance = Math.sqrt(dx * dx + dy * dy);

        return distance < handleRadius;
    }

    public void setOnTimeChangedListener(TimeChangedListener listener) {
        // A null argument is ignored, so a listener once set cannot be cleared this way.
        if (listener != null) {
            this.listener = listener;
        }
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTimeSummary(String timeSummary) {
        this.timeSummary = timeSummary;
    }

    /**
     * Called from onDraw while listening is enabled; which handle feeds which method is decided
     * there by endHandleActive.
     */
    public interface TimeChangedListener {
        void onStartTimeChanged(String startTime);

        void end(String endTime);
    }
}
