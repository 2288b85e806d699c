/*
 * Holds one titleless, cancelable dialog built from popup_ui. show sets its title and content
 * text, makes the close button dismiss it and displays it; repeated calls reuse the same views.
 */
package com.ixrevan.amucta.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ixrevan.amucta.R;

public class MyPopup {

  private Dialog dialog;

  // Constructor to create a reusable dialog
  public MyPopup(Activity activity) {
    dialog = new Dialog(activity);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.popup_ui);
    dialog.setCancelable(true);
  }

  public void show(String title, String content) {
    TextView titleView = dialog.findViewById(R.id.popupTitle);
    TextView contentView = dialog.findViewById(R.id.popupContent);
    Button closeBtn = dialog.findViewById(R.id.btnClose);

    titleView.setText(title);
    contentView.setText(content);

    // Setting the listener on each call replaces the previous one rather than adding another.
    closeBtn.setOnClickListener(v -> dialog.dismiss());

    dialog.show();
  }
}
