/*
 * Shows the customer's billing address in locked fields, lets the user unlock them with the edit
 * icon, checks the required entries and asks the profile presenter to send the update. The
 * presenter reads the form back through the ProfileContract.View getters. It drives the screen
 * through showCustomerInformation, the loading indicator methods and onSuccessProfileInfoUpdate.
 * The last account shown is kept so that retryAction can fill the form again and then repeat
 * either the save or the fetch. Step-up results come back through onActivityResult and can restart
 * the update.
 */
package com.garvotro.epg.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.viewmodel.CreationExtras;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.constant.AppConfig;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.model.outage.OutageBody;
import com.garvotro.epg.ui.base.BaseAPIAppCompatActivity;
import com.garvotro.epg.ui.base.BasePresenter;
import com.garvotro.epg.ui.outage.PlannedOutageFragment;
import com.garvotro.epg.ui.outage.UnplannedOutageFragment;
import com.garvotro.epg.ui.profile.dto.CustomerAccountDTO;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.ErrorType;

import java.util.Arrays;
import java.util.List;

/**
 * Acts as the MVP view for ProfilePresenter and as the click target for the save button and edit
 * icon, and receives callbacks from both outage fragments.
 */
public class ProfileBillingAddressActivity extends BaseAPIAppCompatActivity implements ProfileContract.View, View.OnClickListener, PlannedOutageFragment.OnFragmentInteractionListener, UnplannedOutageFragment.OnFragmentInteractionListener {
    /**
     * Overlay that shows while a fetch or update is running; the presenter shows and hides it
     * through showLoadingIndicator and hideLoadingIndicator.
     */
    @BindView(R.id.layoutLoading)
    LinearLayout mLayoutLoading;
    @BindView(R.id.input_biling_address1)
    EditText mInputBillingAddress1;
    @BindView(R.id.input_biling_address2)
    EditText mInputBillingAddress2;
    @BindView(R.id.input_city)
    EditText mInputCity;
    /**
     * Its positions index straight into R.array.state; getBillingState and showCustomerInformation
     * both depend on that order.
     */
    @BindView(R.id.spinner_state)
    Spinner mSelectState;
    @BindView(R.id.input_post_code)
    EditText mInputPostalCode;
    /**
     * Hidden until the edit icon is tapped; retryAction also clicks it from code to repeat a save.
     */
    @BindView(R.id.btn_save_billing_address_information)
    Button mSaveInformation;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Visible only after account data has been shown; errors and the start of editing hide it
     * again.
     */
    @BindView(R.id.imgview_edit)
    ImageView imgEditOption;
    @BindView(R.id.toolbar_title)
    TextView mTitle;
    /**
     * The same object is also stored in the base class's mPresenter by initPresenter.
     */
    private ProfileContract.Presenter profilePresenter;
    private Animation mAnimationShake;
    /**
     * The last non-null account passed to showCustomerInformation; it stays null until a fetch
     * succeeds, and retryAction uses it to choose between saving and fetching.
     */
    private CustomerAccountDTO accountDTO;

    /**
     * This screen has no email input; returning null makes TextUtils.isEmpty true, so the contact
     * payload builder leaves email out.
     */
    @Override
    public String getEmail() {
        return null;
    }

    /**
     * Returns the raw text without trimming, so a field holding only spaces passes both the save
     * validation and the payload's empty checks.
     */
    @Override
    public String getBillingAddress1() {
        return mInputBillingAddress1.getText().toString();
    }

    @Override
    public String getBillingAddress2() {
        return mInputBillingAddress2.getText().toString();
    }

    @Override
    public String getBillingCity() {
        return mInputCity.getText().toString();
    }

    @Override
    public String getBillingPostalCode() {
        return mInputPostalCode.getText().toString();
    }

    /**
     * Looks up the entry at the spinner's selected position in R.array.state. If that entry is
     * empty, it returns "", and the billing payload then leaves out the "state" key.
     */
    @Override
    public String getBillingState() {
        return !TextUtils.isEmpty(Arrays.asList(getResources().getStringArray(R.array.state)).get(mSelectState.getSelectedItemPosition())) ? Arrays.asList(getResources().getStringArray(R.array.state)).get(mSelectState.getSelectedItemPosition()) : "";
    }

    /**
     * There are no phone inputs here; the contact payload leaves out "phone" when this is null,
     * and putting a null "phone2" stores no key.
     */
    @Override
    public String getPhoneNumber1() {
        return null;
    }

    @Override
    public String getPhoneNumber2() {
        return null;
    }

