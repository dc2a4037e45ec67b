package com.dev.func.common;

import java.text.SimpleDateFormat;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoField;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * Static date helpers. Patterns use java.time letters, where yyyy is year-of-era and HH is the
 * 24-hour clock.
 */
public class DateUtil {
	/** 날짜 yyyyMMdd */
	public static final String DATE_FORMAT_DEFAULT = "yyyyMMdd";
	/** 날짜 yyyy.MM.dd */
	public static final String ELASTIC_SEARCH_DATE_FORMAT_DEFAULT = "yyyy.MM.dd";
	/** 날짜 yyyyMM */
	public static final String MONTH_FORMAT_DEFAULT = "yyyyMM";
	/** 날짜 yyyy-MM-dd */
	public static final String DATE_FORMAT_HYPHEN = "yyyy-MM-dd";
	/** 날짜 yyyy년 MM월 dd일*/
	public static final String DATE_FORMAT_KR = "yyyy년 MM월 dd일";
	/** 시간 HH:mm:ss */
	public static final String DATE_TIME_FORMAT = "HH:mm:ss";
	/** 날짜 yyyy.MM.dd */
	public static final String DATE_FORMAT_DOT = "yyyy.MM.dd";
	/** 날짜&시간 yyyyMMddHHmmss */
	public static final String DATETIME_FORMAT_DEFAULT = "yyyyMMddHHmmss";
	/** 날짜&시간 문자열 밀리초까지  yyyy.MM.dd HH:mm:ss.SSS */
	public static final String DATETIME_SERVER_MILLISECOND = "yyyy.MM.dd HH:mm:ss.SSS";
	/** 날짜&시간 문자열  yyyy-MM-dd HH:mm:ss */
	public static final String DATETIME_SERVER_MILLISECOND_FOR_RESULT = "yyyy-MM-dd HH:mm:ss";
	/** 날짜&시간 문자열 밀리초까지  yyyy-MM-dd HH:mm:ss.SSS */
	public static final String DATETIME_SERVER_MILLISECOND_FOR_LAMP = "yyyy-MM-dd HH:mm:ss.SSS";
	/** 날짜&시간 문자열 밀리초까지  yyyyMMddHHmmssSSS */
	public static final String DATETIME_SERVER_MILLISECOND_PURE = "yyyyMMddHHmmssSSS";
	/** 날짜&시간 문자열  yyyy-MM-dd HH:mm */
	public static final String DATETIME_SERVER_FOR_ACCESS_DATE = "yyyy-MM-dd HH:mm";
	/** 날짜&시간 문자열  yyyyMMddHH */
	public static final String DATETIME_SERVER_TIME = "yyyyMMddHH";
	/** 날짜&시간 문자열  yyyyMMdd */
	public static final String DATETIME_SERVER_DAY = "yyyyMMdd";

	
	/**
	 * 날짜 포맷 변경
	 *
	 * @param date "20210101"
	 * @param inFormat 입력 날짜 포맷 ( ex. yyyyMMdd )
	 * @param outFormat 출력 날짜 포맷 ( ex. yyyy.MM.dd )
	 * @return 변환된 날짜, 변환 실패 시 ""
	 */
	public static String convertDate(String date, String inFormat, String outFormat) {
		// An invalid pattern throws IllegalArgumentException before the try; only unparsable dates
		// return an empty string.
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern(inFormat);
		try {
			LocalDate localDate = LocalDate.parse(date, formatter);
			return localDate.format(DateTimeFormatter.ofPattern(outFormat));
		} catch (DateTimeParseException e) {
			return "";
		}
	}
	/**
	 * 년 월
	 *
	 * @return yyyyMM
	 */
	public static String currentMonth() {
		// now() uses the system clock and default time zone, as do all current-time helpers here.
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern(DateUtil.MONTH_FORMAT_DEFAULT);
		try {
			return LocalDateTime.now().format(formatter);
		} catch (DateTimeParseException e) {
			return "";
		}
	}

