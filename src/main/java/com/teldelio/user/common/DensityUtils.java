package com.teldelio.user.common;

import android.content.Context;

import com.teldelio.user.utils.CommonUtils;

/**
 * Conversions between dp and pixels for popups and custom views.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dpValue) {
        return CommonUtils.dp2px(context, dpValue);
    }

    public static int dpToPx(Context context, float dpValue) {
        return CommonUtils.dp2px(context, dpValue);
    }

    public static int dip2px(Context context, float dpValue) {
        return CommonUtils.dp2px(context, dpValue);
    }

    /**
     * Rounded to the nearest dp: 349 px at density 3 gives 116.
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * The popup offset in dp for a height in pixels.
     */
    public static int setPopupOffset(Context context, int height) {
        return px2dp(context, height);
    }

    public static int applyDensity(Context context, int height) {
        return px2dp(context, height);
    }
}
