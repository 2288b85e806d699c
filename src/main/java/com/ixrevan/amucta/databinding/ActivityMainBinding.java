/*
 * Binds the main screen layout, whose root must be a ConstraintLayout. bind looks up ten named
 * children by id and keeps them in final fields for the activity to use. The one-argument inflate
 * delegates to the three-argument form, which always goes through bind, so every path applies the
 * same checks. A lookup that finds nothing stops binding and throws with the resource name of the
 * missing view.
 */
package com.ixrevan.amucta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixrevan.amucta.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 imageSlider;

  @NonNull
  public final LinearLayout library;

  @NonNull
  public final GridLayout navGrid;

  @NonNull
  public final LinearLayout oas;

  @NonNull
  public final RecyclerView programRecycler;

  @NonNull
  public final LinearLayout recruitment;

  @NonNull
  public final LinearLayout simsBtn;

  @NonNull
  public final LinearLayout staffPortal;

  @NonNull
  public final TextView txtPrograms;

  @NonNull
  public final LinearLayout website;

  /**
   * Private so instances come only from bind, after every child view has been found non-null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 imageSlider, @NonNull LinearLayout library,
      @NonNull GridLayout navGrid, @NonNull LinearLayout oas,
      @NonNull RecyclerView programRecycler, @NonNull LinearLayout recruitment,
      @NonNull LinearLayout simsBtn, @NonNull LinearLayout staffPortal,
      @NonNull TextView txtPrograms, @NonNull LinearLayout website) {
    this.rootView = rootView;
    this.imageSlider = imageSlider;
    this.library = library;
    this.navGrid = navGrid;
    this.oas = oas;
    this.programRecycler = programRecycler;
    this.recruitment = recruitment;
    this.simsBtn = simsBtn;
    this.staffPortal = staffPortal;
    this.txtPrograms = txtPrograms;
    this.website = website;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attachToParent is handled by hand. A true
    // flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in this fixed order and leave the block on the first null. Only that first
    // missing view is reported, even if others are also absent.
    missingId: {
      id = R.id.imageSlider;
      // findChildViewById searches the views under the root, and the assignment decides the type.
      // A view with the right id but the wrong class therefore fails with ClassCastException
      // rather than the missing-view message.
      ViewPager2 imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.library;
      LinearLayout library = ViewBindings.findChildViewById(rootView, id);
      if (library == null) {
        break missingId;
      }

      id = R.id.navGrid;
      GridLayout navGrid = ViewBindings.findChildViewById(rootView, id);
      if (navGrid == null) {
        break missingId;
      }

      id = R.id.oas;
      LinearLayout oas = ViewBindings.findChildViewById(rootView, id);
      if (oas == null) {
        break missingId;
      }

      id = R.id.programRecycler;
      RecyclerView programRecycler = ViewBindings.findChildViewById(rootView, id);
      if (programRecycler == null) {
        break missingId;
      }

      id = R.id.recruitment;
      LinearLayout recruitment = ViewBindings.findChildViewById(rootView, id);
      if (recruitment == null) {
        break missingId;
      }

      id = R.id.sims_btn;
      LinearLayout simsBtn = ViewBindings.findChildViewById(rootView, id);
      if (simsBtn == null) {
        break missingId;
      }

      id = R.id.staff_portal;
      LinearLayout staffPortal = ViewBindings.findChildViewById(rootView, id);
      if (staffPortal == null) {
        break missingId;
      }

      id = R.id.txtPrograms;
      TextView txtPrograms = ViewBindings.findChildViewById(rootView, id);
      if (txtPrograms == null) {
        break missingId;
      }

      id = R.id.website;
      LinearLayout website = ViewBindings.findChildViewById(rootView, id);
      if (website == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root cast fails if the layout's top
      // element is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, imageSlider, library, navGrid,
          oas, programRecycler, recruitment, simsBtn, staffPortal, txtPrograms, website);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing txtPrograms is
    // reported with a name ending in id/txtPrograms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
