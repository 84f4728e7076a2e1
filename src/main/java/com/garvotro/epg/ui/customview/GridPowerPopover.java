/*
 * Shows a pop-up of actions (record, change channel, reminder, share) for one programme in the TV
 * guide grid, pointing at the place that was tapped. The constructor inflates the overlay once,
 * attaches it hidden to the activity's popover frame, and reads its sizes from drawables. Each
 * PowerPopoverOpenEventAtLocation received on the bus runs openPopup, which stores the event in
 * mEvent, places the arrow and box, rewires the buttons and shows the overlay. Record and reminder
 * status events refresh the buttons only while the overlay is visible. Every update checks the
 * event id against mEvent, so results for an event no longer shown are ignored.
 */
package com.garvotro.epg.ui.customview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.garvotro.epg.EPGConfig;
import com.garvotro.epg.R;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.event.EPGEventBus;
import com.garvotro.epg.data.event.EventDetailsEvents;
import com.garvotro.epg.data.event.PopoverEvents;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.model.epg.EPGEvent;
import com.garvotro.epg.model.epg.Event;
import com.garvotro.epg.ui.base.BaseAppCompatActivity;
import com.garvotro.epg.ui.base.BaseFragmentActivity;
import com.garvotro.epg.ui.customview.dialog.EPGAlertDialog;
import com.garvotro.epg.ui.grid.TvGuideActivity;
import com.garvotro.epg.ui.reminder.ReminderReceiver;
import com.garvotro.epg.utils.AnalyticsUtil;
import com.garvotro.epg.utils.RecordHelper;
import com.garvotro.epg.utils.TvControlHelper;
import com.garvotro.epg.utils.ViewUtil;

import java.lang.ref.WeakReference;
import java.util.Objects;

import com.squareup.otto.Subscribe;

import io.reactivex.disposables.CompositeDisposable;

public class GridPowerPopover extends GridPopover {
    private final RelativeLayout mLayoutGridViewBackground;
    private final ViewGroup mGridViewOverlay;
    private final RelativeLayout.LayoutParams mLayoutParamsGridViewOverlay;
    /**
     * Popup and arrow sizes come from the intrinsic sizes of their background drawables, not from
     * measured views, so positions can be computed before any layout pass.
     */
    private final float mGridViewOverlayWidth;
    private final float mGridViewOverlayHeight;
    private final float mGridViewOverlayArrowWidth;
    private final float mGridViewOverlayArrowHeight;
    private final View mImageViewOverlayArrow;
    private final RelativeLayout.LayoutParams mLayoutParamsImageViewOverlayArrow;
    private Button mButtonOverlayRecord;
    private Button mButtonOverlayChangeChannel;
    private Button mButtonOverlayReminder;
    private Button mButtonOverlayShare;
    /**
     * The event currently shown; it is replaced on every open and compared by id in isEventCurrent
     * to drop stale callbacks.
     */
    private Event mEvent;
    private Context mContext;
    /**
     * Passed to the RecordHelper and TvControlHelper created on each click; the constructor
     * rejects null for it.
     */
    private CompositeDisposable disposable;

