/*
 * Checks dotted-key lookup and clearing over nested maps and lists. A path step into a list
 * applies to each element, and list values found at the end are flattened into the result.
 */
package com.dev.func.datapicker;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

public class CollectionDataPickerUtilTest {

  private static Map<String, Object> map(String key, Object value) {
    Map<String, Object> map = new HashMap<>();
    map.put(key, value);
    return map;
  }

  @Test
  public void picksAndClearsByDottedKey() {
    List<Object> items = new ArrayList<>(Arrays.asList(map("id", 1), map("id", Arrays.asList(2, 3)), map("other", 4)));
    Map<String, Object> root = map("data", map("items", items));

    // The element without an id still contributes a null, so the result holds one slot per element
    // plus extra slots from the flattened list.
    assertEquals(Arrays.asList(1, 2, 3, null), CollectionDataPickerUtil.getContentByKey("data.items.id", root));
    assertEquals("none", CollectionDataPickerUtil.getContentByKey("data.missing", root, "none"));
    assertEquals(items, CollectionDataPickerUtil.getContentByKey(Arrays.asList("data.missing", "data.items"), root));

    CollectionDataPickerUtil.clearContentByKey(Arrays.asList("data.items.id", "data.missing.x"), root);
    assertEquals(Arrays.asList(new HashMap<>(), new HashMap<>(), map("other", 4)), items);
  }
}