	/**
	 * 날짜 시분초
	 *
	 * @return "20210101101010"
	 */
	public static String currentDateTime() {
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern(DateUtil.DATETIME_FORMAT_DEFAULT);
		try {
			return LocalDateTime.now().format(formatter);
		} catch (DateTimeParseException e) {
			return "";
		}
	}

	/***
	 * 현재 날자 시간 지정 형식 String으로 반환
	 * @param format 날짜 시간 형식을 지정함
	 * @return 지정 형식의 현재 날짜 시간
	 */
	public static String currentDateTime(String format) {
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern(format);
		try {
			return LocalDateTime.now().format(formatter);
		} catch (DateTimeParseException e) {
			return "";
		}
	}

	/**
	 * yyyy-MM-dd 포멧으로 변환, 문자 길이가 8자리 이상인 경우는 앞의 8자리만 취함
	 *
	 * @param date "20210101" , "20231024123456"
	 * @return "2021-01-01", 변환 실패 시 ""
	 */
	public static String convertHyphen(String date) {
		// Only the first 8 characters are used, e.g. 20231024123456 becomes 2023-10-24. A null
		// date throws NullPointerException.
		return DateUtil.convertDate(date.length() > 8? date.substring(0,8) : date, DateUtil.DATE_FORMAT_DEFAULT,DateUtil.DATE_FORMAT_HYPHEN);
	}

	/**
	 * 지정한 입력 format의 날짜를 yyyy-MM-dd 포멧으로 변환
	 *
	 * @param date "2021.01.01"
	 * @param format 입력 날짜 포맷 ( ex. yyyy.MM.dd )
	 * @return "2021-01-01", 변환 실패 시 ""
	 */
	public static String convertHyphen(String date , String format) {
		return DateUtil.convertDate(date, format, DateUtil.DATE_FORMAT_HYPHEN);
	}

	/**
	 * yyyy년 MM월 dd일 포멧으로 변환, 문자 길이가 8자리 이상인 경우는 앞의 8자리만 취함
	 *
	 * @param date "20210101"
	 * @return "2021년 01월 01일", 변환 실패 시 ""
	 */
	public static String convertKR(String date) {
		return DateUtil.convertDate(date.length() > 8? date.substring(0,8) : date, DateUtil.DATE_FORMAT_DEFAULT, DateUtil.DATE_FORMAT_KR);
	}

	/**
	 * yyyy.MM.dd 포멧으로 변환, date값 길이가 8자리 이상인 경우 8자리까지 잘라서 처리함.
	 *
	 * @param date "20210101"
	 * @return "2021.01.01", 변환 실패 시 ""
	 */
	public static String convertDot(String date) {
		return DateUtil.convertDate(date.length() > 8? date.substring(0,8) : date, DateUtil.DATE_FORMAT_DEFAULT, DateUtil.DATE_FORMAT_DOT);
	}

	/**
	 * 현재 날짜 - 포맷 변경
	 *
	 * @param format "yyyy-MM-dd", "yyyy年MM月dd日", "yyyy년 MM월 dd일"
	 * @return currentDate
	 */
	public static String currentDate(String format) {
		LocalDate localDate = LocalDate.now();
		try {
			return localDate.format(DateTimeFormatter.ofPattern(format));
		} catch (DateTimeException | IllegalArgumentException e) {
			return localDate.format(DateTimeFormatter.ofPattern(DateUtil.DATE_FORMAT_HYPHEN));
		}
	}

	/**
	 * yyyyMMdd 문자열을 LocalDate로 변환하고 변환에 실패한 경우 null 리턴
	 * @param date "20210101"
	 * @return LocalDate, 변환 실패 시 null
	 */
	public static LocalDate convertDate(String date) {
		try {
			DateTimeFormatter formatter = DateTimeFormatter.ofPattern(DateUtil.DATE_FORMAT_DEFAULT);
			return LocalDate.parse(date, formatter);
		} catch (DateTimeParseException e) {
			return null;
		}
	}