    @Override
    public void showCustomerInformation(CustomerAccountDTO customerAccountDTO) {

        if (customerAccountDTO != null) {
            setVisibilityToEditOption(true);
            this.accountDTO = customerAccountDTO;
            if (!TextUtils.isEmpty(customerAccountDTO.getBillingAddressLine1()))
                mInputBillingAddress1.setText(customerAccountDTO.getBillingAddressLine1());

            if (customerAccountDTO.getBillingAddressLine2() != null)
                mInputBillingAddress2.setText(customerAccountDTO.getBillingAddressLine2());
            else
                mInputBillingAddress2.setText("");

            if (!TextUtils.isEmpty(customerAccountDTO.getBillingCity()))
                mInputCity.setText(customerAccountDTO.getBillingCity());

            // The match ignores letter case, so a stored value that differs from an array entry
            // only in case still selects that entry. If nothing matches, the spinner keeps its
            // previous selection.
            if (!TextUtils.isEmpty(customerAccountDTO.getBillingState())) {
                String[] states = getResources().getStringArray(R.array.state);
                for (int i = 0; i < states.length; i++) {
                    if (customerAccountDTO.getBillingState().equalsIgnoreCase(states[i])) {
                        mSelectState.setSelection(i);
                        break;
                    }
                }
            }

            if (!TextUtils.isEmpty(customerAccountDTO.getBillingPostCode()))
                mInputPostalCode.setText(customerAccountDTO.getBillingPostCode());
            mInputBillingAddress1.setEnabled(false);
            mInputBillingAddress2.setEnabled(false);
            mInputCity.setEnabled(false);
            mSelectState.setEnabled(false);
            mInputPostalCode.setEnabled(false);

        }
    }

    /**
     * Gives the view model provider no default creation extras.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_billing_address;
    }

    @Override
    public boolean showGlobalToolbar() {
        return false;
    }

    /**
     * Builds the presenter with the customer repository from Inject and attaches this activity as
     * its view. The cast to BasePresenter holds because ProfilePresenter extends BasePresenter.
     */
    @Override
    public void initPresenter() {
        profilePresenter = new ProfilePresenter<>(this, Inject.getCustomerRepository(this));
        profilePresenter.onAttach(this);
        mPresenter = (BasePresenter) profilePresenter;
    }

