/*
 * Binds the OAS screen layout, whose root is a SwipeRefreshLayout holding an error panel, a
 * progress bar, a retry button and a WebView. inflate builds the tree and passes it to bind, which
 * looks up four children by id and throws naming the first one it cannot find. The root is also
 * exposed a second time as oasSwiper.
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

public final class ActivityOasBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout errorLayoutOas;

  @NonNull
  public final SwipeRefreshLayout oasSwiper;

  @NonNull
  public final ProgressBar progressBarOas;

  @NonNull
  public final Button retryOas;

  @NonNull
  public final WebView webviewOas;

  /**
   * rootView and oasSwiper receive the same object from bind, so either can be used to control
   * refreshing.
   */
  private ActivityOasBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout errorLayoutOas, @NonNull SwipeRefreshLayout oasSwiper,
      @NonNull ProgressBar progressBarOas, @NonNull Button retryOas,
      @NonNull WebView webviewOas) {
    this.rootView = rootView;
    this.errorLayoutOas = errorLayoutOas;
    this.oasSwiper = oasSwiper;
    this.progressBarOas = progressBarOas;
    this.retryOas = retryOas;
    this.webviewOas = webviewOas;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so passing true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.activity_oas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOasBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups stop at the first null. If several views are absent, only errorLayout_oas, the first
    // in order, would be named.
    missingId: {
      id = R.id.errorLayout_oas;
      LinearLayout errorLayoutOas = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutOas == null) {
        break missingId;
      }

      // The swiper is the root itself, so no lookup or id change happens here. A root that is not
      // a SwipeRefreshLayout fails with ClassCastException instead of the missing-view message.
      SwipeRefreshLayout oasSwiper = (SwipeRefreshLayout) rootView;

      id = R.id.progressBar_oas;
      ProgressBar progressBarOas = ViewBindings.findChildViewById(rootView, id);
      if (progressBarOas == null) {
        break missingId;
      }

      id = R.id.retry_oas;
      Button retryOas = ViewBindings.findChildViewById(rootView, id);
      if (retryOas == null) {
        break missingId;
      }

      id = R.id.webview_oas;
      WebView webviewOas = ViewBindings.findChildViewById(rootView, id);
      if (webviewOas == null) {
        break missingId;
      }

      return new ActivityOasBinding((SwipeRefreshLayout) rootView, errorLayoutOas, oasSwiper,
          progressBarOas, retryOas, webviewOas);
    }
    // Reached only through a break. getResourceName turns the stored id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
