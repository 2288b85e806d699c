/*
 * Returns a random UUID for this app's data, creating it on the first call and storing it in
 * analytics_prefs so every later call returns the same value.
 */
package com.ixrevan.amucta.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class AnalyticsId {
    private static final String PREF = "analytics_prefs";
    private static final String KEY = "device_id";

    public static String get(Context ctx) {
        SharedPreferences sp =
                ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE);

        String id = sp.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
