package com.teldelio.user.view.commonview;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Writes a text into a TextView one character at a time, one every interval ms, then calls its
 * follow-up once the whole text shows.
 */
public class TypewriterTextAnimator implements Runnable {

    public interface JumpCallback {
        void onJump();
    }

    private final String text;
    private final TextView textView;
    private final int interval;
    private final JumpCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int shown;

    public TypewriterTextAnimator(String text, TextView textView, int interval, JumpCallback callback) {
        this.text = text;
        this.textView = textView;
        this.interval = interval;
        this.callback = callback;
    }

    /**
     * Clears the view and writes the first character after one interval.
     */
    public void start() {
        shown = 0;
        textView.setText("");
        handler.removeCallbacks(this);
        handler.postDelayed(this, interval);
    }

    @Override
    public void run() {
        shown = Math.min(shown + 1, text.length());
        textView.setText(text.substring(0, shown));
        if (shown < text.length()) {
            handler.postDelayed(this, interval);
        } else if (callback != null) {
            callback.onJump();
        }
    }
}
