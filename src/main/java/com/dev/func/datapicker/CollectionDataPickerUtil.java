/*
 * Reads or removes values in nested maps and lists along dotted key paths such as a.b.c. Each path
 * is split on dots and walked one key per map level. A list does not consume a key; instead, the
 * same remaining keys are applied to every element. Removal changes the structure in place and
 * returns the same object.
 */
package com.dev.func.datapicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class CollectionDataPickerUtil {

  /**
   * Applies each path in turn to the same object.
   */
  public static <T> T clearContentByKey(List<String> depths, T obj) {
    for (String depth : depths) {
        clearContentByKey(depth, obj);
    }

    return obj;
  }

  public static <T> T clearContentByKey(String depth, T obj) {

    String[] keys = depth.split("\\.");
    return _clearContentByKey(Arrays.asList(keys), obj);
  }

  @SuppressWarnings("unchecked")
  private static <T> T _clearContentByKey(List<String> keys, T obj) {
    if (keys.isEmpty()) {
      return obj;
    }

    String clearKeyName = keys.get(0);

    if (obj instanceof List) {

      List<Object> wrapper = (List<Object>) obj;
      for (Object value : wrapper) {
        _clearContentByKey(keys, value);
      }

    } else if (obj instanceof Map) {
      Map<Object, Object> wrapper = (Map<Object, Object>) obj;
      // A map entry whose value is null counts as absent, so it is neither removed nor descended
      // into. A scalar reached mid-path ends the walk unchanged.
      if (wrapper.get(clearKeyName) != null) {
        if (keys.size() == 1) {
          wrapper.remove(clearKeyName);
        } else {
          if (1 < keys.size()) {
            _clearContentByKey(keys.subList(1, keys.size()), wrapper.get(clearKeyName));
          }
        }
      }
    } else {
      return obj;
    }

    return obj;
  }


  public static <T> Object getContentByKey(List<String> depths, T obj) {
    return getContentByKey(depths, obj, null);
  }

  /**
   * Returns the first result that is not null. An empty list from fanning out over an empty list
   * is not null, so it wins over later paths and over the default.
   */
  public static <T> Object getContentByKey(List<String> depths, T obj, Object defaultValue) {
      for (String depth : depths) {
        Object target = getContentByKey(depth, obj);

        if (target != null) {
            return target;
        }
      }

      return defaultValue;
  }

  public static <T> Object getContentByKey(String depth, T obj) {
    return getContentByKey(depth, obj, null);
  }

  public static <T> Object getContentByKey(String depth, T obj, Object defaultValue) {

    String[] keys = depth.split("\\.");
    Object target = _getContentByKey(Arrays.asList(keys), obj);

    // Results gathered across lists come back nested, one level per list crossed, and are
    // flattened into one list. Elements lacking the key stay in it as null, so a.b on
    // {a:[{b:1},{c:2}]} gives [1, null].
    if (target instanceof List) {
      target = flatten((List<Object>) target);
    }

    return (target != null) ? target : defaultValue;
  }


  @SuppressWarnings("unchecked")
  private static <T> Object _getContentByKey(List<String> keys, T obj) {
    Object target = null;

    // A split path always has at least one key, and the recursion only passes on a shorter list
    // when more than one key is left.
    if (keys.isEmpty()) {
      return target;
    }

    String targetKeyName = keys.get(0);

    if (obj instanceof List) {
        List<Object> wrapper = (List<Object>) obj;
        List<Object> targets = new ArrayList<>();
        for (Object value : wrapper) {
            targets.add(_getContentByKey(keys, value));
        }
        target = targets;
    } else if (obj instanceof Map) {
        Map<Object, Object> wrapper = (Map<Object, Object>) obj;
        if (wrapper.get(targetKeyName) != null) {
          if (keys.size() == 1) {
              target = wrapper.get(targetKeyName);
          } else {
            if (1 < keys.size()) {
                target = _getContentByKey(keys.subList(1, keys.size()), wrapper.get(targetKeyName));
            }
          }
        }
    }

    return target;
  }


  @SuppressWarnings("unchecked")
  public static <T> List<T> flatten(List<T> obj) {
    ArrayList<T> targets = new ArrayList<>();

    if (obj == null) {
      return targets;
    }

    for (T el : obj) {
      if (el instanceof List) {
        targets.addAll(flatten((List<T>)el));
      } else {
        targets.add(el);
      }
    }

    return targets;
  }

}
