/*
 * Checks that LoadingHelper shows one dialog that cannot be cancelled and shows the given text,
 * that a second show while it is up keeps that dialog and its first text instead of making
 * another, and that hide dismisses it. Library serves only as a plain host activity.
 */
package com.ixrevan.amucta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.ixrevan.amucta.helpers.LoadingHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LoadingHelperTest extends AppTestBase {
    @Test
    public void showsOneUncancellableDialogUntilHidden() {
        Activity activity = Robolectric.setupActivity(Library.class);
        LoadingHelper.show(activity, "Loading results");
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("Loading results", ((TextView) dialog.findViewById(R.id.loading_text)).getText().toString());

        // A second show neither replaces the dialog nor changes its text; the new text is ignored
        // while one is showing.
        LoadingHelper.show(activity, "Other");
        idle();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals("Loading results", ((TextView) dialog.findViewById(R.id.loading_text)).getText().toString());

        LoadingHelper.hide();
        idle();
        assertFalse(dialog.isShowing());
    }
}
