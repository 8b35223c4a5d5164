/*
 * Keeps a user name, password and user id in static fields shared across the process; each getter
 * returns the last value put, or null if none was put.
 */
package com.belvotec.hidoctor;

public class SessionStorage {
    private static String mUsername;

    public static void putUserName(String userName) {
        mUsername = userName;
    }


    public static String getUserName() {
        return mUsername;
    }

    private static String mPassword;

    public static void putPassword(String password) {
        mPassword = password;
    }


    public static String getPassword() {
        return mPassword;
    }

    private static String mUserId;

    public static void putUserId(String userId) {
        mUserId = userId;
    }

    public static String getUserId() {
        return mUserId;
    }
}
