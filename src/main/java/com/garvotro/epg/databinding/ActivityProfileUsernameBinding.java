/*
 * Binds the two text views of the activity_profile_username layout to public fields. bind looks up
 * the value view and then the title view. It builds the object only if both exist; otherwise it
 * throws an exception naming the first missing ID. The inflate overloads inflate the layout and
 * pass its root through bind.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

public final class ActivityProfileUsernameBinding {
    private final RelativeLayout rootView;
    public final EpgTextview txtCurrentUserNameValue;
    public final EpgTextview txtCurrentUsernameTitle;

    private ActivityProfileUsernameBinding(RelativeLayout rootView, EpgTextview txtCurrentUserNameValue,
            EpgTextview txtCurrentUsernameTitle) {
        this.rootView = rootView;
        this.txtCurrentUserNameValue = txtCurrentUserNameValue;
        this.txtCurrentUsernameTitle = txtCurrentUsernameTitle;
    }

    /**
     * rootView must be a RelativeLayout, or the cast in the return throws ClassCastException. That
     * cast runs only after both lookups succeed, so a missing view is reported first.
     */
    public static ActivityProfileUsernameBinding bind(View rootView) {
        // id tracks the ID being looked up so the exception can name it. For example, if the value
        // view is missing, id is still R.id.txt_current_user_name_value.
        int id = R.id.txt_current_user_name_value;
        EpgTextview txtCurrentUserNameValue = (EpgTextview) ViewBindings.findChildViewById(rootView, R.id.txt_current_user_name_value);
        if (txtCurrentUserNameValue != null) {
            id = R.id.txt_current_username_title;
            EpgTextview txtCurrentUsernameTitle = (EpgTextview) ViewBindings.findChildViewById(rootView, R.id.txt_current_username_title);
            if (txtCurrentUsernameTitle != null) {
                return new ActivityProfileUsernameBinding((RelativeLayout) rootView,
                        txtCurrentUserNameValue, txtCurrentUsernameTitle);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ActivityProfileUsernameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it. The
     * root is added before bind checks for the two text views.
     */
    public static ActivityProfileUsernameBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_profile_username, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public View getRoot() {
        return getRootView();
    }

    public RelativeLayout getRootView() {
        return rootView;
    }
}
