/*
 * Binds the views of the activity_phone_package_main layout to typed public fields, so callers
 * reach them without repeated ID lookups. Either inflate overload inflates the layout and hands
 * its root to bind. bind looks up all fifteen views in a fixed order and casts each one to its
 * field type. Only when every view is present does it pass them to the private constructor. The
 * first missing view stops the chain and raises an exception that names it. Once built, every
 * field is final, so the object keeps the same view references for its whole life.
 */
package com.garvotro.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.BetterButton;
import com.garvotro.epg.ui.customview.EpgTextview;

import androidx.viewbinding.ViewBindings;

/**
 * Holds one reference for each bound view plus the root. Because the constructor is private,
 * instances can only come from bind, directly or through inflate.
 */
public final class ActivityPhonePackageMainBinding {
    /**
     * The layout's root, kept private and exposed through getRoot and getRootView. bind requires
     * it to be a RelativeLayout.
     */
    private final RelativeLayout rootView;
    public final BetterButton btnExploreBundles;
    public final FrameLayout fragmentContainer;
    public final LinearLayout layoutLoading;
    public final RelativeLayout layoutNoBroadBand;
    public final LinearLayout layoutSinglePhonePackage;
    public final ExpandableListView listPhonePackage;
    public final RelativeLayout mainPhoneContainer;
    public final LinearLayout phoneHeaderLayout;
    /**
     * Field names follow the layout IDs as they stand; for example, textView8 is found with
     * R.id.textView8.
     */
    public final EpgTextview textView8;
    public final EpgTextview txtNoBroadbandMessage;
    public final EpgTextview txtNoBroadbandTitle;
    public final EpgTextview txtPhonePackageContractEndDetails;
    public final EpgTextview txtPhonePackagePhoneNumber;
    public final EpgTextview txtPhonePackageTotalValue;
    public final EpgTextview txtTitleErrorSuccess;

    /**
     * Only stores the references it is given. All presence and type checks happen in bind before
     * this runs.
     */
    private ActivityPhonePackageMainBinding(RelativeLayout rootView, BetterButton btnExploreBundles,
            FrameLayout fragmentContainer, LinearLayout layoutLoading, RelativeLayout layoutNoBroadBand,
            LinearLayout layoutSinglePhonePackage, ExpandableListView listPhonePackage,
            RelativeLayout mainPhoneContainer, LinearLayout phoneHeaderLayout, EpgTextview textView8,
            EpgTextview txtNoBroadbandMessage, EpgTextview txtNoBroadbandTitle,
            EpgTextview txtPhonePackageContractEndDetails, EpgTextview txtPhonePackagePhoneNumber,
            EpgTextview txtPhonePackageTotalValue, EpgTextview txtTitleErrorSuccess) {
        this.rootView = rootView;
        this.btnExploreBundles = btnExploreBundles;
        this.fragmentContainer = fragmentContainer;
        this.layoutLoading = layoutLoading;
        this.layoutNoBroadBand = layoutNoBroadBand;
        this.layoutSinglePhonePackage = layoutSinglePhonePackage;
        this.listPhonePackage = listPhonePackage;
        this.mainPhoneContainer = mainPhoneContainer;
        this.phoneHeaderLayout = phoneHeaderLayout;
        this.textView8 = textView8;
        this.txtNoBroadbandMessage = txtNoBroadbandMessage;
        this.txtNoBroadbandTitle = txtNoBroadbandTitle;
        this.txtPhonePackageContractEndDetails = txtPhonePackageContractEndDetails;
        this.txtPhonePackagePhoneNumber = txtPhonePackagePhoneNumber;
        this.txtPhonePackageTotalValue = txtPhonePackageTotalValue;
        this.txtTitleErrorSuccess = txtTitleErrorSuccess;
    }

