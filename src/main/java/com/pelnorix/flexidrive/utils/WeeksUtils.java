/*
 * Splits the span from a parsed start date up to now into at most five calendar weeks, newest at
 * position 1, each with start and end millis. countWeeks decides how many entries to build. One
 * Calendar is then shared by the loop: getStartDate moves it to the start of a week, stepping back
 * one week after the first pass, and getEndWeek moves it to the end of that same week. Starts are
 * clamped to the start date and ends to now.
 */
package com.pelnorix.flexidrive.utils;

import com.pelnorix.flexidrive.data.misc.Week;
import com.pelnorix.flexidrive.data.misc.WeekDates;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class WeeksUtils {

    public static Dates getWeekDates(String startDate) {
        HashMap<Week, WeekDates> weeksList = new HashMap<>();
        Calendar calendar = Calendar.getInstance();
        long scoreEnd = calendar.getTime().getTime();
        long weeks = countWeeks(startDate);
        // Example: if the start date lies three days before this week's first day, there are two
        // entries. Position 1 runs from this week's start to now. Position 2 runs from the start
        // date to the end of last week.
        for (int i = 0; i < weeks; i++) {
            long start = getStartDate(startDate, calendar, i == 0);
            long end = getEndWeek(scoreEnd, calendar);
            weeksList.put(Week.getWeekByPosition(i + 1), new WeekDates(start, end));
        }

        return new Dates(weeksList);
    }

    private WeeksUtils(){
        throw new AssertionError("No instances!");
    }

    public static class Dates {
        public HashMap<Week, WeekDates> dates;

        public Dates(HashMap<Week, WeekDates> dates) {
            this.dates = dates;
        }
    }

    /**
     * Returns 1 when the start date falls in the current week, plus one for each earlier week it
     * reaches back, capped at 5. A parse failure returns 0, which leaves the map empty.
     */
    private static int countWeeks(String startDate){
        int weeks = 0;
        try {
            Calendar calendar = Calendar.getInstance();
            initStartWeek(calendar);
            Date break_start = DateUtils.format.parse(startDate);
            weeks++;
            while (break_start.getTime() < calendar.getTime().getTime() && weeks < 5){
                weeks++;
                calendar.add(Calendar.WEEK_OF_MONTH, -1);
            }
            return weeks;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    // Moves the calendar to the first day of its week at 00:00:00.
    private static void initStartWeek(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        long timeInMillsMonday = calendar.getTimeInMillis();
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        // Comparing the two set days reveals the locale's order: if Monday is not earlier than
        // Sunday, the week begins on Sunday.
        calendar.set(Calendar.DAY_OF_WEEK, timeInMillsMonday >= calendar.getTimeInMillis() ? Calendar.SUNDAY : Calendar.MONDAY);

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
    }

    // Moves the calendar to the last day of its week at 23:59:59.
    private static void initEndWeek(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        long timeInMillisSunday = calendar.getTimeInMillis();
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        calendar.set(Calendar.DAY_OF_WEEK, timeInMillisSunday < calendar.getTimeInMillis() ? Calendar.SATURDAY : Calendar.SUNDAY);

        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
    }

    private static long getStartDate(String startDate, Calendar calendar, boolean firstWeek) {
        initStartWeek(calendar);
        // The calendar still sits in the week built on the previous pass, so moving back one week
        // each time after the first walks to the next older week.
        calendar.add(Calendar.WEEK_OF_MONTH, firstWeek ? 0 : -1);
        try {
            Date break_start = DateUtils.format.parse(startDate);
            Date weekStart;
            if (break_start.getTime() < calendar.getTime().getTime()) {
                weekStart = calendar.getTime();
            } else {
                weekStart = break_start;
            }

            return weekStart.getTime();
        } catch (ParseException e) {
            e.printStackTrace();

            return -1;
        }
    }

    private static long getEndWeek(long endDate, Calendar calendar) {
        initEndWeek(calendar);
        // Yields the earlier of endDate and the end of the calendar's week.
        if (endDate >= calendar.getTime().getTime()) {
            return calendar.getTime().getTime();
        } else {
            return endDate;
        }
    }
}
