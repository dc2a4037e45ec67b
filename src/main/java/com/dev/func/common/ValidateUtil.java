/*
 * Null-tolerant checks for blank strings and empty collections; each isNot form simply inverts its
 * positive twin, so the two can never disagree.
 */
package com.dev.func.common;

import java.util.Collection;

public class ValidateUtil {

    /**
     * null, 빈 문자열, 공백만 있는 문자열이면 true
     */
    public static boolean isBlank(String target) {
        // The null test comes first so that trim is never called on null.
        return target == null || target.trim().isEmpty();
    }

    public static boolean isNotBlank(String target) {
        return !isBlank(target);
    }

    /**
     * null 이거나 요소가 없으면 true
     */
    public static boolean isEmpty(Collection<?> target) {
        return target == null || target.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> target) {
        return !isEmpty(target);
    }
}
