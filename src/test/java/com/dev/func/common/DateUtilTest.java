/*
 * Exercises DateUtil's string-based helpers, which convert between date patterns, validate dates,
 * shift by days, format durations and build per-day or per-hour millisecond ranges. Bad input
 * gives an empty string, null or false depending on the method, and one check throws instead.
 * Clock-based tests compare against LocalDate.now or allow a tolerance.
 */
package com.dev.func.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.List;

import org.junit.jupiter.api.Test;

public class DateUtilTest {

	@Test
	public void convertsAndChecksDates() {
		assertEquals("2021.01.01", DateUtil.convertDate("20210101", DateUtil.DATE_FORMAT_DEFAULT, DateUtil.DATE_FORMAT_DOT));
		assertEquals("2023-10-24", DateUtil.convertHyphen("20231024123456"));
		assertEquals("2021-01-01", DateUtil.convertHyphen("2021.01.01", DateUtil.DATE_FORMAT_DOT));
		assertEquals("2021년 01월 01일", DateUtil.convertKR("20210101"));
		assertEquals("2021.01.01", DateUtil.convertDot("20210101"));
		// The trailing 123 milliseconds are dropped here, while the MillisecondPure variant below
		// keeps them as 123,000,000 nanoseconds.
		assertEquals(LocalDateTime.of(2021, 1, 1, 10, 10, 10), DateUtil.convertDateTime("20210101101010123"));
		assertEquals(LocalDateTime.of(2022, 1, 1, 0, 0), DateUtil.convertTomorrowDateTimeFromDateFormat("20211231"));
		assertEquals(LocalDateTime.of(2021, 1, 1, 10, 10, 10, 123_000_000), DateUtil.convertDateTimeMillisecondPure("20210101101010123"));
		assertTrue(DateUtil.checkDate("20240229", DateUtil.DATE_FORMAT_DEFAULT));
	}

	@Test
	public void badDatesGiveEmptyOrNull() {
		assertFalse(DateUtil.checkDate("20211301", DateUtil.DATE_FORMAT_DEFAULT));
		assertFalse(DateUtil.checkDate("202101", DateUtil.MONTH_FORMAT_DEFAULT));
		// Single-digit month and day do not match, so convertHyphen returns an empty string rather
		// than the null that convertDate gives below.
		assertEquals("", DateUtil.convertHyphen("2021-1-1"));
		assertNull(DateUtil.convertDate("2021"));
		assertNull(DateUtil.convertDateTime("2021", DateUtil.DATETIME_FORMAT_DEFAULT));
		assertNull(DateUtil.convertDateTimeMillisecondPure("20210101101010"));
		assertNull(DateUtil.getDateDayRangeMillisecondTypeArray("2021", "20210102"));
		// The string form of isElapsedTime lets the parse error escape instead of returning a
		// fallback.
		assertThrows(DateTimeParseException.class, () -> DateUtil.isElapsedTime("2021"));
	}

	@Test
	public void currentTimeAndElapsedChecks() {
		assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")), DateUtil.currentDate());
		assertEquals(DateUtil.currentDate().substring(0, 6), DateUtil.currentMonth());
		assertEquals(14, DateUtil.currentDateTime().length());
		assertEquals(LocalDate.now().toString(), DateUtil.currentDate(DateUtil.DATE_FORMAT_HYPHEN));
		LocalDateTime hourAgo = DateUtil.convertDateTimeMillisecondPure(DateUtil.getOneHourBeforeTimeMillisecondPure());
		// The one-hour-ago value must be 3600 seconds before now, within a two-second delta that
		// absorbs the gap between the two clock reads.
		assertEquals(3600, hourAgo.until(DateUtil.getNowLocalDateTime(), ChronoUnit.SECONDS), 2);
		assertTrue(DateUtil.isElapsedTime(hourAgo));
		String inTenMinutes = DateUtil.getLocalDateTimeDataFormat(LocalDateTime.now().plusMinutes(10), DateUtil.DATETIME_FORMAT_DEFAULT);
		assertFalse(DateUtil.isElapsedTime(inTenMinutes));
		// With 20L as the second argument, the same future time is expected to count as elapsed.
		assertTrue(DateUtil.isElapsedTime(inTenMinutes, 20L));
	}

	@Test
	public void addsDaysAndWalksRanges() {
		assertEquals("20201231", DateUtil.getPlusDate("20210101", -1L, DateUtil.DATE_FORMAT_DEFAULT, DateUtil.DATE_FORMAT_DEFAULT));
		// 23:59:59 on 31 December plus one day lands in 2024, and the output uses the hyphen
		// pattern even though the input has a time part.
		assertEquals("2024-01-01", DateUtil.getTomorrow("20231231235959", DateUtil.DATE_FORMAT_HYPHEN));
		assertEquals("20240229", DateUtil.getYesterday("20240301", DateUtil.DATE_FORMAT_DEFAULT));
		LocalDateTime from = LocalDateTime.of(2021, 1, 1, 0, 0);
		assertEquals("3725", DateUtil.getDurationFormatSeconds(from, from.plusSeconds(3725)));
		assertEquals("01:02:05", DateUtil.getDurationFormathhMMss(from, from.plusSeconds(3725)));
		// 360000 seconds is 100 hours, so the hour field widens past two digits instead of
		// wrapping into days.
		assertEquals("100:00:00", DateUtil.getDurationFormathhMMss(from, from.plusSeconds(360000)));

		// 30 January to 2 February inclusive gives four days, each as a start and end string down
		// to the millisecond, from 000000000 through 235959999.
		List<String[]> days = DateUtil.getDateDayRangeMillisecondTypeArray("20210130", "20210202");
		assertEquals(4, days.size());
		assertArrayEquals(new String[] {"20210130000000000", "20210130235959999"}, days.get(0));
		assertArrayEquals(new String[] {"20210202000000000", "20210202235959999"}, days.get(3));
		// Hourly ranges cross midnight: hours 22 and 23 on 1 January, then 00 and 01 on 2 January,
		// which makes four entries with the end hour included.
		List<String[]> hours = DateUtil.getDateDayHHRangeMillisecondTypeArray("2021010122", "2021010201");
		assertEquals(4, hours.size());
		assertArrayEquals(new String[] {"20210102000000000", "20210102005959999"}, hours.get(2));
		assertArrayEquals(new String[] {"20210102010000000", "20210102015959999"}, hours.get(3));
		// An end before the start still gives the start alone.
		assertEquals(1, DateUtil.getDateDayHHRangeMillisecondTypeArray("2021010122", "2021010101").size());
	}
}
