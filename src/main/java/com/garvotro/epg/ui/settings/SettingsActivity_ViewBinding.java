/*
 * Wires a SettingsActivity to its layout. The constructor looks up each required view by id, casts
 * it, and stores it in an activity field. It routes four switches to the activity's
 * onCheckedChanged and seven tappable views to its onClick. Each view that gets a listener is also
 * kept in this object's own fields, so unbind can later null the activity's fields and detach
 * those listeners. Construct once after the layout is set, and call unbind only once, because a
 * second call throws.
 */
package com.garvotro.epg.ui.settings;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvotro.epg.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets this to null, and that null is how a repeated unbind is
     * detected.
     */
    private SettingsActivity target;
    /**
     * Each of these fields holds a view that received a listener and is kept only so unbind can
     * remove that listener; views bound without a listener are not tracked here.
     */
    private View stayLoggedInSwitchView;
    private View rememberMeSwitchView;
    private View fingerprintSwitchView;
    private View billingNotificationsView;
    private View pushAndBillingNotificationsView;
    private View personalisedMarketingSwitchView;
    private View yourRegionView;
    private View termsAndConditionsView;
    private View resiSubsAgreementView;
    private View openSourceCreditsView;
    private View chooseEnvironmentView;

    /**
     * Uses the window's decor view as the search root, so the activity's content must already be
     * set or every required-view lookup fails.
     */
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any id missing from the source hierarchy, or a view of the wrong class, makes the
     * Butterknife helpers throw IllegalStateException, so binding succeeds fully or not at all;
     * the description strings only feed those error messages.
     */
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;

        // Reused for each view that also gets a listener, so one lookup serves the field, the
        // tracked reference and the listener.
        View view;
        target.txtAppSettingsLabel = Utils.castView(Utils.findRequiredView(source, R.id.txt_app_settings_label, "field 'txtAppSettingsLabel'"), R.id.txt_app_settings_label, "field 'txtAppSettingsLabel'",
                TextView.class);
        target.stayLoggedInLayout = Utils.castView(Utils.findRequiredView(source, R.id.relative_stay_logged_in, "field 'stayLoggedInLayout'"), R.id.relative_stay_logged_in,
                "field 'stayLoggedInLayout'", ConstraintLayout.class);
        // The message names both the field and the method because this single lookup serves both
        // the field binding and the listener.
        view = Utils.findRequiredView(source, R.id.switch_stay_logged_in, "field 'mSwitchStayLoggedIn' and method 'onCheckedChanged'");
        target.mSwitchStayLoggedIn = Utils.castView(view, R.id.switch_stay_logged_in, "field 'mSwitchStayLoggedIn'",
                SwitchCompat.class);
        // Kept so unbind can clear this switch's listener.
        stayLoggedInSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // All four switches share this one activity callback, so the activity must tell
                // them apart by the buttonView argument.
                target.onCheckedChanged(buttonView, isChecked);
            }
        });

        target.rememberMeLayout = Utils.castView(Utils.findRequiredView(source, R.id.relative_settings_remember_me, "field 'rememberMeLayout'"), R.id.relative_settings_remember_me,
                "field 'rememberMeLayout'", ConstraintLayout.class);
        // Same pattern as the stay-logged-in switch: one lookup feeds the field, the tracked
        // reference and the listener.
        view = Utils.findRequiredView(source, R.id.switch_remember_me, "field 'mSwitchRememberMe' and method 'onCheckedChanged'");
        target.mSwitchRememberMe = Utils.castView(view, R.id.switch_remember_me, "field 'mSwitchRememberMe'",
                SwitchCompat.class);
        rememberMeSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same shared callback; the activity distinguishes this switch by buttonView.
                target.onCheckedChanged(buttonView, isChecked);
            }
        });

        target.fingerprintLayout = Utils.castView(Utils.findRequiredView(source, R.id.relative_settings_fingerprint, "field 'fingerprintLayout'"), R.id.relative_settings_fingerprint,
                "field 'fingerprintLayout'", ConstraintLayout.class);
        // Fingerprint switch follows the same lookup, track and listen sequence.
        view = Utils.findRequiredView(source, R.id.switch_settings_fingerprint, "field 'mSwitchFingerPrint' and method 'onCheckedChanged'");
        target.mSwitchFingerPrint = Utils.castView(view, R.id.switch_settings_fingerprint, "field 'mSwitchFingerPrint'",
                SwitchCompat.class);
        fingerprintSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChanged(buttonView, isChecked);
            }
        });

        target.txtNotificationsSettingsLabel = Utils.castView(Utils.findRequiredView(source, R.id.txt_notification_settings_label, "field 'txtNotificationsSettingsLabel'"), R.id.txt_notification_settings_label, "field 'txtNotificationsSettingsLabel'",
                TextView.class);
        // The billing notifications row is a click target rather than a switch, so it gets a click
        // listener instead of a checked-change one.
        view = Utils.findRequiredView(source, R.id.relative_notifications_billing, "field 'billingNotificationsLayout' and method 'onClick'");
        target.billingNotificationsLayout = Utils.castView(view, R.id.relative_notifications_billing, "field 'billingNotificationsLayout'",
                RelativeLayout.class);
        billingNotificationsView = view;
        // DebouncingOnClickListener ignores taps that arrive before an earlier accepted tap has
        // been re-enabled on the main thread, and its enable flag is shared by all such listeners,
        // so a near-simultaneous tap on another row is dropped too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All seven click targets route to the same onClick, so the activity must branch
                // on the clicked view.
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.relative_push_and_billing_notifications, "field 'pushAndBillingNotificationsLayout' and method 'onClick'");
        // Cast to ConstraintLayout, unlike the billing row which is a RelativeLayout; each
        // activity field's type must match its cast.
        target.pushAndBillingNotificationsLayout = Utils.castView(view, R.id.relative_push_and_billing_notifications,
                "field 'pushAndBillingNotificationsLayout'", ConstraintLayout.class);
        pushAndBillingNotificationsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // The container is bound without a listener, so it is not tracked for unbind.
        target.personalisedMarketingLayout = Utils.castView(Utils.findRequiredView(source, R.id.relative_personalised_marketing, "field 'personalisedMarketingLayout'"), R.id.relative_personalised_marketing,
                "field 'personalisedMarketingLayout'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.switch_personalised_marketing, "field 'mSwitchPersonalisedMarketing' and method 'onCheckedChanged'");
        target.mSwitchPersonalisedMarketing = Utils.castView(view, R.id.switch_personalised_marketing, "field 'mSwitchPersonalisedMarketing'",
                SwitchCompat.class);
        personalisedMarketingSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same shared checked-change callback as the other three switches.
                target.onCheckedChanged(buttonView, isChecked);
            }
        });

        // These three labels are bound only for the activity to read or update; none gets a
        // listener.
        target.txt_communication_settings_header = Utils.castView(Utils.findRequiredView(source, R.id.txt_communication_settings_header, "field 'txt_communication_settings_header'"), R.id.txt_communication_settings_header, "field 'txt_communication_settings_header'",
                TextView.class);
        target.txt_personalized_marketing_description = Utils.castView(Utils.findRequiredView(source, R.id.txt_personalized_marketing_description, "field 'txt_personalized_marketing_description'"), R.id.txt_personalized_marketing_description, "field 'txt_personalized_marketing_description'",
                TextView.class);
        target.txt_personalized_marketing_title = Utils.castView(Utils.findRequiredView(source, R.id.txt_personalized_marketing_title, "field 'txt_personalized_marketing_title'"), R.id.txt_personalized_marketing_title, "field 'txt_personalized_marketing_title'",
                TextView.class);

        // The region row is tappable; the region name shown with it is bound separately to
        // mTxtRegion below.
        view = Utils.findRequiredView(source, R.id.relative_settings_your_region, "field 'yourRegionLayout' and method 'onClick'");
        target.yourRegionLayout = Utils.castView(view, R.id.relative_settings_your_region,
                "field 'yourRegionLayout'", RelativeLayout.class);
        yourRegionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // Region label and region name are plain text views with no listener.
        target.txtViewYourRegion = Utils.castView(Utils.findRequiredView(source, R.id.txt_settings_region_label, "field 'txtViewYourRegion'"), R.id.txt_settings_region_label,
                "field 'txtViewYourRegion'", TextView.class);
        target.mTxtRegion = Utils.castView(Utils.findRequiredView(source, R.id.txt_settings_region_name, "field 'mTxtRegion'"), R.id.txt_settings_region_name,
                "field 'mTxtRegion'", TextView.class);
        // Tapping the terms text routes to the shared onClick.
        view = Utils.findRequiredView(source, R.id.txtview_terms_n_conditions, "field 'txtViewTermsncondtions' and method 'onClick'");
        target.txtViewTermsncondtions = Utils.castView(view, R.id.txtview_terms_n_conditions, "field 'txtViewTermsncondtions'",
                TextView.class);
        termsAndConditionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.txtview_resi_subs_agreement, "field 'txtViewResisubsagrrement' and method 'onClick'");
        target.txtViewResisubsagrrement = Utils.castView(view, R.id.txtview_resi_subs_agreement, "field 'txtViewResisubsagrrement'",
                TextView.class);
        resiSubsAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // Display-only text, bound without a listener.
        target.txtViewVersionNo = Utils.castView(Utils.findRequiredView(source, R.id.txtview_version_num, "field 'txtViewVersionNo'"),
                R.id.txtview_version_num, "field 'txtViewVersionNo'", TextView.class);

        view = Utils.findRequiredView(source, R.id.txtview_open_source_credits, "field 'txtViewOpenSourceCredits' and method 'onClick'");
        target.txtViewOpenSourceCredits = Utils.castView(view, R.id.txtview_open_source_credits,
                "field 'txtViewOpenSourceCredits'", TextView.class);
        openSourceCreditsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // Cast to TextView, so the element with this id must be a TextView or binding fails.
        view = Utils.findRequiredView(source, R.id.txtview_choose_environment, "field 'layoutChooseEnvironment' and method 'onClick'");

        target.layoutChooseEnvironment = Utils.castView(view, R.id.txtview_choose_environment,
                "field 'layoutChooseEnvironment'", TextView.class);
        chooseEnvironmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // A display-only TextView with no listener, so unbind only nulls the field.
        target.layoutToken = Utils.castView(Utils.findRequiredView(source, R.id.txtview_token, "field 'layoutToken'"), R.id.txtview_token,
                "field 'layoutToken'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reading target into a local and nulling the field first marks the binding as cleared, so
        // a second unbind reaches the exception instead of repeating the cleanup.
        SettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every activity field this binding set, so the activity no longer holds the views
        // after unbind.
        target.txtAppSettingsLabel = null;
        target.stayLoggedInLayout = null;
        target.mSwitchStayLoggedIn = null;
        target.rememberMeLayout = null;
        target.mSwitchRememberMe = null;
        target.fingerprintLayout = null;
        target.mSwitchFingerPrint = null;

        target.txtNotificationsSettingsLabel = null;
        target.billingNotificationsLayout = null;
        target.pushAndBillingNotificationsLayout = null;
        target.personalisedMarketingLayout = null;
        target.mSwitchPersonalisedMarketing = null;
        target.txt_communication_settings_header = null;
        target.txt_personalized_marketing_description = null;
        target.txt_personalized_marketing_title = null;

        target.yourRegionLayout = null;
        target.txtViewYourRegion = null;
        target.mTxtRegion = null;
        target.txtViewTermsncondtions = null;
        target.txtViewResisubsagrrement = null;
        target.txtViewVersionNo = null;
        target.txtViewOpenSourceCredits = null;
        target.layoutChooseEnvironment = null;
        target.layoutToken = null;

        ((CompoundButton) stayLoggedInSwitchView).setOnCheckedChangeListener(null);
        // Each tracked view first has its listener set to null, dropping the anonymous listener
        // that holds the activity, and then its tracked reference is released.
        stayLoggedInSwitchView = null;

        ((CompoundButton) rememberMeSwitchView).setOnCheckedChangeListener(null);
        rememberMeSwitchView = null;
        ((CompoundButton) fingerprintSwitchView).setOnCheckedChangeListener(null);
        fingerprintSwitchView = null;

        // Click targets are detached with setOnClickListener(null) and switches with
        // setOnCheckedChangeListener(null), matching how each was wired.
        billingNotificationsView.setOnClickListener(null);
        billingNotificationsView = null;
        pushAndBillingNotificationsView.setOnClickListener(null);
        pushAndBillingNotificationsView = null;
        ((CompoundButton) personalisedMarketingSwitchView).setOnCheckedChangeListener(null);
        personalisedMarketingSwitchView = null;

        yourRegionView.setOnClickListener(null);
        yourRegionView = null;
        termsAndConditionsView.setOnClickListener(null);
        termsAndConditionsView = null;
        resiSubsAgreementView.setOnClickListener(null);
        resiSubsAgreementView = null;
        openSourceCreditsView.setOnClickListener(null);
        openSourceCreditsView = null;
        // Last tracked view; after this, every listener added in the constructor has been removed.
        chooseEnvironmentView.setOnClickListener(null);
        chooseEnvironmentView = null;


    }
}
