package com.belvotec.hidoctor.common;

/**
 * Points the app's base URLs at another server: the system property "hidoctor.server" (a base URL
 * ending in "/") replaces every shipped base URL when it is set; otherwise the shipped one stays.
 */
public class ServerSetting {

    public static String baseUrl(String shippedBaseUrl) {
        String server = System.getProperty("hidoctor.server");
        return server == null || server.isEmpty() ? shippedBaseUrl : server;
    }
}
