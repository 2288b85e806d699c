package com.ixrevan.amucta.helpers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

/**
 * Keeps pages on appHost inside the WebView and hands other links to external apps. On load
 * errors it swaps the WebView for errorLayout.
 */
public class MyWebViewClient extends WebViewClient {

  /**
   * Compared with Uri.getHost(), so it must be a bare host such as "example.org", with no scheme
   * or path.
   */
  private String appHost;
  private LinearLayout errorLayout;
  private WebView webView;
  private ProgressBar progressBar;

  public MyWebViewClient(String appHost, LinearLayout errorLayout, WebView webView) {
    this.appHost = appHost;
    this.errorLayout = errorLayout;
    this.webView = webView;
  }

  /**
   * With the three-argument constructor, progressBar stays null; every use of it checks for that.
   */
  public MyWebViewClient(
      String appHost, LinearLayout errorLayout, WebView webView, ProgressBar progressBar) {
    this.appHost = appHost;
    this.errorLayout = errorLayout;
    this.webView = webView;
    this.progressBar = progressBar;
  }

  // Allow only Internal URLs in web view , otherwise open in external apps i.e whatsapp

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    Uri uri = Uri.parse(url);
    Context context = view.getContext();

    // If the URI belongs to your app's domain, allow it to stay in the WebView
    if (appHost.equals(uri.getHost())) {
      return false; // Keep it within the app
    }

    // Hand external URLs to other apps
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    try {
      context.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      // No installed app handles the URI, so it is not opened.
    }
    return true; // External URL handled, no need to load it in WebView
  }

  // Handle network errors here
  @Override
  public void onReceivedError(
      WebView view, WebResourceRequest request, WebResourceError error) {
    // A failed image or script leaves the loaded page in place.
    if (request.isForMainFrame()) {
      showCustomError(view);
    }
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    showCustomError(view);
  }

  @Override
  public void onReceivedHttpError(
      WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    // Called for an HTTP error status on any resource, including images and scripts; only the main
    // page's error shows the panel.
    if (request.isForMainFrame()) {
      showCustomError(view);
    }
  }

  // Show custom error dialog
  private void showCustomError(WebView view) {
    webView.setVisibility(View.GONE);
    errorLayout.setVisibility(View.VISIBLE);
    // Hide progress bar
    if (progressBar != null) {
      progressBar.setVisibility(View.GONE);
    }

    new AlertDialog.Builder(view.getContext())
        .setTitle("Connection Error")
        .setMessage("Oops! Unable to load the page. Please check your internet connection and try again.")
        .setPositiveButton(
            "Retry",
            (dialog, which) -> {
              webView.setVisibility(View.VISIBLE);
              if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
              }
              errorLayout.setVisibility(View.GONE);
              webView.reload();
            })
        .setNegativeButton("Close", (dialog, which) -> dialog.dismiss())
        .show();
  }

  // Show progress bar when loading starts
  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    if (progressBar != null) {
      progressBar.setVisibility(View.VISIBLE);
    }
    webView.setVisibility(View.VISIBLE);
    errorLayout.setVisibility(View.GONE);
  }

  // Hide progress bar and inject horizontal scroll support for tables
  @Override
  public void onPageFinished(WebView view, String url) {
    // Makes each table's parent a horizontally scrolling block, so wide tables scroll instead of
    // widening the page.
    String js =
        "javascript:(function() { "
            + "var tables = document.getElementsByTagName('table');"
            + "for (var i = 0; i < tables.length; i++) {"
            + "    var parent = tables[i].parentElement;"
            + "    if (parent) {"
            + "        parent.style.overflowX = 'auto';"
            + "        parent.style.display = 'block';"
            + "        parent.style.width = '100%';"
            + "    }"
            + "    tables[i].style.width = '100%';"
            + "    tables[i].style.borderCollapse = 'collapse';"
            + "}"
            + "})()";

    // Runs after every finished load, a failed one too; the error panel stays until Retry or the
    // next onPageStarted.
    view.evaluateJavascript(js, null);
    if (progressBar != null) {
      progressBar.setVisibility(View.GONE);
    }
  }

  // Refuse pages with invalid certificates
  @Override
  public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    // Cancelling aborts any load with a certificate error, with no prompt to the user.
    handler.cancel();
  }
}
