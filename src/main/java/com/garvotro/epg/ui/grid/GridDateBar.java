/*
 * Draws a horizontally scrolling strip of day cells that starts at today, and turns taps, drags,
 * flings and held slide requests into date changes for the programme grid. Touch events reach a
 * touch listener first and then the gesture detector through onTouchEvent. Both feed one scroller
 * runnable that moves the bar and clamps it with handleScroll. While the bar moves, that runnable
 * reports the day under the channel column edge, and once motion stops it snaps to a day boundary.
 * Bus subscribers supply the grid's last rendered time, today's date and the on-now layout, and a
 * second runnable animates the margins when the popover is pressed. Paints, drawables and sizes
 * sit in static fields that the first instance builds.
 */
package com.garvotro.epg.ui.grid;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.OverScroller;

import com.garvotro.epg.EPGConfig;
import com.garvotro.epg.R;
import com.garvotro.epg.data.event.EPGEventBus;
import com.garvotro.epg.data.event.EventDetailsEvents;
import com.garvotro.epg.data.event.GridEvents;
import com.garvotro.epg.data.event.PopoverEvents;
import com.garvotro.epg.ui.customview.util.BetterTextViewUtil;

import java.util.Calendar;
import java.util.GregorianCalendar;

import com.squareup.otto.Subscribe;
import androidx.core.content.ContextCompat;

/**
 * At scroll position 0, today's cell starts at mCurrentFirstDateLeftOffset, and each sDateWidth of
 * scroll moves the strip on by one day. Scrolling by thirteen widths brings day thirteen to where
 * today started.
 */
public class GridDateBar extends View {
    private static final float EXPAND_CONTRACT_ANIMATION_LENGTH_MILLIS = 200;
    /**
     * These static fields are shared by every instance and are filled only while sRibbonTextDay is
     * still null, so the first view constructed sets them for all later views.
     */
    public static Paint sRibbonTextDay, sRibbonTextDayOutOfBounds, sRibbonTextDate;
    public static Paint sBottomBackgroundOpaque, sBottomBackgroundClear;
    public static int sMaxTopAndBottomMargin, sMinTopAndBottomMargin;
    public static int sFirstDateLeftOffsetOnNow, sFirstDateLeftOffsetOnNormal;
    public static int sDateWidth, sChannelSectionWidth, sDateItemShadowWidth;
    public static BitmapDrawable sRibbonDateBackground, sRibbonDateForeground, sPointerSmall, sPointerLarge, sRibbonTimeNormal, sRibbonDateDivider;
    public static String sStringToday, sStringTomorrow;
    public static float sSlidingSpeedPixelsPerSecond;
    private static final float SLIDING_SPEED_DP_PER_SECOND = 200;
    private float mAnimationTimeValue = 0;
    private float mAnimationInterpolatedTimeValue = 0;
    private final float mAnimationTimeLengthMillis = EXPAND_CONTRACT_ANIMATION_LENGTH_MILLIS;
    private final Runnable mExpandoTask;
    private boolean mAnimationDirectionExpanding = true;
    /**
     * Holds the wall-clock time of the previous expand or contract tick. popoverPressedStateChange
     * sets it just before posting, so the first tick measures from the press.
     */
    private long mLastAnimTickTimeMillis = -1;
    private Paint mCurrentBottomBackground;
    private float mCurrentTopAndBottomMargin, mCurrentFirstDateLeftOffset;
    private final AccelerateDecelerateInterpolator mInterpolator;
    private final GestureDetector mGestureDetector;
    private final OverScroller mScroller;
    private final MyGestureListener mGestureListener;
    private final Rect mPaintScratchRect = new Rect();
    private final Calendar mScratchCalendar = Calendar.getInstance();
    private final Calendar mScratchCalendarBarScrolling = Calendar.getInstance();
    private final Calendar mScratchCalendarTomorrow = Calendar.getInstance();
    private final Runnable mScrollerTask;
    private final Calendar mScratchCalendarScreenPositionForCalendarToDay = Calendar.getInstance();
    /**
     * Holds the largest allowed scrollX, which setCurrentTimeCalendar sets to thirteen date
     * widths. It is -1 only until the constructor makes that call.
     */
    private int mFurthestScrollPoint = -1;
    private Calendar mCurrentTimeCalendar;
    private final Calendar mFirstDayShownCalendar = new GregorianCalendar();
    private final Calendar mLastDayShownCalendar = new GregorianCalendar();
    /**
     * Receives the pressed day when the finger lifts and is read by onSingleTapUp. Epoch zero
     * means there is no tap candidate.
     */
    private final Calendar mPossibleTappedDate = new GregorianCalendar();
    /**
     * Holds the day under the finger since onDown, which is drawn with the background drawable
     * until the finger moves. Epoch zero means nothing is pressed.
     */
    private final Calendar mPressedDate = new GregorianCalendar();
    public Calendar mLastReachableDateCalendar;
    private final Calendar mEarliestTimeSelectableCalendar = new GregorianCalendar();
    private boolean mHasMovedSinceFingerDown = false;
    private boolean mIsScrolling;
    private boolean mFingerDown = false;
    boolean mSlidingManuallyInitiated = false;
    boolean mSlidingTickClockReset = false;
    /**
     * Set when the finger lifts, so that the scroller run that follows reports the date it passes
     * and the date it stops on.
     */
    boolean mFingerHasBeenDown = false;
    SlidingDirection mSlidingDirection = SlidingDirection.MIDDLE;
    /**
     * Holds the day of year of the last snap target. snapToDay ignores a repeated target, which
     * stops the realign at the end of each snap from starting the same snap again, and each
     * gesture resets it to -1.
     */
    private int mSnapToDayOfYear = -1;
    public DisplayOnNowMode mDisplayMode = DisplayOnNowMode.ON_NOW;
    private Calendar mScratchTimeForPositionCalendar = Calendar.getInstance();
    /**
     * Holds the last time reported by the grid. When the bar supplies only a day, the other fields
     * of an outgoing date are taken from here.
     */
    private Calendar mGridViewLastKnowRenderDate = new GregorianCalendar();

