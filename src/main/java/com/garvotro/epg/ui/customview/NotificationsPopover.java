/*
 * Shows short-lived notification cards in a holder that is inflated into the activity's popover
 * frame. Bus events in the PUBLISHED or PUBLISHING state build a card with a title, body, close
 * icon and at most one icon source. The card is added to the holder, shown, and scheduled to hide
 * after the event's remaining time. On tablets cards expand and collapse in height with a fade,
 * while other devices slide them in from below and out to below. Hidden cards become GONE but stay
 * in the holder until clearNotifications removes every child.
 */
package com.garvotro.epg.ui.customview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.garvotro.epg.EPGConfig;
import com.garvotro.epg.R;
import com.garvotro.epg.data.event.NotificationEvents;
import com.garvotro.epg.data.source.remote.json.SpiceManagerProvider;
import com.garvotro.epg.ui.base.BaseFragmentActivity;
import com.garvotro.epg.ui.customview.util.WebImageView;
import com.garvotro.epg.utils.ViewUtil;

import java.lang.ref.WeakReference;

public class NotificationsPopover {
    /**
     * Used for both expand and collapse, so each takes half a second.
     */
    private static final long EXPAND_COLLAPSE_DURATION = 500L;
    /**
     * Created on the constructing thread's looper; the timed hides run on that thread.
     */
    private final Handler mHandler = new Handler();

    protected ViewGroup mViewGroupNotificationHolder;
    /**
     * Held weakly. Once the activity has been collected, building, showing and hiding a card skip
     * their work.
     */
    protected WeakReference<Activity> mActivityReference;
    
    public NotificationsPopover(Activity pActivity) {
        mActivityReference = new WeakReference<Activity>(pActivity);

        // Inflated without a parent. Its layout params are supplied when it is added to the
        // popover frame, filling the frame in both directions.
        ViewGroup v = (ViewGroup) pActivity.getLayoutInflater().inflate(R.layout.frame_notifications, null, false);
        mViewGroupNotificationHolder = (ViewGroup) v.findViewById(R.id.layoutNotificationHolder);

        FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        BaseFragmentActivity.addToPopoverFrame(pActivity, v, containerLayoutParams, EPGConfig.PopoverZOrder.NOTIFICATIONS);
    }

    /**
     * Collapse a view with animation and set the view to gone when the animation is complete.
     * @see #expand(android.view.View)
     * @param pView The view to collapse.
     */
    public static void collapse(final View pView) {
        // The starting height is the measured height at the time of the call. Each frame sets the
        // height to initial minus initial times progress, truncated, with alpha at one minus
        // progress. For example, 200 pixels at progress 0.25 gives 150 pixels at alpha 0.75. At
        // progress 1 the view becomes GONE instead of being set to height 0.
        final int initialHeight = pView.getMeasuredHeight();

        Animation anim = new Animation() {
            @Override
            protected final void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    pView.setVisibility(View.GONE);
                }
                else {
                    pView.getLayoutParams().height = initialHeight - (int)(initialHeight * interpolatedTime);
                    pView.requestLayout();

                    // Set as a fraction of the full alpha.
                    NotificationsPopover.setAlpha(pView, 1 - interpolatedTime);
                }
            }

