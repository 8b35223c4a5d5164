/*
 * Maps an integer service identifier to its endpoint URL in UrlConfig. Only LOGIN (100) is mapped,
 * and any other value logs a message and returns null.
 */
package com.belvotec.hidoctor.common;

import com.belvotec.hidoctor.utils.Logger;

public class UrlGenerator
{
    public static String getServiceUrl(int serviceIdentifier)
    {
        String url;
        switch (serviceIdentifier)
        {
            case ServiceIdentifier.LOGIN:
                url = UrlConfig.APP_LOGIN;
                break;
            
            default:
                url = null;
                Logger.i("Default switch case");

        }

        return url;
    }

    public interface ServiceIdentifier
    {
        int LOGIN    = 100;
    }
}
