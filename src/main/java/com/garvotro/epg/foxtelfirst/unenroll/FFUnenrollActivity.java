/*
 * Shows the unenrol screen and drives the presenter from it. onCreate reads an int extra to choose
 * between two modes. Re-enrol mode fills the texts from the stored info body and hides the button
 * without a network call; any other value loads page content through the presenter. Tapping the
 * button sends the stored loyalty profile id for deletion, and the view callbacks then fill the
 * texts or show a service error. The isDeleteProfileFailed flag lets retryAction repeat a failed
 * deletion, and otherwise reload content.
 */
package com.garvotro.epg.foxtelfirst.unenroll;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.viewmodel.CreationExtras;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.constant.Extras;
import com.garvotro.epg.constant.GarvotroFirstConstants;
import com.garvotro.epg.data.GarvotroFirstDataStore;
import com.garvotro.epg.data.source.remote.service.GarvotroFirstAPIService;
import com.garvotro.epg.foxtelfirst.data.GarvotroFirstInfoBody;
import com.garvotro.epg.foxtelfirst.data.GarvotroFirstUnenrolPageContentBody;
import com.garvotro.epg.foxtelfirst.data.GarvotroFirstUnenrolResponseBody;
import com.garvotro.epg.foxtelfirst.utils.GarvotroFirstHelper;
import com.garvotro.epg.ui.base.BaseAPIAppCompatActivity;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.outage.PlannedOutageFragment;
import com.garvotro.epg.ui.outage.UnplannedOutageFragment;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.ErrorType;

import org.apache.commons.lang3.StringUtils;

