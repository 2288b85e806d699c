/*
 * Shows one icon-and-text alert at a time from a static dialog field. show posts to the main
 * looper, dismisses any visible alert, then builds a cancelable dialog from my_alert_layout with
 * an icon chosen by Type. hide posts a dismiss; because both post to the same looper, their
 * effects follow call order.
 */
package com.ixrevan.amucta.helpers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixrevan.amucta.R;

public class MyAlert {

    public enum Type {
        SUCCESS, ERROR, INFO
    }

    private static AlertDialog alertDialog;

    public static void show(Context context, Type type, String message) {
        if (context == null) return; // Prevent NPE

        new Handler(Looper.getMainLooper()).post(() -> {
            // Unlike LoadingHelper, a new message replaces the visible alert instead of being
            // dropped.
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(true);

            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.my_alert_layout, null);

            ImageView alertIcon = view.findViewById(R.id.alert_icon);
            TextView alertText = view.findViewById(R.id.alert_text);

            alertText.setText(message);

            // type must be non-null; a switch on null throws NullPointerException inside the
            // posted task.
            switch (type) {
                case SUCCESS -> alertIcon.setImageResource(R.drawable.ic_success);
                case ERROR   -> alertIcon.setImageResource(R.drawable.ic_error);
                case INFO    -> alertIcon.setImageResource(R.drawable.ic_info);
            }

            builder.setView(view);
            alertDialog = builder.create();
            alertDialog.show();
        });
    }

    /**
     * Like show, this runs on the main thread, after any show posted before it.
     */
    public static void hide() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // The field is kept after dismiss, so isShowing is what tells whether an alert is
            // live.
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        });
    }
}
