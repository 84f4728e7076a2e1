/*
 * Runs the app's sign-in screen: it checks that both fields are filled, runs LoginAndGetCookieTask
 * with the typed email and password, and receives the returned header strings in
 * LoginTaskComplete. If a session cookie is found there, it waits one second, requests the user
 * profile and then the account details through HttpClientHelper, and onSuccess routes each
 * response by its URL path. A guest or missing profile, or any HTTP error, shows a message and
 * logs out. A usable account ends in handleLoginSuccessNavigation, which saves the credentials and
 * opens the next screen based on the "CalledFrom" extra. The connectionProblem and geoBlocked
 * callbacks set flags that LoginTaskComplete reads afterwards to choose the error text for a
 * failed attempt.
 */
package com.garvotro.epg.ui.authentication.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.m;
import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.R;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.event.AuthEvents;
import com.garvotro.epg.data.event.EPGEventBus;
import com.garvotro.epg.data.source.local.pref.AuthDataHelper;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.data.source.remote.HttpClientHelper;
import com.garvotro.epg.data.source.remote.HttpClientResponseListener;
import com.garvotro.epg.data.source.remote.LoginAndGetCookieTask;
import com.garvotro.epg.data.source.remote.json.JSONParser;
import com.garvotro.epg.data.source.remote.soap.EPGResponseHandler;
import com.garvotro.epg.data.source.remote.soap.SoapRequester;
import com.garvotro.epg.model.auth.AuthenticateUserResponse;
import com.garvotro.epg.model.auth.AuthenticateUserResultCodeEnum;
import com.garvotro.epg.model.auth.Credentials;
import com.garvotro.epg.model.customer.Customer;
import com.garvotro.epg.model.customer.CustomerType;
import com.garvotro.epg.model.customeraccount.CustomerAccountGarvotroId;
import com.garvotro.epg.model.customeraccount.CustomerAccountPPVInfo;
import com.garvotro.epg.model.customeraccount.CustomerAccountSupportedDevices;
import com.garvotro.epg.model.customeraccount.CustomerAccountVO;
import com.garvotro.epg.model.outage.OutageBody;
import com.garvotro.epg.ui.authentication.ILoginAsync;
import com.garvotro.epg.ui.authentication.forgetpassword.MyAccountForgetPasswordActivity;
import com.garvotro.epg.ui.base.BaseAppCompatActivity;
import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;
import com.garvotro.epg.ui.customview.util.EpgTextUtils;
import com.garvotro.epg.ui.grid.EpgReloadActivity;
import com.garvotro.epg.ui.helpandsupport.HelpNSupportActivity;
import com.garvotro.epg.ui.helpandsupport.messageus.EvdeDexContainerActivity;
import com.garvotro.epg.ui.main.MainActivity;
import com.garvotro.epg.ui.onboarding.OnBoardingActivity;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.Utility;
import com.garvotro.epg.utils.ViewUtil;
import com.zallevo.soap.command.Command;

import java.util.HashMap;
import java.util.List;

/**
 * The activity is its own listener for the cookie task (ILoginAsync), for HTTP responses from
 * HttpClientHelper, and for SOAP responses (SoapRequester), so every network result comes back
 * into one of its methods.
 */
