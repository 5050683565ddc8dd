/*
 * Decides whether the system notification background is dark by finding the text colour the system
 * notification layout uses and comparing it with black. getNotificationTextColor inflates that
 * layout and reads the title colour, falling back to findTextColor's scan of the layout.
 * isDarkBackground passes that colour to isSimilarColor.
 */
package com.teldelio.user.utils;

import android.app.Notification;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.LinkedList;

/**
 * 对比工具类
 */

public class ContrastUtils {

    /**
     * 给定一个上下文环境，返回当前通知字体色
     */
    public static int getNotificationTextColor(Context context) {
        // A default notification is built only to get the system layout it uses. Inflating that
        // layout with this context yields the text color the system would apply. From SDK 24 on,
        // an app that targets 24 or later gets no contentView: the builder makes the layout.
        Notification notification = new NotificationCompat.Builder(context)
                .build();
        int layoutId = (notification.contentView != null ? notification.contentView
                : Notification.Builder.recoverBuilder(context, notification).createContentView()).getLayoutId();
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(
                layoutId, null, false);
        if (viewGroup.findViewById(android.R.id.title) != null) {
            // normal notification ui
            return ((TextView) viewGroup.findViewById(android.R.id.title))
                    .getCurrentTextColor();
        }
        // no title view: search the layout for a text color
        return findTextColor(viewGroup);
    }

    /**
     * 判断当前通知的背景色是浅色还是深色
     */
    public static boolean isDarkBackground (Context context) {
        // Text close to black is taken to mean a light background. Text at (100,100,100) lies
        // about 173 from black, which is under 180, so the result is false; white text gives true.
        int textColor = ContrastUtils.getNotificationTextColor(context);
        int bgColor = Color.BLACK;
        if (ContrastUtils.isSimilarColor(bgColor, textColor)) {
            return false;
        }
        return true;
    }

    private static boolean isSimilarColor(int baseColor, int color) {
        // Alpha is forced to opaque, so only RGB counts. The distance is Euclidean in RGB space,
        // where black to white is about 441; anything under 180 counts as similar.
        int simpleBaseColor = baseColor | 0xff000000;
        int simpleColor = color | 0xff000000;
        int baseRed = Color.red(simpleBaseColor);
        int baseGreen = Color.green(simpleBaseColor);
        int baseBlue = Color.blue(simpleBaseColor);
        int red = Color.red(simpleColor);
        int green = Color.green(simpleColor);
        int blue = Color.blue(simpleColor);
        double distance = Math.sqrt((baseRed - red) * (baseRed - red) + (baseGreen - green) * (baseGreen - green) + (baseBlue - blue) * (baseBlue - blue));
        if (distance < 180) {
            return true;
        }
        return false;
    }

    /**
     * Walks the tree breadth-first and queues every view group. Each TextView whose colour is not
     * -1 (opaque white as an ARGB int) overwrites color, so the last such TextView in visit order
     * wins. Returns 0 when no TextView qualifies.
     */
    private static int findTextColor(ViewGroup viewGroup) {
        int color = 0;
        LinkedList<ViewGroup> linkedList = new LinkedList<ViewGroup>();
        linkedList.add(viewGroup);
        while (linkedList.size() > 0) {
            ViewGroup vg = linkedList.getFirst();
            for (int i = 0; i < vg.getChildCount(); i++) {
                if (vg.getChildAt(i) instanceof ViewGroup) {
                    linkedList.add((ViewGroup) vg.getChildAt(i));
                } else if (vg.getChildAt(i) instanceof TextView) {
                    if (((TextView) vg.getChildAt(i)).getCurrentTextColor() != -1) {
                        color = ((TextView) vg.getChildAt(i)).getCurrentTextColor();
                    }
                }
            }
            // Removes the group just scanned, which is the head of the queue, so the loop ends
            // once every queued group has been processed.
            linkedList.remove(vg);
        }
        return color;
    }
}
