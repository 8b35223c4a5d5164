/*
 * Holds a numeric code, 0 unless set, and an optional message.
 */
package com.belvotec.hidoctor.network.responsemodel;

public class StatusResponse {
    public int code;

    public String message;
}