public class MyAccountLoginActivity extends BaseAppCompatActivity implements View.OnClickListener,
        HttpClientResponseListener, SoapRequester,ILoginAsync {

    private static final String TAG = "MyAccountLogin";
    private Button btn_login;
    private EditText email;
    private EditText password;
    private TextView forget_password;

    /**
     * Set from the form fields in handleLoginSuccessNavigation and reloaded from stored prefs in
     * processCustomerAccountGarvotroIdResponse.
     */
    private Credentials mCredentials;
    private RelativeLayout CrossButton;
    private LinearLayout mLayoutLoading;
    private TextView mTxtViewError;
    /**
     * Starts empty but can become null, because Bundle.getString returns null when the key is
     * absent; later checks therefore test for null before comparing.
     */
    private String calledFrom = "";
    /**
     * Extra analytics context; it gains a "usertype" entry once a profile body has been read.
     */
    private HashMap<String, Object> contextData = new HashMap<>();
    /**
     * Set by geoBlocked and never cleared, so a geo-block seen once keeps choosing the geo message
     * for later failed attempts on this instance.
     */
    private boolean isGeoBlocked = false;
    /**
     * Cleared before each login attempt and set by connectionProblem, so it only reflects the
     * current attempt.
     */
    private boolean isConnectionProblem = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.garvotro_login_greybg);
        hideActionBar();
        if(getIntent() != null && getIntent().getExtras() != null) {
            // Read once here; handleLoginSuccessNavigation relies on this field for most of its
            // routing choices.
            calledFrom = getIntent().getExtras().getString("CalledFrom");
        }

        btn_login = (Button) findViewById(R.id.btn_login);
        // Clearing the transformation method keeps the button label as written in the layout
        // instead of letting the button transform its case.
        btn_login.setTransformationMethod(null);
        email = (EditText) findViewById(R.id.inputLoginEmail);
        // Pre-fills the email field with the name saved under the same key by
        // handleLoginSuccessNavigation after the last successful login.
        String userNm = Utility.readLocalCache(MyAccountLoginActivity.this, "profile_user_name");
        if (userNm != null) {
            email.setText(userNm);
        }
        password = (EditText) findViewById(R.id.inputLoginPassword);
        forget_password = (TextView) findViewById(R.id.txtforgetPassword);
        CrossButton = (RelativeLayout) findViewById(R.id.cross_btn_container);
        mLayoutLoading = (LinearLayout) findViewById(R.id.layoutLoading);

        mTxtViewError = (TextView) findViewById(R.id.txt_error_layout);
        // Needed so that links in the HTML message set by handleUserProfileNotFound can be tapped.
        mTxtViewError.setMovementMethod(LinkMovementMethod.getInstance());

        forget_password.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        CrossButton.setOnClickListener(this);

        // Must run after the two EditText fields are looked up, since it uses them.
        configureViews();
    }

    private void configureViews(){
        // A null callback keeps the platform's default text-selection menu, and together with
        // long-click this allows copy and paste in both fields.
        email.setCustomSelectionActionModeCallback(null);
        password.setCustomSelectionActionModeCallback(null);

        email.setLongClickable(true);
        password.setLongClickable(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        m.a(this, null);
        // Logs the screen view on each resume, not only on first creation, so coming back from
        // another screen counts again.
        AnalyticsUtil.analytics(false, "Login Through App", null);
        email.requestFocus();
    }

    @Override
    public void onPause() {
        m.a();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1001 is handled. Result 32 posts a logged-in event and closes the
		// screen (the tablet and phone branches do the same thing), result 34 deletes the stored
		// user, and any other result is ignored.
		if (requestCode == 1001) {
			switch (resultCode) {
			case 32:
				EPGEventBus.post(new AuthEvents.UserLoggedIn());
				if (this != null) {
					if (ViewUtil.isTablet(this)) {
						finish();

					} else {

						finish();

					}
				}
				break;
			case 34:
				AuthDataHelper.deleteUser(this);
				break;
			default:
				break;
			}
		}

	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hidden_cross_button:
                finish();
                break;
            case R.id.btn_login:
                // The analytics event is sent before validation, so taps with empty fields are
                // counted too.
                AnalyticsUtil.analytics(true, "login.page.login", null);

                // Hides any error left from the previous attempt before the new one starts.
                if (mTxtViewError.getVisibility() == View.VISIBLE) {
                    mTxtViewError.setVisibility(View.GONE);
                }
                if (verifyForm()) {
                    isConnectionProblem = false;
                    // The task reports back through LoginTaskComplete via its delegate, which must
                    // be assigned before execute so the callback has a target.
                    LoginAndGetCookieTask asyncTask = new LoginAndGetCookieTask(
                            email.getText().toString(), password.getText()
                            .toString(), getApplicationContext());
                    asyncTask.delegate = this;
                    asyncTask.execute();
                    // The overlay disables all inputs, so a second tap cannot start another task
                    // while this one is running.
                    setLayoutLoading(true);
                }
                break;
            case R.id.cross_btn_container:

                Intent _intent = this.getIntent();
                // Only the "ExploreGarvotro" caller reopens MainActivity, marked as coming from
                // onboarding. Every path finishes this screen.
                if (_intent != null
                        && _intent.getStringExtra("CalledFrom") != null) {
                    String _calledFrom = this.getIntent().getStringExtra(
                            "CalledFrom");
                    if (_calledFrom != null
                            && _calledFrom.equalsIgnoreCase("ExploreGarvotro")) {
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.putExtra("CalledFrom",
                                "OnBoarding");
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                    finish();
                } else
                    finish();
                break;
            case R.id.txtforgetPassword:

                AnalyticsUtil.analytics(true, "login.page.retrieve.username.password", null);

                if (mTxtViewError.getVisibility() == View.VISIBLE) {
                    mTxtViewError.setVisibility(View.GONE);
                }
                startActivity(new Intent(this, MyAccountForgetPasswordActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only when both fields have at least one character. TextUtils.isEmpty checks
     * length, so an email of "  " passes. On failure it only makes the error view visible and does
     * not set its text, so the view shows whatever text it already holds.
     */
    private boolean verifyForm() {
        if (!TextUtils.isEmpty(email.getText().toString())) {
            if (!TextUtils.isEmpty(password.getText().toString())) {
                return true;
            } else {
                mTxtViewError.setVisibility(View.VISIBLE);
            }
        } else {
            mTxtViewError.setVisibility(View.VISIBLE);
        }

        return false;
    }

    /**
     * SOAP handler for an AuthenticateUser reply. On an OK result code it stores the auth data and
     * re-saves the stored user, then starts EpgReloadActivity from MainActivity.get().
     */
    private class EPGLoginHandler extends EPGResponseHandler<AuthenticateUserResponse> {
        private Activity activity;

        public EPGLoginHandler(SoapRequester requester, Activity activity) {
            super(requester);
            this.activity = activity;
        }

        @Override
        public void onEpgFailure(Throwable e, Command<?> request, SoapRequester requester) {
            // The failure callback may arrive off the main thread, so the UI work is posted to the
            // UI thread of the activity that was passed in.
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MainActivity.get().getApplicationContext(), "Cannot log into EPG!!!!", Toast.LENGTH_LONG);
                }
            });
        }

        @Override
        public void onEpgSuccess(AuthenticateUserResponse authenticateUserResponse, SoapRequester requester) {
            AuthenticateUserResultCodeEnum resultCode = authenticateUserResponse.getAuthenticateUserResult().getResultCode();
            // The credentials come from stored prefs, not from the form, so the data set here
            // belongs to whatever user was saved last.
            Credentials credentials =  AuthDataHelper.retrieveUser(getApplicationContext());

            if (resultCode.equals(AuthenticateUserResultCodeEnum.OK)) {
            	
                try{            	
            	if(credentials != null) {	
                    EPGData.getInstance().setAuthData(credentials, authenticateUserResponse);
                    AuthDataHelper.persistUser(getApplicationContext(), credentials.getUsername(), credentials.getPassword());
                }
				 // The reload starts whether or not stored credentials were found; any exception
				 // from the block is caught and dropped.
				 EpgReloadActivity.start(MainActivity.get());
                }catch(Exception e) {
	                			
	       		 }
                
            }
        }
    }


    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline here.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void LoginTaskComplete(Object results) {

        // Set on every completion, whether or not the login succeeded.
        EPGApplication.setLoginToggled(true);

        if (results != null) {
            // The result is cast without a check to a list of header strings.
            List<String> resultsList = (List<String>) results;
            Boolean isLoginSuccess = false;
            // Login succeeded when one of the session cookies was returned
            for (int i = 0; i < resultsList.size(); i++) {
                String headerKey = resultsList.get(i).toString();
                if (headerKey.contains("iPlanetDirectoryPro")) {

                    isLoginSuccess = true;

                }

                // contains is a substring test, so a full Set-Cookie header line still matches.
                // Either cookie is enough, and a list with neither counts as a failed login.
                if(headerKey.contains("DProPCookie")){

                    isLoginSuccess = true;

                }
            }

            if (isLoginSuccess) {

                // The Handler binds to the looper of the thread that calls LoginTaskComplete.
                Handler _handler = new Handler();


                // The loading overlay stays up during the one-second wait. After it, RESULT_OK is
                // set for any caller and the profile request starts the post-login chain.
                _handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        setResult(RESULT_OK);
                        getCustomerData();
                    }
                }, 1000);
            } else {
                // Failed login: the inputs are enabled again before the message is chosen.
                setLayoutLoading(false);
                if (!isNetworkAvailable()) {
                    mTxtViewError.setText(R.string.error_login_for_connection_error);
                } else {
                    // The error text is picked in this order: no active network, connection
                    // problem, geo block, wrong details. The connection flag is reset on each
                    // attempt. The geo flag is never reset, so once set it stays set for later
                    // attempts in this instance.
                    if (isConnectionProblem) {
                        mTxtViewError.setText(R.string.connection_problem);
                    } else if (isGeoBlocked) {
                        mTxtViewError.setText(R.string.geo_blocked);
                        mTxtViewError.setVisibility(View.VISIBLE);
                    } else {
                        mTxtViewError.setText(R.string.error_login_for_incorrect_information);
                    }
                }
                // The error view is shown for every failure outcome, including the offline one.
                mTxtViewError.setVisibility(View.VISIBLE);
            }


        } else {

            // A null result is handled the same way as a header list without a session cookie.
            setLayoutLoading(false);
            if (!isNetworkAvailable()) {
                mTxtViewError.setText(R.string.error_login_for_connection_error);
            } else {
                if (isConnectionProblem) {
                    mTxtViewError.setText(R.string.connection_problem);
                } else if (isGeoBlocked) {
                    mTxtViewError.setText(R.string.geo_blocked);
                    mTxtViewError.setVisibility(View.VISIBLE);
                } else {
                    mTxtViewError.setText(R.string.error_login_for_incorrect_information);
                }
            }

            mTxtViewError.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void connectionProblem() {
        // Only records the flag and shows nothing; LoginTaskComplete turns it into a message
        // afterwards.
        isConnectionProblem = true;
    }

    @Override
    public void geoBlocked() {
        // Shows the geo message at once on the UI thread. The flag makes LoginTaskComplete pick
        // the same text again when the attempt ends.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isGeoBlocked = true;
                mTxtViewError.setText(R.string.geo_blocked);
                mTxtViewError.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onUserCanceledRequest(Command<?> request) {

    }

    @Override
    public boolean isAlive() {
        // Always reports the requester as alive to the SOAP layer.
        return true;
    }

    @Override
    public Activity getActivity() {
        // Used in onError's Runnables, where this would refer to the Runnable and not to the
        // activity.
        return this;
    }

    /**
     * Switches between the busy and editable states. bringToFront keeps the overlay above the
     * form, and the five controls are disabled or enabled together.
     */
    private void setLayoutLoading(boolean isLoading) {
        if (isLoading) {
            mLayoutLoading.setVisibility(View.VISIBLE);
            mLayoutLoading.bringToFront();
            btn_login.setEnabled(false);
            email.setEnabled(false);
            password.setEnabled(false);
            forget_password.setEnabled(false);
            CrossButton.setEnabled(false);

        } else {
            mLayoutLoading.setVisibility(View.GONE);
            btn_login.setEnabled(true);
            email.setEnabled(true);
            password.setEnabled(true);
            forget_password.setEnabled(true);
            CrossButton.setEnabled(true);
        }
    }

    /**
     * Only the profile is requested here; the account request follows from
     * parseCustomerUserProfile once a non-guest profile has been read.
     */
    private void getCustomerData() {

        getCustomerUserProfile();

    }

    public void getCustomerAccountDetailData() {
        // The path must match the string that onSuccess compares against, or the response is
        // ignored.
        HttpClientHelper.getInstance().makeRequest(this,"/customer/account/",null,"GET",this);
    }

    private void getCustomerUserProfile() {
        HttpClientHelper.getInstance().makeRequest(this, "/customer/userProfile/", null, "GET", this);
    }


    @Override
    public void onSuccess(String url, Object response, String type, boolean hasMore) {

        // Compared without regard to case; responses for any other path are dropped without
        // action.
        if (url.equalsIgnoreCase("/customer/account/")) {
            processCustomerAccountDetailsResponse(response, this);
        } else if (url.equalsIgnoreCase("/customer/userProfile/")) {
            parseCustomerUserProfile(response, this);
        }
    }

    @Override
    public void onError(final String url, final int errorCode,
                        final Object response, final String type) {

        // "login.failure" is logged for an error on either the profile or the account request.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AnalyticsUtil.analytics(true, "login.failure", null);
            }
        });
        // An OutageBody response depends on the insane-profile flag (set in
        // handleUserProfileNotFound, cleared after a valid profile). When the flag is set, the
        // user is logged out and sent to MainActivity. When it is clear, the screen only closes.
        if (response != null && OutageBody.class.isInstance(response)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setLayoutLoading(false);
                    if (SampleAppStorage.getInstance(MyAccountLoginActivity.this).getProfileApiInsaneState()) {
                        EPGApplication.setLoginToggled(false);
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        // NEW_TASK is added only when this screen was opened from onboarding, and
                        // in that case an EPG reload is started as well.
                        if (isIntentFromOnBoarding()) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        startActivity(intent);
                        EPGData.getInstance().setAuthUserData(null);
                        AuthDataHelper.deleteUser(getActivity());
                        EPGEventBus.post(new AuthEvents.UserLoggedOut());
                        if (isIntentFromOnBoarding()) {
                            EpgReloadActivity.start(getActivity());
                        }
                        finish();
                    } else {
                        finish();
                    }
                }
            });
        } else {
            // Any other error response is treated as a missing profile, which logs the user out
            // and clears saved data.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setLayoutLoading(false);
                    handleUserProfileNotFound(getString(R.string.profile_not_found));
                }
            });
        }
    }

    /**
     * Parses on the UI thread. For example, a body of "00" gives the guest error and logout, a
     * null body gives the same result, and a body of "01" stores the customer type, clears the
     * insane flag and requests the account details.
     */
    private void parseCustomerUserProfile(final Object response,
                                          final Context context) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                JSONParser jsonParser = new JSONParser();
                CustomerType customerType = jsonParser.parseCustomerTypeJSON(response.toString());
                if (customerType.getBody() != null) {
                    // The analytics call comes before the put below, so it sends the map without
                    // this response's usertype.
                    AnalyticsUtil.analytics(true, "user.profile", contextData);

                    contextData.put("usertype", customerType.getBody());
                    if (customerType.getBody().equalsIgnoreCase("00")) {
                        handleUserProfileNotFound(getResources().getString(R.string.guest_user_error));
                    } else {
                        SampleAppStorage.getInstance(MyAccountLoginActivity.this).setCustomerType(customerType.getBody());
                        SampleAppStorage.getInstance(MyAccountLoginActivity.this).setProfileApiInsaneState(false);
                        //continue to account details api
                        getCustomerAccountDetailData();
                    }
                } else {
                    handleUserProfileNotFound(getString(R.string.guest_user_error));
                }
            }
        });
    }

    /**
     * Both device flags are reset to false first, so flags from an earlier user do not carry over.
     * The scan stops at the first device that matches: an exact, case-insensitive "iQ3" sets the
     * iQ3 flag, and any other type containing "star" (for example "MyStar") sets the star flag. At
     * most one flag ends up true.
     */
    private void processCustomerAccountDetailsResponse(final Object response,
                                                       final Context context) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONParser jsonParser = new JSONParser();
                boolean isAbleToFind = false;
                SampleAppStorage.getInstance(context).setIQ3User(false);
                SampleAppStorage.getInstance(context).setMyStarUser(false);
                try {

                    CustomerAccountVO customerAccountDetails = jsonParser.parseCustomerAccountJSON(response
                            .toString());
                    if (customerAccountDetails.getBody() != null) {

                        if (!TextUtils.isEmpty(customerAccountDetails.getBody().getUsername()))
                            SampleAppStorage.getInstance(context).setPhoneNumber(customerAccountDetails.getBody().getUsername());
                        if (!TextUtils.isEmpty(customerAccountDetails.getBody().getEmail()))
                            Utility.writeLocalCache(MyAccountLoginActivity.this.getApplicationContext(), "user_email", customerAccountDetails.getBody().getEmail());
                        if (customerAccountDetails.getBody().getStbPpvCapabilities() != null && !customerAccountDetails.getBody().getStbPpvCapabilities().isEmpty()) {
                            for (CustomerAccountPPVInfo customerAccountPPVInfo : customerAccountDetails.getBody().getStbPpvCapabilities()) {
                                if (customerAccountPPVInfo != null && customerAccountPPVInfo.getSupportedDevices() != null) {
                                    for (CustomerAccountSupportedDevices customerAccountSupportedDevices : customerAccountPPVInfo.getSupportedDevices()) {
                                        if (customerAccountSupportedDevices != null && customerAccountSupportedDevices.getStbType() != null) {
                                            if ("iQ3".equalsIgnoreCase(customerAccountSupportedDevices.getStbType())) {
                                                isAbleToFind = true;
                                                SampleAppStorage.getInstance(context).setIQ3User(true);
                                                // This break only leaves the device loop; the
                                                // isAbleToFind check below then leaves the
                                                // capability loop.
                                                break;
                                            } else if (!TextUtils.isEmpty(customerAccountSupportedDevices.getStbType()) && customerAccountSupportedDevices.getStbType().toLowerCase().contains("star")) {
                                                isAbleToFind = true;
                                                SampleAppStorage.getInstance(context).setMyStarUser(true);
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (isAbleToFind)
                                    break;
                            }
                        }


                    }

                    // Navigation continues even when the body is null or has no matching device.
                    handleLoginSuccessNavigation();
                } catch (Exception e) {
                    // A parse failure re-enables the form but sets no error text.
                    setLayoutLoading(false);
                }
            }

        });

    }

    /**
     * Copies each non-empty first name, last name and email from a customer response into
     * SampleAppStorage on the UI thread; empty fields leave the stored values unchanged.
     */
    private void processCustomerDetailsResponse(final Object response,
                                                final Context context) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONParser jsonParser = new JSONParser();
                try {
                    Customer customerDetails = jsonParser
                            .parseCustomerJSON(response
                                    .toString());
                    if (customerDetails.getBody() != null) {
                        if (!TextUtils.isEmpty(customerDetails.getBody().getFirstName()))
                            SampleAppStorage.getInstance(context).setFirstName(customerDetails.getBody().getFirstName());
                        if (!TextUtils.isEmpty(customerDetails.getBody().getLastName()))
                            SampleAppStorage.getInstance(context).setLastName(customerDetails.getBody().getLastName());
                        if (!TextUtils.isEmpty(customerDetails.getBody().getEmail()))
                            SampleAppStorage.getInstance(context).setEmail(customerDetails.getBody().getEmail());
                    }


                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * Stores a non-empty account id, reports it to analytics, and reloads mCredentials from the
     * stored user.
     */
    private void processCustomerAccountGarvotroIdResponse(final Object response,
                                                        final Context context) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONParser jsonParser = new JSONParser();
                CustomerAccountGarvotroId customerAccountCustomerDetails;
                try {

                    customerAccountCustomerDetails = jsonParser.parseCustomerAccountGarvotroIdJSON(response.toString());
                    if (customerAccountCustomerDetails.getBody() != null && !TextUtils.isEmpty(customerAccountCustomerDetails.getBody().getGarvotroAccountId())) {
                        SampleAppStorage.getInstance(context).setGarvotroAccountId(customerAccountCustomerDetails.getBody().getGarvotroAccountId());
                        AnalyticsUtil.trackGarvotroIdForAnalytics(context);
                        mCredentials = AuthDataHelper.retrieveUser(getApplicationContext());
                    }


                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * Saves the typed credentials and the username used for pre-filling, then routes by caller.
     * Each branch finishes MainActivity.get() and then this activity, so MainActivity.get() must
     * be non-null here.
     */
    private void handleLoginSuccessNavigation() {

        mCredentials = new Credentials(email.getText().toString(), password.getText().toString());
        AuthDataHelper.persistUser(this, mCredentials.getUsername(), mCredentials.getPassword());
        Utility.writeLocalCache(MyAccountLoginActivity.this, "profile_user_name", email.getText().toString());
        setLayoutLoading(false);

        Intent _intent = getIntent();
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.login_successful), Toast.LENGTH_LONG).show();

        AnalyticsUtil.analytics(true, "login.success", null);

        // Whether the extra is present is checked on the intent, but which route to take is
        // decided by the calledFrom field read in onCreate.
        if (_intent.getStringExtra("CalledFrom") != null) {
            // First-time users go to onboarding, with MAIN_ACTIVE_TAB passed on (-1 if it is not
            // an int).
            if (!hasFinishedOnBoarding()) {
                //open On Boarding if its  first time user
                final Intent intent = new Intent(this, OnBoardingActivity.class);
                intent.putExtra("CalledFrom", "myAccountLoginActivity");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("MAIN_ACTIVE_TAB")) {
                    intent.putExtra("MAIN_ACTIVE_TAB", getIntent().getExtras().getInt("MAIN_ACTIVE_TAB", -1));
                }
                MainActivity.get().finish();
                startActivity(intent);
                finish();
            } else if (calledFrom != null && calledFrom.equalsIgnoreCase("RECORDING/TVCONTROLLER")) {

                // The copy keeps all the caller's extras and only changes the target to
                // MainActivity.
                Intent intent = new Intent(_intent);
                intent.setClass(this, MainActivity.class);
                MainActivity.get().finish();
                _intent.putExtra("CalledFrom", "RECORDING/TVCONTROLLER");
                startActivity(intent);
                finish();

            } else if (calledFrom != null && calledFrom.equalsIgnoreCase("EvdeDex")){
                // When Utility's user check returns false, a back stack of MainActivity,
                // HelpNSupportActivity and EvdeDexContainerActivity is built, so Back leads
                // through help to the main screen. When it returns true, a restriction toast is
                // shown and only MainActivity opens.
                if (!Utility.isTelstraOrPlayUser(this)) {
                    TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                    stackBuilder.addParentStack(MyAccountLoginActivity.class);
                    stackBuilder.addNextIntent(new Intent(this, MainActivity.class));
                    stackBuilder.addNextIntent(new Intent(this, HelpNSupportActivity.class));
                    stackBuilder.addNextIntent(new Intent(this, EvdeDexContainerActivity.class));
                    stackBuilder.startActivities();

                    MainActivity.get().finish();
                    finish();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.permission_restriction_error), Toast.LENGTH_SHORT).show();
                    final Intent intent = new Intent(this, MainActivity.class);
                    MainActivity.get().finish();
                    startActivity(intent);
                    finish();
                }
            } else if (calledFrom != null && calledFrom.equalsIgnoreCase("Deep_Link_Login_Required")) {
                // The deep-link intent is forwarded with its extras intact, and CLEAR_TOP removes
                // activities above any existing MainActivity.
                Intent intent = new Intent(_intent);
                intent.setClass(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MainActivity.get().finish();
                startActivity(intent);
                finish();
            } else {
                // The default route marks the caller as "ExploreGarvotro" and passes on ctaction
                // and programOREventId as ints, with -1 as the fallback.
                final Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("CalledFrom",
                        "ExploreGarvotro");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("ctaction")) {
                    intent.putExtra("ctaction", getIntent().getExtras().getInt("ctaction", -1));
                }
                if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("programOREventId")) {
                    intent.putExtra("programOREventId", getIntent().getExtras().getInt("programOREventId", -1));
                }
                MainActivity.get().finish();
                startActivity(intent);
                finish();
            }
        } else {

            // With no CalledFrom extra, a plain MainActivity opens, passing on only the active
            // tab.
            Intent intent = new Intent(this, MainActivity.class);
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("MAIN_ACTIVE_TAB")) {
                intent.putExtra("MAIN_ACTIVE_TAB", getIntent().getExtras().getInt("MAIN_ACTIVE_TAB", -1));
            }
            MainActivity.get().finish();
            startActivity(intent);
            finish();
        }
    }

    private boolean isIntentFromOnBoarding() {
        // The match ignores case, so "onboarding" also counts.
        return getIntent().getStringExtra("CalledFrom") != null && getIntent().getStringExtra("CalledFrom").equalsIgnoreCase("OnBoarding");
    }

    @Override
    public void showDialog(String title, String message) {
        // The dialog cannot be cancelled. Both dismissing it and pressing OK close this screen.
        EPGAlertDialog epgAlertDialog = new EPGAlertDialog(this, title, message);
        epgAlertDialog.setCancelable(false);
        epgAlertDialog.setCanceledOnTouchOutside(false);
        epgAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        epgAlertDialog.setButton(0, R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        epgAlertDialog.show();
    }

    private boolean hasFinishedOnBoarding() {
        String onBoardingComplete = Utility.readLocalCache(this, "ONBOARDING_COMPLETE");
        // Onboarding counts as finished only when the cached value equals the string
        // "ONBOARDING_COMPLETE" itself.
        return onBoardingComplete != null && onBoardingComplete.equals("ONBOARDING_COMPLETE");
    }

    /**
     * Sets the insane-profile and show-message flags that onError reads later, shows the HTML
     * message, and re-enables the form. It then logs out and clears saved user data, so a guest or
     * missing profile never stays signed in.
     */
    private void handleUserProfileNotFound(String message) {
        SampleAppStorage.getInstance(this).setProfileApiInsaneState(true);
        SampleAppStorage.getInstance(this).setToDisplayProfileNotFoundMessage(true);
        EpgTextUtils.setHTMLText(mTxtViewError, message);
        mTxtViewError.setVisibility(View.VISIBLE);
        setLayoutLoading(false);
        HttpClientHelper.doLogout(MyAccountLoginActivity.this);
        SampleAppStorage.clearUserSavedData(MyAccountLoginActivity.this);
    }
}
