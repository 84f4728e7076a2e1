/*
 * Hosts the MFA flow: it checks login, asks the presenter for eligibility and then the required
 * check, and swaps fragments in one container by the result. Presenter callbacks arrive as View
 * methods; mfaRequiredSuccess opens the verify fragment, and errorCode picks an error screen or
 * finishes from a string code. Flags kept in MFASingleton let a later launch skip the eligibility
 * call or remember that the service was down. Every finishing path goes through navigationClick,
 * which either opens a stored internal link or returns SUCCESS_DO_MFA_CODE to the caller.
 */
package com.garvotro.epg.ui.mfa;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.adobe.marketing.mobile.MobileCore;
import com.garvotro.epg.R;
import com.garvotro.epg.data.source.remote.service.MFAApiService;
import com.garvotro.epg.databinding.ActivityInitiateMfaBinding;
import com.garvotro.epg.ui.authentication.login.MyGarvotroLoginAuthActivity;
import com.garvotro.epg.ui.base.BaseAPIAppCompatActivity;
import com.garvotro.epg.ui.customview.actionbar.BottomNav;
import com.garvotro.epg.ui.home.NavigationUtil;
import com.garvotro.epg.ui.outage.PlannedOutageFragment;
import com.garvotro.epg.ui.outage.UnplannedOutageFragment;
import com.garvotro.epg.utils.ErrorType;
import com.garvotro.epg.utils.Utility;

public class InitiateMFAActivity extends BaseAPIAppCompatActivity implements InitializeMFAContract.View, PlannedOutageFragment.OnFragmentInteractionListener, UnplannedOutageFragment.OnFragmentInteractionListener, MFACScreenClickInterface {
    public static final String TAG = "InitializeMfaPresenter";
    /**
     * Request code 3650; the success result is one higher, 3651, and is set only when no internal
     * link is waiting.
     */
    public static int REQUEST_DO_MFA_CODE = 3650;
    public static int SUCCESS_DO_MFA_CODE = REQUEST_DO_MFA_CODE + 1;
    /**
     * Set by mfaRequiredSuccess and passed to the verify fragment under "maskedContactNumber", so
     * it must be set before the AUTH screen opens.
     */
    String maskedContactNumber;
    VerifyIdentityFragment verifyIdentityFragment;
    private InitializeMfaPresenter presenter;
    private ActivityInitiateMfaBinding binding;

    public enum OpenMFAScreen {
        AUTH, INVALID_PHONE_NUMBER_ERROR, FAIL_3_ATTEMP_ERROR, ERROR_WHILE_DOWN
    }

    public static void mfaInitializeStartActivityForResult(Activity activity) {
        Intent intent = new Intent(activity, InitiateMFAActivity.class);
        activity.startActivityForResult(intent, REQUEST_DO_MFA_CODE);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_initiate_mfa;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The binding is inflated before super.onCreate so that it is already non-null whenever
        // getViewLayout returns its root.
        binding = ActivityInitiateMfaBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
        // Portrait is locked on every API level except 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // presenter comes from initPresenter, which must have run by this point; once eligibility
        // has been fetched, later launches go straight to the required check.
        if (Utility.isUserLoggedIn(this)) {
            if (MFASingleton.fetchISEligible)
                presenter.getMFARequiredApi();
            else
                presenter.getIsELigbile();
        } else {
            // A user who is not logged in is sent to login first, and onActivityResult decides
            // what happens next.
            startActivityForResult(new Intent(this, MyGarvotroLoginAuthActivity.class), MyGarvotroLoginAuthActivity.REQUEST_CODE_DO_LOGIN);
        }


    }

    @Override
    public boolean useViewAsLayout() {
        return true;
    }


    @Override
    public View getViewLayout() {
        return binding.getRoot();
    }

    private void setupUi(OpenMFAScreen currentScreen) {
        binding.fragmentContainer.setVisibility(View.VISIBLE);
        switch (currentScreen) {
            case AUTH:
                verifyIdenityScreen();
                break;
            case ERROR_WHILE_DOWN:
                showServiceError(ErrorType.SERVICE_ERROR);
                break;
            case FAIL_3_ATTEMP_ERROR:
                ContactUsError(0);
                break;
            case INVALID_PHONE_NUMBER_ERROR:
                ContactUsError(1);
                break;
        }
    }

    @Override
    public void initPresenter() {
        presenter = new InitializeMfaPresenter<>(this, MFAApiService.getInstance());
        presenter.onAttach(this);
        mPresenter = presenter;
    }

    @Override
    public void showLoadingIndicator() {
        binding.layoutLoading.setVisibility(View.VISIBLE);
    }


    @Override
    public boolean useFrameAsWindow() {
        return false;
    }


