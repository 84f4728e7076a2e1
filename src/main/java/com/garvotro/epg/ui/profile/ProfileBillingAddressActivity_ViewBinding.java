/*
 * Links each annotated field of the billing address activity to its view in the layout, and sends
 * clicks on the save button and edit icon to the activity's onClick through debouncing listeners.
 * findRequiredView throws when a view id is missing, and castView throws when the view has another
 * type; both name the field in their message. unbind reverses the linking, and calling it twice
 * throws.
 */
package com.garvotro.epg.ui.profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class ProfileBillingAddressActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; the null check there rejects a second call.
     */
    private ProfileBillingAddressActivity target;

    /**
     * The clickable views are kept so that unbind can remove their listeners.
     */
    private View view7f0a00a6;

    private View view7f0a0210;

    /**
     * Uses the window's decor view as the root, so every id in the activity layout can be found.
     */
    public ProfileBillingAddressActivity_ViewBinding(ProfileBillingAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProfileBillingAddressActivity_ViewBinding(final ProfileBillingAddressActivity target,
            View source) {
        this.target = target;

        View view;
        target.mLayoutLoading = Utils.castView(Utils.findRequiredView(source, R.id.layoutLoading, "field 'mLayoutLoading'"), R.id.layoutLoading, "field 'mLayoutLoading'", LinearLayout.class);
        target.mInputBillingAddress1 = Utils.castView(Utils.findRequiredView(source, R.id.input_biling_address1, "field 'mInputBillingAddress1'"), R.id.input_biling_address1, "field 'mInputBillingAddress1'", EditText.class);
        target.mInputBillingAddress2 = Utils.castView(Utils.findRequiredView(source, R.id.input_biling_address2, "field 'mInputBillingAddress2'"), R.id.input_biling_address2, "field 'mInputBillingAddress2'", EditText.class);
        target.mInputCity = Utils.castView(Utils.findRequiredView(source, R.id.input_city, "field 'mInputCity'"), R.id.input_city, "field 'mInputCity'", EditText.class);
        target.mSelectState = Utils.castView(Utils.findRequiredView(source, R.id.spinner_state, "field 'mSelectState'"), R.id.spinner_state, "field 'mSelectState'", Spinner.class);
        target.mInputPostalCode = Utils.castView(Utils.findRequiredView(source, R.id.input_post_code, "field 'mInputPostalCode'"), R.id.input_post_code, "field 'mInputPostalCode'", EditText.class);
        // The description names both the field and the click method, so a missing view is reported
        // against both.
        view = Utils.findRequiredView(source, R.id.btn_save_billing_address_information, "field 'mSaveInformation' and method 'onClick'");
        target.mSaveInformation = Utils.castView(view, R.id.btn_save_billing_address_information, "field 'mSaveInformation'", Button.class);
        view7f0a00a6 = view;
        // DebouncingOnClickListener ignores a click that arrives before it has reset, so a quick
        // double tap on save does not start validation twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mToolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.imgview_edit, "field 'imgEditOption' and method 'onClick'");
        target.imgEditOption = Utils.castView(view, R.id.imgview_edit, "field 'imgEditOption'", ImageView.class);
        view7f0a0210 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTitle = Utils.castView(Utils.findRequiredView(source, R.id.toolbar_title, "field 'mTitle'"), R.id.toolbar_title, "field 'mTitle'", TextView.class);
    }

    /**
     * Clears every bound field and both click listeners.
     */
    @Override
    public void unbind() {
        ProfileBillingAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutLoading = null;
        target.mInputBillingAddress1 = null;
        target.mInputBillingAddress2 = null;
        target.mInputCity = null;
        target.mSelectState = null;
        target.mInputPostalCode = null;
        target.mSaveInformation = null;
        target.mToolbar = null;
        target.imgEditOption = null;
        target.mTitle = null;

        // Removing the listeners drops the anonymous listeners' reference to the activity held by
        // these views.
        view7f0a00a6.setOnClickListener(null);
        view7f0a00a6 = null;
        view7f0a0210.setOnClickListener(null);
        view7f0a0210 = null;

    }
}
