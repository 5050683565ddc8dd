/*
 * Draws an on-screen joystick on a SurfaceView and turns the finger's position into direction
 * commands for an OnMoveListener. A touch moves a handle that follows the finger inside the outer
 * ring and is clamped onto the ring outside it. The handle's offset from the center is sorted into
 * center, up, right, down or left, and diagonals are ignored. A command built by NOrderUtils is
 * sent only when that zone differs from the stored direction, and lifting the finger always sends
 * the center servo command. draw paints each change straight onto the surface holder's canvas,
 * which only shows once the surface exists.
 */
package com.teldelio.user.view.commonview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.teldelio.user.R;
import com.teldelio.user.common.DensityUtils;
import com.teldelio.user.common.ServerConfig;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.NOrderUtils;

public class CtrolSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    private Paint paint;
    private Canvas canvas;
    private SurfaceHolder surfaceHolder;
    /**
     * Center of the rings and of the resting handle, in view pixels; set to radius + innerRadius
     * so a handle at full deflection still fits inside the view.
     */
    public int centerX = 0;
    public int centerY = 0;
    /**
     * Anchor for the distance and angle maths and for the outer ring; always set equal to
     * centerX/centerY.
     */
    private int startX;
    private int startY;
    /**
     * Outer ring radius in pixels; also the limit of handle travel, and radius/3 is the dead zone
     * for direction matching.
     */
    private int radius;
    private int innerRadius;
    /**
     * Current handle position read by draw; moved by touch and reset to the center on release.
     */
    private float touchX;
    private float touchY;
    private Thread drawThread;
    private boolean running;
    private Context context;
    private ServerConfig serverConfig = new ServerConfig();
    OnMoveListener moveListener;
    /**
     * Cleared by notifyMove after each command, and overwritten on every touch with whether the
     * zone is unchanged.
     */
    boolean directionHandled;
    // -1 = undefined, 0 = center, 1 = up, 2 = right, 3 = down, 4 = left
    int direction;
    /**
     * Read by run to decide whether to keep repainting; true from a down/move until the following
     * up or cancel.
     */
    public boolean touching;

    /**
     * Each constructor presets the fields and then delegates to init, which replaces the geometry
     * with values derived from the layout attribute.
     */
    public CtrolSurfaceView(Context context) {
        super(context);
        startX = centerX;
        startY = centerY;
        radius = 0;
        touchX = startX;
        touchY = startY;
        innerRadius = 0;
        directionHandled = false;
        direction = 0;
        touching = false;
        init(context, null, 0);
    }
    public CtrolSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        startX = centerX;
        startY = centerY;
        radius = 0;

        touchX = startX;
        touchY = startY;
        innerRadius = 0;
        directionHandled = false;
        direction = 0;
        touching = false;
        init(context, attrs, 0);
    }
    public CtrolSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        startX = centerX;
        startY = centerY;
        radius = 0;

        touchX = startX;
        touchY = startY;
        innerRadius = 0;
        directionHandled = false;
        direction = 0;
        touching = false;
        init(context, attrs, defStyle);
    }
    public void init(Context context,AttributeSet attrs, int defStyle) {
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.CtrolSurfaceView, defStyle, 0);
        // surface_radius is read as an integer in dp and stays 0 when absent.
        radius = a.getInt(R.styleable.CtrolSurfaceView_surface_radius, radius);
        a.recycle();

        // Example: if the conversion yields a radius of 60 px, innerRadius is 20 and the center is
        // (80, 80), so the default view is 160 by 160 px.
        radius = DensityUtils.dip2px(context, radius);
        innerRadius = radius / 3;
        centerX = radius + innerRadius;
        centerY = radius + innerRadius;

        startX = centerX;
        startY = centerY;
        touchX = startX;
        touchY = startY;
        LogUtils.verbose("Himi", "MySurfaceView");
        this.context = context;
        setKeepScreenOn(true);
        surfaceHolder = getHolder();
        // The callback lets surfaceCreated and surfaceDestroyed control the running flag and the
        // first paint.
        surfaceHolder.addCallback(this);
        paint = new Paint();
        paint.setAntiAlias(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width;
        int height;
        // Only an exact size from the parent is honored; AT_MOST and UNSPECIFIED both get the
        // natural size of twice the center coordinate, e.g. 160 px for a radius of 60.
        if(widthMode == MeasureSpec.EXACTLY){
            width = widthSize;
        }else{
            width = centerX*2;
        }
        if(heightMode == MeasureSpec.EXACTLY){
            height = heightSize;
        }else{
            height = centerY*2;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            touching = true;
            double distance = Math.sqrt(Math.pow(startX - (int) event.getX(),  2)+ Math.pow(startY - (int) event.getY(), 2));
            // Outside the ring the handle is clamped onto it along the line toward the finger;
            // inside, it follows the finger's truncated coordinates.
            if (distance >= radius) {
                double angle = calculateAngle(startX, startY, event.getX(), event.getY());
                moveTouchPoint(startX, startY, radius, angle);
            } else {
                touchX = (int) event.getX();
                touchY = (int) event.getY();
            }
            // A command goes out only when the zone changes: if the recomputed zone equals the
            // stored direction nothing is sent. Otherwise handleDirection classifies again and
            // notifies. A held diagonal never matches, so every move there calls handleDirection,
            // which then sends nothing.
            directionHandled = matchesDirection(touchX - centerX, touchY - centerY);
            if(!directionHandled){
                handleDirection(touchX - centerX, touchY - centerY);
            }
        } else  if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Release always sends the center servo command, even if the handle was already
            // centered, and then resets the handle and the state.
            notifyMove(NOrderUtils.getInstance().buildServoCommand(0));
            direction = 0;
            directionHandled = false;
            touchX = centerX;
            touchY = centerY;
            touching = false;
            draw();
        }
        // Repaints after every event so the handle tracks each touch directly.
        draw();
        return true;
    }

    // Angle of the line from (x1, y1) to (x2, y2), negative when the target lies above
    public double calculateAngle(float x1, float y1, float x2, float y2) {
        // acos gives 0..π from the x component alone. Negating it when the target is higher on
        // screen (smaller y) gives the full -π..π angle in screen coordinates that moveTouchPoint
        // expects. Example: from (80, 80) to (80, 0), dx is 0, acos gives π/2, and y2 < y1 makes
        // it -π/2.
        float dx = x2-x1;
        float distance = (float) Math.sqrt(Math.pow((x2 - x1), 2) + Math.pow((y1 - y2), 2));
        float angle = (float) Math.acos(dx/distance);
        if(y2 < y1) {
            angle = -angle;
        }
        return angle;
    }

    /**
     * Sorts the offset into a zone, sends its command and stores the zone in direction. An offset
     * strictly inside ±radius/3 on an axis counts as zero on that axis. For radius 60, an offset
     * of (-45, 10) becomes (-45, 0), sends the left frame and sets direction 4. Diagonals send
     * nothing and leave direction unchanged. The rules must match computeDirection.
     */
    private void handleDirection(float px, float py){
        int unit  = radius/3;
        if(-unit < px && px < unit){
            px = 0;
        }
        if(-unit < py && py < unit){
            py = 0;
        }
        // Catches the exact anti-diagonal where px equals -py, e.g. (30, -30); other diagonals
        // fall through to the empty branches below.
        if(px + py == 0 && px != 0){
            return;
        }
        // notifyMove clears this again whenever a command is sent.
        directionHandled = true;
        if(px < 0){
            if (py < 0){
                // diagonals are ignored
            }else if (py > 0 ){
                // diagonals are ignored
            }else{
                notifyMove(NOrderUtils.getInstance().buildLeftFrame());
                direction = 4;
            }
        }else if(px > 0){
            if (py < 0){
                // diagonals are ignored
            }else if (py > 0 ){
                // diagonals are ignored
            }else{
                notifyMove(NOrderUtils.getInstance().buildRightFrame());
                direction = 2;
            }
        } else{
            // Screen y grows downward, so a negative py is up (servo command 1) and a positive py
            // is down (servo command 2).
            if(py < 0){
                notifyMove(NOrderUtils.getInstance().buildServoCommand(1));
                direction = 1;
            }else if(py > 0){
                notifyMove(NOrderUtils.getInstance().buildServoCommand(2));
                direction = 3;
            }else{
                notifyMove(NOrderUtils.getInstance().buildServoCommand(0));
                direction = 0;
            }
        }
    }

    /**
     * True when the handle's zone is the one last commanded; a diagonal yields -1, which never
     * equals a stored direction.
     */
    private boolean matchesDirection(float x, float y){
        return direction == computeDirection(x, y);
    }

    /**
     * Uses the same dead-zone and zone rules as handleDirection but only returns the code, sending
     * nothing. It also writes directionHandled, although its caller replaces that value with its
     * result.
     */
    private int computeDirection(float px, float py){
        int unit  = radius/3;
        if(-unit < px && px < unit){
            px = 0;
        }
        if(-unit < py && py < unit){
            py = 0;
        }
        if(px + py == 0 && px != 0){
            return -1;
        }
        directionHandled = true;
        if(px < 0){
            if (py < 0){
                // up-left diagonal
                directionHandled = false;
                return -1;
            }else if (py > 0 ){
                // down-left diagonal
                directionHandled = false;
                return -1;
            }else{
                // left
                return 4;
            }
        }else if(px > 0){
            if (py < 0){
                // up-right diagonal
                directionHandled = false;
                return -1;
            }else if (py > 0 ){
                // down-right diagonal
                directionHandled = false;
                return -1;
            }else{
                // right
                return 2;
            }
        } else{
            if(py < 0){
                // up
                return 1;
            }else if(py > 0){
                // down
                return 3;
            }else{
                // center
                return 0;
            }
        }
    }

    /**
     * Sets the outer radius of the rocker and recenters the handle.
     * @param r radius
     */
    public void setRockerCircleR(int r){
        // r is taken as pixels, unlike the attribute, which init converts from dp. The inner
        // radius and center are rederived the same way, and the handle is recentered.
        radius = r;
        innerRadius = radius/3;
        centerX = radius + innerRadius;
        centerY = radius + innerRadius;

        startX = centerX;
        startY = centerY;
        touchX = centerX;
        touchY = centerY;
        draw();
    }

    public interface OnMoveListener{
        public void onMove(String order);
    }
    public void setMoveListener(OnMoveListener listener){
        this.moveListener = listener;
    }

    public void notifyMove(String order) {
        // Without a listener the command is dropped; directionHandled is cleared either way.
        if (moveListener != null) {
            moveListener.onMove(order);
        }
        directionHandled = false;
    }

    // Places the handle on the outer circle in the given direction
    public void moveTouchPoint(float centerX, float centerY, float radius, double angle) {
        // The angle is in screen coordinates, so a negative angle places the handle above the
        // center.
        touchX = centerX + (float) (radius * Math.cos(angle));
        touchY = centerY + (float) (radius * Math.sin(angle));
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtils.verbose("Himi", "surfaceChanged");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        drawThread=new Thread(this);
        running=true;
        // Paints the first frame here, because lockCanvas cannot supply a canvas before the
        // surface exists.
        draw();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Ends the loop in run.
        running = false;
        LogUtils.verbose("Himi", "surfaceDestroyed");
    }
    public void draw() {
        try{
            // lockCanvas returns null when no surface is available. The resulting exception is
            // swallowed and the finally block skips unlocking, so draw without a surface just
            // paints nothing.
            canvas = surfaceHolder.lockCanvas();
            clearCanvas();
            // Clips to the square that holds the ring plus a full-size handle at its edge, which
            // is the same area as the default measured size.
            canvas.clipRect(centerX - radius - innerRadius, centerY - radius - innerRadius, centerX + radius + innerRadius, centerY + radius + innerRadius);
            canvas.drawARGB(0, 100, 100, 100);
            paint.setColor(0xff71acc8);
            paint.setStrokeWidth(5);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            // outer circle
            canvas.drawCircle(startX, startY, radius, paint);
            // center circle
            paint.setColor(0xff52b0da);
            // The inner ring stays at the center while the handle moves; both use innerRadius.
            canvas.drawCircle(centerX, centerY, innerRadius, paint);
            // line to the handle
            paint.setColor(Color.parseColor("#52b0da"));
            paint.setStrokeWidth(5);
            canvas.drawLine(startX, startY, touchX, touchY, paint);
            // handle
            paint.setColor(0xff52b0da);
            paint.setStyle(Paint.Style.FILL);
            // The handle is drawn last so that it covers the end of the line.
            canvas.drawCircle(touchX, touchY, innerRadius, paint);
        }catch (Exception e) {}
        finally {
            try{
                if (canvas != null)
                    surfaceHolder.unlockCanvasAndPost(canvas);
            }catch(Exception e){

            }
        }
    }

    /**
     * A SurfaceView buffer keeps earlier frames, so CLEAR resets every pixel to transparent before
     * repainting; otherwise old handle positions would remain visible.
     */
    public void clearCanvas(){
        Paint p = new Paint();
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        p.setXfermode(xfermode);
        canvas.drawPaint(p);
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    }

    @Override
    public void run() {
        // Draws once, then, while running, repaints every 50 ms as long as a touch is active.
        draw();
        while(running){
            if (touching == true) {
                try {
                    Thread.sleep(50);
                } catch (Exception e) {
                }
                draw();
            }
        }
    }
}
