/*
 * Shows a full-screen long-press coach mark as soon as it is constructed. It logs an analytics
 * event, inflates the overlay, starts pulse and finger animations plus slide-up entrances for the
 * title, body and close button, and adds the overlay to the activity's popover frame at the grid
 * power popover z-order. The close button resets the activity's clickable background and hides the
 * overlay.
 */
package com.garvotro.epg.ui.customview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotro.epg.EPGConfig;
import com.garvotro.epg.R;
import com.garvotro.epg.ui.base.BaseAppCompatActivity;
import com.garvotro.epg.utils.AnalyticsUtil;

import java.lang.ref.WeakReference;

public class CoachMarkPopover extends GridPopover {
    private Context mContext;

    /**
     * All work happens here: the context argument is used only to load animations, while the
     * activity inflates and hosts the overlay.
     */
    public CoachMarkPopover(Activity activity, final Context context) {
        super(activity);
        AnalyticsUtil.analytics(false, "Coach Mark - Long Press view", null);
        this.mContext = context;
        // The activity is stored weakly; reading it back at once is fine because the constructor
        // argument still holds it.
        mActivityProvider = new WeakReference<Activity>(activity);
        Activity theActivity = mActivityProvider.get();
        mOverlayFrame = theActivity.getLayoutInflater().inflate(R.layout.showcase_long_press, null, false);
        ImageView pulseCircle = (ImageView) mOverlayFrame.findViewById(R.id.pulse_circle);
        ImageView theFinger = (ImageView) mOverlayFrame.findViewById(R.id.the_finger);
        TextView coachTitle = (TextView) mOverlayFrame.findViewById(R.id.coach_title);
        TextView coachBody = (TextView) mOverlayFrame.findViewById(R.id.coach_body);
        TextView coachBtnClose = (TextView) mOverlayFrame.findViewById(R.id.coach_btn_close);
        Animation pulseAnimation = AnimationUtils.loadAnimation(mContext, R.anim.pulse_loop);
        Animation fingerScaleAnimation = AnimationUtils.loadAnimation(mContext, R.anim.finger_scale);
        Animation screenTitleAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_up_fade_in);
        Animation screenBodyAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_up_fade_in);
        Animation screenBtnAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_up_fade_in);

        // new Handler() binds to the calling thread's looper, so construction needs a looper
        // thread, normally the main one. The holder appears 1500 ms later, after the 800 ms pulse
        // and finger offsets have passed.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mOverlayFrame.findViewById(R.id.holder_mark).setVisibility(View.VISIBLE);
            }
        }, 1500);

        pulseAnimation.setStartOffset(800);
        fingerScaleAnimation.setStartOffset(800);
        // Title starts at once, body after 50 ms and button after 100 ms, giving a staggered rise.
        screenBodyAnimation.setStartOffset(50);
        screenBtnAnimation.setStartOffset(100);

        pulseCircle.startAnimation(pulseAnimation);
        theFinger.startAnimation(fingerScaleAnimation);

        coachTitle.startAnimation(screenTitleAnimation);
        coachBody.startAnimation(screenBodyAnimation);
        coachBtnClose.startAnimation(screenBtnAnimation);

        coachBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseAppCompatActivity.resetClickableBackground(mActivityProvider.get());
                mOverlayFrame.setVisibility(View.GONE);
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        BaseAppCompatActivity.addToPopoverFrame(mActivityProvider.get(), mOverlayFrame, params, EPGConfig.PopoverZOrder.GRID_POWER_POPOVER, true);
    }
}
