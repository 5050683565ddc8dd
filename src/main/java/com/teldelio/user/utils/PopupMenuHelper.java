/*
 * Shows a list of text options in a popup next to an anchor view and reports the tapped option's
 * index to an OnItemSelectListener through OptionClickListener. init must be called once with a
 * Context before getInstance, which otherwise throws. Each showPopup inflates a new window and
 * replaces the popup field, and computePosition places it below the anchor or, when it would not
 * fit, above.
 */
package com.teldelio.user.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teldelio.user.R;
import com.teldelio.user.common.StringUtils;

import java.util.List;

public class PopupMenuHelper {

    private static PopupMenuHelper instance;
    private PopupWindow popup;
    private Context context;

    private PopupMenuHelper(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        if (null == instance) {
            instance = new PopupMenuHelper(context);
        }
    }

    public static PopupMenuHelper getInstance() {
        if (instance == null) {
            throw new RuntimeException("please init first!");
        }

        return instance;
    }

    public void showPopup(View anchor, List<String> menuText,
                          OnItemSelectListener listener) {
        View layout = View.inflate(context, R.layout.common_popupwindow, null);
        LinearLayout container_ll = (LinearLayout) layout
                .findViewById(R.id.container);
        // The fourth argument makes the window focusable.
        popup = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setContentView(layout);
        popup.setOutsideTouchable(false);

        for (int i = 0; i < menuText.size(); i++) {
            View view = View.inflate(context, R.layout.common_popupwindow_text,
                    null);
            TextView popWin_tv = (TextView) view.findViewById(R.id.tv);
            popWin_tv.setText(menuText.get(i));
            // Each option's listener receives the index of its text in menuText.
            popWin_tv.setOnClickListener(new OptionClickListener(this, listener, i));
            container_ll.addView(popWin_tv);
        }

        int[] location = computePosition(anchor, layout);
        // The final x lies 20 pixels left of the anchor's left edge.
        location[0] = location[0] - 20;

        popup.showAtLocation(anchor, Gravity.START | Gravity.TOP, location[0],
                location[1]);
    }

    final void dismiss() {
        if (null != popup && popup.isShowing()) {
            popup.dismiss();
        }
    }

    /**
     * Works in screen coordinates, matching the START | TOP gravity the caller uses.
     */
    private static int[] computePosition(View anchor, View layout) {
        int[] location = new int[2];
        int[] anchorLocation = new int[2];
        anchor.getLocationOnScreen(anchorLocation);

        int anchorHeight = anchor.getHeight();
        int screenHeight = StringUtils.getScreenHeight(anchor.getContext());
        // Measured with unspecified specs because the view is not attached yet, and its natural
        // height is needed to choose a side.
        layout.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);

        // The room left below the anchor decides the side. On a 1920 screen, an anchor at y 1700
        // that is 100 tall leaves 120, so a 300-tall layout is placed above at y 1400.
        int anchorOffsetY = screenHeight - anchorLocation[1] - anchorHeight;
        int layoutHeight = layout.getMeasuredHeight();

        // Show above the anchor when there is not enough room below it
        boolean onTop = anchorOffsetY < layoutHeight ? true : false;
        if (onTop) {
            location[0] = anchorLocation[0];
            location[1] = anchorLocation[1] - layoutHeight;
        } else {
            location[0] = anchorLocation[0];
            location[1] = anchorLocation[1] + anchorHeight;
        }

        return location;
    }

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }
}
