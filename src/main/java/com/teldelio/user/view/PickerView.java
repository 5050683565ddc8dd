/*
 * Draws a vertical scroll wheel of strings, with the selected one centred and larger and its
 * neighbours shrinking and fading with distance. Dragging changes scrollOffset, and once it passes
 * half a row the list itself is rotated one step, so selectedIndex keeps pointing at the centre
 * slot. On release, a Timer task posts to a Handler every 10 ms. The Handler eases the offset back
 * to zero and then reports the centred string to the OnSelectListener. onMeasure must run before
 * drawing, because it sets the sizes and the ready flag.
 */
package com.teldelio.user.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.teldelio.user.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PickerView extends View {
    private String TAG = PickerView.class.getSimpleName();
    /**
     * With sizeMode 1, onMeasure overwrites both sizes from the view height. Row spacing and the
     * drag thresholds use minTextSize in every mode.
     */
    public float maxTextSize = 80;
    public float minTextSize = 80;
    /**
     * Alpha is interpolated between these by closeness to the centre: 255 at the centre, and 120
     * at or beyond a quarter of the height away.
     */
    private float maxAlpha = 255;
    private float minAlpha = 120;
    private float lastTouchY;
    private Timer timer;
    /**
     * Replaces the paint colour at the start of every draw, so the colour set in init never
     * reaches the screen; side items are then drawn gray.
     */
    public int textColor = 0x2f4d89;
    RefreshTask mTask;
    private List<String> items;
    public int selectedIndex;
    private OnSelectListener mOnSelectListener;
    private Paint paint;
    private int viewWidth, viewHeight;
    /**
     * 1 derives text sizes from the view height, and 2 uses fixed sizes scaled by the view width.
     * Any other value never sets the paint's text size.
     */
    public int sizeMode = 1;
    /** Items drawn on each side of the selected one; 0 draws them all. */
    public int sideItemCount = 0;
    /** Alignment the callers ask for; the text is always drawn centred (Paint.Align.CENTER). */
    public int alignMode;
    /**
     * handleMove pulls this back inside about ±1.4 × minTextSize by one row per event; a positive
     * value moves the content down.
     */
    float scrollOffset = 0;//滚动偏移，时刻刷新以达到滚动效果
    private float scale;//基于控件宽度的缩放因子


    public interface OnSelectListener {
        void onSelect(String text);
    }

    /**
     * Runs on the Timer's background thread, so it only posts a message; the handler changes the
     * offset and invalidates on the thread the handler is bound to.
     */
    class RefreshTask extends TimerTask {
        Handler handler;

        public RefreshTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());//处理置中问题
        }
    }

    private Context context;
    private float actualWidth;//控件的实际宽度

    public PickerView(Context context) {
        super(context);
        init();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();//初始化控件
    }

    public PickerView(Context context, Paint paint) {
        super(context);
        init();
        // Replaces the paint that init configured, so alignment, antialiasing and style come from
        // the caller's Paint.
        this.paint = paint;
    }

    public PickerView(Context context, int textColor) {//设置控件的字体颜色
        super(context);
        init();
        this.textColor = textColor;
    }

    private void init() {
        timer = new Timer();
        items = new ArrayList<String>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);//抗锯齿等
        paint.setStyle(Paint.Style.FILL);//设置画笔的style为FILL
        paint.setTextAlign(Paint.Align.CENTER);//字体居中
        paint.setColor(getResources().getColor(R.color.main_blue));//字体颜色
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the settle animation and its thread when the view leaves the window; handleRelease
        // creates a new Timer if one is needed later.
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int touchAction = event.getActionMasked();//获取触屏的动作
        switch (touchAction) {
            case MotionEvent.ACTION_DOWN:
                handlePress(event);//在“按”的处理
                break;
            case MotionEvent.ACTION_MOVE:
                handleMove(event);//在“移动”的处理
                break;
            case MotionEvent.ACTION_UP:
                handleRelease(event);//手指“抬起”的处理
                break;
            default:
                break;
        }
        // Returning true for every action keeps MOVE and UP events coming to this view after DOWN.
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {//在大小改变时调用
        actualWidth = this.getWidth();//控件的实际宽度
        super.onSizeChanged(w, h, oldw, oldh);
        // For example, a 640 px wide view gives 2, so the sizeMode 2 base sizes become 32 and 26.
        scale = w / 320f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = this.getMeasuredHeight();
        viewWidth = this.getMeasuredWidth();
        if (sizeMode == 1) {
            // For example, a 400 px tall view gives a 100 px centre size and about 33.3 px for
            // distant items.
            maxTextSize = viewHeight / 4F;//设置字体的大小
            minTextSize = maxTextSize / 3F;
        }
        // onDraw draws nothing until this is set, so drawing waits for the measured height that
        // the sizes and calcScale depend on.
        ready = true;
        invalidate();
    }

    private boolean ready = false;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ready) {

            drawPicker(canvas, context);
        }
    }


    //滚轮
    private void drawPicker(Canvas canvas, Context context) {
        this.context = context;

        //遍历绘制滚轮子项
        paint.setColor(textColor);

        // 根据index绘制view，第一个选中
        float scale = calcScale(viewHeight / 4F, scrollOffset);//查看位置的比例
        // For example, with height 400 (unit 100) and offset 50, the scale is 0.75, the size is
        // (100 − 33.3) × 0.75 + 33.3 ≈ 83.3, and the alpha is 135 × 0.75 + 120, which truncates to
        // 221.
        float size = (maxTextSize - minTextSize) * scale + minTextSize;//偏移处理
        float defaultSize = 16 * this.scale;
        if (sizeMode == 1) {
            paint.setTextSize(size);
        } else if (sizeMode == 2) {
            // In sizeMode 2 the centred text is 16 × the width scale × its closeness; at closeness
            // 0 it uses 0.2 instead, so the text keeps a size.
            if (scale == 0) {
                paint.setTextSize(defaultSize * (0.2f + scale));
            } else {
                paint.setTextSize(defaultSize * scale);
            }
        }
        paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + scrollOffset);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();//字体参数
        // Subtracting the midpoint of the font's top and bottom centres the glyph box on y; for
        // example, top −30 and bottom 8 put the baseline 11 px below y.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));//表示的是文字基线所在的位置

        //绘制选中字体
        if (measureTextWidth(paint, items.get(selectedIndex)) > viewWidth && items.get(selectedIndex).length() > 20) {
            // Only text that is both wider than the view and longer than 20 characters is cut to
            // its first 19; a wide string of 20 characters or fewer is drawn whole. Drawing needs
            // a non-empty list, since items.get(selectedIndex) is read here.
            canvas.drawText(items.get(selectedIndex).substring(0, 19), x, baseline, paint);
        } else {
            canvas.drawText(items.get(selectedIndex), x, baseline, paint);
        }

        //绘制其他项
        paint.setColor(Color.GRAY);
        // Every item on each side is drawn, even those far off screen, unless sideItemCount limits
        // them. Their scale clamps to 0, so they are drawn at the minimum size and alpha.
        for (int i = 1; selectedIndex - i >= 0 && (sideItemCount == 0 || i <= sideItemCount); i++) {//绘制前几项，包括隐藏的，下同
            drawItem(canvas, i, -1);
        }
        for (int i = 1; i + selectedIndex + 0 < items.size() && (sideItemCount == 0 || i <= sideItemCount); i++) {
            drawItem(canvas, i, 1);
        }
    }

    /**
     * Sums each character's width rounded up; for example, two 7.2 px glyphs give 16. Null or
     * empty text gives 0.
     */
    public static int measureTextWidth(Paint paint, String str) {
        int width = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                width += (int) Math.ceil(widths[j]);
            }
        }
        return width;
    }

    /**
     * description：根据index绘制滚轮项
     */
    private void drawItem(Canvas canvas, int indexOffset, int dir) {
        // Rows sit 2.8 × minTextSize apart; dir −1 walks up the list and +1 walks down.
        int realIndex = selectedIndex + indexOffset * dir;
        float y = (2.8f * minTextSize * indexOffset + this.scrollOffset * dir);
        // y is the row's distance from the centre measured along dir, and calcScale squares it, so
        // rows shrink the same way above and below.
        float scale = calcScale(viewHeight / 4F, y);
        float size = (maxTextSize - minTextSize) * scale + minTextSize;
        float defaultSize = 13 * this.scale;
        if (sizeMode == 1) {
            paint.setTextSize(size);
        } else if (sizeMode == 2) {
            // In sizeMode 2, a row at closeness 0 or exactly 1 keeps whatever size the paint last
            // had; other rows get 13 × the width scale.
            if (scale == 0.0 || scale == 1) {
            } else {
                paint.setTextSize(defaultSize);
            }
        }
        paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        float x = (float) (viewWidth / 2.0);
        // Works out to centre + dir × 2.8 × minTextSize × indexOffset + scrollOffset, so every row
        // shifts with the drag; for example, with minTextSize 33.3, offset 1, dir −1 and no drag,
        // the row lands 93.3 px above the centre.
        float realY = (float) (viewHeight / 2.0 + dir * y);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        float baseline = (float) (realY - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(items.get(realIndex), x, baseline, paint);
    }

    // 平移缩放比例，越接近中心越大，最小为0
    private float calcScale(float absMaxUnit, float offset) {
        // 1 − (offset/unit)²; for example, unit 100 gives 1 at the centre, 0.75 at 50 and 0 at
        // 100, while 150 would give −1.25, which is clamped to 0.
        float scale = (float) (1 - Math.pow(offset / absMaxUnit, 2));
        return scale < 0 ? 0 : scale;
    }

    private void handlePress(MotionEvent event) {
        if (mTask != null) {//按住手指停止
            mTask.cancel();
            mTask = null;
        }
        lastTouchY = event.getY();//获得最后触摸的点的坐标
    }

    // 处理滚动
    private void handleMove(MotionEvent event) {
        // Adds only the change since the last event, because lastTouchY is updated on each one.
        scrollOffset += (event.getY() - lastTouchY);
        // Past half a row, the list rotates one step so a neighbour moves into selectedIndex, and
        // the offset jumps back one row. For example, with minTextSize 33.3, an offset of 50
        // exceeds 46.7 and becomes −43.3, with the item that was above now centred.
        if (scrollOffset > minTextSize * 2.8f / 2) {
            moveLastToFront();
            scrollOffset -= minTextSize * 2.8f;
        } else if (scrollOffset < minTextSize * -2.8f / 2) {
            moveFirstToEnd();
            scrollOffset += minTextSize * 2.8f;
        }
        lastTouchY = event.getY();
        invalidate();
    }

    // 处理释放
    private void handleRelease(MotionEvent event) {
        // A release with no net offset starts no animation and fires no onSelect, so a plain tap
        // selects nothing.
        if (Math.abs(scrollOffset) < 0.0001) {
            scrollOffset = 0;
            return;
        }
        // Any running task is cancelled first, so only one task feeds the handler.
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
        mTask = new RefreshTask(handler);
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(mTask, 0, 10);
    }

    // 滚动播放动画
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick moves the offset 10 px toward zero; for example, 35 → 25 → 15 → 5, then
            // below 10 it snaps to 0. The mTask check lets only one tick notify, even if queued
            // messages arrive after the cancel.
            if (Math.abs(scrollOffset) < 10) {
                scrollOffset = 0;
                if (mTask != null) {
                    mTask.cancel();
                    mTask = null;
                    notifySelected();
                }
            } else {
                scrollOffset = scrollOffset - scrollOffset / Math.abs(scrollOffset) * 10;
            }
            invalidate();
        }
    };

    /**
     * description：移动最后一位到第一位
     */
    private void moveLastToFront() {
        // Rotates right: every item's index goes up by one and the last item wraps to 0. This
        // changes in place the list given to setData.
        String lastItems = items.get(items.size() - 1);
        items.remove(items.size() - 1);
        items.add(0, lastItems);
    }

    /**
     * description：移动第一位到最后一位
     */
    private void moveFirstToEnd() {
        String firstItems = items.get(0);
        items.remove(0);
        items.add(firstItems);
    }

    public void setData(List<String> items) {//设置数据填充显示
        this.items = items;
        // Starts on the middle slot; for example, 5 items give 2 and 4 items give 2. The list is
        // kept rather than copied, so later rotations reorder the caller's list.
        selectedIndex = this.items.size() / 2;
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    final void notifySelected() {
        // Reports the string now at the centre slot; with no listener set, nothing is reported.
        if (mOnSelectListener != null)
            mOnSelectListener.onSelect(items.get(selectedIndex));
    }

    /**
     * description：设置选中项
     */
    public void setSelected(int selected) {
        selectedIndex = selected;
        // Rotates the list until the chosen item sits at size/2. For example, with 5 items and
        // selected 4, the distance is −2: two left rotations, and the item is now at 2. Selected 0
        // gives two right rotations. No listener is notified.
        int distance = items.size() / 2 - selectedIndex;
        if (distance < 0) {
            for (int i = 0; i < -distance; i++) {
                moveFirstToEnd();
                selectedIndex--;
            }
        } else if (distance > 0) {
            for (int i = 0; i < distance; i++) {
                moveLastToFront();
                selectedIndex++;
            }
        }
        invalidate();
    }

    public void setSelected(String mySelectItem) {
        // Uses the first equal item; with no match, nothing changes.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(mySelectItem)) {
                setSelected(i);
                break;
            }
        }
    }

}
