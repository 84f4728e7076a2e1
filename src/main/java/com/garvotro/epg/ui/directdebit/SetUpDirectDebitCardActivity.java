/*
 * Shows a card-details screen for direct debit in three modes, chosen in setUPScreenData from the
 * launch extras. With no extras it is an empty form to activate direct debit. With extras it shows
 * a card that is already saved, with its fields locked and options to replace or remove it. With
 * "fromDD" set it is a form for replacing a card. A valid submit goes to
 * DebitCardTranslucentActivity, and a result code of 200 from there or from the replace pages
 * closes this screen with 200. Removal runs through the presenter: it first fetches popup content,
 * then removes on confirm, and each outcome is shown in a RemoveDirectDebitDialogFragment.
 */
package com.garvotro.epg.ui.directdebit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.garvotro.epg.model.directdebit.DirectDebitPopupContentBody;
import com.garvotro.epg.model.directdebit.RDDCtaButton;
import com.garvotro.epg.model.directdebit.RemoveDirectDebitPopupContentValues;
import com.garvotro.epg.model.directdebit.RemoveDirectDebitResponseBody;
import com.garvotro.epg.ui.base.BaseAPIAppCompatActivity;
import com.garvotro.epg.ui.common.WebviewInAppActivity;
import com.garvotro.epg.ui.customview.dialog.RemoveDirectDebitDialogFragment;
import com.garvotro.epg.ui.customview.util.EpgTextUtils;
import com.garvotro.epg.utils.AnalyticsUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Objects;

/**
 * Activity for entering Card Details for Set Up Direct Debit flow
 */
public class SetUpDirectDebitCardActivity extends BaseAPIAppCompatActivity implements SetUpDirectDebitBankContract.View, RemoveDirectDebitDialogFragment.OnFragmentInteractionListener, View.OnClickListener {

  private EditText mNameET;
  private EditText mCardNumberET;
  private EditText mExpiryDateET;
  private EditText mCvcNumberET;
  /**
   * Filled by the validate methods from their fields and read by submitData, so they are only
   * current after validateAndSubmit has passed every check.
   */
  private String mName;
  private String mCardNumber;
  private String mExpiryDate;
  private String mCvcNumber;
  private ImageView mImgCardIcon;
  private TextView mTxtTitle;
  private Button mSubmitButton, mReplaceButton;

  @BindView(R.id.imgview_edit)
  ImageView imgEditOption;

  /**
   * True only in the saved-card mode, where the toolbar edit icon opens the replace-card page;
   * setVisibilityToEditOption applies it.
   */
  private boolean isEditMenuEnabled = true;

  /**
   * Set only in replace mode and sent to DebitCardTranslucentActivity as "DD_EDIT_FLW".
   */
  private boolean isDirectDebitEditMode;

  /**
   * Kept as its own concrete type so the contract calls (fetch content, remove) can be made
   * without a cast.
   */
  private SetUpDirectDebitBankPresenter presenter;

  // Analytics
  private String notificationTypeForAnalyticsTracking;

  @BindView(R.id.layoutLoading)
  LinearLayout mLayoutLoading;

  @BindView(R.id.btn_remove_direct_btn)
  Button mRemoveDirectDebitBtn;

  @BindView(R.id.toolbar)
  Toolbar mToolbar;

  @BindView(R.id.toolbar_title)
  TextView mToolbarTitle;

  Disposable disposable;

  /**
   * Cached from the content fetch so that, after a removal, the second entry (index 1) can be
   * shown as the success popup.
   */
  private DirectDebitPopupContentBody directDebitPopupContentBody;

  /**
   * Kept in a field, unlike the expiry formatter, so setUPScreenData can detach it before putting
   * in a masked number, which the formatter would otherwise act on.
   */
  private TextWatcher mCardNumberWatcher = EpgTextUtils.getInputNumberCharacterFormatter(
      23,
      19,
      5,
      ' ');

