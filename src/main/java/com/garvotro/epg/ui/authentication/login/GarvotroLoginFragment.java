/*
 * Shows a login dialog whose Login button is enabled only while both trimmed fields are non-empty.
 * Pressing it, or getting a successful result back from the web activity, stores a Credentials
 * object in mCredentials, shows the loading overlay and dispatches a login command with
 * LoginHandler as the response handler. LoginHandler reads that same mCredentials. On an OK result
 * code it stores the credentials with the response in EPGData, persists the user and starts the
 * reload activity. Any other code, or a failure, shows the wrong-username-or-password state. The
 * forgot-username, forgot-password and create-account links open web pages for a result, and
 * onActivityResult copies what they return into the fields before trying again.
 */
package com.garvotro.epg.ui.authentication.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvotro.epg.R;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.event.AuthEvents;
import com.garvotro.epg.data.event.EPGEventBus;
import com.garvotro.epg.data.source.local.pref.AuthDataHelper;
import com.garvotro.epg.data.source.remote.soap.EPGResponseHandler;
import com.garvotro.epg.data.source.remote.soap.SoapRequester;
import com.garvotro.epg.model.auth.AuthenticateUserResponse;
import com.garvotro.epg.model.auth.AuthenticateUserResultCodeEnum;
import com.garvotro.epg.model.auth.Credentials;
import com.garvotro.epg.ui.base.BaseDialogFragment;
import com.garvotro.epg.ui.customview.util.BetterTextViewUtil;
import com.garvotro.epg.ui.grid.EpgReloadActivity;
import com.garvotro.epg.utils.CommandHelper;
import com.garvotro.epg.utils.ViewUtil;
import com.zallevo.soap.command.Command;

import javax.annotation.Nullable;

import roboguice.inject.InjectView;

/**
 * Implements SoapRequester so that this fragment can be handed to LoginHandler, and it answers
 * isAlive from its request context.
 */
public class GarvotroLoginFragment extends BaseDialogFragment implements SoapRequester {
    ///////////////////////////////////////////////////////////////////////////
    // Constants
    ///////////////////////////////////////////////////////////////////////////


    private static final String TAG = GarvotroLoginFragment.class.getName();


    ///////////////////////////////////////////////////////////////////////////
    // Injection
    ///////////////////////////////////////////////////////////////////////////

    @Nullable
    @InjectView(R.id.textViewDialogTitle)
    private TextView mTextViewDialogTitle;

    /**
     * Made visible only when the fragment's launchType argument equals "indirect"; nothing in this
     * class hides it again.
     */
    @InjectView(R.id.textViewYouNeedToBeLoggedIn)
    private TextView mTextViewYouNeedToBeLoggedIn;

    @InjectView(R.id.editTextUsername)
    private EditText mEditTextUsername;

    @InjectView(R.id.editTextPassword)
    private EditText mEditTextPassword;

    @InjectView(R.id.textViewForgot)
    private TextView mTextViewForgot;

    @InjectView(R.id.buttonCreateUsername)
    private TextView mButtonCreateUsername;

    @InjectView(R.id.buttonLogin)
    private TextView mButtonLogin;

    /**
     * Shown and hidden together with the red field borders by showWrongUserOrPasswordState.
     */
    @InjectView(R.id.textViewWrongUsernameOrPassword)
    private TextView mTextViewWrongUsernameOrPassword;

    /**
     * Shown by tryLogin when a command is dispatched, and hidden on the UI thread by both
     * LoginHandler callbacks.
     */
    @InjectView(R.id.layoutLoading)
    private RelativeLayout mLayoutLoading;


    ///////////////////////////////////////////////////////////////////////////
    // Member variables
    ///////////////////////////////////////////////////////////////////////////


    private LoginHandler mLoginHandler;

    /**
     * Set by tryLogin just before dispatch and read by LoginHandler.onEpgSuccess, so the stored
     * and persisted values are the ones sent; a second attempt before the first response replaces
     * it.
     */
    private Credentials mCredentials;


    ///////////////////////////////////////////////////////////////////////////
    // BaseDialogFragment Methods
    ///////////////////////////////////////////////////////////////////////////


