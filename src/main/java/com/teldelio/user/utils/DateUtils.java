package com.teldelio.user.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date formats of the homework and inspection screens, and the calendar steps they page through.
 * Months are numbered 1 to 12 and weeks run Monday to Sunday.
 */
public class DateUtils {
    /** "2024-03-05": the dates the backend takes and returns. */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final SimpleDateFormat DATE_FORMAT = dateFormat;
    /** "2024-03-05 08:30": a date with a remind or check time. */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    /** "05": the day of month on a week day label. */
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.CHINA);
    public static final SimpleDateFormat DAY_FORMAT = dayFormat;
    public static final SimpleDateFormat displayFormat = dayFormat;
    /** "03-05": month and day. */
    public static final SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM-dd", Locale.CHINA);

    private static Calendar calendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static int getYear(Date date) {
        return calendar(date).get(Calendar.YEAR);
    }

    /** 1 for January. */
    public static int getMonth(Date date) {
        return calendar(date).get(Calendar.MONTH) + 1;
    }

    public static int getHour(Date date) {
        return calendar(date).get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(Date date) {
        return calendar(date).get(Calendar.MINUTE);
    }

    /**
     * The seven days, Monday first, of the week that holds date, each at date's time of day.
     */
    public static List<Date> getWeekDates(Date date) {
        Calendar calendar = calendar(date);
        int fromMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -fromMonday);
        List<Date> dates = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            dates.add(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    private static Date addDays(Date date, int days) {
        Calendar calendar = calendar(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public static Date getNextWeek(Date date) {
        return addDays(date, 7);
    }

    public static Date getNextWeekDate(Date date) {
        return addDays(date, 7);
    }

    public static Date getPreviousWeek(Date date) {
        return addDays(date, -7);
    }

    public static Date getPrevWeek(Date date) {
        return addDays(date, -7);
    }

    public static Date getLastWeekDate(Date date) {
        return addDays(date, -7);
    }

    /**
     * The first day of the given month (1 to 12) of the given year, at midnight.
     */
    public static Date getMonthDate(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getTime();
    }

    public static Date getDateOfMonth(int year, int month) {
        return getMonthDate(year, month);
    }

    /**
     * The day of date, at midnight.
     */
    public static Date convertDate(Date date) {
        Calendar calendar = calendar(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Whether date lies between min and max, both included.
     */
    public static boolean isInRange(Date date, Date min, Date max) {
        return !date.before(min) && !date.after(max);
    }
}