public class FFUnenrollActivity extends BaseAPIAppCompatActivity implements FFUnenrolContract.View,
        View.OnClickListener, PlannedOutageFragment.OnFragmentInteractionListener, UnplannedOutageFragment.OnFragmentInteractionListener {

    /**
     * Holds the extra_ff_optout_user value: INVALID_FF_TEXT when the intent has no extras,
     * UNENROL_FF_TEXT when the extras lack that key. Only ENROL_FF_TEXT is tested.
     */
    private int isToEnrolContentLoaded = GarvotroFirstConstants.INVALID_FF_TEXT;
    /**
     * Read once in onCreate from the data store; both the re-enrol texts and the profile id used
     * for deletion come from it.
     */
    private GarvotroFirstInfoBody infoBody = null;
    /**
     * Set only by a deletion failure and never cleared here, so once it is true every retry
     * repeats the deletion.
     */
    private boolean isDeleteProfileFailed = false;
    /**
     * Raw-typed presenter, created in initPresenter and also stored as mPresenter for the base
     * activity.
     */
    private FFUnenrolContract.Presenter presenter;

    @BindView(R.id.layoutLoading)
    LinearLayout mLayoutLoading;

    @BindView(R.id.unenroll_page_container)
    ConstraintLayout layoutUnenrollPageContainer;

    @BindView(R.id.tv_unenroll_header)
    TextView tvUnenrollHeader;

    @BindView(R.id.tv_unenroll_description)
    TextView tvUnenrollDescription;

    @BindView(R.id.button_unsubscribe)
    Button btnUnsubscribe;

    @Override
    @OnClick(R.id.button_unsubscribe)
    public void onClick(View v) {
        // Only the unsubscribe button is handled; the click is logged with the button's current
        // text before the deletion request.
        switch (v.getId()) {
            case R.id.button_unsubscribe:
                AnalyticsUtil.buttonClickAnalytics(btnUnsubscribe.getText().toString(),
                        "Example Rewards - Unenrol view");
                callDeleteProfile();
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_ff_unenroll;
    }

    @Override
    public void initPresenter() {
        GarvotroFirstAPIService ffAPIService = GarvotroFirstAPIService.getInstance();
        // The presenter gets this activity both as its constructor view, which receives the result
        // callbacks, and through onAttach, which backs the attach checks and the loading
        // indicator.
        presenter = new FFUnenrolPresenter<>(this, ffAPIService);
        presenter.onAttach(this);
        mPresenter = (BasePresenter) presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        unbinder = ButterKnife.bind(this);
        setupActionBar(getResources().getString(R.string.title_unenrol));

        if (getIntent().getExtras() != null) {
            // Any value other than ENROL_FF_TEXT, including both defaults, ends in the content
            // request below.
            isToEnrolContentLoaded = getIntent().getExtras().getInt(Extras.EXTRA_FF_OPTOUT_USER_CONTENT, GarvotroFirstConstants.UNENROL_FF_TEXT);
        }

        infoBody = GarvotroFirstDataStore.getInstance().getGarvotroFirstInfoDTO();
        // ENROL_FF_TEXT means the screen shows the re-enrol content instead of the unenrol page
        if (isToEnrolContentLoaded == GarvotroFirstConstants.ENROL_FF_TEXT) {
            // The loading layout is hidden directly because no request is made in this mode. If
            // infoBody is null, the container shows the layout's own texts and the button stays
            // visible.
            mLayoutLoading.setVisibility(View.GONE);
            layoutUnenrollPageContainer.setVisibility(View.VISIBLE);
            if (infoBody != null) {
                setupActionBar(getResources().getString(R.string.title_enrol));
                tvUnenrollHeader.setText(infoBody.getReactivateTitle());
                tvUnenrollDescription.setText(infoBody.getReactivateDesc());
                btnUnsubscribe.setVisibility(View.GONE);
            }
        } else {
            setupActionBar(getResources().getString(R.string.title_unenrol));
            callGetUnenrolContent();
        }
    }

    // region FFUnenrolContract.View API implementations

    @Override
    public void onLoyaltyProfileDeletedSuccessfully(GarvotroFirstUnenrolResponseBody garvotroFirstUnenrolResponseDTO) {
        // After a successful deletion the eligibility service is started and the success is
        // logged. The response texts then replace the page, and the button is hidden so it cannot
        // be tapped again.
        GarvotroFirstHelper.startGarvotroFirstCheckEligibilityService(this);
        AnalyticsUtil.buttonClickAnalytics("unenrol-success", "Example Rewards - Unenrol view");
        // Null or empty text is shown as empty.
        tvUnenrollHeader.setText(garvotroFirstUnenrolResponseDTO.getTitleText() != null && !StringUtils.isEmpty(garvotroFirstUnenrolResponseDTO.getTitleText()) ? garvotroFirstUnenrolResponseDTO.getTitleText() : "");
        tvUnenrollDescription.setText(garvotroFirstUnenrolResponseDTO.getDescriptionText() != null && !StringUtils.isEmpty(garvotroFirstUnenrolResponseDTO.getDescriptionText()) ? garvotroFirstUnenrolResponseDTO.getDescriptionText() : "");

        btnUnsubscribe.setVisibility(View.GONE);
    }

    @Override
    public void onLoyaltyProfileDeletionFailed() {
        // Setting the flag before the error tells retryAction to repeat the deletion rather than
        // reload content.
        isDeleteProfileFailed = true;
        layoutUnenrollPageContainer.setVisibility(View.GONE);
        showServiceError(ErrorType.SERVICE_ERROR);
    }

    @Override
    public void onUnenrolContentFetchSuccess(GarvotroFirstUnenrolPageContentBody pageContentDTO) {
        // Visibility is set here because a content failure hides the container before a retry.
        layoutUnenrollPageContainer.setVisibility(View.VISIBLE);
        tvUnenrollHeader.setText(pageContentDTO.getTitleText() != null ? pageContentDTO.getTitleText() : "");
        tvUnenrollDescription.setText(pageContentDTO.getDescriptionText() != null ? pageContentDTO.getDescriptionText() : "");
        btnUnsubscribe.setText(pageContentDTO.getUnsubscribeBtnText() != null ? pageContentDTO.getUnsubscribeBtnText() : "");
    }

    @Override
    public void onUnenrolContentFetchFailure() {
        layoutUnenrollPageContainer.setVisibility(View.GONE);
        showServiceError(ErrorType.SERVICE_ERROR);
    }

    // endregion

    // region private helper methods

    private void callGetUnenrolContent() {
        presenter.getUnenrolPageContent();
    }

    private void callDeleteProfile() {
        // Without an info body, loyalty profile or id, the tap does nothing, so no loading
        // indicator or error appears.
        if (infoBody != null && infoBody.getLoyaltyProfile() != null && infoBody.getLoyaltyProfile().getId() != null)
            presenter.doDeleteLoyaltyProfile(String.valueOf(infoBody.getLoyaltyProfile().getId()));
    }

    // endregion

    // region BaseAPIAppCompatActivity overridden methods

    @Override
    public void retryAction() {
        // The outage fragment is removed before either request repeats; a deletion failure had
        // hidden the container, so it is restored first.
        removeOutageFragment(fragmentTag);
        if (isDeleteProfileFailed) {
            layoutUnenrollPageContainer.setVisibility(View.VISIBLE);
            callDeleteProfile();
        } else {
            callGetUnenrolContent();
        }
    }

    @Override
    public void showLoadingIndicator() {
        // bringToFront lifts the loading layout above the page container; the check skips this
        // when the layout is already shown.
        if (mLayoutLoading.getVisibility() != View.VISIBLE) {
            mLayoutLoading.bringToFront();
            mLayoutLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadingIndicator() {
        // The null check covers calls after unbind has cleared the bound views.
        if (mLayoutLoading != null && mLayoutLoading.getVisibility() == View.VISIBLE)
            mLayoutLoading.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        // MobileCore is paused before the base onPause, and in onResume it is set up after the
        // base onResume.
        MobileCore.lifecyclePause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
        // The screen name follows the same ENROL_FF_TEXT test as onCreate.
        AnalyticsUtil.analytics(false, isToEnrolContentLoaded == GarvotroFirstConstants.ENROL_FF_TEXT ? "Example Rewards - Enrol view" : "Example Rewards - Unenrol view", null);
    }

    @Override
    public void showServiceError(ErrorType errorType) {
        super.showServiceError(errorType);
        // Every service error except no internet connection is logged as an unenrol failure,
        // including content fetch failures.
        if(errorType != ErrorType.NO_INTERNET_CONNECTION)
            AnalyticsUtil.buttonClickAnalytics("unenrol-failure",
                    "Example Rewards - Unenrol view");
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Returns empty creation extras instead of the default ones.
        return CreationExtras.Empty.INSTANCE;
    }

    // endregion
}
