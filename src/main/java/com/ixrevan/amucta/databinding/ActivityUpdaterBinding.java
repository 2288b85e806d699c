/*
 * Binds the updater screen layout: a ConstraintLayout root with three AppCompatButton children
 * named check, download and install. inflate creates the view tree and hands it to bind, which
 * looks up each button by id in that order and throws naming the first one missing. Otherwise it
 * returns a binding holding the root and all three buttons.
 */
package com.ixrevan.amucta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrevan.amucta.R;

public final class ActivityUpdaterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton check;

  @NonNull
  public final AppCompatButton download;

  @NonNull
  public final AppCompatButton install;

  /**
   * Private so every instance comes from bind with all three buttons already found.
   */
  private ActivityUpdaterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton check, @NonNull AppCompatButton download,
      @NonNull AppCompatButton install) {
    this.rootView = rootView;
    this.check = check;
    this.download = download;
    this.install = install;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the flag is applied manually afterwards, which needs a non-null
    // parent when true.
    View root = inflater.inflate(R.layout.activity_updater, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdaterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // If check is missing, download and install are never looked up and only check is reported.
    missingId: {
      id = R.id.check;
      AppCompatButton check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.download;
      AppCompatButton download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.install;
      AppCompatButton install = ViewBindings.findChildViewById(rootView, id);
      if (install == null) {
        break missingId;
      }

      return new ActivityUpdaterBinding((ConstraintLayout) rootView, check, download, install);
    }
    // Only reachable through a break, where id still holds the id whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
