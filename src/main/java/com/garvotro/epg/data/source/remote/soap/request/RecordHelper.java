/*
 * Schedules a recording of one guide event on the user's recording device and reports progress as
 * status events on the event bus. handleRecordRequest stores the request, posts WORKING, then
 * checks login, a linked account, the loaded device list and whether the channel can be recorded
 * before it dispatches directly or shows a device chooser. The five-argument dispatchRecordRequest
 * decides on series linking, the six-argument one checks the auth token (renewing it and starting
 * over if needed), and dispatchRecordCommand sends the SOAP RECORD command. On success the event
 * id goes into a static map and a persisted set; every failure path posts FAIL and usually shows a
 * toast. handleRecordRequest must run first because it sets the request context that getActivity,
 * isStarted and persistence read.
 */
package com.garvotro.epg.data.source.remote.soap.request;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.garvotro.epg.EPGController;
import com.garvotro.epg.R;
import com.garvotro.epg.data.ActivityProvider;
import com.garvotro.epg.data.DeviceInfo;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.EPGData.NoDataException;
import com.garvotro.epg.data.RequestContext;
import com.garvotro.epg.data.event.EPGEventBus;
import com.garvotro.epg.data.event.EventDetailsEvents;
import com.garvotro.epg.data.event.PopoverEvents;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.data.source.local.pref.SeriesLinkDataHelper;
import com.garvotro.epg.data.source.local.pref.SettingsData;
import com.garvotro.epg.data.source.remote.soap.EPGResponseHandler;
import com.garvotro.epg.data.source.remote.soap.SoapRequester;
import com.garvotro.epg.model.auth.AuthenticateUserResponse;
import com.garvotro.epg.model.auth.AuthenticateUserResultCodeEnum;
import com.garvotro.epg.model.auth.Credentials;
import com.garvotro.epg.model.epg.AccountDetailsResponse.ServiceInstance;
import com.garvotro.epg.model.epg.InitialiseEpgOutResponse.InitialiseEpgOut.AccountInfo;
import com.garvotro.epg.model.rbs.BookActionResponse;
import com.garvotro.epg.ui.authentication.login.MyAccountLoginActivity;
import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;
import com.garvotro.epg.ui.customview.dialog.EPGListDialog;
import com.garvotro.epg.ui.customview.dialog.EPGListDialog.EPGListItem;
import com.garvotro.epg.ui.customview.dialog.EPGSingleListDialog;
import com.garvotro.epg.ui.grid.TvGuideActivity;
import com.garvotro.epg.ui.settings.GarvotroLinkAccountActivity;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.CommandHelper;
import com.garvotro.epg.utils.ViewUtil;
import com.google.inject.Inject;
import com.zallevo.soap.command.Command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import roboguice.RoboGuice;

/**
 * Acts as the SoapRequester for its own commands, so each response handler built with `this` can
 * check whether the screen is still started and which activity to use.
 */
public class RecordHelper implements SoapRequester {
    private static final Class<RecordHelper> TAG_CLASS = RecordHelper.class;
    private static final String TAG = TAG_CLASS.getSimpleName();

    protected static final String STATUS_OK = "OK";

    /**
     * Shared by all instances and keyed by event id; the value is always true, so only the
     * presence of a key matters. It is filled from storage by fillMapFromCache and gains one entry
     * for each successful schedule.
     */
    private static Map<Long, Boolean> sRecordMap = new HashMap<Long, Boolean>();

    /**
     * Set by setProgramDetails and carried in every status event this class posts, so listeners
     * can match the status to the event being recorded.
     */
    private long mEventId;

    private String mProgramTitle;

    private long mChannelId;
    private List<DeviceInfo> mDevices;
    private EPGListDialog.EPGListItem[] mEpgItems;

    /**
     * Series linking is offered only when this id is non-null and longer than one character.
     */
    private String mSeriesLinkId;
    private String mClickOrigin;
    private String mProgramId;
    /**
     * Assigned in handleRecordRequest; getActivity, isAlive, isStarted and persistentToCache all
     * dereference it, so no other instance method may run before that call.
     */
    private RequestContext mRequestContext;
    private final EPGData mEpgData = EPGData.getInstance();

