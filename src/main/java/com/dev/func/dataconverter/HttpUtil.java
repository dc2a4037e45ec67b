/*
 * Parses a URL query string into nested maps and lists, reading bracketed keys like a[b][] as
 * paths. Each name=value pair is decoded and built into its own small tree. The trees are then
 * merged one by one into a single map. Only after all pairs are merged are maps whose keys are all
 * small integers turned into lists. That order matters because indexed keys like orders[0] and
 * orders[1] arrive in separate pairs, so they can only be recognised as one list once merged.
 */
package com.dev.func.dataconverter;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HttpUtil {

  /**
   * 쿼리 스트링 파싱
   * @param queryString
   * @return Map<String, Object>
   * @throws UnsupportedEncodingException
   */
  public static Map<String, Object> parsingQueryString(String queryString) throws UnsupportedEncodingException {
    Map<String, Object> arguments = new HashMap<String, Object>();
    // Empty input still yields one pair: an empty string parses to a single entry with an empty
    // key and a null value.
    for (String query : queryString.trim().split("&")) {
      arguments = _mergeMap(arguments, _parsingQueryString(query));
    }

    // Only values of existing keys are replaced, so the key set does not change while it is being
    // iterated.
    for (String key : arguments.keySet()) {
      arguments.put(key, _arrayCorrection(arguments.get(key)));
    }
    return arguments;
  }

  private static Map<String, Object> _parsingQueryString(String query) {
    Map<String, Object> arguments = new HashMap<String, Object>();
    String[] keyValue = query.split("=");
    String key = URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8);
    // A pair with no = gets a null value, so flag becomes {flag: null}.
    String value = (1 < keyValue.length)?URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8):null;

    // The name before the first [ becomes the top key, and the rest becomes the child path, e.g.
    // [b][] for a[b][].
    String parentKey = key.replaceAll("\\[.*", "").trim();
    String childQuery = key.substring(key.indexOf(parentKey) + parentKey.length()).trim();

    if("".equals(childQuery) == false) {
      // Empty brackets become [ ] so they survive the split as a blank segment. Stripping the
      // outer brackets and splitting on ][ then turns [b][] into b and a space.
      String[] childKeys = childQuery.replaceAll("\\[\\]", "[ ]").replaceAll("^\\[", "").replaceAll("\\]$", "").split("\\]\\[");
      Object child = null;

      // The tree is built from the innermost segment outwards. For a[b][]=1, the blank segment
      // first makes [1], then b wraps it into {b:[1]}, which is stored under a.
      for(int idx=childKeys.length-1; 0<=idx; idx--){
        String childKey = childKeys[idx].trim();

        Object parsed = null;
        if("".equals(childKey)){
          parsed = new ArrayList<Object>();
          ((List<Object>)parsed).add(child!=null?child:value);
        } else {
          parsed = new HashMap<String, Object>();
          ((Map<String, Object>)parsed).put(childKey, child!=null?child:value);
        }
        child = parsed;
      }

      arguments.put(parentKey, child);
    } else {
      arguments.put(parentKey, value);
    }

    return arguments;
  }

  /**
   * Merges newMap into oriMap and returns oriMap. Missing keys are added and lists are appended
   * to, so a[]=1&a[]=2 gives [1, 2]. Nested maps are merged recursively, and a scalar is
   * overwritten, so the last pair wins.
   */
  private static Map<String, Object> _mergeMap(Map<String, Object> oriMap, Map<String, Object> newMap){
    for(String key: newMap.keySet()){
      Object value = oriMap.get(key);

      if(value == null){
        oriMap.put(key, newMap.get(key));
      }
      else if(value instanceof List){
        ((List<Object>)value).addAll((List<Object>)newMap.get(key));
      }
      else if(value instanceof Map<?, ?>){
        // The recursive call merges into the nested map already held by oriMap, in place, so
        // oriMap sees the result even though the put goes to newMap.
        newMap.put(key, _mergeMap((Map<String, Object>)value, (Map<String, Object>)newMap.get(key)));
      }
      else{
        oriMap.put(key, newMap.get(key));
      }
    }

    return oriMap;
  }
  
  /**
   * Recursively replaces maps whose keys are all one- to three-digit numbers with lists indexed by
   * those numbers, filling gaps with null. For example, a[1]=2&a[3]=3 gives [null, 2, null, 3]. A
   * key of four or more digits keeps the map form.
   */
  private static Object _arrayCorrection(Object target){
    if(target instanceof Map<?, ?>){
      Map<String, Object> map = (Map<String, Object>)target;
      Set<String> keys = map.keySet();

      // 변환할 Map 이 Array 를 Mapping 한 형태인지 확인을 한다
      // 모든 KEY 가 세 자리 이하의 정수 형태인 경우에는 Array 로 변환한다
      Integer maxIndex = null;
      Boolean isAllNumberKey = true;
      for(String key : keys){
        if(key.matches("^[0-9]{1,3}$") == false){
          isAllNumberKey = false;
          break;
        }

        int newIndex = Integer.valueOf(key);

        if((maxIndex == null) || (maxIndex<newIndex))
          maxIndex = newIndex;
      }

      if(isAllNumberKey == true){
        List<Object> newTarget = new ArrayList<Object>(Collections.nCopies(maxIndex+1, null));
        for(String key : keys){
          newTarget.set(Integer.valueOf(key), map.get(key));
        }
        
        target = newTarget;
      }
    }

    // Children are corrected after the parent, so a map that was just turned into a list has its
    // elements processed too. Lists are updated in place.
    if(target instanceof Map<?, ?>){
      Map<String, Object> map = (Map<String, Object>)target;
      for(String key : map.keySet()){
        map.put(key,_arrayCorrection(map.get(key)));
      }
    }
    else if(target instanceof List<?>){
      List<Object> list = (List<Object>)target;

      int size = list.size();
      for(int idx=0; idx < size; idx++){
        list.set(idx, _arrayCorrection(list.get(idx)));
      }
    }

    return target;
  }

  /**
   * Prints each sample query next to its parsed result as JSON.
   */
  public static void main(String[] args) throws JsonProcessingException, UnsupportedEncodingException {
    List<String> queryStrings = Arrays.asList(
      "a=1"
      ,"a=1&b=2"
      ,"a[]=1&b[c]=2"
      ,"a[][]=1&b[c][]=2"
      ,"a[][c]=1&b[c][d]=2"
      ,"a[b][c][]=1&a[b][c][]=2"
      ,"a[b][c][d]=1&a[b][c][e]=2"
      ,"a[b][c][d][]=1&a[b][c][d][]=2&a[b][c][e]=2&a[b][d]=2"
      ,"a[1]=2&a[3]=3"
      ,"text=&fromAt=&toAt=&logId=&txId=&tskId=&ssnId=&svcCd=&oprt=&start=0&size=20&orders[0][logId]=1&orders[1][tmst]=1"
    );
    for(String query : queryStrings){
      System.out.println(query + " ==> " + JsonUtil.toJson(parsingQueryString(query), false));
    }
  }
}
