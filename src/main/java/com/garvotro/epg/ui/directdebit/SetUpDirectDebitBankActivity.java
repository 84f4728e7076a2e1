/*
 * Collects a bank account name, BSB and account number for direct debit, checks them, and passes
 * them to a confirmation screen. In manage mode it also shows the existing details, with options
 * to edit them, replace them in an in-app webview, or remove the direct debit. Intent extras pick
 * the mode in setUPScreenData: any extras mean manage mode, none means a new setup, and the
 * "fromDD" flag switches to replace mode on top of either. Typing a BSB triggers a remote lookup
 * that shows the bank code or an error, and enables or disables the submit button to match.
 * Removal is a chain: the presenter fetches popup content, a dialog is shown, and the dialog's
 * button type comes back through btnPositiveClicked, which asks the presenter to remove.
 */
package com.garvotro.epg.ui.directdebit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.viewmodel.CreationExtras;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.constant.Urls;
import com.garvotro.epg.data.source.remote.service.MyAccountAPIService;
import com.garvotro.epg.model.directdebit.BSBResponse;
import com.garvotro.epg.model.directdebit.DirectDebitPopupContentBody;
import com.garvotro.epg.model.directdebit.RDDCtaButton;
import com.garvotro.epg.model.directdebit.RemoveDirectDebitPopupContentValues;
import com.garvotro.epg.model.directdebit.RemoveDirectDebitResponseBody;
import com.garvotro.epg.ui.addpaymentaccount.AddPaymentAccountConfirmActivity;
import com.garvotro.epg.ui.base.BaseAPIAppCompatActivity;
import com.garvotro.epg.ui.common.WebviewInAppActivity;
import com.garvotro.epg.ui.customview.dialog.RemoveDirectDebitDialogFragment;
import com.garvotro.epg.ui.customview.util.EpgTextUtils;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.Utility;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the view of the direct debit contract and as the listener for the remove-direct-debit
 * dialog's buttons.
 */
