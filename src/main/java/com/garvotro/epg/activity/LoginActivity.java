/*
 * Login screen that checks the typed username and password, shows a progress dialog and sends a
 * login SOAP command whose reply comes to LoginHandler. On an OK result it stores the auth data,
 * saves the credentials, asks the controller to reload the guide and changes the dialog text; the
 * activity then finishes when onNewEpgData arrives while the dialog exists. Other result codes
 * close the dialog with a failure toast, and transport failures open the shared error dialog. The
 * screen registers as data observer and for error handling in onCreate and undoes both in
 * onDestroy.
 */
package com.garvotro.epg.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.garvotro.epg.EPGController;
import com.garvotro.epg.EPGDataObserver;
import com.garvotro.epg.EPGErrorHandler;
import com.garvotro.epg.R;
import com.garvotro.epg.data.AuthDataHelper;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.dialog.EPGProgressDialog;
import com.garvotro.epg.soap.EPGResponseHandler;
import com.garvotro.epg.soap.SoapRequester;
import com.garvotro.epg.soap.model.auth.AuthenticateUserResponse;
import com.garvotro.epg.soap.model.auth.AuthenticateUserResultCodeEnum;
import com.garvotro.epg.soap.model.auth.Credentials;
import com.garvotro.epg.utils.CommandHelper;
import com.garvotro.epg.utils.EPGErrorUtil;
import com.zallevo.soap.command.Command;

public class LoginActivity extends BaseActivity implements EPGDataObserver, SoapRequester{

	/**
	 * Intent extra key, read in onCreate with a default of false.
	 */
	public static final String EXIT_ON_KEYBOARD_HIDDEN = "exitKeyboard";
	
	private EditText mUsername;
	private EditText mPassword;
	private Button mLogin;
	/**
	 * Credentials of the latest attempt, kept so the success handler can store and save the same
	 * values.
	 */
	private Credentials mCredentials;
	private LoginHandler mLoginHandler;
	/**
	 * Null until the first login click; the null checks below rely on that to know whether an
	 * attempt was made.
	 */
	private EPGProgressDialog mProgressDialog;
	private boolean mFinishOnLogin;
	
	private boolean mExitOnKeyboardHidden;
	

	


