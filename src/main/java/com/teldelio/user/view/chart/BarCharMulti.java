/*
 * Draws a grouped bar chart. The y axis is drawn with BarCharSingle.drawYAxis, and then each
 * ChartGroup's bars stand side by side with the group label under its first bar. Bar heights are
 * scaled between minValue and maxValue inside the space left free by the text sizes. The setters
 * only store fields and return this for chaining. Nothing is redrawn until build(), show() or
 * refresh() invalidates the view, and groups added with addGroup appear on the next draw.
 */
package com.teldelio.user.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Grouped bar chart: each group's bars stand side by side above its label, scaled between the
 * minimum and maximum values, with the y axis split into yAxisCount steps.
 */
public class BarCharMulti extends View {
    /**
     * Groups are drawn left to right in the order they were added.
     */
    final List<ChartGroup> groups = new ArrayList<>();
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    boolean drawValues;
    int minValue;
    /**
     * Values above maxValue are drawn at full height.
     */
    int maxValue = 100;
    int yAxisCount = 4;
    int groupSize = 2;
    int axisLabelCount = 12;
    int mode = 1;
    /**
     * Extra left margin in pixels, added to the space kept for the axis numbers.
     */
    int offset;
    int barColor = Color.DKGRAY;
    float barWidth = 16f;
    float barSpacing = 6f;
    /**
     * Corner radius of each bar; 0 gives square corners.
     */
    float barRadius;
    float textSize = 12f;
    float axisTextSize = 12f;
    float labelTextSize = 12f;
    float valueTextSize = 12f;

    public BarCharMulti(Context context) {
        super(context);
    }

    public BarCharMulti(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarCharMulti setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
        return this;
    }

    /**
     * Same as setValueRange.
     */
    public BarCharMulti setRange(int min, int max) {
        return setValueRange(min, max);
    }

    public BarCharMulti setValueRange(int min, int max) {
        minValue = min;
        maxValue = max;
        return this;
    }

    public BarCharMulti setMinValue(int min) {
        minValue = min;
        return this;
    }

    public BarCharMulti setMaxValue(int max) {
        maxValue = max;
        return this;
    }

    /**
     * Same as setYAxisCount.
     */
    public BarCharMulti setLabelCount(int count) {
        return setYAxisCount(count);
    }

    public BarCharMulti setYAxisCount(int count) {
        yAxisCount = count;
        return this;
    }

    public BarCharMulti setAxisLabelCount(int count) {
        axisLabelCount = count;
        return this;
    }

    public BarCharMulti setGroupSize(int size) {
        groupSize = size;
        return this;
    }

    public BarCharMulti setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public BarCharMulti setTextSize(int size) {
        textSize = size;
        return this;
    }

    public BarCharMulti setAxisTextSize(int size) {
        axisTextSize = size;
        return this;
    }

    /**
     * Same as setLabelTextSize.
     */
    public BarCharMulti setLegendTextSize(int size) {
        return setLabelTextSize(size);
    }

    public BarCharMulti setLabelTextSize(int size) {
        labelTextSize = size;
        return this;
    }

    public BarCharMulti setValueTextSize(int size) {
        valueTextSize = size;
        return this;
    }

    public BarCharMulti setBarColor(int color) {
        barColor = color;
        return this;
    }

    public BarCharMulti setBarWidth(float width) {
        barWidth = width;
        return this;
    }

    public BarCharMulti setBarSpacing(float spacing) {
        barSpacing = spacing;
        return this;
    }

    public BarCharMulti setBarRadius(float radius) {
        barRadius = radius;
        return this;
    }

    public BarCharMulti setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public BarCharMulti setAnimEnabled(boolean enabled) {
        return this;
    }

    /**
     * The setters do not redraw, so build() is called after them to invalidate.
     */
    public BarCharMulti build() {
        invalidate();
        return this;
    }

    public void addGroup(ChartGroup group) {
        groups.add(group);
    }

    public void show() {
        setVisibility(VISIBLE);
        invalidate();
    }

    public void refresh() {
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Leaves three axis text sizes for the y axis numbers, e.g. 36 px at size 12, plus the
        // offset.
        float left = axisTextSize * 3 + offset;
        // Leaves two label text sizes below the bars for the group labels.
        float bottom = getHeight() - labelTextSize * 2;
        // Leaves two value text sizes above a full bar for its value.
        float top = valueTextSize * 2;
        // The range is at least 1, so max equal to or below min cannot divide by zero.
        float range = Math.max(1, maxValue - minValue);
        // y 轴刻度
        BarCharSingle.drawYAxis(canvas, paint, left, getWidth(), top, bottom, minValue, range, yAxisCount, axisTextSize);
        float x = left + barSpacing;
        for (ChartGroup group : groups) {
            float groupLeft = x;
            for (ChartBar bar : group.bars) {
                // With bottom - top = 200, min 0 and max 100, a value of 25 gives 50 px, and a
                // value of 150 is clamped to 100 and gives the full 200 px.
                float h = (bottom - top) * (Math.min(bar.value, maxValue) - minValue) / range;
                paint.setColor(bar.color);
                // The height is floored at 0 for the rectangle, so a value below minValue draws no
                // bar instead of an inverted one.
                canvas.drawRoundRect(new RectF(x, bottom - Math.max(0, h), x + barWidth, bottom), barRadius, barRadius, paint);
                if (drawValues) {
                    paint.setTextSize(valueTextSize);
                    // The value is truncated to an int, so 7.9 shows as 7.
                    canvas.drawText(String.valueOf((int) bar.value), x, bottom - h - 4, paint);
                }
                // Bars of one group touch, with no gap between them.
                x += barWidth;
            }
            paint.setColor(barColor);
            paint.setTextSize(labelTextSize);
            // The label starts at the group's first bar, with its baseline half a label size above
            // the view's bottom.
            canvas.drawText(group.label == null ? "" : group.label, groupLeft, getHeight() - labelTextSize / 2, paint);
            // Groups are separated by twice barSpacing.
            x += barSpacing * 2;
        }
    }
}
