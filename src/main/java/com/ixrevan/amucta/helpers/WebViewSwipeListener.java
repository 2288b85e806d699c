/*
 * Turns horizontal swipes on a WebView into history navigation: ACTION_DOWN records x, and
 * ACTION_UP measures the change and goes back or forward.
 */
package com.ixrevan.amucta.helpers;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

public class WebViewSwipeListener implements View.OnTouchListener {
    private float downX;
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The listener must be set on a WebView, or this cast throws.
        WebView webView = (WebView) v;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return false; // Let WebView handle touch normally

            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float deltaX = upX - downX;

                v.performClick(); // Accessibility

                // Threshold for swipe
                if (Math.abs(deltaX) > 150) {
                    // getX is in pixels; for example, down at 100 and up at 300 gives 200, a right
                    // swipe, so goBack runs if history allows.
                    if (deltaX > 0 && webView.canGoBack()) {
                        webView.goBack();
                        return true; // Swipe right → go back
                    } else if (deltaX < 0 && webView.canGoForward()) {
                        webView.goForward();
                        return true; // Swipe left → go forward
                    }
                }
                // Short moves, or moves with no history, return false so the WebView still handles
                // the event.
                return false;
        }
        return false;
    }

}
