/*
 * Lets the user download an update APK through the system DownloadManager, check on it and open
 * the package installer for it. The id of the queued download is kept in private preferences under
 * a key built from the app name and installed version, so the three buttons, the completion
 * receiver and the status check on start all read the same record. A receiver registered in
 * onCreate and unregistered in onDestroy listens for finished downloads. A stored id of -1, the
 * preference default, means no download is being tracked.
 */
package com.ixrevan.amucta;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrevan.amucta.helpers.MyAlert;

public class Updater extends AppCompatActivity {
    private DownloadManager downloadManager;
    private SharedPreferences prefs;

    private static final String PREFS = "updater";
    /**
     * Replaced in onCreate with a version-specific key, so an id stored under an older version
     * name is not looked up once the installed version name changes; both static names are shared
     * by every instance.
     */
    private static String KEY_DOWNLOAD_ID = "download_id";
    private static String APK_NAME = "app.apk";

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            long saved = prefs.getLong(KEY_DOWNLOAD_ID, -1);
            // The completion broadcast can report any download, so only the one whose id
            // startDownload saved brings up the dialog.
            if (id == saved) {
                // The dialog cannot be cancelled, so the user must pick an option. Install Later
                // keeps the stored id, so the install button or the next status check can still
                // use it.
                new AlertDialog.Builder(context)
                        .setTitle("Download completed")
                        .setMessage("An APK file downloaded successfully")
                        .setPositiveButton("Install Now", (d, w) -> installApk(id))
                        .setNegativeButton("Install Later", (d, w) -> d.dismiss())
                        .setCancelable(false)
                        .show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_updater);
        // If the package lookup throws, both names keep their default values.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // For an app name of App and version 2.1, the key becomes App-V2.1_id and the file
            // App-2.1.apk.
            KEY_DOWNLOAD_ID = getString(R.string.app_name) + "-V" + pInfo.versionName +"_id";
            APK_NAME = getString(R.string.app_name) + "-" + pInfo.versionName + ".apk";
        } catch (Exception e) {
        }

         Button btnDownload = findViewById(R.id.download);
         Button btnCheck = findViewById(R.id.check);
         Button btnInstall = findViewById(R.id.install);

        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        prefs = getSharedPreferences(PREFS, MODE_PRIVATE);

        btnDownload.setOnClickListener(v -> startDownload());
        btnCheck.setOnClickListener(v -> checkDownloadStatus());
        btnInstall.setOnClickListener(v -> forceInstallIfReady());

        // Both calls need prefs, which is set just above. The receiver reads it when a broadcast
        // arrives. The check on open installs at once if the tracked download has already
        // finished.
        registerDownloadReceiver();
        checkDownloadStatus();
    }

    private void startDownload() {
        String url ="https://updates.example/apk/detail?package=" + getPackageName() + "&download=1";

        long existingId = prefs.getLong(KEY_DOWNLOAD_ID, -1);
        // Any stored id blocks a new request, even one for a finished download. The id is cleared
        // only when checkDownloadStatus finds the download failed or gone.
        if (existingId != -1) {
            MyAlert.show(this, MyAlert.Type.INFO, "Download already exists");
            return;
        }

        // The file goes to the public Downloads folder under APK_NAME. It may use metered and
        // roaming networks, and its notification stays after it completes.
        DownloadManager.Request request =
                new DownloadManager.Request(Uri.parse(url))
                        .setTitle("Downloading update")
                        .setNotificationVisibility(
                                DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                        )
                        .setDestinationInExternalPublicDir(
                                Environment.DIRECTORY_DOWNLOADS, APK_NAME
                        )
                        .setAllowedOverMetered(true)
                        .setAllowedOverRoaming(true);

        long id = downloadManager.enqueue(request);
        // The receiver, the status check and the install button all compare against this saved id.
        prefs.edit().putLong(KEY_DOWNLOAD_ID, id).apply();
        MyAlert.show(this, MyAlert.Type.INFO, "Download started");
    }

    private void checkDownloadStatus() {
        long id = prefs.getLong(KEY_DOWNLOAD_ID, -1);
        if (id == -1) {
            MyAlert.show(this, MyAlert.Type.INFO, "No active download");
            return;
        }

        DownloadManager.Query query =
                new DownloadManager.Query().setFilterById(id);

        Cursor c = downloadManager.query(query);
        // An empty cursor means the system no longer knows this id.
        if (!c.moveToFirst()) {
            c.close();
            // The download was removed from the system's list, so its id is forgotten.
            prefs.edit().remove(KEY_DOWNLOAD_ID).apply();
            return;
        }

        int status =
                c.getInt(c.getColumnIndexOrThrow(
                        DownloadManager.COLUMN_STATUS));
        c.close();

        // Statuses not listed, such as STATUS_PENDING, match no case, so nothing is shown.
        switch (status) {
            case DownloadManager.STATUS_SUCCESSFUL ->installApk(id);
            case DownloadManager.STATUS_PAUSED, DownloadManager.STATUS_RUNNING ->MyAlert.show(this, MyAlert.Type.INFO, "Download in progress");
            case DownloadManager.STATUS_FAILED -> {
                // The id is removed before retrying because startDownload refuses while any id is
                // stored. Without the removal, the retry would only report that the download
                // already exists.
                prefs.edit().remove(KEY_DOWNLOAD_ID).apply();
                MyAlert.show(this, MyAlert.Type.ERROR, "Download failed, retrying");
                startDownload();
            }
        }
    }

    private void installApk(long id) {
        // DownloadManager returns null unless the download has completed successfully, so a
        // download that is still running ends with the APK not found message.
        Uri uri = downloadManager.getUriForDownloadedFile(id);
        if (uri == null) {
            MyAlert.show(this, MyAlert.Type.ERROR, "APK not found");
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(
                uri,
                "application/vnd.android.package-archive"
        );
        // A new task flag and a read grant let the installer open the content Uri that
        // DownloadManager returned.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    /**
     * The download status is not checked here; installApk's null Uri check covers downloads that
     * are unfinished or missing.
     */
    private void forceInstallIfReady() {
        long id = prefs.getLong(KEY_DOWNLOAD_ID, -1);
        if (id != -1) {
            installApk(id);
        } else {
            MyAlert.show(this, MyAlert.Type.INFO, "No downloaded APK");
        }
    }

    private void registerDownloadReceiver() {
        IntentFilter filter =
                new IntentFilter(
                        DownloadManager.ACTION_DOWNLOAD_COMPLETE
                );

        // The overload that takes RECEIVER_NOT_EXPORTED exists only from API 33 (TIRAMISU), so
        // older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate so the receiver does not outlive the activity.
        unregisterReceiver(receiver);
    }
}
