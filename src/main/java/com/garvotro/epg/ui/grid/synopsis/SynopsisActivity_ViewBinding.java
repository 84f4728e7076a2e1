/*
 * Binds SynopsisActivity's toolbar, back image and two title TextViews by looking each id up under
 * a root view and casting it to the field's type. unbind later clears the same four fields and the
 * held activity.
 */
package com.garvotro.epg.ui.grid.synopsis;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class SynopsisActivity_ViewBinding implements Unbinder {
    private SynopsisActivity target;

    public SynopsisActivity_ViewBinding(SynopsisActivity activity) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // layout.
        this(activity, activity.getWindow().getDecorView());
    }

    public SynopsisActivity_ViewBinding(SynopsisActivity t, View source) {
        this.target = t;
        // These direct assignments need the @BindView fields to stay non-private. A missing id or
        // a view of another type makes the lookup throw with a message naming the field.
        t.mToolBarView = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'mToolBarView'"), R.id.toolbar, "field 'mToolBarView'", Toolbar.class);
        t.imgBack = Utils.castView(Utils.findRequiredView(source, R.id.imgview_back, "field 'imgBack'"), R.id.imgview_back, "field 'imgBack'", ImageView.class);
        t.mActionCustomTitle = Utils.castView(Utils.findRequiredView(source, R.id.textViewTitle, "field 'mActionCustomTitle'"), R.id.textViewTitle, "field 'mActionCustomTitle'", TextView.class);
        t.mActionCustomSubtitle = Utils.castView(Utils.findRequiredView(source, R.id.textViewSubtitle, "field 'mActionCustomSubtitle'"), R.id.textViewSubtitle, "field 'mActionCustomSubtitle'", TextView.class);
    }

    @Override
    public void unbind() {
        SynopsisActivity t = this.target;
        // A second unbind throws because the first one set target to null.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        t.mToolBarView = null;
        t.imgBack = null;
        t.mActionCustomTitle = null;
        t.mActionCustomSubtitle = null;
    }
}
