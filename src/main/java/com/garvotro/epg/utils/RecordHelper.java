package com.garvotro.epg.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.gson.Gson;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.Target;
import com.adobe.marketing.mobile.TargetRequest;
import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.EPGController;
import com.garvotro.epg.R;
import com.garvotro.epg.data.DeviceInfo;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.event.EPGEventBus;
import com.garvotro.epg.data.event.EventDetailsEvents;
import com.garvotro.epg.data.event.PopoverEvents;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.data.source.local.pref.SeriesLinkDataHelper;
import com.garvotro.epg.data.source.local.pref.SettingsData;
import com.garvotro.epg.data.source.remote.service.ContentDiscoveryAPIService;
import com.garvotro.epg.data.source.remote.service.EPGAPIService;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.model.epg.AccountDetailsResponse;
import com.garvotro.epg.model.epg.InitialiseEpgOutResponse;
import com.garvotro.epg.model.epg.request.Booking;
import com.garvotro.epg.model.epg.request.EPGServiceRequest;
import com.garvotro.epg.model.epg.request.EPGServiceResponse;
import com.garvotro.epg.model.epg.request.Result;
import com.garvotro.epg.model.remoterecord.RemoteRecordTargetSurvey;
import com.garvotro.epg.techappointments.ui.reschedule.DialogButtonClickHandler;
import com.garvotro.epg.ui.authentication.login.MyGarvotroLoginAuthActivity;
import com.garvotro.epg.ui.common.WebviewInAppActivity;
import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;
import com.garvotro.epg.ui.customview.dialog.EPGListDialog;
import com.garvotro.epg.ui.customview.dialog.EPGSingleListDialog;
import com.garvotro.epg.ui.grid.TvGuideActivity;
import com.google.gson.JsonSyntaxException;

import io.reactivex.functions.Action;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import io.reactivex.disposables.CompositeDisposable;

/*
 * This helper class encapsulates the functionality that sets a record request for a given program.
 */
public class RecordHelper {

	private static final String TAG = "RecordHelper";

	public static final int LOG_LEVEL = 0;

	// A map that stores all record requests
	private static Map<Long, Boolean> sRecordMap = new HashMap<>();

	// A local reference to the EPGData singleton instance. We use this instance here to obtain
	// device information
	private final EPGData mEpgData;

	private List<DeviceInfo> mDevices;
	private EPGListDialog.EPGListItem[] mEpgItems;
	private String mSeriesLinkId;
	private CompositeDisposable disposable;
	private Activity mRequestContext;
	private String mProgramTitle;
	private String mProgramId;
	private long mEventId;
	private long mChannelId;
	//adobe target
	private AdobeCallback<String> callbackTargetRemoteRecord;


	/**
	 * A simple constructor.
	 * Initialises this object with a reference to the EPGData singleton instance.
	 */
	public RecordHelper(CompositeDisposable disposable) {
		// When disposable is null, dispatchRecordCommand and doQueryEventCall send nothing.
		this.disposable = disposable;
		mEpgData = EPGData.getInstance();
	}

	/**
	 * Cancels the given dialog when one of its buttons is clicked.
	 *
	 * @param dialog - dialog to be cancelled
	 * @param target - OnClick event target
	 */
	public static void cancelDialogOnClick(EPGAlertDialog dialog, View target) {
		// The target view is ignored, and the dialog is cancelled whichever button was clicked.
		dialog.cancel();
	}

