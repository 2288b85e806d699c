/*
 * Hosts the student records portal in a WebView with pull-to-refresh, a progress bar and an error
 * panel with a Retry button. onCreate configures the WebView, attaches the page client, a
 * JavaScript bridge, a PDF download handler and a file chooser, then loads HOME_URL.
 * SimsWebViewClient switches between the progress, WebView and error views as pages start, finish
 * or fail. It also injects scripts that restyle each finished page and sends off-host links to
 * other apps. The file chooser keeps the page's callback in filePathCallback until
 * onActivityResult answers it. The options menu and the Back key move through the WebView's
 * history or toggle the portal's side menu.
 */
package com.ixrevan.amucta;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrevan.amucta.databinding.ActivitySimsBinding;
import com.ixrevan.amucta.helpers.WebAppInterface;

public class SimsActivity extends AppCompatActivity {
    /**
     * Start page for onCreate and the Home menu item; its host matches simsHost in
     * SimsWebViewClient, so links on it stay in the WebView.
     */
    String HOME_URL = "https://records.university.example";
    WebView webView;
    ActivitySimsBinding binding;
    /**
     * Pending file-chooser answer for the page; set in onShowFileChooser and cleared once
     * answered, so at most one is outstanding at a time.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Request code that lets onActivityResult tell the chooser's result apart from any other.
     */
    private static final int FILE_CHOOSER_REQUEST = 100;
    private boolean pageLoaded = false;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySimsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ProgressBar progressBar = binding.progressBarSims;
        View errorLayout = binding.errorLayoutSims;
        Button retry = binding.retrySims;
        SwipeRefreshLayout refreshLayout = binding.swiperLayout;
        webView = binding.webviewSims;
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the scripts injected by SimsWebViewClient and callJsOpenMenu
        // to run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webView.setWebViewClient(new SimsWebViewClient(progressBar, errorLayout, webView, refreshLayout));
        // Exposes a WebAppInterface to page scripts under the global name Android.
        webView.addJavascriptInterface(new WebAppInterface(this), "Android");
        // A pull-down reloads the current page; onPageFinished stops the spinner afterwards.
        refreshLayout.setOnRefreshListener(webView::reload);
        // Only PDF downloads are handed to the system download manager
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            // Other MIME types fall through, so nothing is downloaded for them.
            if (mimetype.equalsIgnoreCase("application/pdf")) {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setMimeType(mimetype);
                // The name comes from the Content-Disposition header when present, otherwise from
                // the URL and MIME type, and is also the saved file's name in Downloads.
                String filename = URLUtil.guessFileName(url, contentDisposition, mimetype);
                request.addRequestHeader("User-Agent", userAgent);
                // The portal's session cookies go along, so the download is made logged in.
                request.addRequestHeader("Cookie", CookieManager.getInstance().getCookie(url));
                request.setTitle(filename);
                request.setDescription("Downloading PDF...");
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);

                // The download runs in the system service, outside this activity; the toast only
                // reports that it was queued.
                DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                manager.enqueue(request);

                Toast.makeText(getApplicationContext(), "Downloading " + filename, Toast.LENGTH_LONG).show();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // A chooser still waiting from an earlier request is answered with null first, so
                // that callback is not left unanswered when it is replaced.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
                filePathCallback = callback;

