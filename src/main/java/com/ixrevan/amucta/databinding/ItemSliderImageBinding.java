/*
 * Wraps the item_slider_image layout, whose root is itself an ImageView, so getRoot and
 * sliderImage return the same view. Both inflate overloads build the view tree and pass it to
 * bind, which does the cast.
 */
package com.ixrevan.amucta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrevan.amucta.R;

public final class ItemSliderImageBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView sliderImage;

    private ItemSliderImageBinding(@NonNull ImageView rootView, @NonNull ImageView sliderImage) {
        this.rootView = rootView;
        this.sliderImage = sliderImage;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSliderImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout attributes have no container to turn them into
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSliderImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView below does that, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_slider_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSliderImageBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if rootView is not an ImageView; the one reference fills both
        // fields.
        ImageView sliderImage = (ImageView) rootView;

        return new ItemSliderImageBinding((ImageView) rootView, sliderImage);
    }
}
