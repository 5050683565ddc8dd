package com.teldelio.user.utils;

/**
 * Tells emoji apart from the text that names, passwords and orders may hold. Chinese, Latin,
 * digits and the usual punctuation pass; pictographs, emoticons, dingbats and the joiners that
 * build emoji sequences do not.
 */
public class EmojiUtils {

    /**
     * False for null or empty text.
     */
    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (isEmoji(codePoint)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    public static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)  // pictographs, emoticons, flags
                || (codePoint >= 0x2600 && codePoint <= 0x27BF) // misc symbols, dingbats
                || (codePoint >= 0x2300 && codePoint <= 0x23FF) // watch, hourglass, alarm clock
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF) // star, circle, arrows
                || codePoint == 0x200D || codePoint == 0x20E3   // joiner, keycap
                || codePoint == 0xFE0F                          // emoji presentation
                || codePoint == 0x3030 || codePoint == 0x303D || codePoint == 0x3297 || codePoint == 0x3299;
    }
}
