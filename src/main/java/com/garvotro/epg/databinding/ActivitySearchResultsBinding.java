/*
 * Binds the activity_search_results layout: an app bar, a frame layout and a toolbar found under a
 * LinearLayout root, which also serves as mainContent. bind looks up appbar, then layoutFrame,
 * then toolbar, recording each ID first. That way the NullPointerException thrown on the first
 * absent one names it. The inflate overloads inflate the layout and pass its root to bind.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.garvotro.epg.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivitySearchResultsBinding {
    private final LinearLayout rootView;
    public final AppBarLayout appbar;
    public final FrameLayout layoutFrame;
    public final LinearLayout mainContent;
    public final Toolbar toolbar;

    private ActivitySearchResultsBinding(LinearLayout rootView, AppBarLayout appbar,
            FrameLayout layoutFrame, LinearLayout mainContent, Toolbar toolbar) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.layoutFrame = layoutFrame;
        this.mainContent = mainContent;
        this.toolbar = toolbar;
    }

    public static ActivitySearchResultsBinding bind(View rootView) {
        int id = R.id.appbar;
        AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appbar);
        if (appbar != null) {
            id = R.id.layoutFrame;
            FrameLayout layoutFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.layoutFrame);
            if (layoutFrame != null) {
                // The root is cast here, between the layoutFrame and toolbar lookups. mainContent
                // is not looked up by ID; it is the root itself, which is why the same object
                // fills the first and fourth constructor arguments.
                LinearLayout mainContentRoot = (LinearLayout) rootView;
                id = R.id.toolbar;
                // The field type is the androidx.appcompat Toolbar, so a platform
                // android.widget.Toolbar under this ID would fail the cast.
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                if (toolbar != null) {
                    return new ActivitySearchResultsBinding(mainContentRoot, appbar,
                            layoutFrame, mainContentRoot, toolbar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ActivitySearchResultsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. The root is added before bind checks
     * for the app bar, frame and toolbar.
     */
    public static ActivitySearchResultsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_search_results, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public View getRoot() {
        return getRootView();
    }

    public LinearLayout getRootView() {
        return rootView;
    }
}
