/*
 * Fills and clears the row holder's two text views for ButterKnife: the constructor runs on bind,
 * and unbind releases the references.
 */
package com.garvotro.epg.ui.stb.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class STBViewHolder_ViewBinding implements Unbinder {


    private STBViewHolder target;

    public STBViewHolder_ViewBinding(STBViewHolder target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from the row layout, and castView throws if
        // the view found is not a TextView.
        target.txtName = Utils.castView(Utils.findRequiredView(source, R.id.txt_settings_stb_name, "field 'txtName'"), R.id.txt_settings_stb_name, "field 'txtName'", TextView.class);
        target.txtDefault = Utils.castView(Utils.findRequiredView(source, R.id.txt_is_default, "field 'txtDefault'"), R.id.txt_is_default, "field 'txtDefault'", TextView.class);
    }

    @Override
    public void unbind() {
        STBViewHolder target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtName = null;
        target.txtDefault = null;

    }
}
