/*
 * Extends SlidingPanel into a full-screen details panel whose content is inflated from a layout
 * and which is placed into the activity's popover frame below a given top margin. Once it is
 * registered on the Otto bus, horizontal-scrolling events switch its touch handling on or off.
 * Background events repaint its fragment container with either a tile resource or a supplied
 * image. It also produces its current open state, so a subscriber that registers later still
 * receives it straight away.
 */
package com.garvotro.epg.ui.customview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;
import com.garvotro.epg.EPGConfig;
import com.garvotro.epg.R;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.event.CustomViewEvents;
import com.garvotro.epg.data.event.EventDetailsEvents;
import com.garvotro.epg.model.epg.Event;
import com.garvotro.epg.ui.base.BaseFragmentActivity;
import com.garvotro.epg.utils.ViewUtil;

public class DetailsSlidingPanel extends SlidingPanel {
    @SuppressWarnings("unused")
    private static final String TAG = DetailsSlidingPanel.class.getSimpleName();

    private Animation mFadeAnimation;
    private boolean mSwipeable = true;
    private Handler mUiHandler = new Handler(Looper.getMainLooper());
    private boolean mFadeStarted = false;

    public DetailsSlidingPanel(Context aContext) {
        this(aContext, null);
    }

    public DetailsSlidingPanel(Context aContext, AttributeSet aAttrs) {
        super(aContext, aAttrs);

        // Inflate the given layout resource into this.
        LayoutInflater.from(aContext).inflate(R.layout.sliding_panel_details_content, this, true);

        // Fades from fully opaque to transparent over one second; filling before and after holds
        // the start alpha until it runs and the end alpha once it ends.
        mFadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        mFadeAnimation.setDuration(1000L);
        mFadeAnimation.setFillEnabled(true);
        mFadeAnimation.setFillBefore(true);
        mFadeAnimation.setFillAfter(true);
    }

    /**
     * The panel fills the popover frame in both directions, but the top margin pushes its top edge
     * down. For example, 120 leaves the frame's top 120 pixels uncovered by the panel. The
     * details-panel z-order is passed along with it.
     */
    public void addToActivity(Activity aActivity, int topMargin) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.topMargin = topMargin;
        BaseFragmentActivity.addToPopoverFrame(aActivity, this, layoutParams, EPGConfig.PopoverZOrder.DETAILS_SLIDING_PANEL);
    }

    /**
     * InterceptingWebView posts false on a finger down and true on up or cancel when its type is
     * OPENBOX_MAIN, so this panel ignores swipes while such a gesture is in progress.
     */
    @Subscribe
    public void onChangeHorizontalScrolling(CustomViewEvents.ChangeHorizontalScrolling pChangeHorizontalScrolling) {
        setSwipeable(pChangeHorizontalScrolling.isEnable());
    }

    /**
     * Only clear or full-background events change anything; clear wins if both flags are set. The
     * change is posted to the main looper so the container is updated on the UI thread whichever
     * thread delivered the event.
     */
    @Subscribe
    public void onDetailsPanelBackgroundLoaded(final EventDetailsEvents.DetailsPanelBackground event) {
        if (event.isClear() || event.isFullBackground()) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    final ViewGroup detailsBackground = (ViewGroup)DetailsSlidingPanel.this.findViewById(R.id.layoutFragmentContainer);
                    if (event.isClear()) {
                        detailsBackground.setBackgroundResource(R.drawable.bg_main_tile);
                    }
                    else {
                        ViewUtil.setBackgroundDrawable(detailsBackground, event.getBackgroundImage());
                    }
                }
            });
        }
    }

    /**
     * Called when an event is received from any channel.
     *
     * @param pEvent The newly added event.
     */
    public void onNewEvent(Event pEvent) {
        // Get the channel associated with the new event.
        try {
            // A channel id with no data throws NoDataException, which is swallowed, so the call
            // returns quietly.
            EPGData.getInstance().getChannel(pEvent.getChannelId());
        } catch (EPGData.NoDataException ignored) {
        }
    }

    /**
     * When swipes are off, the panel neither intercepts nor handles touches, so its children still
     * receive them and the panel itself never drags.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent aEvent) {
        return mSwipeable ? super.onInterceptTouchEvent(aEvent) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent aEvent) {
        return mSwipeable ? super.onTouchEvent(aEvent) : false;
    }

    /**
     * The handle button is shown only while full opening is allowed. The null check lets this run
     * when the handle is not present.
     */
    @Override
    public void setAllowFullOpen(boolean pAllowFullOpen) {
        super.setAllowFullOpen(pAllowFullOpen);

        // Toggle the visibility of the handle button.
        View handle = findViewById(R.id.imageButtonHandle);
        if(handle != null) {
            handle.setVisibility(pAllowFullOpen ? VISIBLE : GONE);
        }
    }

    public void setSwipeable(boolean swipeable) {
        this.mSwipeable = swipeable;
    }

    /**
     * mOpenState comes from SlidingPanel, so the produced event reflects whatever state the panel
     * holds at the moment a subscriber registers.
     */
    @Produce
    public CustomViewEvents.SlidingPanelStateChanged produceCurrentOpenState() {
        return new CustomViewEvents.SlidingPanelStateChanged(mOpenState, false);
    }
}
