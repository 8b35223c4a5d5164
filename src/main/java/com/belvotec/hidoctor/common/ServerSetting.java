package com.belvotec.hidoctor.common;

/**
 * Points the app's base URLs at another server: the system property "hidoctor.server" (a base URL
 * ending in "/") replaces every shipped base URL, and the company site's, when it is set; otherwise the shipped one stays.
 */
public class ServerSetting {

    public static String baseUrl(String shippedBaseUrl) {
        String server = System.getProperty("hidoctor.server");
        return server == null || server.isEmpty() ? shippedBaseUrl : server;
    }

    /** The base of the company's own site, "https://" + company URL + "/", replaced the same way. */
    public static String companyBaseUrl(String companyUrl) {
        return baseUrl("https://" + companyUrl + "/");
    }
}
