/*
 * Stateless static helpers for dp-to-pixel conversion and regex checks.
 */
package com.teldelio.user.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.regex.Pattern;

public class CommonUtils {
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round: 10dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 对字符进行正则表达式匹配
     * @param pattern 正则表达式
     * @param string 进行匹配的字符串
     * @return 匹配成功了没
     */
    public static boolean matchesPattern(String pattern, String string) {
        if (TextUtils.isEmpty(string)) {
            return false;
        }
        // find() accepts a match anywhere in the string, not only a whole-string match.
        return Pattern.compile(pattern).matcher(string).find();
    }

    /**
     * 判断字符串是否全是数字
     * @param str 检测的字符
     */
    public static boolean isDigitsOnly(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }

        String regex = "\\d+";
        // The whole string must be ASCII digits, so "12a" and " 12" fail.
        return str.matches(regex);
    }
}
