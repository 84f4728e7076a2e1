package com.garvotro.epg.ui.grid;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvotro.epg.EPGConfig;
import com.garvotro.epg.R;
import com.garvotro.epg.data.event.EPGEventBus;
import com.garvotro.epg.data.event.EventDetailsEvents;
import com.garvotro.epg.data.event.GridEvents;
import com.garvotro.epg.data.event.PopoverEvents;
import com.garvotro.epg.ui.base.BaseFragmentActivity;
import com.garvotro.epg.ui.customview.GridPopover;
import com.garvotro.epg.utils.ViewUtil;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import com.squareup.otto.Subscribe;
import androidx.core.content.ContextCompat;

/**
 * Date bar popover:
 *
 * Date bar popover that blends in like it's a part of the date bar.
 */
public class DateBarPopover extends GridPopover
{
    /**
     * Duration of the animated slide in snapBack(); the popover is hidden for this long while it
     * slides.
     */
    private static final long SNAP_BACK_DURATION_MILLIS = 300;

    private boolean mIsTablet;

    private boolean mOnNowVisibility;

    // XML view
    private RelativeLayout mLayoutButtonOnNow;
    private TextView mTextViewOnNowButton;
    private RelativeLayout mLayoutPopoverContainer;
    private RelativeLayout mLayoutPopoverContainerSmall;
    private RelativeLayout mLayoutPopoverContainerLarge;
    private TextView mTextViewPopoverSmallTopRow;
    private TextView mTextViewPopoverSmallBottomRow;
    private TextView mTextViewPopoverLargeTopRow;
    private TextView mTextViewPopoverLargeBottomRow;
    
    private int mOnNowButtonLayoutWidth;
    private int mPopoverSmallWidth;
    private int mPopoverLargeWidth;

    private GridDateBar mGridDateBar;
    private GridDateBar.DisplayOnNowMode mActualOnNowState;

    /**
     * Reused by setDateForText() so each text update does not allocate a calendar. It holds the
     * date bar's current time plus one day.
     */
    private final Calendar mScratchCalendarTomorrow = new GregorianCalendar();

