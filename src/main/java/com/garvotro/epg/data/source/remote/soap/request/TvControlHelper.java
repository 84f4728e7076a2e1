/*
 * Drives a request to switch a set-top box to the channel of an event picked in the guide.
 * handleChangeChannel first checks login, then a linked account, then the device list, and only
 * then picks a box. It either confirms the stored default box, confirms the only box able to show
 * the channel, or offers a list to choose from. Every choice ends in dispatchChannelChangeRequest,
 * which first renews the auth token through a login command when needed and then sends a
 * CHANNELCHANGE command. The ChannelChangeListener is told when a change starts and how it ends,
 * and the provider is held only weakly.
 */
package com.garvotro.epg.data.source.remote.soap.request;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.garvotro.epg.EPGController;
import com.garvotro.epg.R;
import com.garvotro.epg.data.ActivityProvider;
import com.garvotro.epg.data.DeviceInfo;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.RequestContext;
import com.garvotro.epg.data.TvControlDataHelper;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.data.source.remote.soap.EPGResponseHandler;
import com.garvotro.epg.data.source.remote.soap.SoapRequester;
import com.garvotro.epg.model.auth.AuthenticateUserResponse;
import com.garvotro.epg.model.auth.AuthenticateUserResultCodeEnum;
import com.garvotro.epg.model.auth.Credentials;
import com.garvotro.epg.model.epg.InitialiseEpgOutResponse;
import com.garvotro.epg.model.rbs.BookActionResponse;
import com.garvotro.epg.model.stb.StbRetrieved;
import com.garvotro.epg.ui.authentication.login.MyAccountLoginActivity;
import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;
import com.garvotro.epg.ui.customview.dialog.EPGListDialog;
import com.garvotro.epg.ui.customview.dialog.EPGSingleListDialog;
import com.garvotro.epg.ui.grid.TvGuideActivity;
import com.garvotro.epg.ui.settings.GarvotroLinkAccountActivity;
import com.garvotro.epg.utils.CommandHelper;
import com.garvotro.epg.utils.ViewUtil;
import com.zallevo.soap.command.Command;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Passed as the requester to every EPGResponseHandler it creates, so those handlers reach the
 * current activity through getActivity and isAlive.
 */
public class TvControlHelper implements SoapRequester {

    /**
     * Callbacks for the caller's channel-change UI. setChannelChanging is posted at each dispatch,
     * so it fires twice when a token renewal triggers a second dispatch. channelChangeFailed comes
     * from several paths: a bad status, a transport failure, a failed login, or a user-cancelled
     * command.
     */
    public interface ChannelChangeListener {
        public void setChannelChanging();

        public void channelChangeSuccess();

        public void channelChangeFailed();
    }

    private static final String TAG = TvControlHelper.class.getSimpleName();
    /**
     * Held weakly so this helper does not keep the provider reachable; once it is collected,
     * getActivity returns null and isAlive returns false.
     */
    private final WeakReference<ActivityProvider> mActivityProvider;
    private String mClickOrigin;
    private List<StbRetrieved> stb = new ArrayList<>();
    private boolean mBoxInfoLoaded = false;
    /**
     * Invoked without null checks on every outcome path, so the constructor must receive a
     * non-null listener.
     */
    private final ChannelChangeListener mChannelChangeListener;

    public TvControlHelper(ActivityProvider provider, ChannelChangeListener listener) {
        mChannelChangeListener = listener;
        mActivityProvider = new WeakReference<ActivityProvider>(provider);
    }