	/**
	 * yyyyMMdd 문자열을 해당 날짜의 시작 시각으로 변환
	 * @param date "20210101"
	 * @return LocalDateTime, 변환 실패 시 null
	 */
	public static LocalDateTime convertDateTimeFromDateFormat(String date) {
		try {
			DateTimeFormatter formatter = DateTimeFormatter.ofPattern(DateUtil.DATE_FORMAT_DEFAULT);
			// Start of day is midnight, e.g. 20210101 gives 2021-01-01T00:00.
			return LocalDate.parse(date, formatter).atStartOfDay();
		} catch (DateTimeParseException e) {
			return null;
		}
	}

	/**
	 * yyyyMMdd 문자열의 다음날 시작 시각으로 변환
	 * @param date "20210101"
	 * @return LocalDateTime, 변환 실패 시 null
	 */
	public static LocalDateTime convertTomorrowDateTimeFromDateFormat(String date) {
		try {
			DateTimeFormatter formatter = DateTimeFormatter.ofPattern(DateUtil.DATE_FORMAT_DEFAULT);
			// Gives midnight after the date, rolling over month and year, e.g. 20211231 gives
			// 2022-01-01T00:00.
			LocalDate time = LocalDate.parse(date, formatter);
			LocalDate tomorrow = time.plusDays(1);
			return tomorrow.atStartOfDay();
		} catch (DateTimeParseException e) {
			return null;
		}
	}

	/**
	 * yyyyMMddHHmmss 문자열을 LocalDateTime으로 변환, 길이가 더 긴 경우 앞부분만 취함
	 * @param datetime "20210101101010"
	 * @return LocalDateTime, 변환 실패 시 null
	 */
	public static LocalDateTime convertDateTime(String datetime) {
		try {
			DateTimeFormatter formatter = DateTimeFormatter.ofPattern(DateUtil.DATETIME_FORMAT_DEFAULT);
			// Anything past 14 characters is cut, so 20210101101010123 is read as 20210101101010
			// and its milliseconds are lost. A null datetime throws NullPointerException.
			if (datetime.length() > DateUtil.DATETIME_FORMAT_DEFAULT.length()) {
				datetime = datetime.substring(0, DateUtil.DATETIME_FORMAT_DEFAULT.length());
			}
			return LocalDateTime.parse(datetime, formatter);
		} catch (DateTimeParseException e) {
			return null;
		}
	}

	/**
	 * 지정 포맷의 문자열을 LocalDateTime으로 변환
	 * @param datetime 날짜 시간 문자열
	 * @param format 입력 포맷
	 * @return LocalDateTime, 변환 실패 시 null
	 */
	public static LocalDateTime convertDateTime(String datetime, String format) {
		try {
			DateTimeFormatter formatter = DateTimeFormatter.ofPattern(format);
			return LocalDateTime.parse(datetime, formatter);
		} catch (DateTimeParseException e) {
			return null;
		}
	}

	/**
	 * 현재 시각 한 시간 전 - yyyyMMddHHmmssSSS
	 */
	public static String getOneHourBeforeTimeMillisecondPure() {
		// Built per call, since SimpleDateFormat instances are not thread-safe and must not be
		// shared. 3600000 ms is one hour, formatted in the system default time zone.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateUtil.DATETIME_SERVER_MILLISECOND_PURE);
		return simpleDateFormat.format(System.currentTimeMillis() - 3600000L);
	}

	/**
	 * yyyyMMddHHmmssSSS 문자열을 LocalDateTime으로 변환
	 * @param dateTime "20210101101010123"
	 * @return LocalDateTime, 변환 실패 시 null
	 */
	public static LocalDateTime convertDateTimeMillisecondPure(String dateTime) {
		try {
			// Milliseconds are read as a fixed three-digit value after the 14 digits, e.g.
			// 20210101101010123 parses to 10:10:10.123.
			DateTimeFormatter formatter = new DateTimeFormatterBuilder().appendPattern(DateUtil.DATETIME_FORMAT_DEFAULT)
					.appendValue(ChronoField.MILLI_OF_SECOND, 3).toFormatter();
			return LocalDateTime.parse(dateTime, formatter);
		} catch (DateTimeParseException e) {
			e.getStackTrace();
			return null;
		}
	}

