/*
 * Serialises any object to JSON through one shared Jackson ObjectMapper, with optional
 * indentation; mapping failures reach the caller as JsonProcessingException.
 */
package com.dev.func.dataconverter;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonUtil {

  /**
   * Created once and shared by every call rather than built for each conversion.
   */
  private static final ObjectMapper _MAPPER = new ObjectMapper();

  /**
   * 객체를 JSON 문자열로 변환
   * @param value 대상 객체
   * @param pretty 들여쓰기 여부
   * @return JSON 문자열
   * @throws JsonProcessingException
   */
  public static String toJson(Object value, boolean pretty) throws JsonProcessingException {
    if (pretty) {
      return _MAPPER.writerWithDefaultPrettyPrinter().writeValueAsString(value);
    }
    return _MAPPER.writeValueAsString(value);
  }
}
