/*
 * Binds the activity_startup layout: a ViewFlipper and two ImageViews under a FrameLayout root.
 * inflate builds the tree unattached, optionally adds it to a parent, and hands the root to bind.
 * bind looks up each child by ID in order and throws with the first absent ID's resource name.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityStartupBinding {
    private final FrameLayout rootView;

    public final ViewFlipper flipperWelcome;

    public final ImageView imageViewBackground;

    public final ImageView imageViewForeground;

    private ActivityStartupBinding(FrameLayout rootView, ViewFlipper flipperWelcome,
            ImageView imageViewBackground, ImageView imageViewForeground) {
        this.rootView = rootView;
        this.flipperWelcome = flipperWelcome;
        this.imageViewBackground = imageViewBackground;
        this.imageViewForeground = imageViewForeground;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStartupBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no parent layout params; the caller must place
        // getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStartupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false still lets the inflater use the parent's
        // layout params for the root. addView then attaches it only when requested.
        View root = inflater.inflate(R.layout.activity_startup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStartupBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID currently being searched, so after a break it names the missing
        // view.
        missingId: {
            id = R.id.flipperWelcome;
            ViewFlipper flipperWelcome = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
            if (flipperWelcome == null) {
                break missingId;
            }

            id = R.id.imageViewBackground;
            ImageView imageViewBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageViewBackground == null) {
                break missingId;
            }

            id = R.id.imageViewForeground;
            ImageView imageViewForeground = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageViewForeground == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a FrameLayout.
            return new ActivityStartupBinding((FrameLayout) rootView, flipperWelcome,
                    imageViewBackground, imageViewForeground);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing flipperWelcome, for example, yields "Missing required view with ID: " followed
        // by that ID's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