	/**
	 * 현재 날짜 - yyyyMMdd
	 *
	 * @return currentDate
	 * <p>
	 * ex) 20200312<br>
	 * ex) 20200313
	 */
	public static String currentDate() {
		LocalDate nowDate = LocalDate.now();
		return nowDate.format(DateTimeFormatter.ofPattern(DateUtil.DATE_FORMAT_DEFAULT));
	}

	/**
	 * 현재 날짜
	 * 
	 * @param forPattern : 날짜 포맷으로 변경 ( ex. yyyyMMddHHmmss )
	 */
	public static String getNowLocalDateTimeString( String forPattern ) {
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern( forPattern );
		return ( LocalDateTime.now().format(formatter) );
	}
	
	/**
	 * 두 날짜간의 차이 (초)
	 *
	 * @param from 시작 날짜
	 * @param to   종료 날짜
	 * @return 초 차이
	 */
	public static String getDurationFormatSeconds(LocalDateTime from, LocalDateTime to) {
		return Long.toString( ChronoUnit.SECONDS.between(from, to) );
	}

	/**
	 * 두 날짜간의 차이 (시간:분:초)
	 *
	 * @param from 시작 날짜
	 * @param to   종료 날짜
	 * @return "HH:mm:ss" 형식의 차이
	 */
	public static String getDurationFormathhMMss(LocalDateTime from, LocalDateTime to) {
		// Splits whole seconds into hours, minutes and seconds with no day cap, e.g. 3725 s gives
		// "01:02:05" and 360000 s gives "100:00:00". Only values under 10 get a leading zero.
		var duration = ChronoUnit.SECONDS.between(from, to);
		long second = duration;
		long minute = 0L;
		long hour = 0L;
		
		while ( second >= 60L ) {
        	minute++;
        	second -= 60L;
        }
		
		while ( minute >= 60L ) {
        	hour++;
        	minute -= 60L;
        }
		
		return (hour < 10 ? "0"+hour : hour)
				+ ":" + (minute < 10 ? "0"+minute : minute)
				+ ":" + (second < 10 ? "0"+second : second); 
	}

	/**
	 * 현재 시간(날짜)데이터
	 * @return LocalDateTime
	 */
	public static LocalDateTime getNowLocalDateTime() {
		return LocalDateTime.now();
	}

	/**
	 * LocalDateTime 날짜 시간을 지정 포멧형식 문자열로 변형
	 * @param localDateTime 날짜 시간
	 * @param format 출력 포맷
	 * @return 변환된 문자열
	 */
	public static String getLocalDateTimeDataFormat(LocalDateTime localDateTime, String format) {
		try {
			return localDateTime.format(DateTimeFormatter.ofPattern(format));
		} catch (DateTimeParseException e) {
			return null;
		}
	}

	/**
	 * 지난 시간인지 여부
	 *
	 * @param time 체크할 시간
	 * @return true : 지난 시간, false : 지난 시간이 아님
	 */
	public static boolean isElapsedTime(LocalDateTime time) {
		return time.isBefore(getNowLocalDateTime());
	}

	/**
	 * 지난 시간인지 여부
	 * @param time "20210101101010"
	 * @return true : 지난 시간, false : 지난 시간이 아님
	 */
	public static boolean isElapsedTime(String time) {
		LocalDateTime nowTime = getNowLocalDateTime();
		// Unlike the converters, a bad string is not caught here and throws
		// DateTimeParseException.
		return LocalDateTime.parse(time, DateTimeFormatter.ofPattern(DateUtil.DATETIME_FORMAT_DEFAULT)).isBefore(nowTime);
	}
	