    @Override
    protected Point getDialogSize() {
        // Width is the dialog_width dimension in pixels; height is WRAP_CONTENT, so the dialog
        // grows with its content.
        return new Point(getResources().getDimensionPixelSize(R.dimen.dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    ///////////////////////////////////////////////////////////////////////////
    // Fragment Methods
    ///////////////////////////////////////////////////////////////////////////


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1001 is handled apart from the web activity's own code: RESULT_SUCCEED
        // posts a logged-in event and closes either the dialog (tablet) or the whole host
        // activity, while RESULT_FAIL deletes the stored user.
        if (requestCode == 1001) {
            switch (resultCode) {
                case GarvotroLoginWebActivity.RESULT_SUCCEED:
                    EPGEventBus.post(new AuthEvents.UserLoggedIn());

                    // getActivity() is null once the fragment is detached, so the close step is
                    // skipped then.
                    if (getActivity() != null) {
                        if (ViewUtil.isTablet(getActivity()))
                            dismiss();
                        else
                            getActivity().finish();
                    }

                    break;
                case GarvotroLoginWebActivity.RESULT_FAIL:

                    AuthDataHelper.deleteUser(getRequestContext().getContext());

                    break;
            }
        }

        // Results of the pages opened through startForUrl: a success copies the returned username
        // and password into the fields when those extras exist, then follows the same path as the
        // Login button.
        if (requestCode == GarvotroLoginWebActivity.REQUEST_CODE_GARVOTRO_LOGIN_WEB) {
            switch (resultCode) {
                case GarvotroLoginWebActivity.RESULT_SUCCEED:

                    if (data.hasExtra(GarvotroLoginWebActivity.KEY_USERNAME))
                        mEditTextUsername.setText(data.getStringExtra(GarvotroLoginWebActivity.KEY_USERNAME));

                    if (data.hasExtra(GarvotroLoginWebActivity.KEY_PWORD))
                        mEditTextPassword.setText(data.getStringExtra(GarvotroLoginWebActivity.KEY_PWORD));

                    // tryLogin checks the trimmed fields again, so if a field is still empty no
                    // command is sent. Setting the text above also fires the watchers, which
                    // clears any earlier error state.
                    tryLogin();

                    break;
                // A cancelled or failed web flow leaves the fields and the dialog as they were.
                case GarvotroLoginWebActivity.RESULT_FAIL:
                    break;
            }
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.DialogFragment);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated with a null root, so the root layout parameters from the XML are not resolved
        // against a parent here.
        return inflater.inflate(R.layout.fragment_garvotro_login, null);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The title view is declared Nullable, so it is set only when injection found it.
        if (mTextViewDialogTitle != null)
            mTextViewDialogTitle.setText(R.string.login);

        ///////////////////////////////////////////////////////////////////////////
        // Setup login handler
        ///////////////////////////////////////////////////////////////////////////


        mLoginHandler = new LoginHandler(this);


        ///////////////////////////////////////////////////////////////////////////
        // First call to visual state change
        ///////////////////////////////////////////////////////////////////////////


        textEntryChangedState();


        ///////////////////////////////////////////////////////////////////////////
        // Setup Username field
        ///////////////////////////////////////////////////////////////////////////


        mEditTextUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // Every edit in either field re-evaluates the Login button and clears the error
                // state, so the red borders go away as soon as the user types.
                textEntryChangedState();
            }

            @Override
            public void afterTextChanged(final Editable s) {

            }
        });


        ///////////////////////////////////////////////////////////////////////////
        // Setup Password field
        ///////////////////////////////////////////////////////////////////////////


        mEditTextPassword.setTransformationMethod(new PasswordTransformationMethod());

