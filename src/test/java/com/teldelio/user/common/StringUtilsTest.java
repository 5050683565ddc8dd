/*
 * Pins down three StringUtils helpers: which values count as empty, which strings count as
 * numeric, and that the input filter on an EditText removes emoji and keeps all other text, both
 * in text that is set and in text appended later.
 */
package com.teldelio.user.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StringUtilsTest {

    @Test
    public void emptinessCoversTextListsMapsAndArrays() {
        assertTrue(StringUtils.isEmpty(null));
        assertTrue(StringUtils.isEmpty(""));
        // Emptiness covers any CharSequence, not only String, and judges lists, maps and arrays by
        // their size.
        assertTrue(StringUtils.isEmpty(new StringBuilder()));
        assertTrue(StringUtils.isEmpty(Collections.emptyList()));
        assertTrue(StringUtils.isEmpty(Collections.emptyMap()));
        assertTrue(StringUtils.isEmpty(new String[0]));
        // A lone space is not empty, so no trimming happens. An object of no handled kind counts
        // as not empty.
        assertFalse(StringUtils.isEmpty(" "));
        assertFalse(StringUtils.isEmpty(Arrays.asList("a")));
        assertFalse(StringUtils.isEmpty(Collections.singletonMap("a", "b")));
        assertFalse(StringUtils.isEmpty(new Object()));
        assertTrue(StringUtils.isNotEmpty("0"));
    }

    @Test
    public void numericIsDigitsWithAnOptionalFraction() {
        assertTrue(StringUtils.isNumeric("12"));
        assertTrue(StringUtils.isNumeric("3.5"));
        assertFalse(StringUtils.isNumeric(null));
        assertFalse(StringUtils.isNumeric(""));
        // Only digits with at most one fractional part pass, so a sign, a trailing dot and an
        // exponent are all rejected.
        assertFalse(StringUtils.isNumeric("-1"));
        assertFalse(StringUtils.isNumeric("1."));
        assertFalse(StringUtils.isNumeric("1e3"));
        assertFalse(StringUtils.isNumeric("abc"));
    }

    @Test
    public void inputFilterDropsOnlyTheEmoji() {
        EditText input = new EditText(RuntimeEnvironment.getApplication());
        StringUtils.setInputFilter(input);
        // The surrogate pair is removed, and the Chinese characters, the space and the digits are
        // kept.
        input.setText("前进\uD83D\uDE00 20");
        assertEquals("前进 20", input.getText().toString());
        // Appended text passes through the same filter, so this single-char symbol, which is not a
        // surrogate, is removed as well.
        input.append("\u2B50");
        assertEquals("前进 20", input.getText().toString());
    }
}