	/**
	 * 지난 시간인지 여부 경과 간격 포함
	 *
	 * @param time 체크할 시간
	 * @return true : 지난 시간, false : 지난 시간이 아님
	 */
	public static boolean isElapsedTime(String time, Long tokenChangMinusMinutes) {
		LocalDateTime nowTime = getNowLocalDateTime();
		// The interval is subtracted from the given time before comparing. With 5 minutes, a time
		// of 10:10:00 counts as elapsed just after 10:05:00. A string not in yyyyMMddHHmmss throws
		// DateTimeParseException, and a null interval throws NullPointerException.
		return LocalDateTime.parse(time, DateTimeFormatter.ofPattern(DateUtil.DATETIME_FORMAT_DEFAULT))
				.minusMinutes( tokenChangMinusMinutes ) // 경과 간격 계상
				.isBefore(nowTime);
	}

	/**
	 * checkDate 데이트 형식 체크하는것
	 *
	 * @param date   날짜
	 * @param format 체크할 날짜 포맷형식
	 * @return 정상 여부 정상:true, 비정상:false
	 */
	public static boolean checkDate(String date, String format){
		boolean isCheck = true;
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern(format);

		try {
			// The format must resolve to a full date. A pattern like yyyyMM has no day, so the
			// check always returns false.
			LocalDate.parse(date, formatter);
		}catch (DateTimeParseException e){
			isCheck = false;
		}

		return isCheck;
	}

	/**
	 * 시작일부터 종료일까지 일자별 [시작, 종료] 밀리초 문자열(yyyyMMddHHmmssSSS) 배열 목록
	 * @return 변환 실패 시 null
 	 */
	public static List<String[]>  getDateDayRangeMillisecondTypeArray(String startDay , String endDay){
		DateTimeFormatter formatter = null;
		LocalDate start=null;
		LocalDate end=null;
		List<String[]> list = null;
		String[] rang  = null;
		// Suffixes are HHmmssSSS, so after an 8-digit yyyyMMdd day they make the 17-digit form,
		// e.g. 20210101 gives 20210101000000000 and 20210101235959999.
		String statMillisecondAddTime = "000000000";
		String endMillisecondAddTime = "235959999";

		try {
			formatter = DateTimeFormatter.ofPattern(DateUtil.DATE_FORMAT_DEFAULT);
			start = LocalDate.parse(startDay, formatter);
			end = LocalDate.parse(endDay, formatter);
			list = new ArrayList<>(0);

			LocalDate curDay = start;
			boolean isNext = true;
			boolean isStart = true;

			// Same inclusive walk as the hourly version, but by day: 20210130 to 20210202 gives
			// four days across the month end. An end before the start still yields the start day.
			while (isNext){
				if(isStart){
					rang = new String[2];
					rang[0] = ObjectUtil.getStringArrayData(curDay.format(formatter) , statMillisecondAddTime);
					rang[1] = ObjectUtil.getStringArrayData(curDay.format(formatter), endMillisecondAddTime);
					list.add(rang);
					isStart = false;
				}else {
					//현재+1 
					LocalDate nextDay = curDay.plusDays(1);

					//비교
					if(end.isBefore(nextDay)){
						isNext =false;
					}else {
						rang = new String[2];
						rang[0] = ObjectUtil.getStringArrayData(nextDay.format(formatter) , statMillisecondAddTime);
						rang[1] = ObjectUtil.getStringArrayData(nextDay.format(formatter), endMillisecondAddTime);
						list.add(rang);
						curDay = nextDay;
					}
				}
			}
			return list;
		} catch (DateTimeParseException e) {
			return null;
		}
	}