    /**
     * Binding has to happen first, because setupActionBar and initializeUIElements use the bound
     * fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        setupActionBar();
        initializeUIElements();

        attachKeyboardListenerToShowHideBottomStickyNav();
    }

    /**
     * Null-checked because error callbacks can arrive after the views have been unbound.
     */
    private void setVisibilityToEditOption(boolean isVisible) {
        if (imgEditOption != null) {
            imgEditOption.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The action bar's own title is turned off, and the title goes into the toolbar's TextView
     * instead.
     */
    private void setupActionBar() {

        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        mTitle.setText(getResources().getString(R.string.billing_address_text_title));
    }


    /**
     * Spinner adapter over a list of strings. In the open list, the row at the current selection
     * shows a tick; the closed spinner always shows the selected item, whatever position it is
     * asked for.
     */
    public class DropdownAdapter extends BaseAdapter {
        private final LayoutInflater mInflater;
        private List<String> mQueData;
        private Spinner mSpinnerSecretQue;

        public DropdownAdapter(Context context, List<String> queData, Spinner spinnerSecretQue) {
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mQueData = queData;
            mSpinnerSecretQue = spinnerSecretQue;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused. Only the selected
            // row has its tick set to visible; other rows keep the visibility the layout gives
            // them.
            convertView = mInflater.inflate(R.layout.secret_que_spinner_list_item, null);
            String item = mQueData.get(position);
            ((TextView) convertView.findViewById(R.id.txt_que_list_item)).setText(item);
            if (mSpinnerSecretQue.getSelectedItemPosition() == position) {
                (convertView.findViewById(R.id.img_tick)).setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        @Override
        public int getCount() {
            return mQueData.size();
        }

        /**
         * Because this returns null, Spinner.getSelectedItem yields null, so callers read the
         * selection by position instead.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * The closed view shows the spinner's selected entry in black rather than the entry at the
         * position argument.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            convertView = mInflater.inflate(android.R.layout.simple_spinner_item, null);
            ((TextView) convertView.findViewById(android.R.id.text1)).setTextColor(ContextCompat.getColor(getApplicationContext(), android.R.color.black));
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(mQueData.get(mSpinnerSecretQue.getSelectedItemPosition()));

            return convertView;
        }
    }

    private void performSaveOperation() {

        // Nothing may hold focus, in which case there is no window token and the hide step is
        // skipped.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }


        if (TextUtils.isEmpty(mInputBillingAddress1.getText().toString())) {
            mInputBillingAddress1.requestFocus();
            mInputBillingAddress1.setError(getResources().getString(R.string.error_enter_street_address));
            mInputBillingAddress1.startAnimation(mAnimationShake);
        } else if (TextUtils.isEmpty(mInputCity.getText().toString())) {
            mInputCity.requestFocus();
            mInputCity.setError(getResources().getString(R.string.error_enter_city));
            mInputCity.startAnimation(mAnimationShake);
        } else if (TextUtils.isEmpty(mInputPostalCode.getText().toString())) {
            mInputPostalCode.requestFocus();
            mInputPostalCode.setError(getResources().getString(R.string.error_enter_postcode));
            mInputPostalCode.startAnimation(mAnimationShake);
        } else if (!TextUtils.isEmpty(mInputPostalCode.getText().toString()) && mInputPostalCode.getText().toString().length() < 4) {
            mInputPostalCode.requestFocus();
            mInputPostalCode.setError(getResources().getString(R.string.error_invalid_postcode));
            mInputPostalCode.startAnimation(mAnimationShake);
        } else {
            profilePresenter.updateCustomerAccountBillingDetails();
        }

    }

    @OnClick({R.id.btn_save_billing_address_information, R.id.imgview_edit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save_billing_address_information:
                AnalyticsUtil.buttonClickAnalytics(mSaveInformation.getText().toString(), "Profile - Billing Address view");
                performSaveOperation();
                break;
            case R.id.imgview_edit:
                mInputBillingAddress1.setEnabled(true);
                mInputBillingAddress2.setEnabled(true);
                mInputCity.setEnabled(true);
                mSelectState.setEnabled(true);
                mInputPostalCode.setEnabled(true);
                setVisibilityToEditOption(false);
                mSaveInformation.setVisibility(View.VISIBLE);
                mInputBillingAddress1.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(mInputBillingAddress1, InputMethodManager.SHOW_IMPLICIT);
                break;
        }
    }

    /**
     * Uses the same R.array.state list that getBillingState reads, so spinner positions and array
     * indexes match.
     */
    private void initializeUIElements() {

        mSelectState.setAdapter(new DropdownAdapter(this, Arrays.asList(getResources().getStringArray(R.array.state)), mSelectState));
        mAnimationShake = AnimationUtils.loadAnimation(this, R.anim.shake_input_anim);
    }


    /**
     * Starts the analytics lifecycle and records the page view; onPause pauses that lifecycle.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobileCore.setApplication(getApplication());

        MobileCore.lifecycleStart(null);

        AnalyticsUtil.analytics(false, "Profile - Billing Address view", null);
    }

    /**
     * After the base outage handling, this records a failure outcome, hides the loader and removes
     * the edit option.
     */
    @Override
    public void showServiceUnavailable(OutageBody outageBody) {
        super.showServiceUnavailable(outageBody);

        AnalyticsUtil.buttonClickAnalytics("failure", "Profile - Billing Address - Outcome view");
        mLayoutLoading.setVisibility(View.GONE);
        setVisibilityToEditOption(false);
    }

    /**
     * The edit icon is hidden so the user cannot edit after a failed call.
     */
    @Override
    public void showServiceError(ErrorType errorType) {

        super.showServiceError(errorType);
        setVisibilityToEditOption(false);

    }

    /**
     * Removes the outage fragment and shows the last account again, which locks the fields. It
     * then either clicks save, which runs the validation and update again, or fetches the account
     * when none has loaded yet.
     */
    @Override
    public void retryAction() {
        removeOutageFragment(fragmentTag);
        showCustomerInformation(accountDTO);
        if (accountDTO != null)
            mSaveInformation.performClick();
        else
            profilePresenter.getCustomerAccountInformation();
    }

    /**
     * Brought to the front so it covers the form while a call is running.
     */
    @Override
    public void showLoadingIndicator() {
        if (mLayoutLoading != null) {
            mLayoutLoading.setVisibility(View.VISIBLE);
            mLayoutLoading.bringToFront();
        }
    }

    @Override
    public void hideLoadingIndicator() {
        mLayoutLoading.setVisibility(View.GONE);

    }

    /**
     * Records the outcome view and a success event, and shows a confirmation toast.
     */
    @Override
    public void onSuccessProfileInfoUpdate() {
        AnalyticsUtil.analytics(false, "Profile - Billing Address - Outcome view", null);
        AnalyticsUtil.buttonClickAnalytics("success", "Profile - Billing Address - Outcome view");
        Toast.makeText(this, getResources().getString(R.string.billing_address_success_message), Toast.LENGTH_LONG).show();
        // DATA_UPDATE_RESULT_CODE tells the calling screen that the address changed. finish() does
        // not stop this method, so the refetch below still starts.
        setResult(AppConfig.DATA_UPDATE_RESULT_CODE);
        finish();
        if (profilePresenter != null) {
            profilePresenter.getCustomerAccountInformation();
        }
    }

    /**
     * Any outage fragment recorded in fragmentTag is removed first. Any other request or result
     * code hides the loader and the save button, which leaves the form without a way to save until
     * edit is tapped again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!TextUtils.isEmpty(fragmentTag)) {
            removeOutageFragment(fragmentTag);
        }
        // The step-up request code is the one the presenter hands to the customer update call; the
        // step-up result lets the update be retried
        if (requestCode == AppConfig.STEP_UP_ACTIVITY_REQUEST_CODE && resultCode == AppConfig.STEP_UP_ACTIVITY_RESULT_CODE) {
            profilePresenter.updateCustomerAccountBillingDetails();
        } else {
            if (mLayoutLoading.getVisibility() == View.VISIBLE) {
                mLayoutLoading.setVisibility(View.GONE);
            }
            mSaveInformation.setVisibility(View.GONE);

        }
    }

    /**
     * Detaches the presenter before the base teardown so that it stops addressing this view.
     */
    @Override
    public void onDestroy() {
        if (profilePresenter != null) {
            profilePresenter.onDetach();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        MobileCore.lifecyclePause();
        super.onPause();
    }
}
