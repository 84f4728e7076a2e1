/*
 * Shows a fragment in a popover with an arrow pointing at an anchor rectangle. showFragment
 * records the anchor and the window's visible display frame, attaches the layout to the window
 * once, switches the fragment, then lays out: a candidate rectangle is built on each allowed side
 * of the anchor, the largest wins, and the container and arrow are placed by margins measured from
 * the frame's top-left. Showing and hiding fade over 300 ms, with mIsAnimating and mIsHiding
 * letting a show cancel a pending fade-out. Tapping the overlay view hides the popover.
 */
package com.garvotro.epg.ui.customview;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garvotro.epg.R;

import java.lang.ref.WeakReference;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class ContentPopover {

    /**
     * Held weakly so the popover does not keep the activity alive; each use dereferences get()
     * directly, so methods must be called while the activity still exists.
     */
    protected WeakReference<Activity> mActivityProvider;
    private Rect mOriginRect;
    /**
     * Window's visible display frame, refreshed on each showFragment; every candidate rectangle
     * and margin is measured from its top-left corner.
     */
    private Rect mLayoutRect;
    private Fragment mFragment;
    private final int mLayoutId;

    public enum ArrowDirection {
        UP,
        DOWN,
        LEFT,
        RIGHT;
    }

    private Map<ArrowDirection, Rect> mPossibleRects;

    private EnumSet<ArrowDirection> mAllowedArrowDirections;
    /**
     * Size caps for the current layout, copied from mMaxContentSize each time; a component of 0
     * means that dimension fills the available space.
     */
    private Point mRealContentSize = new Point(0, 0);
    private Point mMaxContentSize = new Point(0, 0);

    /**
     * True while a fade, in or out, runs; show and hide both skip starting a new fade while it is
     * set.
     */
    private boolean mIsAnimating = false;
    /**
     * True only while a fade-out is pending, so a later show can cancel it.
     */
    private boolean mIsHiding = false;
    static final String TAG = "com.garvotro.epg.ui.customview.ContentPopover";
    private final int mFadeAnimationTime = 300;
    private final View mViewPopoverOverlay;
    private final ImageView mImageViewArrow;
    private final int mArrowUpDrawable = R.drawable.ic_arrow_up_small;
    private final int mArrowDownDrawable = R.drawable.ic_arrow_down_small;
    private final int mArrowLeftDrawable = R.drawable.ic_arrow_left_small;
    private final int mArrowRightDrawable = R.drawable.ic_arrow_right_small;
    private final RelativeLayout mLayoutPopoverContainer;
    private RelativeLayout mLayout;

    /**
     * Reuses a view with this id already in the window, otherwise inflates popover_content and
     * gives it the id, so once one popover is shown, later ones with the same layoutId reuse its
     * view. The activity must be a FragmentActivity or the cast fails.
     */
    public ContentPopover(Activity activity, int layoutId) {
        mActivityProvider = new WeakReference<>(activity);
        mAllowedArrowDirections = EnumSet.allOf(ArrowDirection.class);

        mLayoutId = layoutId;
        FragmentActivity fragmentActivity = (FragmentActivity) mActivityProvider.get();
        mLayout = (RelativeLayout) fragmentActivity.getWindow().findViewById(layoutId);
        if (mLayout == null) {
            mLayout = (RelativeLayout) fragmentActivity.getLayoutInflater().inflate(R.layout.popover_content, null, false);
            mLayout.setId(layoutId);
        }

        mViewPopoverOverlay = mLayout.findViewById(R.id.viewPopoverOverlay);
        mLayoutPopoverContainer = (RelativeLayout) mLayout.findViewById(R.id.layoutPopoverContainer);
        mImageViewArrow = (ImageView) mLayout.findViewById(R.id.imageViewArrow);

        // Tapping the overlay view closes the popover with a fade.
        mViewPopoverOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide(true);
            }
        });
    }

    /**
     * Starts from a fresh map so directions removed since the last layout are not reused; each
     * rectangle is relative to mLayoutRect's top-left.
     */
    private void addAvailableRects(Rect originRect, EnumSet<ArrowDirection> arrowDirections) {
        mPossibleRects = new HashMap<>();

        if (arrowDirections.contains(ArrowDirection.UP)) {
            mPossibleRects.put(ArrowDirection.UP, getRectForArrowUp(originRect));
        }

        if (arrowDirections.contains(ArrowDirection.DOWN)) {
            mPossibleRects.put(ArrowDirection.DOWN, getRectForArrowDown(originRect));
        }

        if (arrowDirections.contains(ArrowDirection.RIGHT)) {
            mPossibleRects.put(ArrowDirection.RIGHT, getRectForArrowRight(originRect));
        }

        if (arrowDirections.contains(ArrowDirection.LEFT)) {
            mPossibleRects.put(ArrowDirection.LEFT, getRectForArrowLeft(originRect));
        }
    }

    /**
     * Takes the first key the HashMap yields, then switches only on a strictly larger area, so
     * ties keep whichever came first; e.g. a 1080×600 UP candidate (648000) beats a 1080×300 DOWN
     * one. An empty map gives null.
     */
    private ArrowDirection getBestArrowDirection() {
        ArrowDirection bestDirection = null;
        for (ArrowDirection direction : mPossibleRects.keySet()) {
            if (null == bestDirection) {
                bestDirection = direction;
                continue;
            }
            Rect bestRect = mPossibleRects.get(bestDirection);
            Rect directionRect = mPossibleRects.get(direction);
            int bestArea = bestRect.width() * bestRect.height();
            int directionArea = directionRect.width() * directionRect.height();
            if (directionArea > bestArea) {
                bestDirection = direction;
            }
        }
        return bestDirection;
    }

    /**
     * Builds the view's on-screen bounds from its location and current size; before layout the
     * size is 0, giving an empty rectangle.
     */
    public static Rect getFrameForView(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    /**
     * Popover sits above the anchor with the arrow pointing down: height is the room between frame
     * top and anchor top, width the whole frame, each capped by the content size, centred on the
     * anchor then clamped. With the frame at (0,0) 1080 wide, anchor top 800, centre x 1000 and
     * content 400×300: x=800, but 800+400>1080 so x=680, y=500, giving (680,500,1080,800).
     */
    private Rect getRectForArrowDown(Rect originRect) {
        int layoutHeight = originRect.top - mLayoutRect.top;
        if (layoutHeight < 0) {
            layoutHeight = 0;
        }
        int layoutWidth = mLayoutRect.width();
        if (layoutWidth < 0) {
            layoutWidth = 0;
        }

        // A cap applies only when positive and smaller than the room, so 0 leaves the full space.
        if (mRealContentSize.x > 0 && mRealContentSize.x < layoutWidth) {
            layoutWidth = mRealContentSize.x;
        }
        if (mRealContentSize.y > 0 && mRealContentSize.y < layoutHeight) {
            layoutHeight = mRealContentSize.y;
        }

        int xOrigin = originRect.centerX() - mLayoutRect.left - layoutWidth / 2;
        if (xOrigin < 0) {
            xOrigin = 0;
        } else if ((xOrigin + layoutWidth) > mLayoutRect.width()) {
            xOrigin = mLayoutRect.width() - layoutWidth;
        }

        // The bottom edge lands exactly on the anchor's top; the arrow is drawn over the popover's
        // last arrowHeight pixels.
        int yOrigin = originRect.top - mLayoutRect.top - layoutHeight;
        return new Rect(xOrigin, yOrigin, xOrigin + layoutWidth, yOrigin + layoutHeight);
    }

    /**
     * Popover sits right of the anchor (arrow pointing left): width is the room from the anchor's
     * right edge to the frame's right edge, height the frame height, both capped, and the box is
     * centred vertically on the anchor then clamped.
     */
    private Rect getRectForArrowLeft(Rect originRect) {
        int layoutHeight = mLayoutRect.height();
        if (layoutHeight < 0) {
            layoutHeight = 0;
        }
        int layoutWidth = mLayoutRect.width() - (originRect.right - mLayoutRect.left);

        if (layoutWidth < 0) {
            layoutWidth = 0;
        }
        if (mRealContentSize.x > 0 && mRealContentSize.x < layoutWidth) {
            layoutWidth = mRealContentSize.x;
        }
        if (mRealContentSize.y > 0 && mRealContentSize.y < layoutHeight) {
            layoutHeight = mRealContentSize.y;
        }

        int xOrigin = originRect.right - mLayoutRect.left;
        int yOrigin = originRect.centerY() - mLayoutRect.top - layoutHeight / 2;
        if (yOrigin < 0) {
            yOrigin = 0;
        } else if ((yOrigin + layoutHeight) > mLayoutRect.height()) {
            yOrigin = mLayoutRect.height() - layoutHeight;
        }
        return new Rect(xOrigin, yOrigin, xOrigin + layoutWidth, yOrigin + layoutHeight);
    }

    /**
     * Mirror of the left case: width is the room between frame left and anchor left, and x puts
     * the right edge on the anchor.
     */
    private Rect getRectForArrowRight(Rect originRect) {
        int layoutHeight = mLayoutRect.height();
        if (layoutHeight < 0) {
            layoutHeight = 0;
        }
        int layoutWidth = originRect.left - mLayoutRect.left;
        if (layoutWidth < 0) {
            layoutWidth = 0;
        }
        if (mRealContentSize.x > 0 && mRealContentSize.x < layoutWidth) {
            layoutWidth = mRealContentSize.x;
        }
        if (mRealContentSize.y > 0 && mRealContentSize.y < layoutHeight) {
            layoutHeight = mRealContentSize.y;
        }
        int xOrigin = originRect.left - mLayoutRect.left - layoutWidth;
        int yOrigin = originRect.centerY() - mLayoutRect.top - layoutHeight / 2;
        if (yOrigin < 0) {
            yOrigin = 0;
        } else if ((yOrigin + layoutHeight) > mLayoutRect.height()) {
            yOrigin = mLayoutRect.height() - layoutHeight;
        }
        return new Rect(xOrigin, yOrigin, xOrigin + layoutWidth, yOrigin + layoutHeight);
    }

    /**
     * Popover below the anchor (arrow pointing up): height is the room from anchor bottom to frame
     * bottom, width the whole frame, both capped and centred horizontally then clamped; the top
     * edge starts at the anchor's bottom, where the arrow also starts.
     */
    private Rect getRectForArrowUp(Rect originRect) {
        int layoutHeight = mLayoutRect.height() - (originRect.bottom - mLayoutRect.top);
        if (layoutHeight < 0) {
            layoutHeight = 0;
        }
        int layoutWidth = mLayoutRect.width();
        if (layoutWidth < 0) {
            layoutWidth = 0;
        }

        if (mRealContentSize.x > 0 && mRealContentSize.x < layoutWidth) {
            layoutWidth = mRealContentSize.x;
        }
        if (mRealContentSize.y > 0 && mRealContentSize.y < layoutHeight) {
            layoutHeight = mRealContentSize.y;
        }

        int xOrigin = originRect.centerX() - mLayoutRect.left - layoutWidth / 2;
        if (xOrigin < 0) {
            xOrigin = 0;
        } else if ((xOrigin + layoutWidth) > mLayoutRect.width()) {
            xOrigin = mLayoutRect.width() - layoutWidth;
        }

        int yOrigin = originRect.bottom - mLayoutRect.top;

        return new Rect(xOrigin, yOrigin, xOrigin + layoutWidth, yOrigin + layoutHeight);
    }

    /**
     * Places the arrow by margins from the frame's top-left at its drawable's intrinsic size,
     * centred on the anchor's centre line and touching the matching anchor edge, whatever clamping
     * moved the popover. A direction matching none of the four leaves a null drawable and a 0×0
     * arrow.
     */
    private void layoutArrow(Rect originRect, ArrowDirection arrowDirection) {
        Drawable arrowDrawable = null;
        int leftMargin = 0;
        int topMargin = 0;
        int arrowWidth = 0;
        int arrowHeight = 0;
        if (arrowDirection == ArrowDirection.UP) {
            arrowDrawable = mLayout.getResources().getDrawable(R.drawable.ic_arrow_up_small);
            arrowWidth = arrowDrawable.getIntrinsicWidth();
            arrowHeight = arrowDrawable.getIntrinsicHeight();
            leftMargin = originRect.centerX() - (arrowWidth / 2) - mLayoutRect.left;
            topMargin = originRect.bottom - mLayoutRect.top;
        } else if (arrowDirection == ArrowDirection.DOWN) {
            arrowDrawable = mLayout.getResources().getDrawable(R.drawable.ic_arrow_down_small);
            arrowWidth = arrowDrawable.getIntrinsicWidth();
            arrowHeight = arrowDrawable.getIntrinsicHeight();
            leftMargin = originRect.centerX() - (arrowWidth / 2) - mLayoutRect.left;
            topMargin = originRect.top - arrowHeight - mLayoutRect.top;
        } else if (arrowDirection == ArrowDirection.LEFT) {
            arrowDrawable = mLayout.getResources().getDrawable(R.drawable.ic_arrow_left_small);
            arrowWidth = arrowDrawable.getIntrinsicWidth();
            arrowHeight = arrowDrawable.getIntrinsicHeight();
            leftMargin = originRect.right - mLayoutRect.left;
            topMargin = originRect.centerY() - (arrowHeight / 2) - mLayoutRect.top;
        } else if (arrowDirection == ArrowDirection.RIGHT) {
            arrowDrawable = mLayout.getResources().getDrawable(R.drawable.ic_arrow_right_small);
            arrowWidth = arrowDrawable.getIntrinsicWidth();
            arrowHeight = arrowDrawable.getIntrinsicHeight();
            leftMargin = originRect.left - arrowWidth - mLayoutRect.left;
            topMargin = originRect.centerY() - (arrowHeight / 2) - mLayoutRect.top;
        }
        mImageViewArrow.setImageDrawable(arrowDrawable);
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImageViewArrow.getLayoutParams();
        layoutParams.width = arrowWidth;
        layoutParams.height = arrowHeight;
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        mImageViewArrow.setLayoutParams(layoutParams);
    }

    private void layoutPopover(Rect popoverRect) {
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLayoutPopoverContainer.getLayoutParams();
        layoutParams.width = popoverRect.width();
        layoutParams.height = popoverRect.height();
        layoutParams.leftMargin = popoverRect.left;
        layoutParams.topMargin = popoverRect.top;
        mLayoutPopoverContainer.setLayoutParams(layoutParams);
    }

    /**
     * Order matters: caps are reset, candidates built, the largest chosen, container and arrow
     * positioned, then the layout is raised and faded in.
     */
    private void popoverContentLayout() {
        mRealContentSize = new Point(mMaxContentSize.x, mMaxContentSize.y);
        addAvailableRects(mOriginRect, mAllowedArrowDirections);
        ArrowDirection bestDirection = getBestArrowDirection();
        Rect popoverRect = mPossibleRects.get(bestDirection);
        layoutPopover(popoverRect);
        layoutArrow(mOriginRect, bestDirection);
        mLayout.bringToFront();
        // A pending fade-out is cancelled so its end does not hide the popover shown now.
        if (mIsHiding) {
            mIsHiding = false;
            mLayout.clearAnimation();
            mIsAnimating = false;
        }
        setVisible(true);
        // Skipped when a fade-in is already running, so repeated shows do not restart it; after a
        // cancelled hide the flag is clear and a fresh fade-in begins.
        if (!mIsAnimating) {
            final Animation animation = new AlphaAnimation(0, 1);
            animation.setDuration(mFadeAnimationTime);
            animation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation anim) {
                    mIsAnimating = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }

            });
            mIsAnimating = true;
            mLayout.startAnimation(animation);
        }
    }

    /**
     * Does nothing for the fragment already shown. Otherwise hides the current one and either
     * replaces the container's content with the new fragment, if not yet added, or shows it again;
     * commit schedules the transaction.
     */
    private void pushFragment(Fragment fragment) {
        if (mFragment == fragment) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) mActivityProvider.get();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (mFragment != null) {
            fragmentTransaction.hide(mFragment);
        }
        if (!fragment.isAdded()) {
            fragmentTransaction.replace(R.id.layoutPopoverContentContainer, fragment, null);
        } else {
            fragmentTransaction.show(fragment);
        }
        fragmentTransaction.commit();
        mFragment = fragment;
    }

    public void setAllowedArrowDirections(EnumSet<ArrowDirection> allowedArrowDirections) {
        mAllowedArrowDirections = allowedArrowDirections;
    }

    /**
     * Copied so later changes to the caller's Point are not seen; a 0 component lifts that cap.
     */
    public void setMaxContentSize(Point maxContentSize) {
        mMaxContentSize = new Point(maxContentSize.x, maxContentSize.y);
    }

    public void setVisible(boolean visible) {
        mLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Expects originRect in the same screen coordinates as getFrameForView. The display frame is
     * read afresh each call, so it follows changes in visible area such as a shown keyboard.
     */
    public void showFragment(Fragment fragment, Rect originRect) {
        mOriginRect = originRect;

        Activity activity = mActivityProvider.get();
        Window win = activity.getWindow();
        View decorView = win.getDecorView();
        Rect r = new Rect();
        decorView.getWindowVisibleDisplayFrame(r);
        mLayoutRect = r;

        // Attaches the layout only once, since it has a parent afterwards. It goes in before the
        // fragment transaction so the content container is in the activity's view tree.
        if (mLayout.getParent() == null) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            win.addContentView(mLayout, params);
        }
        pushFragment(fragment);
        popoverContentLayout();
    }

    /**
     * Without animation the layout goes GONE at once. With animation a 300 ms fade-out starts
     * unless any fade is already running, so a hide during a fade-in is ignored.
     */
    public void hide(boolean animated) {
        if (!animated) {
            setVisible(false);
        } else {
            if (!mIsAnimating) {
                Animation animation = new AlphaAnimation(1, 0);
                animation.setDuration(mFadeAnimationTime);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationEnd(Animation anim) {
                        // popoverContentLayout clears mIsHiding when it cancels this fade, so a
                        // late end callback leaves the shown popover visible.
                        if (!mIsHiding) {
                            return;
                        }
                        mIsHiding = false;
                        setVisible(false);
                        mIsAnimating = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                });
                mIsAnimating = true;
                mIsHiding = true;
                mLayout.startAnimation(animation);
            }
        }
    }
}