	/**
	 * @return a dialog with a selection of devices. This method initiates appropriate record
	 * request based on the user's selection
	 */
	private Dialog createDeviceListDialog() {
		// initialise data
		initData();

		// create dialog
		final EPGSingleListDialog dialog = new EPGSingleListDialog(mRequestContext, R.string.other_device,
				mEpgItems);
		dialog.setTextContent(R.string.record_message);
		dialog.setCancelable(true);

		// setup on dismiss listener
		// we notify that record status is fail
		dialog.setDismissListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing the chooser without picking a device reports FAIL, which replaces the
				// WORKING status posted by handleRecordRequest.
				notifyRecordEventStatus(RecordHelper.this, mRequestContext, new EventDetailsEvents.RecordEventStatusChanged(mEventId, EventDetailsEvents.RecordEventStatusChanged.State.FAIL,
				                                                                                         null));
				dialog.cancel();
			}
		});

		// setup item click listener
		dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// request recording on the selected device
				final DeviceInfo deviceInfo = mDevices.get(position);
				// The position maps to mDevices.get(position) because initData built the list items from
				// the same ordered copy.
				dispatchDeviceRecordRequest(RecordHelper.this, mRequestContext, deviceInfo, mProgramTitle);
				dialog.cancel();
			}
		});

		return dialog;
	}


	/**
	 * This method is invoked when no devices are available to initiate recording tasks.
	 */
	private Dialog createNoDeviceAvailableDialog() {
		int titleResId;
		int textResId;

		// Regional accounts get their own title and text. Both variants are handled identically
		// otherwise.
		if (EPGData.getInstance().isRegional()) {
			titleResId = R.string.austar_no_devices_title;
			textResId = R.string.austar_no_devices_text;
		} else {
			titleResId = R.string.no_devices_title;
			textResId = R.string.no_devices_text;
		}

		final EPGAlertDialog dialog = new EPGAlertDialog(mRequestContext, titleResId, textResId);
		dialog.setCancelable(true);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Closing this dialog in any way reports FAIL, since no recording is possible for
				// the channel.
				notifyRecordEventStatus(RecordHelper.this, mRequestContext,
				                        new EventDetailsEvents.RecordEventStatusChanged(mEventId, EventDetailsEvents.RecordEventStatusChanged.State.FAIL, null));
				dialog.cancel();
			}
		});

		dialog.setButton(0, R.string.dismiss, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				notifyRecordEventStatus(RecordHelper.this, mRequestContext, new EventDetailsEvents.RecordEventStatusChanged(mEventId, EventDetailsEvents.RecordEventStatusChanged.State.FAIL, null));
				dialog.cancel();
			}
		});

		return dialog;
	}

	/**
	 * @return a dialog asking the user whether the recording should be series linked. This method
	 * initiates appropriate record request based on the user's choice
	 */
	private Dialog createSeriesLinkDialog(boolean showAssistText,
			final Activity activity, final List<AccountDetailsResponse.ServiceInstance> selectedDevices,
			final int bouquetId, final int subBouquetId, final String programTitle,
			final boolean isSeriesLink) {

		// create dialog
		final String message = activity.getResources().getString(R.string.series_link_text);
		final EPGAlertDialog dialog = new EPGAlertDialog(mRequestContext, R.string.series_link, message);
		if (showAssistText) {
			dialog.setExtraContent(activity.getResources().getString(R.string.series_link_assist_text));
			// The assist flag is cleared as soon as the dialog is built, so the extra text appears
			// only once even if the dialog is never answered.
			SeriesLinkDataHelper.setShowSeriesLinkAssist(mRequestContext, false);
		}
		dialog.setTitleDecoration(R.drawable.ic_serieslink);
		// Not cancelable, so the dialog closes only through Yes or No, and each of them dispatches
		// a request.
		dialog.setCancelable(false);

		dialog.setButton(0, R.string.yes, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// buildSeriesLinkDialog always passes true here, so Yes books the series. No
				// always books the single event.
				dispatchServiceRecordRequest(RecordHelper.this, activity, selectedDevices, bouquetId, subBouquetId, programTitle,
				                             isSeriesLink);
				dialog.cancel();
			}
		});

		dialog.setButton(1, R.string.no, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dispatchServiceRecordRequest(RecordHelper.this, activity, selectedDevices, bouquetId, subBouquetId, programTitle,
				                             false);
				dialog.cancel();
			}
		});

		return dialog;
	}

	/**
	 * This is a helper method used to build the service request
	 *
	 * @param eventId              - record event id
	 * @param selectedServiceInstances - service instances on which to book the recording
	 * @param deviceType           - source of the request (tablet or handset)
	 * @param bookingAction        - action of each booking
	 * @param useSeriesLink        - indicates whether the recording should be series linked
	 * @param bouquetId            - bouquet identifier
	 * @param subBouquetId         - sub bouquet identifier
	 * @return the service request
	 */
	private static EPGServiceRequest createServiceRequestForRemoteRecord(long eventId,
			List<AccountDetailsResponse.ServiceInstance> selectedServiceInstances,
			String deviceType, String bookingAction, boolean useSeriesLink,
			int bouquetId, int subBouquetId) {
		EPGServiceRequest serviceRequest = new EPGServiceRequest();
		EPGData epgData = EPGData.getInstance();

		serviceRequest.setGarvotroAccountId(SampleAppStorage.getInstance(EPGApplication.getAppInstance()).getGarvotroAccountId());

		serviceRequest.setBouquetId(bouquetId);
		serviceRequest.setSubBouquetId(subBouquetId);
		serviceRequest.setUserId(SampleAppStorage.getInstance(EPGApplication.getAppInstance()).getUserName());

		List<Booking> bookings = new ArrayList<>();
		serviceRequest.setBookings(bookings);
		serviceRequest.setSource(deviceType);

		Booking booking;

		// Each selected service instance gets its own booking with the same event id, action and
		// series link flag. For example, two instances give two bookings. A null or empty list
		// gives one booking on the default device.
		if ((selectedServiceInstances != null) && (!selectedServiceInstances.isEmpty())) {
			for (AccountDetailsResponse.ServiceInstance serviceInstance : selectedServiceInstances) {
				booking = new Booking(eventId, serviceInstance.getDeviceId(), bookingAction,
				                      useSeriesLink);
				bookings.add(booking);
			}
		} else {
			/* if there is no selected device, then use the default device */
			DeviceInfo deviceInfo = epgData.getDefaultDevice();
			booking = new Booking(eventId, deviceInfo.getServiceInstance().getDeviceId(), bookingAction,
			                      useSeriesLink);
			bookings.add(booking);
		}

		return serviceRequest;
	}

	/**
	 * Dispatches a record request for the given list of services, subBouquetId and bouquet.
	 *
	 * @param activity         - view that initiates the call
	 * @param selectedServiceInstances - set of services on which to record
	 * @param bouquetId        - bouquet identifier
	 * @param subBouquetId     - sub bouquet identifier
	 * @param programTitle     - program title
	 */
	private void dispatchRecordRequest(final Activity activity,
			final List<AccountDetailsResponse.ServiceInstance> selectedServiceInstances,
			final int bouquetId, final int subBouquetId, final String programTitle) {
		/*
		 * Series link support is taken from the first selected service instance, or from the
		 * default device when no service instance is selected.
		 */
		boolean useSeriesLink = false;
		// Series link support comes from the first selected service instance only, because the
		// loop breaks after one pass. With no instances it comes from the default device, which
		// must then exist.
		if ((null == selectedServiceInstances) || (selectedServiceInstances.isEmpty())) {
			useSeriesLink = EPGData.getInstance().getDefaultDevice().getServiceInstance().isSeriesLink();
		} else {
			for (AccountDetailsResponse.ServiceInstance serviceInstance : selectedServiceInstances) {
				useSeriesLink = serviceInstance.isSeriesLink();
				break;
			}
		}

		/*
		 * If we have a valid series link id then we will check the settings to see if we need to
		 * prompt the user for their series link choice.
		 */
		if (((mSeriesLinkId != null) && (mSeriesLinkId.length() > 1))
				&& (useSeriesLink)) {

			final int seriesLinkSetting = SettingsData.getSeriesLinkSetting(mRequestContext);

			// Any value other than SERIES_LINK_ALWAYS and SERIES_LINK_ASK records a single event.
			// For SERIES_LINK_ASK nothing is sent here; the request goes out later from the
			// dialog's Yes or No button.
			switch (seriesLinkSetting) {
				case SettingsData.SERIES_LINK_ALWAYS:
					// always series link
					dispatchRecordRequest(activity, selectedServiceInstances, bouquetId, subBouquetId,
					                      programTitle, true);
					break;
				case SettingsData.SERIES_LINK_ASK:
					// ask the user
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							buildSeriesLinkDialog(RecordHelper.this,
							                      SeriesLinkDataHelper.getShowSeriesLinkAssist(mRequestContext),
							                      activity, selectedServiceInstances, bouquetId, subBouquetId,
							                      programTitle).show();
						}
					});
					break;
				default:
					dispatchRecordRequest(activity, selectedServiceInstances, bouquetId, subBouquetId, programTitle,
					                      false);
					break;
			}
		} else {
			dispatchRecordRequest(activity, selectedServiceInstances, bouquetId, subBouquetId, programTitle,
			                      false);
		}
	}

	/**
	 * Dispatches a record request for a given list of services, SubBouquetId and
	 * bouquet.
	 *
	 * @param activity         -	View that initiates the record call
	 * @param selectedServiceInstances - 	The list of services against which the recording will occur
	 * @param bouquetId        -	The identifier of the bouquet
	 * @param subBouquetId     -	The identifier of the sub bouquet
	 * @param programTitle     -	The title of the program to be recorded
	 * @param seriesLink       - The indication of whether a record series should be done
	 */
	private void dispatchRecordRequest(final Activity activity,
			List<AccountDetailsResponse.ServiceInstance> selectedServiceInstances,
			int bouquetId, int subBouquetId, final String programTitle,
			final boolean seriesLink) {

		final Resources resources = activity.getResources();
		// The source sent with the request is the localized tablet or handset label, chosen by
		// screen type.
		final String deviceType = ViewUtil.isTablet(activity) ? resources.getString(R.string.android_tablet) :
				resources.getString(R.string.android_handset);
		dispatchRecordCommand(activity, selectedServiceInstances, bouquetId, subBouquetId, programTitle,
		                      seriesLink,
		                      deviceType);

	}


	/**
	 * The request and every status posted from its callbacks use the event id read when this
	 * method runs, so a later handleRecordRequest on this helper before the response arrives does
	 * not change which event the result is reported for.
	 */
	private void dispatchRecordCommand(Activity activity, List<AccountDetailsResponse.ServiceInstance> selectedServiceInstances,
			int bouquetId, int subBouquetId,
			String programTitle, boolean seriesLink, String deviceType) {

		final EPGAPIService apiService = Inject.getEPGAPIService();
		final String bookingActionTarget = "RECORD";

		EPGServiceRequest serviceRequest = createServiceRequestForRemoteRecord(mEventId,
		                                                                       selectedServiceInstances, deviceType, bookingActionTarget, seriesLink, bouquetId, subBouquetId);

		final long eventId = mEventId;

		// With a null disposable no request is made and no status is posted for this attempt.
		if (null != disposable) {
			DisposableSingleObserver<EPGServiceResponse> observer = new DisposableSingleObserver<EPGServiceResponse>() {
				@Override
				public void onError(Throwable e) {
					handlerRecordFailure(eventId);
					Objects.toString(e);
				}

				@Override
				public void onSuccess(EPGServiceResponse response) {
					// Success requires a non-null response whose first booking status equals "OK",
					// ignoring case. With three service instances booked, only bookings[0]
					// decides, and the other statuses are not checked.
					if ((null != response) &&
							"OK".equalsIgnoreCase(fetchBookingStatus(RecordHelper.this, response.getResult()))) {
						// reset record failed count
						EPGController.getInstance().resetRecordFailedCount();

						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {

								// The event is put in the in-memory map and the persisted set
								// before SUCCESS is posted. Listeners that react to the event then
								// already see isScheduledToRecord return true.
								getRecordMap().put(eventId, true);
								persistentToCache(eventId);

								// set message based on whether the recording was series linked
								String message = seriesLink ? activity.getString(R.string.tv_control_has_been_scheduled_to_record_and_series_linked, programTitle) :
										activity.getString(R.string.tv_control_has_been_scheduled_to_record, programTitle);

								notifyRecordEventStatus(RecordHelper.this, activity, new EventDetailsEvents.RecordEventStatusChanged(
										eventId,
										EventDetailsEvents.RecordEventStatusChanged.State.SUCCESS,
										message));
							}
						});
					} else {

						// A response that is not "OK" posts FAIL and shows a toast, but does not
						// change the controller's failed count. Only onError goes through
						// handlerRecordFailure and increments it.
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								notifyRecordEventStatus(RecordHelper.this, activity, new EventDetailsEvents.RecordEventStatusChanged(
										eventId,
										EventDetailsEvents.RecordEventStatusChanged.State.FAIL,
										null));
								Toast.makeText(activity,
								               R.string.tv_control_scheduling_recording_failed,
								               Toast.LENGTH_SHORT).show();
								response.getStatus();
							}
						});
					}
				}

			};
			apiService
					.makeServiceRequest(serviceRequest)
					.compose(RxUtil.applySingleSchedulers())
					.subscribe(observer);
			disposable.add(observer);
		}
	}

	/**
	 * Dispatches a record request for the given device.
	 *
	 * @param context      - the activity initiated the request
	 * @param deviceInfo   - the device on which to record
	 * @param programTitle - title of the program
	 */
	private void dispatchRecordRequest(Activity context, DeviceInfo deviceInfo,
			String programTitle) {
		// The single device is sent as a one-element list, using the bouquet ids of that device's
		// account.
		dispatchRecordRequest(context, Arrays.asList(deviceInfo.getServiceInstance()),
		                      deviceInfo.getAccountInfo().getBouquetId(),
		                      deviceInfo.getAccountInfo().getSubBouquetId(),
		                      programTitle);
	}


	private void doQueryEventCall(Activity activity, String filter, String qualifier, long eventId) {
		// Make a remote call
		final ContentDiscoveryAPIService contentDiscoveryAPIService = Inject.getContentDiscoveryAPI();
		if (null != disposable) {
			final boolean isTablet = ViewUtil.isAppRunningOnTablet(activity.getResources());
			disposable.add(contentDiscoveryAPIService.dispatchQueryEvent(filter,
			                                              qualifier,
			                                              eventId,
			                                              isTablet)
					.compose(RxUtil.applyCompletableTransformer())
					.subscribe(new Action() {
						@Override
						public void run() throws Exception {
							int logLevel = LOG_LEVEL;
						}
					}));
		}
	}

	/**
	 * @param eventId - event id
	 * @return true if a record request is scheduled for the given event id; false otherwise
	 */
	public static boolean isScheduledToRecord(long eventId) {
		// Values are only ever true, so presence of the key alone marks an event as scheduled.
		// This file never removes an entry.
		return sRecordMap.containsKey(eventId);
	}

	/**
	 * Fill the map from the cache that is SharedPreference
	 *
	 * @param context - context used to access the storage
	 */
	public static void fillMapFromCache(Context context) {

		// The map is cleared first so that it mirrors the stored set exactly rather than adding to
		// stale entries.
		sRecordMap.clear();
		Set<String> stringSet = SampleAppStorage.getInstance(context).getRecordedList();
		if (!stringSet.isEmpty()) {
			for (String str : stringSet) {
				// Entries are the decimal strings written by persistentToCache, for example
				// "12345" gives key 12345. A non-numeric entry throws NumberFormatException and
				// leaves the map only partly filled.
				long key = Long.parseLong(str);
				sRecordMap.put(key, true);
			}
		}
	}

	/**
	 * @return the booking status of the first booking of the given result; null if there is none
	 */
	private String getBookingStatus(Result result) {
		// Only the first booking's status is returned. A null result, a null or empty booking
		// list, or a null first entry all return null.
		if ((result != null) && (result.getBookings() != null) && (!result.getBookings().isEmpty())
				&& (result.getBookings().get(0) != null)) {
			return result.getBookings().get(0).getBookingStatus();
		}
		return null;
	}

	/**
	 * Sets a record request for this program.
	 *
	 * @param eventId        - event id
	 * @param scheduleId     - schedule id
	 * @param programName    - program's name
	 * @param channelId      - channel id
	 * @param seriesLinkId   - series link id
	 * @param requestContext - context that requested the record
	 */
	public void handleRecordRequest(long eventId, String scheduleId, String programName,
			long channelId, String seriesLinkId,
			Activity requestContext) {
		// These fields hold the state of the current request. The dialogs and network callbacks
		// read them later, so each call replaces the previous request's context.
		mSeriesLinkId = seriesLinkId;
		mChannelId = channelId;
		mProgramId = scheduleId;
		mRequestContext = requestContext;
		setProgramDetails(eventId, programName);
		// WORKING is posted before any branch. Every path below is expected to post a final
		// status, except the no-devices path, which hands over to the controller.
		handleRecordEventStatusChanged(mRequestContext, new EventDetailsEvents.RecordEventStatusChanged(
				mEventId, EventDetailsEvents.RecordEventStatusChanged.State.WORKING, null));
		if (!Utility.isUserLoggedIn(mRequestContext)) {
			//if not logged in the notify the UI
			handleRecordEventStatusChanged(mRequestContext,
			                               new EventDetailsEvents.RecordEventStatusChanged(mEventId,
			                                                                               EventDetailsEvents.RecordEventStatusChanged.State.FAIL, null));
			Intent intent = new Intent(mRequestContext, MyGarvotroLoginAuthActivity.class);

			intent.putExtra("CalledFrom", "RECORDING/TVCONTROLLER");
			intent.putExtra("extraEventId", "" + eventId);

			// try to obtain the bouquet id and subBouquet id of the account
			try {
				InitialiseEpgOutResponse.InitialiseEpgOut.AccountInfo accountInfo = EPGData.getAccountInfoForChannel(
						channelId);
				if (accountInfo != null) {
					intent.putExtra("extraBouquetId", accountInfo.getBouquetId());
					intent.putExtra("extraSubBouquetId",
					                accountInfo.getSubBouquetId());
				}
			} catch (EPGData.NoDataException e) {
			}
			// The event id is passed to the login screen as a decimal string. The bouquet extras
			// are only added when account info for the channel is found. A NoDataException still
			// lets login start without them.
			mRequestContext.startActivityForResult(intent, MyGarvotroLoginAuthActivity.REQUEST_CODE_DO_LOGIN);
		} else {
			// check whether the user has added any devices to his account 
			if (mEpgData.getDevices().isEmpty()) {
				// let the controller handle it
				EPGController.getInstance().requestAccountDetails();
			} else if (!mEpgData.canRecordChannel(mChannelId)) {
				createNoDeviceAvailableDialog().show();
			} else {
				List<DeviceInfo> recordableDevices = mEpgData.getRecordableDevices();

				// if we have only one recordable device then we will schedule a recording for it
				// and return.
				if (recordableDevices.size() == 1) {
					DeviceInfo deviceInfo = recordableDevices.get(0);
					dispatchRecordRequest(mRequestContext, deviceInfo, programName);
				} else {
					createDeviceListDialog().show();
				}
			}
		}

	}

	/**
	 * Prepares (initialises) the data required to display the device list dialog.
	 */
	private void initData() {
		// obtain a list of recordable devices
		List<DeviceInfo> allDevices = EPGData.getInstance().getRecordableDevices();

		// obtain the devices that can record the given channel
		Set<DeviceInfo> accounts = EPGData.getInstance().getRecordableDevicesForChannelId(mChannelId);

		// Rows are built in the same order as mDevices, so a clicked position indexes mDevices
		// directly. A row is enabled only when its device is in the set that can record this
		// channel. That set membership relies on DeviceInfo equality.
		mDevices = new ArrayList<>(allDevices);
		mEpgItems = new EPGListDialog.EPGListItem[mDevices.size()];

		/*
		 * Set all devices to be enabled / disabled based on whether the device can record
		 * this channel. If we recognize that device, we enable it for selection; else we disable.
		 */
		DeviceInfo deviceInfo = mDevices.get(0);
		// This requires at least one recordable device, because index 0 is read before the loop.
		mEpgItems[0] = new EPGListDialog.EPGListItem(
				deviceInfo.getServiceInstance().getDeviceNickname(),
				accounts.contains(deviceInfo));
		for (int i = 1; i < mEpgItems.length; ++i) {
			deviceInfo = mDevices.get(i);
			mEpgItems[i] =
					new EPGListDialog
							.EPGListItem(deviceInfo.getServiceInstance().getDeviceNickname(),
							             accounts.contains(deviceInfo));
		}
	}

	/**
	 * Sets the program details.
	 *
	 * @param eventId - event id
	 * @param title   - title of the program
	 */
	private void setProgramDetails(long eventId, String title) {
		mEventId = eventId;
		mProgramTitle = title;
	}

	/**
	 * Closes the guide pop-over and posts the given record status event.
	 */
	private void handleRecordEventStatusChanged(Context context, final EventDetailsEvents.RecordEventStatusChanged event) {
		// The guide pop-over is closed for every call, even when the event is null. The event
		// itself is always posted last.
		if (TvGuideActivity.get() != null) {
			TvGuideActivity.get().closePopOver();
		}
		if (null == event) {
			return;
		}
		if ((EventDetailsEvents.RecordEventStatusChanged.State.SUCCESS == event.getState()) && context != null) {
			AnalyticsUtil.analytics(true, "guide.record.success", null);
			EPGEventBus.post(new PopoverEvents.PowerPopoverClosed());
			// The survey lookup only starts for a SUCCESS event that carries a message. The cast
			// holds because every caller passes an Activity.
			if (event.getMessage() != null) {
				setUpAndCallAdobeTargetForSurvey(event, (Activity) context);
			}
		}

		EPGEventBus.post(event);
	}

	/**
	 * Handles record failure.
	 */
	private void handlerRecordFailure(final long eventId) {
		// The failed count is incremented on the calling thread. The UI work is posted to
		// mRequestContext, not to the activity that started the request.
		EPGController.getInstance().incrementRecordFailed();
		mRequestContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AnalyticsUtil.analytics(true, "guide.record.failure", null);
				// Analytics are logged before this check, so a failure is counted even when no
				// FAIL status or toast is shown.
				if (mRequestContext.isFinishing()) {
					return;
				}
				notifyRecordEventStatus(RecordHelper.this, mRequestContext,
				                        new EventDetailsEvents.RecordEventStatusChanged(eventId,
				                                                                        EventDetailsEvents.RecordEventStatusChanged.State.FAIL, null));
				Toast.makeText(mRequestContext,
				               R.string.tv_control_scheduling_recording_failed_please_try_again_later_,
				               Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Stores the given event id in the persisted list of recorded events.
	 *
	 * @param eventId - event id
	 */
	private void persistentToCache(long eventId) {
		Set<String> recordedList = new HashSet<>();
		// An empty stored set is replaced by a new one. The event id is stored as its decimal
		// string so that fillMapFromCache can parse it back.
		if (!SampleAppStorage.getInstance(mRequestContext).getRecordedList().isEmpty()) {
			recordedList = SampleAppStorage.getInstance(mRequestContext).getRecordedList();
		}
		recordedList.add(String.valueOf(eventId));
		SampleAppStorage.getInstance(mRequestContext).setRecordedList(recordedList);
	}

	// call adobe target to check if to show survey to user;
	private void setUpAndCallAdobeTargetForSurvey(final EventDetailsEvents.RecordEventStatusChanged event, final Activity activityContext) {
		callbackTargetRemoteRecord = new AdobeCallback<String>() {
			@Override
			public void call(String content) {
				//when the web call back
				if (activityContext == null || activityContext.isFinishing() || activityContext.isDestroyed()) {
					return;
				}

				activityContext.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (activityContext == null || activityContext.isFinishing() || activityContext.isDestroyed()) {
							return;
						}

						RemoteRecordTargetSurvey surveyDetailsResponse = null;
						try {
							surveyDetailsResponse = new Gson().fromJson(content, RemoteRecordTargetSurvey.class);
							int logLevel = LOG_LEVEL;
							Objects.toString(surveyDetailsResponse);
						} catch (IllegalStateException | JsonSyntaxException ex) {
							int logLevel = LOG_LEVEL;
							ex.getLocalizedMessage();
						}
						RecordHelper.this.showRecordSuccessDialog(activityContext, event, surveyDetailsResponse);
					}
				});
			}
		};
		Map<String, String> optionalData = new HashMap<>();
		optionalData.put(AdobeTargetUtil.MBOX_PARAM_THIRDPARTY_ID, Inject.getSharedPrefRepo().getGarvotroAccountId());
		optionalData.put(AdobeTargetUtil.MBOX_PARAM_AT_PROPERTY, "YOUR_TARGET_PROPERTY_TOKEN");
		TargetRequest targetRequest = new TargetRequest(AdobeTargetUtil.TARGET_LOCATION_REMOTE_RECORD_MBOX,
		                                                AdobeTargetUtil.getTargetParameter(),
		                                                "default content returned for mfa-record-voc-mbox",
		                                                callbackTargetRemoteRecord);
		Target.loadRequests(Collections.singletonList(targetRequest), null);
	}

	// display record success dialog, with the survey when one is provided

	private void showRecordSuccessDialog(final Activity context, final EventDetailsEvents.RecordEventStatusChanged event,
			final RemoteRecordTargetSurvey surveyDetailsResponse) {
		final EPGAlertDialog dialog = new EPGAlertDialog(context, R.string.recording_scheduled, event.getMessage());
		dialog.setCancelable(true);

		//if voc call back provide response body
		if (surveyDetailsResponse != null) {
			dialog.setExtraContent(surveyDetailsResponse.getBody());
			dialog.setOnDismissListener(dialog1 -> dialog.cancel());

			// Button 1 reports a decline and only closes the dialog. Button 0 reports a confirm,
			// dismisses the dialog, and then opens the survey page.
			dialog.setButton(1, surveyDetailsResponse.getCtaAction().getIgnore(), new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					RecordHelper.this.sendClickActionToTarget(false);
					dialog.cancel();
				}
			});

			dialog.setButton(0, surveyDetailsResponse.getCtaAction().getSubmit(), new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				RecordHelper.this.sendClickActionToTarget(true);
				dialog.dismiss();
				openSurveyPage(RecordHelper.this, context, surveyDetailsResponse.getSurveyUrl());
				}
			});
		} else {
			dialog.setOnDismissListener(dialog1 -> dialog.cancel());
			dialog.setButton(0, R.string.ok, new DialogButtonClickHandler(dialog, 1));
		}
		// The dialog is not shown once the activity is finishing.
		if (!context.isFinishing()) {
			dialog.show();
		}
	}

	private void openSurveyPageInternalWebview(Activity activity, String surveyUrl) {

		String garvotroId = Inject.getSharedPrefRepo().getGarvotroAccountId();
		// The account number is appended as an extra query parameter, so the survey URL is
		// expected to already hold a query string. For example "...?src=app" becomes
		// "...?src=app&account_number=123". With no account id the URL is used unchanged.
		if (garvotroId != null) {
			surveyUrl = RxSubscriptionHelper.concatToBuilder(surveyUrl, "&account_number=")
			                                .append(Inject.getSharedPrefRepo().getGarvotroAccountId())
			                                .toString();
		}
		WebviewInAppActivity.startWebViewWithURL(activity, activity.getString(R.string.label_customer_feedback),
		                                         surveyUrl, null);
	}


	// confirmation button onClick
	private void sendClickActionToTarget(boolean isConfirm) {
		Map<String, String> globalMboxParams = new HashMap<>();
		globalMboxParams.put(AdobeTargetUtil.TARGET_LOCATION_REMOTE_RECORD_SEND_CLICK_ACTION, "true");

		Map<String, String> orderParameters = new HashMap<>();
		orderParameters.put(AdobeTargetUtil.MBOX_PARAM_THIRDPARTY_ID, Inject.getSharedPrefRepo().getGarvotroAccountId());
		orderParameters.put(AdobeTargetUtil.MBOX_PARAM_AT_PROPERTY, "YOUR_TARGET_PROPERTY_TOKEN");


		TargetRequest targetRequest = new TargetRequest(AdobeTargetUtil.TARGET_LOCATION_REMOTE_RECORD_SEND_MBOX,
		                                                AdobeTargetUtil.getTargetParameter(), "default Content returned for mfa-confirm-mbox",
		                                                new AdobeCallback<String>() {
			                                                @Override
			                                                public void call(String s) {
			                                                }

		                                                });
		Target.loadRequests(Collections.singletonList(targetRequest), null);


	}

	/**
	 * These static wrappers forward to the private members of the given helper. The anonymous
	 * classes above call them with RecordHelper.this.
	 */
	public static void dispatchDeviceRecordRequest(RecordHelper recordHelper, Activity activity,
			DeviceInfo deviceInfo,
			String programTitle) {
		recordHelper.dispatchRecordRequest(activity, deviceInfo, programTitle);
	}

	public static void dispatchServiceRecordRequest(RecordHelper recordHelper, Activity activity,
			List<AccountDetailsResponse.ServiceInstance> selectedServiceInstances,
			int bouquetId, int subBouquetId, String programTitle, boolean seriesLink) {
		recordHelper.dispatchRecordRequest(
				activity,
				selectedServiceInstances,
				bouquetId,
				subBouquetId,
				programTitle,
				seriesLink);
	}

	public static String fetchBookingStatus(RecordHelper recordHelper, Result result) {
		return recordHelper.getBookingStatus(result);
	}

	public static void notifyRecordEventStatus(RecordHelper recordHelper, Activity activity,
			EventDetailsEvents.RecordEventStatusChanged status) {
		recordHelper.handleRecordEventStatusChanged(activity, status);
	}

	public static void handleRecordFailure(RecordHelper recordHelper) {
		recordHelper.handlerRecordFailure(recordHelper.mEventId);
	}

	public static void openSurveyPage(RecordHelper recordHelper, Activity activity, String surveyUrl) {
		recordHelper.openSurveyPageInternalWebview(activity, surveyUrl);
	}

	public static void persistToCache(RecordHelper recordHelper, long eventId) {
		recordHelper.persistentToCache(eventId);
	}

	public static Activity getRequestContext(RecordHelper recordHelper) {
		return recordHelper.mRequestContext;
	}

	public static long getEventId(RecordHelper recordHelper) {
		return recordHelper.mEventId;
	}

	public static Dialog buildSeriesLinkDialog(RecordHelper recordHelper, boolean showSeriesLinkAssist,
			Activity requestContext,
			List<AccountDetailsResponse.ServiceInstance> selectedServiceInstances,
			int bouquetId, int subBouquetId,
			String programTitle) {
		// Always true, so the dialog's Yes button books a series link.
		return recordHelper.createSeriesLinkDialog(showSeriesLinkAssist, requestContext,
		                                           selectedServiceInstances, bouquetId, subBouquetId, programTitle, true);
	}

	public static List getDevices(RecordHelper recordHelper) {
		return recordHelper.mDevices;
	}

	public static String getProgramTitle(RecordHelper recordHelper) {
		return recordHelper.mProgramTitle;
	}

	/**
	 * This returns the live static map itself, not a copy. The raw type lets callers put Long
	 * keys, which long event ids supply through autoboxing.
	 */
	public static Map getRecordMap() {
		return sRecordMap;
	}

	public static void showSurveyDialog(RecordHelper recordHelper, Activity activity, EventDetailsEvents.RecordEventStatusChanged event, RemoteRecordTargetSurvey surveyDetailsResponse) {
		recordHelper.showRecordSuccessDialog(activity, event, surveyDetailsResponse);
	}

	public static void sendTargetClickAction(RecordHelper recordHelper, boolean isConfirm) {
	recordHelper.sendClickActionToTarget(isConfirm);
	}
}
