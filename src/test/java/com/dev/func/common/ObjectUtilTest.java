/*
 * Covers ObjectUtil's reflection copying between maps and beans by getter or setter prefix, and
 * its string tokenising and joining helpers. User has a setter with no getter, so copies in each
 * direction show which names are matched.
 */
package com.dev.func.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

public class ObjectUtilTest {

    public static class User {
        private String userId;
        private Integer age;
        public String getUserId() { return userId; }
        public void setUserId(String userId) { this.userId = userId; }
        public Integer getAge() { return age; }
        public void setAge(Integer age) { this.age = age; }
        public void setTarget(String target) { }
    }

    @Test
    public void copiesBetweenMapsAndObjects() {
        Map<String, Object> data = new HashMap<>();
        data.put("USERID", "kim");
        data.put("age", 30);
        // Map keys are matched to setters without regard to case, so USERID reaches setUserId.
        User user = (User) ObjectUtil.getObjectCopyData(data, new User(), "set");
        assertEquals("kim", user.getUserId());
        assertEquals(30, user.getAge());

        // Copying out uses every get method, getClass included, and lower-cases the names;
        // setTarget has no getter, so target is absent.
        Map<String, Object> copied = ObjectUtil.getObjectCopyMapData(user, new HashMap<>(), "get");
        assertEquals("kim", copied.get("userid"));
        assertEquals(30, copied.get("age"));
        assertEquals(User.class, copied.get("class"));
        assertFalse(copied.containsKey("target"));

        ObjectUtil.setObjectCopyDataReturn(user, "UserId", "lee");
        assertEquals("lee", ObjectUtil.getObjectMethodDataReturn(user, "UserId"));
        // Only the capitalisation UserId resolves, and userId yields null.
        assertNull(ObjectUtil.getObjectMethodDataReturn(user, "userId"));
        assertThrows(RuntimeException.class, () -> ObjectUtil.getObjectMethodDataReturn(user, "Age"));
        data.put("age", "thirty");
        // A String value is not converted for the Integer setter, and the failure surfaces as a
        // RuntimeException.
        assertThrows(RuntimeException.class, () -> ObjectUtil.getObjectCopyData(data, new User(), "set"));
    }

    @Test
    public void tokenisesAndJoins() {
        // Every character of the second argument acts as a delimiter, and empty tokens between
        // adjacent delimiters are dropped.
        assertArrayEquals(new String[] {"a", "b", "c"}, ObjectUtil.valueStringTokenizerReArray("a,,b:c", ",:"));
        assertNull(ObjectUtil.valueStringTokenizerReArray("", ","));
        // Joining puts the separator after every element, the last one included.
        assertEquals("a,b,", ObjectUtil.valueTokenizerReArrayString(new String[] {"a", "b"}, ObjectUtil.PARSING_FIRST_GUBUN));
        assertEquals("", ObjectUtil.valueTokenizerReArrayString(null, ","));
        assertEquals("abnull", ObjectUtil.getStringArrayData("a", "b", null));
        assertNull(ObjectUtil.getStringArrayData());
        assertTrue(ObjectUtil.isField(new String[] {"a", "b"}, "b"));
        assertFalse(ObjectUtil.isField(null, "b"));
    }
}
