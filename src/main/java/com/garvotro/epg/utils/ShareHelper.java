/*
 * Routes shared links and reminder notifications into the guide. It pulls an event id out of a
 * share URL and starts the main or guide screen with the event, bouquet and sub-bouquet ids as
 * extras. Later it opens that event from those extras once the EPGController is initialized.
 * startShareEntry first calls getOnBoardingStatus, which reads the onboarding flag from the local
 * cache and stores the app version in the static vName that startShareEntry then reads, so the two
 * must run in that order.
 */
package com.garvotro.epg.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.garvotro.epg.EPGController;
import com.garvotro.epg.R;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.source.remote.HttpClientHelper;
import com.garvotro.epg.ui.grid.EpgReloadActivity;
import com.garvotro.epg.ui.grid.TvGuideActivity;
import com.garvotro.epg.ui.main.MainActivity;
import com.garvotro.epg.ui.main.MainTabletActivity;

import java.util.List;

public final class ShareHelper {
	
	static final String TAG = ShareHelper.class.getName();
	
	public static final String EXTRA_EVENT_ID = "extraEventId";
	
	public static final String EXTRA_BOUQUET_ID = "extraBouquetId";

    public static final String EXTRA_SUB_BOUQUET_ID = "extraSubBouquetId";
	
	private static final int SHARE_MIN_SENSIBLE_LENGTH = 5;
	
	private static final char SHARE_ELLIPSIS = '\u2026';
	
	private static final String SHARE_CONTEXT = "share";

	/**
	 * Set as a side effect of getOnBoardingStatus; it keeps its earlier value if reading the app
	 * version throws.
	 */
	private static String vName;

	private static String vNameCheck = null;

	/**
	 * Wraps the event id parsed from a share link; the id is null when the intent, its data or the
	 * URL shape does not yield one.
	 */
	public static final class ShareEntry {

		private final String mEventId;
		
		protected ShareEntry(String eventId) {
			mEventId = eventId;
		}
		
		protected final String getEventId() {
			return mEventId;
		}
	}

	private ShareHelper() {
	}

	/**
	 * Rewrites the cached CURRENT_VERSION with the installed version on each call. Returns true
	 * only when the cached ONBOARDING_COMPLETE value equals "ONBOARDING_COMPLETE", ignoring case;
	 * a missing value or other text such as "ONBOARDING_SKIPPED" gives false.
	 */
	private static boolean getOnBoardingStatus(Activity activity) {

		String version = null;
		try {
			vNameCheck = Utility.readLocalCache(activity, "CURRENT_VERSION");
			version = BootstrapHelper.getAppVersion(activity, false);
			vName = version;
			BootstrapHelper.getAppVersionCode(activity, false);
			Utility.writeLocalCache(activity, "CURRENT_VERSION", version);
		} catch (PackageManager.NameNotFoundException e) {
		}

		boolean onBoardStatus = false;
		String onBoardingComplete = Utility.readLocalCache(activity, "ONBOARDING_COMPLETE");
		if (TextUtils.isEmpty(onBoardingComplete) || (!onBoardingComplete.equalsIgnoreCase("ONBOARDING_COMPLETE"))) { // If not onboarded
			Utility.writeLocalCache(activity, "CURRENT_VERSION", version);
		} else onBoardStatus = true;

		return onBoardStatus;
	}

	
	public static ShareEntry getShareEntryIntent(Intent intent) {
		String eventId = null;

		if (intent != null) {
	        Uri data = intent.getData();
	        if (data != null) {
	        	eventId = parseShareUrl(data);
	        }
	    }
		return new ShareEntry(eventId);
	}
	