    /**
     * Counts successful schedulings in shared preferences, with the read and write done off the UI
     * thread.
     */
    private static class RecordCountTask extends AsyncTask<Void, Void, Integer> {
        private final ActivityProvider mActivityProvider;
        @Inject
        private SharedPreferences mSharedPreferences;

        private static final String KEY_RECORD_COUNT = "record_count";
        private static final int TRIGGER_COUNT = 3;

        public RecordCountTask(ActivityProvider activityProvider) {
            mActivityProvider = activityProvider;
            // Injection through the activity's injector supplies mSharedPreferences; if it stays
            // null, the count stays 0 and nothing is written.
            RoboGuice.injectMembers(mActivityProvider.getActivity(), this);
        }

        @Override
        protected Integer doInBackground(Void... params) {
            int count = 0;
            if (mSharedPreferences != null) {
                // Example: a stored value of 2 gives 3, which is written back and returned; when
                // the key is absent the default 0 gives 1.
                count = mSharedPreferences.getInt(KEY_RECORD_COUNT, 0) + 1;
                // commit writes synchronously, which is acceptable here because this runs on the
                // background thread.
                mSharedPreferences.edit().putInt(KEY_RECORD_COUNT, count).commit();
            }
            return count;
        }

        @Override
        protected void onPostExecute(Integer result) {
        }
    }


