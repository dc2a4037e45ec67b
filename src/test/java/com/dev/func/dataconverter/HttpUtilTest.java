/*
 * Specifies how parsingQueryString turns bracketed query keys into nested maps and lists. a[]
 * appends to a list, a[key] makes a child map, short numeric keys index a list, and values are
 * URL-decoded only after the string is split on & and =.
 */
package com.dev.func.dataconverter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

public class HttpUtilTest {

  @Test
  public void parsesNestedMapsAndLists() throws Exception {
    assertEquals(Map.of("a", List.of("1"), "b", Map.of("c", "2")), HttpUtil.parsingQueryString("a[]=1&b[c]=2"));
    // Repeated keys ending in [] append to one shared list instead of overwriting each other.
    assertEquals(Map.of("a", Map.of("b", Map.of("c", List.of("1", "2")))), HttpUtil.parsingQueryString("a[b][c][]=1&a[b][c][]=2"));
    assertEquals(Map.of("a", Map.of("b", Map.of("c", Map.of("d", "1", "e", "2")))), HttpUtil.parsingQueryString("a[b][c][d]=1&a[b][c][e]=2"));
    assertEquals(Map.of("a", List.of(Map.of("c", "1"))), HttpUtil.parsingQueryString("a[][c]=1"));
    // Numeric keys become list indexes, with null in the gaps.
    assertEquals(Map.of("a", Arrays.asList(null, "2", null, "3")), HttpUtil.parsingQueryString("a[1]=2&a[3]=3"));
    assertEquals(Map.of("n", "kim lee"), HttpUtil.parsingQueryString("n=kim%20lee"));
    // Pairs are split before decoding, so an encoded & or = stays in the value.
    assertEquals(Map.of("q", "a&b=c", "n", "1"), HttpUtil.parsingQueryString("q=a%26b%3Dc&n=1"));
    // An index of more than three digits stays a map key.
    assertEquals(Map.of("item", Map.of("20231024123456", "1")), HttpUtil.parsingQueryString("item[20231024123456]=1"));
    // A child key that holds the parent's name keeps it.
    assertEquals(Map.of("user", Map.of("username", "kim")), HttpUtil.parsingQueryString("user[username]=kim"));
    // The innermost key a repeats the outer name, yet it stays a plain child key.
    assertEquals(Map.of("a", Map.of("b", Map.of("a", "1"))), HttpUtil.parsingQueryString("a[b][a]=1"));
  }

  @Test
  public void emptyValueIsNull() throws Exception {
    // An empty value after = is stored as null, but the key is still present, as the size of two
    // shows.
    Map<String, Object> parsed = HttpUtil.parsingQueryString("text=&size=20");
    assertEquals(2, parsed.size());
    assertEquals(null, parsed.get("text"));
    assertEquals("20", parsed.get("size"));
  }
}
