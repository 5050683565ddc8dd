/*
 * Draws a ring of stroke width roundWidth in cricleColor and, over it, an arc in
 * cricleProgressColor whose length is progress out of max. The three-argument constructor reads
 * both colours, the stroke width and max from styled attributes, falling back to red, green, 5 and
 * 100. onDraw sizes the ring from the view's width alone and reuses one Paint for both strokes. Of
 * the setters, setProgress alone calls postInvalidate, and it clamps values above max.
 */
package com.teldelio.user.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.teldelio.user.R;

public class ColorArcProgressBar extends View {


    /**
     * 画最外层的大圆环的画笔粗细
     */
    private  float roundWidth;


    /**
     * 画圆环的画笔颜色
     */
    private int cricleColor;

    /**
     * 画圆环进度的画笔颜色
     */
    private int cricleProgressColor;



    /**
     * 最大数
     */
    private  int max;

    /**
     * 当前进度
     */
    private  int progress;

    /**
     * Shared by both strokes in onDraw, which sets colour, style and width again before each one.
     */
    private Paint paint =new Paint();



    public ColorArcProgressBar(Context context)
    {
        // Goes through the two-argument constructor, which reaches the one that reads the styled
        // attributes.
        this(context, null);
        paint =  new Paint();
    }

    public int getCricleColor()
     {
         return cricleColor;
     }

     public int getCricleProgressColor()
     {
         return cricleProgressColor;
     }


     /**
      * The synchronized getters and setters for max and progress share this instance's lock.
      */
     public synchronized int getMax()
     {
         return max;
     }

     /**
      * 获取进度
      */
     public synchronized int getProgress()
     {
         return progress;
     }


    public float getRoundWidth()
    {
         return roundWidth;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Height is ignored. Width 200 with roundWidth 10 gives centre 100 and radius 95, so the
        // stroke's outer edge spans 0 to 200.
        int centre = getWidth() / 2;
        int radius = (int) (centre - roundWidth / 2);


        paint.setColor(cricleColor); // 设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); // 设置空心
        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        paint.setStrokeCap(Paint.Cap.ROUND); // 定义线段断电形状为圆头
        paint.setAntiAlias(true); // 消除锯齿


        canvas.drawCircle(centre, centre, radius, paint); // 画出圆环
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        paint.setColor(this.cricleProgressColor); // 设置圆环的颜色
        // The bounding box has the ring's own centre and radius, so the progress arc lies exactly
        // over the ring.
        RectF oval = new RectF(centre - radius, centre - radius, centre
                + radius, centre + radius); // 用于定义的圆弧的形状和大小的界限
        paint.setStyle(Paint.Style.STROKE);

        // Integer math, so the arc is only drawn when max is above zero. The start plus the sweep always
        // adds up to 270, so the arc always ends at twelve o'clock. For example, max 100 and
        // progress 25 give start 180 and sweep 90.
        if (max <= 0)
        {
            return;
        }
        int startAngle = (max - progress) * 360 / max - 90;
        int sweepAngle =   progress * 360 / max;


        canvas.drawArc(oval, startAngle, sweepAngle, false, paint); // 根据进度画圆弧

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public void setCricleColor(int color){
        cricleColor = color;
    }

    public void setCricleProgressColor(int color){
        cricleProgressColor = color;
    }

    /**
     * 设置进度的最大值
     */
    public synchronized void setMax(int max)
    {
        // Zero passes this check; onDraw then draws no arc.
        if (max < 0)
        {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * 设置进度
     */
    public synchronized void setProgress(int progress)
    {
        // Negative values throw. A value above max is stored as max, so with max 100, 150 becomes
        // 100.
        if (progress < 0)
        {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if(progress>max){
            progress=max;
        }
        if (progress <= max)
        {
            this.progress = progress;
            // postInvalidate may be called from a thread other than the UI thread.
            postInvalidate();
        }

    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        // progress is not read here and starts at 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorArcProgressBar);
        //获取自定义属性和默认值
        cricleColor = typedArray.getColor(R.styleable.ColorArcProgressBar_arc_circle_color, Color.RED);
        cricleProgressColor = typedArray.getColor(R.styleable.ColorArcProgressBar_arc_progress_color, Color.GREEN);
        // The default of 5 is returned as is, in pixels.
        roundWidth = typedArray.getDimension(R.styleable.ColorArcProgressBar_arc_round_width, 5);
        max = typedArray.getInteger(R.styleable.ColorArcProgressBar_arc_max, 100);
        // The TypedArray must not be used after recycle, so every attribute is read above.
        typedArray.recycle();
    }
}
