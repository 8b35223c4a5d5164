/*
 * Builds service endpoint URLs by appending paths to the base URL returned by
 * ServerSetting.baseUrl.
 */
package com.belvotec.hidoctor.common;

public class UrlConfig
{
    private static final String BASE_URL = ServerSetting.baseUrl("https://www.service-host.example/services/api/");

    public static final String APP_LOGIN    = BASE_URL + "users/login";

}
