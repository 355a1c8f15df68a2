package com.hs.ja.date;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * <p><code>DateUtil</code></p>
 *
 */
public class DateUtil {

    /**
     * data을 주어진 format 표기하는 문자열 변환한다.
     *
     * @param date java.util.Date
     * @param format 입력할 날짜 문자열이 따를 표기형식
     * @return 주어진 date의 주어진 format에 따른 문자열 표기.
     */
    public static String convert(java.util.Date date, String format) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. A null
        // date throws.
        SimpleDateFormat sdf=new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * data을 주어진 format 표기하는 문자열 변환한다.
     *
     * @param date java.util.Date
     * @param format 입력할 날짜 문자열이 따를 표기형식
     * @param defaultDateString 기본문자열
     * @return 주어진 date의 주어진 format에 따른 문자열 표기. date가 null이면 기본문자열.
     */
    public static String convert(java.util.Date date, String format,String defaultDateString) {
        String dateString = defaultDateString;
        if(null != date)
            dateString = convert(date,format);

        return dateString;
    }

    /**
     * data을 주어진 format 표기하는 문자열 변환한다.
     *
     * @param date long type 의 날짜
     * @param format 입력할 날짜 문자열이 따를 표기형식
     * @return 주어진 date의 주어진 format에 따른 문자열 표기.
     */
    public static String convert(long date, String format) {
        Date dateObj =new java.util.Date(date);

        return convert(dateObj,format);
    }

    /**
     * 설정된 연월일의 Date 객체 반환한다.
     *
     * @param year int type 년도
     * @param month int type 월
     * @param date int type 일
     * @return Date type 날짜
     */
    public static java.util.Date getDate(int year,int month,int date){
        // Month is 0-based and the fields are lenient. Time is midnight in the default zone.
        Calendar calendar=new java.util.GregorianCalendar(year,month,date);
        return calendar.getTime();
    }

    /**
     * 설정된 연월일시분초의 Date 객체 반환한다.
     *
     * @param year int type 년도
     * @param month int type 월
     * @param date int type 일
     * @param hour int type 시
     * @param min int type 분
     * @param sec int type 초
     * @return Date type 날짜
     */
    public static java.util.Date getDate(int year,int month,int date,int hour,int min,int sec){
        Calendar calendar=new java.util.GregorianCalendar(year,month,date,hour,min,sec);
        return calendar.getTime();
    }

    /**
     * 문자열로 표기된 날짜를 Date 객체 반화한다.
     *
     * @param date 문자열로 표기된 날짜
     * @param format Date 객체로 변환할 문자열 특정 표시 형식
     * @return Date 객체
     * @throws ParseException 변환 실패시
     */
    public static java.util.Date getDate(String date, String format) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Parsing is lenient and reads from the start, so text left after a match is ignored.
        return sdf.parse(date);
    }

    /**
     * GMT date로 변환하여 Date 클래스로 반환한다.
     *
     * @param date 문자열로 표기된 날짜
     * @param format Date 객체로 변환할 문자열 특정 표시 형식
     * @return Date 객체
     * @throws ParseException 변환 실패시
     */
    public static java.util.Date getGMTDate(String date, String format) throws java.text.ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        // Without this the text would be read in the default zone and the instant would shift by
        // the local offset.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        return formatter.parse(date);
    }

    /**
     * GMT date로 변환하여 String으로 반환한다.
     *
     * @param date 문자열로 표기된 날짜
     * @param format Date 객체로 변환할 문자열 특정 표시 형식
     * @return GMT time format
     * @throws ParseException 변환 실패시
     */
    public static String getGMTDateString(String date, String format) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        return formatter.format(getGMTDate(date, format));
    }

    /**
     * 현재 시간을 GMT time format으로 반환한다.
     *
     * @param format Date 객체로 변환할 문자열 특정 표시 형식
     * @return GMT time format
     */
    public static String getCurrentGMTDateString(String format) {
        java.util.Date now = new java.util.Date();
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        return formatter.format(now);
    }

    /**
     * GMT Date 객체를 구한다.
     * @return GMT Date 객체
     */
    public static java.util.Date getCurrentGMTDate() {
        java.util.Date now = new java.util.Date();
        return getGMTDate(now);
    }

    /**
     * GMT 기준 Date객체를 반환한다.
     *
     * @param date
     *            변환할 날짜
     * @return Date 객체
     */
    public static java.util.Date getGMTDate(java.util.Date date) {
        // The format has no milliseconds, so the result is whole seconds.
        final String DATE_FORMAT = "yyyy/MM/dd HH:mm:ss";

        SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));

        String strGMTDate = formatter.format(date);

        // Reads GMT wall-clock text in the default zone, which shifts the instant by the local
        // offset. At GMT+9, 12:00 local becomes a Date showing 03:00 local.
        return new SimpleDateFormat(DATE_FORMAT).parse(strGMTDate,new ParsePosition(0));
    }

}
