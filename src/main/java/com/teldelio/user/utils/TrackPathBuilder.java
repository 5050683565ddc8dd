/*
 * Turns a list of key points into command strings built by NOrderUtils. initTouchListeners
 * allocates the working lists and installs the canvas view's touch-up and touch-down listeners.
 * keyPoints is never allocated here, so it has to be assigned before buildTrack runs. buildTrack
 * walks the key points three at a time and keeps corner points as segment ends. It gives each
 * segment a turn angle and a distance and encodes them into paired frames in orders and one
 * unsplit frame in lastFullOrder. outputPoints then receives the start, each corner and the end.
 * reset clears all of that, together with the canvas view's points.
 */
package com.teldelio.user.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.teldelio.user.bean.PointBean;
import com.teldelio.user.view.commonview.DrawingWithBezier;

import java.util.ArrayList;
import java.util.List;

public class TrackPathBuilder {

    private static String logTag = "TrackDrawUtils";
    public float prevX;
    public float prevY;
    public float nextX;
    public float nextY;
    /**
     * Segments found by buildTrack, one PointBean per corner, each carrying start, end, real
     * angle, move angle, distance and its order text. Only reset clears this list.
     */
    public List<PointBean> points;
    /**
     * Input read by buildTrack. It stays null until assigned from outside: reset tolerates that,
     * but buildTrack calls size() on it directly.
     */
    public List<PointBean> keyPoints;
    /**
     * Filled by buildTrack with the origin, then each segment end in order, then the last key
     * point.
     */
    public List<PointBean> outputPoints;
    public DrawingWithBezier canvasView;
    public String orderText = "";
    public float scaleFactor = 0.0F;
    public float inflectX;
    public float inflectY;
    public float startX;
    public float startY;
    public float adjustAngle;
    /**
     * Joined orders of segments 0+1, 2+3 and so on. An odd last segment is not stored here; it is
     * joined to the ending code instead.
     */
    public List<String> pairOrders;
    public PointBean originPoint;
    /**
     * One framed payload per pair, followed by a final frame carrying the ending code.
     */
    public List<String> orders;
    public PointBean currentSegment;
    public PointBean tempPoint;
    public PointBean endPoint;
    /**
     * Sent to NOrderUtils with every turn angle. secondaryRange and tertiaryRange go with the two
     * distance values.
     */
    public int angleRange = 180;
    public int secondaryRange = 180;
    public int tertiaryRange = 180;
    /**
     * Segment length is divided by this to get the distance value. A 30-by-40 step gives 50 / 3,
     * about 16.7, which is sent as 16.
     */
    private int speedDivisor = 3;
    private int screenWidth;
    private int screenHeight;
    /**
     * Every segment order plus the ending code, framed once with index 2 and false as the last
     * argument, unlike the split frames in orders.
     */
    private String lastFullOrder = "";
    /**
     * Set for each kept corner from where its two neighbours lie in X. It picks the axis the real
     * angle is measured from, and its last value also shapes the ending angle.
     */
    private boolean movingRight = false;
    DisplayMetrics displayMetrics;
    boolean enabled = true;
    private boolean pendingUpdate = false;
    private StringBuffer orderBuffer;

