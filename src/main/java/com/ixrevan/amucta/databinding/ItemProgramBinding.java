/*
 * Binds one program list item: a MaterialCardView root with three MaterialButtons and four
 * TextViews for a name, short name, duration and description. inflate builds the card and passes
 * it to bind, which resolves all seven children by id and throws naming the first one missing. The
 * resulting binding gives direct field access to each view, so filling the card needs no further
 * lookups.
 */
package com.ixrevan.amucta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixrevan.amucta.R;

/**
 * Each field is final and non-null once bind returns, and none is reassigned.
 */
public final class ItemProgramBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnDescription;

  @NonNull
  public final MaterialButton btnEntry;

  @NonNull
  public final MaterialButton btnFees;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtProgramName;

  @NonNull
  public final TextView txtShortName;

  /**
   * Private so instances exist only after bind has found all seven children.
   */
  private ItemProgramBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnDescription, @NonNull MaterialButton btnEntry,
      @NonNull MaterialButton btnFees, @NonNull TextView txtDescription,
      @NonNull TextView txtDuration, @NonNull TextView txtProgramName,
      @NonNull TextView txtShortName) {
    this.rootView = rootView;
    this.btnDescription = btnDescription;
    this.btnEntry = btnEntry;
    this.btnFees = btnFees;
    this.txtDescription = txtDescription;
    this.txtDuration = txtDuration;
    this.txtProgramName = txtProgramName;
    this.txtShortName = txtShortName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attaching turned off lets the inflater build the card's layout
    // params from it while leaving the card unattached, which is the form a RecyclerView adapter
    // needs. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgramBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The three buttons are checked first, then the four text views, and the lookup stops at the
    // first null.
    missingId: {
      id = R.id.btnDescription;
      // A view with this id but a class other than MaterialButton throws ClassCastException here
      // rather than reaching the missing-view path.
      MaterialButton btnDescription = ViewBindings.findChildViewById(rootView, id);
      if (btnDescription == null) {
        break missingId;
      }

      id = R.id.btnEntry;
      MaterialButton btnEntry = ViewBindings.findChildViewById(rootView, id);
      if (btnEntry == null) {
        break missingId;
      }

      id = R.id.btnFees;
      MaterialButton btnFees = ViewBindings.findChildViewById(rootView, id);
      if (btnFees == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtProgramName;
      TextView txtProgramName = ViewBindings.findChildViewById(rootView, id);
      if (txtProgramName == null) {
        break missingId;
      }

      id = R.id.txtShortName;
      TextView txtShortName = ViewBindings.findChildViewById(rootView, id);
      if (txtShortName == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast requires the card itself to be the
      // layout's top element.
      return new ItemProgramBinding((MaterialCardView) rootView, btnDescription, btnEntry, btnFees,
          txtDescription, txtDuration, txtProgramName, txtShortName);
    }
    // Example: if txtDuration is absent, the four earlier lookups succeed, id stays at
    // txtDuration, and the message names it in full.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
