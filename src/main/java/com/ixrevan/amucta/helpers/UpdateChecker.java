/*
 * Asks a version endpoint for the latest version of this package and, if the installed versionName
 * sorts lower, shows a non-cancelable dialog that opens Updater or exits the app. enqueue runs the
 * request on an OkHttp background thread, and the dialog is posted to the main looper because UI
 * work must run there. Network failures, unsuccessful responses and parse errors all end with no
 * dialog.
 */
package com.ixrevan.amucta.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.ixrevan.amucta.Updater;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class UpdateChecker {

  public static void checkForUpdate(Context context) {
    OkHttpClient client = Helpers.getOkHttpClient();
    String packageName = context.getPackageName(); // Get dynamic package name
    String url = "https://updates.example/apk/version?package=" + packageName;
    Request request = new Request.Builder().url(url).build();

    client
        .newCall(request)
        .enqueue(new Callback() {
              @Override
              public void onResponse(Call call, Response response)
                  throws IOException {
                if (response.isSuccessful()) {
                  try {
                    // string() reads the whole body; a missing "version" field makes getString
                    // throw, and the catch ends the check.
                    String json = response.body().string();
                    JSONObject obj = new JSONObject(json);
                    String latestVersion = obj.getString("version");

                    String currentVersion = getCurrentAppVersion(context);
                    // Compare versions and show dialog if update is required
                    if (isUpdateRequired(currentVersion, latestVersion)) {
                      // The dialog builder needs a context that can show windows, such as an
                      // Activity.
                      new Handler(Looper.getMainLooper()).post(() -> showUpdateDialog(context));
                    }
                  } catch (Exception e) {
                    // Parsing errors are ignored
                  }
                }
              }

              @Override
              public void onFailure(Call call, IOException e) {
                // Failures are ignored
              }
            });
  }

  private static String getCurrentAppVersion(Context context) {
    try {
      return context
          .getPackageManager()
          .getPackageInfo(context.getPackageName(), 0)
          .versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      // With this fallback, a latest version such as 1.0.0 sorts higher and triggers the dialog.
      return "0.0.0";
    }
  }

  /**
   * compareTo works character by character: "1.2.0" against "1.3.0" differs at index 2, '2' < '3',
   * giving a negative result and an update; equal strings give 0 and no dialog.
   */
  private static boolean isUpdateRequired(String currentVersion, String latestVersion) {
    // Simple version comparison (adjust if needed)
    return currentVersion.compareTo(latestVersion) < 0;
  }

  // Action to show Custom Update Dialog
  private static void showUpdateDialog(Context context) {
    new AlertDialog.Builder(context)
        .setTitle("Update Required")
        .setMessage("This prototype version has expired. Please update to continue using the app.")
        .setPositiveButton(
            "Update Now",
            (dialog, which) -> {
              Intent intent = new Intent(context, Updater.class);
              // NEW_TASK lets startActivity work when context is not an Activity.
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              context.startActivity(intent);
            })
        .setNegativeButton(
            "Exit",
            (dialog, which) -> {
              if (context instanceof Activity) {
                ((Activity) context).finishAffinity(); // Closes entire app
              }
              android.os.Process.killProcess(android.os.Process.myPid()); // Kill process
              System.exit(0); // ensure full exit
            })
        .setCancelable(false)
        .show();
  }
}
