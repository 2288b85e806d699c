/*
 * Binds my_alert_layout, a LinearLayout root with an ImageView alert_icon and a TextView
 * alert_text. bind looks the children up in that order and builds the binding only when both
 * exist. inflate only creates the tree, adds it to a parent if asked, and delegates to bind.
 */
package com.ixrevan.amucta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrevan.amucta.R;

public final class MyAlertLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView alertIcon;

    @NonNull
    public final TextView alertText;

    private MyAlertLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView alertIcon,
            @NonNull TextView alertText) {
        this.rootView = rootView;
        this.alertIcon = alertIcon;
        this.alertText = alertText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyAlertLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyAlertLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root its layout params without attaching it; addView
        // below attaches it when requested.
        View root = inflater.inflate(R.layout.my_alert_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyAlertLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is reassigned before each lookup, so after a break it holds the first missing ID;
            // for example, if alert_icon is absent, the message names alert_icon even when
            // alert_text is also absent.
            id = R.id.alert_icon;
            ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
            if (alertIcon == null) {
                break missingId;
            }

            id = R.id.alert_text;
            TextView alertText = ViewBindings.findChildViewById(rootView, id);
            if (alertText == null) {
                break missingId;
            }

            return new MyAlertLayoutBinding((LinearLayout) rootView, alertIcon, alertText);
        }
        // getResourceName turns the int ID into a package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
