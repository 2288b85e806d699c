/*
 * Shows at most one non-cancelable loading dialog, held in a static field. show and hide both post
 * to the main looper, so they run on the UI thread in the order they were called, from any calling
 * thread. hide clears the field, so the next show builds a fresh dialog.
 */
package com.ixrevan.amucta.helpers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixrevan.amucta.R;

public class LoadingHelper {
  private static AlertDialog loadingDialog;

  public static void show(Context context, String message) {
    if (context == null) return; // Prevent NPE

    new Handler(Looper.getMainLooper())
        .post(
            () -> {
              // A second show while one is visible is ignored, and its message is not applied.
              if (loadingDialog != null && loadingDialog.isShowing()) return;

              LayoutInflater inflater = LayoutInflater.from(context);
              View view = inflater.inflate(R.layout.loading_layout, null);

              TextView loadingText = view.findViewById(R.id.loading_text);
              if (loadingText != null) loadingText.setText(message);

              AlertDialog.Builder builder = new AlertDialog.Builder(context);
              // Not cancelable, so only hide removes it.
              builder.setCancelable(false);
              builder.setView(view);

              loadingDialog = builder.create();
              loadingDialog.show();
            });
  }

  public static void hide() {
    new Handler(Looper.getMainLooper())
        .post(
            () -> {
              if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
              }
            });
  }
}
