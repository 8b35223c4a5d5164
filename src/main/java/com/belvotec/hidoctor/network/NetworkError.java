package com.belvotec.hidoctor.network;

/**
 * A failed request as reported to an OnServiceListener: the HTTP status code (0 when no reply
 * came) and the message.
 */
public class NetworkError {

    private int statusCode;
    private String message;

    public NetworkError(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
