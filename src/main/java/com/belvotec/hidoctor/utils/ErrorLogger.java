/*
 * HDLog has an empty body, so calling it records nothing.
 */
package com.belvotec.hidoctor.utils;

import android.content.Context;

public class ErrorLogger {

    public static void HDLog(Context context, String userCode, Exception exception){
    }

}