public class SetUpDirectDebitBankActivity extends BaseAPIAppCompatActivity
        implements SetUpDirectDebitBankContract.View, RemoveDirectDebitDialogFragment.OnFragmentInteractionListener {

    /**
     * Both codes are 200. onActivityResult compares the request code, and the result code is also
     * what this screen returns to its own caller on success.
     */
    public static final int REQUEST_CODE_DIRECT_DEBIT = 200;
    public static final int RESULT_CODE_DIRECT_DEBIT_SET = 200;
    @BindView(R.id.inputDirectDebitBranchName)
    EditText branchNameET;
    @BindView(R.id.inputDirectDebitBranchName_layout)
    TextInputLayout branchNameLayout;
    @BindView(R.id.ll_image)
    LinearLayout mImgCardIcon;
    @BindView(R.id.replace_button)
    Button mReplaceButton;
    @BindView(R.id.inputDirectDebitBankDetailsName)
    EditText mAccNameET;
    @BindView(R.id.inputDirectDebitCardAccountNumber)
    EditText mAccNumET;
    @BindView(R.id.inputDirectDebitBsbNumber)
    EditText mBsbNumberET;
    @BindView(R.id.btn_remove_direct_btn)
    Button mRemoveDirectDebitBtn;
    @BindView(R.id.btnSetUpDirectDebit)
    Button mSubmitButton;
    @BindView(R.id.imgview_edit)
    ImageView imgEditOption;
    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.txt_title_info)
    TextView mTxtTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.layoutLoading)
    LinearLayout mLayoutLoading;
    /**
     * Starts true, but setUPScreenData sets it false on every path and applies it at its end, so
     * the edit icon is hidden once the screen is created.
     */
    private boolean isEditMenuEnabled = true;
    /**
     * True once the fields are open for input in manage or replace flow. The submit listener uses
     * it to choose between unlocking the fields and validating. It is forwarded to the confirm
     * screen as "DD_EDIT_FLW".
     */
    private boolean isDirectDebitEditMode;
    /**
     * Set only when the launching intent carries extras.
     */
    private boolean isManageDirectDebit = false;
    private SetUpDirectDebitBankPresenter presenter;
    /**
     * Filled only by the validate methods and read by submitData, so submitData must run after
     * validateAndSubmit has passed.
     */
    private String mBsbNumber, mAccName, mAccNum;
    /**
     * Delay in milliseconds before showSoftInput runs.
     */
    private static final int DELAY_MILLIS = 200;
    /**
     * Holds the latest BSB lookup so onDestroy can cancel it. Each new lookup overwrites it.
     */
    private Call<BSBResponse> callToValidateBSB;
    /**
     * Read from the intent extras. Only "CREDIT_CARD_EXPIRED" or "DIRECT_DEBIT_FAILED", in any
     * case, change the replace URL and get forwarded to the confirm screen.
     */
    private String notificationTypeForAnalyticsTracking;
    /**
     * Saved when popup content arrives. Index 0 feeds the confirm dialog and index 1 feeds the
     * success dialog after removal.
     */
    private DirectDebitPopupContentBody directDebitPopupContentBody;

    /**
     * The click only requests popup content. The dialog itself appears in
     * onSuccessDirectDebitDialogContentFetch, or in the static fallback on error.
     */
    private final View.OnClickListener mRemoveDirectDebitClickListener = view -> {
        presenter.fetchDirectDebitDialogContent();
        AnalyticsUtil.trackRemoveDirectDebitOptionButtonClickAction(mRemoveDirectDebitBtn.getText().toString(), "Billing - Manage DD - Account - Details view");
    };


    private final View.OnClickListener mSubmitButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // In manage mode the first tap unlocks the fields instead of submitting.
            // performEditButtonOperation then sets isDirectDebitEditMode, so the next tap takes
            // the validate branch.
            if (isManageDirectDebit && !isDirectDebitEditMode) {
                setVisibilityToEditOption(false);
                isEditMenuEnabled = false;
                performEditButtonOperation();
            } else {
                AnalyticsUtil.buttonClickAnalytics(mSubmitButton.getText().toString(), "Billing - Activate DD - Account - Details view");
                validateAndSubmit();
            }
        }
    };

    private final View.OnClickListener mReplaceButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String linkName = "Billing - Manage DD - Account - Details view:" + mReplaceButton.getText().toString();
            Map<String, String> contextData = new HashMap<>();
            // For the two notification types, the type is appended to the notification URL, and
            // the context data map is replaced by the one the helper returns.
            if (notificationTypeForAnalyticsTracking != null && (notificationTypeForAnalyticsTracking.equalsIgnoreCase("CREDIT_CARD_EXPIRED") || notificationTypeForAnalyticsTracking.equalsIgnoreCase("DIRECT_DEBIT_FAILED"))) {
                contextData = AnalyticsUtil.fillContextDataForAnalyticsFromNotification(contextData, notificationTypeForAnalyticsTracking);
                openUrlInInternalWebview(getResources().getString(R.string.manage_direct_debit_page_title), Urls.PCI_BILLING_MANAGE_DIRECT_DEBIT_WITH_CARD_FROM_NOTIFICATION + notificationTypeForAnalyticsTracking, true);
            } else {
                openUrlInInternalWebview(getResources().getString(R.string.manage_direct_debit_page_title), Urls.PCI_BILLING_MANAGE_DIRECT_DEBIT_WITH_CARD, true);
            }
            // These keys are added after the branch so both the notification and the plain path
            // carry them.
            contextData.put("screenname", "Billing - Manage DD - Account - Details view");
            contextData.put("linkName", linkName);
            AnalyticsUtil.analytics(true, linkName, contextData);
        }
    };

    @Override
    public void initPresenter() {
        // The same presenter is also stored in the inherited mPresenter field.
        presenter = new SetUpDirectDebitBankPresenter(this, MyAccountAPIService.getInstance());
        presenter.onAttach(this);
        mPresenter = presenter;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_setup_direct_debit_bank;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first, because every @BindView field used below is null until then.
        unbinder = ButterKnife.bind(this);

        // Set empty input type to branch Name field.
        branchNameET.setInputType(InputType.TYPE_NULL);
        // The branch name field is display-only and is filled only by the BSB lookup.
        branchNameET.setFocusable(false);
        branchNameET.setEnabled(false);
        // A null transformation shows the button label exactly as set, instead of the default
        // all-caps style.
        mSubmitButton.setTransformationMethod(null);
        mSubmitButton.setOnClickListener(mSubmitButtonClickListener);
        mSubmitButton.setEnabled(true);
        mReplaceButton.setOnClickListener(mReplaceButtonClickListener);
        mRemoveDirectDebitBtn.setOnClickListener(mRemoveDirectDebitClickListener);
        int maxNumberChar = 7;
        int maxDigits = 6;
        int separatorPos = 4;
        char separator = '-';
        final TextWatcher bsbTextWatcher = EpgTextUtils.getInputNumberCharacterFormatter(maxNumberChar, maxDigits, separatorPos, separator);
        // The wrapper hands the before and on callbacks to the formatter but handles
        // afterTextChanged itself, to decide when to run the lookup.
        mBsbNumberET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                bsbTextWatcher.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                bsbTextWatcher.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Check the bsb number if user enter correct number.
                if (s != null && s.toString().length() == 6)
                    checkBSBNumber();
                else {
                    // Any length other than six hides and clears the branch name, so a stale bank
                    // code never stays beside an edited BSB.
                    branchNameLayout.setVisibility(View.GONE);
                    branchNameET.setText("");
                }
            }

        });

        // Runs after the BSB watcher is attached, so a prefilled BSB from the extras goes through
        // the formatter and, at six characters, through the lookup.
        setUPScreenData();
        attachKeyboardListenerToShowHideBottomStickyNav();
    }

    @Override
    public void onResume() {
        super.onResume();

        // MobileCore is set up again on every resume and balanced by MobileCore.lifecyclePause() in onPause.
        MobileCore.setApplication(this.getApplication());
        MobileCore.lifecycleStart(null);
        // The userStatus entry is sent only on the activate path. The manage path tracks with null
        // context data.
        Map<String, String> contextData = new HashMap<>();

        contextData.put("userStatus", (Utility.isPrimaryUser(this) ? "primary" : "secondary"));
        // Uses the same test as setUPScreenData: extras present means manage mode.
        if (getIntent().getExtras() != null) {
            AnalyticsUtil.analytics(false, "Billing - Manage DD - Account - Details view", null);

        } else {
            AnalyticsUtil.analytics(false, "Billing - Activate DD - Account - Details view", contextData);
        }
        // Clears any loading overlay still visible when the screen comes back.
        hideLoadingIndicator();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The keyboard is hidden before leaving, through the toolbar's up arrow.
        if (item.getItemId() == android.R.id.home) { // this handles back button click event
            hideKeyboard();
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops a late lookup response from updating views after destroy. onFailure
        // ignores cancelled calls.
        if (callToValidateBSB != null && !callToValidateBSB.isCanceled()) {
            callToValidateBSB.cancel();
        }

        super.onDestroy();
    }

    @Override
    public boolean showGlobalToolbar() {
        return false;
    }

    @Override
    public void onPause() {
        // Pauses before super, as the counterpart to lifecycleStart in onResume.
        MobileCore.lifecyclePause();
        super.onPause();
    }

    /**
     * This method will validate the bsb number and show the bank name
     */
    private void checkBSBNumber() {
        // The '-' separator is stripped before sending, so "123-456" is sent as "123456".
        callToValidateBSB = MyAccountAPIService.getInstance().validateBsb(mBsbNumberET.getText().toString().replace("-", ""));
        callToValidateBSB.enqueue(new Callback<BSBResponse>() {
            @Override
            public void onResponse(Call<BSBResponse> call, Response<BSBResponse> response) {
                // Success needs an HTTP success, a body, BSB info and a non-empty bank code. The
                // code is shown in upper case and submit is enabled. Every other response shows
                // the invalid message and disables submit.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getBsbInfo() != null && !TextUtils.isEmpty(response.body().getBsbInfo().getBankCode())) {
                        showValidBranchName(response.body().getBsbInfo().getBankCode().toUpperCase());
                        mSubmitButton.setEnabled(true);
                        // The return skips the invalid path below.
                        return;
                    }
                }
                showInValidBranchName(getString(R.string.account_bsb_invalid_msg));
                mSubmitButton.setEnabled(false);
            }

            @Override
            public void onFailure(Call<BSBResponse> call, Throwable t) {
                // A network failure shows its own message but leaves the submit button as it was.
                // Calls cancelled in onDestroy show nothing.
                if (!call.isCanceled())
                    showInValidBranchName(getString(R.string.bsb_network_error));
            }

        });

    }

    @Override
    public void showLoadingIndicator() {
        // The guard skips work when the overlay is already shown. bringToFront keeps it above the
        // form.
        if (mLayoutLoading.getVisibility() != View.VISIBLE) {
            mLayoutLoading.setVisibility(View.VISIBLE);
            mLayoutLoading.bringToFront();
        }
    }

    @Override
    public void hideLoadingIndicator() {
        // Does nothing when the overlay is already hidden.
        if (mLayoutLoading != null && mLayoutLoading.getVisibility() == View.VISIBLE) {
            mLayoutLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onErrorRemoveDirectDebitFeature() {
        // Builds the removal-failed popup. "retry" runs the removal again and "dismiss" finishes
        // the screen, both through btnPositiveClicked. The other button fields are left null.
        RDDCtaButton removeDirectDebitCtaSecondaryBtn = new RDDCtaButton(getResources().getString(R.string.tap_to_retry), null, null, null, null, "retry");
        RDDCtaButton removeDirectDebitCtaPrimaryBtn = new RDDCtaButton(getResources().getString(R.string.con_des_close), null, null, null, null, "dismiss");
        ArrayList<RDDCtaButton> removeDirectDebitCtaListToError = new ArrayList<>();
        removeDirectDebitCtaListToError.add(removeDirectDebitCtaSecondaryBtn);
        removeDirectDebitCtaListToError.add(removeDirectDebitCtaPrimaryBtn);

        // The body joins two string resources with a space.
        RemoveDirectDebitPopupContentValues removeDirectDebitPopupContentValues = new RemoveDirectDebitPopupContentValues("genericErrorMessagePopup",
                getResources().getString(R.string.something_went_wrong),
                getResources().getString(R.string.we_are_working_on_getting_fixed) + " " + getResources().getString(R.string.please_try_again_later),
                null,
                null,
                null,
                removeDirectDebitCtaListToError);
        RemoveDirectDebitDialogFragment removeDirectDebitDialogFragment = RemoveDirectDebitDialogFragment.newInstance(removeDirectDebitPopupContentValues);
        // Every dialog on this screen uses the same FRAGMENT_TAG.
        removeDirectDebitDialogFragment.show(getSupportFragmentManager(), RemoveDirectDebitDialogFragment.FRAGMENT_TAG);
    }

    @Override
    public void onErrorDirectDebitDialogContentFetch() {
        // Static confirm dialog used when content fetch fails. Its "ok" type still starts the
        // removal, so the user can remove without fetched content.
        RDDCtaButton removeDirectDebitCtaDismissPrimaryBtn = new RDDCtaButton(getResources().getString(R.string.direct_debit_dialog_primary_cta_btn), null, null, null, null, "ok");
        RDDCtaButton removeDirectDebitCtaDismissPrimaryBtnCloseModal = new RDDCtaButton(getResources().getString(R.string.direct_debit_dialog_secondary_cta_btn), null, null, null, null, "dismiss");
        ArrayList<RDDCtaButton> removeDirectDebitCtaList = new ArrayList<>();
        removeDirectDebitCtaList.add(removeDirectDebitCtaDismissPrimaryBtn);
        removeDirectDebitCtaList.add(removeDirectDebitCtaDismissPrimaryBtnCloseModal);

        // Besides the title and message, the content has linked text, a help page target, and a
        // title for the page that link opens.
        RemoveDirectDebitPopupContentValues removeDirectDebitPopupContentValues = new RemoveDirectDebitPopupContentValues("removeDirectDebitAlertMessagePopup",
                getResources().getString(R.string.direct_debit_dialog_title),
                getResources().getString(R.string.direct_debit_dialog_message),
                getResources().getString(R.string.direct_debit_dialog_message_linked_text),
                "https://help.tvprovider.example/sub-section/32662131418781/32662099911709/payment-options?isWrapper=true",
                getResources().getString(R.string.direct_debit_dialog_message_link_webpage_title),
                removeDirectDebitCtaList);
        RemoveDirectDebitDialogFragment removeDirectDebitDialogFragment = RemoveDirectDebitDialogFragment.newInstance(removeDirectDebitPopupContentValues);
        removeDirectDebitDialogFragment.show(getSupportFragmentManager(), RemoveDirectDebitDialogFragment.FRAGMENT_TAG);

    }

    @Override
    public void onSuccessDirectDebitDialogContentFetch(DirectDebitPopupContentBody directDebitPopupContentBody) {
        // Stored before the checks, so onSuccessRemoveDirectDebitFeature can later look at index 1
        // even if this list is short.
        this.directDebitPopupContentBody = directDebitPopupContentBody;
        if (directDebitPopupContentBody.getRemoveDirectDebitPopupContentValues() != null && !directDebitPopupContentBody.getRemoveDirectDebitPopupContentValues().isEmpty()) {

            // A dialog is shown only when the first entry is named
            // "removeDirectDebitAlertMessagePopup". Any other name shows nothing.
            if (Objects.equals(directDebitPopupContentBody.getRemoveDirectDebitPopupContentValues().get(0).getPopupName(), "removeDirectDebitAlertMessagePopup")) {
                // Pass Popup Data to Modal by passing 0 index of getRemoveDirectDebitPopupContentValues list.
                RemoveDirectDebitDialogFragment removeDirectDebitDialogFragment = RemoveDirectDebitDialogFragment.newInstance(directDebitPopupContentBody.getRemoveDirectDebitPopupContentValues().get(0));
                removeDirectDebitDialogFragment.show(getSupportFragmentManager(), RemoveDirectDebitDialogFragment.FRAGMENT_TAG);
            }
        } else {
            // A null or empty list falls back to the static confirm dialog.
            onErrorDirectDebitDialogContentFetch();
        }
    }

    @Override
    public void onSuccessRemoveDirectDebitFeature(RemoveDirectDebitResponseBody removeDirectDebitResponseBody) {
        // A null status counts as failure, the same as false.
        if (removeDirectDebitResponseBody.getStatus() != null && removeDirectDebitResponseBody.getStatus()) {
            // Clearing the BSB field fires its watcher with length 0, which also hides the branch
            // name.
            mAccNameET.setText("");
            mAccNumET.setText("");
            mBsbNumberET.setText("");

            if (directDebitPopupContentBody != null && directDebitPopupContentBody.getRemoveDirectDebitPopupContentValues() != null && directDebitPopupContentBody.getRemoveDirectDebitPopupContentValues().size() > 1) {
                // The success popup is at index 1; a list without it takes the fallback below.
                if (Objects.equals(directDebitPopupContentBody.getRemoveDirectDebitPopupContentValues().get(1).getPopupName(), "removeDirectDebitSuccessMessagePopup")) {
                    // Pass Popup Data to Modal by passing 1 index of getRemoveDirectDebitPopupContentValues list.
                    RemoveDirectDebitDialogFragment removeDirectDebitDialogFragment = RemoveDirectDebitDialogFragment.newInstance(directDebitPopupContentBody.getRemoveDirectDebitPopupContentValues().get(1));
                    removeDirectDebitDialogFragment.show(getSupportFragmentManager(), RemoveDirectDebitDialogFragment.FRAGMENT_TAG);
                }
            } else {
                // Static fallback used when no success popup content was fetched. These colour
                // strings style the single close button.
                String DIRECTDEBIT_DIALOG_RDDCTA_BTN_TEXT_COLOR = "#FFFFFF";
                String DIRECTDEBIT_DIALOG_RDDCTA_BTN_BORDER_COLOR = "#333333";
                String DIRECTDEBIT_DIALOG_RDDCTA_BTN_BG_COLOR = "#333333";
                String DIRECTDEBIT_DIALOG_RDDCTA_BTN_IS_FILLED = "1";

                // Static fallback content
                RDDCtaButton removeDirectDebitCtaDismiss = new RDDCtaButton(getResources().getString(R.string.con_des_close), DIRECTDEBIT_DIALOG_RDDCTA_BTN_TEXT_COLOR, DIRECTDEBIT_DIALOG_RDDCTA_BTN_BORDER_COLOR, DIRECTDEBIT_DIALOG_RDDCTA_BTN_BG_COLOR, DIRECTDEBIT_DIALOG_RDDCTA_BTN_IS_FILLED, "dismiss");

                // The fallback has one button, so "dismiss" in btnPositiveClicked closes the
                // screen.
                ArrayList<RDDCtaButton> removeDirectDebitCtaList = new ArrayList<>();

                removeDirectDebitCtaList.add(removeDirectDebitCtaDismiss);
                RemoveDirectDebitPopupContentValues removeDirectDebitPopupContentValues = new RemoveDirectDebitPopupContentValues("removeDirectDebitSuccessMessagePopup",
                        getResources().getString(R.string.direct_debit_removed_success_title),
                        getResources().getString(R.string.direct_debit_removed_success_message),
                        getResources().getString(R.string.direct_debit_dialog_success_message_linked_text),
                        "/my-account/profile-settings/bill-preference.html",
                        getResources().getString(R.string.direct_debit_dialog_success_message_link_webpage_title),
                        removeDirectDebitCtaList);
                RemoveDirectDebitDialogFragment removeDirectDebitDialogFragment = RemoveDirectDebitDialogFragment.newInstance(removeDirectDebitPopupContentValues);
                removeDirectDebitDialogFragment.show(getSupportFragmentManager(), RemoveDirectDebitDialogFragment.FRAGMENT_TAG);
            }

        } else {
            // A false or null status shows the popup with retry and close buttons.
            onErrorRemoveDirectDebitFeature();
        }

    }

    @Override
    public void btnPositiveClicked(String type) {
        // "ok" and "retry" both start the removal, and "dismiss" finishes the screen. A null or
        // unknown type does nothing.
        if (type != null) {
            if (type.equalsIgnoreCase("ok")) {
                presenter.removeDirectDebitFeature();
            } else if (type.equalsIgnoreCase("dismiss")) {
                finish();
            }else if (type.equalsIgnoreCase("retry")) {
                presenter.removeDirectDebitFeature();
            }
        }
    }

    @Override
    public void btnNegativeClicked(String type) {
        if (type != null) {
            if (type.equalsIgnoreCase("dismiss")){
            }
        }
    }

    /**
     * This method will hide the keyboard
     */
    private void hideKeyboard() {
        // Uses the window token from the BSB field, which hides the keyboard for the whole window,
        // whichever field has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mBsbNumberET.getWindowToken(), 0);
    }

    /**
     * This method will handle the edit option click
     */
    private void handleEditOptionClick(View view) {
        // Does the same as the first submit tap in manage mode. It is wired to the edit icon in
        // setUpActionBar.
        setVisibilityToEditOption(false);
        isEditMenuEnabled = false;
        performEditButtonOperation();
    }

    /**
     * This method will enable the edit text fields
     */
    private void performEditButtonOperation() {
        // All three fields are emptied and made editable. The keyboard appears after DELAY_MILLIS,
        // once the name field has focus.
        mAccNameET.setEnabled(true);
        mAccNameET.requestFocus();
        showKeyboard(mAccNameET);
        mAccNameET.setText("");
        mBsbNumberET.setEnabled(true);
        mBsbNumberET.setText("");
        mAccNumET.setEnabled(true);
        mAccNumET.setText("");
        mImgCardIcon.setVisibility(View.GONE);
        mTxtTitle.setVisibility(View.VISIBLE);
        mSubmitButton.setVisibility(View.VISIBLE);
        isEditMenuEnabled = false;
        mReplaceButton.setVisibility(View.GONE);
        mRemoveDirectDebitBtn.setVisibility(View.GONE);
        // Manage mode keeps the card icon and uses "save changes". Otherwise the screen is
        // relabelled for replacing with a bank account.
        if (isManageDirectDebit) {
            mImgCardIcon.setVisibility(View.VISIBLE);
            mTxtTitle.setVisibility(View.GONE);
            setUpActionBar(getResources().getString(R.string.manage_direct_debit_page_title));
            mSubmitButton.setText(getResources().getString(R.string.save_changes));
        } else {
            setUpActionBar(getResources().getString(R.string.replace_with_bank_account));
            mSubmitButton.setText(getResources().getString(R.string.replace_account));
        }
        // Submit stays disabled until a BSB lookup succeeds and enables it.
        mSubmitButton.setEnabled(false);
        // From here on, submit taps validate instead of unlocking.
        isDirectDebitEditMode = true;
    }

    /**
     * This method will set up the screen data
     */
    private void setUPScreenData() {
        // "fromDD" is checked after the extras branch. Because it arrives as an extra, the manage
        // branch runs first and the replace block below then overrides its labels and buttons.
        boolean fromCard = getIntent().getBooleanExtra("fromDD", false);
        Bundle bundleSetUp = getIntent().getExtras();
        if (bundleSetUp != null) {
            setUpActionBar(getResources().getString(R.string.manage_direct_debit_page_title));
            // Each prefilled value makes its field read-only. A missing account name leaves that
            // field editable and focused instead.
            if (bundleSetUp.containsKey("accountName")) {
                mAccNameET.setText(bundleSetUp.getString("accountName"));
                mAccNameET.setEnabled(false);
            } else {
                mAccNameET.requestFocus();
                showKeyboard(mAccNameET);
            }
            if (bundleSetUp.containsKey("bsbNumber")) {
                mBsbNumberET.setText(bundleSetUp.getString("bsbNumber"));
                mBsbNumberET.setEnabled(false);
            }
            if (bundleSetUp.containsKey("accountNumber")) {
                String text = bundleSetUp.getString("accountNumber");
                // Masking characters are swapped for middle dots, so "****1234" shows as
                // "····1234".
                if (text.contains("*")) {
                    text = text.replace("*", "\u00B7");
                    mAccNumET.setText(text);
                } else
                    mAccNumET.setText(text);
                mAccNumET.setEnabled(false);
            }
            if (bundleSetUp.containsKey("extra_notification_type_for_billing_analytics")) {
                notificationTypeForAnalyticsTracking = bundleSetUp.getString("extra_notification_type_for_billing_analytics", null);
            }
            mImgCardIcon.setVisibility(View.VISIBLE);
            mTxtTitle.setVisibility(View.GONE);
            mSubmitButton.setVisibility(View.VISIBLE);
            // In manage mode submit reads "edit details", and its first tap unlocks the fields.
            isManageDirectDebit = true;
            mSubmitButton.setText(R.string.edit_details);
            isEditMenuEnabled = false;
            mReplaceButton.setVisibility(View.VISIBLE);
            mRemoveDirectDebitBtn.setVisibility(View.VISIBLE);

        } else {
            setUpActionBar(getResources().getString(R.string.direct_debit_page_title));
            mImgCardIcon.setVisibility(View.GONE);
            mTxtTitle.setVisibility(View.VISIBLE);
            mSubmitButton.setVisibility(View.VISIBLE);
            isEditMenuEnabled = false;
            mReplaceButton.setVisibility(View.GONE);
            mRemoveDirectDebitBtn.setVisibility(View.GONE);
            mAccNameET.requestFocus();
            showKeyboard(mAccNameET);

        }
        // Replace mode sets isDirectDebitEditMode, so even with isManageDirectDebit set, the first
        // submit tap validates instead of unlocking.
        if (fromCard) {
            mImgCardIcon.setVisibility(View.VISIBLE);
            mTxtTitle.setVisibility(View.GONE);
            mSubmitButton.setVisibility(View.VISIBLE);
            mSubmitButton.setText(R.string.replace_account);
            isEditMenuEnabled = false;
            mReplaceButton.setVisibility(View.GONE);
            mRemoveDirectDebitBtn.setVisibility(View.GONE);
            setUpActionBar(getResources().getString(R.string.replace_with_bank_account));
            isDirectDebitEditMode = true;
            mAccNameET.requestFocus();
            showKeyboard(mAccNameET);

        }
        // Applies the final flag, which every path above has set false.
        setVisibilityToEditOption(isEditMenuEnabled);
    }

    /**
     * This method will set up the action bar
     */
    private void setUpActionBar(String title) {
        // Called on every title change. The title is shown in the custom TextView, so the built-in
        // action bar title is hidden.
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        mTitle.setText(title);
        setVisibilityToEditOption(isEditMenuEnabled);
        // The edit icon's listener is set again on each call, with the same target.
        imgEditOption.setOnClickListener(v -> handleEditOptionClick(v));
    }

    /**
     * This method will set the visibility of the edit option
     */
    private void setVisibilityToEditOption(boolean visibility) {
        if (imgEditOption != null) {
            imgEditOption.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * This method will show the invalid branch name
     */
    private void showInValidBranchName(String msg) {
        // The message appears on the BSB field, and any shown bank code is cleared.
        branchNameLayout.setVisibility(View.GONE);
        branchNameET.setText("");
        mBsbNumberET.setError(msg);
    }

    /**
     * This method will show the keyboard
     */
    private void showKeyboard(final View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The runnable runs on the UI thread after DELAY_MILLIS, and requests focus again before
        // showing the keyboard.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.requestFocus();
                imm.showSoftInput(view, 0);
            }
        }, DELAY_MILLIS);
    }

    /**
     * This method will show the valid branch name
     */
    private void showValidBranchName(String msg) {
        branchNameLayout.setVisibility(View.VISIBLE);
        // Re-applies the read-only settings from onCreate before showing the bank code.
        branchNameET.setInputType(InputType.TYPE_NULL);
        branchNameET.setFocusable(false);
        branchNameET.setEnabled(false);
        branchNameET.setText(msg);
    }

    /**
     * This method will submit the data
     */
    private void submitData() {
        // The account number is passed under "EXPIRY_KEY". The receiving screen must read the same
        // keys.
        Intent confirmIntent = new Intent(this, AddPaymentAccountConfirmActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ACC_NAME_KEY", mAccName);
        bundle.putString("BSB_KEY", mBsbNumber);
        bundle.putString("EXPIRY_KEY", mAccNum);
        bundle.putBoolean("DD_EDIT_FLW", isDirectDebitEditMode);
        // Only the two notification types handled in the replace listener are forwarded.
        if (notificationTypeForAnalyticsTracking != null && (notificationTypeForAnalyticsTracking.equalsIgnoreCase("CREDIT_CARD_EXPIRED") || notificationTypeForAnalyticsTracking.equalsIgnoreCase("DIRECT_DEBIT_FAILED"))) {
            bundle.putString("extra_notification_type_for_billing_analytics", notificationTypeForAnalyticsTracking);
        }
        confirmIntent.putExtras(bundle);
        // The outcome arrives in onActivityResult under REQUEST_CODE_DIRECT_DEBIT.
        startActivityForResult(confirmIntent, REQUEST_CODE_DIRECT_DEBIT);
    }

    /**
     * This method will validate the account name
     */
    private boolean validateAccountName() {
        // The text is not trimmed, so a name of only spaces passes.
        mAccName = mAccNameET.getText().toString();
        if (TextUtils.isEmpty(mAccName)) {
            mAccNameET.requestFocus();
            showKeyboard(mAccNameET);
            mAccNameET.setError(getString(R.string.account_name_error_msg));
            return false;
        }
        return true;
    }

    /**
     * This method will validate the account number
     */
    private boolean validateAccountNumber() {
        mAccNum = mAccNumET.getText().toString();
        if (TextUtils.isEmpty(mAccNum)) {
            mAccNumET.requestFocus();
            showKeyboard(mAccNumET);
            mAccNumET.setError(getString(R.string.account_number_error_msg));
            return false;
        }
        // Counts raw characters with no digit check. For example, "12345" is rejected and "123456"
        // passes.
        if (mAccNum.length() < 6) {
            mAccNumET.requestFocus();
            showKeyboard(mAccNumET);
            mAccNumET.setError(getString(R.string.account_number_invalid_msg));
            return false;
        }
        return true;
    }

    /**
     * This method will validate and submit the data
     */
    private void validateAndSubmit() {
        // Checks name, then BSB, then account number. The first failure focuses its field and
        // stops, so only one error shows at a time.
        if (!validateAccountName()) {
            return;
        }

        if (!validateBsbNumber()) {
            return;
        }

        if (!validateAccountNumber()) {
            return;
        }

        // The button is re-enabled before leaving, so it works if the user comes back.
        mSubmitButton.setEnabled(true);
        submitData();
    }

    /**
     * This method will validate the bsb number
     */
    private boolean validateBsbNumber() {
        mBsbNumber = mBsbNumberET.getText().toString();
        if (TextUtils.isEmpty(mBsbNumber)) {
            mBsbNumberET.requestFocus();
            showKeyboard(mBsbNumberET);
            mBsbNumberET.setError(getString(R.string.account_bsb_error_msg));
            return false;
        }
        // Separators are removed before counting, so "123-45" becomes "12345" and is rejected. The
        // lookup result is not checked here; it acts only through the submit button's enabled
        // state.
        if (mBsbNumber.replace("-", "").length() < 6) {
            mBsbNumberET.requestFocus();
            showKeyboard(mBsbNumberET);
            mBsbNumberET.setError(getString(R.string.account_bsb_invalid_msg));
            return false;
        }
        return true;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // View-model factories get empty creation extras.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The success event is logged for any result from the confirm screen. The screen finishes
        // only when the confirm screen returns RESULT_CODE_DIRECT_DEBIT_SET.
        if (requestCode == REQUEST_CODE_DIRECT_DEBIT) {
            AnalyticsUtil.analytics(true, "billing.activate.dd.success", null);
            if (resultCode == RESULT_CODE_DIRECT_DEBIT_SET) {
                setResult(RESULT_CODE_DIRECT_DEBIT_SET);
                finish();
            }
        } else if (requestCode == WebviewInAppActivity.REQUEST_CODE_OPEN_INETERNAL_WEBVIEW && resultCode == WebviewInAppActivity.RESULT_CODE_OPENED_INETERNAL_WEBVIEW) {
            setResult(RESULT_CODE_DIRECT_DEBIT_SET);
            finish();
        } else {
            // Any other pair of request and result codes logs the failure event and leaves the
            // screen open.
            AnalyticsUtil.analytics(true, "billing.activate.dd.failure", null);
        }
    }
}
