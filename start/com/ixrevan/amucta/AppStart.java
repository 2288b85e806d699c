// The app's start in its host, Robolectric: not a test, and the test command doesn't run it.
//   mvn -B test -Dtest=AppStart [-Dserver.version=V]
// It starts the update server stand-in (answering V, by default the app's own version), lets
// Robolectric create MyApp and launch MainActivity, waits for the version check's answer, prints
// what the screen shows and writes target/app-start.png.
package com.ixrevan.amucta;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import example.updates.UpdateServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Native graphics mode makes drawing into a Bitmap produce real pixels for the screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        String own = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName;
        // The server answers the app's own version unless server.version is given, so by default
        // no update is offered.
        String version = System.getProperty("server.version", own);
        try (UpdateServer server = new UpdateServer(version).start()) {
            System.out.println("App " + own + ", update server answering " + version);
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            // At most 100 rounds of 50 ms, about five seconds. The loop stops once the server has
            // seen the tunnel CONNECT and the version GET, but never before 20 rounds, about one
            // second. If both requests arrive by round 3, it still runs to round 20 so the app can
            // handle the reply.
            for (int i = 0; i < 100 && (server.requestCount() < 2 || i < 20); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // Runs work posted during the last sleep.
            shadowOf(Looper.getMainLooper()).idle();

            View screen = activity.getWindow().getDecorView();
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            printTexts(screen);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            screen.draw(canvas);
            // The dialog has its own window, so it is drawn on top. The canvas is shifted to
            // centre it: a 480-wide screen and a 400-wide dialog give a shift of 40.
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog: " + shadowOf(dialog).getTitle());
                View window = dialog.getWindow().getDecorView();
                canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
            }
            // The path is relative to the working directory.
            try (OutputStream out = new FileOutputStream("target/app-start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/app-start.png");
        }
    }

    /**
     * Prints the non-empty texts of visible views depth first; a view that is not shown ends the
     * walk for its whole subtree.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
