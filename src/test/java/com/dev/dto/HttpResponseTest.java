/*
 * Pins the exact JSON envelope HttpResponse produces for success and failure by serialising it
 * through JsonUtil in compact form, so both field order and absent fields matter.
 */
package com.dev.dto;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import com.dev.func.dataconverter.JsonUtil;

public class HttpResponseTest {

    @Test
    public void successAndFailureWriteTheirFields() throws Exception {
        assertEquals("{\"code\":200,\"message\":\"success\",\"object\":[\"a\",\"b\"]}",
                JsonUtil.toJson(HttpResponse.onSuccess(Arrays.asList("a", "b")), false));
        // The three-argument success form adds total and debugInfo, which the one-argument form
        // leaves out entirely rather than writing them as null.
        assertEquals("{\"code\":200,\"message\":\"success\",\"total\":2,\"object\":\"x\",\"debugInfo\":\"d\"}",
                JsonUtil.toJson(HttpResponse.onSuccess(2, "x", "d"), false));
        assertEquals("{\"code\":500,\"message\":\"boom\",\"object\":null}",
                JsonUtil.toJson(HttpResponse.onFailure(new IllegalStateException("boom")), false));
        // A code that no status has gives no message.
        assertEquals("{\"code\":404,\"object\":null}", JsonUtil.toJson(HttpResponse.onFailure(404), false));
    }
}
