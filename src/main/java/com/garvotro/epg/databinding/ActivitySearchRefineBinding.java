/*
 * Wraps the activity_search_refine layout, whose only bound view is its FrameLayout root. bind
 * does no ID lookups, so it cannot fail for a missing child, only for a null root or one that is
 * not a FrameLayout.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garvotro.epg.R;

public final class ActivitySearchRefineBinding {
    private final FrameLayout rootView;
    public final FrameLayout layoutFrame;

    private ActivitySearchRefineBinding(FrameLayout rootView, FrameLayout layoutFrame) {
        this.rootView = rootView;
        this.layoutFrame = layoutFrame;
    }

    public static ActivitySearchRefineBinding bind(View rootView) {
        // Needed because casting null to FrameLayout succeeds in Java. Without this check, a null
        // root would be stored without any error.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        FrameLayout layoutFrame = (FrameLayout) rootView;
        // The same FrameLayout fills both rootView and layoutFrame, so layoutFrame is the same
        // object that getRootView() returns.
        return new ActivitySearchRefineBinding(layoutFrame, layoutFrame);
    }

    public static ActivitySearchRefineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySearchRefineBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_search_refine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public View getRoot() {
        return getRootView();
    }

    public FrameLayout getRootView() {
        return rootView;
    }
}
