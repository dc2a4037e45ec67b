/*
 * Checks that datetimeFormat and datetimeParse work in UTC+9, and that duringTimeFormat turns
 * milliseconds into a days-plus-clock string.
 */
package com.dev.func.dataconverter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Date;

import org.junit.jupiter.api.Test;

public class ValueFormatterUtilTest {

  @Test
  public void formatsSeoulTimeAndRunTime() throws Exception {
    assertEquals("1970-01-01 09:00:00", ValueFormatterUtil.datetimeFormat(new Date(0)));
    assertEquals(new Date(0), ValueFormatterUtil.datetimeParse("1970-01-01 09:00:00"));
    assertEquals("", ValueFormatterUtil.datetimeFormat(null));
    // This is 1000 days, 1 hour and 61 seconds in milliseconds; the day count gets a thousands
    // separator, and the 61 seconds carry into 01:01.
    assertEquals("1,000days 01:01:01", ValueFormatterUtil.duringTimeFormat(((1000L * 24 + 1) * 3600 + 61) * 1000));
    assertEquals("23:59:59", ValueFormatterUtil.duringTimeFormat(86399999L));
    assertEquals("0", ValueFormatterUtil.duringTimeFormat(null));
  }
}
