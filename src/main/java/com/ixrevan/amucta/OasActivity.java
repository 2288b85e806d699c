/*
 * Loads the application portal into a WebView with JavaScript and DOM storage on, and lets
 * MyWebViewClient switch between the page, its progress bar and the error layout. A pull on the
 * swiper and the retry button both reload the current page, and the back key walks the WebView's
 * history before it leaves the screen.
 */
package com.ixrevan.amucta;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrevan.amucta.databinding.ActivityOasBinding;
import com.ixrevan.amucta.helpers.MyWebViewClient;

/**
 * Hosts the online application portal in a WebView; links to other hosts go to other apps.
 */
public class OasActivity extends AppCompatActivity {
    ActivityOasBinding binding;
    WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOasBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        LinearLayout errorLayout = binding.errorLayoutOas;
        SwipeRefreshLayout refreshLayout = binding.oasSwiper;
        webView = binding.webviewOas;
        WebSettings webSettings = webView.getSettings();
        // Settings are applied before the first loadUrl, so the portal's first page already runs
        // with JavaScript and DOM storage.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // The client is set before loading so the first page's start, finish and error callbacks
        // reach it; it gets the host to keep, the error layout, the WebView and the progress bar.
        webView.setWebViewClient(new MyWebViewClient("oas.university.example", errorLayout, webView, binding.progressBarOas));
        // MyWebViewClient does not know the swiper, so the spinner stops once the reload is asked.
        refreshLayout.setOnRefreshListener(() -> {
            webView.reload();
            refreshLayout.setRefreshing(false);
        });

        webView.loadUrl("https://oas.university.example");

        // Retry undoes the error state by hand, hiding the error layout and showing the WebView
        // again, before reloading the same page.
        binding.retryOas.setOnClickListener(v -> {
            errorLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webView.reload();
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's own history; only when there is nothing to go
        // back to does the key reach the activity, which by default closes it.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
