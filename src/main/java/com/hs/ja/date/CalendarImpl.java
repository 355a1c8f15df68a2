package com.hs.ja.date;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * <p><code>CalendarImpl</code></p>
 * This class represent calendar date.
 *
 */
public class CalendarImpl extends GregorianCalendar {

    /**
     * Kept fixed so that serialized calendars stay readable.
     */
    static final long serialVersionUID = -5850405829435405212L;

    /**
     * Constructs a default GregorianCalendar using the current time in the
     * default time zone with the default presentation locale.
     */
    public CalendarImpl() {
        super();
    }

    /**
     * Constructs a GregorianCalendar with the given date set in the default
     * time zone with the default presentation locale.
     *
     * @param year
     *            the value used to set the <code>YEAR</code> calendar field in
     *            the calendar.
     * @param month
     *            One of the <code>MONTH</code> value for Calendar static field.
     *            the value used to set the <code>MONTH</code> calendar field
     *            in the calendar. <code>Month</code> value is
     *            <code>0-based</code>. e.g., 0 for January.
     * @param date
     *            the value used to set the <code>DAY_OF_MONTH</code> calendar
     *            field in the calendar.
     */
    public CalendarImpl(int year, int month, int date) {
        // Fields out of range are rolled over by the lenient default rather than rejected. For
        // example month 12 becomes January of year+1.
        super(year, month, date);
    }

    /**
     * Constructs a GregorianCalendar with the given date set in the default
     * time zone with the default presentation locale.
     *
     * @param year
     *            the value used to set the <code>YEAR</code> calendar field in
     *            the calendar.
     * @param month
     *            One of the <code>MONTH</code> value for Calendar static field.
     *            the value used to set the <code>MONTH</code> calendar field
     *            in the calendar. <code>Month</code> value is
     *            <code>0-based</code>. e.g., 0 for January.
     * @param date
     *            the value used to set the <code>DAY_OF_MONTH</code> calendar
     *            field in the calendar.
     * @param hour
     *            The value used to set the <code>HOUR_OF_DAY</code> calendar
     *            field in the calendar.
     * @param minute
     *            The value used to set the <code>MINUTE</code> calendar field
     *            in the calendar.
     */
    public CalendarImpl(int year, int month, int date, int hour, int minute) {
        // The hour is HOUR_OF_DAY (0-23); seconds and milliseconds become 0.
        super(year, month, date, hour, minute);

    }

    /**
     * Constructs a GregorianCalendar with the given date set in the default
     * time zone with the default presentation locale.
     *
     * @param year
     *            the value used to set the <code>YEAR</code> calendar field in
     *            the calendar.
     * @param month
     *            One of the <code>MONTH</code> value for Calendar static field.
     *            the value used to set the <code>MONTH</code> calendar field
     *            in the calendar. <code>Month</code> value is
     *            <code>0-based</code>. e.g., 0 for January.
     * @param date
     *            the value used to set the <code>DAY_OF_MONTH</code> calendar
     *            field in the calendar.
     * @param hour
     *            The value used to set the <code>HOUR_OF_DAY</code> calendar
     *            field in the calendar.
     * @param minute
     *            The value used to set the <code>MINUTE</code> calendar field
     *            in the calendar.
     * @param second
     *            The value used to set the <code>SECOND</code> calendar field
     *            in the calendar.
     */
    public CalendarImpl(int year, int month, int date, int hour,
            int minute, int second) {
        // Milliseconds become 0 here and in the other field constructors. A no-argument or
        // zone/locale constructor keeps the current time, milliseconds included.
        super(year, month, date, hour, minute, second);
    }

    /**
     * Constructs a GregorianCalendar based on the current time in the default
     * time zone with the given locale.
     *
     * @param aLocale
     *            The given locale.
     */
    public CalendarImpl(Locale aLocale) {
        // The locale sets week rules such as the first day of the week, not the time zone.
        super(aLocale);
    }

    /**
     * Constructs a GregorianCalendar based on the current time in the given
     * time zone with the default locale.
     *
     * @param zone
     *            The given time zone.
     */
    public CalendarImpl(TimeZone zone) {
        super(zone);
    }

    /**
     * Constructs a GregorianCalendar based on the current time in the given
     * time zone with the given locale.
     *
     * @param zone
     *            The given time zone.
     * @param aLocale
     *            The given locale.
     */
    public CalendarImpl(TimeZone zone,Locale aLocale) {
        super(zone,aLocale);
    }

    /**
     * Get <code>DAY_OF_MONTH</code> calendar field.
     *
     * @return The value of the <code>DAY_OF_MONTH</code> calendar field.
     */
    public int getDate() {
        // Reads the field through get, which recomputes fields after any pending set or add.
        return super.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Get <code>DAY_OF_WEEK</code> calendar field.
     *
     * @return The value of the <code>DAY_OF_WEEK</code> calendar field. One of
     *         the <code>DAY_OF_WEEK</code> fields for Calendar class. The value is
     *         <code>1-based</code>. e.g, Sunday corresponds 1.
     */
    public int getDay() {
        // Calendar.SUNDAY is 1 through Calendar.SATURDAY is 7, whatever the locale.
        return super.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Get <code>HOUR_OF_DAY</code> calendar field.
     *
     * @return The value of the <code>HOUR_OF_DAY</code> calendar field.
     */
    public int getHours() {
        // 24-hour clock, 0-23, in this calendar's time zone.
        return super.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Get <code>MINUTE</code> calendar field.
     *
     * @return The value of the <code>MINUTE</code> calendar field.
     */
    public int getMinutes() {
        return super.get(Calendar.MINUTE);
    }


    /**
     * Get <code>MONTH</code> calendar field.
     *
     * @return The value of the <code>MONTH</code> calendar field. One of the
     *         <code>MONTH</code> fields for Calendar class. The value is
     *         <code>0-based</code>. e.g., 0 for January.
     */
    public int getMonth() {
        // 0-based, so add 1 for a human month number. December is 11.
        return super.get(Calendar.MONTH);
    }

    /**
     * Get <code>SECOND</code> calendar field.
     *
     * @return The value of the <code>SECOND</code> calendar field.
     */
    public int getSeconds() {
        return super.get(Calendar.SECOND);
    }

    /**
     * Get <code>YEAR</code> calendar field.
     *
     * @return The value of the <code>YEAR</code> calendar field.
     */
    public int getYear() {
        // The YEAR field has no era sign, so dates before year 1 also give a positive year.
        return super.get(Calendar.YEAR);
    }

}
