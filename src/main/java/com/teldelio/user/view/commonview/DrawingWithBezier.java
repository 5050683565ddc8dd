/*
 * Records one finger stroke as a smooth curve and shows an externally supplied point list over it.
 * Each move sample extends a quadratic Path that ends at the midpoint of the last two samples, and
 * that midpoint is stored. On lift-off the collected points go to the OnTouchUpListener, and an
 * empty message is queued to the handler one second later. onDraw paints the path, optionally
 * marks the imported points and the segments between them, and thins the imported list in place on
 * each pass.
 */
package com.teldelio.user.view.commonview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.teldelio.user.R;
import com.teldelio.user.bean.PointBean;
import com.teldelio.user.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * View that turns a touch gesture into a smoothed Bezier path.
 */
public class DrawingWithBezier extends View {
    private static String TAG = "DrawingWithBezier";
    private float lastX;
    private float lastY;
    private final Paint paint = new Paint();
    final Path path = new Path();
    private boolean showPoints = false;
    private Bitmap logoBitmap;
    /**
     * Midpoints of the current stroke plus the lift-off point; cleared when a new stroke starts.
     */
    private List<PointBean> points = new ArrayList<>();
    /**
     * Held by reference from setImportList, so thinning in onDraw and clearing in startStroke
     * change the caller's list.
     */
    private List<PointBean> importList = new ArrayList<>();
    private List<PointBean> keyPoints = new ArrayList<>();
    private List<PointBean> circlePoints = new ArrayList<>();
    private List<PointBean> linePoints = new ArrayList<>();
    private boolean drawing = false;
    private List<String> lineOrder = new ArrayList<>();

    Handler handler = new BezierHandler(this);


    public DrawingWithBezier(Context context) {
        super(context);
        init(context);
    }

    public List<PointBean> getImportList() {
        return importList;
    }

    public List<String> getLineOrder() {
        return lineOrder;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(this.getResources().getColor(R.color.main_blue));
        // The canvas size is used only by the log line in startStroke.
        viewCenterX = canvas.getWidth() / 2;
        viewHeight = canvas.getHeight();
        paint.setStyle(Paint.Style.STROKE);


        canvas.drawPath(path, paint);
        if (importList != null) {
            // After this, circlePoints, linePoints and keyPoints all refer to the same list as
            // importList.
            circlePoints = importList;
            if (showPoints) {
                paint.setColor(0xFF0000FF);
                for (int i = 0; i < circlePoints.size(); i++) {
                    canvas.drawCircle(circlePoints.get(i).getX(),circlePoints.get(i).getY(),5,paint);
                }
            }
        }
        if (importList != null) {
            linePoints = importList;
            if (showPoints) {
                paint.setColor(0xFF00FF00);
                for (int i = 0; i < linePoints.size() -1; i++) {
                    canvas.drawLine(linePoints.get(i).getX(),linePoints.get(i).getY(),linePoints.get(i+1).getX(),importList.get(i+1).getY(),paint);
                }
            }
        }
        // drop points that lie too close to their predecessor
        for (int i = importList.size() - 1; i > 0; i--) {
            if (Math.abs(importList.get(i).getX() - importList.get(i - 1).getX()) < 120.f && Math.abs(importList.get(i).getY() - importList.get(i - 1).getY()) <  120.f) {
                importList.remove(i - 1);
            }
        }
        keyPoints = importList;
        if (showPoints){
            paint.setColor(0xFFFFFF00);
            LogUtils.error(TAG, "\u91cd\u8981\u70b9\u96c6\u5408\u7684\u65b0\u957f\u5ea6==" + keyPoints.size());
            for (int i = 0; i < keyPoints.size(); i++) {
                canvas.drawCircle(keyPoints.get(i).getX(),keyPoints.get(i).getY(),1,paint);
            }
        }
        // A single remaining point is marked with a larger red dot of radius 6.
        if (keyPoints.size() == 1){
            paint.setColor(0xFFFF0000);
            canvas.drawCircle(keyPoints.get(0).getX(),keyPoints.get(0).getY(),6,paint);

        }

        paint.setColor(this.getResources().getColor(R.color.main_blue));
    }
    int viewCenterX = 0;
    int viewHeight = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // startStroke clears the previous stroke before the down listener is told.
                startStroke(event);
                if (touchDownListener != null) touchDownListener.onTouchDown();

