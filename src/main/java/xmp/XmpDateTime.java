/*
 * A date-time split into calendar fields and a time zone, with flags for whether date, time and
 * zone are present; comparable.
 */
package xmp;

import java.util.Calendar;
import java.util.TimeZone;

public interface XmpDateTime extends Comparable {
    Calendar getCalendar();

    int getDay();

    int getHour();

    int getMinute();

    int getMonth();

    int getNanoSecond();

    int getSecond();

    TimeZone getTimeZone();

    int getYear();

    boolean hasDate();

    boolean hasTime();

    boolean hasTimeZone();
}
