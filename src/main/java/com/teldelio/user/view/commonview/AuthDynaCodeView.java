package com.teldelio.user.view.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Random;

/**
 * Shows a random four-digit code, made when the view is created.
 */
public class AuthDynaCodeView extends TextView {
    private final String authCode;

    public AuthDynaCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        authCode = String.format("%04d", new Random().nextInt(10000));
        setText(authCode);
    }

    public String getAuthCode() {
        return authCode;
    }
}
