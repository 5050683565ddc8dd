package com.teldelio.user.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Emptiness checks for the values the screens read (text, lists, maps, beans), and small helpers
 * for the app version, the screen size, the soft keyboard and input fields.
 */
public class StringUtils {

    /**
     * True for null, and for empty text, collections, maps and arrays. Any other object counts as
     * a value, so a bean is never empty.
     */
    public static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        if (value.getClass().isArray()) {
            return Array.getLength(value) == 0;
        }
        return false;
    }

    public static boolean isNotEmpty(Object value) {
        return !isEmpty(value);
    }

    public static boolean isNullOrEmpty(Object value) {
        return isEmpty(value);
    }

    /**
     * A view tag holds a value when it is not empty; a tag set from an empty URL holds none.
     */
    public static boolean hasValue(Object value) {
        return isNotEmpty(value);
    }

    /**
     * Digits with an optional decimal part: "12" and "3.5" pass, "", "-1", "1e3" and "abc" fail.
     */
    public static boolean isNumeric(String value) {
        return value != null && value.matches("\\d+(\\.\\d+)?");
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The blocks on the robot list slide down over the whole screen height.
     */
    public static int getAnimationHeight(Activity activity) {
        return getScreenHeight(activity);
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(View view) {
        hideSoftInput(view);
    }

    /**
     * Emoji typed or pasted into the field are dropped; other text goes in unchanged.
     */
    public static void setInputFilter(TextView textView) {
        textView.setFilters(new InputFilter[]{new EmojiInputFilter()});
    }

    public static void applyInputFilter(EditText editText) {
        setInputFilter(editText);
    }

    public static void restrictInput(EditText editText) {
        setInputFilter(editText);
    }
}
