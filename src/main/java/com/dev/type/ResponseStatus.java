/*
 * Pairs each response status with a numeric code and a message, and offers a reverse lookup from a
 * code to its message.
 */
package com.dev.type;

/**
 * Status codes and messages that HttpResponse writes into its envelope.
 */
public enum ResponseStatus {
    SUCCESS(200, "success"),
    INTERNAL_SERVER_ERROR(500, "internal server error");

    private final int code;
    private final String message;

    ResponseStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * Message of the status with the given code, or null when no status has that code.
     */
    public static String getStatusMessage(int code) {
        // A linear scan over values(); a code such as 404 matches neither constant, so the loop
        // ends and the method falls through to null.
        for (ResponseStatus status : values()) {
            if (status.code == code) {
                return status.message;
            }
        }
        return null;
    }
}
