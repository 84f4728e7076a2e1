/*
 * Binds the activity_push_notifications layout: a fragment container, a loading layout and a
 * RecyclerView, all found under a LinearLayout root. bind looks them up in that order and records
 * each ID before its lookup. That way the NullPointerException thrown on the first absent view
 * names it. Only when all three exist does bind call the private constructor. The inflate
 * overloads inflate the layout without attaching it during inflation and pass its root to bind.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.epg.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityPushNotificationsBinding {
    private final LinearLayout rootView;
    public final FrameLayout fragmentContainer;
    public final LinearLayout layoutLoading;
    public final RecyclerView recyclerViewPushNotifications;

    private ActivityPushNotificationsBinding(LinearLayout rootView, FrameLayout fragmentContainer,
            LinearLayout layoutLoading, RecyclerView recyclerViewPushNotifications) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.layoutLoading = layoutLoading;
        this.recyclerViewPushNotifications = recyclerViewPushNotifications;
    }

    /**
     * rootView is cast to LinearLayout only after all three lookups succeed, so a missing view is
     * reported before a wrong root type would be.
     */
    public static ActivityPushNotificationsBinding bind(View rootView) {
        int id = R.id.fragment_container;
        FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fragment_container);
        if (fragmentContainer != null) {
            id = R.id.layoutLoading;
            LinearLayout layoutLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutLoading);
            if (layoutLoading != null) {
                id = R.id.recycler_view_push_notifications;
                // The cast succeeds for a RecyclerView or any subclass of it. A view of another
                // class under this ID throws ClassCastException.
                RecyclerView recyclerViewPushNotifications = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view_push_notifications);
                if (recyclerViewPushNotifications != null) {
                    return new ActivityPushNotificationsBinding((LinearLayout) rootView,
                            fragmentContainer, layoutLoading, recyclerViewPushNotifications);
                }
            }
        }
        // Example: if fragment_container and layoutLoading are found but the RecyclerView is
        // missing, id is R.id.recycler_view_push_notifications and the message names that
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ActivityPushNotificationsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. The root is added to it before bind
     * checks the three views.
     */
    public static ActivityPushNotificationsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_push_notifications, parent, false);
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
