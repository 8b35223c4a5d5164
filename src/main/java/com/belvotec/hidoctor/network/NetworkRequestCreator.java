/*
 * Builds the HTTP Basic authentication headers for outgoing requests through one lazily created
 * shared instance. When Preferences reports a logged-in user, the name and password from
 * SessionStorage replace the fixed credential string. The pair is joined as name:password,
 * Base64-encoded and sent with a fixed deviceId header.
 */
package com.belvotec.hidoctor.network;

import android.util.Base64;

import com.belvotec.hidoctor.SessionStorage;
import com.belvotec.hidoctor.preference.Preferences;

import java.util.HashMap;
import java.util.Map;

public class NetworkRequestCreator {

    private static NetworkRequestCreator sInstance = null;

    private final String TAG = getClass().getSimpleName();
    private final boolean LOG_ENABLE;

    private NetworkRequestCreator() {
        LOG_ENABLE = true;
    }

    public static NetworkRequestCreator getInstance() {
        if (sInstance == null)
            sInstance = new NetworkRequestCreator();
        return sInstance;
    }

    public Map<String, String> getAuthenticationHeaders() {

        // Default credentials used until the user has logged in
        String authorization = "YOUR_USERNAME:YOUR_PASSWORD";

        if(Preferences.INSTANCE.isUserLoggedIn()) {
            authorization = SessionStorage.getUserName() + ":" + SessionStorage.getPassword();
        }

        // NO_WRAP keeps the encoding on one line, because a line break would corrupt the header
        // value. getBytes uses the platform default charset, which is UTF-8 on Android.
        String encoding = Base64.encodeToString(authorization.getBytes(), Base64.NO_WRAP);
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Basic " + encoding);
        headers.put("deviceId", "YOUR_DEVICE_ID");
        return headers;
    }
}
