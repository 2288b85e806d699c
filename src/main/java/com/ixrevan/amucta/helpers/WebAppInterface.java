/*
 * Exposes showToast to page scripts through @JavascriptInterface; it shows the given string as a
 * short Toast using the stored context.
 */
package com.ixrevan.amucta.helpers;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import okhttp3.MediaType;

public class WebAppInterface {
  private static final MediaType JSON =
      MediaType.get("application/json; charset=utf-8");
  Context mContext;

  public WebAppInterface(Context c) {
    mContext = c;
  }

  /**
   * Only annotated methods can be called from the page.
   */
  @JavascriptInterface
  public void showToast(String toast) {
    Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
  }
}
