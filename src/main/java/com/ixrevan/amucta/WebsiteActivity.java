/*
 * Shows the college website in a WebView with JavaScript enabled. A progress bar shows while a
 * page loads, and an error panel with a retry button replaces the page when the main document
 * fails. The nested WebViewClient switches these three views as page events arrive. It keeps links
 * to hosts ending in the site host inside the WebView and hands any other link to an app via an
 * ACTION_VIEW intent. The back key walks the WebView history before it leaves the activity.
 */
package com.ixrevan.amucta;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrevan.amucta.databinding.ActivityWebsiteBinding;
import com.ixrevan.amucta.helpers.WebViewSwipeListener;

public class WebsiteActivity extends AppCompatActivity {
    ActivityWebsiteBinding binding;
    WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebsiteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ProgressBar progressBar = binding.progressBarWeb;
        View errorLayout = binding.errorLayoutWeb;
        Button btnRetry = binding.retryWeb;

        webView = binding.webviewWeb;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebWebViewClient(progressBar, errorLayout, webView));
        webView.setOnTouchListener(new WebViewSwipeListener());

        webView.loadUrl("https://college.example");

        // Retry hides the error panel and reloads. onPageStarted then shows the progress bar
        // again.
        btnRetry.setOnClickListener(v -> {
            errorLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webView.reload();
        });
    }

    private static class WebWebViewClient extends WebViewClient {
        private final ProgressBar progressBar;
        private final View errorLayout;
        private final WebView webView;
        private final String websiteHost = "college.example";
        public WebWebViewClient(ProgressBar progressBar, View errorLayout, WebView webView) {
            this.progressBar = progressBar;
            this.errorLayout = errorLayout;
            this.webView = webView;
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each new load resets all three views, so a page loaded after an error is shown
            // again.
            progressBar.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
        }
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // A failed image or script leaves the loaded page in place.
            if (!request.isForMainFrame()) return;
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
        // Override URL loading to keep navigation inside WebView
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            Context context = view.getContext();

            // Check if the host matches our domain
            if (uri.getHost() != null && uri.getHost().endsWith(websiteHost)) {
                // Returning false lets the WebView load the URL itself; returning true means the
                // app has dealt with it.
                return false; // let WebView handle it

            }

            // Otherwise, let Android handle it (opens browser or WhatsApp etc.)
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed app handles the link, so it is not opened.
            }
            // True is returned even when no app could open the link, so the WebView stays on the
            // current page either way.
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Goes back only when there is history. Otherwise the default handling closes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
