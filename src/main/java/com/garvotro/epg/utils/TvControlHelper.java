/*
 * Drives a channel change for an event on one of the user's set-top boxes. handleChangeChannel
 * sends a logged-out user to login; otherwise it picks a box from the stored box id and the boxes
 * that can serve the channel, through a confirmation dialog or a pick list, or it requests account
 * details when no boxes are known. Both dialogs end in dispatchChannelChangeRequest, which builds
 * a CHANNELCHANGE booking request, sends it through the EPG API as an Rx Single and reports
 * progress, success or failure to the ChannelChangeListener on the UI thread. Each request's
 * observer is added to the caller's CompositeDisposable. Request errors raise a failure count in
 * EPGController that a successful change resets.
 */
package com.garvotro.epg.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.EPGController;
import com.garvotro.epg.R;
import com.garvotro.epg.data.DeviceInfo;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.TvControlDataHelper;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.data.source.remote.service.EPGAPIService;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.model.epg.InitialiseEpgOutResponse;
import com.garvotro.epg.model.epg.request.Booking;
import com.garvotro.epg.model.epg.request.EPGServiceRequest;
import com.garvotro.epg.model.epg.request.EPGServiceResponse;
import com.garvotro.epg.model.epg.request.Result;
import com.garvotro.epg.ui.authentication.login.MyGarvotroLoginAuthActivity;
import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;
import com.garvotro.epg.ui.customview.dialog.EPGListDialog;
import com.garvotro.epg.ui.customview.dialog.EPGSingleListDialog;
import com.garvotro.epg.ui.grid.TvGuideActivity;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import io.reactivex.Single;

import io.reactivex.disposables.CompositeDisposable;

/**
 * {@code TvControlHelper} aids with the channel change functionalities.
 */
public class TvControlHelper {
    private static final String TAG = "TvControlHelper";
    /**
     * Receives progress and result callbacks; every call to it is posted with runOnUiThread.
     */
    private final ChannelChangeListener mChannelChangeListener;
    /**
     * Supplied by the caller; each request observer is added here, so disposing it stops callbacks
     * for responses still pending.
     */
    private CompositeDisposable disposable;

    public TvControlHelper(ChannelChangeListener channelChangeListener, CompositeDisposable disposableContainer) {
        this.mChannelChangeListener = channelChangeListener;
        this.disposable = disposableContainer;
    }

