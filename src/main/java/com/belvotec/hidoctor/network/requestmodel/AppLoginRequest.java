/*
 * Public string fields for email, password and device details, with no behaviour of its own.
 */
package com.belvotec.hidoctor.network.requestmodel;

public class AppLoginRequest {
    public String email;
    public String password;
    public String deviceId;
    public String deviceType;
    public String pushAccessToken;
}