	/**
	 * Bouquet ids are attached only when an event id is given, so they are dropped for a null
	 * event id.
	 */
	public static void handleReminderNotification(Activity activity, String eventId, Integer bouquetId, Integer subBouquetId) {

		Intent intent = new Intent(activity, TvGuideActivity.class);
		intent.putExtra("calledFrom","ShareHelper");
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (eventId != null) {
			intent.putExtra(EXTRA_EVENT_ID, eventId);
			if (bouquetId != null) {
				intent.putExtra(EXTRA_BOUQUET_ID, bouquetId.intValue());
			}
			if (subBouquetId != null) {
				intent.putExtra(EXTRA_SUB_BOUQUET_ID, subBouquetId.intValue());
			}
		}
		activity.startActivity(intent);
	}

	
	/**
	 * Every branch starts MainTabletActivity on tablets and MainActivity otherwise, then finishes
	 * the calling activity. The branches differ only in the LEGACY_USER extra: absent for
	 * onboarded users on version 3 or later, false for onboarded users with no version and for
	 * users who have not onboarded.
	 */
	public static void startShareEntry(Activity activity, String eventId, Integer bouquetId, Integer subBouquetId) {
	    	new StringBuilder()
			.append("calling startShareEntry.eventId:").append(eventId)
			.append("|bouquetId:").append(bouquetId)
			.append("|subBouquetId: ").append(subBouquetId);

		boolean isTablet = ViewUtil.isTablet(activity);

		Intent intent = null;
		// Must come before vName is read, since this call is what sets it.
		if(getOnBoardingStatus(activity)){
			if(vName != null && !vName.isEmpty()) {
				// Only the leading run of digits of the version is read. For example, "2.5" gives 2 and
				// adds LEGACY_USER=true, while "3.0" adds no LEGACY_USER extra. A non-digit first
				// character makes parseInt throw NumberFormatException.
				int end = 0;
				while (end < vName.length() && Character.isDigit(vName.charAt(end))) end++;
				String firstDigit = vName.substring(0, end);
				int firstNumber = Integer.parseInt(firstDigit);
				if (firstNumber < 3) {
					intent = new Intent(activity, (isTablet) ?  MainTabletActivity.class : MainActivity.class);
					intent.putExtra("LEGACY_USER", true);
				} else {
					intent = new Intent(activity, (isTablet) ?  MainTabletActivity.class : MainActivity.class);
				}
			}else {
				intent = new Intent(activity, (isTablet) ?  MainTabletActivity.class : MainActivity.class);
				intent.putExtra("LEGACY_USER", false);
			}
		}else{
			String onboardingStatus = Utility.readLocalCache(activity, "ONBOARDING_COMPLETE");
			if(onboardingStatus != null && onboardingStatus.equalsIgnoreCase("ONBOARDING_SKIPPED")){
				intent = new Intent(activity, (isTablet) ?  MainTabletActivity.class : MainActivity.class);
			}else {
				intent = new Intent(activity, (isTablet) ?  MainTabletActivity.class : MainActivity.class);
			}
			intent.putExtra("LEGACY_USER", false);
		}
		intent.putExtra("calledFrom","ShareHelper");
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (eventId != null) {
			intent.putExtra(EXTRA_EVENT_ID, eventId);
			if (bouquetId != null) {
				intent.putExtra(EXTRA_BOUQUET_ID, bouquetId.intValue());
			}
			if (subBouquetId != null) {
				intent.putExtra(EXTRA_SUB_BOUQUET_ID, subBouquetId.intValue());
			}
		}
		activity.startActivity(intent);
		activity.finish();

		    	new StringBuilder().append("launching intent: ")
				.append(intent);

	}

	
	/**
	 * A null intent falls back to the activity's own. Nothing happens without an EXTRA_EVENT_ID;
	 * if the controller is missing or not initialized, EpgReloadActivity is started and the event
	 * is not fetched here.
	 */
	public static void openEventFromIntent(Intent intent, Activity activity) {
		if (intent == null) {
			intent = activity.getIntent();
		}
		
		if (intent != null && intent.hasExtra(EXTRA_EVENT_ID)) {
			String eventId = intent.getStringExtra(EXTRA_EVENT_ID);
			
			if (eventId != null) {
				boolean notStarted = EPGController.getInstance() == null || !EPGController.getInstance().isInitialized();

				if (notStarted) {
					EpgReloadActivity.start(activity);
				} else {
					if (eventId != null) {
					    try {
                            int bouquetId;
                            int subBouquetId;

                            // Both extras must be present to be used; if either is missing, both
                            // come from EPGData's defaults, so a lone bouquet id is ignored.
                            if (intent.hasExtra(EXTRA_BOUQUET_ID) && intent.hasExtra(EXTRA_SUB_BOUQUET_ID)) {
                                bouquetId = intent.getIntExtra(EXTRA_BOUQUET_ID, 0);
                                subBouquetId = intent.getIntExtra(EXTRA_SUB_BOUQUET_ID, 0);
                            } else {
                                // Use EPGData value
                                bouquetId = EPGData.getInstance().getDefaultBouquetId();
                                subBouquetId = EPGData.getInstance().getDefaultSubBouquetId();
                            }

                            boolean simulateRemoteRecording = intent != null ? intent.getBooleanExtra("simulateRemoteRecording", false) : false;

                            HttpClientHelper.getEvents(activity,eventId, bouquetId, subBouquetId, simulateRemoteRecording);
				        } catch (EPGData.NoDataException e) {
				            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, R.string.share_program_not_found, Toast.LENGTH_SHORT).show();
                                }
                            });
				        } finally {
                            // Clears the activity's intent extras whether the fetch worked or not,
                            // so a later call that reads activity.getIntent() finds no event id
                            // and does nothing. When a different intent was passed in, that intent
                            // keeps its extras.
                            if (activity != null) {
                                activity.getIntent().replaceExtras(new Bundle());
                            }
                        }

                    }
				}
			}
		}
	}

	/**
	 * Accepts only a path of exactly three segments starting with "share" and returns the third.
	 * For /share/x/42 the segments are share, x and 42, and the result is "42"; /share/42 gives
	 * null.
	 */
	public static final String parseShareUrl(Uri data)
	{
		String eventId = null;

		List<String> segments = data.getPathSegments();
		if (segments != null && segments.size() == 3 && segments.get(0).equals(SHARE_CONTEXT)) {
			eventId = segments.get(2);
		}
		return eventId;
	}

}
