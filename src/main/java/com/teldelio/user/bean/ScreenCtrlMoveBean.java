/*
 * Maps a screen density value to the pixel distance used for gesture-controlled movement, using a
 * static lookup table that is built lazily. getDistanceByDpi builds the table on its first call
 * and then scans it for an entry whose min and max both equal the given dpi. Because every seeded
 * entry has min equal to max, only the exact values 120, 160, 240, 320, 480 and 640 match. Any
 * other value falls back to 0.3.
 */
package com.teldelio.user.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 屏幕手势控制移动像素距离
 */
public class ScreenCtrlMoveBean {
    private int min;
    private int max;
    private String range;
    private float distance;

    public ScreenCtrlMoveBean() {
    }

    /**
     * 获取移动像素距离，未匹配时返回 0.3
     */
    public static float getDistanceByDpi(int dpi) {
        // The table is built on first use, so callers do not need to call initList beforehand.
        if (list == null) {
            initList();
        }
        float distance = 0f;
        for (ScreenCtrlMoveBean scrCtrlBean : list) {
            // Both bounds must equal dpi, so 240 returns 0.5 but 200 matches no entry and ends
            // with the 0.3 fallback.
            if ((dpi == scrCtrlBean.getMin()) && (dpi == scrCtrlBean.getMax())) {
                distance = scrCtrlBean.getDistance();
                break;
            }
        }
        // Zero means no entry matched. An entry whose distance is 0 would also come back as 0.3.
        if (distance == 0) {
            distance = 0.3f;
        }
        return distance;
    }

    /**
     * The table shared by all callers, which stays null until initList runs.
     */
    private static List<ScreenCtrlMoveBean> list;

    /**
     * 初始化屏幕像素范围和移动距离关系
     */
    public static void initList() {
        // Each call builds a new list and replaces the old one, so any edits made to the previous
        // table are lost.
        list = new ArrayList<>();
        list.add(new ScreenCtrlMoveBean(120, 120, "120-120", 0.7f));
        list.add(new ScreenCtrlMoveBean(160, 160, "160-160", 0.6f));
        list.add(new ScreenCtrlMoveBean(240, 240, "240-240", 0.5f));
        list.add(new ScreenCtrlMoveBean(320, 320, "320-320", 0.4f));
        list.add(new ScreenCtrlMoveBean(480, 480, "480-480", 0.3f));
        list.add(new ScreenCtrlMoveBean(640, 640, "640-640", 0.2f));
    }

    public float getDistance() {
        return distance;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public String getRange() {
        return range;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public ScreenCtrlMoveBean(int min, int max, String range, float distance) {
        this.min = min;
        this.max = max;
        this.range = range;
        this.distance = distance;
    }
}
