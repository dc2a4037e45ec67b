/*
 * Converts between Date and the text form yyyy-MM-dd HH:mm:ss in the Asia/Seoul time zone, and
 * renders a millisecond duration as days plus HH:mm:ss.
 */
package com.dev.func.dataconverter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class ValueFormatterUtil {

  public static String datetimeFormat(Date time) {

    if (time == null) {
      return "";
    }
    // A new formatter is created per call because SimpleDateFormat is not thread-safe and must not
    // be shared.
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    df.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
    return df.format(time);
  }

  public static Date datetimeParse(String datetime) throws ParseException {
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    df.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
    return df.parse(datetime);
  }

  /**
   * 90061000 ms gives day 1, hour 1, minute 1, second 1, printed as 1days 01:01:01. Under one day
   * only the clock part is shown, and null gives 0.
   */
  public static String duringTimeFormat(Long time) {

    StringBuilder sb = new StringBuilder();

    if (time == null) {
      return "0";
    }

    long day = TimeUnit.MILLISECONDS.toHours(time)/24;
    long hour = TimeUnit.MILLISECONDS.toHours(time)%24;
    long minute = TimeUnit.MILLISECONDS.toMinutes(time)%60;
    long second = TimeUnit.MILLISECONDS.toSeconds(time)%60;

    if(1 <= day){
      sb.append(String.format("%,d", day)+"days ");
    }
    sb.append(String.format("%02d:%02d:%02d",hour, minute, second));
    return sb.toString();
  }
}
