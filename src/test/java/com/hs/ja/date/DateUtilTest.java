/*
 * Tests DateUtil formatting, parsing and GMT conversion, and the field getters of CalendarImpl.
 * Months follow java.util.Calendar and count from 0, and a month past DECEMBER rolls over into the
 * next year.
 */
package com.hs.ja.date;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

public class DateUtilTest {

	@Test
	public void convertParseAndGmt() throws Exception {
		// A leap-day value with every time field set, so the round trip through convert and
		// getDate checks all six fields.
		Date date = DateUtil.getDate(2024, Calendar.FEBRUARY, 29, 13, 5, 9);
		assertEquals("2024-02-29 13:05:09", DateUtil.convert(date, "yyyy-MM-dd HH:mm:ss"));
		assertEquals(date, DateUtil.getDate("2024-02-29 13:05:09", "yyyy-MM-dd HH:mm:ss"));
		// A null date gives the fallback text passed as the third argument.
		assertEquals("none", DateUtil.convert(null, "yyyy", "none"));
		// The three-argument getDate builds a midnight date, which must equal the parsed day.
		assertEquals(DateUtil.getDate(2024, Calendar.MARCH, 1), DateUtil.getDate("20240301", "yyyyMMdd"));

		// 1970-01-02 00:00:00 GMT is 86400 seconds after the epoch whatever the local zone.
		assertEquals(86400000L, DateUtil.getGMTDate("1970-01-02 00:00:00", "yyyy-MM-dd HH:mm:ss").getTime());
		// The default zone is swapped and restored so this check runs in a zone nine hours ahead
		// of GMT without affecting other tests; the expected result equals the input text.
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Seoul"));
		try {
			assertEquals("2024-01-01 12:00", DateUtil.getGMTDateString("2024-01-01 12:00", "yyyy-MM-dd HH:mm"));
		} finally {
			TimeZone.setDefault(zone);
		}
		assertEquals("2024-02-29", DateUtil.convert(date.getTime(), "yyyy-MM-dd"));
	}

	@Test
	public void calendarFields() {
		CalendarImpl calendar = new CalendarImpl(2024, Calendar.DECEMBER, 25, 18, 30, 15);
		assertEquals(2024, calendar.getYear());
		assertEquals(11, calendar.getMonth());
		assertEquals(25, calendar.getDate());
		assertEquals(Calendar.WEDNESDAY, calendar.getDay());
		assertEquals(18, calendar.getHours());
		assertEquals(30, calendar.getMinutes());
		assertEquals(15, calendar.getSeconds());
		// Month 12 is one past DECEMBER, so the date rolls into JANUARY.
		assertEquals(Calendar.JANUARY, new CalendarImpl(2024, 12, 1).getMonth());
	}
}