    public GridDateBar(Context context) {
        this(context, null);
    }

    public GridDateBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridDateBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mInterpolator = new AccelerateDecelerateInterpolator();
        mExpandoTask = new Runnable() {
            @Override
            public void run() {
                // The time since the last tick, divided by the 200 ms length, is added to
                // progress. A 50 ms tick adds 0.25, so four ticks on time finish the run.
                long animTickTimeMillis = System.currentTimeMillis() - mLastAnimTickTimeMillis;
                mLastAnimTickTimeMillis = System.currentTimeMillis();
                mAnimationTimeValue += animTickTimeMillis / mAnimationTimeLengthMillis;
                boolean animationFinished = false;
                // Clamping at 1 ends the run, but this last tick still interpolates and
                // invalidates so the final state gets drawn.
                if (mAnimationTimeValue > 1) {
                    animationFinished = true;
                    mAnimationTimeValue = 1;
                }
                mAnimationInterpolatedTimeValue = mInterpolator.getInterpolation(mAnimationTimeValue);
                if (!animationFinished)
                    post(this);
                invalidate();
            }
        };

        Resources res = context.getResources();
        if (sRibbonTextDay == null) {
            sRibbonTextDay = new GridUtil.PaintBuilder(context, false).colour(R.color.white).textSize(R.dimen.date_bar_text_size).typeface(BetterTextViewUtil.BetterTextStyle.BOLD)
                    .getPaint();
            sRibbonTextDayOutOfBounds = new GridUtil.PaintBuilder(context, false).colour(R.color.grey_2).textSize(R.dimen.date_bar_text_size)
                    .typeface(BetterTextViewUtil.BetterTextStyle.BOLD).getPaint();
            sRibbonTextDate = new GridUtil.PaintBuilder(context, false).colour(R.color.white).textSize(R.dimen.date_bar_text_size).typeface(BetterTextViewUtil.BetterTextStyle.NORMAL)
                    .getPaint();
            sBottomBackgroundOpaque = new Paint();
            sBottomBackgroundOpaque.setColor(ContextCompat.getColor(context, R.color.black));
            sBottomBackgroundClear = new Paint();
            sBottomBackgroundClear.setColor(ContextCompat.getColor(context, R.color.transparent));
            sRibbonDateDivider = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.bg_gridview_dayribbon_divider);