    public TrackPathBuilder() {
        this.canvasView = null;
        this.keyPoints = null;
        this.outputPoints = null;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Replaces any earlier lists with new empty ones and installs the touch listeners. canvasView
     * must already be set, because the constructor leaves it null. PointsCallback gets this
     * builder, the activity and targetUser.
     */
    public void initTouchListeners(String targetUser, Activity activity) {
        this.originPoint = new PointBean();
        this.points = new ArrayList<>();
        this.pairOrders = new ArrayList<>();
        this.orders = new ArrayList<>();
        this.outputPoints = new ArrayList<>();
        this.canvasView.setOnTouchUpListener(new PointsCallback(this, activity, targetUser));
        this.canvasView.setOnTouchDownListener(new PointCancelCallback(this));
    }

    /**
     * Clears each list that exists and the canvas points, then invalidates the canvas. Unlike the
     * lists, canvasView is used without a null check.
     */
    public void reset() {
        if (this.outputPoints != null) {
            this.outputPoints.clear();
        }
        if (this.keyPoints != null) {
            this.keyPoints.clear();
        }
        if (this.points != null) {
            this.points.clear();
        }
        if (this.orders != null) {
            this.orders.clear();
        }
        if (this.pairOrders != null) {
            this.pairOrders.clear();
        }
        this.canvasView.clearPoints();
        if (!TextUtils.isEmpty(this.lastFullOrder)) {
            this.lastFullOrder = "";
        }
        this.canvasView.invalidate();
    }

    /**
     * Needs initTouchListeners to have allocated the lists and keyPoints to be set. With fewer
     * than three key points no corner can be found, so only the origin reaches outputPoints.
     * points, pairOrders and orders are cleared only by reset, so a second call without reset
     * appends to the earlier results.
     */
    public void buildTrack(Context context) {
        if (this.outputPoints != null) {
            this.outputPoints.clear();
        }
        int keyCount = this.keyPoints.size();
        if (keyCount > 0) {
            this.startX = keyPoints.get(0).getX();
            this.startY = keyPoints.get(0).getY();
            LogUtils.error(logTag, (new StringBuilder())
                    .append("重要点集合初始的X==").append(startX).append(",初始的y==").append(startY).toString());
            float endX = keyPoints.get(keyCount - 1).getX();
            float endY = keyPoints.get(keyCount - 1).getY();
            originPoint.setX(startX);
            originPoint.setY(startY);
            // The same originPoint object is reused on every call; it is moved to the first key
            // point and inserted first.
            outputPoints.add(0, originPoint);

            // Each pass takes three consecutive key points: i-2 as prev, i-1 as the candidate
            // corner, and i as next. start holds the end of the last kept segment, not prev.
            for (int i = 2; i < keyCount; i++) {
                prevX = keyPoints.get(i - 2).getX();
                prevY = keyPoints.get(i - 2).getY();
                nextX = keyPoints.get(i).getX();
                nextY = keyPoints.get(i).getY();
                inflectX = keyPoints.get(i - 1).getX();
                inflectY = keyPoints.get(i - 1).getY();
                LogUtils.error(logTag, (new StringBuilder())
                        .append("转换前的点prePointX---->").append(prevX).append("---prePointY--->").append(prevY).toString());
                LogUtils.error(logTag, (new StringBuilder())
                        .append("转换前的点nextPointX---->").append(nextX).append("---nextPointY--->").append(nextY).toString());
                LogUtils.error(logTag, (new StringBuilder())
                        .append("转换前的点inflectionPointX---->").append(inflectX).append("---inflectionPointY--->")
                        .append(inflectY).toString());
                // transformPoint returns a new point with exactly the coordinates it was given, so
                // these six calls leave the values as read. Each call also refreshes the screen
                // size fields.
                prevX = transformPoint(
                        context,
                        0.3F,
                        60F,
                        60F,
                        prevX,
                        prevY)
                        .getX();
                prevY = transformPoint(
                        context,
                        0.3F,
                        60F,
                        60F,
                        prevX,
                        prevY)
                        .getY();
                nextX = transformPoint(
                        context,
                        0.3F,
                        60F,
                        60F,
                        nextX,
                        nextY)
                        .getX();
                nextY = transformPoint(
                        context,
                        0.3F,
                        60F,
                        60F,
                        nextX,
                        nextY)
                        .getY();
                inflectX = transformPoint(
                        context,
                        0.3F,
                        60F,
                        60F,
                        inflectX,
                        inflectY)
                        .getX();
                inflectY = transformPoint(
                        context,
                        0.3F,
                        60F,
                        60F,
                        inflectX,
                        inflectY)
                        .getY();
                LogUtils.error(logTag, (new StringBuilder())
                        .append("转换后的点prePointX---->").append(prevX).append("---prePointY--->").append(prevY).toString());
                LogUtils.error(logTag, (new StringBuilder())
                        .append("转换后的点nextPointX---->").append(nextX).append("---nextPointY--->").append(nextY).toString());
                LogUtils.error(logTag, (new StringBuilder())
                        .append("转换后的点inflectionPointX---->").append(inflectX).append("---inflectionPointY--->")
                        .append(inflectY).toString());
                LogUtils.error(
                        logTag,
                        (new StringBuilder())
                                .append("Y轴的差值==")
                                .append(inflectY - prevY)
                                .append("------>")
                                .append(nextY - inflectY)
                                .append("---->")
                                .append(inflectY - prevY)
                                .append("------>")
                                .append(nextY - inflectY)
                                .toString()
                );
                // Only corner points (direction change or a turn of more than 30 degrees) start a new segment
                if (!((prevX < inflectX && nextX < inflectX)
                        || (prevX > inflectX && nextX > inflectX)
                        || (prevX > inflectX && nextX == inflectX)
                        || (prevX < inflectX && nextX == inflectX)
                        || (Math.abs((Math.atan2(
                        nextX - inflectX, Math.abs(nextY - inflectY)) / Math.PI) * 180D
                        - (Math.atan2(inflectX - prevX, Math.abs(inflectY - prevY)) / Math.PI)
                        * 180D) > 30D
                        && ((nextX > inflectX && inflectX > prevX)
                        || (prevX > inflectX && inflectX > nextX)
                        || (nextY < inflectY && inflectY < prevY))))) {
                    // Reached when no corner test holds. A middle point with both neighbours left
                    // or both right of it in X is always kept. Otherwise the test compares
                    // atan2(dx, |dy|) angles in degrees: for prev (0,0), middle (10,20), next
                    // (20,40) both are about 26.6, so the point is skipped. With next (20,20) they
                    // are 90 and 26.6, X rises throughout, and the point is kept.
                    continue;
                }
                // One neighbour right of the corner and the other left or level in X gives false.
                // Both right, or both left-or-level, gives true. Example: prev x 0, corner x 10,
                // next x 20 gives false.
                if((prevX > inflectX || nextX > inflectX) && (prevX <= inflectX || nextX <= inflectX)) {
                    movingRight = false;
                } else {
                    movingRight = true;
                }
                currentSegment = new PointBean();
                currentSegment.setxStart(startX);
                currentSegment.setyStart(startY);
                currentSegment.setxEnd(inflectX);
                currentSegment.setyEnd(inflectY);
                // When true, the angle is measured from the Y axis as atan2(dx, |dy|) and takes
                // its sign from dx. When false, it is atan2(dy, |dx|) from the X axis and takes
                // its sign from dy. dx and dy run from the segment start to this corner, so start
                // (0,0) to corner (10,10) gives 45 either way.
                if(movingRight) {
                    currentSegment.setRealAngle(
                            (float)
                            ((float) Math.atan2(
                                    inflectX - startX,
                                    Math.abs(inflectY - startY))
                                    /
                                    Math.PI
                                    * 180D
                            )
                    );
                } else {
                    currentSegment.setRealAngle(
                            (float)
                            ((float) Math.atan2(
                                    inflectY - startY,
                                    Math.abs(inflectX - startX))
                                    /
                                    Math.PI
                                    * 180D
                            )
                    );
                }
                LogUtils.error(logTag, (new StringBuilder())
                        .append("pointBean.getRealAngle角度==")
                        .append(currentSegment.getRealAngle()).toString());
                if (points.size() > 0) {
                    float lastAngle = 0.0F;
                    // Every pass reads the same last element, so lastAngle ends up as the previous
                    // segment's real angle.
                    for (int idx = 0; idx < points.size(); idx++) {
                        lastAngle = points.get(points.size() - 1).getRealAngle();
                    }
                    // The magnitudes are added, so a previous 30 and a current -20 give a move
                    // angle of 50. The first segment uses only its own magnitude.
                    adjustAngle = Math.abs(currentSegment.getRealAngle()) + Math.abs(lastAngle);
                    LogUtils.error(
                            logTag,
                            (new StringBuilder())
                    .append("#########实际的角度==")
                    .append(currentSegment.getRealAngle())
                    .append("上一个的角度绝对值==")
                    .append(Math.abs(lastAngle)).toString()
                    );
                } else {
                    adjustAngle = Math.abs(currentSegment.getRealAngle());
                    LogUtils.error(logTag, (new StringBuilder())
                            .append("#########实际的角度==").append(adjustAngle).toString());
                }
                currentSegment.setMoveAngle(adjustAngle);
                LogUtils
                        .error(
                                logTag, (new StringBuilder()).append("pointBean.getMoveAngle角度==")
                                        .append(currentSegment.getMoveAngle()).toString()
                        );
                // A negative real angle gives direction 1, paired with angleCodeA. Zero or
                // positive gives 2 with angleCodeB. The move angle is truncated to int for the
                // command.
                currentSegment.setDirection(currentSegment.getRealAngle() < 0F ?  1 : 2);
                String segmentOrder;
                if (currentSegment.getDirection() == 1) {
                    segmentOrder = NOrderUtils.getInstance().appendCharCommand(currentSegment.getDirection(),
                            NOrderUtils.getInstance().angleCodeA, angleRange, (int) currentSegment.getMoveAngle());
                } else {
                    segmentOrder = NOrderUtils.getInstance().appendCharCommand(currentSegment.getDirection(),
                            NOrderUtils.getInstance().angleCodeB, angleRange, (int) currentSegment.getMoveAngle());
                }
                // Straight-line distance from the segment start to the corner, divided by
                // speedDivisor. The same truncated value fills both distance slots of
                // appendDualPosition.
                currentSegment.setMoveS(
                        (float)
                                Math.sqrt(
                                        Math.pow(inflectX - startX, 2D) + Math.pow(inflectY - startY, 2D))
                                        / speedDivisor
                );
                segmentOrder += NOrderUtils.getInstance().appendDualPosition(1, 1, secondaryRange,
                        (int) currentSegment.getMoveS(), tertiaryRange, (int) currentSegment.getMoveS());
                currentSegment.setOrder(segmentOrder);
                points.add(currentSegment);
                // The next segment starts at this corner, which is why the log below prints start
                // and corner as equal.
                startX = inflectX;
                startY = inflectY;
                LogUtils.error(
                        logTag, (new StringBuilder())
                        .append("添加的数据==prePointAX==").append(startX).append(",prePointAY==")
                        .append(startY).append(",inflectionPointX==").append(inflectX)
                        .append(",inflectionPointY==").append(inflectY)
                        .append(",angle==").append(currentSegment.getRealAngle())
                        .toString()
                );
                LogUtils.error(logTag, (new StringBuilder())
                        .append("集合==").append(points).toString());
                LogUtils.error(logTag, (new StringBuilder())
                        .append("############两点之间与Y轴之间的角度==")
                        .append(currentSegment.getRealAngle()).toString());
                LogUtils.error(logTag, (new StringBuilder())
                        .append("############两点之间与Y轴之间的需要调整的角度==")
                        .append(adjustAngle).toString());
                LogUtils.error(logTag, (new StringBuilder())
                        .append("############集合的长度是==")
                        .append(points.size()).toString());

                LogUtils.error(logTag, "************************************************************************************");
            }
            // Skipped when points is empty, so no ending code, orders or end point are produced.
            if (points.size() > 0) {
                float angle;
                // The final leg runs from the last corner to the last key point. Its angle adds
                // the magnitude of the last segment's real angle, the same way moveAngle does, and
                // it uses the movingRight value left by the last kept corner.
                if (movingRight) {
                    angle = (float)
                            (Math.abs(
                            Math.atan2(endX - startX,Math.abs(endY - startY)) / Math.PI ) * 180D +
                             Math.abs(
                                     points.get(points.size() - 1).getRealAngle()
                             )
                    );
                } else {
                    angle = (float)
                            (Math.abs(
                            Math.atan2(
                                    endY - startY, Math.abs(endX - startX)
                            ) / Math.PI) * 180D +
                             Math.abs(
                                     points.get(points.size() - 1).getRealAngle()
                             )
                            );
                }
                LogUtils.error(logTag, (new StringBuilder())
                        .append("endAngle最后一段的角度==").append(angle).toString());
                String endingCode;
                // The sign of atan2(dx, |dy|) decides the final direction whatever movingRight is.
                // Only when it is zero, as when dx is 0, does the sign of atan2(dy, |dx|) decide.
                // Negative gives 1 with angleCodeA; otherwise the direction is 2 with angleCodeB.
                if (Math.atan2(endX - startX, Math.abs(endY - startY)) / Math.PI * 180D < 0D) {
                    endingCode = NOrderUtils.getInstance().appendCharCommand(1, NOrderUtils.getInstance().angleCodeA, angleRange, (int) angle);
                } else if (Math.atan2(endX - startX, Math.abs(endY - startY)) / Math.PI * 180D > 0D) {
                    endingCode = NOrderUtils.getInstance().appendCharCommand(2, NOrderUtils.getInstance().angleCodeB, angleRange, (int) angle);
                } else if (Math.atan2(endY - startY, Math.abs(endX - startX)) / Math.PI * 180D < 0D) {
                    endingCode = NOrderUtils.getInstance().appendCharCommand(1, NOrderUtils.getInstance().angleCodeA, angleRange, (int) angle);
                } else {
                    endingCode = NOrderUtils.getInstance().appendCharCommand(2, NOrderUtils.getInstance().angleCodeB, angleRange, (int) angle);
                }
                float endingSpeed = (float)
                        Math.sqrt(
                                Math.pow((endX - startX), 2D) +
                                Math.pow(  (endY - startY), 2D)
                        ) / speedDivisor;
                endingCode += NOrderUtils
                                .getInstance()
                                .appendDualPosition(1, 1, secondaryRange, (int) endingSpeed, tertiaryRange,
                                        (int) endingSpeed);

                LogUtils.error(logTag, (new StringBuilder())
                        .append("listSection的长度==").append(points.size()).toString());
                // Each segment end is appended to outputPoints, and at every odd index the
                // previous and current orders are joined. With five segments the pairs are 0+1 and
                // 2+3, and segment 4 is left for the tail.
                for (int i = 0; i < points.size(); i++) {
                    tempPoint = new PointBean();
                    tempPoint.setX(points.get(i).getxEnd());
                    tempPoint.setY(points.get(i).getyEnd());
                    outputPoints.add(tempPoint);
                    if (i % 2 != 0) {
                        String pair = points.get(i - 1).getOrder() + points.get(i).getOrder();
                        LogUtils.error(logTag, (new StringBuilder())
                                .append("循环中拼接的指令==").append(pair).toString());
                        pairOrders.add(pair);
                    }
                }

                String allPointsOrder = (new StringBuilder()).append(endingCode).toString();
                orderBuffer = new StringBuffer();
                // Pair frames are numbered from 0 in order, and orderBuffer collects the same
                // unframed text for lastFullOrder.
                for (int i = 0; i < pairOrders.size(); i++) {
                    orders.add(NOrderUtils.getInstance().buildPayloadFrame(pairOrders.get(i), i, true));
                    LogUtils.error(logTag, (new StringBuilder())
                            .append("循环中的指令==").append(pairOrders.get(i)).toString());
                    orderBuffer.append(pairOrders.get(i));
                }

                // An even segment count leaves no segment unpaired, so the last frame holds only
                // the ending code; an odd count puts the leftover segment's order in front of it.
                // The index is pairOrders.size() + 1, so five segments give frames numbered 0, 1
                // and 3.
                if ((points.size()) % 2 == 0) {
                    orders.add(NOrderUtils.getInstance().buildPayloadFrame(endingCode, pairOrders.size() + 1, true));
                    orderBuffer.append(endingCode);
                } else {
                    orders.add(
                            NOrderUtils.getInstance().buildPayloadFrame(
                                    (points.get(points.size() - 1).getOrder()) + endingCode,
                                    pairOrders.size() + 1, true)
                    );
                    orderBuffer.append( (points.get(points.size() - 1).getOrder()) + endingCode);
                }
                lastFullOrder = NOrderUtils.getInstance().buildPayloadFrame(orderBuffer.toString(), 2, false);
                LogUtils.error(logTag, (new StringBuilder())
                        .append("不拆分的指令为==").append(lastFullOrder).toString());
                endPoint = new PointBean();
                endPoint.setX(endX);
                endPoint.setY(endY);
                LogUtils.error(logTag, (new StringBuilder())
                        .append("最后一点的坐标xE==").append(endX).append(",yE==").append(endY).toString());
                // outputPoints ends as the origin, each corner, then the last key point; three
                // corners give five points.
                outputPoints.add(outputPoints.size(), endPoint);
                for (int ii = 0; ii < outputPoints.size(); ii++) {
                    LogUtils.error(
                            logTag,
                            (new StringBuilder())
                            .append("最终坐标点")
                            .append(ii)
                            .append(":x=")
                            .append((outputPoints.get(ii)).getX())
                            .append(",y=")
                            .append((outputPoints.get(ii)).getY())
                            .toString()
                    );
                }
            }
        }
    }

    /**
     * Records the screen width and height from the display metrics and returns a new PointBean at
     * posX, posY. scale, moveX and moveY do not change the result.
     */
    public PointBean transformPoint(Context context, float scale, float moveX, float moveY,
            float posX, float posY) {
        this.displayMetrics = context.getResources().getDisplayMetrics();
        this.screenHeight = displayMetrics.heightPixels;
        this.screenWidth = displayMetrics.widthPixels;
        PointBean point = new PointBean();
        point.setX(posX);
        point.setY(posY);
        return point;
    }

}
