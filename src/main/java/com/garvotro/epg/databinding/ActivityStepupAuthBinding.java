/*
 * Binds the activity_stepup_auth layout, whose root is a RelativeLayout. It exposes a close image,
 * a loading RelativeLayout, a scroll view, and a nested ViewMfaNoticeBinding for an included
 * layout. bind resolves the three plain views by ID, then finds the included layout's root and
 * delegates to ViewMfaNoticeBinding.bind for that layout's own children. A failure can therefore
 * come from this method's missing-ID check or from inside the nested bind.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvotro.epg.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityStepupAuthBinding {
    private final RelativeLayout rootView;

    public final ImageView imgCrossButton;

    /**
     * Unlike the same-named field in ActivityStbBinding, this loading view is a RelativeLayout.
     */
    public final RelativeLayout layoutLoading;

    public final ScrollView scroll;

    /**
     * The included layout's views are reached through this nested binding, not through direct
     * fields here.
     */
    public final ViewMfaNoticeBinding viewMfaNotice;

    private ActivityStepupAuthBinding(RelativeLayout rootView, ImageView imgCrossButton,
            RelativeLayout layoutLoading, ScrollView scroll, ViewMfaNoticeBinding viewMfaNotice) {
        this.rootView = rootView;
        this.imgCrossButton = imgCrossButton;
        this.layoutLoading = layoutLoading;
        this.scroll = scroll;
        this.viewMfaNotice = viewMfaNotice;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStepupAuthBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the caller must place getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStepupAuthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_stepup_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStepupAuthBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.img_cross_button;
            ImageView imgCrossButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgCrossButton == null) {
                break missingId;
            }

            id = R.id.layoutLoading;
            RelativeLayout layoutLoading = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutLoading == null) {
                break missingId;
            }

            id = R.id.scroll;
            ScrollView scroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.view_mfa_notice;
            // The included layout's root is fetched as a plain View, because only its ID is known
            // here. Typed access to its children comes from the nested binding.
            View viewMfaNotice = ViewBindings.findChildViewById(rootView, id);
            if (viewMfaNotice == null) {
                break missingId;
            }
            // Errors raised inside ViewMfaNoticeBinding.bind propagate out directly and do not go
            // through this method's missing-ID message, which only a break reaches.
            ViewMfaNoticeBinding binding_viewMfaNotice = ViewMfaNoticeBinding.bind(viewMfaNotice);

            // The root is cast to RelativeLayout, which throws ClassCastException if the layout's
            // root is of another type.
            return new ActivityStepupAuthBinding((RelativeLayout) rootView, imgCrossButton,
                    layoutLoading, scroll, binding_viewMfaNotice);
        }
        // Reached only by a break, with id holding the ID that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