    @SuppressLint("InflateParams")
    public GridPowerPopover(Activity activity, Context context, CompositeDisposable disposable) {
        super(activity);
        Objects.requireNonNull(disposable);
        this.mContext = context;
        this.disposable = disposable;

        mActivityProvider = new WeakReference<>(activity);
        // Inflated with no parent, so the layout's root params are not applied here; the
        // MATCH_PARENT params built below size the frame instead.
        mOverlayFrame = mActivityProvider.get().getLayoutInflater().inflate(R.layout.dialog_gridview_overlay, null, false);
        // Starts hidden, so the bus handlers that check isVisible ignore events until openPopup
        // has run at least once.
        setVisible(false);

        mLayoutGridViewBackground = (RelativeLayout) mOverlayFrame.findViewById(R.id.layoutGridViewBackground);
        // The full-screen background behind the popup acts as a tap-outside area that closes it.
        mLayoutGridViewBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });
        mGridViewOverlay = (ViewGroup) mOverlayFrame.findViewById(R.id.layoutGridViewPopup);
        mLayoutParamsGridViewOverlay = (RelativeLayout.LayoutParams) mGridViewOverlay.getLayoutParams();

        Drawable drawableGridViewOverlay = mActivityProvider.get().getResources().getDrawable(R.drawable.bg_gridview_popup_cartouche);
        Drawable drawableGridViewOverlayArrow = mActivityProvider.get().getResources().getDrawable(R.drawable.ic_arrow_down_small);
        mGridViewOverlayWidth = drawableGridViewOverlay.getIntrinsicWidth();
        mGridViewOverlayHeight = drawableGridViewOverlay.getIntrinsicHeight();
        mGridViewOverlayArrowWidth = drawableGridViewOverlayArrow.getIntrinsicWidth();
        mGridViewOverlayArrowHeight = drawableGridViewOverlayArrow.getIntrinsicHeight();
        mImageViewOverlayArrow = mOverlayFrame.findViewById(R.id.imageViewOverlayArrow);
        mLayoutParamsImageViewOverlayArrow = (RelativeLayout.LayoutParams) mImageViewOverlayArrow.getLayoutParams();

        // Tablets always attach through the BaseFragmentActivity helper. Phones choose the helper
        // by activity type, and the AppCompat helper takes an extra false argument.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        if (ViewUtil.isTablet(mContext)) {
            BaseFragmentActivity.addToPopoverFrame(mActivityProvider.get(), mOverlayFrame, params, EPGConfig.PopoverZOrder.GRID_POWER_POPOVER);
        } else {
            if (mActivityProvider.get() instanceof BaseFragmentActivity) {
                BaseFragmentActivity.addToPopoverFrame(mActivityProvider.get(), mOverlayFrame, params, EPGConfig.PopoverZOrder.GRID_POWER_POPOVER);
            } else {
                BaseAppCompatActivity.addToPopoverFrame(mActivityProvider.get(), mOverlayFrame, params, EPGConfig.PopoverZOrder.GRID_POWER_POPOVER, false);
            }
        }
    }

    /**
     * Posts PowerPopoverClosed at most once per opening: further taps on the background while
     * hidden do nothing.
     */
    public void close() {
        //  Hide power overlay only if is shown
        if (isVisible()) {
            EPGEventBus.post(new PopoverEvents.PowerPopoverClosed());
            setVisible(false);
        }
    }

    /**
     * Toggles the reminder for mEvent: sets it when none is set, otherwise clears it. Nothing
     * happens if the activity is gone.
     */
    private final void actionReminder() {
        if (!isActivityProviderAlive()) {
            return;
        }
        Activity activity = mActivityProvider.get();

        if (!ReminderReceiver.isReminderSet(activity, mEvent)) {
            // Not set => set reminder
            ReminderReceiver.setReminder(activity, mEvent, null);
        } else {
            // Set => cancel reminder
            ReminderReceiver.clearReminder(activity, mEvent);
        }
    }

    /**
     * Used when recording or channel change is refused. The regional flag picks an alternate title
     * and message, and button 0 just cancels the dialog.
     */
    private Dialog createNoDeviceAvailableForRecordingDialog() {
        int title;
        int message;
        if (EPGData.getInstance().isRegional()) {
            title = R.string.austar_no_devices_title;
            message = R.string.austar_no_devices_text;
        } else {
            title = R.string.no_devices_to_record_title;
            message = R.string.no_devices_to_record_text;
        }
        final EPGAlertDialog dialog = new EPGAlertDialog(mActivityProvider.get(), title, message);
        dialog.setCancelable(true);
        dialog.setButton(0, R.string.dismiss, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        return dialog;
    }

    /**
     * Posted when the popup needs to be opened
     *
     * @param action the event responsible of the popover opening and position
     */
    @Subscribe
    public void openPopup(PopoverEvents.PowerPopoverOpenEventAtLocation action) {
        if (!isActivityProviderAlive()) {
            return;
        }

        // The arrow's X is clamped to [2 × arrow width, window width − 2 × arrow width]. For
        // example, with an arrow 20 px wide on a 1080 px screen, X stays within [40, 1040].
        int windowWidth = mActivityProvider.get().getResources().getDisplayMetrics().widthPixels;
        float minX = 2 * mGridViewOverlayArrowWidth;
        float maxX = windowWidth - minX;

        // Must be set before the button updates below, since they compare ids against mEvent.
        mEvent = action.getEvent();

        // Used to turn the tap's screen Y into coordinates inside the overlay frame.
        int contentViewTop = getContentViewTop();

        RelativeLayout.LayoutParams params;
        float overlayArrowX;
        float overlayArrowY;
        float overlayContentX;
        float overlayContentY;

        //  Calculate popup position
        //  Event Box center in X
        overlayArrowX = (action.getPosX() - mGridViewOverlayArrowWidth / 2);
        // Y is the tap's Y relative to the content view, raised by the rounded arrow width.
        overlayArrowY = action.getPosY() - contentViewTop - Math.round(mGridViewOverlayArrowWidth);
        overlayArrowX = (overlayArrowX < minX) ? minX : overlayArrowX;
        overlayArrowX = (overlayArrowX > maxX) ? maxX : overlayArrowX;

        //  Overlay content view center in X
        overlayContentX = overlayArrowX + mGridViewOverlayArrowWidth / 2 - mGridViewOverlayWidth / 2;
        //  Overlay content view right above arrow
        overlayContentY = overlayArrowY + mGridViewOverlayArrowHeight - mGridViewOverlayHeight - Math.round(mGridViewOverlayArrowHeight / 2);

        //  If content view X is off screen to the left
        if (overlayContentX < 0) {
            overlayContentX = 0;
        }
        // The box's X is kept within [0, window width − box width]; on a 1080 px screen with a 300
        // px box, 950 becomes 780. The right-edge check runs last, so it wins if the box is wider
        // than the window.
        if (overlayContentX > windowWidth - mGridViewOverlayWidth) {    //  If content view X is off screen to the right
            overlayContentX = windowWidth - mGridViewOverlayWidth;

        }

        //  Set arrow position
        params = mLayoutParamsImageViewOverlayArrow;
        params.setMargins((int) overlayArrowX, (int) overlayArrowY, 0, 0);
        mImageViewOverlayArrow.setLayoutParams(params);

        //  Set content view position
        params = mLayoutParamsGridViewOverlay;
        params.setMargins((int) overlayContentX, (int) overlayContentY, 0, 0);
        mGridViewOverlay.setLayoutParams(params);

        mLayoutGridViewBackground.setClickable(true);

        // Buttons are looked up and their listeners replaced on every open. They are first
        // assigned here, so the update methods below need openPopup to have run.
        mButtonOverlayRecord = (Button) mOverlayFrame.findViewById(R.id.buttonOverlayRecord);
        mButtonOverlayChangeChannel = (Button) mOverlayFrame.findViewById(R.id.buttonOverlayChangeChannel);
        mButtonOverlayReminder = (Button) mOverlayFrame.findViewById(R.id.buttonOverlayReminder);
        mButtonOverlayShare = (Button) mOverlayFrame.findViewById(R.id.buttonOverlayShare);
        // Share is shown only on tablets; its listener does nothing beyond the activity check.
        if (ViewUtil.isTablet(mContext)) {
            mButtonOverlayShare.setVisibility(View.VISIBLE);
        } else {
            mButtonOverlayShare.setVisibility(View.GONE);
        }
        // Resets the reminder and channel button labels and icons to their defaults.
        updateReminderChannelChangeView(mEvent.getEventId(), true);
        //  Update Record view with the current scheduling state
        updateRecordView(mEvent.getEventId(), (RecordHelper.isScheduledToRecord(mEvent.getEventId())) ?
                EventDetailsEvents.RecordEventStatusChanged.State.SUCCESS : EventDetailsEvents.RecordEventStatusChanged.State.FAIL, true);
        mButtonOverlayRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Customer type "03" or the EPG API "insane" state sends the user to the no-device
                // dialog instead of recording.
                if ((!SampleAppStorage.getInstance(mActivityProvider.get()).getCustomerType().equalsIgnoreCase("03") &&
                        (!SampleAppStorage.getInstance(mActivityProvider.get()).getEpgApiInsaneState()))) {
                    final RecordHelper recordHelper = new RecordHelper(disposable);
                    // WORKING is posted before the request. This popover is itself subscribed, so
                    // updateRecordViewFromEvent switches the button to "scheduling" and disables
                    // it.
                    EPGEventBus.post(new EventDetailsEvents.RecordEventStatusChanged(
                            mEvent.getEventId(), EventDetailsEvents.RecordEventStatusChanged.State.WORKING,
                            null));

                    if (mActivityProvider != null && mActivityProvider.get() != null) {
                        // The cast is needed for the series link, which the record request takes.
                        // The context given to the constructor is used as the Activity.
                        final EPGEvent event = (EPGEvent) mEvent;
                        AnalyticsUtil.analytics(true, "guide.program.view.record", null);
                        recordHelper.handleRecordRequest(mEvent.getEventId(), mEvent.getProgramId(), mEvent.getProgramTitle(), mEvent.getChannelId(), event.getSeriesLink(), (Activity) mContext);
                    }
                } else {
                    createNoDeviceAvailableForRecordingDialog().show();
                }
            }
        });

        mButtonOverlayChangeChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isActivityProviderAlive()) {
                    return;
                }
                if ((!SampleAppStorage.getInstance(mActivityProvider.get()).getCustomerType().equalsIgnoreCase("03") &&
                        (!SampleAppStorage.getInstance(mActivityProvider.get()).getEpgApiInsaneState()))) {

                    // The id is captured so channel-change callbacks that arrive after the popover
                    // has been reopened for another event are dropped by isEventCurrent.
                    final long eventId = mEvent.getEventId();
                    final TvControlHelper tvControlHelper = new TvControlHelper(new TvControlHelper.ChannelChangeListener() {
                        @Override
                        public void setChannelChanging() {
                            // While changing, the button is disabled and shows a progress icon,
                            // and an analytics hit is sent.
                            if (!isEventCurrent(eventId)) {
                                return;
                            }
                            mButtonOverlayChangeChannel.setEnabled(false);
                            mButtonOverlayChangeChannel.setText(R.string.synopsis_action_changing_channel);
                            ViewUtil.setLeftDrawableForTextView(mButtonOverlayChangeChannel.getContext(), mButtonOverlayChangeChannel, R.drawable.ic_synopsis_action_progress);
                            AnalyticsUtil.analytics(true, "guide.change.channel", null);
                        }

                        @Override
                        public void channelChangeFailed() {
                            // On failure the default labels and icons are restored, which
                            // re-enables the button through the reminder setup.
                            if (isEventCurrent(eventId)) {
                                updateReminderChannelChangeView(eventId, true);
                            }
                        }

                        @Override
                        public void channelChangeSuccess() {
                            if (!isEventCurrent(eventId)) {
                                return;
                            }
                            // On success the button shows "changed" and is selected. After 3000 ms
                            // it reverts to the defaults if the same event is still shown, and the
                            // guide's popover is closed if a TvGuideActivity exists.
                            mButtonOverlayChangeChannel.setText(R.string.synopsis_action_changed_channel);
                            mButtonOverlayChangeChannel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gridview_overlay_changechannel, 0, 0, 0);
                            mButtonOverlayChangeChannel.setSelected(true);

                            mButtonOverlayChangeChannel.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (isEventCurrent(eventId)) {
                                        updateReminderChannelChangeView(eventId, true);
                                    }
                                }
                            }, 3000);
                            final TvGuideActivity guideActivity = TvGuideActivity.get();
                            if (guideActivity != null) {
                                guideActivity.closePopOver();
                            }
                        }
                    }, disposable);
                    tvControlHelper.handleChangeChannel((Activity) mContext, eventId, mEvent.getChannelId());
                } else {
                    createNoDeviceAvailableForRecordingDialog().show();
                }
            }
        });

        // Each tap toggles the reminder for whichever event is current at that moment.
        mButtonOverlayReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionReminder();
            }
        });

        mButtonOverlayShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isActivityProviderAlive()) {
                    return;
                }
            }
        });

        //  Set popup visible
        setVisible(true);
        // Plays the pulse animation on the whole overlay each time it opens.
        Animation makeVertical = AnimationUtils.loadAnimation(mContext, R.anim.pulse);
        mOverlayFrame.startAnimation(makeVertical);
    }

    /**
     * Reminder status events are ignored while hidden. resetText is false, so labels set by a
     * channel change in progress are kept.
     */
    @Subscribe
    public void updateReminderViewFromEvent(EventDetailsEvents.ReminderEventStatusChanged action) {
        if (!isVisible()) {
            return;
        }
        updateReminderChannelChangeView(action.getId(), false);
    }

    /**
     * False before any open, because mEvent starts null.
     */
    private boolean isEventCurrent(long eventId) {
        return (mEvent != null && mEvent.getEventId() == eventId);
    }

    /**
     * Returns early for any event other than the one shown, so the later isEventCurrent terms are
     * always true. While WORKING the button says "scheduling", is disabled and shows the progress
     * icon. Otherwise it says "record" and is selected only if RecordHelper reports the event as
     * scheduled.
     */
    private void updateRecordView(long eventId, EventDetailsEvents.RecordEventStatusChanged.State state, boolean setIconResources) {
        final boolean isEventCurrent = isEventCurrent(eventId);
        if (!isEventCurrent) {
            return;
        }

        final boolean isWorking = (state == EventDetailsEvents.RecordEventStatusChanged.State.WORKING);
        if (isWorking) {
            mButtonOverlayRecord.setText(R.string.synopsis_action_scheduling);
        } else {
            mButtonOverlayRecord.setText(R.string.synopsis_action_record);
        }

        int drawableButtonRecord = R.drawable.ic_gridview_overlay_record;
        // Only the first call from openPopup resets the compound drawables; the left drawable is
        // still set on every call.
        if (setIconResources) {
            mButtonOverlayRecord.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gridview_overlay_record, 0, 0, 0);
        }

        final boolean selected = isEventCurrent && !isWorking && RecordHelper.isScheduledToRecord(eventId);
        final boolean enabled = !(isEventCurrent && isWorking);
        if ((!enabled)) {
            drawableButtonRecord = R.drawable.ic_synopsis_action_progress;
        }
        mButtonOverlayRecord.setSelected(selected);
        mButtonOverlayRecord.setEnabled(enabled);
        ViewUtil.setLeftDrawableForTextView(mButtonOverlayRecord.getContext(), mButtonOverlayRecord, drawableButtonRecord);
    }

    /**
     * Record status events for any event arrive here; those for other events are dropped by
     * updateRecordView.
     */
    @Subscribe
    public void updateRecordViewFromEvent(EventDetailsEvents.RecordEventStatusChanged action) {
        if (!isVisible()) {
            return;
        }
        updateRecordView(action.getId(), action.getState(), false);
    }

    /**
     * With resetText true, restores the default labels and icons on both buttons. ReminderReceiver
     * then configures both buttons, receiving null when eventId is not the shown event. The
     * reminder button is selected only if a reminder is set for the current event.
     */
    private void updateReminderChannelChangeView(long eventId, boolean resetText) {
        final boolean isEventCurrent = isEventCurrent(eventId);
        if (resetText) {
            mButtonOverlayReminder.setText(R.string.synopsis_action_reminder);
            mButtonOverlayReminder.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gridview_overlay_reminder, 0, 0, 0);
            mButtonOverlayChangeChannel.setText(R.string.synopsis_action_change_channel);
            mButtonOverlayChangeChannel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gridview_overlay_changechannel, 0, 0, 0);

        }
        ReminderReceiver.setupReminderChannelChangeButtons(isEventCurrent ? mEvent : null, mButtonOverlayReminder, mButtonOverlayChangeChannel);
        final boolean reminderSelected = isEventCurrent && isActivityProviderAlive() && ReminderReceiver.isReminderSet(mActivityProvider.get(), mEvent);
        mButtonOverlayReminder.setSelected(reminderSelected);
        // The channel button is always deselected here, so the selected state from a successful
        // change lasts only until the 3000 ms reset or the next reminder update.
        mButtonOverlayChangeChannel.setSelected(false);
    }
}
