/*
 * Turns an uncaught exception into an analytics event, then passes it on to the handler that was
 * installed before this one. The event combines DeviceInfo data with the thread name and the full
 * stack trace. When online it goes into the analytics queue; when offline it is written to the
 * crash_logs preferences, which MyApp reads on the next start.
 */
package com.ixrevan.amucta.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.ixrevan.amucta.helpers.Helpers;

import org.json.JSONObject;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Context context;
    private final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(Context context) {
        this.context = context;
        // Read in the constructor, before MyApp installs this object, so it holds the previous
        // handler and not this one.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        try {
            JSONObject data = DeviceInfo.collect(context);

            data.put("event", "crash");
            data.put("timestamp", System.currentTimeMillis());
            data.put("thread", thread.getName());
            data.put(
                    "error",
                    Log.getStackTraceString(exception)
            );

            // Online, the crash is queued for sending; offline, it is saved for the next start.
            if (Helpers.hasInternet(context)) {
                AnalyticsSender.send(data, context);
            } else {
                saveCrash(data);
            }

        } catch (Exception ignored) {}

        // Outside the try, so the previous handler still runs when building or storing the report
        // throws.
        defaultHandler.uncaughtException(thread, exception);
    }

    private void saveCrash(JSONObject data) {
        SharedPreferences sp =
                context.getSharedPreferences(
                        "crash_logs",
                        Context.MODE_PRIVATE
                );

        // commit writes synchronously, unlike apply, so the report is on disk before the process
        // goes on to die.
        sp.edit()
                .putString("last_crash", data.toString())
                .commit();
    }
}
