/*
 * Binds popup_html, a LinearLayout root with a Button btnCloseHtml, a TextView htmlTitle and a
 * WebView htmlWebView. inflate creates the tree, attaches it by addView when asked, and passes it
 * to bind. bind looks the three children up in that order and either returns a binding with every
 * view non-null or throws, naming the first one it could not find.
 */
package com.ixrevan.amucta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrevan.amucta.R;

public final class PopupHtmlBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCloseHtml;

    @NonNull
    public final TextView htmlTitle;

    @NonNull
    public final WebView htmlWebView;

    private PopupHtmlBinding(@NonNull LinearLayout rootView, @NonNull Button btnCloseHtml,
            @NonNull TextView htmlTitle, @NonNull WebView htmlWebView) {
        this.rootView = rootView;
        this.btnCloseHtml = btnCloseHtml;
        this.htmlTitle = htmlTitle;
        this.htmlWebView = htmlWebView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupHtmlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupHtmlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without the root being added; attachToParent true with
        // a null parent fails at addView.
        View root = inflater.inflate(R.layout.popup_html, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupHtmlBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run button, title, then web view; if both the button and the web view are
            // missing, only btnCloseHtml is reported, because the block exits at the first break.
            id = R.id.btnCloseHtml;
            Button btnCloseHtml = ViewBindings.findChildViewById(rootView, id);
            if (btnCloseHtml == null) {
                break missingId;
            }

            id = R.id.htmlTitle;
            TextView htmlTitle = ViewBindings.findChildViewById(rootView, id);
            if (htmlTitle == null) {
                break missingId;
            }

            id = R.id.htmlWebView;
            WebView htmlWebView = ViewBindings.findChildViewById(rootView, id);
            if (htmlWebView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new PopupHtmlBinding((LinearLayout) rootView, btnCloseHtml, htmlTitle,
                    htmlWebView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
