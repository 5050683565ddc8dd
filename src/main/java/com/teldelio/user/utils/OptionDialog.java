package com.teldelio.user.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Dialog whose two option buttons (OptionPositiveListener, OptionNegativeListener) report to the
 * listeners its Builder holds.
 */
public class OptionDialog extends Dialog {

    public OptionDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        DialogInterface.OnClickListener positiveListener, negativeListener;
    }
}
