/*
 * Wraps the inflated library screen layout, whose root must be a ConstraintLayout, and exposes
 * only that root because no child views are bound. The inflate methods build the view tree and
 * hand it to bind, which null-checks and casts it.
 */
package com.ixrevan.amucta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixrevan.amucta.R;

public final class ActivityLibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityLibraryBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching turned off so the parent only supplies layout params. Attaching is
    // done separately below, and asking to attach with a null parent throws.
    View root = inflater.inflate(R.layout.activity_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLibraryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityLibraryBinding((ConstraintLayout) rootView);
  }
}
