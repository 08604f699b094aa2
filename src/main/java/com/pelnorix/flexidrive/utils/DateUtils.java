/*
 * Converts between the API's timestamp strings and display strings, and formats week ranges and
 * durations. Every string parse and the API-facing output go through the shared static format
 * field, while display methods build their own SimpleDateFormat per call with English month names.
 * Parse failures are printed and replaced by null, an empty string, a dash placeholder or zero,
 * depending on the method.
 */
package com.pelnorix.flexidrive.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateUtils {

  /**
   * Pattern ZZ writes the zone as an RFC 822 offset such as +0200, with no colon; strings parsed
   * by the methods below must follow the same layout.
   */
  public static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ", Locale.ENGLISH);

  @Nullable public static Date getDate(String date) {
    if (TextUtils.isEmpty(date)) {
      return null;
    }
    try {
      return format.parse(date);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return null;
  }

  public static String getDate(int weeks) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(new Date());
    // Moves back whole weeks from now and keeps the current time of day; a negative count moves
    // forward.
    calendar.add(Calendar.WEEK_OF_MONTH, -weeks);
    Date date = calendar.getTime();
    return format.format(date);
  }

  /**
   * Returns a one-week window that ends the given number of weeks back: with weeks = 1 the end is
   * seven days ago and the start fourteen days ago, both printed as day/month without leading
   * zeros.
   */
  public static String getDateByWeeks(int weeks) {
    SimpleDateFormat formatter = new SimpleDateFormat("d/M", Locale.ENGLISH);
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(new Date());
    calendar.add(Calendar.WEEK_OF_MONTH, -weeks);
    Date calendarTime = calendar.getTime();
    String endDate = formatter.format(calendarTime);
    calendar.add(Calendar.WEEK_OF_MONTH, -1);
    Date date = calendar.getTime();
    String startDate = formatter.format(date);
    return String.format(Locale.ENGLISH,"%s - %s", startDate, endDate);
  }

  public static String getDateByWeeksForChar(long weeksStart, long weeksEnd) {
    SimpleDateFormat formatter = new SimpleDateFormat("d/M", Locale.ENGLISH);
    // Both arguments are epoch milliseconds; the line break puts the end date under the start for
    // a chart label.
    String endDate = formatter.format(weeksEnd);
    String startDate = formatter.format(weeksStart);
    return String.format(Locale.ENGLISH, "%s-\n%s", startDate, endDate);
  }

  public static String getStatisticsPeriod(String weeksStart) {
    SimpleDateFormat formatter = new SimpleDateFormat("d/M", Locale.ENGLISH);
    try {
      // The period runs from the parsed start to the current moment.
      String startDate = formatter.format(format.parse(weeksStart).getTime());
      String endDate = formatter.format(Calendar.getInstance().getTimeInMillis());
      return String.format(Locale.ENGLISH,"%s - %s",  startDate, endDate);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return "";
  }

  public static String getStatisticsPeriod(long weeksStart, long weeksEnd) {
    SimpleDateFormat formatter = new SimpleDateFormat("d/M", Locale.ENGLISH);
    String startDate = formatter.format(weeksStart);
    String endDate = formatter.format(weeksEnd);
    return String.format(Locale.ENGLISH, "%s - %s", startDate, endDate);
  }

  public static String getCurrentDateForApi() {
    return format.format(Calendar.getInstance().getTimeInMillis());
  }

  public static String parseToDate(String date) {
    SimpleDateFormat formatter = new SimpleDateFormat("MMMM d", Locale.ENGLISH);
    try {
      return formatter.format(format.parse(date));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return "--";
  }

  public static String parseToDateTrips(String date) {
    SimpleDateFormat formatter = new SimpleDateFormat("d MMMM", Locale.ENGLISH);
    try {
      return formatter.format(format.parse(date));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return "--";
  }

  /**
   * Whole minutes are kept and fractions dropped: 135.7 with units "h" and "m" gives "2h 15m";
   * under an hour only the minutes part appears, and each unit string follows its number with no
   * space.
   */
  public static String convertMinuteInHours(double minutes, String hour, String min) {
    int hours = (int) (minutes / 60);
    int minute = (int) (minutes % 60);
    StringBuilder stringBuilder = new StringBuilder();
    if (hours > 0) {
      stringBuilder.append(hours).append(hour).append(" ");
    }
    stringBuilder.append(minute).append(min);
    return stringBuilder.toString();
  }

  public static String startEndDate(String start, String end) {
    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    Date startDate;
    Date endDate = null;
    try {
      startDate = format.parse(start);
      endDate = format.parse(end);
      return formatter.format(startDate) + "-" + formatter.format(endDate);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return "---";
  }

  /**
   * Same split with fixed units: 125 gives "2 h 5 m" and 45 gives "45 m".
   */
  public static String convertToTravelTime(double minutes) {
    int hours = (int) (minutes / 60);
    int minute = (int) (minutes % 60);
    String m = minute + " m";
    if (hours == 0) {
      return m;
    } else {
      return hours + " h " + m;
    }
  }

  public static String convertToPointDate(String date) {
    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm, dd MMMM", Locale.ENGLISH);
    try {
      return formatter.format(format.parse(date));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return "--";
  }

  public static long getPlanDaysCurrent(String date) {
    try {
      long pointDate = format.parse(date).getTime();
      long currentTime = Calendar.getInstance().getTimeInMillis();
      // Elapsed time is truncated to whole days, so 36 hours gives 1 and a future date gives zero
      // or a negative count; an unparsable string gives 0.
      return TimeUnit.DAYS.convert(currentTime - pointDate, TimeUnit.MILLISECONDS);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return 0;
  }

  public static String challengeUIFormate(Date date) {
    SimpleDateFormat outputDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
    return date != null ? outputDateFormat.format(date) : "";
  }

  /**
   * The date must be non-null; a date equal to the current millisecond counts as not past.
   */
  public static boolean isPast(Date date) {
    long time = Calendar.getInstance().getTimeInMillis();
    return time > date.getTime();
  }

}
