/*
 * Binds the SIMS screen layout: a SwipeRefreshLayout root containing an error panel, a progress
 * bar, a retry button and a WebView. inflate creates the tree and always finishes in bind, which
 * resolves each child by id and throws with the resource name of the first one missing. The root
 * doubles as the swiperLayout field.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrevan.amucta.R;

public final class ActivitySimsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout errorLayoutSims;

  @NonNull
  public final ProgressBar progressBarSims;

  @NonNull
  public final Button retrySims;

  @NonNull
  public final SwipeRefreshLayout swiperLayout;

  @NonNull
  public final WebView webviewSims;

  /**
   * The argument order differs from ActivityOasBinding: swiperLayout comes after retrySims,
   * matching the field order here. It receives the same object as rootView.
   */
  private ActivitySimsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout errorLayoutSims, @NonNull ProgressBar progressBarSims,
      @NonNull Button retrySims, @NonNull SwipeRefreshLayout swiperLayout,
      @NonNull WebView webviewSims) {
    this.rootView = rootView;
    this.errorLayoutSims = errorLayoutSims;
    this.progressBarSims = progressBarSims;
    this.retrySims = retrySims;
    this.swiperLayout = swiperLayout;
    this.webviewSims = webviewSims;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and the manual addView below does it
    // instead. That step requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sims, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in declaration order and stop at the first null, so only that view is named in
    // the exception.
    missingId: {
      id = R.id.errorLayout_sims;
      LinearLayout errorLayoutSims = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutSims == null) {
        break missingId;
      }

      id = R.id.progressBar_sims;
      ProgressBar progressBarSims = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSims == null) {
        break missingId;
      }

      id = R.id.retry_sims;
      Button retrySims = ViewBindings.findChildViewById(rootView, id);
      if (retrySims == null) {
        break missingId;
      }

      // Taken from the root without any lookup, so it can never trigger the missing-view path. A
      // root of another class throws ClassCastException here.
      SwipeRefreshLayout swiperLayout = (SwipeRefreshLayout) rootView;

      id = R.id.webview_sims;
      WebView webviewSims = ViewBindings.findChildViewById(rootView, id);
      if (webviewSims == null) {
        break missingId;
      }

      return new ActivitySimsBinding((SwipeRefreshLayout) rootView, errorLayoutSims, progressBarSims,
          retrySims, swiperLayout, webviewSims);
    }
    // Example: if webview_sims is absent, the first three lookups succeed and id is left at
    // webview_sims, so its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