    /**
     * Inflates the overlay, wires the listeners and adds the overlay to the activity's popover
     * frame. setDateBar() must be called before any touch, event or reset, because those read
     * mGridDateBar.
     */
    public DateBarPopover( Activity activity, String date )
    {
        super( activity );

        mIsTablet = ViewUtil.isTablet( activity );

        mActivityProvider = new WeakReference<>( activity );
        mOverlayFrame = mActivityProvider.get().getLayoutInflater().inflate( R.layout.daybar_popover, null, false );
        setVisible( true );

        // Get references to XML elements
        mLayoutButtonOnNow = (RelativeLayout)mOverlayFrame.findViewById( R.id.layoutButtonOnNow );
        mTextViewOnNowButton = (TextView)mOverlayFrame.findViewById( R.id.textViewOnNowButton );
        mLayoutPopoverContainer = (RelativeLayout)mOverlayFrame.findViewById( R.id.layoutPopoverContainer );
        mLayoutPopoverContainerSmall = (RelativeLayout)mOverlayFrame.findViewById( R.id.layoutPopoverContainerSmall );
        mLayoutPopoverContainerLarge = (RelativeLayout)mOverlayFrame.findViewById( R.id.layoutPopoverContainerLarge );
        mTextViewPopoverSmallTopRow = (TextView)mOverlayFrame.findViewById( R.id.textViewPopoverSmallTopRow );
        mTextViewPopoverSmallBottomRow = (TextView)mOverlayFrame.findViewById( R.id.textViewPopoverSmallBottomRow );
        mTextViewPopoverLargeTopRow = (TextView)mOverlayFrame.findViewById( R.id.textViewPopoverLargeTopRow );
        mTextViewPopoverLargeBottomRow = (TextView)mOverlayFrame.findViewById( R.id.textViewPopoverLargeBottomRow );

        // The casts require these drawables to be bitmaps; any other drawable type throws
        // ClassCastException. The widths feed the snapBack() margins.
        mOnNowButtonLayoutWidth = ((BitmapDrawable)ContextCompat.getDrawable( activity, R.drawable.bg_gridview_dayribbon_now )).getIntrinsicWidth();
        mPopoverSmallWidth = ((BitmapDrawable)ContextCompat.getDrawable( activity, R.drawable.btn_gridview_slider_normal )).getIntrinsicWidth();
        mPopoverLargeWidth = ((BitmapDrawable)ContextCompat.getDrawable( activity, R.drawable.btn_gridview_slider_pressed )).getIntrinsicWidth();

        // Set click listener on the OnNow button
        // Post an UpdateDate request to send all the grids to the current time
        mTextViewOnNowButton.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                // A clone is posted so that receivers never share the date bar's own calendar
                // instance.
                EPGEventBus.post( new GridEvents.UpdateDateRequest( ( (Calendar)mGridDateBar.getCurrentTimeCalendar().clone() ) ) );
            }
        });


        // Attach our touch listener to the small popover layout
        mLayoutPopoverContainerSmall.setOnTouchListener( new View.OnTouchListener()
        {
            float mDx;
            boolean mSelectorMoved;
            Calendar mSelectedTime = new GregorianCalendar();

            {
                mSelectorMoved = false;
            }

            @Override
            public boolean onTouch( View v, MotionEvent event )
            {
                if ( mSelectedTime == null ) return true;

                switch ( event.getAction() )
                {
                    // mDx is the finger's x inside the popover, so later moves shift the popover
                    // by the finger's delta rather than jumping to the touch point.
                    case MotionEvent.ACTION_DOWN:
                    {
                        // Get the pointer offset, this is the x location on the button the finger is pressed
                        mDx = event.getX();

                        EPGEventBus.post( new PopoverEvents.DatebarPopoverPressedStateChanged( true ) );

                        // Show the large popover
                        mLayoutPopoverContainerSmall.setVisibility( View.GONE );
                        mLayoutPopoverContainerSmall.setClickable( false );
                        mLayoutPopoverContainerLarge.setVisibility( View.VISIBLE );
                        mLayoutPopoverContainerLarge.setClickable( true );

                        // Hide the on now button
                        if ( mOnNowVisibility == true )
                        {
                            hideOnNow();
                        }

                        // This is cleared on every press, so a tap without a drag posts no date
                        // update on release.
                        mSelectorMoved = false;
                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                    {
                        // Get the x touch location
                        final float xMoved = event.getX();

                        mSelectorMoved = true;

                        // Calculate the absolute location of the popover x
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mLayoutPopoverContainer.getLayoutParams();
                        // The new left edge is the old margin plus the finger's travel. For
                        // example, margin 100, press at x=30 and move at x=45 give 115.
                        float xPos = params.leftMargin + (xMoved - mDx);

                        // Bound the x position to the left edge of the grid
                        if ( xPos < 0 )
                        {
                            xPos = 0;
                        }

                        // Bound the x position to the right edge of the grid
                        else if ( xPos >= mOverlayFrame.getWidth() - mLayoutPopoverContainer.getWidth() )
                        {
                            // The -1 keeps xPos strictly below the right bound tested above.
                            xPos = mOverlayFrame.getWidth() - mLayoutPopoverContainer.getWidth() - 1;
                        }

                        // Bound the popover to the left edge of the date bar, start scrolling back
                        if ( xPos < 20 )
                        {
                            // Tell the date bar to start scrolling horizontally left
                            mGridDateBar.requestSlideLeft();
                        }

                        // Bound the popover to the right edge of the date bar, start scrolling forward
                        else if ( xPos >= mOverlayFrame.getWidth() - mLayoutPopoverContainer.getWidth() - 20)
                        {
                            // Tell the date bar to start scrolling horizontally right
                            mGridDateBar.requestSlideRight();
                        }
                        else
                        {
                            // Tell the date bar to stop scrolling horizontally
                            mGridDateBar.requestSlideMiddle();
                        }

                        // Set the popover container position
                        params.leftMargin = (int) xPos;

                        // The time is sampled under the centre of the large popover: left margin
                        // plus half its width.
                        Calendar updateTime = mGridDateBar.getScratchTimeForPosition( params.leftMargin + (mPopoverLargeWidth / 2) );

                        // Constrain to the last/first allowed times
                        if ( updateTime.after( mGridDateBar.getLastReachableDateCalendar() ) )
                        {
                            updateTime.setTime( mGridDateBar.getLastReachableDateCalendar().getTime() );
                        }
                        if ( updateTime.before( mGridDateBar.getCurrentTimeCalendar() ) )
                        {
                            updateTime.setTime( mGridDateBar.getCurrentTimeCalendar().getTime() );
                        }

                        // Save the constrained time for the release
                        mSelectedTime.setTime( updateTime.getTime() );

                        // Update the date text
                        setDateForText( updateTime );

                        // Save the layout param data
                        mLayoutPopoverContainer.setLayoutParams( params );
                        break;
                    }
                    // Finger has released pressure from 'popover' portion of the date bar
                    case MotionEvent.ACTION_UP:
                    {
                        // Reset the scroll value
                        mGridDateBar.releaseSlide();

                        // Show the small popover
                        mLayoutPopoverContainerSmall.setVisibility( View.VISIBLE );
                        mLayoutPopoverContainerSmall.setClickable( true );
                        mLayoutPopoverContainerLarge.setVisibility( View.GONE );
                        mLayoutPopoverContainerLarge.setClickable( false );

                        EPGEventBus.post( new PopoverEvents.DatebarPopoverPressedStateChanged( false ) );

                        // A plain tap only toggles the popover size; only a drag requests a new
                        // date and reload.
                        if ( mSelectorMoved == true )
                        {
                            // Post an UpdateDate change request
                            // this will reload the grids if the date changed
                            EPGEventBus.post(new GridEvents.UpdateDateRequest(mSelectedTime));
                        }

                        // Show the on now button again
                        if ( mActualOnNowState == GridDateBar.DisplayOnNowMode.NORMAL )
                        {
                            showOnNow();
                        }

                        // Snap the popover back to the position of the current display mode
                        snapBack( true, mGridDateBar.mDisplayMode );

                        break;
                    }
                }

                return true;
            }
        });

        // Figure out the on-screen height of the actionbar
        int actionbarHeight = activity.getResources().getDimensionPixelSize( R.dimen.actionbar_height );

        // Calculate the height of the entire popover
        int popoverHeight =  GridDateBar.sRibbonDateBackground.getIntrinsicHeight() + GridDateBar.sRibbonTimeNormal.getIntrinsicHeight() * 2 + actionbarHeight;

        // Add the popover to the layout
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, popoverHeight );
        BaseFragmentActivity.addToPopoverFrame( mActivityProvider.get(), mOverlayFrame, frameLayoutParams, EPGConfig.PopoverZOrder.DATE_BAR_POPOVER );

        // Hide the on-now button by default
        mLayoutButtonOnNow.setVisibility( View.GONE );
    }

    /**
     * The dates match when their DAY_COMPARISON strings are equal, so the time of day is ignored.
     */
    public boolean dateStringEquals( Calendar pDate1, Calendar pDate2 )
    {
        return EPGConfig.EPGDateFormat.DAY_COMPARISON.safeFormat( pDate1.getTime() ).equals( EPGConfig.EPGDateFormat.DAY_COMPARISON.safeFormat( pDate2.getTime() ) );
    }

    @Subscribe
    public void onDateBarScrollingDateEvent(PopoverEvents.DateBarScrollingDate e) {
        setDateForText(e.getCalendar());
    }

    @Subscribe
    public void gridViewUpdateEdgeDate( GridEvents.EdgeDateUpdated e )
    {
        setDateForText( e.getCalendar() );
    }

    @Subscribe
    public void onNowStateChanged( EventDetailsEvents.OnNowState e )
    {
        // Changes that arrive while the date bar is not shown are dropped entirely, including the
        // saved mode.
        if ( mGridDateBar.isShown() == true )
        {
            // Hide/show the On Now button
            if ( e.getNewDisplayMode() == GridDateBar.DisplayOnNowMode.ON_NOW )
            {
                hideOnNow();

                // Snap the popover to the 'On Now' state position
                snapBack( true, GridDateBar.DisplayOnNowMode.ON_NOW );
            }
            else
            {
                showOnNow();

                // Snap the popover to the 'Normal' state position
                snapBack(true, GridDateBar.DisplayOnNowMode.NORMAL);
            }

            // Save the new mode
            mActualOnNowState = e.getNewDisplayMode();
        }
    }

    /**
     * The flag flips at once, but the view is removed only when the slide-out ends. Without a live
     * activity, only the flag changes.
     */
    private void hideOnNow()
    {
        mOnNowVisibility = false;

        if ( mActivityProvider.get() != null )
        {
            Animation anim = AnimationUtils.loadAnimation( mActivityProvider.get(), R.anim.slide_out_left );
            anim.setAnimationListener( new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart( Animation animation )
                {
                }

                @Override
                public void onAnimationEnd( Animation animation )
                {
                    mLayoutButtonOnNow.setVisibility( View.GONE );
                }

                @Override
                public void onAnimationRepeat( Animation animation )
                {
                }
            });
            mLayoutButtonOnNow.startAnimation( anim );
        }
    }

    /**
     * The button is made visible as the slide-in starts so the animation can be seen.
     */
    private void showOnNow()
    {
        mOnNowVisibility = true;

        if ( mActivityProvider.get() != null )
        {
            Animation anim = AnimationUtils.loadAnimation( mActivityProvider.get(), R.anim.slide_in_left );
            anim.setAnimationListener( new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart( Animation animation )
                {
                    mLayoutButtonOnNow.setVisibility( View.VISIBLE );
                }

                @Override
                public void onAnimationEnd( Animation animation )
                {
                }

                @Override
                public void onAnimationRepeat( Animation animation )
                {
                }
            } );
            mLayoutButtonOnNow.startAnimation( anim );
        }
    }

    public boolean removeFromPopoverFrame()
    {
        return BaseFragmentActivity.removeFromPopoverFrame( mActivityProvider.get(), mOverlayFrame );
    }

    /**
     * Although false is passed, snapBack() still animates.
     */
    public void reset()
    {
        // Move the popover to the position of the date bar's display mode
        snapBack( false, mGridDateBar.mDisplayMode );
    }

    /**
     * reset() and setDateForText() both dereference the date bar, so it must be assigned first.
     */
    public void setDateBar( GridDateBar pDateBar )
    {
        mGridDateBar = pDateBar;

        reset();

        // Update the popover text fields with the current date
        setDateForText( new GregorianCalendar() );
    }

    /**
     * Both text pairs get the same strings, so either popover size shows the same date.
     */
    public void setDateForText( Calendar pDate )
    {
        // Adding to DAY_OF_YEAR on a GregorianCalendar rolls over the month and year, so 31
        // December gives 1 January.
        mScratchCalendarTomorrow.setTime( mGridDateBar.getCurrentTimeCalendar().getTime() );
        mScratchCalendarTomorrow.add( Calendar.DAY_OF_YEAR, 1 );

        // Pre-assign "Today"/"Tomorrow" strings just in case
        String dateTextRow1 = dateStringEquals( mGridDateBar.getCurrentTimeCalendar(), pDate ) == true ? GridDateBar.sStringToday : null;
        // Today and tomorrow cannot both match, so this override only replaces null.
        dateTextRow1 = dateStringEquals( mScratchCalendarTomorrow, pDate ) == true ? GridDateBar.sStringTomorrow : dateTextRow1;

        // String not assigned yet, assign the date
        if ( dateTextRow1 == null )
        {
            if ( mIsTablet == true )
            {
                dateTextRow1 = EPGConfig.EPGDateFormat.DAY_NAME_LONG.getDateFormat().format(pDate.getTime());
            }
            else
            {
                dateTextRow1 = EPGConfig.EPGDateFormat.DAY_NAME_SHORT.getDateFormat().format(pDate.getTime());
            }
        }

        // Locale.US makes the lower-casing independent of the device locale's case rules.
        final String dateTextRow2 = EPGConfig.EPGDateFormat.SYNOPSIS_DEFAULT.getDateFormat().format( pDate.getTime() ).toLowerCase( Locale.US );

        // Update the popover text fields with the current date
        mTextViewPopoverSmallTopRow.setText( dateTextRow1 );
        mTextViewPopoverSmallBottomRow.setText( dateTextRow2 );

        mTextViewPopoverLargeTopRow.setText( dateTextRow1 );
        mTextViewPopoverLargeBottomRow.setText( dateTextRow2 );

    }

    /**
     * Converts density-independent pixels to pixels. For example, 20 dp at density 2.0 gives 40
     * px.
     */
    public static float dipToPixels( Context context, float dipValue )
    {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics );
    }

    /**
     * Snap the popover back to the layout margin of the "On Now" or "Normal" mode.
     *
     * @param pAnimate not used; the move is always animated.
     * @param pDisplayMode should pass "On Now" mode or "Normal" mode.
     */
    public void snapBack( boolean pAnimate, GridDateBar.DisplayOnNowMode pDisplayMode )
    {
        int margin;

        if ( pDisplayMode == GridDateBar.DisplayOnNowMode.NORMAL )
        {
            // This lines the popover up just right of the On Now button. For example, button 120,
            // large 80, small 60 and shadow 4 give 120 - 10 - 4 = 106.
            margin = mOnNowButtonLayoutWidth - ( mPopoverLargeWidth - mPopoverSmallWidth ) / 2 - GridDateBar.sDateItemShadowWidth;
        }
        else
        {
            // This centres the large popover on the channel column's edge. For example, column 200
            // and popover 80 give 160.
            margin = GridDateBar.sChannelSectionWidth - mPopoverLargeWidth / 2;
        }

        final int targetOffset = margin;
        final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)mLayoutPopoverContainer.getLayoutParams();
        // The translation is relative to the current margin; the margin itself changes only when
        // the animation ends.
        float xMoved = targetOffset - lp.leftMargin;

        // A TranslateAnimation moves only the drawing, not the layout position, so the end
        // listener must apply the real margin.
        Animation a = new TranslateAnimation( Animation.ABSOLUTE, 0, Animation.ABSOLUTE, xMoved, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0 );
        a.setFillEnabled(true);
        a.setDuration(SNAP_BACK_DURATION_MILLIS);
        a.setAnimationListener(new Animation.AnimationListener()
                               {
                                   @Override
                                   public void onAnimationEnd(Animation animation)
                                   {
                                       // Replace the finished translation with a short one before applying the new margin
                                       Animation a = new TranslateAnimation(1.0f, 0.0f, 0.0f, 0.0f);
                                       a.setDuration(1);
                                       mLayoutPopoverContainer.clearAnimation();
                                       mLayoutPopoverContainer.startAnimation(a);

                                       lp.leftMargin = targetOffset;
                                       mLayoutPopoverContainer.setLayoutParams(lp);

                                       // Show the popover again
                                       mLayoutPopoverContainer.setVisibility(View.VISIBLE);
                                       mOverlayFrame.requestLayout();
                                   }

                                   @Override
                                   public void onAnimationRepeat(Animation animation)
                                   {
                                   }

                                   @Override
                                   public void onAnimationStart(Animation animation)
                                   {
                                       // The container stays GONE for the whole slide and is made
                                       // visible again only in onAnimationEnd.
                                       mLayoutPopoverContainer.setVisibility(View.GONE);
                                   }
                               });
        mLayoutPopoverContainer.startAnimation( a );
    }
}