    /**
     * Lists every change-channel device, not just those for channelId; each item is flagged by
     * whether the device is in the set for that channel. askForDefault picks the content text. It
     * also decides what a tap does: go through the confirmation dialog, which saves the box as the
     * default, or dispatch straight away.
     */
    private EPGSingleListDialog createIqListDialog(final Activity activity, final long eventId, final long channelId, final boolean askForDefault) {

        final List<DeviceInfo> devices = EPGData.getInstance().getChangeChannelDevices();
        final Set<DeviceInfo> changeChannelDevices = EPGData.getInstance().getChangeChannelDevicesForChannelId(channelId);
        // One item per device, filled in list order, so a clicked position is also an index into
        // devices.
        EPGListDialog.EPGListItem[] items = new EPGListDialog.EPGListItem[devices.size()];

        for (int i = 0; i < items.length; i++) {
            DeviceInfo device = devices.get(i);
            items[i] = new EPGListDialog.EPGListItem(device.getServiceInstance().getDeviceNickname(), changeChannelDevices.contains(device));

            if (device.equals(EPGData.getInstance().getDefaultDevice())) {
                String text = items[i].getText();
                items[i].setText(text);
            }
        }

        final EPGSingleListDialog dialog = new EPGSingleListDialog(activity, R.string.channel_change, items);
        if (askForDefault) {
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
                // The list is closed, along with the guide's pop-over when a guide activity
                // exists, before the choice is acted on.
                dialog.cancel();
                if (TvGuideActivity.get() != null) {
                    TvGuideActivity.get().closePopOver();
                }
                // Valid because items were built from devices in the same order. For example,
                // tapping position 2 selects devices.get(2).
                DeviceInfo d = devices.get(position);
                if (askForDefault) {
                    // multiBox true with no previous selection makes the confirmation dialog store
                    // this box's id and nickname as the default STB as soon as it is built.
                    createSetTopBoxSelectedDialog(activity, eventId, true, d, false).show();
                } else {
                    dispatchChannelChangeRequest(activity, d, eventId);
                }
            }
        });

        return dialog;
    }

    /**
     * With multiBox and no earlier selection, the chosen box is saved as the default STB while the
     * dialog is built, so it stays saved even if the user cancels. A previously selected box shows
     * the stored name, falling back to the device nickname when the stored name is empty; a single
     * box that is not the default shows its own nickname.
     */
    private Dialog createSetTopBoxSelectedDialog(final Activity activity, final long eventId, final boolean multiBox, final DeviceInfo device, final boolean previouslySelectedAndOfBoxGroup) {
        Context appContext = activity.getApplicationContext();
        // Title and content strings come from the application context's resources, not from the
        // activity.
        final String title = appContext.getResources().getString(R.string.channel_change);
        String extra;
        if (multiBox) {
            if (previouslySelectedAndOfBoxGroup) {
                if (SampleAppStorage.getInstance(activity).getStbName().equalsIgnoreCase("")) {
                    extra = String.format(appContext.getResources()
                                    .getString(R.string.channel_change_single_from_multiple_with_default),
                            device.getServiceInstance().getDeviceNickname());
                } else {
                    extra = String.format(appContext.getResources()
                                    .getString(R.string.channel_change_single_from_multiple_with_default),
                            SampleAppStorage.getInstance(activity).getStbName());
                }
            } else {
                extra = String
                        .format(appContext.getResources()
                                .getString(R.string.channel_change_single_from_multiple),
                                device.getServiceInstance().getDeviceNickname());
                SampleAppStorage.getInstance(activity).setStbId(
                        device.getServiceInstance().getDeviceId());
                SampleAppStorage.getInstance(activity).setStbName(
                        device.getServiceInstance().getDeviceNickname());
            }
        } else {
            extra = String.format(appContext.getResources()
                            .getString(R.string.channel_change_single_from_multiple),
                    device.getServiceInstance().getDeviceNickname());
        }
        final EPGAlertDialog dialog = new EPGAlertDialog(activity, title, extra);
        dialog.setCancelable(true);
        // The first button, labelled with R.string.dismiss, confirms the choice. It records the
        // box through setChannelChangeStb and then sends the request; the second button only
        // cancels.
        dialog.setButton(
                0,
                R.string.dismiss,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        TvControlDataHelper.setChannelChangeStb(
                                activity,
                                device.getServiceInstance()
                                        .getDeviceId());
                        dispatchChannelChangeRequest(activity,
                                device, eventId);

                    }
                }
        );
        dialog.setButton(
                1,
                R.string.cancel,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                }
        );
        return dialog;
    }

    /**
     * Unpacks the device's id and its account's bouquet and sub-bouquet ids for the full dispatch.
     */
    private void dispatchChannelChangeRequest(
            final Activity activity,
            DeviceInfo device,
            final long eventId) {
        dispatchChannelChangeRequest(
                activity,
                device.getServiceInstance().getDeviceId(),
                eventId,
                device.getAccountInfo().getBouquetId(),
                device.getAccountInfo().getSubBouquetId()
        );
    }

    /**
     * May be called off the UI thread, since it is re-entered from a login callback, so listener
     * calls are posted with runOnUiThread. With an invalid token, the command is not sent here:
     * renewAuthToken logs in and calls back into this method with the same arguments.
     */
    private void dispatchChannelChangeRequest(
            final Activity activity,
            String deviceId,
            final long eventId,
            final int bouquetId,
            final int subBouquetId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mChannelChangeListener.setChannelChanging();
            }
        });
        if (!EPGController.getInstance().isAuthTokenValid()) {
            renewAuthToken(activity, deviceId, eventId, bouquetId, subBouquetId);
        } else {

            final Resources res = activity.getResources();
            // The client type sent with the command is the tablet or the handset string, chosen by
            // ViewUtil.isTablet.
            CommandHelper.dispatchRecordCommand(
                    eventId,
                    deviceId,
                    ViewUtil.isTablet(activity) ? res.getString(R.string.android_tablet) : res.getString(R.string.android_handset),
                    "CHANNELCHANGE",
                    false,
                    bouquetId,
                    subBouquetId,
                    new EPGResponseHandler<BookActionResponse>(this) {


                        @Override
                        public void onEpgFailure(Throwable t, Command<?> command, SoapRequester requester) {
                            // Transport failures go through handlerChangeChannelFailure, which
                            // reaches the UI through the provider. The status paths below instead
                            // use the activity captured by this call.
                            handlerChangeChannelFailure();
                        }

                        @Override
                        public void onEpgSuccess(BookActionResponse response, SoapRequester requester) {
                            final String status = response.getRecordResult().getErrorStatus();

                            // Only an exact, case-sensitive "OK" counts as success. Any other
                            // status, for example "ok", takes the failure branch, which does not
                            // touch the failure counter.
                            if (status.equals("OK")) {
                                // Clears the counter that handlerChangeChannelFailure increments
                                // on transport failures.
                                EPGController.getInstance().resetRecordFailedCount();
                                activity.runOnUiThread(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                mChannelChangeListener.channelChangeSuccess();
                                                if (TvGuideActivity.get() != null) {
                                                    TvGuideActivity.get().closePopOver();
                                                }
                                            }
                                        }
                                );
                            } else {
                                activity.runOnUiThread(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                mChannelChangeListener.channelChangeFailed();
                                                Toast.makeText(
                                                        activity,
                                                        R.string.tv_control_channel_change_failed,
                                                        Toast.LENGTH_SHORT
                                                ).show();
                                            }
                                        }
                                );
                            }
                        }
                    }
            );
        }
    }


    /**
     * The failure counter is incremented even when the activity is gone. isAlive is checked once
     * before posting and again inside the runnable, because the activity can die between the two.
     */
    private void handlerChangeChannelFailure() {
        EPGController.getInstance().incrementRecordFailed();
        if (isAlive()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isAlive()) {
                        mChannelChangeListener.channelChangeFailed();
                        Toast.makeText(
                                getActivity(),
                                R.string.tv_control_channel_change_failed_please_try_again_later_,
                                Toast.LENGTH_SHORT
                        ).show();
                    }
                }
            });
        }
    }

    /**
     * Logs in again with the stored credentials. Only an OK result code stores the new auth data,
     * resets the failure counter and retries the same dispatch. Any other result code, or a
     * transport failure, ends with channelChangeFailed and a failed-to-change toast.
     */
    private void renewAuthToken(
            final Activity activity,
            final String deviceId,
            final long eventId,
            final int bouquetId,
            final int subBouquetId) {
        final Credentials credentials = EPGData.getInstance().getAuthUserData().getCredentials();
        CommandHelper.dispatchLoginCommand(
                credentials,
                new EPGResponseHandler<AuthenticateUserResponse>(this) {

                    @Override
                    public void onEpgSuccess(
                            AuthenticateUserResponse response,
                            SoapRequester requester) {
                        if (response.getAuthenticateUserResult().getResultCode().equals(AuthenticateUserResultCodeEnum.OK)) {
                            EPGData.getInstance().setAuthData(credentials, response);
                            EPGController.getInstance().resetRecordFailedCount();
                            dispatchChannelChangeRequest(activity, deviceId, eventId, bouquetId, subBouquetId);
                        } else {
                            activity.runOnUiThread(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            mChannelChangeListener.channelChangeFailed();
                                            Toast.makeText(
                                                    activity,
                                                    R.string.tv_control_failed_to_change_channel,
                                                    Toast.LENGTH_SHORT
                                            ).show();
                                        }
                                    }
                            );
                        }
                    }

                    @Override
                    public void onEpgFailure(Throwable t, Command<?> command, SoapRequester requester) {
                        activity.runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        mChannelChangeListener.channelChangeFailed();
                                        Toast.makeText(
                                                activity,
                                                R.string.tv_control_failed_to_change_channel,
                                                Toast.LENGTH_SHORT
                                        ).show();
                                    }
                                }
                        );
                    }
                }
        );
    }

    /**
     * Returns null once the weakly held provider has been collected; otherwise returns whatever
     * the provider reports.
     */
    @Override
    public Activity getActivity() {
        final ActivityProvider provider = mActivityProvider.get();
        return provider != null ? provider.getActivity() : null;
    }

    @Override
    public boolean isAlive() {
        final ActivityProvider provider = mActivityProvider.get();
        return provider != null ? provider.isAlive() : false;
    }

    /**
     * A command the user cancels counts as a failed change. The listener is called directly on the
     * calling thread, not posted.
     */
    @Override
    public void onUserCanceledRequest(Command<?> command) {
        mChannelChangeListener.channelChangeFailed();
    }

    /**
     * Entry point. The dialogs use the activity from requestContext, while the login intent and
     * the stored STB id use this helper's own provider through getActivity. Both must therefore
     * have a live activity when this runs.
     */
    public void handleChangeChannel(RequestContext requestContext, long eventId, long channelId, String clickOrigin) {
        mClickOrigin = clickOrigin;

        Activity activity = requestContext.getActivityProvider().getActivity();

        Context applicationContext = activity.getApplicationContext();

        Dialog dialog = null;

        // Show login if not logged in
        if (!EPGData.getInstance().isAuthenticated()) {

            // The login screen gets a caller tag, the event id as a string and, when account info
            // is found for the channel, its bouquet ids. NoDataException is swallowed, so login
            // still opens, just without the bouquet extras.
            Intent intent = new Intent(getActivity(), MyAccountLoginActivity.class);
            intent.putExtra("CalledFrom", "RECORDING/TVCONTROLLER");
            intent.putExtra("extraEventId", String.valueOf(eventId));
            try {
                InitialiseEpgOutResponse.InitialiseEpgOut.AccountInfo info = EPGData.getAccountInfoForChannel(channelId);
                if (info != null) {
                    intent.putExtra("extraBouquetId", info.getBouquetId());
                    intent.putExtra("extraSubBouquetId", info.getSubBouquetId());
                }
            } catch (EPGData.NoDataException e) {
            }
            getActivity().startActivity(intent);
        }
        // Show select account dialog if user has no account linked
        else if (!EPGData.getInstance().hasLinkedAccount()) {
            GarvotroLinkAccountActivity.showNoLinkedAccountDialog(activity);
        }
        // Get devices if there are none
        else if (EPGData.getInstance().getDevices().isEmpty()) {
            // With no devices yet, only account details are requested; this call does not go on to
            // the change itself.
            EPGController.getInstance().requestAccountDetails(requestContext);
        } else {
            // Do the change channel
            DeviceInfo changeTo = null;
            boolean groupOfOne = false;

            // Candidates are the devices able to show this channel, matched against the id stored
            // as the default STB.
            final Set<DeviceInfo> devices = EPGData.getInstance().getChangeChannelDevicesForChannelId(channelId);
            final String id = SampleAppStorage.getInstance(getActivity().getApplicationContext()).getStbId();

            for (DeviceInfo device : devices) {

                // The match ignores case and skips null entries. If several devices match, the
                // last one in the set's iteration order wins.
                if (device != null && device.getServiceInstance().getDeviceId().equalsIgnoreCase(id)) {
                    changeTo = device;
                    groupOfOne = true;
                }
            }

            if (changeTo != null) {
                if (devices.contains(changeTo)) {
                    if (groupOfOne) {
                        // The stored default box can show the channel, so the user confirms it
                        // with the stored name shown; no new default is saved on this path.
                        dialog = createSetTopBoxSelectedDialog(activity, eventId, true, changeTo, true);
                    } else {
                        dispatchChannelChangeRequest(activity, changeTo, eventId);
                    }
                } else {
                    dialog = createIqListDialog(activity, eventId, channelId, false);
                }
            } else {
                // No stored box matched. Exactly one candidate gets a confirmation dialog that
                // saves nothing. Any other count, zero included, opens the full list with
                // askForDefault true, so the chosen box becomes the default.
                if (devices.size() == 1) {
                    dialog = createSetTopBoxSelectedDialog(activity, eventId, false, devices.iterator().next(), false);
                } else {
                    dialog = createIqListDialog(activity, eventId, channelId, true);
                }
            }

            // Stays null when the request was dispatched without asking the user.
            if (dialog != null) {
                dialog.show();
            }

        }

    }


}
