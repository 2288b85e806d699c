/*
 * Drives UpdateChecker against UpdateServer answering a chosen version, and drives the Updater
 * screen against Robolectric's shadow DownloadManager. Outcomes are read from alert texts, the
 * download id stored in the "updater" preferences under "Amucta-V1.0_id", and the next started
 * activity. A newer version must open a non-cancelable dialog leading to Updater. Answering the
 * same version, a 503 or a non-JSON body must show nothing. The updater must enqueue once, follow
 * the download status, and offer install only for its own completed id.
 */
package com.ixrevan.amucta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ixrevan.amucta.helpers.UpdateChecker;

import example.updates.UpdateServer;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;

public class UpdateTest extends AppTestBase {
    /**
     * MIME type of an Android package; assertInstallStarted compares the install intent's type to
     * it.
     */
    private static final String APK = "application/vnd.android.package-archive";

    @Test
    public void newerVersionRequiresUpdateWhichOnlyItsButtonsClose() throws Exception {
        // start() points this JVM's https proxy at the server; try-with-resources shuts it down
        // after the test.
        try (UpdateServer server = new UpdateServer("1.1").start()) {
            Activity activity = Robolectric.setupActivity(Library.class);
            UpdateChecker.checkForUpdate(activity);
            // The answer is awaited rather than asserted at once, since the dialog appears only
            // after the server has replied.
            assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Update Required", shadowOf(dialog).getTitle().toString());
            assertFalse(shadowOf(dialog).isCancelable());
            // Not cancelable, so a back press leaves the dialog showing; only its buttons close
            // it.
            dialog.onBackPressed();
            assertTrue(dialog.isShowing());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Runs the main-looper work posted by the click before the started activity is read.
            idle();
            assertEquals(Updater.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void sameVersionErrorAnswersAndBadJsonShowNothing() throws Exception {
        Activity activity = Robolectric.setupActivity(Library.class);
        // Each server is one case that must show no dialog: "1.0" equals the app's own version,
        // the second keeps the version body with status 503, and the third answers 200 with a body
        // that is not JSON.
        UpdateServer[] servers = {
            new UpdateServer("1.0"),
            new UpdateServer("9.0") {
                @Override
                protected MockResponse answer(RecordedRequest request) {
                    return super.answer(request).setResponseCode(503);
                }
            },
            new UpdateServer("9.0") {
                @Override
                protected MockResponse answer(RecordedRequest request) {
                    return super.answer(request).setBody("version 9.0");
                }
            },
        };
        for (UpdateServer server : servers) {
            try (UpdateServer started = server.start()) {
                UpdateChecker.checkForUpdate(activity);
                // Two requests means the CONNECT for the proxy tunnel plus the version GET, so the
                // check has reached the server.
                assertTrue(await(() -> started.requestCount() >= 2));
                // Gives the app time to handle the reply before idling, so the null check below is
                // not passed just because nothing had arrived yet.
                Thread.sleep(500);
                idle();
                assertNull(ShadowAlertDialog.getLatestAlertDialog());
            }
        }
    }

    @Test
    public void updaterDownloadsOnceAndFollowsTheDownloadState() {
        Updater activity = Robolectric.setupActivity(Updater.class);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Activity.DOWNLOAD_SERVICE);
        SharedPreferences prefs = activity.getSharedPreferences("updater", Activity.MODE_PRIVATE);
        // Setup alone already reports the download state, with nothing enqueued yet.
        assertEquals("No active download", alertText());

        activity.findViewById(R.id.download).performClick();
        assertEquals("Download started", alertText());
        // -1 is the default when no id has been stored.
        long id = prefs.getLong("Amucta-V1.0_id", -1);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(id));
        assertEquals("https://updates.example/apk/detail?package=com.ixrevan.amucta&download=1", request.getUri().toString());
        assertTrue(request.getDestination().getPath().endsWith("/Download/Amucta-1.0.apk"));
        // A second click must not enqueue again; the count of 2 checked after the failure proves
        // it.
        activity.findViewById(R.id.download).performClick();
        assertEquals("Download already exists", alertText());

        request.setStatus(DownloadManager.STATUS_RUNNING);
        activity.findViewById(R.id.check).performClick();
        assertEquals("Download in progress", alertText());
        // While the download is only running, the APK file does not exist yet.
        activity.findViewById(R.id.install).performClick();
        assertEquals("APK not found", alertText());

        request.setStatus(DownloadManager.STATUS_FAILED);
        activity.findViewById(R.id.check).performClick();
        // A failed download is re-enqueued by the check itself: one original request plus one
        // retry gives 2, under a new stored id.
        assertEquals("Download started", alertText());
        assertEquals(2, shadowOf(manager).getRequestCount());
        long again = prefs.getLong("Amucta-V1.0_id", -1);
        assertTrue(again != id);

        shadowOf(shadowOf(manager).getRequest(again)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        activity.findViewById(R.id.check).performClick();
        assertInstallStarted();
    }

    @Test
    public void updaterInstallNeedsADownloadAndCompletionOffersInstall() {
        Updater activity = Robolectric.setupActivity(Updater.class);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Activity.DOWNLOAD_SERVICE);
        activity.findViewById(R.id.install).performClick();
        assertEquals("No downloaded APK", alertText());

        activity.findViewById(R.id.download).performClick();
        idle();
        long id = activity.getSharedPreferences("updater", Activity.MODE_PRIVATE).getLong("Amucta-V1.0_id", -1);
        shadowOf(shadowOf(manager).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // A completion for another id (id + 1) must be ignored.
        complete(id + 1);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        complete(id);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Download completed", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertInstallStarted();

        // Once the download is removed, check and download start afresh instead of reporting
        // "Download already exists".
        manager.remove(id);
        activity.findViewById(R.id.check).performClick();
        activity.findViewById(R.id.download).performClick();
        assertEquals("Download started", alertText());
    }

    private void complete(long id) {
        // Idling lets the receivers handle the broadcast before the caller asserts.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle();
    }

    private void assertInstallStarted() {
        // getNextStartedActivity takes the intent off the queue, so each call checks a new start.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(APK, install.getType());
    }
}