        // Both watchers call the same state method, so the button reflects both fields whichever
        // one changed.
        mEditTextPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                textEntryChangedState();
            }

            @Override
            public void afterTextChanged(final Editable s) {

            }
        });


        ///////////////////////////////////////////////////////////////////////////
        // Setup Login button
        ///////////////////////////////////////////////////////////////////////////


        mButtonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The button is enabled only with both fields filled, but tryLogin checks again
                // because onActivityResult also calls it.
                tryLogin();
            }
        });


        ///////////////////////////////////////////////////////////////////////////
        // Display requirements
        ///////////////////////////////////////////////////////////////////////////


        if (getArguments() != null && getArguments().containsKey("launchType") &&
                getArguments().getString("launchType").equals("indirect"))
            mTextViewYouNeedToBeLoggedIn.setVisibility(View.VISIBLE);


        // Kill keyboard popup (attempt to anyway)
        hideKeyboard();


        ///////////////////////////////////////////////////////////////////////////
        // Forgot username / password text,
        // each clickable link is styled separately
        ///////////////////////////////////////////////////////////////////////////


        final String forgotA = getString(R.string.login_forgot_a);
        // Spaces go around the second part and before the fourth so that the four pieces read as
        // one sentence; the span lengths below include those spaces.
        final String forgotB = " " + getString(R.string.login_forgot_b) + " ";
        final String forgotC = getString(R.string.login_forgot_c);
        final String forgotD = " " + getString(R.string.login_forgot_d);

        // For example, with parts of 6, 10, 4 and 9 characters, the four spans cover 0-6, 6-16,
        // 16-20 and 20-29 of this string.
        final String forgotText = forgotA + forgotB + forgotC + forgotD;

        final BetterTextViewUtil.StyleRulesBuilder stylesForgot = new BetterTextViewUtil.StyleRulesBuilder();

        // position is advanced inside each add call: the first argument is evaluated before
        // position += length, so each span starts where the previous one ended.
        int position = 0;

        stylesForgot.add(position, position += forgotA.length(), BetterTextViewUtil.BetterTextFontFamily.PROXIMA, BetterTextViewUtil.BetterTextStyle.NORMAL, R.style.FontSocialLoginTermsSpan, null, getResources().getColor(R.color.grey_4), false);
        // Only the second and fourth spans are bold and clickable. Each one opens a web page for a
        // result, choosing the tablet or phone page with ViewUtil.isTablet.
        stylesForgot.add(position, position += forgotB.length(), BetterTextViewUtil.BetterTextFontFamily.PROXIMA, BetterTextViewUtil.BetterTextStyle.BOLD, R.style.FontSocialLoginTermsSpan, new BetterTextViewUtil.StyleRuleAction() {
            @Override
            public void onClick(final View view) {
                if (ViewUtil.isTablet(view.getContext()))
                    GarvotroLoginWebActivity.startForUrl(GarvotroLoginFragment.this, "https://www.garvotro.com.au/register/inapp/forgot-username/default.htm");
                else
                    GarvotroLoginWebActivity.startForUrl(GarvotroLoginFragment.this, "https://www.garvotro.com.au/register/inapp/iphone/forgotten-username/default.htm");
            }
        }, getResources().getColor(R.color.grey_4), false);
        stylesForgot.add(position, position += forgotC.length(), BetterTextViewUtil.BetterTextFontFamily.PROXIMA, BetterTextViewUtil.BetterTextStyle.NORMAL, R.style.FontSocialLoginTermsSpan, null, getResources().getColor(R.color.grey_4), false);
        stylesForgot.add(position, position += forgotD.length(), BetterTextViewUtil.BetterTextFontFamily.PROXIMA, BetterTextViewUtil.BetterTextStyle.BOLD, R.style.FontSocialLoginTermsSpan, new BetterTextViewUtil.StyleRuleAction() {
            @Override
            public void onClick(final View view) {
                if (ViewUtil.isTablet(view.getContext()))
                    GarvotroLoginWebActivity.startForUrl(GarvotroLoginFragment.this, "https://www.garvotro.com.au/register/inapp/forgot-password/default.htm");
                else
                    GarvotroLoginWebActivity.startForUrl(GarvotroLoginFragment.this, "https://www.garvotro.com.au/register/inapp/iphone/forgot-password/default.htm");
            }
        }, getResources().getColor(R.color.grey_4), false);
        mTextViewForgot.setText(BetterTextViewUtil.getStyledString(getActivity(), forgotText, stylesForgot));
        // Without LinkMovementMethod the clickable spans would not receive taps.
        mTextViewForgot.setMovementMethod(LinkMovementMethod.getInstance());

        ///////////////////////////////////////////////////////////////////////////
        // create account click event
        ///////////////////////////////////////////////////////////////////////////

        mButtonCreateUsername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The registration page is opened with the same request code as the forgot links,
                // so a completed registration returns through onActivityResult and logs in with
                // the credentials it passes back.
                if (ViewUtil.isTablet(v.getContext()))
                    GarvotroLoginWebActivity.startForUrl(GarvotroLoginFragment.this, "https://www.garvotro.com.au/register/tv-guide/default.htm");
                else
                    GarvotroLoginWebActivity.startForUrl(GarvotroLoginFragment.this, "https://www.garvotro.com.au/register/tv-guide/iphone/default.htm");
            }
        });


        updateView();
    }

    @Override
    public boolean isAlive() {
        // Reports this requester as alive until the request context is destroyed.
        return !getRequestContext().isDestroyed();
    }

    @Override
    public void onUserCanceledRequest(Command<?> command) {

    }


    ///////////////////////////////////////////////////////////////////////////
    // Updaters
    ///////////////////////////////////////////////////////////////////////////


    private void updateView() {

    }


    ///////////////////////////////////////////////////////////////////////////
    // Class Utils
    ///////////////////////////////////////////////////////////////////////////


    private void hideKeyboard() {
        // Needs an attached activity; it is called only from onViewCreated and tryLogin, both of
        // which run while the fragment is attached.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(mEditTextUsername.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(mEditTextPassword.getWindowToken(), 0);
    }

    /**
     * The padding is saved and restored because setting a background drawable can replace the
     * view's padding with the drawable's own. Without this the text would shift each time the
     * error border toggles.
     */
    private void changeEditTextBackground(final EditText editText, final int resId) {
        final int paddingLeft = editText.getPaddingLeft();
        final int paddingTop = editText.getPaddingTop();
        final int paddingRight = editText.getPaddingRight();
        final int paddingBottom = editText.getPaddingBottom();

        editText.setBackgroundResource(resId);

        editText.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }


    ///////////////////////////////////////////////////////////////////////////
    // Class Methods
    ///////////////////////////////////////////////////////////////////////////

    private void showWrongUserOrPasswordState(final boolean show) {
        // The message and both field borders always switch together, so the dialog never shows a
        // mix of error and normal states.
        if (show) {
            mTextViewWrongUsernameOrPassword.setVisibility(View.VISIBLE);
            changeEditTextBackground(mEditTextUsername, R.drawable.bg_feedback_edittext_error_border);
            changeEditTextBackground(mEditTextPassword, R.drawable.bg_feedback_edittext_error_border);
        } else {
            mTextViewWrongUsernameOrPassword.setVisibility(View.GONE);
            changeEditTextBackground(mEditTextUsername, R.drawable.bg_feedback_edittext_border);
            changeEditTextBackground(mEditTextPassword, R.drawable.bg_feedback_edittext_border);
        }
    }

    private void textEntryChangedState() {
        final String username = mEditTextUsername.getText().toString().trim();
        final String password = mEditTextPassword.getText().toString().trim();

        // Whitespace-only input counts as empty: "  " trims to length 0 and keeps the button
        // disabled.
        mButtonLogin.setEnabled(username.length() > 0 && password.length() > 0);

        // Because every edit clears the error state, it stays visible only until the user next
        // changes a field after a failed attempt.
        showWrongUserOrPasswordState(false);
    }

    private void tryLogin() {
        hideKeyboard();

        final String username = mEditTextUsername.getText().toString().trim();
        final String password = mEditTextPassword.getText().toString().trim();

        // Same non-empty rule as the button; if it is not met, no overlay appears and nothing is
        // sent.
        if (username.length() > 0 && password.length() > 0) {
            mLayoutLoading.setVisibility(View.VISIBLE);

            // The trimmed values are the ones sent and later persisted.
            mCredentials = new Credentials(username, password);

            // The reply comes back through mLoginHandler, whose view changes are posted with
            // runOnUiThread.
            CommandHelper.dispatchLoginCommand(mCredentials, mLoginHandler);
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // EPGResponseHandler definitions
    ///////////////////////////////////////////////////////////////////////////


    private class LoginHandler extends EPGResponseHandler<AuthenticateUserResponse> {
        /**
         * Created once in onViewCreated, with this fragment as the requester.
         */
        public LoginHandler(final SoapRequester requester) {
            super(requester);
        }

        @Override
        public void onEpgSuccess(final AuthenticateUserResponse response, final SoapRequester requester) {
            // Only the OK result code counts as success; any other code shows the error state. In
            // both cases the loading overlay is hidden afterwards.
            if (response.getAuthenticateUserResult().getResultCode().equals(AuthenticateUserResultCodeEnum.OK)) {
                // EPGData and the persisted user are both updated before the reload activity
                // starts.
                EPGData.getInstance().setAuthData(mCredentials, response);

                AuthDataHelper.persistUser(getRequestContext().getContext(), mCredentials.getUsername(), mCredentials.getPassword());

                EpgReloadActivity.start(GarvotroLoginFragment.this);
            } else
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showWrongUserOrPasswordState(true);
                    }
                });

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLayoutLoading.setVisibility(View.GONE);
                }
            });
        }

        @Override
        public void onEpgFailure(final Throwable error, final Command<?> aborted, final SoapRequester requester) {
            // Any failure of the command is shown the same way as rejected credentials, with the
            // overlay hidden first.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLayoutLoading.setVisibility(View.GONE);
                    showWrongUserOrPasswordState(true);
                }
            });
        }
    }
}
