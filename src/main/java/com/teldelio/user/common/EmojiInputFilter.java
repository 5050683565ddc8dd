/*
 * Reads only the inserted span source[start, end); whatever it returns replaces that span in dest.
 */
package com.teldelio.user.common;

import android.text.InputFilter;
import android.text.Spanned;

import com.teldelio.user.utils.EmojiUtils;

/**
 * Drops the emoji of typed or pasted text and lets the other characters through.
 */
class EmojiInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String text = source.subSequence(start, end).toString();
        if (!EmojiUtils.containsEmoji(text)) {
            // Null keeps the inserted text exactly as given, spans and all.
            return null;
        }
        StringBuilder kept = new StringBuilder();
        // Steps by code point, so a two-char surrogate-pair emoji is tested and dropped as one.
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (!EmojiUtils.isEmoji(codePoint)) {
                kept.appendCodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return kept.toString();
    }
}