  private void openReplaceCardPage(View view) {
    // The check is case-insensitive. For either notification type, the type is added to the end of
    // the notification-specific URL; any other value, including null, opens the plain manage URL.
    if(notificationTypeForAnalyticsTracking!=null && (notificationTypeForAnalyticsTracking.equalsIgnoreCase("CREDIT_CARD_EXPIRED") || notificationTypeForAnalyticsTracking.equalsIgnoreCase("DIRECT_DEBIT_FAILED"))){
      openUrlInInternalWebview(getResources().getString(R.string.replace_with_credit_debit_card), Urls.PCI_BILLING_MANAGE_DIRECT_DEBIT_WITH_CARD_FROM_NOTIFICATION + notificationTypeForAnalyticsTracking);
    }else {
      openUrlInInternalWebview(getResources().getString(R.string.replace_with_credit_debit_card), Urls.PCI_BILLING_MANAGE_DIRECT_DEBIT_WITH_CARD);
    }
  }

  private void performReplaceWithBankOperation() {
    // Opened with request code 200, so if the bank screen returns 200, onActivityResult closes
    // this screen as well.
    Intent intent = new Intent(SetUpDirectDebitCardActivity.this, SetUpDirectDebitBankActivity.class);
    // Without "fromDD" the bank screen would not open in its replace mode.
    intent.putExtra("fromDD", true);
    if(notificationTypeForAnalyticsTracking!=null && (notificationTypeForAnalyticsTracking.equalsIgnoreCase("CREDIT_CARD_EXPIRED") || notificationTypeForAnalyticsTracking.equalsIgnoreCase("DIRECT_DEBIT_FAILED"))){
      Bundle bundle = new Bundle();
      bundle.putString("extra_notification_type_for_billing_analytics", notificationTypeForAnalyticsTracking);
      intent.putExtras(bundle);
    }
    startActivityForResult(intent, 200);
  }

  private void replaceBtnClicked(){
    HashMap<String, String> map = new HashMap<>();
    // The account id sent to analytics is the hashed value from AnalyticsUtil, not the raw id.
    map.put("Account id", AnalyticsUtil.getSHAGarvotroID(this));

    AnalyticsUtil.analytics(true, "manage.direct.debit.replace.account.confirmation.page.confirm", map);
    performReplaceWithBankOperation();
  }

  private void setUpDirectDebitClicked(){
    HashMap<String, String> map = new HashMap<>();
    map.put("Account id", AnalyticsUtil.getSHAGarvotroID(this));
    map.put("&&DDtransactiontype", "DD Activation - Success");
    map.put("&&DDmethod", "button");

    AnalyticsUtil.analytics(true, "activate.direct.debit.card.details.page.activate.direct.debit", map);
    // Analytics is logged with a success label before validation, so it is sent even when
    // validateAndSubmit stops at an invalid field.
    validateAndSubmit();
  }

