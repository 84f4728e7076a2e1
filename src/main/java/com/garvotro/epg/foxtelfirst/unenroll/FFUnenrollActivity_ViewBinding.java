/*
 * Binds the activity's views by id and routes button clicks to its onClick. The constructor finds
 * each required view under the source, casts it to the field's type and stores it on the activity.
 * unbind reverses this by clearing the target, the fields and the click listener.
 */
package com.garvotro.epg.foxtelfirst.unenroll;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

/**
 * {@link FFUnenrollActivity} view binder.
 */
public class FFUnenrollActivity_ViewBinding implements Unbinder {
    private FFUnenrollActivity target;

    private View unsubscribeButtonView;

    public FFUnenrollActivity_ViewBinding(FFUnenrollActivity target) {
        // With no source given, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public FFUnenrollActivity_ViewBinding(final FFUnenrollActivity target, View source) {
        this.target = target;


        // findRequiredView fails if the id is absent and castView fails if the type differs, each
        // naming the field in its error message.
        target.mLayoutLoading = Utils.castView(Utils.findRequiredView(source, R.id.layoutLoading, "field 'mLayoutLoading'"), R.id.layoutLoading, "field 'mLayoutLoading'", LinearLayout.class);

        target.layoutUnenrollPageContainer = Utils.castView(Utils.findRequiredView(source, R.id.unenroll_page_container, "field 'layoutUnenrollPageContainer'"), R.id.unenroll_page_container, "field 'layoutUnenrollPageContainer'", ConstraintLayout.class);

        target.tvUnenrollHeader = Utils.castView(Utils.findRequiredView(source, R.id.tv_unenroll_header, "field 'tvUnenrollHeader'"), R.id.tv_unenroll_header, "field 'tvUnenrollHeader'", TextView.class);

        target.tvUnenrollDescription = Utils.castView(Utils.findRequiredView(source, R.id.tv_unenroll_description, "field 'tvUnenrollDescription'"), R.id.tv_unenroll_description, "field 'tvUnenrollDescription'", TextView.class);

        View view;

        view = Utils.findRequiredView(source, R.id.button_unsubscribe, "field 'btnUnsubscribe' and method 'onClick'");

        target.btnUnsubscribe = Utils.castView(view, R.id.button_unsubscribe, "field 'btnUnsubscribe'", Button.class);

        // The button view is kept so that unbind can remove its listener.
        unsubscribeButtonView = view;

        // DebouncingOnClickListener drops repeat clicks that come in quick succession before
        // passing a click to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @Override
    public void unbind() {
        FFUnenrollActivity target = this.target;
        // A second unbind throws because target is already null; target is cleared before the
        // fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mLayoutLoading = null;
        target.layoutUnenrollPageContainer = null;
        target.tvUnenrollHeader = null;
        target.tvUnenrollDescription = null;
        target.btnUnsubscribe = null;

        // Removing the listener stops later clicks from reaching an activity whose fields are now
        // null.
        unsubscribeButtonView.setOnClickListener(null);
        unsubscribeButtonView = null;

    }
}
