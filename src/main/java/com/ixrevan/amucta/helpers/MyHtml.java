/*
 * Builds one titleless, cancelable dialog from popup_html per instance. render sets the title,
 * loads the HTML into the WebView with scripts and DOM storage off, wires the close button and
 * shows the dialog, reusing the same views on each call.
 */
package com.ixrevan.amucta.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.ixrevan.amucta.R;

public class MyHtml {

  private Dialog dialog;

  public MyHtml(Activity activity) {
    dialog = new Dialog(activity);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.popup_html);
    dialog.setCancelable(true);
  }

  public void render(String title, String html) {
    TextView titleView = dialog.findViewById(R.id.htmlTitle);
    WebView webView = dialog.findViewById(R.id.htmlWebView);
    Button closeBtn = dialog.findViewById(R.id.btnCloseHtml);

    titleView.setText(title);

    // Secure WebView settings
    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(false);
    settings.setDomStorageEnabled(false);
    settings.setDefaultTextEncodingName("utf-8");

    // Wrap HTML in a minimal structure
    String safeHtml = "<html><body>" + html + "</body></html>";

    // A null base URL makes the base about:blank, so relative links and image paths in html
    // resolve to no site.
    webView.loadDataWithBaseURL(null, safeHtml, "text/html", "UTF-8", null);

    closeBtn.setOnClickListener(v -> dialog.dismiss());

    dialog.show();
  }
}
