/*
 * Draws one bar per ChartLabel from left to right, each in its label's colour, with its value
 * above and its label below. The bars stand over the y axis that drawYAxis also draws for
 * BarCharMulti. The setters store fields and return this for chaining, and the chart is redrawn on
 * build() or refresh(). Labels added with addLabel appear on the next draw.
 */
package com.teldelio.user.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Single bar chart: one bar a label, in the label's colour, scaled to the value range.
 */
public class BarCharSingle extends View {
    final List<ChartLabel> labels = new ArrayList<>();
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    int minValue;
    int maxValue = 100;
    int yAxisCount = 4;
    float barWidth = 16f;
    float axisTextSize = 12f;
    float labelTextSize = 12f;
    float valueTextSize = 12f;

    public BarCharSingle(Context context) {
        super(context);
    }

    public BarCharSingle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarCharSingle setAnimEnabled(boolean enabled) {
        return this;
    }

    public BarCharSingle setValueRange(int min, int max) {
        minValue = min;
        maxValue = max;
        return this;
    }

    public BarCharSingle setYAxisCount(int count) {
        yAxisCount = count;
        return this;
    }

    public BarCharSingle setBarWidth(float width) {
        barWidth = width;
        return this;
    }

    public BarCharSingle setAxisTextSize(int size) {
        axisTextSize = size;
        return this;
    }

    public BarCharSingle setLabelTextSize(int size) {
        labelTextSize = size;
        return this;
    }

    public BarCharSingle setValueTextSize(int size) {
        valueTextSize = size;
        return this;
    }

    public BarCharSingle build() {
        invalidate();
        return this;
    }

    public void addLabel(ChartLabel label) {
        labels.add(label);
    }

    public void refresh() {
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawYAxis writes its numbers from x 0, so three axis text sizes are kept free to the
        // left of the chart.
        float left = axisTextSize * 3;
        float bottom = getHeight() - labelTextSize * 2;
        float top = valueTextSize * 2;
        // The range is kept at least 1, so an empty or inverted range does not divide by zero.
        float range = Math.max(1, maxValue - minValue);
        drawYAxis(canvas, paint, left, getWidth(), top, bottom, minValue, range, yAxisCount, axisTextSize);
        // The first bar starts one bar width right of the axis.
        float x = left + barWidth;
        for (ChartLabel label : labels) {
            // Uses the same scaling as BarCharMulti: a value above maxValue fills the whole height
            // from bottom to top.
            float h = (bottom - top) * (Math.min(label.value, maxValue) - minValue) / range;
            paint.setColor(label.color);
            canvas.drawRect(x, bottom - Math.max(0, h), x + barWidth, bottom, paint);
            paint.setTextSize(valueTextSize);
            canvas.drawText(String.valueOf(label.value), x, bottom - h - 4, paint);
            paint.setTextSize(labelTextSize);
            canvas.drawText(label.label == null ? "" : label.label, x, getHeight() - labelTextSize / 2, paint);
            // Each bar is followed by a gap as wide as the bar.
            x += barWidth * 2;
        }
    }

    /** The y axis of both bar charts: yAxisCount steps from minValue over range, lines across the chart. */
    static void drawYAxis(Canvas canvas, Paint paint, float left, float right, float top, float bottom, int minValue, float range,
                          int yAxisCount, float axisTextSize) {
        paint.setColor(Color.GRAY);
        paint.setTextSize(axisTextSize);
        for (int i = 0; i <= yAxisCount; i++) {
            float y = bottom - (bottom - top) * i / Math.max(1, yAxisCount);
            canvas.drawLine(left, y, right, y, paint);
            // Step numbers are truncated to int. With min 0, range 100 and three steps, the labels
            // are 0, 33, 66 and 100, each written at x 0 on its line.
            canvas.drawText(String.valueOf(minValue + (int) (range * i / Math.max(1, yAxisCount))), 0, y, paint);
        }
    }
}