    /**
     * Clearing mFADown before going back lets the next launch try the MFA service again.
     */
    @Override
    public void retryAction() {
        MFASingleton.mFADown = false;
        onBackPressed();
    }

    private void verifyIdenityScreen() {
        Bundle bundle = new Bundle();
        bundle.putString("maskedContactNumber", maskedContactNumber);
        verifyIdentityFragment = VerifyIdentityFragment.newInstance(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment is added rather than replaced, and the presenter is handed to it right
        // after commit so its resend and validate calls reach this presenter.
        fragmentTransaction.add(R.id.fragment_container, verifyIdentityFragment).commit();
        verifyIdentityFragment.setPresent(presenter);
    }

    /**
     * to show contact us on error type code (0) == 3 attemp, (1) == invalid contact number error
     */
    private void ContactUsError(int errorCode) {
        ContactUsFragment fragment = ContactUsFragment.newInstance(errorCode);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace drops whatever the container held, including the verify fragment.
        fragmentTransaction.replace(R.id.fragment_container, fragment, null).commit();
    }


    @Override
    public void hideLoadingIndicator() {
        binding.layoutLoading.setVisibility(View.GONE);
    }

    @Override
    public void mfaRequiredSuccess(String maskedContactNumber) {
        this.maskedContactNumber = maskedContactNumber;
        setupUi(OpenMFAScreen.AUTH);
    }

    @Override
    public void optGenerateSuccess() {
        if (verifyIdentityFragment != null)
            verifyIdentityFragment.otpGeneratedSuccessfully();
    }

    @Override
    public void validateOtpSuccess() {
        navigationClick(true);
    }

    @Override
    public void errorCode(String errorCode) {
        // "1002" and "2002" set mFADown before the service-down screen opens, but the default case
        // opens the same screen without setting it.
        switch (errorCode) {
            case "2001":
                setupUi(OpenMFAScreen.INVALID_PHONE_NUMBER_ERROR);
                break;
            case "3001":
                if (verifyIdentityFragment != null)
                    verifyIdentityFragment.errorForOtpGenerate();
                break;
            case "1002":
            case "2002":
                MFASingleton.mFADown = true;
                setupUi(OpenMFAScreen.ERROR_WHILE_DOWN);
                break;
            case "4001":
                if (verifyIdentityFragment != null)
                    verifyIdentityFragment.errorOnField();
                break;
            case "":
                // The required check answers "" when the user needs no second factor.
                MFASingleton.setMFADone(true, 0);
                navigationClick(true);
                break;
            default:
                setupUi(OpenMFAScreen.ERROR_WHILE_DOWN);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a login success answering the login request continues, and it skips MFA through
        // navigationClick(false); any other result closes the activity.
        if (resultCode == MyGarvotroLoginAuthActivity.RESULT_CODE_LOGIN_SUCCESS && requestCode == MyGarvotroLoginAuthActivity.REQUEST_CODE_DO_LOGIN) {
            navigationClick(false);
        } else {
            finish();
        }
    }

    @Override
    public void visibleView() {
        binding.fragmentContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void mfaIsEligible(Boolean isEligible) {
        // Caching the fetch means the next onCreate skips the eligibility call and goes straight
        // to getMFARequiredApi.
        MFASingleton.fetchISEligible = true;
        MFASingleton.setEligible(isEligible);
        if (isEligible)
            presenter.getMFARequiredApi();
        else
            navigationClick(false);
    }


    @Override
    public void onResume() {
        super.onResume();
        MobileCore.setApplication(this.getApplication());
        MobileCore.lifecycleStart(null);
    }

    @Override
    public void onPause() {
        MobileCore.lifecyclePause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The fragment reference is cleared so that late errorCode or optGenerateSuccess calls
        // skip it through their null checks.
        super.onDestroy();
        verifyIdentityFragment = null;
        if (presenter != null)
            presenter.onDetach();
    }


    @Override
    public void errorScreen(Boolean isAdded) {
        setupUi(OpenMFAScreen.FAIL_3_ATTEMP_ERROR);

    }

    @Override
    public void navigationClick(Boolean isMFADone) {
        // A stored internal link wins over returning a result: exactly "Shop\n" selects a
        // bottom-nav tab, and any other link goes to NavigationUtil with its stored bundle.
        if (!MFASingleton.strInternalLink().isEmpty()) {
            if (MFASingleton.strInternalLink().equals("Shop\n"))
                BottomNav.getInstance(InitiateMFAActivity.this, getTabSelectionIndex()).setSelectTab();
            else
                NavigationUtil.handleInternalActivityNavigation(MFASingleton.strInternalLink(), InitiateMFAActivity.this, MFASingleton.bundleForInternalLinkScreen());
        } else
            setResult(SUCCESS_DO_MFA_CODE);
        // The activity finishes on every path, whether or not a result code was set.
        finish();
    }
}
