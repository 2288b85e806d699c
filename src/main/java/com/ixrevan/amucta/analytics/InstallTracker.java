/*
 * Reports whether this is the first start since the app's data was created. The first call finds
 * no installed flag, sets it and returns true, and every later call returns false. It shares
 * analytics_prefs with AnalyticsId under a different key.
 */
package com.ixrevan.amucta.analytics;

import android.content.Context;
import android.content.SharedPreferences;

public class InstallTracker {
    private static final String PREF = "analytics_prefs";
    private static final String KEY_INSTALLED = "installed";

    public static boolean isFirstInstall(Context ctx) {
        SharedPreferences sp =
                ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE);

        boolean first = !sp.getBoolean(KEY_INSTALLED, false);
        if (first) sp.edit().putBoolean(KEY_INSTALLED, true).apply();
        return first;
    }
}