            sRibbonDateBackground = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.bg_gridview_dayribbon_disabled_gray);
            sRibbonDateForeground = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.bg_gridview_dayribbon_normal_gray);
            sPointerSmall = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.btn_gridview_slider_normal);
            sPointerLarge = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.btn_gridview_slider_pressed);
            sDateItemShadowWidth = getResources().getDimensionPixelSize(R.dimen.date_bar_item_shadow_width);
            // One cell is the slider pointer width minus a shadow on each side; a 100 px pointer
            // with 10 px shadows gives 80 px cells.
            sDateWidth = sPointerSmall.getIntrinsicWidth() - (2 * sDateItemShadowWidth);
            sChannelSectionWidth = getResources().getDimensionPixelSize(R.dimen.grid_channel_item_width);
            sStringToday = context.getString(R.string.synopsis_date_today);
            sStringTomorrow = context.getString(R.string.synopsis_date_tomorrow);

            sRibbonTimeNormal = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.recolor_timer_ribbon);
            sMaxTopAndBottomMargin = sRibbonTimeNormal.getIntrinsicHeight();
            // The contracted margin is half the expanded one, for example 40 px expanded and 20 px
            // contracted.
            sMinTopAndBottomMargin = sMaxTopAndBottomMargin / 2;
            BitmapDrawable ribbonDateOnNow = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.bg_gridview_dayribbon_now);

            // Today's cell starts half a cell left of the channel column edge, so that edge falls
            // on the middle of the cell.
            sFirstDateLeftOffsetOnNow = (sChannelSectionWidth - sDateWidth / 2);
            sFirstDateLeftOffsetOnNormal = ribbonDateOnNow.getIntrinsicWidth();

            // Converts 200 dp per second into pixels for this display, for example 400 px per
            // second at density 2.
            sSlidingSpeedPixelsPerSecond = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SLIDING_SPEED_DP_PER_SECOND, res.getDisplayMetrics());
        }
        // Each view gets its own copy because onDraw recolours it on every frame of the animation.
        mCurrentBottomBackground = new Paint(sBottomBackgroundClear);
        mCurrentTopAndBottomMargin = sMaxTopAndBottomMargin;
        mCurrentFirstDateLeftOffset = sFirstDateLeftOffsetOnNow;

        // A touch listener is also set below. It returns false, so each event reaches it first and
        // then goes on to onTouchEvent and this detector.
        mGestureDetector = new GestureDetector(context, new MyGestureDetector());
        mGestureDetector.setIsLongpressEnabled(false);
        mGestureListener = new MyGestureListener();
        setOnTouchListener(mGestureListener);
        mScroller = new OverScroller(getContext(), new AccelerateDecelerateInterpolator());
        mScrollerTask = new Runnable() {
            long lastSlidingAnimTickTimeMillis;

            public void run() {
                long animTickTimeMillis;
                final int newPos;

                // Manual sliding and scroller-driven motion share this runnable, and each run
                // reposts it while its mode still has motion left.
                if (mSlidingManuallyInitiated) {
                    // The reset flag makes the first tick measure from the start of this slide
                    // rather than from a time left over by an earlier one.
                    if (mSlidingTickClockReset) {
                        mSlidingTickClockReset = false;
                        lastSlidingAnimTickTimeMillis = System.currentTimeMillis();
                    }
                    animTickTimeMillis = System.currentTimeMillis() - lastSlidingAnimTickTimeMillis;
                    lastSlidingAnimTickTimeMillis = System.currentTimeMillis();
                    // Caps a tick at one second of travel. The first tick after a start measures
                    // from the start itself, so a delayed frame is the only long tick.
                    if (animTickTimeMillis > 1000)
                        animTickTimeMillis = 1000;

                    // A 16 ms tick at 400 px per second gives 6.4 px, truncated to 6. The
                    // truncated fraction is not carried over to the next tick.
                    newPos = (int) ((animTickTimeMillis) * 1.0f / 1000 * sSlidingSpeedPixelsPerSecond);

                    // LEFT scrolls toward earlier days and RIGHT toward later ones. MIDDLE moves
                    // nothing but keeps the loop alive.
                    handleScroll(mSlidingDirection == SlidingDirection.LEFT ? -newPos : (mSlidingDirection == SlidingDirection.MIDDLE ? 0 : newPos));
                    post(this);
                } else {
                    // After releaseSlide, the next run lands here. The bar moves by the gap
                    // between the scroller's current x and scrollX, and handleScroll clamps that
                    // move.
                    final int oldPos = getScrollX();
                    mScroller.computeScrollOffset();
                    final int newFirstPlusPos = mScroller.getCurrX() - oldPos;

                    handleScroll(newFirstPlusPos);

                    if (!mScroller.isFinished()) {
                        post(this);
                        // While a fling or snap that follows a lift is still moving, the popover
                        // is told which day is under the channel column edge, with the grid's last
                        // hour and minute.
                        if (mFingerHasBeenDown) {
                            Calendar s = getScratchTimeForPosition(GridContext.sChannelSectionWidth);
                            mScratchCalendarBarScrolling.setTime(s.getTime());
                            mScratchCalendarBarScrolling.set(Calendar.HOUR_OF_DAY, mGridViewLastKnowRenderDate.get(Calendar.HOUR_OF_DAY));
                            mScratchCalendarBarScrolling.set(Calendar.MINUTE, mGridViewLastKnowRenderDate.get(Calendar.MINUTE));
                            EPGEventBus.post(new PopoverEvents.DateBarScrollingDate(mScratchCalendarBarScrolling));
                        }
                    } else if (!mFingerDown) {
                        // If a finger lifted before this stop, the grid is asked for the day under
                        // the channel column edge at the grid's own time of day. Clearing the flag
                        // makes this happen once per lift, and the bar then snaps to that day.
                        if (mFingerHasBeenDown) {
                            mFingerHasBeenDown = false;
                            mScratchCalendar.setTime(mGridViewLastKnowRenderDate.getTime());
                            Calendar s = getScratchTimeForPosition(GridContext.sChannelSectionWidth);
                            mScratchCalendar.set(s.get(Calendar.YEAR), s.get(Calendar.MONTH), s.get(Calendar.DAY_OF_MONTH));
                            EPGEventBus.post(new GridEvents.UpdateDateRequest((Calendar) mScratchCalendar.clone()));
                        }
                        timeToRealignEverything();
                    }
                }
            }
        };

        setCurrentTimeCalendar(new GregorianCalendar());
        mPressedDate.setTimeInMillis(0);
    }

    /**
     * Returns the stored object itself, so any change a caller makes to it also changes the limit
     * used for drawing and for taps.
     */
    public Calendar getLastReachableDateCalendar() {
        // Created lazily since it depends on getWidth()
        if (mLastReachableDateCalendar == null) {
            // Built on first use from the width at that moment, and reused until the current time changes.
            mLastReachableDateCalendar = GridTimeHandler.generateLastReachableTime(mEarliestTimeSelectableCalendar, getWidth(), GridContext.getTimeScaleWidth(getContext()));
        }
        return mLastReachableDateCalendar;
    }

    private void snapToDay(Calendar day) {
        final int oldPos = getScrollX();
        // newPos is a distance, not a target: it is the position of the day's midnight minus
        // scrollX, so the scroll ends with that day's cell at the first-date offset. With 200 px
        // cells, scrollX 450 and a target two days ahead, the distance is 400 - 450 = -50.
        final int newPos = getScreenPositionForCalendarToDay(day) - getScrollX();

        int testDay = day.get(Calendar.DAY_OF_YEAR);
        // Only the day of year is compared, so repeating the last target does nothing until a
        // gesture resets mSnapToDayOfYear.
        if (testDay != mSnapToDayOfYear) {
            mSnapToDayOfYear = testDay;
            mScroller.startScroll(oldPos, 0, newPos, 0, SNAP_TO_TIME_PERIOD_MILLIS);
            post(mScrollerTask);
        }
    }

    public enum SlidingDirection {
        LEFT, MIDDLE, RIGHT
    }

    /**
     * A new direction during a slide only changes the direction, and the runnable is posted only
     * on the first request, so only one copy ticks.
     */
    private void startSliding(SlidingDirection direction) {
        mSlidingDirection = direction;
        if (!mSlidingManuallyInitiated) {
            mSlidingManuallyInitiated = true;
            mSlidingTickClockReset = true;
            post(mScrollerTask);
        }
    }

    public void releaseSlide() {
        // Clearing the flag hands the running loop to the scroller branch on its next run, which
        // snaps to a day once no finger is down.
        mSlidingManuallyInitiated = false;
    }

    public void requestSlideLeft() {
        startSliding(SlidingDirection.LEFT);
    }

    public void requestSlideMiddle() {
        startSliding(SlidingDirection.MIDDLE);
    }

    public void requestSlideRight() {
        startSliding(SlidingDirection.RIGHT);
    }

    private static final int SNAP_TO_TIME_PERIOD_MILLIS = 300;

    /**
     * Snaps to the day whose half-hour slots lie under the channel column edge.
     */
    private void timeToRealignEverything() {
        int newPosAbx = GridContext.sChannelSectionWidth;
        Calendar c = getScratchTimeForPosition(newPosAbx);
        snapToDay(c);
    }

    public enum DisplayOnNowMode {
        ON_NOW, NORMAL;
    }

    public DisplayOnNowMode getDisplayMode() {
        return mDisplayMode;
    }

    public void setDisplayMode(DisplayOnNowMode displayMode) {
        mDisplayMode = displayMode;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is fixed at the expanded layout, which is the cell height plus the largest
        // margin above and below. The animation changes only where cells are drawn inside that
        // height.
        int timerHeight = sRibbonDateBackground.getIntrinsicHeight();
        int desiredHeight = timerHeight + 2 * sMaxTopAndBottomMargin;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), desiredHeight);
    }

    /**
     * Trims the step so that scrollX stays between 0 and mFurthestScrollPoint; with the limit at
     * 1300 and scrollX at 1250, a step of 100 moves only 50. The result is always false.
     */
    public boolean handleScroll(int scrollDistance) {
        boolean shouldProcessCallbacks = false;

        int firstDayScrollX = getScrollX();
        if (scrollDistance > 0) {
            if (firstDayScrollX + scrollDistance > mFurthestScrollPoint) {
                scrollDistance = mFurthestScrollPoint - firstDayScrollX;
            }
        } else {
            if (-scrollDistance > firstDayScrollX) {
                scrollDistance = -firstDayScrollX;
            }
        }

        scrollBy(scrollDistance, 0);
        return shouldProcessCallbacks;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Cancels the view's own scroll translation, so everything below is drawn in on-screen x,
        // with day positions worked out from scrollX.
        final int currentTimeScrollX = getScrollX();
        canvas.save();
        canvas.translate(currentTimeScrollX, 0);

        // Animate margins and bottom background between expanded and contracted states
        if (mAnimationDirectionExpanding) {
            // Expanding moves the margin from its largest to its smallest value and fades the
            // bottom half from clear to opaque. Contracting runs the same progress the opposite
            // way.
            mCurrentTopAndBottomMargin = sMaxTopAndBottomMargin - (sMaxTopAndBottomMargin - sMinTopAndBottomMargin) * mAnimationInterpolatedTimeValue;
            mCurrentBottomBackground.setColor(GridUtil.getInterpolatedColor(sBottomBackgroundClear.getColor(), sBottomBackgroundOpaque.getColor(),
                    mAnimationInterpolatedTimeValue));
        } else {
            mCurrentTopAndBottomMargin = sMinTopAndBottomMargin + (sMaxTopAndBottomMargin - sMinTopAndBottomMargin) * mAnimationInterpolatedTimeValue;
            mCurrentBottomBackground.setColor(GridUtil.getInterpolatedColor(sBottomBackgroundClear.getColor(), sBottomBackgroundOpaque.getColor(),
                    1 - mAnimationInterpolatedTimeValue));
        }
        // First background ribbon
        mPaintScratchRect.set(0, 0, getWidth(), getHeight() / 2);
        sRibbonTimeNormal.setBounds(mPaintScratchRect);
        sRibbonTimeNormal.draw(canvas);

        // Bottom half background
        float triangleMidpoint = getHeight() / 2.0f;
        canvas.drawRect(0, triangleMidpoint, getWidth(), getHeight(), mCurrentBottomBackground);

        // Background rectangle
        final int leftAlignment, topAlignment, bottomAlignment;

        // This is the screen x of today's left edge, and the disabled background fills everything
        // to the left of it.
        leftAlignment = (int) (mCurrentFirstDateLeftOffset - getScrollX());
        topAlignment = (int) mCurrentTopAndBottomMargin;
        bottomAlignment = (int) (getHeight() - mCurrentTopAndBottomMargin);

        mPaintScratchRect.set(0, topAlignment, leftAlignment, bottomAlignment);
        sRibbonDateBackground.setBounds(mPaintScratchRect);
        sRibbonDateBackground.draw(canvas);
        mScratchCalendar.setTime(mCurrentTimeCalendar.getTime());

        mScratchCalendarTomorrow.setTime(mCurrentTimeCalendar.getTime());
        mScratchCalendarTomorrow.add(Calendar.DAY_OF_YEAR, 1);

        // Counts the whole days between today and the first visible cell, truncated toward zero.
        // With offset 100, 200 px cells and scrollX 500 this gives 2 and a first cell at x 0,
        // while scrollX 50 gives 0 and today at x 50.
        int dateOffsetFromToday = (int) ((getScrollX() - mCurrentFirstDateLeftOffset) / sDateWidth);
        int firstPaintOffset = leftAlignment + sDateWidth * dateOffsetFromToday;

        mScratchCalendar.add(Calendar.DAY_OF_MONTH, dateOffsetFromToday);
        // higher number here as we could partly restore a day earlier than currentTime

        float ribbonTextMiddle = getHeight() / 2;
        // The text baseline is the vertical middle plus the descent of the day paint.
        int ribbonTextNegLineStart = (int) (ribbonTextMiddle + sRibbonTextDay.descent());
        // The two extra cells cover the partly visible cells at each edge.
        int totalDays = getWidth() / sDateWidth + 2;
        int dayCount = 0;

        while (dayCount < totalDays) {
            final int beginXPos = firstPaintOffset + dayCount * sDateWidth;
            dayCount++;

            boolean itemClicked = (mPressedDate.get(Calendar.YEAR) == mScratchCalendar.get(Calendar.YEAR) && mPressedDate.get(Calendar.DAY_OF_YEAR) == mScratchCalendar
                    .get(Calendar.DAY_OF_YEAR));
            boolean afterMaxDate = mScratchCalendar.after(getLastReachableDateCalendar());

            // Pressed cells that have not been dragged, and days after the last reachable date,
            // use the background drawable; all other cells use the foreground one.
            if ((itemClicked && !mHasMovedSinceFingerDown) || afterMaxDate) {
                mPaintScratchRect.set(beginXPos, topAlignment, beginXPos + sDateWidth, bottomAlignment);
                sRibbonDateBackground.setBounds(mPaintScratchRect);
                sRibbonDateBackground.draw(canvas);
            } else {
                mPaintScratchRect.set(beginXPos, topAlignment, beginXPos + sDateWidth, bottomAlignment);
                sRibbonDateForeground.setBounds(mPaintScratchRect);
                sRibbonDateForeground.draw(canvas);
            }

            String dayText = null, dateText = null;

            // Today shows only its label, while other days show the short day name, two spaces and
            // the day of month.
            if (getCurrentTimeCalendar().get(Calendar.YEAR) == mScratchCalendar.get(Calendar.YEAR)
                    && getCurrentTimeCalendar().get(Calendar.DAY_OF_YEAR) == mScratchCalendar.get(Calendar.DAY_OF_YEAR)) {
                dayText = sStringToday;
            }
            if (dayText == null) { // if not today
                dayText = EPGConfig.EPGDateFormat.DAY_NAME_SHORT.getDateFormat().format(mScratchCalendar.getTime());
                dateText = "  " + mScratchCalendar.get(Calendar.DATE);
            }

            int dayLength = (int) sRibbonTextDay.measureText(dayText);
            // Centres the combined day and date text in the cell by shifting it left by half the
            // width of each part.
            int paintStart = beginXPos + sDateWidth / 2 - dayLength / 2;
            if (dateText != null) {
                paintStart -= sRibbonTextDate.measureText(dateText) / 2;
            }
            if (afterMaxDate) {
                canvas.drawText(dayText, paintStart, ribbonTextNegLineStart, sRibbonTextDayOutOfBounds);
            } else {
                canvas.drawText(dayText, paintStart, ribbonTextNegLineStart, sRibbonTextDay);
            }
            if (dateText != null) {
                canvas.drawText(dateText, paintStart + dayLength, ribbonTextNegLineStart, sRibbonTextDate);
            }

            // draw the vertical separator line
            mPaintScratchRect.set(beginXPos, topAlignment, beginXPos + GridView.sOnNowDividerWidth / 2, bottomAlignment);
            sRibbonDateDivider.setBounds(mPaintScratchRect);
            sRibbonDateDivider.draw(canvas);

            // Advances the scratch day to match the next cell.
            mScratchCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        canvas.restore();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    public class MyGestureListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // This listener runs before the gesture detector, so the pressed date is moved into
            // mPossibleTappedDate here before onSingleTapUp reads it.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                mFingerHasBeenDown = true;
                mFingerDown = false;
                mSnapToDayOfYear = -1;

                mPossibleTappedDate.setTime(mPressedDate.getTime());
                mPressedDate.setTimeInMillis(0);
                if (mHasMovedSinceFingerDown) {
                    // A drag that ends snaps to a day. If the detector then reports a fling,
                    // onFling replaces this snap with the fling.
                    if (mIsScrolling) {
                        mIsScrolling = false;
                        timeToRealignEverything();
                    }
                    invalidate();
                }
                mHasMovedSinceFingerDown = false;
            }
            return false;
        }
    }

    public class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            mSnapToDayOfYear = -1;
            mFingerDown = true;
            mHasMovedSinceFingerDown = false;
            // Stops any fling or snap partway, then reads the day under the finger's raw screen x
            // with the time cleared. That day is marked pressed only if it is before the last
            // reachable date.
            mScroller.forceFinished(true);
            mPossibleTappedDate.setTimeInMillis(0);
            Calendar s = getScratchTimeForPosition((int) e.getRawX());
            s.set(Calendar.HOUR_OF_DAY, 0);
            s.set(Calendar.MINUTE, 0);

            if (s.before(getLastReachableDateCalendar())) {
                // a valid date was selected
                mPressedDate.setTime(s.getTime());
            }
            invalidate();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            mSnapToDayOfYear = -1;
            boolean shouldProcessCallbacks = false;
            mHasMovedSinceFingerDown = true;
            mIsScrolling = true;

            // distanceX is positive when the finger moves left, which scrolls toward later days.
            shouldProcessCallbacks = handleScroll((int) distanceX);
            invalidate();
            Calendar s = getScratchTimeForPosition(GridContext.sChannelSectionWidth);
            mScratchCalendarBarScrolling.setTime(s.getTime());
            mScratchCalendarBarScrolling.set(Calendar.HOUR_OF_DAY, mGridViewLastKnowRenderDate.get(Calendar.HOUR_OF_DAY));
            mScratchCalendarBarScrolling.set(Calendar.MINUTE, mGridViewLastKnowRenderDate.get(Calendar.MINUTE));
            EPGEventBus.post(new PopoverEvents.DateBarScrollingDate(mScratchCalendarBarScrolling));

            return shouldProcessCallbacks;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            mSnapToDayOfYear = -1;
            // The velocity is negated because a rightward fling should move toward earlier days,
            // and the fling is bounded by 0 and mFurthestScrollPoint.
            mScroller.fling(getScrollX(), 0, -(int) velocityX, 0, 0, mFurthestScrollPoint, 0, 0);
            post(mScrollerTask);
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Starts from the grid's last rendered time and replaces only its year, month and day
            // with the tapped day. Clearing the finger flags means a later scroller stop sends no
            // request of its own.
            if (mPossibleTappedDate.getTimeInMillis() != 0) {
                mScratchCalendar.setTime(mGridViewLastKnowRenderDate.getTime());
                mScratchCalendar.set(mPossibleTappedDate.get(Calendar.YEAR), mPossibleTappedDate.get(Calendar.MONTH), mPossibleTappedDate.get(Calendar.DAY_OF_MONTH));

                mFingerDown = mFingerHasBeenDown = false;
                if (mScratchCalendar.before(getLastReachableDateCalendar())) {
                    EPGEventBus.post(new GridEvents.UpdateDateRequest((Calendar) mScratchCalendar.clone()));
                }
            }
            return super.onSingleTapUp(e);
        }
    }

    public Calendar getCurrentTimeCalendar() {
        return mCurrentTimeCalendar;
    }

    public void setCurrentTimeCalendar(Calendar currentTimeCalendar) {
        // Keeps the passed object rather than a copy, so the caller's later changes show up here.
        // It also clears the lazily built last reachable date so that it is rebuilt, and sets the
        // scroll limit.
        mCurrentTimeCalendar = currentTimeCalendar;
        mFirstDayShownCalendar.setTime(currentTimeCalendar.getTime());
        mFirstDayShownCalendar.set(Calendar.HOUR_OF_DAY, 0);
        mFirstDayShownCalendar.set(Calendar.MINUTE, 0);
        mFirstDayShownCalendar.set(Calendar.SECOND, 0);

        mLastDayShownCalendar.setTime(mFirstDayShownCalendar.getTime());
        mLastDayShownCalendar.add(Calendar.DATE, 14);

        mEarliestTimeSelectableCalendar.setTime(mCurrentTimeCalendar.getTime());
        mLastReachableDateCalendar = null;
        mFurthestScrollPoint = sDateWidth * 13;
    }

    public Calendar getScratchTimeForPosition(int pos) {
        // Converts a screen x into half-hour slots counted from today's midnight, truncated, and
        // returns a new clone on each call. With 240 px cells a slot is 5 px, so pos 200, scrollX
        // 480 and offset 100 give 581 / 5 = 116 slots, which is 58 hours or 10:00 two days after
        // today.
        mScratchTimeForPositionCalendar = (Calendar) mCurrentTimeCalendar.clone();
        mScratchTimeForPositionCalendar.set(Calendar.MINUTE, 0);
        mScratchTimeForPositionCalendar.set(Calendar.HOUR_OF_DAY, 0);
        // width of one half-hour slot
        float chunkWidth = (float) sDateWidth / 48;
        int maCount = (int) ((pos + getScrollX() - mCurrentFirstDateLeftOffset + 1) / chunkWidth);
        mScratchTimeForPositionCalendar.add(Calendar.MINUTE, maCount * 30);
        return mScratchTimeForPositionCalendar;
    }

    public int getScreenPositionForCalendar(Calendar calendar) {
        mScratchCalendar.setTime(mCurrentTimeCalendar.getTime());
        mScratchCalendar.set(Calendar.HOUR_OF_DAY, 0);
        mScratchCalendar.set(Calendar.MINUTE, 0);
        // Returns the days between the given time and today's midnight, times the cell width; noon
        // tomorrow is 1.5 days, which is 300 px with 200 px cells. This overwrites
        // mScratchCalendar, which onDraw and other methods also use.
        float fraction = (calendar.getTimeInMillis() - mScratchCalendar.getTimeInMillis()) * 1.0f / (1000 * 60 * 60 * 24);
        return (int) (fraction * sDateWidth);
    }

    public int getScreenPositionForCalendarToDay(Calendar calendar) {
        mScratchCalendarScreenPositionForCalendarToDay.setTime(calendar.getTime());
        // Clearing hour and minute makes the result the left edge of that day's cell, measured
        // from today's.
        mScratchCalendarScreenPositionForCalendarToDay.set(Calendar.HOUR_OF_DAY, 0);
        mScratchCalendarScreenPositionForCalendarToDay.set(Calendar.MINUTE, 0);
        return getScreenPositionForCalendar(mScratchCalendarScreenPositionForCalendarToDay);
    }

    @Subscribe
    public void gridViewUpdateEdgeDate(GridEvents.EdgeDateUpdated event) {
        // Stores a copy of the grid's time for later date requests, and only a change that comes
        // from touching the grid moves the bar.
        mGridViewLastKnowRenderDate = (Calendar) event.getCalendar().clone();
        if (event.isOriginatedFromGridViewTouch()) {
            snapToDay(event.getCalendar());
        }
    }

    @Subscribe
    public void gridViewUpdated(GridEvents.UpdateDateRequest event) {
        if (isShown())
            snapToDay(event.getCalendar());
    }

    @Subscribe
    public void onGridActualDateChanged(GridEvents.ActualDateChanged event) {
        // A new today shifts every day label and the reachable range.
        setCurrentTimeCalendar(event.getCalendar());
    }

    @Subscribe
    public void onNowStateChanged(EventDetailsEvents.OnNowState event) {
        if (isShown()) {
            // The on-now layout centres today's cell on the channel edge, and the normal layout
            // starts it at the width of the on-now ribbon image. Changing the offset shifts all
            // cells without scrolling.
            mDisplayMode = event.getNewDisplayMode();
            if (event.getNewDisplayMode() == DisplayOnNowMode.ON_NOW) {
                mCurrentFirstDateLeftOffset = sFirstDateLeftOffsetOnNow;
            } else {
                mCurrentFirstDateLeftOffset = sFirstDateLeftOffsetOnNormal;
            }
            invalidate();
        }
    }

    @Subscribe
    public void popoverPressedStateChange(PopoverEvents.DatebarPopoverPressedStateChanged event) {
        if (isShown()) {
            mLastAnimTickTimeMillis = System.currentTimeMillis();
            boolean matchedChange = false;
            // Reversing partway mirrors the progress, so the margin carries on from the value
            // already drawn, because the accelerate-decelerate curve is symmetric; for example,
            // 0.3 expanding becomes 0.7 contracting.
            if (mAnimationDirectionExpanding != event.isNowPressed()) {
                mAnimationDirectionExpanding = event.isNowPressed();
                matchedChange = true;
            }
            mAnimationDirectionExpanding = event.isNowPressed();
            if (matchedChange)
                mAnimationTimeValue = 1 - mAnimationTimeValue;
            // Removing the pending tick keeps a single runnable, so progress is not advanced twice
            // per frame.
            removeCallbacks(mExpandoTask);
            post(mExpandoTask);
        }
    }
}
