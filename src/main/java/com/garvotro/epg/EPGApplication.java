/*
 * Process-wide application object. onCreate stores the static instance, calls AppConfig.init,
 * hands itself to MFASingleton and WorkManagerCalls, sets up Adobe Mobile extensions and a shared
 * Picasso, and registers for process lifecycle events. Those events flip isAppInBackground and, on
 * the way to the foreground, rerun the eligibility and MFA checks and reset chatSession. It also
 * keeps a few shared objects for screens, and static helpers restart from StartupActivity when
 * EPGData or EPGController is missing.
 */
package com.garvotro.epg;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.adobe.marketing.mobile.Analytics;
import com.adobe.marketing.mobile.Identity;
import com.adobe.marketing.mobile.InvalidInitException;
import com.adobe.marketing.mobile.LoggingMode;
import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.Signal;
import com.adobe.marketing.mobile.Target;
import com.adobe.marketing.mobile.UserProfile;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.source.remote.network.RestAPIClient;
import com.garvotro.epg.foxtelfirst.utils.GarvotroFirstHelper;
import com.garvotro.epg.model.directdebit.DirectDebitInitVO;
import com.garvotro.epg.model.startup.FeatureToggleResponse;
import com.garvotro.epg.model.support.SupportContact;
import com.garvotro.epg.ui.main.StartupActivity;
import com.garvotro.epg.ui.mfa.MFASingleton;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.Utility;
import com.garvotro.epg.utils.WorkManagerCalls;

import config.AppConfig;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

public final class EPGApplication extends Application implements LifecycleObserver {
	private static EPGApplication appInstance;
	private Object temp;
	private FeatureToggleResponse featureToggleResponse;
	/**
	 * Reset to "1" each time the process comes to the foreground; being public and static, any
	 * class may change it in between.
	 */
	public static String chatSession="1";

	private SupportContact supportContact;
	private DirectDebitInitVO mDirectDebitVo;

	private boolean isAppInBackground = false;

	private static void runAdobeCallback(Object result)
	{
		MobileCore.configureWithAppID(com.garvotro.epg.constant.AppConfig.ADOBE_APP_ID);
	}

	private void setAdobeInstance()
	{
		MobileCore.setApplication(this);

		MobileCore.setLogLevel(LoggingMode.DEBUG);
        
		try {
			Analytics.registerExtension();
			Target.registerExtension();
			Identity.registerExtension();
			UserProfile.registerExtension();
			com.adobe.marketing.mobile.Lifecycle.registerExtension();
			Signal.registerExtension();
			// The callback ignores its argument and configures the app id.
			MobileCore.start(EPGApplication::handleAdobeCallback);
		} catch (InvalidInitException e) {
			// A failing registration skips MobileCore.start, so the app id is not configured on
			// that path; nothing is done with the message beyond reading it.
			e.getMessage();
		}
	}
	private void setPicassoInstance()
	{
		Context context = getApplicationContext();
		// Image downloads go through the base HTTP client of RestAPIClient, so they use that
		// client's configuration, and the memory cache is an LruCache sized from the context.
		Picasso picasso = new Picasso.Builder(context)
				.downloader(new OkHttp3Downloader(RestAPIClient.getInstance().getBaseHTTPClient()))
				.memoryCache(new LruCache(context))
				.loggingEnabled(false)
				.build();

		// Installation is one-time per process: a second call throws IllegalStateException, which
		// leaves the first instance in place.
		try {
			Picasso.setSingletonInstance(picasso);
		} catch (IllegalStateException e) {
			picasso.shutdown();
		}
	}
	public static EPGApplication getAppInstance() {
		return appInstance;
	}
	
	public static Context getContext()
	{
		// Valid only after onCreate has run; before that appInstance is null and this throws
		// NullPointerException.
		return getAppInstance().getApplicationContext();
	}
	
	public static void handleAdobeCallback(Object result) {
		runAdobeCallback(result);
	}
	 
	/**
	 * An untyped slot that any caller can fill and read; the reader must know which type was
	 * stored.
	 */
	public Object getTempObject() {
		return temp;
	}

	public void setTempObject(Object temp) {
		this.temp = temp;
	}
	
	public SupportContact getSupportContact() {
		return supportContact;
	}
	
	public void setSupportContact(SupportContact supportContact) {
		this.supportContact = supportContact;
	}
	public DirectDebitInitVO getDirectDebitResponseVo() {
		return mDirectDebitVo;
	}

	public void setDirectDebitResponseVo(DirectDebitInitVO mDirectDebitVo) {
		this.mDirectDebitVo = mDirectDebitVo;
	}
	public FeatureToggleResponse getFeatureToggleConfig(){
		return featureToggleResponse;
	}

	public void setFeatureToggleConfig(FeatureToggleResponse featureToggleResponse){
		this.featureToggleResponse = featureToggleResponse;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		getCodeCacheDir().setReadOnly();

		// Assigned before the setup calls below, so getAppInstance and getContext already work
		// while they run.
		appInstance = this;

		AppConfig.init();

		MFASingleton.INSTANCE.clearRadisCaheApiCall(this);
		WorkManagerCalls.INSTANCE.HardshipWorkManagerCall(this);

		setAdobeInstance();

		setPicassoInstance();

		// ProcessLifecycleOwner reports start and stop for the whole process, not for each
		// activity, and drives the two handlers below.
		ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
		// The device notification setting is read once per onCreate and passed to analytics.
		boolean isEnabled = Utility.areNotificationsEnabledInDeviceSettings(this);
		AnalyticsUtil.trackSFMCNotificationSettingsOnAppLaunch(isEnabled);
	}

	@OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP)

	private void onAppBackgrounded()
	{
		setAppInBackground(true);
	}

	@OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_START)
	private void onAppForegrounded()
	{
		setAppInBackground(false);
		GarvotroFirstHelper.startGarvotroFirstCheckEligibilityService(getContext());
		MFASingleton.INSTANCE.isMFAEligibleApiIntegration(getContext());
		chatSession="1";
	}
	
	public static boolean checkApplicationValid(Activity currentActivity) {
		if(currentActivity == null) {
			throw new NullPointerException("Current activity cannot be null");
		}
		
		// Both singletons must exist. If either is gone, both are reset, the app restarts at
		// StartupActivity, the current activity finishes and false is returned.
		if(EPGData.instanceExists() && EPGController.instanceExists()){			
			return true;
		}else {
			EPGData.resetInstance();
			EPGController.resetInstance();
			restartApplication(currentActivity);			
			return false;
		}		
	}
	
	public static void restartApplication(Activity currentActivity){
		if(currentActivity == null) {
			throw new NullPointerException("Current activity cannot be null");
		}

		// Start again from the startup screen, clearing the activities above it
		Intent intent = new Intent(currentActivity, StartupActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		currentActivity.startActivity(intent);
		// The calling activity ends whether or not StartupActivity was below it in the task for
		// FLAG_ACTIVITY_CLEAR_TOP to clear to.
		currentActivity.finish();
	}

	/**
	 * False until the first ON_STOP; only the lifecycle handlers and setAppInBackground change it.
	 */
	public boolean isAppInBackground() {
		return isAppInBackground;
	}
    
    public void setAppInBackground(boolean isAppInBackground) {
        this.isAppInBackground = isAppInBackground;
    }

	public void setupLeakCanary() {
	}

	private void turnOnStrictMode() {
	}

}
