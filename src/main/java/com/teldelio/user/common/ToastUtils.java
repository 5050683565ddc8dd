/*
 * Shows short messages through one shared Toast whose text is swapped rather than stacking new
 * toasts; long messages get a separate Toast each time.
 */
package com.teldelio.user.common;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    protected static Toast toast = null;
    private static long lastShownTime = 0;
    private static long currentTime = 0;
    private static String lastMessage;

    /**
     * The shared Toast keeps the application Context of the first Context passed here.
     */
    public static void showToast(Context context, String message) {

        if (toast == null) {
            // The application Context keeps the static Toast from holding on to an Activity.
            toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
            toast.show();
            lastShownTime = System.currentTimeMillis();
        } else {
            currentTime = System.currentTimeMillis();

            if (message.equals(lastMessage)) {
                if (currentTime - lastShownTime > 0)
                    toast.show();
            } else {
                // lastMessage is recorded only here, so the very first message is not stored and
                // its next repeat also goes through setText.
                lastMessage = message;
                toast.setText(message);
                toast.show();
            }
        }
        lastShownTime = currentTime;
    }

    /**
     * A long toast of its own, outside the shared one.
     */
    public static void showLongToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Resolves the string resource, then goes through the shared-toast path.
     */
    public static void showToast(Context context, int msgID) {
        showToast(context,context.getString(msgID));
    }

}