                // The intent reflects the page input's accepted types and whether multiple files
                // may be picked.
                Intent intent = params.createIntent();
                try {
                    startActivityForResult(intent, FILE_CHOOSER_REQUEST);
                    return true;
                } catch (ActivityNotFoundException e) {
                    // Returning false with the callback cleared tells the WebView no chooser was
                    // shown, so it is never answered later.
                    filePathCallback = null;
                    return false;
                }
            }
        });
        webView.loadUrl(HOME_URL);

        // If the reload fails again, onReceivedError shows the panel once more.
        retry.setOnClickListener(v -> {
            errorLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webView.reload();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_REQUEST) {
            // Ignores a result that arrives after the callback was already answered or dropped.
            if (filePathCallback == null) return;
            Uri[] results = null;
            // A cancelled chooser or missing data leaves results null, which tells the page that
            // no file was picked.
            if (resultCode == Activity.RESULT_OK && data != null) {
                results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
            }
            filePathCallback.onReceiveValue(results);
            // Cleared so this callback is never answered twice and the next chooser starts fresh.
            filePathCallback = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView's history first; only when there is none does the
        // activity handle the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // Settings toggles the portal's side menu rather than opening a settings screen.
        if (id == R.id.action_settings) {
            callJsOpenMenu();
            return true;
        } else if (id == R.id.action_home) {
            webView.loadUrl(HOME_URL);
            return true;
        } else if (id == R.id.action_back) {
            if (webView.canGoBack()) {
                webView.goBack();
            }
            return true;
        } else if (id == R.id.action_forward) {
            if (webView.canGoForward()) {
                webView.goForward();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static, so it holds no reference to the activity; it gets the views it toggles through the
     * constructor.
     */
    private static class SimsWebViewClient extends WebViewClient {
        private final String simsHost = "records.university.example";
        private final ProgressBar progressBar;
        private final View errorLayout;
        private final WebView webView;
        private final SwipeRefreshLayout refreshLayout;

        public SimsWebViewClient(ProgressBar progressBar, View errorLayout, WebView webView, SwipeRefreshLayout refreshLayout) {
            this.progressBar = progressBar;
            this.errorLayout = errorLayout;
            this.webView = webView;
            this.refreshLayout = refreshLayout;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The three scripts run after every finished load, including reloads and in-portal
            // navigation, because each load rebuilds the page.
            callJsHideHeader(view);
            refreshLayout.setRefreshing(false);
            callJsCleanSubMenuLabels(view);
            // Let tables scroll horizontally and hide page footers
            view.evaluateJavascript(
                    "javascript:(function() { " +
                            "var tables = document.getElementsByTagName('table');" +
                            "for (var i = 0; i < tables.length; i++) {" +
                            "    var parent = tables[i].parentElement;" +
                            "    if (parent) {" +
                            "        parent.style.overflowX = 'auto';" +
                            "        parent.style.display = 'block';" +
                            "        parent.style.margin = '0';" +
                            "        parent.style.padding = '0';" +
                            "        parent.style.width = '100%';" +
                            "    }" +
                            "    tables[i].style.width = '100%';" +
                            "    tables[i].style.borderCollapse = 'collapse';" +
                            "}" +
                            "var footers = document.getElementsByClassName('footer');" +
                            "for (var j = 0; j < footers.length; j++) {" +
                            "    footers[j].style.display = 'none';" +
                            "}" +
                            "})()",
                    null
            );
            // Hidden after the scripts are queued; evaluateJavascript does not wait for them to
            // finish.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each new load resets the views, which also clears any error panel left by a previous
            // failure.
            progressBar.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // The error panel replaces the WebView until Retry or the next onPageStarted; a failed
            // image or script leaves the loaded page in place.
            if (!request.isForMainFrame()) return;
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }

        // Links outside the portal host open in an external app
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            Context context = view.getContext();
            String host = uri.getHost();
            // Keeps the host itself or any subdomain in the WebView, ignoring case; for example,
            // a.records.university.example ends with .records.university.example and loads here,
            // while example.com goes to an app.
            if (host != null && (host.equalsIgnoreCase(simsHost)
                    || host.toLowerCase(java.util.Locale.ROOT).endsWith("." + simsHost))) {
                return false;
            }
            // Links with no host, such as mailto: or tel:, also take this path.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed app handles the link, so it is not opened.
            }
            // True in every case here, so the WebView never loads an off-host URL itself, even
            // when no app opened it.
            return true;
        }
    }

    /**
     * Adds the mini-navbar class to the page body when it is absent and removes it when present,
     * so each tap flips the portal's menu; with no body yet it does nothing.
     */
    private void callJsOpenMenu() {
        if (webView == null) return;
        webView.evaluateJavascript(
                "(function() {" +
                        "  var body = document.body;" +
                        "  if (!body) return;" +
                        "  if (body.classList.contains('mini-navbar')) {" +
                        "      body.classList.remove('mini-navbar');" +
                        "  } else {" +
                        "      body.classList.add('mini-navbar');" +
                        "  }" +
                        "})();",
                null
        );
    }

    /**
     * Hides the header_div element and every nav-header element by setting display to none; pages
     * without them are left unchanged.
     */
    private static void callJsHideHeader(WebView webView) {
        if (webView == null) return;
        webView.evaluateJavascript(
                "(function() {" +
                        "  var header = document.getElementById('header_div');" +
                        "  if (header) {" +
                        "      header.style.display = 'none';" +
                        "  }" +
                        "  var navHeaders = document.getElementsByClassName('nav-header');" +
                        "  for (var i = 0; i < navHeaders.length; i++) {" +
                        "      navHeaders[i].style.display = 'none';" +
                        "  }" +
                        "})();",
                null
        );
    }

    /**
     * Replaces each nav-label span inside second-level menu links with a plain text node holding
     * the same text; querySelectorAll returns a static list, so swapping nodes during the loop
     * skips none.
     */
    private static void callJsCleanSubMenuLabels(WebView webView) {
        if (webView == null) return;
        webView.evaluateJavascript(
                "(function() {" +
                        "  var subMenus = document.querySelectorAll('ul.nav-second-level li a span.nav-label');" +
                        "  for (var i = 0; i < subMenus.length; i++) {" +
                        "      var span = subMenus[i];" +
                        "      var text = document.createTextNode(span.textContent);" +
                        "      span.parentNode.replaceChild(text, span);" +
                        "  }" +
                        "})();",
                null
        );
    }
}
