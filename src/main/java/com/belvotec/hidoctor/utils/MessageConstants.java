/*
 * Holds the fixed validation messages shown for an invalid user name, password or company name.
 */
package com.belvotec.hidoctor.utils;

public class MessageConstants {
    public static final String ERROR_USER_NAME = "Please Enter Valid Credentials";
    public static final String ERROR_PASSWORD = "Please Enter Valid Password";
    public static final String ERROR_COMPANY_URL = "Please Enter Valid Company Name";
}
