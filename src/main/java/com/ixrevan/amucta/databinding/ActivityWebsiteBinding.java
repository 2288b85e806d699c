/*
 * Binds the website screen layout: a ConstraintLayout root holding an error panel, a progress bar,
 * a retry button and a WebView. inflate creates the tree and always ends in bind, which finds each
 * child by id and throws with the resource name of the first one missing. Unlike the OAS and SIMS
 * bindings, this root is not a SwipeRefreshLayout, so no refresh view is exposed.
 */
package com.ixrevan.amucta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrevan.amucta.R;

public final class ActivityWebsiteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout errorLayoutWeb;

  @NonNull
  public final ProgressBar progressBarWeb;

  @NonNull
  public final Button retryWeb;

  @NonNull
  public final WebView webviewWeb;

  private ActivityWebsiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout errorLayoutWeb, @NonNull ProgressBar progressBarWeb,
      @NonNull Button retryWeb, @NonNull WebView webviewWeb) {
    this.rootView = rootView;
    this.errorLayoutWeb = errorLayoutWeb;
    this.progressBarWeb = progressBarWeb;
    this.retryWeb = retryWeb;
    this.webviewWeb = webviewWeb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebsiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. Attaching is done below and requires a non-null parent
    // when requested.
    View root = inflater.inflate(R.layout.activity_website, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebsiteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Children are resolved in the order error panel, progress bar, retry button, WebView, and the
    // first null ends the search.
    missingId: {
      id = R.id.errorLayout_web;
      // The assigned type decides the cast, so a view with this id but of another class throws
      // ClassCastException instead of reaching the missing-view message.
      LinearLayout errorLayoutWeb = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutWeb == null) {
        break missingId;
      }

      id = R.id.progressBar_web;
      ProgressBar progressBarWeb = ViewBindings.findChildViewById(rootView, id);
      if (progressBarWeb == null) {
        break missingId;
      }

      id = R.id.retry_web;
      Button retryWeb = ViewBindings.findChildViewById(rootView, id);
      if (retryWeb == null) {
        break missingId;
      }

      id = R.id.webview_web;
      WebView webviewWeb = ViewBindings.findChildViewById(rootView, id);
      if (webviewWeb == null) {
        break missingId;
      }

      return new ActivityWebsiteBinding((ConstraintLayout) rootView, errorLayoutWeb, progressBarWeb,
          retryWeb, webviewWeb);
    }
    // Example: a layout lacking retry_web leaves id at that value, and the message ends with its
    // full name in package:id/retry_web form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