	/**
	 * 시작 시간부터 종료 시간까지 시간별 [시작, 종료] 밀리초 문자열(yyyyMMddHHmmssSSS) 배열 목록, getDateDayRangeMillisecondTypeArray와 혼동 조심
	 * @return 변환 실패 시 null
 	 */
	public static List<String[]>  getDateDayHHRangeMillisecondTypeArray(String startHH , String endHH){
		LocalDateTime startTime = null;
		LocalDateTime endTime = null;
		LocalDateTime curTime = null;
		LocalDateTime nextTime = null;
		List<String[]> list = null;
		String[] rang  = null;
		// Suffixes are mmssSSS, so after a 10-digit yyyyMMddHH hour they make the 17-digit form,
		// covering the whole hour from 0000000 to 5959999.
		String statMillisecondAddTime = "0000000";
		String endMillisecondAddTime = "5959999";
		DateTimeFormatter formatTime = DateTimeFormatter.ofPattern(DateUtil.DATETIME_SERVER_TIME);

		try {
			startTime = LocalDateTime.parse(startHH, DateTimeFormatter.ofPattern(DateUtil.DATETIME_SERVER_TIME));
			endTime = LocalDateTime.parse(endHH, DateTimeFormatter.ofPattern(DateUtil.DATETIME_SERVER_TIME));
			curTime = startTime;
			list = new ArrayList<>(0);
			boolean isNext = true;
			boolean isStart = true;

			// The start hour is always added. Later hours are added while they are not after the
			// end, so both ends are inclusive: 2021010122 to 2021010201 gives four entries, 22,
			// 23, 00 and 01. An end before the start still yields one entry.
			while (isNext){
				if(isStart){
					rang = new String[2];
					rang[0] = ObjectUtil.getStringArrayData(curTime.format(formatTime) , statMillisecondAddTime);
					rang[1] = ObjectUtil.getStringArrayData(curTime.format(formatTime), endMillisecondAddTime);
					list.add(rang);
					isStart = false;
				}else {
					//현재+1
					nextTime = curTime.plusHours(1);

					//비교
					if(endTime.isBefore(nextTime)){
						isNext =false;
					}else {
						rang = new String[2];
						rang[0] = ObjectUtil.getStringArrayData(nextTime.format(formatTime) , statMillisecondAddTime);
						rang[1] = ObjectUtil.getStringArrayData(nextTime.format(formatTime), endMillisecondAddTime);
						list.add(rang);
					}
					curTime = nextTime;
				}
			}
			return list;
		} catch (DateTimeParseException e) {
			return null;
		}
	}



	/**
	 * 날짜 plus or minus day
	 *
	 * @param date      기준 날짜
	 * @param plus      plus or minus day
	 * @param inFormat  input format
	 * @param outFormat output format
	 * @return plus 날짜, 변환 실패 시 ""
	 */
	public static String getPlusDate(String date, Long plus, String inFormat, String outFormat) {
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern(inFormat);
		try {
			LocalDate localDate = LocalDate.parse(date, formatter);
			// Zero and negatives take the minus branch, and minusDays(0) leaves the date
			// unchanged, e.g. 20210101 with -1 gives 20201231. A null plus throws
			// NullPointerException.
			if (plus > 0) {
				localDate = localDate.plusDays(plus);
			} else {
				localDate = localDate.minusDays(Math.abs(plus));
			}
			return localDate.format(DateTimeFormatter.ofPattern(outFormat));
		} catch (DateTimeParseException e) {
			return "";
		}
	}

	/**
	 * 인자값의 다음날 반환, 파라미터 문자열 길이가 8 이상인경우 문자열 8자리 까지만 취함
	 *
	 * @param date   날짜 yyyyMMdd
	 * @param outFormat 변환 일자 포맷
	 * @return 인자값의 다음날 day
	 */
	public static String getTomorrow(String date, String outFormat) {
		// Truncation happens before parsing, so 20231231235959 gives the next day, 20240101, in
		// the out format.
		date = date.length() > 8 ? date.substring(0, 8) : date;
		return getPlusDate(date, 1L, DateUtil.DATE_FORMAT_DEFAULT, outFormat);
	}

	/**
	 * 인자값의 전날 반환, 파라미터 문자열 길이가 8 이상인경우 문자열 8자리 까지만 취함
	 *
	 * @param date   날짜 yyyyMMdd
	 * @param outFormat 변환 포멧
	 * @return 인자값의 -1 day
	 */
	public static String getYesterday(String date, String outFormat) {
		date = date.length() > 8 ? date.substring(0, 8) : date;
		return getPlusDate(date, -1L, DateUtil.DATE_FORMAT_DEFAULT, outFormat);
	}
}
