/*
 * Starts the home screen under Robolectric and checks what a user sees and reaches: six slides
 * starting with slide0, one card per programs.json entry, six tiles each starting its screen, a
 * card's description, fees and entry buttons, and the Update Required alert when the update server
 * reports a newer version. Expected texts come from the same asset the activity reads, so the
 * checks follow the file's contents rather than fixed values.
 */
package com.ixrevan.amucta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import example.updates.UpdateServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class MainTest extends AppTestBase {
    @Test
    public void homeShowsSlidesProgramsAndTilesThatOpenTheirScreens() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        ViewPager2 slider = activity.findViewById(R.id.imageSlider);
        // Six ids are given to SliderAdapter, and the first bound page shows slide0, the first of
        // them.
        assertEquals(6, slider.getAdapter().getItemCount());
        ImageView page = activity.findViewById(R.id.sliderImage);
        assertEquals(R.drawable.slide0, shadowOf(page.getDrawable()).getCreatedFromResId());

        JSONArray programs = programs();
        RecyclerView recycler = activity.findViewById(R.id.programRecycler);
        assertEquals(programs.length(), recycler.getAdapter().getItemCount());
        assertEquals(programs.getJSONObject(0).getString("name"),
                ((TextView) recycler.getChildAt(0).findViewById(R.id.txtProgramName)).getText().toString());

        int[] tiles = {R.id.sims_btn, R.id.oas, R.id.website, R.id.library, R.id.recruitment, R.id.staff_portal};
        Class<?>[] screens = {SimsActivity.class, OasActivity.class, WebsiteActivity.class, Library.class, Recruitment.class, Staff.class};
        // Tiles and screens pair up by index; getNextStartedActivity takes each intent off the
        // queue, so every click is checked against its own start.
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void programButtonsOpenThatProgramsText() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        JSONObject program = programs().getJSONObject(1);
        View item = ((RecyclerView) activity.findViewById(R.id.programRecycler)).getChildAt(1);

        // The description button opens the popup titled with the program name and showing its
        // description.
        item.findViewById(R.id.btnDescription).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals(program.getString("name"), text(popup, R.id.popupTitle));
        assertEquals(program.getString("description"), text(popup, R.id.popupContent));

        // Fees and entry requirements go to a dialog WebView; each check reads the data passed
        // most recently, so the second click is checked against its own content.
        item.findViewById(R.id.btnFees).performClick();
        assertTrue(htmlShown().contains(program.getString("fees")));
        item.findViewById(R.id.btnEntry).performClick();
        assertTrue(htmlShown().contains(program.getString("entryRequirements")));
    }

    @Test
    public void homeShowsUpdateRequiredWhenTheServerHasANewerVersion() throws Exception {
        try (UpdateServer server = new UpdateServer("1.1").start()) {
            Robolectric.setupActivity(MainActivity.class);
            // The update alert comes only after a network round trip, so the test polls the looper
            // with await for up to five seconds instead of a single idle.
            assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Update Required", shadowOf(dialog).getTitle().toString());
        }
    }

    private String htmlShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Returns the HTML last given to the dialog WebView's loadDataWithBaseURL, after checking
        // that the dialog is showing.
        return shadowOf((android.webkit.WebView) dialog.findViewById(R.id.htmlWebView)).getLastLoadDataWithBaseURL().data;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private JSONArray programs() throws Exception {
        // The same asset MainActivity loads.
        try (InputStream in = app.getAssets().open("programs.json")) {
            return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
