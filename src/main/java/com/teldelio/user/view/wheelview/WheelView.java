package com.teldelio.user.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of the adapter's rows; the row between the two lines in the middle is the
 * current item. Dragging moves it by one item for each row height dragged, a tap on a row above
 * or below makes that row current; it stops at the first and the last item.
 */
public class WheelView extends View {

    private AbstractWheelAdapter adapter;
    private int visibleItems = 5;
    private int currentItem;
    /** The rows around the current item, laid out one under the other; firstItem is the first. */
    private final LinearLayout itemsLayout;
    private int firstItem;
    private int itemHeight;
    /** How far (px) the rows are dragged off their place, less than a row. */
    private int offset;
    private float downY;
    private int downItem;
    private boolean moved;
    private final int touchSlop;
    private final Paint linePaint = new Paint();
    private final List<WheelChangeListener> changingListeners = new ArrayList<>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint.setColor(Color.parseColor("#b1b1b1"));
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
    }

    /** How many rows show; the current one is in the middle. */
    public void setVisibleItems(int count) {
        visibleItems = count;
        invalidateWheel(true);
    }

    public void setViewAdapter(AbstractWheelAdapter adapter) {
        this.adapter = adapter;
        invalidateWheel(true);
    }

    public void addChangingListener(WheelChangeListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Redraws the wheel; with clearCaches, the rows are first made anew by the adapter.
     */
    public void invalidateWheel(boolean clearCaches) {
        if (clearCaches) {
            buildRows();
            if (getWidth() > 0) {
                layoutRows(getWidth());
            }
            requestLayout();
        }
        invalidate();
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private void buildRows() {
        itemsLayout.removeAllViews();
        int count = itemCount();
        if (count == 0) {
            return;
        }
        // one row more on each side than shows, so a drag never uncovers an empty place
        int half = visibleItems / 2 + 1;
        firstItem = Math.max(0, currentItem - half);
        int last = Math.min(count - 1, currentItem + half);
        for (int i = firstItem; i <= last; i++) {
            View row = adapter.getItemView(i, null, itemsLayout);
            itemsLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void layoutRows(int width) {
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
        if (itemsLayout.getChildCount() > 0) {
            itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
        }
        if (itemHeight <= 0) {
            itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        layoutRows(width);
        setMeasuredDimension(width, resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutRows(w);
    }

    /** The top of the current item's place, between the two lines. */
    private int centerTop() {
        return (getHeight() - itemHeight) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(0, centerTop() + (firstItem - currentItem) * itemHeight + offset);
        itemsLayout.draw(canvas);
        canvas.restore();
        int top = centerTop();
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = itemCount();
        if (count == 0 || itemHeight <= 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = currentItem;
                moved = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                moved |= Math.abs(dy) > touchSlop;
                // dragging up brings the next items to the middle
                int target = clamp(downItem + Math.round(-dy / itemHeight), count);
                offset = (int) (dy + (target - downItem) * itemHeight);
                offset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, offset));
                setCurrent(target);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    float rows = (event.getY() - centerTop()) / itemHeight;
                    setCurrent(clamp(currentItem + (int) Math.floor(rows), count));
                }
                offset = 0;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private static int clamp(int item, int count) {
        return Math.max(0, Math.min(count - 1, item));
    }

    private void setCurrent(int item) {
        if (item == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = item;
        invalidateWheel(true);
        for (WheelChangeListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, item);
        }
    }
}
