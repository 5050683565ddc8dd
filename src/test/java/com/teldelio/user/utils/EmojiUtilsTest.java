/*
 * Checks that EmojiUtils.containsEmoji lets ordinary name and password text through, including
 * null, empty, Chinese and full-width punctuation, and flags pictographs outside the BMP,
 * regional-indicator flags, symbols inside the BMP and keycap sequences.
 */
package com.teldelio.user.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EmojiUtilsTest {

    @Test
    public void textOfNamesAndPasswordsPasses() {
        assertFalse(EmojiUtils.containsEmoji(null));
        assertFalse(EmojiUtils.containsEmoji(""));
        // Mixed Chinese, ASCII symbols and full-width punctuation must not count as emoji.
        assertFalse(EmojiUtils.containsEmoji("蛋壳 Robot_01@home.cn, 密码！？（1-2）"));
    }

    @Test
    public void pictographsSymbolsAndSequencesAreFound() {
        assertTrue(EmojiUtils.containsEmoji("hi\uD83D\uDE00"));       // grinning face, outside the BMP
        assertTrue(EmojiUtils.containsEmoji("\uD83C\uDDE8\uD83C\uDDF3")); // a flag
        assertTrue(EmojiUtils.containsEmoji("\u2600"));              // sun
        assertTrue(EmojiUtils.containsEmoji("\u2B50"));              // star
        assertTrue(EmojiUtils.containsEmoji("\u23F0"));              // alarm clock
        assertTrue(EmojiUtils.containsEmoji("1\u20E3"));             // keycap one
    }
}