    /**
     * rootView must be the root of this layout and must itself be a RelativeLayout, or the cast at
     * the return throws ClassCastException. Each found view is also cast to its field type. A view
     * whose ID matches but whose class differs therefore fails with ClassCastException, not
     * through the null-check path.
     */
    public static ActivityPhonePackageMainBinding bind(View rootView) {
        // id always holds the ID about to be looked up, so when a lookup returns null the
        // exception below reports exactly that ID. It is set before each lookup and never reset.
        int id = R.id.btn_explore_bundles;
        BetterButton btnExploreBundles = (BetterButton) ViewBindings.findChildViewById(rootView, R.id.btn_explore_bundles);
        // Each null check wraps the next lookup, so the search stops at the first missing view and
        // later views are never looked up.
        if (btnExploreBundles != null) {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fragment_container);
            if (fragmentContainer != null) {
                id = R.id.layoutLoading;
                LinearLayout layoutLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutLoading);
                if (layoutLoading != null) {
                    id = R.id.layout_no_broad_band;
                    RelativeLayout layoutNoBroadBand = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.layout_no_broad_band);
                    if (layoutNoBroadBand != null) {
                        id = R.id.layout_single_phone_package;
                        LinearLayout layoutSinglePhonePackage = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_single_phone_package);
                        if (layoutSinglePhonePackage != null) {
                            id = R.id.list_phone_package;
                            ExpandableListView listPhonePackage = (ExpandableListView) ViewBindings.findChildViewById(rootView, R.id.list_phone_package);
                            if (listPhonePackage != null) {
                                id = R.id.mainPhoneContainer;
                                RelativeLayout mainPhoneContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.mainPhoneContainer);
                                if (mainPhoneContainer != null) {
                                    id = R.id.phone_header_layout;
                                    LinearLayout phoneHeaderLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.phone_header_layout);
                                    if (phoneHeaderLayout != null) {
                                        id = R.id.textView8;
                                        EpgTextview textView8 = (EpgTextview) ViewBindings.findChildViewById(rootView, R.id.textView8);
                                        if (textView8 != null) {
                                            id = R.id.txt_no_broadband_message;
                                            EpgTextview txtNoBroadbandMessage = (EpgTextview) ViewBindings.findChildViewById(rootView, R.id.txt_no_broadband_message);
                                            if (txtNoBroadbandMessage != null) {
                                                id = R.id.txt_no_broadband_title;
                                                EpgTextview txtNoBroadbandTitle = (EpgTextview) ViewBindings.findChildViewById(rootView, R.id.txt_no_broadband_title);
                                                if (txtNoBroadbandTitle != null) {
                                                    id = R.id.txt_phone_package_contract_end_details;
                                                    EpgTextview txtPhonePackageContractEndDetails = (EpgTextview) ViewBindings.findChildViewById(rootView, R.id.txt_phone_package_contract_end_details);
                                                    if (txtPhonePackageContractEndDetails != null) {
                                                        id = R.id.txt_phone_package_phone_number;
                                                        EpgTextview txtPhonePackagePhoneNumber = (EpgTextview) ViewBindings.findChildViewById(rootView, R.id.txt_phone_package_phone_number);
                                                        if (txtPhonePackagePhoneNumber != null) {
                                                            id = R.id.txt_phone_package_total_value;
                                                            EpgTextview txtPhonePackageTotalValue = (EpgTextview) ViewBindings.findChildViewById(rootView, R.id.txt_phone_package_total_value);
                                                            if (txtPhonePackageTotalValue != null) {
                                                                id = R.id.txt_title_error_success;
                                                                EpgTextview txtTitleErrorSuccess = (EpgTextview) ViewBindings.findChildViewById(rootView, R.id.txt_title_error_success);
                                                                if (txtTitleErrorSuccess != null) {
                                                                    // Reached only when all fifteen lookups returned
                                                                    // non-null. rootView becomes the root field and is
                                                                    // not itself looked up by ID.
                                                                    return new ActivityPhonePackageMainBinding((RelativeLayout) rootView,
                                                                            btnExploreBundles, fragmentContainer, layoutLoading, layoutNoBroadBand,
                                                                            layoutSinglePhonePackage, listPhonePackage, mainPhoneContainer,
                                                                            phoneHeaderLayout, textView8, txtNoBroadbandMessage, txtNoBroadbandTitle,
                                                                            txtPhonePackageContractEndDetails, txtPhonePackagePhoneNumber,
                                                                            txtPhonePackageTotalValue, txtTitleErrorSuccess);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if btn_explore_bundles and fragment_container are found but layoutLoading is
        // missing, id was last set to R.id.layoutLoading. The message then ends with that ID's
        // full resource name from getResourceName. NullPointerException is unchecked, so callers
        // get no compile-time prompt to handle it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and stays
     * detached. The caller must add it somewhere or set it as content.
     */
    public static ActivityPhonePackageMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is always inflated with attachToRoot false and added afterwards only when
     * attachToParent is true. When parent is non-null it still supplies layout parameters during
     * inflation. If attachToParent is true with a null parent, the call fails at addView with a
     * NullPointerException.
     */
    public static ActivityPhonePackageMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than parent, and
        // that root is what bind needs.
        View root = inflater.inflate(R.layout.activity_phone_package_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing view throws even though the root has already been
        // added to parent.
        return bind(root);
    }

    /**
     * Returns the same object as getRootView, typed as a plain View for callers that need only a
     * View.
     */
    public View getRoot() {
        return getRootView();
    }

    public RelativeLayout getRootView() {
        return rootView;
    }
}
