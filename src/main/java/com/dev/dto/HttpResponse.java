/*
 * Wraps a result in a uniform response envelope that holds a status code, an optional message, an
 * optional total count, a payload and optional debug data. Callers build instances through the
 * static factories. The success overloads all reach the three-argument onSuccess, which takes its
 * code and message from ResponseStatus.SUCCESS. Every failure overload ends in onFailure(int,
 * String, Object), which leaves total and payload null. Fields are set only by the constructors
 * and are exposed through getters.
 */
package com.dev.dto;

import com.dev.type.ResponseStatus;
import com.fasterxml.jackson.annotation.JsonInclude;

public class HttpResponse<OUTPUT> {

    private int code;
    /**
     * Jackson leaves message, total and debugInfo out of the JSON when they are null. Code is a
     * primitive and object has no such annotation, so those two follow the mapper's default
     * inclusion.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private String message;
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private Integer total;
    private OUTPUT object;
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private Object debugInfo;

    public HttpResponse() {}

    /**
     * Stores all five values as given, with no validation or defaults.
     */
    public HttpResponse(int code, String message, Integer total, OUTPUT object, Object debugInfo) {
        this.code = code;
        this.message = message;
        this.total = total;
        this.object = object;
        this.debugInfo = debugInfo;
    }

    //////////////////////////////////
    // Success ///////////////////////
    //////////////////////////////////

    public static <OUTPUT> HttpResponse<OUTPUT> onSuccess(OUTPUT object) {
        // A null total keeps it out of the JSON, so onSuccess(list) yields the SUCCESS code and
        // message plus the list, with no total.
        return onSuccess(null, object, null);
    }

    public static <OUTPUT> HttpResponse<OUTPUT> onSuccess(Integer total, OUTPUT object) {
        return onSuccess(total, object, null);
    }

    public static <OUTPUT> HttpResponse<OUTPUT> onSuccess(Integer total, OUTPUT object, Object debugInfo) {
        return new HttpResponse<>(
                ResponseStatus.SUCCESS.getCode(),
                ResponseStatus.SUCCESS.getMessage(),
                total,
                object,
                debugInfo);
    }

    //////////////////////////////////
    // Failure ///////////////////////
    //////////////////////////////////

    public static HttpResponse<?> onFailure(String message) {
        // A message alone is reported under the INTERNAL_SERVER_ERROR code.
        return onFailure(ResponseStatus.INTERNAL_SERVER_ERROR.getCode(), message, null);
    }

    public static HttpResponse<?> onFailure(int code) {
        // The message is looked up from the code through ResponseStatus.
        return onFailure(code, ResponseStatus.getStatusMessage(code), null);
    }

    public static HttpResponse<?> onFailure(ResponseStatus status) {
        return onFailure(status.getCode(), status.getMessage(), null);
    }

    public static HttpResponse<?> onFailure(int code, String message) {
        return onFailure(code, message, null);
    }

    public static HttpResponse<?> onFailure(Throwable e) {
        // Uses the exception's message, which may be null; a null message is then omitted from the
        // JSON. A null e throws NullPointerException here.
        return onFailure(ResponseStatus.INTERNAL_SERVER_ERROR.getCode(), e.getMessage(), null);
    }

    public static HttpResponse<?> onFailure(Throwable e, Object debugInfo) {
        return onFailure(ResponseStatus.INTERNAL_SERVER_ERROR.getCode(), e.getMessage(), debugInfo);
    }

    public static HttpResponse<?> onFailure(int code, Throwable e) {
        return onFailure(code, e.getMessage(), null);
    }

    public static HttpResponse<?> onFailure(int code, Throwable e, Object debugInfo) {
        return onFailure(code, e.getMessage(), debugInfo);
    }

    /**
     * Total and object are always null here, so a failure never carries a payload.
     */
    public static HttpResponse<?> onFailure(int code, String message, Object debugInfo) {
        return new HttpResponse<>(
                code,
                message,
                null,
                null,
                debugInfo);
    }

    public int getCode() {
        return code;
    }
    public String getMessage() {
        return message;
    }
    public Integer getTotal() {
        return total;
    }
    public OUTPUT getObject() {
        return object;
    }
    public Object getDebugInfo() {
        return debugInfo;
    }
}