    /**
     * Builds a single-choice dialog with one row per recordable device; rows for devices that
     * cannot record the current channel are disabled.
     */
    private Dialog createDeviceListDialog() {
        // Must come first, because the dialog and the click handler read the mDevices and
        // mEpgItems that it rebuilds.
        initData();
        final EPGSingleListDialog dialog = new EPGSingleListDialog(
                getActivity(), R.string.other_device, mEpgItems);
        dialog.setTextContent(R.string.record_message);
        dialog.setCancelable(true);
        // Closing the chooser without a choice counts as a failed request, so anything showing the
        // WORKING state receives FAIL.
        dialog.setDismissListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                handleRecordEventStatusChanged(getActivity(),
                        new EventDetailsEvents.RecordEventStatusChanged(mEventId,
                                EventDetailsEvents.RecordEventStatusChanged.State.FAIL, null));
                dialog.cancel();
            }
        });

        dialog.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // The position indexes mDevices directly because initData builds mEpgItems[i] from
                // mDevices.get(i) in the same order.
                DeviceInfo deviceInfo = mDevices.get(position);
                dispatchRecordRequest(getActivity(), deviceInfo, mProgramTitle);
                dialog.cancel();
            }
        });

        return dialog;
    }

    /**
     * Shown when no device can record the channel; regional accounts get their own title and text,
     * and the dismiss button posts FAIL.
     */
    private Dialog createNoDeviceAvailableDialog() {
        int title = R.string.no_devices_title;
        int message = R.string.no_devices_text;
        if (EPGData.getInstance().isRegional()) {
            title = R.string.austar_no_devices_title;
            message = R.string.austar_no_devices_text;
        }
        final EPGAlertDialog dialog = new EPGAlertDialog(getActivity(), title, message);
        dialog.setCancelable(true);
        dialog.setButton(0, R.string.dismiss, new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                handleRecordEventStatusChanged(getActivity(),
                        new EventDetailsEvents.RecordEventStatusChanged(mEventId,
                                EventDetailsEvents.RecordEventStatusChanged.State.FAIL, null));
                dialog.cancel();
            }
        });
        return dialog;
    }

    /**
     * Asks whether to series-link. Yes dispatches with the caller's isSeriesLink and No forces
     * false. Both go through the auth-checking overload, and because the dialog cannot be
     * cancelled, a record request always follows.
     */
    private Dialog createSeriesLinkDialog(boolean showSeriesLinkAssist, final Activity activity,
            final List<ServiceInstance> servicesList, final int bouquetId,
            final int subBouquetId, final String programTitle, final boolean isSeriesLink) {
        String serviesLinkText = getActivity().getResources().getString(R.string.series_link_text);
        final EPGAlertDialog dialog = new EPGAlertDialog(getActivity(), R.string.series_link,
                serviesLinkText);
        // The assist text appears only once, because the stored flag is cleared as soon as it is
        // shown.
        if (showSeriesLinkAssist) {
            dialog.setExtraContent(getActivity().getResources()
                    .getString(R.string.series_link_assist_text));
            SeriesLinkDataHelper.setShowSeriesLinkAssist(getActivity(), false);
        }

        dialog.setTitleDecoration(R.drawable.ic_serieslink);
        dialog.setCancelable(false);
        dialog.setButton(0, R.string.yes, new OnClickListener() {

            @Override
            public void onClick(View v) {
                dispatchRecordRequest(activity, servicesList, bouquetId, subBouquetId,
                        programTitle, isSeriesLink);
                dialog.cancel();
            }
        });
        dialog.setButton(1, R.string.no, new OnClickListener() {

            @Override
            public void onClick(View v) {
                dispatchRecordRequest(activity, servicesList, bouquetId, subBouquetId,
                        programTitle, false);
                dialog.cancel();
            }
        });

        return dialog;
    }

    /**
     * Sends the RECORD command for mEventId together with the device type and bouquet ids. An OK
     * status resets the failed-record counter, records the event and posts SUCCESS with a message.
     * Any other status posts FAIL with a toast, and a transport failure goes to
     * handlerRecordFailure, which also increments the failure counter.
     */
    private void dispatchRecordCommand(final Activity activity,
            final List<ServiceInstance> servicesList, final int bouquetId, final int subBouquetId,
            final String programTitle, final boolean isSeriesLink, String deviceType) {
        CommandHelper.dispatchRecordCommand(mEventId, servicesList, deviceType, "RECORD",
                isSeriesLink, bouquetId, subBouquetId,
                new EPGResponseHandler<BookActionResponse>(this) {

                    @Override
                    public void onEpgSuccess(final BookActionResponse response,
                            SoapRequester requester) {
                        // The handler may answer after the user has left the screen; in that case
                        // the response is dropped without touching the UI.
                        if (!RecordHelper.this.isStarted())
                            return;
                        final String status = response.getRecordResult().getErrorStatus();
                        // Only the exact string "OK" counts as success; any other error status
                        // takes the failure branch.
                        if (status.equals(STATUS_OK)) {
                            EPGController.getInstance().resetRecordFailedCount();
                            activity.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    // Checked again inside the runnable, because the activity can
                                    // stop between the callback and the time the UI thread runs
                                    // it.
                                    if (!RecordHelper.this.isStarted())
                                        return;

                                    // The static map is updated before persisting, so
                                    // isScheduledToRecord reports true at once in this session.
                                    sRecordMap.put(mEventId, true);
                                    persistentToCache(mEventId);
                                    final String popOverText;
                                    // The confirmation text mentions series linking only when the
                                    // command was sent with isSeriesLink set.
                                    if (isSeriesLink) {
                                        popOverText = activity
                                                .getString(
                                                        R.string.tv_control_has_been_scheduled_to_record_and_series_linked,
                                                        programTitle);
                                    } else {
                                        popOverText = activity.getString(
                                                R.string.tv_control_has_been_scheduled_to_record,
                                                programTitle);
                                    }

                                    handleRecordEventStatusChanged(activity,
                                            new EventDetailsEvents.RecordEventStatusChanged(
                                                    mEventId,
                                                    EventDetailsEvents.RecordEventStatusChanged.State.SUCCESS,
                                                    popOverText));
                                }
                            });

                        } else {
                            activity.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    if (!RecordHelper.this.isStarted())
                                        return;
                                    handleRecordEventStatusChanged(activity,
                                            new EventDetailsEvents.RecordEventStatusChanged(
                                                    mEventId,
                                                    EventDetailsEvents.RecordEventStatusChanged.State.FAIL,
                                                    null));
                                    Toast.makeText(activity,
                                            R.string.tv_control_scheduling_recording_failed,
                                            Toast.LENGTH_SHORT).show();

                                }
                            });
                        }
                    }

                    @Override
                    public void onEpgFailure(final Throwable throwable,
                            Command<?> command, SoapRequester requester) {
                        if (!RecordHelper.this.isStarted())
                            return;
                        handlerRecordFailure();
                    }
                });
    }

    /**
     * Turns one chosen device into a one-element service list and uses that device's own bouquet
     * and sub-bouquet ids.
     */
    private void dispatchRecordRequest(Activity activity, DeviceInfo info, String programTitle) {
        dispatchRecordRequest(activity, Arrays.asList(info.getServiceInstance()), info
                .getAccountInfo().getBouquetId(), info
                .getAccountInfo().getSubBouquetId(), programTitle);
    }

    /**
     * Decides whether the request should be series-linked, then hands off to the auth-checking
     * overload with that decision.
     */
    private void dispatchRecordRequest(Activity activity, List<ServiceInstance> servicesList,
            int bouquetId, int subBouquetId, String programTitle) {
        boolean isSeriesLink = false;
        // With no services supplied, the default device's series-link capability is used instead.
        if (servicesList == null || servicesList.isEmpty()) {
            isSeriesLink = EPGData.getInstance().getDefaultDevice().getServiceInstance()
                    .isSeriesLink();
        } else {
            // only the first selected service decides
            for (final ServiceInstance service : servicesList) {
                isSeriesLink = service.isSeriesLink();
                break;
            }
        }

        // Example: with mSeriesLinkId "S12" and a capable first service, the user's setting is
        // consulted; with null, "" or a one-character id, the event is recorded without a link.
        if (mSeriesLinkId != null && mSeriesLinkId.length() > 1 && isSeriesLink) {
            // A setting of 0 links automatically, 1 asks the user through a dialog, and any other
            // value records without a link.
            switch (SettingsData.getSeriesLinkSetting(getActivity())) {
                case 0:
                    dispatchRecordRequest(activity, servicesList, bouquetId, subBouquetId,
                            programTitle, true);
                    break;
                case 1:
                    // The dialog is built on the UI thread because this overload is also reached
                    // from the login response handler, which does not switch threads itself.
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            boolean showSeriesLinkAssist = SeriesLinkDataHelper
                                    .getShowSeriesLinkAssist(getActivity());
                            createSeriesLinkDialog(
                                    showSeriesLinkAssist, activity, servicesList, bouquetId,
                                    subBouquetId, programTitle, true
                                    ).show();
                        }
                    });

                    break;
                default:
                    dispatchRecordRequest(activity, servicesList, bouquetId, subBouquetId,
                            programTitle, false);
                    break;
            }
        } else {
            dispatchRecordRequest(activity, servicesList, bouquetId, subBouquetId, programTitle,
                    false);
        }
    }

    /**
     * When the token has expired, renewAuthToken logs in again and restarts at the five-argument
     * overload, so the isSeriesLink passed here is dropped and the series-link decision (and
     * possibly its dialog) is made again.
     */
    private void dispatchRecordRequest(Activity activity, List<ServiceInstance> servicesList,
            int bouquetId, int subBouquetId, String programTitle, boolean isSeriesLink) {
        if (!EPGController.getInstance().isAuthTokenValid()) {
            renewAuthToken(activity, servicesList, bouquetId, subBouquetId, programTitle);
        } else {
            Resources res = activity.getResources();
            // The device type string sent with the command depends on whether the activity runs on
            // a tablet or a handset.
            String deviceType = ViewUtil.isTablet(activity) ? res
                    .getString(R.string.android_tablet) : res
                    .getString(R.string.android_handset);
            dispatchRecordCommand(activity, servicesList, bouquetId, subBouquetId,
                    programTitle, isSeriesLink, deviceType);
        }

    }

    /**
     * Rebuilds the static map from the persisted id set; clearing first drops ids that are no
     * longer stored. Ids are stored as decimal strings, and a non-numeric entry makes parseLong
     * throw NumberFormatException.
     */
    public static void fillMapFromCache(Context context) {
        sRecordMap.clear();
        Set<String> recordedList = SampleAppStorage.getInstance(context).getRecordedList();
        if (recordedList != null) {
            for (String id : recordedList) {
                long eventId = Long.parseLong(id);
                sRecordMap.put(eventId, true);
            }
        }
    }

    /**
     * Handles every status change. It closes the guide popover, and on SUCCESS with a context it
     * logs analytics, closes the power popover and either shows a confirmation dialog or starts
     * the record count directly. Every non-null event, whatever its state, is then posted on the
     * bus.
     */
    private void handleRecordEventStatusChanged(Context context,
            EventDetailsEvents.RecordEventStatusChanged event) {
        if (TvGuideActivity.get() != null) {
            TvGuideActivity.get().closePopOver();
        }
        if (event != null) {
            if (event.getState() == EventDetailsEvents.RecordEventStatusChanged.State.SUCCESS
                    && context != null) {
                AnalyticsUtil.analytics(true, "guide.record.success", null);
                EPGEventBus.post(new PopoverEvents.PowerPopoverClosed());
                if (event.getMessage() != null) {
                    final EPGAlertDialog dialog = new EPGAlertDialog(context,
                            R.string.recording_scheduled, event.getMessage());
                    dialog.setCancelable(true);
                    // Counting runs when the confirmation closes; the OK button cancels the
                    // dialog, and cancelling also triggers this dismiss listener.
                    dialog.setOnDismissListener(new OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            new RecordCountTask(mRequestContext.getActivityProvider())
                                    .execute();
                        }
                    });

                    dialog.setButton(0, R.string.ok, new OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            dialog.cancel();
                        }
                    });
                    dialog.show();
                } else {
                    new RecordCountTask(mRequestContext
                            .getActivityProvider())
                            .execute();
                }
            }
            // Posting happens for WORKING and FAIL as well, after any SUCCESS dialog has been
            // shown.
            EPGEventBus.post(event);
        }
    }

    /**
     * Handles a failed or user-cancelled command. The failure counter is incremented and analytics
     * logged even when the screen has stopped; only the status event and toast are skipped.
     */
    private void handlerRecordFailure() {
        EPGController.getInstance().incrementRecordFailed();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AnalyticsUtil.analytics(true, "guide.record.failure", null);
                if (!isStarted())
                    return;
                handleRecordEventStatusChanged(getActivity(),
                        new EventDetailsEvents.RecordEventStatusChanged(mEventId,
                                EventDetailsEvents.RecordEventStatusChanged.State.FAIL, null));
                Toast.makeText(
                        getActivity(),
                        R.string.tv_control_scheduling_recording_failed_please_try_again_later_,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills mDevices and mEpgItems in the same order. A row is enabled when its device is in the
     * channel's recordable set, which depends on how DeviceInfo defines equality.
     */
    private void initData() {
        mDevices = new ArrayList<DeviceInfo>(EPGData.getInstance().getRecordableDevices());

        Set<DeviceInfo> mSupportedDevices = EPGData.getInstance().getRecordableDevicesForChannelId(
                mChannelId);

        mEpgItems = new EPGListItem[mDevices.size()];
        boolean enabled = false;
        DeviceInfo info = null;

        info = mDevices.get(0);
        enabled = mSupportedDevices.contains(info);
        mEpgItems[0] = new EPGListItem(info.getServiceInstance().getDeviceNickname(), enabled);

        for (int i = 1; i < mEpgItems.length; i++) {
            info = mDevices.get(i);
            enabled = mSupportedDevices.contains(info);
            mEpgItems[i] = new EPGListItem(info.getServiceInstance().getDeviceNickname(), enabled);
        }
    }

    /**
     * Answers from the static map only, so it reflects what fillMapFromCache loaded plus what this
     * process has scheduled since.
     */
    public static boolean isScheduledToRecord(long mEventId) {
        return sRecordMap.containsKey(mEventId);
    }

    private boolean isStarted() {
        return mRequestContext.getActivityProvider().isStarted();
    }

    /**
     * Adds the event id to the persisted set and caps its size. Example: 2000 stored ids plus this
     * one gives 2001, which is over the limit, so the set is rebuilt without the first 100 ids its
     * iteration visits, and 1901 are stored. At 2000 or fewer, the set is stored unchanged.
     */
    private void persistentToCache(long mEventId) {
        Set<String> list = SampleAppStorage.getInstance(mRequestContext.getContext())
                .getRecordedList();
        if (null == list) {
            list = new HashSet<String>();
        }

        if (null != list) {
            list.add(String.valueOf(mEventId));

            int countToRemove = 100;
            int maxQuantity = 2000;

            if (list.size() > maxQuantity) {
                Set<String> temp = new HashSet<String>();
                int i = 0;
                // HashSet iteration order is not the order of insertion, so the ids dropped are
                // whichever 100 the iteration reaches first, not the oldest ones.
                for (String id : list) {
                    // keep every entry after the first countToRemove ones
                    if (i >= countToRemove) {
                        temp.add(id);
                    }
                    i = i + 1;
                }
                list = temp;
                SampleAppStorage.getInstance(mRequestContext.getContext()).setRecordedList(list);
            } else {
                SampleAppStorage.getInstance(mRequestContext.getContext()).setRecordedList(list);
            }
        }
    }

    /**
     * Logs in again with the stored credentials. An OK result stores the new auth data, resets the
     * failed-record counter and restarts at the five-argument overload. Any other result, or a
     * transport failure, shows a toast and posts FAIL.
     */
    private void renewAuthToken(final Activity activity,
            final List<ServiceInstance> servicesList,
            final int bouquetId, final int subBouquetId, final String programTitle) {
        final Credentials credentials = EPGData.getInstance().getAuthUserData().getCredentials();
        CommandHelper.dispatchLoginCommand(credentials,
                new EPGResponseHandler<AuthenticateUserResponse>(this) {

                    @Override
                    public void onEpgSuccess(final AuthenticateUserResponse response,
                            SoapRequester requester) {
                        if (!RecordHelper.this.isStarted())
                            return;
                        if (response.getAuthenticateUserResult().getResultCode()
                                .equals(AuthenticateUserResultCodeEnum.OK)) {
                            EPGData.getInstance().setAuthData(credentials, response);
                            EPGController.getInstance().resetRecordFailedCount();
                            dispatchRecordRequest(activity, servicesList, bouquetId, subBouquetId,
                                    programTitle);
                        } else {
                            activity.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    if (!RecordHelper.this.isStarted())
                                        return;
                                    Toast.makeText(activity,
                                            R.string.tv_control_failed_to_record, Toast.LENGTH_SHORT)
                                            .show();
                                    // The toast uses the activity passed in, while the status
                                    // event uses the request context's activity, so both are
                                    // needed for the failure report.
                                    handleRecordEventStatusChanged(RecordHelper.this.getActivity(),
                                            new EventDetailsEvents.RecordEventStatusChanged(
                                                    mEventId,
                                                    EventDetailsEvents.RecordEventStatusChanged.State.FAIL,
                                                    null));
                                }
                            });
                        }
                    }

                    @Override
                    public void onEpgFailure(final Throwable throwable, Command<?> command,
                            SoapRequester requester) {
                        // Unlike the success path, this handler checks isStarted only inside the
                        // runnable.
                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (!RecordHelper.this.isStarted())
                                    return;
                                Toast.makeText(activity,
                                        R.string.tv_control_failed_to_record, Toast.LENGTH_SHORT)
                                        .show();
                                handleRecordEventStatusChanged(RecordHelper.this.getActivity(),
                                        new EventDetailsEvents.RecordEventStatusChanged(
                                                mEventId,
                                                EventDetailsEvents.RecordEventStatusChanged.State.FAIL,
                                                null));
                            }
                        });
                    }
                });
    }

    private void setProgramDetails(long eventId, String programTitle) {
        mEventId = eventId;
        mProgramTitle = programTitle;
    }

    /**
     * Reports the request context's activity state to the SOAP layer.
     */
    @Override
    public boolean isAlive() {
        return mRequestContext.getActivityProvider().isAlive();
    }

    @Override
    public Activity getActivity() {
        return  mRequestContext.getActivityProvider().getActivity();
    }

    /**
     * Cancelling a command is reported exactly like a failed command.
     */
    @Override
    public void onUserCanceledRequest(Command<?> command) {
        handlerRecordFailure();
    }

    /**
     * Entry point. It stores the request and posts WORKING, then takes one path. If not
     * authenticated, it posts FAIL and opens login with the event and bouquet extras. If there is
     * no linked account, it posts FAIL and shows a dialog. If devices are not loaded, it requests
     * account details. Otherwise it shows the no-device dialog, dispatches to the single
     * recordable device or shows the chooser.
     */
    public void handleRecordRequest(final long eventId, String programId, String programTitle,
            long channelId, String seriesLinkId, String clickOrigin, RequestContext requestContext) {
        mSeriesLinkId = seriesLinkId;
        mClickOrigin = clickOrigin;
        mChannelId = channelId;
        mProgramId = programId;
        // Assigned before the first getActivity call just below, which reads it.
        mRequestContext = requestContext;
        setProgramDetails(eventId, programTitle);
        // WORKING is posted before any check, so each path below must send a later state for the
        // event to leave it.
        handleRecordEventStatusChanged(getActivity(),
                new EventDetailsEvents.RecordEventStatusChanged(mEventId,
                        EventDetailsEvents.RecordEventStatusChanged.State.WORKING, null));
        if (!mEpgData.isAuthenticated()) {
            handleRecordEventStatusChanged(getActivity(),
                    new EventDetailsEvents.RecordEventStatusChanged(mEventId,
                            EventDetailsEvents.RecordEventStatusChanged.State.FAIL, null));
            Intent intent = new Intent(getActivity(), MyAccountLoginActivity.class);
            // Identifies the record flow and its event to the login screen; the event id is passed
            // as a decimal string.
            intent.putExtra("CalledFrom", "RECORDING/TVCONTROLLER");
            intent.putExtra("extraEventId", String.valueOf(eventId));
            try {
                // Bouquet extras are added only when account info exists for the channel;
                // NoDataException skips them and login starts anyway.
                AccountInfo accountInfo = EPGData.getAccountInfoForChannel(channelId);
                if (accountInfo != null) {
                    intent.putExtra("extraBouquetId",
                            accountInfo.getBouquetId());
                    intent.putExtra("extraSubBouquetId",
                            accountInfo.getSubBouquetId());
                }
            } catch (NoDataException e) {
                // start the login without bouquet extras
            }
            getActivity().startActivity(intent);
        } else if (!mEpgData.hasLinkedAccount()) {
            handleRecordEventStatusChanged(getActivity(),
                    new EventDetailsEvents.RecordEventStatusChanged(mEventId,
                            EventDetailsEvents.RecordEventStatusChanged.State.FAIL, null));
            GarvotroLinkAccountActivity.showNoLinkedAccountDialog(getActivity());
        } else {
            // if the device list has not yet been
            // retrieved, then go and get it...
            if (mEpgData.getDevices().isEmpty()) {
                // Only the account-details request is sent here; nothing in this method dispatches
                // the recording afterwards.
                EPGController.getInstance().requestAccountDetails(requestContext);
            } else {
                if (!mEpgData.canRecordChannel(mChannelId)) {
                    createNoDeviceAvailableDialog().show();
                } else {
                    List<DeviceInfo> supportedRecordingDevices = mEpgData.getRecordableDevices();
                    // Exactly one recordable device skips the chooser; otherwise the chooser lists
                    // every recordable device, with unsupported ones disabled.
                    if (supportedRecordingDevices.size() == 1) {
                        dispatchRecordRequest(getActivity(), supportedRecordingDevices.get(0),
                                programTitle);
                    } else {
                        createDeviceListDialog().show();
                    }
                }
            }
        }
    }
}
