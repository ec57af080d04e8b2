// Stand-in for the Unity Ads SDK's ClientProperties, which is not served here: it holds the
// application context that AdManager hands it.
package com.unity3d.services.core.properties;

import android.content.Context;

public class ClientProperties {
    private static Context applicationContext;

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static void setApplicationContext(Context context) {
        applicationContext = context;
    }
}
