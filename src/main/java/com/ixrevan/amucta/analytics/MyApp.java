/*
 * Sets up analytics when the process starts. It installs CrashHandler, moves a crash saved while
 * offline into the analytics queue, then sends an install event on the first start and an open
 * event on later ones.
 */
package com.ixrevan.amucta.analytics;

import android.app.Application;
import android.content.SharedPreferences;

import org.json.JSONObject;

public class MyApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Installed first, so a crash in the rest of start-up is also reported.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        sendPreviousCrash();

        boolean first = InstallTracker.isFirstInstall(this);
        sendAnalytics(first ? "install" : "open");
    }
    private void sendPreviousCrash() {
        SharedPreferences sp =
                getSharedPreferences("crash_logs", MODE_PRIVATE);

        String crash = sp.getString("last_crash", null);
        if (crash != null) {
            // Queued with the usage events, so it stays until the server has taken it
            AnalyticsQueueDb.getInstance(this).insert(crash);
            // Removed once queued, so the same crash is not queued again on the next start.
            sp.edit().remove("last_crash").apply();
        }
    }
    private void sendAnalytics(String event) {
        JSONObject data = DeviceInfo.collect(this);
        // If put throws, the event is still sent, without the fields that were not added.
        try {
            data.put("event", event);
            data.put("timestamp", System.currentTimeMillis());
        } catch (Exception ignored) {}

        AnalyticsSender.send(data, this);
    }
}