	/**
	 * Posts to the UI thread so the response handler can call it directly.
	 */
	private void notifyUser(final String result) {
		runOnUiThread(new Runnable(){

			@Override
			public void run() {
				Toast toast = Toast.makeText(LoginActivity.this, result, Toast.LENGTH_SHORT);
				toast.show();		
			}	
		});
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_view);
		mExitOnKeyboardHidden = getIntent().getBooleanExtra(EXIT_ON_KEYBOARD_HIDDEN, false);
		mLoginHandler = new LoginHandler(this);
		mLogin = (Button) findViewById(R.id.login);
		mLogin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Hides the keyboard for both fields before checking input.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(mUsername.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(mPassword.getWindowToken(), 0);
				// Trimmed, so a field of only spaces counts as empty and no request is sent.
				String username = mUsername.getText().toString().trim();
				String password = mPassword.getText().toString().trim();
				if (username.length() < 1  || password.length() < 1) {
					Toast.makeText(LoginActivity.this, R.string.invalid_input, Toast.LENGTH_SHORT).show();
					return;
				}
				// A fresh dialog per attempt replaces the earlier reference.
				mProgressDialog = new EPGProgressDialog(LoginActivity.this, R.string.login, R.string.logging_in);
				mProgressDialog.show();
				mCredentials = new Credentials(username, password);
				CommandHelper.dispatchLoginCommand(mCredentials, mLoginHandler);
			}
		});
		// Looking the fields up after the listener is set works because the listener reads them
		// only at click time.
		mUsername = (EditText) findViewById(R.id.username_val);
		mPassword = (EditText)findViewById(R.id.pw_val);
		mPassword.setTypeface(Typeface.DEFAULT);
		findViewById(R.id.helplegals).setVisibility(View.INVISIBLE);		
		// Paired with removeDataObserver in onDestroy, so onNewEpgData can close this screen.
		EPGController.getInstance().getEventHandler().registerDataObserver(this);
		EPGErrorUtil.registerForErrorHandling(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Any dialog still open is closed on returning to the screen.
		EPGController.getInstance().registerReceivingActivity(this);
		if (mProgressDialog != null) {
			mProgressDialog.cancel();
		}
	}






	/**
	 * Update the message on the dialog currently displayed on the UI thread.
	 * 
	 * @param messageResId string resource of the new message
	 */
	private void updateDialogMessage(final int messageResId) {
		// Assumes a dialog exists; it is called only on the success path, after a login click
		// created one.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mProgressDialog.updateProgress(messageResId);
				
			}
			
		});
	}

	


	@Override
	protected void onStop() {
		super.onStop();

		// Ensure dialogs are canceled
		if (mProgressDialog != null) {
			mProgressDialog.cancel();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes both registrations made in onCreate.
		EPGController.getInstance().getEventHandler().removeDataObserver(this);
		EPGErrorUtil.popFromErrorHandlingStack();
	}

	/**
	 * 	Indicates that the home tab has new epg data for display.
	 */
	@Override
	public void onNewEpgData() {
		// A non-null dialog marks that a login ran in this instance, so only then does the arrival
		// of guide data close the screen.
		if (mProgressDialog != null) {
			mProgressDialog.cancel();
			
			finish();
		}

	}

	
	/**
	 * Indicates that the home screen can no longer display the last set of EPG data
	 * and should cancel all updates
	 */
	@Override
	public void onEpgDataInvalidated() {
		// Nothing to do here
		
	}
	
	
	//****************************************************************************************************************//
	//********** Debug menu behaviours *******************************************************************************//
	//****************************************************************************************************************//

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 1 is what onOptionsItemSelected matches to clear the fields.
		menu.add(0,1,0, "Clear");
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Clears both fields and consumes the event; any other item goes to the superclass.
		if (item.getItemId() == 1) {
			mUsername.setText("");
			mPassword.setText("");	
			return true;
		}
		return super.onOptionsItemSelected(item);
	}



	@Override
	public void onConfigurationChanged(Configuration conf) {
		super.onConfigurationChanged(conf);
	}

	
	//****************************************************************************************************************//
	//******************** Message handler **************************************//
	//****************************************************************************************************************//

	private class LoginHandler extends EPGResponseHandler<AuthenticateUserResponse> {

		
		public LoginHandler(SoapRequester caller) {
			super(caller);
		}
		
		@Override
		public void onEpgSuccess(AuthenticateUserResponse response, SoapRequester caller) {
			String toastResponse;
			AuthenticateUserResultCodeEnum responseCode = response.getAuthenticateUserResult().getResultCode();
			// Any result code other than OK is treated as a failed login.
			if (responseCode.equals(AuthenticateUserResultCodeEnum.OK)) {
				// Store the auth data so it can be reused for future requests.
				EPGData.getInstance().setAuthData(mCredentials, response);
				// Write to shared preferences for future application startup.
				AuthDataHelper.persistUser(LoginActivity.this, mCredentials.getUsername(), 
						mCredentials.getPassword());
				
				// Queue epg reload command.
				mEpgController.reloadEpg(true);
				// The dialog stays open with the new message until onNewEpgData cancels it and
				// finishes.
				updateDialogMessage(R.string.updating_guide);
				toastResponse = getResources().getString(R.string.login_success); 
			}
			else {
				// On failure the dialog closes and the screen stays for another try.
				mProgressDialog.cancel();
				toastResponse = getResources().getString(R.string.login_failed);
			}
			notifyUser(toastResponse);
		}

		@Override
		public void onEpgFailure(Throwable e, final Command<?> command, final SoapRequester caller) {
			// The error dialog is built on the UI thread and gets the failed command and caller,
			// which the error handler can use, for example to report a cancel back through
			// onUserCanceledRequest.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					EPGErrorHandler.getInstance().showDialog(R.string.server_error, R.string.login_error, command, caller);
				}
			});
		}

	}


	@Override
	public Activity getActivity() {
		return this;
	}


	@Override
	public void onUserCanceledRequest(Command<?> command) {
		// Reset dialog and finish activity to show home tab
		if (mProgressDialog != null) {
			mProgressDialog.cancel();
		}
		finish();		
	}


	@Override
	public boolean isAlive() {
		return !mDestroyed;
	}

	
}