    /**
     * Builds a single-choice list of every channel-change device, not only this channel's, passing
     * whether each belongs to the channel's set as the item's flag. isDefaultSet picks the
     * explanatory text and what a pick does: with it, the confirmation dialog that stores the box;
     * without it, an immediate dispatch.
     */
    private EPGSingleListDialog createIqListDialog(final Activity activity, final long eventId, final long channelId, final boolean isDefaultSet) {
        final List<DeviceInfo> devices = EPGData.getInstance().getChangeChannelDevices();
        Set<DeviceInfo> mDevices = EPGData.getInstance().getChangeChannelDevicesForChannelId(channelId);

        // Items are built in the same order as devices, so the clicked position indexes devices
        // directly below.
        EPGListDialog.EPGListItem listItem[] = new EPGListDialog.EPGListItem[devices.size()];

        for (int i = 0; i < listItem.length; i++) {
            DeviceInfo mDeviceInfo = devices.get(i);
            listItem[i] = new EPGListDialog.EPGListItem(mDeviceInfo.getServiceInstance().getDeviceNickname(), mDevices.contains(mDeviceInfo));
            if (mDeviceInfo.equals(EPGData.getInstance().getDefaultDevice())) {
                listItem[i].setText(listItem[i].getText());
            }
        }

        final EPGSingleListDialog dialog = new EPGSingleListDialog(activity, R.string.channel_change, listItem);
        if (isDefaultSet) {
            dialog.setTextContent(R.string.channel_change_content);
            dialog.setExtraContent(R.string.channel_change_extra);
        } else {
            dialog.setTextContent(R.string.channel_change_not_default);
        }

        dialog.setDismissListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The list closes, and any open pop-over on the guide screen is closed, before the
                // choice is acted on.
                dialog.cancel();

                if (TvGuideActivity.get() != null) {
                    TvGuideActivity.get().closePopOver();
                }

                DeviceInfo deviceInfo = devices.get(position);
                if (isDefaultSet) {
                    // fromMultipleStb true with isDeviceExist false makes the confirmation dialog
                    // store this box's id and name as the remembered box.
                    createSetTopBoxSelectedDialog(activity, eventId, true, deviceInfo, false).show();
                } else {
                    dispatchChannelChangeRequest(activity, deviceInfo, eventId);
                }
            }
        });
        return dialog;
    }

    /**
     * With fromMultipleStb and no remembered box, the chosen device's id and name are stored as
     * soon as the dialog is built, even if the user then cancels. A remembered box shows the stored
     * name when it is non-empty, and the device nickname otherwise; a single box that is not
     * remembered shows its own nickname.
     */
    private Dialog createSetTopBoxSelectedDialog(final Activity activity, final long eventId, boolean fromMultipleStb, final DeviceInfo deviceInfo, boolean isDeviceExist) {

        Context context = activity.getApplicationContext();
        String title = context.getResources().getString(R.string.channel_change);
        String text;
        if (fromMultipleStb) {
            if (isDeviceExist) {
                if (SampleAppStorage.getInstance(activity).getStbName().equalsIgnoreCase("")) {
                    text = String.format(context.getResources().getString(R.string.channel_change_single_from_multiple_with_default), deviceInfo.getServiceInstance().getDeviceNickname());
                } else {
                    text = String.format(context.getResources().getString(R.string.channel_change_single_from_multiple_with_default), SampleAppStorage.getInstance(activity).getStbName());
                }
            } else {
                text = String.format(context.getResources().getString(R.string.channel_change_single_from_multiple), deviceInfo.getServiceInstance().getDeviceNickname());
                SampleAppStorage.getInstance(activity).setStbId(deviceInfo.getServiceInstance().getDeviceId());
                SampleAppStorage.getInstance(activity).setStbName(deviceInfo.getServiceInstance().getDeviceNickname());
            }
        } else {
            text = String.format(context.getResources().getString(R.string.channel_change_single_from_multiple), deviceInfo.getServiceInstance().getDeviceNickname());
        }
        final EPGAlertDialog dialog = new EPGAlertDialog(activity, title, text);
        dialog.setCancelable(true);
        // Button 0 confirms: it closes the dialog, records the box through setChannelChangeStb and
        // only then sends the request.
        dialog.setButton(0, R.string.dismiss, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
                TvControlDataHelper.setChannelChangeStb(activity, deviceInfo.getServiceInstance().getDeviceId());

                dispatchChannelChangeRequest(activity, deviceInfo, eventId);
            }
        });

        // Button 1 only closes the dialog; no request is sent.
        dialog.setButton(1, R.string.cancel, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        return dialog;
    }

    /**
     * Unpacks the box id and its account's bouquet and sub-bouquet ids for the full overload.
     */
    private void dispatchChannelChangeRequest(Activity activity, DeviceInfo deviceInfo, long eventId) {
        dispatchChannelChangeRequest(activity, deviceInfo.getServiceInstance().getDeviceId(), eventId, deviceInfo.getAccountInfo().getBouquetId(), deviceInfo.getAccountInfo().getSubBouquetId());
    }

    private void dispatchChannelChangeRequest(final Activity activity, String STBSerialNo, long eventId, int bouquetId, int subBouquetId) {
        // setChannelChanging is signalled once per dispatch, before the request is built.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mChannelChangeListener.setChannelChanging();
            }
        });
        String source;

        Resources resources = activity.getResources();
        // The source field tells the service whether the request came from a tablet or a handset,
        // using ViewUtil's check.
        if (ViewUtil.isTablet(activity)) {
            source = resources.getString(R.string.android_tablet);
        } else {
            source = resources.getString(R.string.android_handset);
        }

        EPGAPIService epgApiService = Inject.getEPGAPIService();
        // Fixed action CHANNELCHANGE with replaceExisting false; the helper returns null when the
        // box id is not among the known devices.
        EPGServiceRequest request = createServiceRequestForChangeChannel(eventId, STBSerialNo, source, "CHANNELCHANGE", false, bouquetId, subBouquetId);
        Single responseObservable = epgApiService.makeServiceRequest(request).compose(RxUtil.applySingleSchedulers());
        DisposableSingleObserver<EPGServiceResponse> observer = new DisposableSingleObserver<EPGServiceResponse>() {
            @Override
            public void onError(Throwable e) {
                // Any error from the call goes to the shared failure handler, which counts it and
                // shows the try-again message.
                TvControlHelper.this.handlerChangeChannelFailure(activity);
            }

            @Override
            public void onSuccess(EPGServiceResponse epgServiceResponse) {
                // Success needs a non-null response whose first booking status equals "OK"
                // ignoring case; a missing result, empty bookings or any other status takes the
                // failure branch below.
                if (epgServiceResponse != null && "OK".equalsIgnoreCase(getBookingStatus(epgServiceResponse.getResult()))) {
                    // reset the record failed
                    EPGController.getInstance().resetRecordFailedCount();
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // Success also closes any open pop-over on the guide screen.
                            mChannelChangeListener.channelChangeSuccess();
                            if (TvGuideActivity.get() != null) {
                                TvGuideActivity.get().closePopOver();
                            }
                        }
                    });

                } else {
                    // A rejected booking reports failure with its own message but, unlike onError,
                    // does not raise the failure count.
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            mChannelChangeListener.channelChangeFailed();
                            Toast.makeText(activity, R.string.tv_control_channel_change_failed, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        };
        // Subscribing starts the request; adding the observer afterwards lets the owner's
        // disposable cancel its callbacks.
        responseObservable.subscribe(observer);
        disposable.add(observer);
    }


    /**
     * Fills account id and user name from app storage and the given bouquet ids, then attaches a
     * single booking. Returns null, with no booking, when deviceID does not exactly match, case
     * included, the id of a device in EPGData.getDevices().
     */
    public static EPGServiceRequest createServiceRequestForChangeChannel(long eventId, String deviceID, String source, String action, boolean replaceExisting, int bouquetId, int subBouquetId) {
        EPGServiceRequest serviceRequest = new EPGServiceRequest();
        EPGData epgData = EPGData.getInstance();

        serviceRequest.setGarvotroAccountId(SampleAppStorage.getInstance(EPGApplication.getAppInstance()).getGarvotroAccountId());
        serviceRequest.setBouquetId(bouquetId);
        serviceRequest.setSubBouquetId(subBouquetId);
        serviceRequest.setUserId(SampleAppStorage.getInstance(EPGApplication.getAppInstance()).getUserName());

        ArrayList<Booking> bookings = new ArrayList<Booking>();
        serviceRequest.setBookings(bookings);
        serviceRequest.setSource(source);

        boolean validStb = false;
        List<DeviceInfo> devices = epgData.getDevices();
        // Unlike the lookup in handleChangeChannel, this match is case-sensitive; the first equal
        // id stops the scan.
        for (int i = 0; i < devices.size(); i++) {
            DeviceInfo device = devices.get(i);
            String recordSerialID = device.getServiceInstance().getDeviceId();
            if (recordSerialID.equals(deviceID)) {
                validStb = true;
                break;
            }
        }

        if (validStb) {
            bookings.add(new Booking(eventId, deviceID, action, replaceExisting));
        } else {
            return null;
        }

        return serviceRequest;
    }

    /**
     * Handles the channel change.
     */
    public void handleChangeChannel(final Activity activity, long eventId, long channelId) {

        // A logged-out user is sent to login with the event and, when available, the bouquet ids
        // as extras, using request code MyGarvotroLoginAuthActivity.REQUEST_CODE_DO_LOGIN. No
        // channel change happens on this path.
        if (!Utility.isUserLoggedIn(activity)) {
            Intent myGarvotroAuthIntent = new Intent(activity, MyGarvotroLoginAuthActivity.class);
            myGarvotroAuthIntent.putExtra("CalledFrom", "RECORDING/TVCONTROLLER");
            // The event id goes as a string extra, while the bouquet ids keep their numeric types.
            myGarvotroAuthIntent.putExtra("extraEventId", "" + eventId);
            try {
                // A NoDataException from this lookup is ignored, so login still starts, only
                // without the bouquet extras.
                InitialiseEpgOutResponse.InitialiseEpgOut.AccountInfo accountInfo = EPGData.getAccountInfoForChannel(channelId);
                if (accountInfo != null) {
                    myGarvotroAuthIntent.putExtra("extraBouquetId", accountInfo.getBouquetId());
                    myGarvotroAuthIntent.putExtra("extraSubBouquetId", accountInfo.getSubBouquetId());
                }
            } catch (EPGData.NoDataException e) {
            }
            activity.startActivityForResult(myGarvotroAuthIntent, MyGarvotroLoginAuthActivity.REQUEST_CODE_DO_LOGIN);
            return;
        }
        EPGData epgData = EPGData.getInstance();
        List<DeviceInfo> devices = epgData.getDevices();
        Dialog dialog = null;
        // With no known devices it asks EPGController for account details and, in this call, shows
        // nothing and sends no request.
        if (devices.isEmpty()) {
            EPGController.getInstance().requestAccountDetails();
        } else {
            boolean isDeviceExist = false;
            // The remembered box id, written by the confirmation dialog when a box is picked from
            // the list.
            String lastStb = SampleAppStorage.getInstance(activity.getApplicationContext()).getStbId();
            Set<DeviceInfo> mDevices = EPGData.getInstance().getChangeChannelDevicesForChannelId(channelId);
            DeviceInfo deviceInfo = null;
            for (DeviceInfo device : mDevices) {
                // Matching ignores case and skips null entries; if several devices match, the last
                // one the set yields is kept.
                if (device != null && device.getServiceInstance().getDeviceId().equalsIgnoreCase(lastStb)) {
                    deviceInfo = device;
                    isDeviceExist = true;
                }
            }

            // A match in the channel's set leads to the confirmation dialog for the remembered
            // box.
            if (deviceInfo != null) {
                if (mDevices.contains(deviceInfo)) {
                    if (isDeviceExist) {
                        dialog = createSetTopBoxSelectedDialog(activity, eventId, true, deviceInfo, true);
                    } else {
                        dispatchChannelChangeRequest(activity, deviceInfo, eventId);
                    }
                } else {
                    dialog = createIqListDialog(activity, eventId, channelId, false);
                }
            } else {
                // Without a match, exactly one capable box gets the confirmation dialog without
                // being remembered; zero or several get the list with isDefaultSet true.
                if (mDevices.size() == 1) {
                    dialog = createSetTopBoxSelectedDialog(activity, eventId, false, mDevices.iterator().next(), false);
                } else {
                    dialog = createIqListDialog(activity, eventId, channelId, true);

                }
            }

            // dialog stays null only on the direct dispatch path.
            if (dialog != null)
                dialog.show();
        }
    }

    /**
     * Returns the status of the first booking in the result, or null if there is none.
     */
    private String getBookingStatus(Result result) {

        // Each check guards the next call, so a null result, null or empty bookings, or a null
        // first booking all yield null, which the caller treats as failure.
        if (result != null && result.getBookings() != null && !result.getBookings().isEmpty() && result.getBookings().get(0) != null) {
            return result.getBookings().get(0).getBookingStatus();
        }
        return null;

    }

    /**
     * Handles a failed channel change request.
     */
    private void handlerChangeChannelFailure(final Activity activity) {
        // Counted before the activity check, so a failure still counts when the screen is closing;
        // the success path resets this count.
        EPGController.getInstance().incrementRecordFailed();

        if (!activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the activity may finish between posting the Runnable
                    // and its run.
                    if (!activity.isFinishing()) {
                        mChannelChangeListener.channelChangeFailed();
                        Toast.makeText(activity, R.string.tv_control_channel_change_failed_please_try_again_later_, Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }

    }

    /**
     * Callbacks arrive on the UI thread: setChannelChanging once per dispatch, then at most one of
     * channelChangeFailed or channelChangeSuccess per response.
     */
    public interface ChannelChangeListener {
        /**
         * Invoked when channel change is set up, but is currently taking place.
         */
        void setChannelChanging();

        /**
         * Invoked when channel change is fails.
         */
        void channelChangeFailed();

        /**
         * Invoked when channel change is successful.
         */
        void channelChangeSuccess();

    }
}