            @Override
            public final boolean willChangeBounds() {
                return true;
            }
        };

        anim.setDuration(EXPAND_COLLAPSE_DURATION);
        pView.startAnimation(anim);
    }
    
    private void createNotificationViewAndShow(final NotificationEvents.NotificationEvent event, final boolean pAnimate) {
        final Activity activity = mActivityReference.get();

        if (null != activity) {
            // The card is built on the UI thread whatever thread delivered the bus event.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final RelativeLayout mNotificationFrame = (RelativeLayout) mActivityReference.get().getLayoutInflater().inflate(R.layout.partial_notification, null, false);

                    ViewGroup.MarginLayoutParams layoutParams;

                    // Use the new linear layout params for margins.
                    if (ViewUtil.isTablet(activity)) {
                        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                        layoutParams.bottomMargin = layoutParams.topMargin = (int)activity.getResources().getDimension(R.dimen.notification_spacing);
                    }
                    else {
                        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }

                    mViewGroupNotificationHolder.addView(mNotificationFrame, layoutParams);

                    View.OnClickListener closeClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View pView) {
                            hide(mNotificationFrame, true, event);
                        }
                    };

                    View closeIcon = mNotificationFrame
                            .findViewById(R.id.imageViewNotificationClose);
                    closeIcon.setOnClickListener(closeClickListener);

                    TextView title = (TextView) mNotificationFrame
                            .findViewById(R.id.textViewNotificationTitle);
                    title.setText(event.getTitle());

                    TextView body = (TextView) mNotificationFrame
                            .findViewById(R.id.textViewNotificationBody);
                    body.setText(event.getContent());

                    final ImageView iconPlaceholder = (ImageView) mNotificationFrame.findViewById(R.id.imageViewNotificationImage);
                    final WebImageView iconUrl = (WebImageView) mNotificationFrame.findViewById(R.id.webImageViewNotificationImage);

                    // Tapping anywhere on an invite card destroys the invite, marks it consumed
                    // for analytics, and then hides the card.
                    if (event instanceof NotificationEvents.ReceiveInvite) {
                        mNotificationFrame.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NotificationEvents.ReceiveInvite e = (NotificationEvents.ReceiveInvite) event;
                                e.destroy();
                                e.setAnalyticsConsumed();
                                hide(mNotificationFrame, true, event);
                            }
                        });
                    }

                    // Icon sources are tried in order: resource id, then bitmap, then URL. The
                    // first one present is shown, and neither icon view is visible when all are
                    // missing. The URL path casts the activity to SpiceManagerProvider to obtain
                    // its loader.
                    if (event.getIconRes() != 0) {
                        iconPlaceholder.setImageResource(event.getIconRes());
                        iconPlaceholder.setVisibility(View.VISIBLE);
                        iconUrl.setVisibility(View.GONE);
                    } else if (event.getIconBitmap() != null) {
                        iconPlaceholder.setImageBitmap(event.getIconBitmap());
                        iconPlaceholder.setVisibility(View.VISIBLE);
                        iconUrl.setVisibility(View.GONE);
                    } else if (event.getIconUrl() != null) {
                        iconUrl.loadImage(
                                ((SpiceManagerProvider) activity).getSpiceManager(), event.getIconUrl(),
                                DateUtils.HOUR_IN_MILLIS);
                        iconUrl.setVisibility(View.VISIBLE);
                        iconPlaceholder.setVisibility(View.GONE);
                    } else {
                        iconPlaceholder.setVisibility(View.GONE);
                        iconUrl.setVisibility(View.GONE);
                    }

                    // Both states use the event's remaining time as the display time. A card that
                    // is still publishing animates in, while a published one appears at once.
                    if (event.getProgress() == NotificationEvents.NotificationPublishProgress.PUBLISHING) {
                        show(mNotificationFrame, event.timeLeft(), true, event);
                    }
                    if (event.getProgress() == NotificationEvents.NotificationPublishProgress.PUBLISHED) {
                        show(mNotificationFrame, event.timeLeft(), false, event);
                    }
                }
            });
        }
    }

    /**
     * Expand a view with animation.
     * @see #collapse(android.view.View)
     * @param v View to expand.
     */
    public static void expand(final View v) {
        // Measuring at the parent's exact width lets wrapped text give the real height. With no
        // parent width yet, the width is unspecified. An unspecified height yields the full
        // content height.
        int parentWidth = v.getParent() instanceof View ? ((View) v.getParent()).getWidth() : 0;
        v.measure(parentWidth > 0
                        ? View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
                        : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();

        // The view starts at zero height and becomes visible, so it grows from closed.
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected final void applyTransformation(float interpolatedTime, Transformation t) {
                // For example, a target of 180 pixels at progress 0.5 gives 90. At progress 1 the
                // height switches to WRAP_CONTENT so the card can resize freely afterwards.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int)(targetHeight * interpolatedTime);

                // Set as a fraction of the full alpha.
                NotificationsPopover.setAlpha(v, interpolatedTime);
                v.requestLayout();
            }

            @Override
            public final boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(EXPAND_COLLAPSE_DURATION);
        v.startAnimation(a);
    }

    @TargetApi(11)
    private static void setAlpha(View v, float val) {
        // View.setAlpha requires API level 11.
        v.setAlpha(val);
    }

    public void clearNotifications(Context pContext) {
        // This removes every card, including hidden ones. Delayed hides already scheduled by show
        // still run against the removed frames.
        mViewGroupNotificationHolder.removeAllViews();
    }

    public void hide(final View pFrame, boolean pAnimate, final NotificationEvents.NotificationEvent notificationEvent) {
        // The frame stops being clickable before anything else, even when the activity is gone and
        // the frame stays as it is.
        pFrame.setClickable(false);
        Activity activity = mActivityReference.get();

        if (null != activity) {
            if (pAnimate) {
                // Non tablets animate sliding down, while tablet animates collapsing.
                if (ViewUtil.isTablet(activity)) {
                    collapse(pFrame);
                }
                else {
                    // The card turns GONE only when the slide ends, so it stays visible while it
                    // moves out.
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_out_to_below);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override public void onAnimationStart(Animation animation) {}
                        @Override public void onAnimationRepeat(Animation animation) {}
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            pFrame.setVisibility(View.GONE);
                        }
                    });

                    pFrame.startAnimation(animation);
                }
            }
            else {
                pFrame.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Showing the notication view
     * @param pTimeToLive         time in milliseconds that the notification shows for.
     * @param pAnimate            whether should animate while showing the view.
     * @param notificationEvent   the notification event to dismiss.
     */
    public void show(final View pFrame, long pTimeToLive, boolean pAnimate, final NotificationEvents.NotificationEvent notificationEvent) {
        // The hide is scheduled before the activity check and counted from this call. For example,
        // with a time to live of 5000, an animated hide starts five seconds later, even if the
        // card was already closed.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hide(pFrame, true, notificationEvent);
            }
        }, pTimeToLive);

        Activity activity = mActivityReference.get();

        if (null != activity) {
            if (pAnimate) {
                // Non tablets animate sliding in, while tablet animates expanding.
                if (ViewUtil.isTablet(activity)) {
                    expand(pFrame);
                }
                else {
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_from_below);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        // The card becomes visible as the slide begins, not before.
                        @Override public void onAnimationStart(Animation animation) { pFrame.setVisibility(View.VISIBLE); }
                        @Override public void onAnimationRepeat(Animation animation) {}
                        @Override public void onAnimationEnd(Animation animation) {}
                    });

                    pFrame.startAnimation(animation);
                }
            }
            else {
                pFrame.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe
    public void onNotificationRequested(NotificationEvents.NotificationEvent pNotificationEvent) {
        // Only published and publishing notifications are displayed; every other progress value is
        // ignored.
        switch(pNotificationEvent.getProgress()) {
            case PUBLISHED:
            case PUBLISHING:
                createNotificationViewAndShow(pNotificationEvent, true);
                break;
            default:
                break;
        }
    }
}
