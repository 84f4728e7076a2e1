/*
 * Shows the account holder's id, email and up to two phone numbers, and lets the user edit and
 * save them. On create it binds views, sets up the toolbar and fills the account id from shared
 * preferences. The presenter later calls showCustomerInformation, which fills the fields and locks
 * them until the edit icon unlocks them. Save checks the email and phone fields in a fixed order
 * and, only when all pass, asks the presenter to update the contact details, whose values the
 * getters below supply from the current field text. A step-up result resubmits that update, and a
 * successful update reloads the data, stores the email and finishes with DATA_UPDATE_RESULT_CODE.
 */
package com.garvotro.epg.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.viewmodel.CreationExtras;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.constant.AppConfig;
import com.garvotro.epg.constant.Extras;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.model.outage.OutageBody;
import com.garvotro.epg.ui.base.BaseAPIAppCompatActivity;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.outage.PlannedOutageFragment;
import com.garvotro.epg.ui.outage.UnplannedOutageFragment;
import com.garvotro.epg.ui.profile.dto.CustomerAccountDTO;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.ErrorType;
import com.garvotro.epg.utils.Utility;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class ProfileAccountHolderActivity extends BaseAPIAppCompatActivity implements View.OnClickListener, PlannedOutageFragment.OnFragmentInteractionListener, UnplannedOutageFragment.OnFragmentInteractionListener, ProfileContract.View {

    private static final String TAG = ProfileAccountHolderActivity.class.getSimpleName();
    /**
     * Loaded in initializeUIElements; performSaveOperation plays it on the first field that fails,
     * so it must be set before any save click.
     */
    private Animation mAnimationShake; // Shake animation for invalid input

    @BindView(R.id.btn_save_account_holder_information)
    Button mSaveInformation; // Button Save account holder information

    /**
     * Display of the stored account id; displayAccountId hides it when no id is stored.
     */
    @BindView(R.id.input_account_id)
    EditText mAccountId;

    @BindView(R.id.input_profile_email)
    EditText mInputEmail;

    @BindView(R.id.input_profile_phone)
    EditText mPhoneNumber1;

    @BindView(R.id.input_profile_phone2)
    EditText mPhoneNumber2;

    @BindView(R.id.txt_add_phone_number)
    TextView mAddNewPhoneNumber; // Textview View add new phone number

    @BindView(R.id.divider_new_phone_number)
    View mDividerAddNewPhoneNumber; // divider for secound phone number layout

    @BindView(R.id.layout_for_secound_phone_number)
    RelativeLayout mLayoutForSecondPhoneNumber; // layout for Second phone number

    /**
     * Overlay shown by showLoadingIndicator and brought to the front so it covers the form.
     */
    @BindView(R.id.layoutLoading)
    LinearLayout mLayoutLoading;

    @BindView(R.id.img_cross_icon)
    ImageView mImgCross; // cross icon for removing layout for second phone number

    @BindView(R.id.toolbar)
    Toolbar mToolbar; // Toolbar

    /**
     * Edit icon: shown once customer information has loaded, and hidden while editing and after a
     * service error or outage.
     */
    @BindView(R.id.imgview_edit)
    ImageView imgEditOption;

    @BindView(R.id.toolbar_title)
    TextView mTitle; // Toolbar title for the activity

    /**
     * Held as the ProfileContract type for this class's own calls; initPresenter also stores it in
     * the inherited mPresenter.
     */
    private ProfileContract.Presenter profilePresenter;

    /**
     * Last account data received from the presenter; retryAction uses whether this is null to
     * choose between resubmitting a save and reloading.
     */
    private CustomerAccountDTO accountDTO;

    /**
     * Null gives false; otherwise the whole text must match Patterns.EMAIL_ADDRESS. The caller
     * checks for empty text first, so empty input gets the "enter email" error rather than the
     * invalid-email one.
     */
    private boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * The toolbar's own title is switched off so only the custom mTitle view shows the screen
     * title; up navigation is enabled only when an action bar exists.
     */
    private void setUpActionBar() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        mTitle.setText(getResources().getString(R.string.account_holder_information_text));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_account_holder;
    }

    @Override
    public void initPresenter() {
        // The presenter gets this activity as its view and the customer repository, is attached,
        // and is then shared with the base class through mPresenter.
        profilePresenter = new ProfilePresenter<>(this, Inject.getCustomerRepository(this));
        profilePresenter.onAttach(this);
        mPresenter = (BasePresenter) profilePresenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pending outage fragment is removed first, whatever the request or result.
        if (!TextUtils.isEmpty(fragmentTag)) {
            removeOutageFragment(fragmentTag);
        }

        // Only the step-up request with the step-up result resubmits the contact details. Any
        // other pair hides the loading overlay and the save button.
        if (requestCode == AppConfig.STEP_UP_ACTIVITY_REQUEST_CODE && resultCode == AppConfig.STEP_UP_ACTIVITY_RESULT_CODE) {
            profilePresenter.updateCustomerAccountContactDetails();
        } else {
            if (mLayoutLoading.getVisibility() == View.VISIBLE) {
                mLayoutLoading.setVisibility(View.GONE);
            }
            mSaveInformation.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick({R.id.btn_save_account_holder_information, R.id.txt_add_phone_number, R.id.img_cross_icon,
            R.id.imgview_edit})
    public void onClick(View view) {
        // One handler serves four bound views, chosen by view id; clicks arrive through the view
        // binding's debounced listeners.
        switch (view.getId()) {

            case R.id.btn_save_account_holder_information: // click of save information button
                AnalyticsUtil.buttonClickAnalytics(mSaveInformation.getText().toString(), "Profile - Account Holder Information view");
                performSaveOperation();
                break;

            case R.id.txt_add_phone_number:
                performAddNewPhoneNumberOperation();
                break;

            case R.id.img_cross_icon:
                // Clearing the text means a later save sends an empty second number, which skips
                // its length check; the add-number link and divider come back in place of the row.
                mPhoneNumber2.setText("");
                mAddNewPhoneNumber.setVisibility(View.VISIBLE);
                mAddNewPhoneNumber.setEnabled(true);
                mDividerAddNewPhoneNumber.setVisibility(View.VISIBLE);
                mLayoutForSecondPhoneNumber.setVisibility(View.GONE);
                break;

            case R.id.imgview_edit:
                // Unlocks the inputs and the cross icon and swaps the edit icon for the save
                // button. The add-number link is enabled only if it is showing, that is, when no
                // second number was loaded.
                mInputEmail.setEnabled(true);
                mInputEmail.setSelection(0);
                mPhoneNumber1.setEnabled(true);
                mPhoneNumber2.setEnabled(true);
                mImgCross.setEnabled(true);
                mImgCross.setVisibility(View.VISIBLE);
                setVisibilityToEditOption(false);
                mSaveInformation.setVisibility(View.VISIBLE);
                if (mAddNewPhoneNumber.getVisibility() == View.VISIBLE) {
                    mAddNewPhoneNumber.setEnabled(true);
                }

                mInputEmail.requestFocus();
                // Focus goes to the email field and the keyboard is opened for it.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mInputEmail, InputMethodManager.SHOW_IMPLICIT);
                break;
        }
    }

    /**
     * Reveals the second-number row and hides the add link and its divider; the cross-icon click
     * reverses this.
     */
    private void performAddNewPhoneNumberOperation() {
        mLayoutForSecondPhoneNumber.setVisibility(View.VISIBLE);
        mAddNewPhoneNumber.setVisibility(View.GONE);
        mDividerAddNewPhoneNumber.setVisibility(View.GONE);
    }

    /**
     * Checks run in order and stop at the first failure, which gets focus, an error message and
     * the shake: empty email, malformed email, empty first phone, first phone not 10 characters
     * after trim, then a non-empty second phone not 10 characters after trim. For example, "
     * 555123456 " trims to 9 characters and fails, and "   " is not empty but trims to 0 and fails
     * the same way.
     */
    private void performSaveOperation() {
        // For remove keyboard on sumbit click action
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        if (TextUtils.isEmpty(mInputEmail.getText().toString())) {
            mInputEmail.requestFocus();
            mInputEmail.setError(getResources().getString(R.string.error_enter_email_address));
            mInputEmail.startAnimation(mAnimationShake);
        } else if (!TextUtils.isEmpty(mInputEmail.getText().toString()) && !isValidEmail(mInputEmail.getText().toString())) {
            mInputEmail.requestFocus();
            mInputEmail.setError(getResources().getString(R.string.error_invalid_email_address));
            mInputEmail.startAnimation(mAnimationShake);
        } else if (TextUtils.isEmpty(mPhoneNumber1.getText().toString())) {
            mPhoneNumber1.requestFocus();
            mPhoneNumber1.setError(getResources().getString(R.string.error_enter_contact_number));
            mPhoneNumber1.startAnimation(mAnimationShake);
        } else if (!TextUtils.isEmpty(mPhoneNumber1.getText().toString()) && mPhoneNumber1.getText().toString().trim().length() != 10) {
            mPhoneNumber1.requestFocus();
            mPhoneNumber1.setError(getResources().getString(R.string.error_enter_valid_number));
            mPhoneNumber1.startAnimation(mAnimationShake);
        } else if (!TextUtils.isEmpty(mPhoneNumber2.getText().toString()) && mPhoneNumber2.getText().toString().trim().length() != 10) {
            mPhoneNumber2.requestFocus();
            mPhoneNumber2.setError(getResources().getString(R.string.error_enter_valid_number));
            mPhoneNumber2.startAnimation(mAnimationShake);
        } else { // when all conditions are valid, update the contact details
            profilePresenter.updateCustomerAccountContactDetails();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Binding must come right after super.onCreate because every later step touches bound
        // views; the Unbinder is kept in the inherited unbinder field.
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        setUpActionBar();
        initializeUIElements();
        attachKeyboardListenerToShowHideBottomStickyNav();
        displayAccountId();
    }

    private void displayAccountId() {
        // A null or blank stored id hides the field instead of showing empty text.
        String accountId = Inject.getSharedPrefRepo().getGarvotroAccountId();
        if (accountId == null || StringUtils.isBlank(accountId))
            mAccountId.setVisibility(View.GONE);
        else
            mAccountId.setText(accountId);
    }

    /*
     * For initialization of UI elements, that is necessary to perform life cycle operation
     * */
    private void initializeUIElements() {
        // The add-number link starts disabled so it cannot be used before edit mode; the edit-icon
        // click enables it.
        mAddNewPhoneNumber.setEnabled(false);
        mLayoutLoading.bringToFront();
        mAnimationShake = AnimationUtils.loadAnimation(this, R.anim.shake_input_anim);
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter before the base teardown; the null check covers a presenter that
        // was never created.
        if (profilePresenter != null)
            profilePresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses MobileCore lifecycle tracking, which onResume starts again.
        MobileCore.lifecyclePause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // MobileCore is given the application before lifecycle tracking starts, and then the page
        // view is logged.
        MobileCore.setApplication(this.getApplication());
        MobileCore.lifecycleStart(null);
        AnalyticsUtil.analytics(false, "Profile - Account Holder Information view", null);
        super.onResume();
        setUpToolbarNotificationIcon();
    }

    private void setUpToolbarNotificationIcon() {
    }

    @Override
    public void onSuccessProfileInfoUpdate()

    {
        // Requests fresh account data, logs the success outcome, shows the success toast, sets
        // DATA_UPDATE_RESULT_CODE for the caller and finishes.
        if (profilePresenter != null)
            profilePresenter.getCustomerAccountInformation();
        AnalyticsUtil.analytics(false, "Profile - Account Info - Outcome view", null);
        AnalyticsUtil.buttonClickAnalytics("success", "Profile - Account Info - Outcome view");
        Toast.makeText(this, getResources().getString(R.string.account_information_success_message), Toast.LENGTH_LONG).show();
        setResult(AppConfig.DATA_UPDATE_RESULT_CODE);
        finish();
        // This still runs after finish(), because finishing does not destroy the activity at once
        // and the field text remains readable. The email is written to app storage and to the
        // local cache under Extras.USER_EMAIL.
        SampleAppStorage.getInstance(this).setEmail(mInputEmail.getText().toString());
        Utility.writeLocalCache(getApplicationContext(), Extras.USER_EMAIL,  mInputEmail.getText().toString());
    }

    @Override
    public boolean showGlobalToolbar() {
        return false;
    }

    @Override
    public void showLoadingIndicator() {
        // The null check tolerates a call after unbind has cleared the field.
        if (mLayoutLoading != null) {
            mLayoutLoading.setVisibility(View.VISIBLE);
            mLayoutLoading.bringToFront();
        }
    }

    @Override
    public void hideLoadingIndicator() {
        mLayoutLoading.setVisibility(View.GONE);
    }

    @Override
    public void retryAction() {
        // After the outage fragment is removed, loaded account data leads to replaying the save
        // click, which runs validation again; without it, the initial account load is repeated.
        removeOutageFragment(fragmentTag);
        if (accountDTO != null) {
            mSaveInformation.performClick();
        } else {
            profilePresenter.getCustomerAccountInformation();
        }
    }

    @Override
    public void showCustomerInformation(CustomerAccountDTO customerAccountDTO) {
        // Null input changes nothing. Each non-empty value is copied into its field, and a second
        // number also reveals its row and hides the add link. All inputs end disabled until the
        // edit icon is tapped, and setSelection(1) puts the email cursor after the first
        // character.
        if (customerAccountDTO != null) {
            accountDTO = customerAccountDTO;
            setVisibilityToEditOption(true);
            if (!TextUtils.isEmpty(customerAccountDTO.getEmail())) {
                mInputEmail.setText(customerAccountDTO.getEmail());
                mInputEmail.setSelection(1);
            }

            if (!TextUtils.isEmpty(customerAccountDTO.getPhone1())) {
                mPhoneNumber1.setText(customerAccountDTO.getPhone1());
            }

            if (!TextUtils.isEmpty(customerAccountDTO.getPhone2())) {
                mPhoneNumber2.setText(customerAccountDTO.getPhone2());
                mAddNewPhoneNumber.setVisibility(View.GONE);
                mDividerAddNewPhoneNumber.setVisibility(View.GONE);
                mLayoutForSecondPhoneNumber.setVisibility(View.VISIBLE);
            }

            mInputEmail.setEnabled(false);
            mPhoneNumber1.setEnabled(false);
            mPhoneNumber2.setEnabled(false);
            mImgCross.setEnabled(false);
        }
    }

    @Override
    public void showServiceError(ErrorType errorType) {
        // After the base error handling, logs the failure outcome and hides the edit icon.
        super.showServiceError(errorType);
        Objects.toString(errorType);
        AnalyticsUtil.buttonClickAnalytics("failure", "Profile - Account Info - Outcome view");
        AnalyticsUtil.analytics(false, "Profile - Account Info - Outcome view", null);
        setVisibilityToEditOption(false);
    }

    @Override
    public void showServiceUnavailable(OutageBody outageBody) {
        // After the base outage handling, logs the failure, hides the loading overlay and hides
        // the edit icon.
        super.showServiceUnavailable(outageBody);
        AnalyticsUtil.analytics(true, "profile.account.info.update.failure", null);
        mLayoutLoading.setVisibility(View.GONE);
        setVisibilityToEditOption(false);
    }

    private void setVisibilityToEditOption(boolean visible) {
        // The null check tolerates a call after unbind has cleared the field.
        if (imgEditOption != null) {
            imgEditOption.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public String getEmail() {
        // These return the live field text, not the loaded DTO values, so edits and a cleared
        // second number are what gets sent.
        return mInputEmail.getText().toString();
    }

    @Override
    public String getPhoneNumber1() {
        return mPhoneNumber1.getText().toString();
    }

    @Override
    public String getPhoneNumber2() {
        return mPhoneNumber2.getText().toString();
    }

    @Override
    public String getBillingPostalCode() {
        // This screen has no billing fields, so each billing getter returns null.
        return null;
    }

    @Override
    public String getBillingAddress1() {
        return null;
    }

    @Override
    public String getBillingAddress2() {
        return null;
    }

    @Override
    public String getBillingCity() {
        return null;
    }

    @Override
    public String getBillingState() {
        return null;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Supplies the empty creation extras instead of any defaults.
        return CreationExtras.Empty.INSTANCE;
    }
}
