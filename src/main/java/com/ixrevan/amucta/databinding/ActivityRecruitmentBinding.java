/*
 * Holds the inflated recruitment screen, a layout whose root is a ConstraintLayout, with no child
 * views bound. inflate creates the tree, and bind only null-checks and casts the root.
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

public final class ActivityRecruitmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityRecruitmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecruitmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecruitmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens on the next lines, and
    // passing true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_recruitment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecruitmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails this cast with ClassCastException.
    return new ActivityRecruitmentBinding((ConstraintLayout) rootView);
  }
}