                break;
            case MotionEvent.ACTION_MOVE:
                addMovePoint(event);
                break;
            case MotionEvent.ACTION_UP:
                if (touchUpListener != null) {
                    // The lift-off position becomes the last point. The listener receives the live
                    // list, which the next touch-down clears.
                    points.add(new PointBean(event.getX(), event.getY()));
                    touchUpListener.onTouchUp(points);
                    // An empty message reaches the handler after one second.
                    handler.sendMessageDelayed(new Message(), 1000);
                    LogUtils.error(TAG, "mX==" + lastX + ",mY==" + lastY);
                }

                // Later move events are ignored until the next touch-down.
                drawing = false;
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Each accepted sample adds a quadratic segment whose control point is the previous sample and
     * whose end is the midpoint of the previous and current samples, so the segments join
     * smoothly. Moves under 3 px on both axes are skipped without updating the last sample, so
     * small movements add up. Example: last (100, 100) and event (110, 104) give quadTo(100, 100,
     * 105, 102), store (105, 102) and make (110, 104) the last sample.
     */
    private void addMovePoint(MotionEvent event) {
        if(!drawing){
            return;
        }
        float x = event.getX();
        float y = event.getY();
        float cX = x + lastX;
        float cY = y + lastY;
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        if (dx >= 3 || dy >= 3) {
            float centerX = cX/2;
            float centerY = cY/2;
            path.quadTo(lastX, lastY, centerX, centerY);
            lastX = x;
            lastY = y;
            points.add(new PointBean(centerX, centerY));
        }
    }

    public void setImportList(List<PointBean> importList) {
        // Kept by reference; invalidate makes onDraw show and thin the new points.
        this.importList = importList;
        LogUtils.error("Point","importList--->"+importList.size());
        invalidate();
    }

    public void setLineOrder(List<String> lineOrder) {
        this.lineOrder = lineOrder;
    }

    OnTouchUpListener touchUpListener;
    public void setOnTouchUpListener(OnTouchUpListener listener) {
        this.touchUpListener = listener;
    }
    public interface OnTouchUpListener {
        public void onTouchUp(List<PointBean> pointBeans);
    }

    OnTouchDownListener touchDownListener;
    public void setOnTouchDownListener(OnTouchDownListener listener) {
        this.touchDownListener = listener;
    }
    public interface OnTouchDownListener {
        public void onTouchDown();
    }
    public void clearPoints() {
        // Once onDraw has run, the other lists alias importList, so this empties the same list
        // several times. The path itself is left as is.
        points.clear();
        importList.clear();
        keyPoints.clear();
        circlePoints.clear();
        linePoints.clear();
    }
    void init(Context context) {
        logoBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_logo_path);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
        paint.setColor(this.getResources().getColor(R.color.main_blue));
    }

    private void startStroke(MotionEvent event) {
        // Resets the path and clears the point lists, including the list the caller passed to
        // setImportList.
        path.reset();
        if(points != null){
            points.clear();
        }
        if(importList != null ){
            importList.clear();
        }
        if(keyPoints != null){
            keyPoints.clear();
        }
        float x = event.getX();
        float y = event.getY();
        lastX = x;
        lastY = y;
        LogUtils.error("P", "\u89e6\u70b9: " + viewCenterX + "-" + (int) x + "<-->" + viewHeight + "-" + (int) y);
        // Lets addMovePoint accept samples; the path starts at the touch-down point.
        drawing = true;
        path.moveTo(lastX, lastY);
    }

    public DrawingWithBezier(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
}
