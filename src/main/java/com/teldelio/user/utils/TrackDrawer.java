/*
 * Turns a finger-drawn track into robot motion orders. setup creates the working lists and
 * registers a touch-down listener that clears them and a touch-up listener that stores the drawn
 * points and calls computeOrders. computeOrders maps the points through convertPoint and keeps
 * turning points found by looking at each run of three neighbouring points. Each leg between kept
 * points becomes a segment carrying an angle order and a distance order. Segment orders are joined
 * in pairs into framed entries in orderList, all of them plus the final leg form fullOrder, and
 * importPoints collects the start, each turning point and the end for display.
 */
package com.teldelio.user.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.teldelio.user.bean.PointBean;
import com.teldelio.user.common.ToastUtils;
import com.teldelio.user.view.commonview.DrawingWithBezier;

import java.util.ArrayList;
import java.util.List;

public class TrackDrawer {
    public DrawingWithBezier drawingView = null;
    public List<PointBean> points = null; public List<PointBean> importPoints = null; //存放重要点的集合
    public PointBean startPoint; public PointBean segment; public PointBean resultPoint; public PointBean endPoint;
    public List<PointBean> segments; public List<String> pairOrders; public List<String> orderList;
    public float startX;public float startY;public float prePointX;public float prePointY;
    public float inflectionX;public float inflectionY; public float nextX;public float nextY;
    /**
     * scaleFactor divides every leg length before it becomes a speed or distance value.
     */
    public String label = ""; private int scaleFactor = 3; private StringBuffer orderBuffer;
    public int angleScale = 180; public int speedScale = 180; public int distanceScale = 180;
    /**
     * totalAngle holds the moveAngle of the segment built most recently.
     */
    public float zoom = 0.0f; public float totalAngle  ;
    private DisplayMetrics displayMetrics; static String TAG = "TrackDrawUtils";
    private int screenWidth ; private int screenHeight ;
    /**
     * isRightward keeps its value across loop iterations and is read again after the loop for the
     * final leg, so there it reflects the last turning point that was accepted.
     */
    private boolean isRightward = false;// 线段为往右侧偏移，默认为false
    /**
     * fullOrder is cleared by the touch-down listener and rebuilt only when at least one segment
     * is produced.
     */
    boolean useStoredOrder = false; String fullOrder = "";
    /**
     * drawingView must be assigned before this call, because listeners are registered on it here.
     * points is not created here and stays null until the first touch-up assigns it.
     */
    public void setup(String orderTitle, Context context) {
        startPoint = new PointBean();segments = new ArrayList<>(); pairOrders = new ArrayList<>();
        orderList = new ArrayList<>();importPoints = new ArrayList<>();/*转换后的重要点集合*/
        drawingView.setOnTouchUpListener(new TrackUpListener(this, context, orderTitle));
        drawingView.setOnTouchDownListener(new TrackDownListener(this));
    }
    /**
     * points must be non-null. segments, pairOrders and orderList are not cleared here, so a fresh
     * result depends on the touch-down listener having emptied them first.
     */
    public void computeOrders(Context context){
        if (importPoints != null){ importPoints.clear(); } //避免内存错乱
        // With an empty list nothing is computed, and importPoints is left empty.
        if (points.size() > 0) { //操作点集合不为空
            int len = points.size();
            PointBean first = convertPoint(context,0.3f,60.0f,60.0f,points.get(0).getX(),points.get(0).getY());
            startX = first.getX(); //第1个点的X和Y
            startY = first.getY();
            LogUtils.error(TAG,"重要点集合初始的X=="+startX+",初始的y=="+startY);
            PointBean last = convertPoint(context,0.3f,60.0f,60.0f,points.get(len - 1).getX(),points.get(len - 1).getY());
            float endX = last.getX();//查到最后一个数组索引值，即获取最后一个数据
            float endY = last.getY();
            startPoint.setX(startX);
            startPoint.setY(startY);
            // startPoint is one shared object that is overwritten on each run and put first in
            // importPoints.
            importPoints.add(0, startPoint);
            // Starting at 2 lets each pass see a triple: points i-2 and i around the candidate
            // turning point i-1. With fewer than three points no segment is built and nothing
            // after the loop runs.
            for (int i = 2; i < len; i++) { //判断相邻重要点转换的开始，重要点集合的顺序和符合的条件
                prePointX = points.get(i - 2).getX();
                prePointY = points.get(i - 2).getY();
                nextX = points.get(i).getX();
                nextY = points.get(i).getY();
                inflectionX = points.get(i - 1).getX();
                inflectionY = points.get(i - 1).getY();
                LogUtils.error(TAG,"转换前的点prePointX---->" + prePointX + "---prePointY--->" + prePointY);
                LogUtils.error(TAG,"转换前的点nextPointX---->" + nextX + "---nextPointY--->" + nextY);
                LogUtils.error(TAG,"转换前的点inflectionPointX---->" + inflectionX + "---inflectionPointY--->" + inflectionY);
                // 调用转换算法
                prePointX = convertPoint(context,0.3f,60.0f,60.0f,prePointX,prePointY).getX();
                prePointY = convertPoint(context,0.3f,60.0f,60.0f,prePointX,prePointY).getY();
                nextX = convertPoint(context,0.3f,60.0f,60.0f,nextX,nextY).getX();
                nextY = convertPoint(context,0.3f,60.0f,60.0f,nextX,nextY).getY();
                inflectionX = convertPoint(context,0.3f,60.0f,60.0f,inflectionX,inflectionY).getX();
                inflectionY = convertPoint(context,0.3f,60.0f,60.0f,inflectionX,inflectionY).getY();
                LogUtils.error(TAG,"转换后的点prePointX---->" + prePointX + "---prePointY--->" + prePointY);
                LogUtils.error(TAG,"转换后的点nextPointX---->" + nextX + "---nextPointY--->" + nextY);
                LogUtils.error(TAG,"转换后的点inflectionPointX---->" + inflectionX + "---inflectionPointY--->" + inflectionY);
                LogUtils.error(TAG,"Y轴的差值=="+(inflectionY - prePointY)+"------>"+(nextY - inflectionY)+"---->"
                        +(inflectionY - prePointY)+"------>"+(nextY - inflectionY));
                // If Y rises by more than 10 on both sides, for example Y values 100, 115 and 130,
                // the method returns at once. The lists keep whatever was added so far, and
                // fullOrder is not rebuilt.
                if (inflectionY - prePointY > 10 && nextY - inflectionY > 10) {// 中间点与前后相邻点Y的差值都大于10时，提示不符合条件并结束
                    ToastUtils.showToast(context, "此条轨迹不符合条件,请重新绘制");
                    return;
                }
                // The four excluded cases are those where X turns back at the middle point or the
                // next point shares its X; they skip both filters and always become segments. The
                // filters apply only when X passes through the middle point or the previous point
                // shares its X.
                if (!(prePointX < inflectionX && nextX < inflectionX) && !(prePointX > inflectionX && nextX > inflectionX)
                        && !(prePointX > inflectionX && nextX == inflectionX) && !(prePointX < inflectionX && nextX == inflectionX)) {
                    // 其余情况下，只有夹角大于30度且相邻点满足方向条件的转折点才记录
                    if (!(Math.abs(Math.atan2(nextX-inflectionX,Math.abs(nextY-inflectionY)) / Math.PI * 180
                            - Math.atan2(inflectionX-prePointX,Math.abs(inflectionY-prePointY)) / Math.PI * 180) > 30)) {
                        continue;
                    }
                    // Keeps a candidate only if X strictly increases or decreases through it or Y
                    // strictly decreases through it.
                    if (!(nextX > inflectionX && inflectionX > prePointX ||prePointX > inflectionX && inflectionX > nextX ||nextY < inflectionY && inflectionY < prePointY)) {
                        continue;
                    }
                }
            // isRightward is true when X turns back at the candidate point, or when both
            // neighbours lie at an X greater than the candidate.
            if (prePointX <= inflectionX && nextX <= inflectionX || prePointX > inflectionX && nextX > inflectionX) { //判断转折点两侧的点
                isRightward = true;// 为往右侧偏
            }else{
                isRightward = false;
            }
            segment = new PointBean();
            segment.setxStart(startX);
            segment.setyStart(startY);
            segment.setxEnd(inflectionX);
            segment.setyEnd(inflectionY);
    //代表为往右侧移动
            if (isRightward) {
                // When rightward, the angle is measured from the vertical as atan2(dx, |dy|);
                // otherwise it is measured from the horizontal as atan2(dy, |dx|). From (0,0) to
                // (10,10) both give 45, while to (10,20) they give about 26.6 and 63.4.
                segment.setRealAngle((float) ((float) Math.atan2(inflectionX - startX, Math.abs(inflectionY - startY)) / Math.PI * 180));
            } else {
        // 往左侧移动
            segment.setRealAngle((float) ((float) Math.atan2(inflectionY - startY, Math.abs(inflectionX - startX)) / Math.PI * 180));
            }
            LogUtils.error(TAG,"pointBean.getRealAngle角度==" + segment.getRealAngle());
                if (segments.size() > 0) { /*给相邻的两个点添加角度，除去第一个点之外*/
                    float angle = 0;
                    for (int j = 0; j < segments.size(); j++) {
                        // After the loop, angle is the realAngle of the last stored segment. The
                        // move angle is the sum of both absolute values: a previous angle of 30
                        // and a current angle of -20 give 50.
                        angle = segments.get(segments.size() - 1).getRealAngle();
                    }
                            totalAngle = Math.abs(segment.getRealAngle()) + Math.abs(angle);
                            LogUtils.error(TAG,"#########实际的角度==" + segment.getRealAngle() + "上一个的角度绝对值==" + Math.abs(angle));
                }else { /*第一个点的角度*/ totalAngle = Math.abs(segment.getRealAngle());
                        LogUtils.error(TAG,"#########实际的角度==" + totalAngle);
                }
                segment.setMoveAngle(totalAngle);/*得到改造后的角度*/
                LogUtils.error(TAG,"pointBean.getMoveAngle角度==" + segment.getMoveAngle());
                // A negative realAngle gives direction 1 with angleCodeA; zero or positive gives
                // direction 2 with angleCodeB.
                segment.setDirection(segment.getRealAngle() < 0 ? 1 : 2);/*收集数据*/
                String angleOrder;/*角度指令*/
                if (segment.getDirection() == 1) {
                    angleOrder = NOrderUtils.getInstance().appendCharCommand( segment.getDirection(), NOrderUtils.angleCodeA, angleScale, (int) (segment.getMoveAngle()));
                }else{
                    angleOrder = NOrderUtils.getInstance().appendCharCommand( segment.getDirection(), NOrderUtils.angleCodeB, angleScale, (int) (segment.getMoveAngle()));
                }
                // A leg from (0,0) to (30,40) is 50 long, so moveS is about 16.67, and the next
                // call truncates it to 16.
                segment.setMoveS((float) Math.sqrt(Math.pow(inflectionX - startX, 2) + Math.pow(inflectionY - startY, 2))/scaleFactor);
                String segmentOrder = "";
                // The same moveS value is passed as both the speed value and the distance value.
                segmentOrder = angleOrder + NOrderUtils.getInstance().appendDualPosition(1, 1,
                            speedScale,(int) (segment.getMoveS()),distanceScale,(int) (segment.getMoveS()));
                segment.setOrder(segmentOrder);
                segments.add(segment);
                // The next segment begins at this turning point.
                startX = inflectionX;startY = inflectionY;
                LogUtils.error(TAG,"添加的数据=="+"prePointAX==" + startX + ",prePointAY==" + startY + ",inflectionPointX==" +
                        inflectionX + ",inflectionPointY==" + inflectionY + ",angle==" + segment.getRealAngle());
                LogUtils.error(TAG,"集合==" + segments);
                LogUtils.error(TAG,"############两点之间与Y轴之间的角度==" + segment.getRealAngle());
                LogUtils.error(TAG,"############两点之间与Y轴之间的需要调整的角度==" + totalAngle);
                LogUtils.error(TAG,"############集合的长度是==" + segments.size());
                LogUtils.error(TAG,"************************************************************************************");
            }
            // The final leg, from the last turning point to the converted end point, is built only
            // when at least one segment exists.
            if (segments.size() > 0) {/*最后一个点的角度*/
                double angle;
                if (isRightward) {
                    // The final angle is the final leg's own angle plus the absolute angle of the
                    // last segment, measured from the vertical or the horizontal by the last
                    // accepted isRightward.
                    angle = Math.abs(Math.atan2(endX - startX,Math.abs(endY - startY))) / Math.PI * 180 + Math.abs(segments.get(segments.size() - 1).getRealAngle());
                }else{
                    angle = Math.abs(Math.atan2(endY - startY,Math.abs(endX - startX))) / Math.PI * 180 + Math.abs(segments.get(segments.size() - 1).getRealAngle());
                }
                float endAngle = (float) (angle);
                LogUtils.error(TAG,"endAngle最后一段的角度==" + endAngle);
                String endOrder;
                /*角度指令*/
                if ((180 / Math.PI) * Math.atan2(endX - startX, Math.abs(endY - startY)) < 0) {
                    endOrder = NOrderUtils.getInstance().appendCharCommand(1, NOrderUtils.angleCodeA, angleScale, (int)endAngle);
                }else if ((180 / Math.PI) * Math.atan2(endX - startX, Math.abs(endY - startY)) > 0){
                    endOrder = NOrderUtils.getInstance().appendCharCommand(2, NOrderUtils.angleCodeB, angleScale, (int)endAngle);
                }else if((180 / Math.PI) * Math.atan2(endY - startY,Math.abs(endX - startX)) < 0){
                    endOrder = NOrderUtils.getInstance().appendCharCommand(1, NOrderUtils.angleCodeA, angleScale, (int) endAngle);
                }else{
                    endOrder = NOrderUtils.getInstance().appendCharCommand(2, NOrderUtils.angleCodeB, angleScale, (int)endAngle);
                }/*位移计算*/
                // Both values are the full straight-line length of the final leg, and each is
                // divided by scaleFactor before use.
                float endDisX = (float) Math.sqrt(Math.pow(endX - startX, 2) + Math.pow(endY - startY, 2));
    float endDisY = (float) Math.sqrt(Math.pow(endX - startX, 2) + Math.pow(endY - startY, 2));
    String endOrder1;
    endOrder1 = endOrder + NOrderUtils.getInstance().appendDualPosition(1, 1, speedScale,((int)(endDisX /scaleFactor)), distanceScale,((int)(endDisY /scaleFactor)));
    LogUtils.error(TAG,"listSection的长度==" + segments.size()); for (int i = 0; i < segments.size(); i++) {
        resultPoint = new PointBean();
        resultPoint.setX((segments.get(i).getxEnd()));
        resultPoint.setY((segments.get(i).getyEnd())); importPoints.add(resultPoint);
        // Each odd index joins the orders of segments i-1 and i. With 5 segments the pairs are
        // (0,1) and (2,3), and segment 4 is left over.
        if (i % 2 != 0) {/*只是取出偶数分段数的指令与分段数后一个分段指令拼接*/
            String firstSecOrder = segments.get(i - 1).getOrder() + segments.get(i).getOrder();
            LogUtils.error(TAG,"循环中拼接的指令==" + firstSecOrder);
            pairOrders.add(firstSecOrder);
        }
    }
    String lastOrder = "";
    lastOrder = lastOrder + endOrder1;
    orderBuffer = new StringBuffer();
    for (int i = 0; i <pairOrders.size(); i++) {
        orderList.add(NOrderUtils.getInstance().buildPayloadFrame(pairOrders.get(i),i, true));
        LogUtils.error(TAG,"循环中的指令==" + pairOrders.get(i));
        orderBuffer.append(pairOrders.get(i));
    }
    // With an even segment count the last frame holds only the final leg; with an odd count it
    // holds the leftover segment followed by the final leg. Its index is pairOrders.size() + 1, so
    // two pairs give frames numbered 0, 1 and 3.
    if (segments.size() % 2 == 0) {
        orderList.add(NOrderUtils.getInstance().buildPayloadFrame(lastOrder, pairOrders.size() + 1,true));
        orderBuffer.append(lastOrder);
    }else{
        orderList.add(NOrderUtils.getInstance().buildPayloadFrame(segments.get(segments.size() - 1).getOrder() +
                        lastOrder, pairOrders.size() + 1,true));
        orderBuffer.append(segments.get(segments.size() - 1).getOrder() + lastOrder);
    }
    // fullOrder is the whole unsplit order string, framed once with index 2 and false, while each
    // orderList entry is framed with true.
    fullOrder = NOrderUtils.getInstance().buildPayloadFrame(orderBuffer.toString(),2,false);
    LogUtils.error(TAG,"不拆分的指令为==" + fullOrder);
    endPoint = new PointBean();
    endPoint.setX(endX);
    endPoint.setY(endY);
    LogUtils.error(TAG,"最后一点的坐标xE==" + endX + ",yE==" + endY);
    // Adding the end point last keeps importPoints in the order start, turning points, end.
    importPoints.add(importPoints.size(), endPoint);
    LogUtils.error(TAG,"###各个重要的点坐标是==" +importPoints);
    for (int i = 0; i < orderList.size(); i++) {
    }
            }
}
}
        /**
         * y depends only on CY and the screen width, and x depends on CX, that y and the screen
         * height; the display size is read again on every call. With width 1080 and CY 540, d is
         * 0.5 and AX 0.3 gives y = (1 - 1.038) * 1080, about -41.04. A CY of 0 makes d zero, so y
         * becomes negative infinity.
         */
        public PointBean convertPoint(Context context, float AX, float AY, float BX, float CX, float CY) {
        PointBean pointBean = new PointBean();/*获取到屏幕的宽高*/
        displayMetrics = context.getResources().getDisplayMetrics();
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
            float d = 1 - (screenWidth - CY) / screenWidth;
    /*得到的y值*/
    float y = (1 - AX / d * 1.73f) * screenWidth;
    /*得到X值*/
    float x = ((1 - y) * (CX / screenHeight + 1) * 0.58f - 1) * screenHeight;
    pointBean.setY(y);/*将x,y输入到集合中*/
        pointBean.setX(x);/*将x,y输入到集合中*/
            return pointBean;
    }
    }
