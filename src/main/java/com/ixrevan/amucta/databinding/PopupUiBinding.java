/*
 * Binds popup_ui, a LinearLayout root with a Button btnClose and the TextViews popupContent and
 * popupTitle. bind looks them up in that order and constructs the binding only after all three are
 * found. On the first missing child it throws NullPointerException carrying that child's resource
 * name. inflate creates the tree, optionally adds it to a parent, and delegates to bind.
 */
package com.ixrevan.amucta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrevan.amucta.R;

public final class PopupUiBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final TextView popupContent;

    @NonNull
    public final TextView popupTitle;

    private PopupUiBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
            @NonNull TextView popupContent, @NonNull TextView popupTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.popupContent = popupContent;
        this.popupTitle = popupTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupUiBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupUiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView does, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.popup_ui, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupUiBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the ID of the latest lookup; for example, when popupContent is missing, the
        // break leaves id at R.id.popupContent and the message names it.
        missingId: {
            id = R.id.btnClose;
            Button btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.popupContent;
            TextView popupContent = ViewBindings.findChildViewById(rootView, id);
            if (popupContent == null) {
                break missingId;
            }

            id = R.id.popupTitle;
            TextView popupTitle = ViewBindings.findChildViewById(rootView, id);
            if (popupTitle == null) {
                break missingId;
            }

            return new PopupUiBinding((LinearLayout) rootView, btnClose, popupContent, popupTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