  private void setActionBar(String page){
    setSupportActionBar(mToolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
    mToolbarTitle.setText(page);
    // This call happens before setUPScreenData has decided the mode, so the final call at the end
    // of setUPScreenData is the one that counts.
    setVisibilityToEditOption(isEditMenuEnabled);
    imgEditOption.setOnClickListener(view -> openReplaceCardPage(view));
  }


  private void showKeyboard(View view) {
    final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    // Run on the view's queue after 200 ms, so the focus request and the soft-keyboard request
    // come after the current layout work instead of at once.
    view.postDelayed(new Runnable() {
      @Override
      public void run() {
        view.requestFocus();
        imm.showSoftInput(view, 0);
      }
    }, 200);
  }

  @Override
  public int getLayout() {
    return R.layout.fragment_setup_direct_debit_card;
  }

  @Override
  public void initPresenter() {
    presenter = new SetUpDirectDebitBankPresenter(this, MyAccountAPIService.getInstance());

    presenter.onAttach(this);
    // The same instance is also given to the inherited mPresenter field, so the base activity and
    // this class share one presenter.
    mPresenter = presenter;
  }

  @Override
  public boolean showGlobalToolbar() {
    return false;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binding must come before any use of the @BindView fields; mRemoveDirectDebitBtn is used just
    // below and mToolbar inside setUPScreenData.
    unbinder = ButterKnife.bind(this);
    mNameET = findViewById(R.id.inputDirectDebitCardDetailsName);
    mCardNumberET = findViewById(R.id.inputDirectDebitCardNumber);
    mExpiryDateET = findViewById(R.id.inputDirectDebitCardExpiryDate);
    mCvcNumberET = findViewById(R.id.inputDirectDebitCardCVVNumber);
    mReplaceButton = findViewById(R.id.replace_button);
    mReplaceButton.setOnClickListener(this);
    mRemoveDirectDebitBtn.setOnClickListener(this);

    ImageView mImgCardTypeIcon = findViewById(R.id.imgCardTypeIcon);
    mImgCardTypeIcon.setOnClickListener(this);

    mImgCardIcon = findViewById(R.id.img_card_icon_fr_debit_card);
    mTxtTitle = findViewById(R.id.txt_title_info_debit_card);
    ImageView mImgCvc = findViewById(R.id.imgInfoIcon);
    mImgCvc.setOnClickListener(this);

    mSubmitButton = findViewById(R.id.btnSetUpDirectDebit);
    mSubmitButton.setTransformationMethod(null);
    mSubmitButton.setOnClickListener(this);

    mExpiryDateET.addTextChangedListener(EpgTextUtils.getInputNumberCharacterFormatter(
        5,
        4,
        3,
        '/'));

    mCardNumberET.addTextChangedListener(mCardNumberWatcher);
    // Called last because it reads and changes the views found above.
    setUPScreenData();
  }

  private void setUPScreenData() {
    Bundle bundle = getIntent().getExtras();
    // Any extras at all, including only "fromDD", choose the saved-card branch; the "fromDD" block
    // further down then overrides it.
    if (bundle != null) {
      setActionBar(getResources().getString(R.string.manage_direct_debit_page_title));
      if (bundle.containsKey("cardName")) {
        String cardName = bundle.getString("cardName");
        mNameET.setText(cardName);
        mNameET.setEnabled(false);
        findViewById(R.id.inputDirectDebitCardDetailsName_layout).setVisibility(View.VISIBLE);
      } else {
        findViewById(R.id.inputDirectDebitCardDetailsName_layout).setVisibility(View.GONE);
      }

      if (bundle.containsKey("maskedCardNumber")) {
        String mask = bundle.getString("maskedCardNumber");
        // The formatter is removed before the masked text is set and is never added back; the
        // field is disabled anyway.
        mCardNumberET.removeTextChangedListener(mCardNumberWatcher);
        mCardNumberET.setText(mask);
        mCardNumberET.setEnabled(false);
      } else {
        mCardNumberET.requestFocus();
        showKeyboard(mCardNumberET);
      }

      if (bundle.containsKey("expiryMonth")
          && bundle.containsKey("expiryYear")) {
        // The stored month and year are joined with '/', giving the same MM/YY shape that
        // validateExpiryDate splits.
        String expiry = bundle.getString("expiryMonth")
            + "/"
            + bundle.getString("expiryYear");

        mExpiryDateET.setText(expiry);
        mExpiryDateET.setEnabled(false);
      }

      if (bundle.containsKey("cvc")) {
        String cvv = bundle.getString("cvc");
        mCvcNumberET.setText(cvv);
        mCvcNumberET.setEnabled(false);
      } else {
        mCvcNumberET.setEnabled(true);
      }

      if (bundle.containsKey("cardType")) {
        String cardType = bundle.getString("cardType");

        // Case-insensitive match on four type codes; any other type leaves the icon as it was in
        // the layout.
        if ("visa".equalsIgnoreCase(cardType)) {
          mImgCardIcon.setImageResource(R.drawable.visa_large);
        } else if ("amex".equalsIgnoreCase(cardType)) {
          mImgCardIcon.setImageResource(R.drawable.amex_large);
        } else if ("msc".equalsIgnoreCase(cardType)) {
          mImgCardIcon.setImageResource(R.drawable.mastercard_large);
        } else if ("dine".equalsIgnoreCase(cardType)) {
          mImgCardIcon.setImageResource(R.drawable.diners_large);
        }
      }
      //for analytics
      if (bundle.containsKey("extra_notification_type_for_billing_analytics")) {
        notificationTypeForAnalyticsTracking = bundle.getString("extra_notification_type_for_billing_analytics", null);
      }

      mImgCardIcon.setVisibility(View.VISIBLE);
      mTxtTitle.setVisibility(View.GONE);
      mSubmitButton.setVisibility(View.GONE);
      isEditMenuEnabled = true;
      mReplaceButton.setVisibility(View.VISIBLE);
    } else {
      findViewById(R.id.inputDirectDebitCardDetailsName_layout).setVisibility(View.VISIBLE);
      setActionBar(getResources().getString(R.string.direct_debit_page_title));
      mImgCardIcon.setVisibility(View.GONE);
      mTxtTitle.setVisibility(View.VISIBLE);
      mSubmitButton.setVisibility(View.VISIBLE);
      isEditMenuEnabled = false;
      mReplaceButton.setVisibility(View.GONE);
      mCardNumberET.requestFocus();
      showKeyboard(mCardNumberET);

    }

    // Checked after the extras branch so replace mode wins. It shows the submit button again with
    // the replace label, hides the replace button and edit icon, and turns on edit mode.
    if (getIntent().getBooleanExtra("fromDD", false)) {
      findViewById(R.id.inputDirectDebitCardDetailsName_layout).setVisibility(View.VISIBLE);
      mImgCardIcon.setVisibility(View.VISIBLE);
      mTxtTitle.setVisibility(View.GONE);
      mSubmitButton.setVisibility(View.VISIBLE);
      mSubmitButton.setText(R.string.replace_card);
      isEditMenuEnabled = false;
      mReplaceButton.setVisibility(View.GONE);
      setActionBar(getResources().getString(R.string.replace_with_card));
      isDirectDebitEditMode = true;
      mCardNumberET.requestFocus();
      showKeyboard(mCardNumberET);
    }

    setVisibilityToEditOption(isEditMenuEnabled);
  }

  @Override
  public void onBackPressed() {
    // The submit label is only the replace text in "fromDD" mode, so this analytics event fires
    // only when leaving replace mode.
    if (mSubmitButton.getText().equals(getString(R.string.replace_card))) {
      AnalyticsUtil.analytics(true, "manage.direct.debit.replace.account.details.page.replace.account", null);
    }
    super.onBackPressed();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request 200 covers both the bank screen and DebitCardTranslucentActivity. Either success, or
    // the webview's opened result, passes 200 back to whoever started this screen and then closes
    // it.
    if ((requestCode == 200 && resultCode == 200) || (requestCode == WebviewInAppActivity.REQUEST_CODE_OPEN_INETERNAL_WEBVIEW && resultCode == WebviewInAppActivity.RESULT_CODE_OPENED_INETERNAL_WEBVIEW)) {
      setResult(200);
      finish();
    }
  }

  private void setVisibilityToEditOption(boolean isVisible) {
    // Null-checked because binding may not have found the view.
    if (imgEditOption != null) {
      imgEditOption.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.imgCardTypeIcon:
        Intent intent = new Intent(this, CardTypeInfoTranslucentActivity.class);
        this.startActivity(intent);
        break;

      case R.id.imgInfoIcon:
        Intent intentCVV = new Intent(this, CvcTranslucentActivity.class);
        this.startActivity(intentCVV);
        break;

      case R.id.btnSetUpDirectDebit:
        setUpDirectDebitClicked();
        break;

      case R.id.btn_remove_direct_btn:
        // Does not remove anything yet. It only fetches popup text, and the answer comes back in
        // onSuccessDirectDebitDialogContentFetch or onErrorDirectDebitDialogContentFetch.
        presenter.fetchDirectDebitDialogContent();
        AnalyticsUtil.trackRemoveDirectDebitOptionButtonClickAction(mRemoveDirectDebitBtn.getText().toString(), "Billing - Manage DD - Card - Details view");
        break;

      case R.id.replace_button:
        replaceBtnClicked();
        break;
    }
  }

  /**
   * Each validator works the same way. It copies the field's text into its String field, and on
   * failure it focuses the field, shows the keyboard, sets the inline error and returns false.
   */
  private boolean validateCardName() {
    mName = mNameET.getText().toString();
    if (TextUtils.isEmpty(mName)) {
      mNameET.requestFocus();
      showKeyboard(mNameET);
      mNameET.setError(getString(R.string.card_name_error_msg));
      return false;
    }
    return true;
  }

  private boolean validateCardNumber() {
    mCardNumber = mCardNumberET.getText().toString();
    // Spaces added by the formatter are removed before the length check. For example, "1234 5678
    // 9012" has 12 digits and is rejected as fewer than 13.
    String tempCardNumber = mCardNumber.replaceAll(" ", "");
    if (TextUtils.isEmpty(tempCardNumber)) {
      mCardNumberET.requestFocus();
      showKeyboard(mCardNumberET);
      mCardNumberET.setError(getString(R.string.card_number_error_msg));
      return false;
    } else if (tempCardNumber.length() < 13) {
      mCardNumberET.requestFocus();
      showKeyboard(mCardNumberET);
      mCardNumberET.setError(getString(R.string.card_number_invalid_msg));
      return false;
    }

    return true;
  }

  private boolean validateCvv() {
    mCvcNumber = mCvcNumberET.getText().toString();
    if (TextUtils.isEmpty(mCvcNumber)) {
      mCvcNumberET.requestFocus();
      showKeyboard(mCvcNumberET);
      mCvcNumberET.setError(getString(R.string.card_cvc_error_msg));
      return false;
    } else if (mCvcNumber.length() < 3) {
      mCvcNumberET.requestFocus();
      showKeyboard(mCvcNumberET);
      mCvcNumberET.setError(getString(R.string.card_cvc_invalid_msg));
      return false;
    }

    return true;
  }

  private boolean validateExpiryDate() {
    mExpiryDate = mExpiryDateET.getText().toString();
    if (TextUtils.isEmpty(mExpiryDate)) {
      mExpiryDateET.requestFocus();
      showKeyboard(mExpiryDateET);
      mExpiryDateET.setError(getString(R.string.card_expiry_date_error_msg));
      return false;
    }


    String[] expiryArray = mExpiryDate.split("/");

    // Text with no '/' splits into one part and is rejected here.
    if (expiryArray.length < 2) {
      mExpiryDateET.requestFocus();
      showKeyboard(mExpiryDateET);
      mExpiryDateET.setError(getString(R.string.card_expiry_date_invalid_msg));
      return false;
    }

    int expMonth = Integer.parseInt(expiryArray[0]);
    int expYear = Integer.parseInt(expiryArray[1]);

    // Month must be from 1 to 12 and year above 0. For example, "05/30" becomes Calendar month 4
    // (zero-based) and year 2030.
    if (expMonth > 0 && expYear > 0 && expMonth <= 12) {
      Calendar nowCalendar = Calendar.getInstance();

      // Only month and year are replaced, so the day and time match now. A card that expires in
      // the current month compares as not yet past and is accepted.
      Calendar expiredDate = Calendar.getInstance();
      expiredDate.set(Calendar.MONTH, (expMonth - 1));
      expiredDate.set(Calendar.YEAR, (expYear + 2000));

      // A positive value means now is after the expiry date, so the card is treated as expired.
      int isExpired = nowCalendar.compareTo(expiredDate);

      if (isExpired > 0) {
        mExpiryDateET.requestFocus();
        showKeyboard(mExpiryDateET);
        mExpiryDateET.setError(getString(R.string.card_expiry_date_invalid_msg));
        return false;
      }
    } else {
      mExpiryDateET.requestFocus();
      showKeyboard(mExpiryDateET);
      mExpiryDateET.setError(getString(R.string.card_expiry_date_invalid_msg));
      return false;
    }

    return true;
  }

  private void validateAndSubmit() {

    // Checked in order: number, name, expiry, CVC. The first failure stops the chain, so only one
    // field shows an error at a time.
    if (!validateCardNumber()) {
      return;
    }

    if (!validateCardName()) {
      return;
    }

    if (!validateExpiryDate()) {
      return;
    }

    if (!validateCvv()) {
      return;
    }

    submitData();
  }

  private void submitData() {
    Intent intent = new Intent(this, DebitCardTranslucentActivity.class);
    Bundle bundle = new Bundle();
    // These keys are what DebitCardTranslucentActivity receives. It is started with request code
    // 200, so a success comes back through onActivityResult.
    bundle.putInt("TATV", 2);
    bundle.putString("NAME_KEY", mName);
    bundle.putString("CARD_KEY", mCardNumber);
    bundle.putString("EXPIRY_KEY", mExpiryDate);
    bundle.putString("CVC_KEY", mCvcNumber);
    bundle.putBoolean("DD_EDIT_FLW", isDirectDebitEditMode);
    intent.putExtras(bundle);
    startActivityForResult(intent, 200);
  }

  @Override
  public void showLoadingIndicator() {
    // The visibility check keeps repeated calls from calling bringToFront again; bringToFront
    // draws the overlay above the form.
    if (mLayoutLoading.getVisibility() != View.VISIBLE) {
      mLayoutLoading.setVisibility(View.VISIBLE);
      mLayoutLoading.bringToFront();
    }
  }

  @Override
  public void hideLoadingIndicator() {
    if (mLayoutLoading != null && mLayoutLoading.getVisibility() == View.VISIBLE) {
      mLayoutLoading.setVisibility(View.GONE);
    }
  }

  @Override
  public void btnNegativeClicked(String reason) {
    if (reason != null) {
      if (reason.equalsIgnoreCase("dismiss")) {
      }
    }
  }

  @Override
  public void btnPositiveClicked(String reason) {
    // "ok" comes from the alert popup and "retry" from the error popup, and both start the actual
    // removal. "dismiss" is the success popup's close button and ends the screen.
    if (reason != null) {
      if (reason.equalsIgnoreCase("ok") || reason.equalsIgnoreCase("retry")) {
        presenter.removeDirectDebitFeature();
      } else if (reason.equalsIgnoreCase("dismiss")) {
        finish();
      }
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onResume(){
    // The analytics lifecycle is started before super.onResume and paused in onPause, so each
    // visible stretch is reported as one session.
    MobileCore.setApplication(getApplication());
    MobileCore.lifecycleStart(null);
    // The page name depends on whether the toolbar title contains "Manage", which tells the
    // saved-card title apart from the activation title.
    if(mToolbarTitle!=null && mToolbarTitle.getText().toString().contains("Manage")) {
      AnalyticsUtil.analytics(false, "Billing - Manage DD - Card - Details view", null);
    }else{
      AnalyticsUtil.analytics(false, "Billing - Activate DD - Card - Details view", null);
    }
    super.onResume();
    // Clears a loading overlay that may still be showing when the user comes back from another
    // screen.
    hideLoadingIndicator();
  }

  @Override
  public void onPause()  {
    MobileCore.lifecyclePause();
    super.onPause();
  }

  @Override
  public CreationExtras getDefaultViewModelCreationExtras() {
    return CreationExtras.Empty.INSTANCE;
  }

  @Override
  public void onSuccessRemoveDirectDebitFeature(RemoveDirectDebitResponseBody response) {
    // A null status counts as failure and shows the retry popup.
    if (response.getStatus() != null && response.getStatus()) {
      // The form is emptied once the removal succeeds.
      mNameET.setText("");
      mCardNumberET.setText("");
      mExpiryDateET.setText("");
      mCvcNumberET.setText("");

      // Uses the fetched success popup only if the list has at least two entries and entry 1 has
      // the expected name; if the name is wrong, no popup is shown.
      if (directDebitPopupContentBody != null && directDebitPopupContentBody.getRemoveDirectDebitPopupContentValues() != null &&
          directDebitPopupContentBody.getRemoveDirectDebitPopupContentValues().size() > 1) {
        RemoveDirectDebitPopupContentValues removeDirectDebitPopupContentValues = directDebitPopupContentBody.getRemoveDirectDebitPopupContentValues()
            .get(1);
        if (Objects.equals(removeDirectDebitPopupContentValues.getPopupName(), "removeDirectDebitSuccessMessagePopup")) {
          RemoveDirectDebitDialogFragment.newInstance(removeDirectDebitPopupContentValues).show(getSupportFragmentManager(), RemoveDirectDebitDialogFragment.FRAGMENT_TAG);
        }
      } else {
        // Fallback used when no success popup content was fetched. Its only button has reason
        // "dismiss", so closing it finishes the activity through btnPositiveClicked.
        RDDCtaButton primaryButton = new RDDCtaButton(getResources().getString(R.string.con_des_close), "#FFFFFF", "#333333", "#333333", "1", "dismiss");
        ArrayList<RDDCtaButton> rddCtaButtons = new ArrayList<>();
        rddCtaButtons.add(primaryButton);

        RemoveDirectDebitPopupContentValues popupContentValues = new RemoveDirectDebitPopupContentValues("removeDirectDebitSuccessMessagePopup",
            getResources().getString(R.string.direct_debit_removed_success_title),
            getResources().getString(R.string.direct_debit_removed_success_message),
            getResources().getString(R.string.direct_debit_dialog_success_message_linked_text),
            "/my-account/profile-settings/bill-preference.html",
            getResources().getString(R.string.direct_debit_dialog_success_message_link_webpage_title),
            rddCtaButtons);

        RemoveDirectDebitDialogFragment.newInstance(popupContentValues).show(getSupportFragmentManager(), RemoveDirectDebitDialogFragment.FRAGMENT_TAG);
      }
    } else {
      onErrorRemoveDirectDebitFeature();
    }
  }

  @Override
  public void onSuccessDirectDebitDialogContentFetch(DirectDebitPopupContentBody directDebitPopupContentBody) {
    this.directDebitPopupContentBody = directDebitPopupContentBody;
    // A null or empty list uses the local alert instead. An entry 0 with some other name shows
    // nothing.
    if (directDebitPopupContentBody.getRemoveDirectDebitPopupContentValues() != null && !directDebitPopupContentBody.getRemoveDirectDebitPopupContentValues()
        .isEmpty()) {
      RemoveDirectDebitPopupContentValues removeDirectDebitPopupContentValues = directDebitPopupContentBody.getRemoveDirectDebitPopupContentValues()
          .get(0);

      if (Objects.equals(removeDirectDebitPopupContentValues.getPopupName(), "removeDirectDebitAlertMessagePopup")) {
        RemoveDirectDebitDialogFragment.newInstance(removeDirectDebitPopupContentValues).show(getSupportFragmentManager(), RemoveDirectDebitDialogFragment.FRAGMENT_TAG);
      }
    } else {
      onErrorDirectDebitDialogContentFetch();
    }
  }

  @Override
  public void onErrorDirectDebitDialogContentFetch() {
    // Local alert used when no content was fetched. Its primary button's "ok" reason makes
    // btnPositiveClicked start the removal.
    RDDCtaButton primaryButton = new RDDCtaButton(getResources().getString(R.string.direct_debit_dialog_primary_cta_btn), null, null, null, null, "ok");
    RDDCtaButton secondaryButton = new RDDCtaButton(getResources().getString(R.string.direct_debit_dialog_secondary_cta_btn), null, null, null, null, "dismiss");
    ArrayList<RDDCtaButton> rddCtaButtons = new ArrayList<>();
    rddCtaButtons.add(primaryButton);
    rddCtaButtons.add(secondaryButton);

    RemoveDirectDebitPopupContentValues popupContentValues = new RemoveDirectDebitPopupContentValues("removeDirectDebitAlertMessagePopup",
        getResources().getString(R.string.direct_debit_dialog_title),
        getResources().getString(R.string.direct_debit_dialog_message)
        , getResources().getString(R.string.direct_debit_dialog_message_linked_text),
        "https://help.provider.example/sub-section/32662131418781/32662099911709/payment-options?isWrapper=true",
        getResources().getString(R.string.direct_debit_dialog_message_link_webpage_title),
        rddCtaButtons);

    RemoveDirectDebitDialogFragment.newInstance(popupContentValues).show(getSupportFragmentManager(), RemoveDirectDebitDialogFragment.FRAGMENT_TAG);

  }

  @Override
  public void onErrorRemoveDirectDebitFeature() {
    // The "retry" reason on the primary button makes btnPositiveClicked call
    // removeDirectDebitFeature again.
    RDDCtaButton primaryButton = new RDDCtaButton(getResources().getString(R.string.tap_to_retry), null, null, null, null, "retry");
    RDDCtaButton secondaryButton = new RDDCtaButton(getResources().getString(R.string.con_des_close), null, null, null, null, "dismiss");
    ArrayList<RDDCtaButton> rddCtaButtons = new ArrayList<>();
    rddCtaButtons.add(primaryButton);
    rddCtaButtons.add(secondaryButton);

    RemoveDirectDebitPopupContentValues popupContentValues = new RemoveDirectDebitPopupContentValues("genericErrorMessagePopup",
        getResources().getString(R.string.something_went_wrong),
        getResources().getString(R.string.we_are_working_on_getting_fixed) + " " + getResources().getString(R.string.please_try_again_later)
        , null,
        null,
        null,
        rddCtaButtons);

    RemoveDirectDebitDialogFragment.newInstance(popupContentValues).show(getSupportFragmentManager(), RemoveDirectDebitDialogFragment.FRAGMENT_TAG);

  }


}
