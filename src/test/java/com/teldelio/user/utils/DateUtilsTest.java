/*
 * Pins down DateUtils' shared formatters and calendar helpers against fixed dates: the patterns
 * they read and write, the field getters, week boundaries, building a month's first day, and an
 * inclusive range check. Inputs are parsed with DateUtils' own formatters, so each check reads
 * back through the same patterns.
 */
package com.teldelio.user.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class DateUtilsTest {

    @Test
    public void formatsReadAndWriteTheBackendsDates() throws ParseException {
        Date date = DateUtils.dateTimeFormat.parse("2024-03-05 08:07");
        assertEquals("2024-03-05", DateUtils.dateFormat.format(date));
        assertEquals("05", DateUtils.dayFormat.format(date));
        assertEquals("03-05", DateUtils.shortDateFormat.format(date));
        assertEquals(2024, DateUtils.getYear(date));
        // getMonth gives 3 for March, so months are counted from one, unlike the raw
        // Calendar.MONTH field.
        assertEquals(3, DateUtils.getMonth(date));
        assertEquals(8, DateUtils.getHour(date));
        assertEquals(7, DateUtils.getMinute(date));
        // convertDate keeps the day, and the hour check below expects the time cut back to
        // midnight.
        assertEquals("2024-03-05", DateUtils.dateFormat.format(DateUtils.convertDate(date)));
        assertEquals(0, DateUtils.getHour(DateUtils.convertDate(date)));
    }

    @Test
    public void weeksRunMondayToSunday() throws ParseException {
        // Sunday 10 March 2024 belongs to the week of Monday 4 March, so a week ends on Sunday
        // rather than starting on it; a Monday is its own week's first day.
        List<Date> week = DateUtils.getWeekDates(DateUtils.dateFormat.parse("2024-03-10")); // a Sunday
        assertEquals(7, week.size());
        assertEquals("2024-03-04", DateUtils.dateFormat.format(week.get(0)));
        assertEquals("2024-03-10", DateUtils.dateFormat.format(week.get(6)));
        week = DateUtils.getWeekDates(DateUtils.dateFormat.parse("2024-03-04")); // a Monday
        assertEquals("2024-03-04", DateUtils.dateFormat.format(week.get(0)));
        // Monday 30 December 2024 moves forward seven days across the year end to 6 January 2025,
        // and getLastWeekDate steps back to the same Monday.
        Date next = DateUtils.getNextWeek(DateUtils.dateFormat.parse("2024-12-30"));
        assertEquals("2025-01-06", DateUtils.dateFormat.format(next));
        assertEquals("2024-12-30", DateUtils.dateFormat.format(DateUtils.getLastWeekDate(next)));
    }

    @Test
    public void monthsCountFromOne() {
        // Month 12 is December, and the date built is its first day; getDateOfMonth(2025, 1)
        // likewise gives 1 January.
        Date date = DateUtils.getMonthDate(2024, 12);
        assertEquals("2024-12-01", DateUtils.dateFormat.format(date));
        assertEquals(12, DateUtils.getMonth(date));
        assertEquals("2025-01-01", DateUtils.dateFormat.format(DateUtils.getDateOfMonth(2025, 1)));
    }

    @Test
    public void rangeIncludesBothEnds() throws ParseException {
        Date min = DateUtils.dateTimeFormat.parse("2024-03-05 07:55");
        Date max = DateUtils.dateTimeFormat.parse("2024-03-05 08:05");
        // Both ends count as inside, while one minute past either end is outside.
        assertTrue(DateUtils.isInRange(min, min, max));
        assertTrue(DateUtils.isInRange(max, min, max));
        assertFalse(DateUtils.isInRange(DateUtils.dateTimeFormat.parse("2024-03-05 08:06"), min, max));
        assertFalse(DateUtils.isInRange(DateUtils.dateTimeFormat.parse("2024-03-05 07:54"), min, max));
    }
}
