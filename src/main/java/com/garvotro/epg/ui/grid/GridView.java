package com.garvotro.epg.ui.grid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.OverScroller;

import androidx.core.content.ContextCompat;

import com.garvotro.epg.EPGConfig;
import com.garvotro.epg.R;
import com.garvotro.epg.data.event.ChannelEvents;
import com.garvotro.epg.data.event.CustomViewEvents;
import com.garvotro.epg.data.event.EPGEventBus;
import com.garvotro.epg.data.event.EventDetailsEvents;
import com.garvotro.epg.data.event.GridEvents;
import com.garvotro.epg.data.event.PopoverEvents;
import com.garvotro.epg.data.source.local.pref.SampleAppStorage;
import com.garvotro.epg.model.epg.Channel;
import com.garvotro.epg.model.epg.Event;
import com.garvotro.epg.ui.customview.SlidingPanel;
import com.garvotro.epg.utils.Utility;
import com.garvotro.epg.utils.ViewUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import com.squareup.otto.Subscribe;

import io.reactivex.disposables.CompositeDisposable;

/**
 * renders the grid views
 * custom view which draws all the cells in their event states
 * handles all the stuff like scrolling while viewing grid
 * handles hovering and clicking gridclickable events
 */
public class GridView extends View {

    // debug
    private static final String TAG = GridView.class.getName();

    // calculated values
    public GridContext gridContext;
    private List<ChannelWrapper> mChannelWrappers;
    // channel list kept alongside the wrappers, e.g. for search functionality
    private List<Channel> mChannels;
    private Calendar mCurrentCalendar;
    private int mCalculatedGridStart = 0;
    /**
     * This is static and rewritten by each constructor, so all GridViews share the latest value.
     */
    public static int sWhatsOnNowColumnWidth;
    private int mWhatsOnNowDividerPositionInGridView;

    /**
     * Dates less than this many minutes ahead of the current time scroll to the on-now state
     * instead.
     */
    private static final long BUFFER_MINUTES_FROM_ON_NOW = 6;

    // grid items
    public GridSectionHandler sectionHandler;
    private final List<GridSection> mLastRenderedSections = new ArrayList<>();
    private final List<EventViewWrapper> mLastRenderedWrappers = new ArrayList<>();

    // scratch variables
    private final Calendar mScratchCalendar = Calendar.getInstance();

    // draw version tracking
    private long mCurrentRenderedFrame;

    // lock for drawing
    private final Object mDrawingLock = new Object();

    // cached values
    private EventViewWrapper[] mOnNowColumnEventViewWrappers;
    private EventViewWrapper[] mOnNowColumnSliderEventViewWrappers;
    private final static Rect sScratchRect = new Rect();
    private final static Rect sPaintScratchRect = new Rect();

    // dividers
    public static int sOnNowDividerWidth;
    private final Paint mOnNowDividerPaint;
    private final Paint mOnNowTimeDividerPaint;

    // text
    private final String mOnNowText;

    //drawable
    private static BitmapDrawable sDrawableChannelShadow;

    // input
    private final GestureDetector mGestureDetector;
    private final MyGestureListener mGestureListener;

    // overscroller
    private final OverScroller mScroller;
    private final Runnable mScrollerTask;
    private final AccelerateDecelerateInterpolator mAccelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();

    // grid limits
    private int mGridEndX;
    private int mGridEndY;

    // on now animation
    private long mOnNowSectionSlideOffStartTimeMillis;
    private float mOnNowSectionSlideOffInterpolationPreValue;
    private float mOnNowSectionSlideOffInterpolationPostValue;
    private final Runnable mOnNowSectionSlideOffTask;
    private static final int SCROLL_TO_DATE_DURATION_MILLIS = 1000;
    private static final long ON_NOW_SECTION_SLIDE_OFF_DURATION_MILLIS = 600;

    private final List<EventViewWrapper> mViewsToRemove = new ArrayList<>();

    private HashSet<Long> mCurrentlyVisibleOnNowEvents = new HashSet<>();
    private final HashSet<Long> mScratchVisibleOnNowEvents = new HashSet<>();

    // clickables
    private GridClickable mGridClickableGridFocus;
    private GridClickable mGridClickableSynopsisShowing;

    public static final long EVENT_FADE_DURATION_MILLIS = 500;
    private long mEventFadeoutEndTimeMillis;
    private long mEventFadeoutTimeLeftMillis;
    private final Runnable mEventFadeoutTask;

    // listeners
    private GridScrollListener mScrollListener;
    private OnSizeChangedListener mOnSizeChangedListener;

    // util
    private boolean mIsScrollingManual;
    private boolean mIsScrollingAuto;
    private GridDateBar.DisplayOnNowMode mCurrentOnNowMode;


    boolean mGridViewOriginatedMovement = false;


    private CompositeDisposable disposable;

    public GridView( Context context ) {
        this( context, null );
    }

    public GridView( Context context, AttributeSet attrs ) {
        this( context, attrs, 0 );
    }

    public GridView( Context context, AttributeSet attrs, int defStyle ) {
        super( context, attrs, defStyle );

        // set whats on now column width
        sWhatsOnNowColumnWidth = getResources().getDimensionPixelSize( R.dimen.grid_on_now_column_width );
        mWhatsOnNowDividerPositionInGridView = sWhatsOnNowColumnWidth;

        // dividers
        sOnNowDividerWidth = getResources().getDimensionPixelSize( R.dimen.grid_on_now_divider_width );
        mOnNowDividerPaint = new Paint();
        mOnNowDividerPaint.setColor( ContextCompat.getColor( context, R.color.gridview_on_now_divider ) );
        mOnNowTimeDividerPaint = new Paint();
        mOnNowTimeDividerPaint.setColor( ContextCompat.getColor( context, R.color.white_60 ) );

        // text
        mOnNowText = getResources().getString( R.string.on_now );

        // fetch drawables
        sDrawableChannelShadow = (BitmapDrawable) ContextCompat.getDrawable( context, R.drawable.bg_gridview_channellogos_shadow );

        // motion controllers
        mGestureDetector = new GestureDetector( context, new MyGestureDetector() );
        mGestureListener = new MyGestureListener();
        setOnTouchListener( mGestureListener );

        // overscroller
        mScroller = new OverScroller( getContext(), mAccelerateDecelerateInterpolator );
        mScrollerTask = new Runnable() {
            public void run() {

                int oldX = GridView.this.getScrollX();
                int oldY = GridView.this.getScrollY();

                // keep scrolling until we reach the destination
                GridView.this.mScroller.computeScrollOffset();
                int newX = GridView.this.mScroller.getCurrX();
                int newY = GridView.this.mScroller.getCurrY();

                handleBothScroll( newX - oldX, newY - oldY );

                // While frames remain, mIsScrollingAuto stays true, and onNowSetChanged ignores
                // on-now changes.
                if ( !GridView.this.mScroller.isFinished() ) {
                    post( this );
                    mIsScrollingAuto = true;
                }
                else {
                    mIsScrollingAuto = false;

                    // finished scrolling, should render the moment we have stopped
                    GridView.this.sectionHandler.checkVisibleSectionsForData( getContext(), GridView.this, disposable );
                    GridView.this.timeToUpdateTheData();

                }
            }
        };

        // on now slide
        mOnNowSectionSlideOffStartTimeMillis = 0L;
        mOnNowSectionSlideOffTask = new Runnable() {

            public void run() {

                long elapsed = System.currentTimeMillis() - mOnNowSectionSlideOffStartTimeMillis;

                boolean finished = false;
                if ( elapsed > ON_NOW_SECTION_SLIDE_OFF_DURATION_MILLIS ) {
                    mOnNowSectionSlideOffInterpolationPreValue = 1f;
                    finished = true;
                } else {
                    // The linear progress runs from 0 to 1 over 600 ms. For example, at 300 ms it
                    // is 0.5, and the interpolated value is also 0.5. At 150 ms the progress is
                    // 0.25 and the interpolated value is about 0.146.
                    mOnNowSectionSlideOffInterpolationPreValue = ( elapsed * 1.0f ) / ON_NOW_SECTION_SLIDE_OFF_DURATION_MILLIS;
                }

                mOnNowSectionSlideOffInterpolationPostValue = mAccelerateDecelerateInterpolator.getInterpolation( mOnNowSectionSlideOffInterpolationPreValue );

                if ( !finished ) {
                    GridView.this.post( this );
                } else {
                    // When the slide finishes, the leaving cells are dropped so they are no longer
                    // drawn. This requires setup() to have created the array.
                    for ( int i = 0; i < mOnNowColumnSliderEventViewWrappers.length; i++ ) {
                        mOnNowColumnSliderEventViewWrappers[i] = null;
                    }
                }

                GridView.this.invalidate();
            }
        };

        mEventFadeoutTask = new Runnable() {
            public void run() {

                mEventFadeoutTimeLeftMillis = mEventFadeoutEndTimeMillis - System.currentTimeMillis();

                // if we are over, don't render,
                if ( mEventFadeoutTimeLeftMillis < 0 ) {
                    mEventFadeoutTimeLeftMillis = 0;
                    mGridClickableSynopsisShowing = null;
                } else {
                    // Removing before posting keeps at most one pending copy of the fade task.
                    GridView.this.removeCallbacks( mEventFadeoutTask );
                    GridView.this.post( mEventFadeoutTask );
                }

                GridView.this.invalidate();
            }
        };
    }

    /**
     * check to see if all broadcast identifiers have returned, if so redraw what's on now
     */
    private void checkAllTheBroadcastIdentifiersHaveReturned() {

        // check to see if all the broadcast identifiers have been returned for the current
        // cached set of values
        boolean all = true;
        EventViewWrapper wrapper;

        int top = topVisibleRow();
        int bottom = bottomVisibleRow();

        for ( int i = top; i < bottom; i++ ) {
            if ( ( wrapper = mOnNowColumnEventViewWrappers[i] ) != null && wrapper.getEvent() != null ) {

                // Rows that are empty or have no event count as done. The refresh happens only
                // when every visible on-now cell is RESOLVED or UNAVAILABLE.
                if ( wrapper.getBroadcastIdentifierStatus() != EventViewWrapper.BroadcastIdentifierStatus.RESOLVED

                        && wrapper.getBroadcastIdentifierStatus() != EventViewWrapper.BroadcastIdentifierStatus.UNAVAILABLE ) {
                    all = false;
                }
            }
        }

        if ( all ) {
            onNowSetChanged();
        }
    }

    private void drawEventWrapperSideDividers( Canvas canvas, int translationAmountX ) {

        // The frames are drawn after the top and bottom dividers so they lie on top of them.
        for ( EventViewWrapper wrapper : mLastRenderedWrappers ) {
            wrapper.renderFrame( canvas );
        }
    }

    private void drawGridBackground( Canvas canvas, int top, int visibleBottom, int virtualBottom ) {

        // parameters
        int x = getScrollX();
        int height = gridContext.mVertItemPixelHeight;
        // For example, top 4, row height 100, visibleBottom 10 and virtualBottom 12 give rows from
        // y 400 to 1000, then empty space from 1000 to 1200.
        int startY = top * height;
        int endVisibleY = startY + ( visibleBottom - top ) * height;
        int endVirtualY = startY + ( virtualBottom - top ) * height;

        // draw visible rows
        BitmapDrawable background;
        background = EventViewWrapper.sDrawableRow[EventViewWrapper.ASSET_TYPE_LATER_INDEX];
        background.setBounds( x, startY, x + canvas.getWidth(), endVisibleY );
        background.draw( canvas );

        // draw lower empty space
        background = EventViewWrapper.sDrawableEmptyRow;
        background.setBounds( x, endVisibleY, x + canvas.getWidth(), endVirtualY );
        background.draw( canvas );
    }

    private void drawGridSections( Canvas canvas, long frameNumber ) {

        // get our focus section
        GridSection focusSection = GridUtil.findFocusSection( this );
        GridSection section;

        // loop through the sections around the focus section
        mLastRenderedSections.clear();
        mLastRenderedWrappers.clear();

        // Up to 15 sections are drawn: five columns (-2 to +2) by three rows (-1 to +1) around the
        // focus section. Coordinates outside the grid are skipped.
        for ( int x = -2; x < 3; x++ ) {
            for ( int y = -1; y < 2; y++ ) {

                // bounds check
                if ( focusSection.getGridCoordX() + x < 0 ) {
                    continue;
                }

                if ( focusSection.getGridCoordY() + y < 0 ) {
                    continue;
                }

                if ( focusSection.getGridCoordX() + x > gridContext.mNumSectionsX - 1 ) {
                    continue;
                }

                if ( focusSection.getGridCoordY() + y > gridContext.mNumSectionsY - 1 ) {
                    continue;
                }

                // add section to our rendered sections
                section = sectionHandler.getSectionAtGridCoord( focusSection.getGridCoordX() + x, focusSection.getGridCoordY() + y );
                mLastRenderedSections.add( section );

                // have section render itself at correct offset
                section.render(
                        canvas,
                        mLastRenderedWrappers,
                        mGridClickableSynopsisShowing,
                        mGridClickableGridFocus,
                        mEventFadeoutTimeLeftMillis,
                        frameNumber );
            }
        }
    }

    private void drawOnNowLabels( Canvas canvas, int top, int bottom, int gridAnchorX, long frameNumber ) {

        // get current event ids which are visible in the whats on now column
        mScratchVisibleOnNowEvents.clear();

        for ( int i = top; i < bottom; i++ ) {
            // Array indices are safe here because bottom comes from bottomVisibleRow, which never
            // exceeds mVertItemCount.
            if ( mOnNowColumnEventViewWrappers[i] != null && mOnNowColumnEventViewWrappers[i].getEvent() != null ) {
                mScratchVisibleOnNowEvents.add( mOnNowColumnEventViewWrappers[i].getEvent().getEventId() );
            }

            // render entering events
            if ( mOnNowColumnEventViewWrappers[i] != null ) {
                mOnNowColumnEventViewWrappers[i].updateBounds( gridAnchorX, mOnNowSectionSlideOffInterpolationPostValue );
                mLastRenderedWrappers.add( mOnNowColumnEventViewWrappers[i] );

                mOnNowColumnEventViewWrappers[i].render(
                        canvas,
                        mGridClickableSynopsisShowing,
                        mGridClickableGridFocus,
                        mEventFadeoutTimeLeftMillis,
                        frameNumber );
            }

            // render slider events
            if ( mOnNowColumnSliderEventViewWrappers[i] != null ) {
                mOnNowColumnSliderEventViewWrappers[i].updateBounds( gridAnchorX, mOnNowSectionSlideOffInterpolationPostValue );
                mLastRenderedWrappers.add( mOnNowColumnSliderEventViewWrappers[i] );

                mOnNowColumnSliderEventViewWrappers[i].render(
                        canvas,
                        mGridClickableSynopsisShowing,
                        mGridClickableGridFocus,
                        mEventFadeoutTimeLeftMillis,
                        frameNumber );
            }
        }

        // if the set of visible events has changed, alert
        if ( !mCurrentlyVisibleOnNowEvents.equals( mScratchVisibleOnNowEvents ) ) {
            // The set is cloned because the scratch set is cleared at the start of the next draw.
            // onNowSetChanged runs only when the set of visible event ids differs.
            mCurrentlyVisibleOnNowEvents = (HashSet<Long>) mScratchVisibleOnNowEvents.clone();
            onNowSetChanged();
        }
    }

    private void drawTopAndBottomDividers( Canvas canvas, int top, int bottom ) {

        int x = getScrollX();

        // The lines start one on-now column width further left so they also span the on-now
        // column.
        for ( int i = top; i < bottom; i++ ) {
            int y = i * gridContext.mVertItemPixelHeight;

            // top
            canvas.drawRect(
                    x - sWhatsOnNowColumnWidth,
                    y,
                    x + canvas.getWidth(),
                    y + EventViewWrapper.sCellLineWidth,
                    EventViewWrapper.sCellTop );

            // bottom
            canvas.drawRect(
                    x - sWhatsOnNowColumnWidth,
                    y + gridContext.mVertItemPixelHeight - EventViewWrapper.sCellLineWidth,
                    x + canvas.getWidth(),
                    y + gridContext.mVertItemPixelHeight,
                    EventViewWrapper.sCellBottom );
        }
    }

    /**
     * called when set of EVENTS in On Now column should be refreshed
     */
    private void onNowSetChanged() {

        if (mIsScrollingManual || mIsScrollingAuto) {
            return;
        }

        timeToUpdateTheData();
    }

    private void renderChannels( Canvas canvas, int top, int bottom ) {

        for ( int i = top; i < bottom; i++ ) {
            // Rows past the last channel, up to the virtual bottom, get the empty wrapper that
            // setChannels creates.
            if ( i < 0 || i > getChannelWrappers().size() - 1 ) {
                // rows without a channel get an empty channel cell
                mEmptyChannelWrapper.draw(
                        gridContext,
                        canvas,
                        i,
                        getContext(),
                        mGridClickableGridFocus );
                continue;
            }
            getChannelWrappers().get( i ).draw(
                    gridContext,
                    canvas,
                    i,
                    getContext(),
                    mGridClickableGridFocus );
        }
    }

    private void renderTimes( Canvas canvas ) {
        // at startX of left there is a divider of sOnNowDividerWidth, centered
        // on sChannelSectionWidth + sOnNowColumnWidth.

        int onNowDividerLeft =
                ( GridContext.sChannelSectionWidth + sWhatsOnNowColumnWidth ) - getScrollX();

        // draw ribbon ----------------------------------------------------------------


        // draw ribbon background
        sPaintScratchRect.set( 0, 0, canvas.getWidth(), GridContext.sTimesHeight );
        GridViewFragment.sRibbonTimeNormal.setBounds( sPaintScratchRect );
        GridViewFragment.sRibbonTimeNormal.draw( canvas );

        // y at which to draw left text
        // for now add half the width of the time bar i.e. in the center
        float centreVerticalText =
                ( (float) GridContext.sTimesHeight / 2 ) + GridViewFragment.sRibbonTimeTextPaint.descent();

        // on now text
        float onNowTextWidth = GridViewFragment.sRibbonTimeTextPaint.measureText( mOnNowText );
        canvas.drawText(
                mOnNowText,

                ( onNowDividerLeft // just after divider
                        - ( ( GridContext.sChannelSectionWidth + sWhatsOnNowColumnWidth ) / 2 ) // center text around on now column
                        - ( onNowTextWidth / 2 ) ), // but move left by half of the text width, so its properly centre around the middle of the on-now column

                centreVerticalText,
                GridViewFragment.sRibbonOnNowTextPaint );

        // draw ribbon ----------------------------------------------------------------
        // draw time label text ----------------------------------------------------------------
        // we need to work out which GridSection to draw first
        // this is the GridSection for which an imaginary line through its midpoint lies either
        // within the On Now cell or to the right of it, i.e. half of the section is drawn on the
        // right
        GridSection startSection = GridUtil.findFocusSection( this );

        // work out the horizontal pixel at which to start drawing
        int startX = ( sWhatsOnNowColumnWidth - getCalculatedGridStart() ) // left of the on-now column inc. time divider
                + ( -getScrollX() ) // add the amount which the grid has been scrolled
                + ( startSection.getGridCoordX() * gridContext.mSectionWidth ) // add the offset of the start section
                + GridContext.sChannelSectionWidth; // move everything past the channels

        // This returns before the current-time label and the left divider are drawn.
        if ( startSection.getGridCoordX() < 0
                || gridContext.mSectionStartTimes == null
                || startSection.getGridCoordX() > gridContext.mSectionStartTimes.length - 1 ) {
            return;
        }

        mScratchCalendar.setTime( gridContext.mSectionStartTimes[startSection.getGridCoordX()].getTime() );

        int timeBlockSpacing = gridContext.mTimeItemPixelWidth;
        // For example, a section width of 1200 and a slot width of 200 give 12 slots. At 30
        // minutes each, that spans 6 hours.
        int numSlots = ( gridContext.mSectionWidth / gridContext.mTimeItemPixelWidth ) * 2; // hardcoded to draw section of time twice

        int firstTimeLegendDrawn = -1;

        // draw each time slot
        for ( int i = 0; i < numSlots; i++ ) {

            // draw time if its past the on now divider
            if ( startX > onNowDividerLeft ) {

                // summarise time only if we haven't found it yet
                firstTimeLegendDrawn = ( firstTimeLegendDrawn == -1 ) ? startX : firstTimeLegendDrawn;

                // draw time divider, centered on startX, occupying full height of times, filled with color
                int width = sOnNowDividerWidth;

                canvas.drawRect(
                        startX - ( width / 2 ),
                        0,
                        startX - ( width / 2 ) + width,
                        GridContext.sTimesHeight,
                        mOnNowDividerPaint );

                // draw text -------------------------------------------------------------------
                // message
                String message = EPGConfig.EPGDateFormat.GRID_TIME_FORMAT
                        .getDateFormat().format( mScratchCalendar.getTime() ).toLowerCase( Locale.US );
                // draw the text, at the correct Y, at the correct X for the current section
                float offsetX = startX + GridContext.sTimesLeftMargin;
                canvas.drawText(
                        message,
                        offsetX,
                        centreVerticalText,
                        GridViewFragment.sRibbonTimeTextPaint );
            }

            startX += timeBlockSpacing;
            mScratchCalendar.add( Calendar.MINUTE, 30 );
        }
        // draw time label text ----------------------------------------------------------------

        // we draw time overlaying the time ribbon, but we do not render if there is
        // not enough room to draw current time i.e. between the right of the color
        // block and the first time marker
        int maxWidthOfString = firstTimeLegendDrawn - onNowDividerLeft; // e.g. what remains to the right of the On now divider until the first time legend is drawn

        if ( mCurrentCalendar != null ) {

            // get current time message
            String message = EPGConfig.EPGDateFormat.GRID_TIME_FORMAT
                    .getDateFormat().format( mCurrentCalendar.getTime() ).toLowerCase( Locale.US );

            float textWidth = GridViewFragment.sRibbonTimeTextPaint.measureText( message );

            // The current time is drawn only if it fits with a margin on each side. For example, a
            // gap of 150, text width 80 and margin 10 need 100, so it is drawn.
            if ( maxWidthOfString > (int) ( textWidth + ( 2 * GridContext.sTimesLeftMargin ) ) ) {
                canvas.drawText(
                        message,
                        onNowDividerLeft + GridContext.sTimesLeftMargin,
                        centreVerticalText,
                        GridViewFragment.sRibbonTimeTextPaint );
            }
        }

        // need to draw the left divider after everything else
        int width = sOnNowDividerWidth;
        canvas.drawRect(
                onNowDividerLeft,
                0,
                onNowDividerLeft + width,
                GridContext.sTimesHeight,
                mOnNowDividerPaint );
    }

    public static int resolveSizeAndStateInternal( int size, int measureSpec, int childMeasuredState ) {

        int result = size;

        int specMode = MeasureSpec.getMode( measureSpec );
        int specSize = MeasureSpec.getSize( measureSpec );

        switch ( specMode ) {

            case MeasureSpec.UNSPECIFIED:
                // not imposed any constraints
                result = size;
                break;

            case MeasureSpec.AT_MOST:
                // cannot be more than specSize
                if ( specSize < size ) {
                    // The requested size is larger than allowed, so the result is capped and
                    // flagged as too small.
                    result = specSize | MEASURED_STATE_TOO_SMALL;
                } else {
                    result = size;
                }
                break;

            case MeasureSpec.EXACTLY:
                // must be exactly specSize
                result = specSize;
                break;
        }

        // Only the state bits of childMeasuredState are merged. onMeasure always passes 0.
        return result | ( childMeasuredState & MEASURED_STATE_MASK );
    }

    private void setFadeoutForGridClickableSynopsisShowing() {
        mEventFadeoutEndTimeMillis = System.currentTimeMillis() + EVENT_FADE_DURATION_MILLIS;
        // Restarting the fade replaces any pending fade task rather than adding a second one.
        removeCallbacks( mEventFadeoutTask );
        post( mEventFadeoutTask );
    }

    private void updateGrid( int top, int visibleBottom, boolean whatsOnNow ) {

        // get our current row limits
        int topVisibleRow = topVisibleRow();
        int bottomVisibleRow = bottomVisibleRow();
        int leftX = getCalculatedGridStart();
        // For example, grid start 2500 with a section width of 1200 gives column 2, so sections 1
        // to 3 are examined.
        int startingSectionXCoord = getCalculatedGridStart() / gridContext.mSectionWidth;

        // for each row, in the sections around the grid start, detect any events which are
        // on now, move them into the what's on now column and remove them from the section rows

        for ( int y = top; y < visibleBottom; y++ ) {

            for ( int x = -1; x < 2; x++ ) {

                // A row y belongs to section row y / mVertItemsPerSection.
                GridSection section = sectionHandler.getSectionAtGridCoord(
                        startingSectionXCoord + x,
                        y / gridContext.mVertItemsPerSection );

                List<EventViewWrapper> cellWrappersForRow = section.getRow( gridContext, y );

                if ( cellWrappersForRow == null ) {
                    continue;
                }

                // find any events which meet the criterion, as detailed above
                mViewsToRemove.clear();

                // Sections without data are skipped, and their rows are left untouched.
                if ( section.getDataState() == GridSection.SectionDataState.HAS_DATA ) {

                    for ( EventViewWrapper viewWrapper : cellWrappersForRow ) {

                        // if the view shouldn't be drawn
                        if ( viewWrapper.bounds.right <= leftX ) {
                            mViewsToRemove.add( viewWrapper );
                        }

                        // if what's on now, alert and remove
                        else if ( viewWrapper.bounds.left <= leftX ) {

                            // A leaving cell is assigned only when none is already sliding. An
                            // in-progress slide is not replaced.
                            if ( mOnNowColumnSliderEventViewWrappers[y] == null ) {
                                if ( whatsOnNow ) {
                                    // The previous on-now cell of this row becomes the leaving
                                    // cell that slides off.
                                    mOnNowColumnSliderEventViewWrappers[y] = mOnNowColumnEventViewWrappers[y];

                                    if ( mOnNowColumnSliderEventViewWrappers[y] != null ) {
                                        mOnNowColumnSliderEventViewWrappers[y]
                                                .changeWrapperType( EventViewWrapper.WrapperType.ON_NOW_LEAVING );
                                    }
                                } else {
                                    mOnNowColumnSliderEventViewWrappers[y] = null;
                                }
                            }

                            // set entering cell to appropriate type
                            if ( whatsOnNow && y >= topVisibleRow && y <= bottomVisibleRow ) {
                                viewWrapper.changeWrapperType( EventViewWrapper.WrapperType.ON_NOW_ENTERING );
                            } else {
                                viewWrapper.changeWrapperType( EventViewWrapper.WrapperType.ON_NOW );
                            }

                            // always set left hand cell to on now event
                            if ( mOnNowColumnEventViewWrappers[y] == null ) {
                                viewWrapper.changeWrapperType( EventViewWrapper.WrapperType.ON_NOW );
                            }

                            mOnNowColumnEventViewWrappers[y] = viewWrapper;

                            // always remove, since we know the event will be rendered anyway
                            mViewsToRemove.add( viewWrapper );
                        }
                    }

                    // Removal happens after the loop, because removing during the for-each would
                    // throw ConcurrentModificationException. It runs under the list's monitor for
                    // code that locks the same list.
                    synchronized ( cellWrappersForRow ) {
                        for ( EventViewWrapper viewToRemove : mViewsToRemove ) {
                            cellWrappersForRow.remove( viewToRemove );
                        }
                    }
                }
            }
        }
    }

    public void beginOnNowSectionsSlideOff() {
        // The task is posted before the start time is set. When this is called on the UI thread,
        // the task cannot run until the start time has been assigned.
        post( mOnNowSectionSlideOffTask );
        mOnNowSectionSlideOffStartTimeMillis = System.currentTimeMillis();
    }

    public int bottomVirtualRow() {
        int extra = 2;
        // Two extra rows beyond the screen are included. For example, scrollY 0, height 1000 and
        // row height 100 give 12. bottomVisibleRow caps this at mVertItemCount, while the virtual
        // bottom may exceed it and is drawn as empty rows.
        return extra + topVisibleRow() + getHeight() / gridContext.mVertItemPixelHeight;
    }

    public int bottomVisibleRow() {
        int extra = 2;
        int bottom = extra + topVisibleRow() + getHeight() / gridContext.mVertItemPixelHeight;
        return ( bottom >= gridContext.mVertItemCount ) ? gridContext.mVertItemCount : bottom;
    }

    @Subscribe
    public void channelEventsImageReturned( ChannelEvents.ImageReturned imageReturned ) {
        postInvalidate();
    }

    public int getCalculatedGridStart() {
        return mCalculatedGridStart;
    }

    public List<ChannelWrapper> getChannelWrappers() {
        return mChannelWrappers;
    }

    // get channels to utilise channel names for search functionality
    public List<Channel> getChannels() {
        return mChannels;
    }


    public Calendar getCurrentCalendar() {
        return mCurrentCalendar;
    }

    /**
     * get date which should appear on date bar
     */
    public Calendar getOnEdgeDate() {

        // top pixel offset
        int topPixelOffset = getRenderedTimeOffset();

        // get current date and work this out locally because we don't want to rely on the grid data etc...
        if ( mCurrentCalendar == null ) {
            mCurrentCalendar = Calendar.getInstance();
        }

        // if we are in whats on now, return current date
        if ( topPixelOffset < 0 ) {
            return mCurrentCalendar;
        }

        // add the minutes covered by the scrolled offset to the current date
        mScratchCalendar.setTime( mCurrentCalendar.getTime() );
        int timeOffset = topPixelOffset;
        int maxTimePerCell = 1;
        // Each mTimeUnitPixelWidth of offset counts as one minute, using integer division. For
        // example, offset 150 with a unit width of 5 adds 30 minutes.
        int numMinutesPastNow = maxTimePerCell * ( timeOffset / gridContext.mTimeUnitPixelWidth );
        mScratchCalendar.add( Calendar.MINUTE, numMinutesPastNow );

        return mScratchCalendar;
    }

    public EventViewWrapper[] getOnNowColumnEventViewWrappers() {
        return mOnNowColumnEventViewWrappers;
    }


    /**
     * horizontal scroll offset relative to the right edge of the on now column,
     * negative while the on now column is still in view
     */
    public int getRenderedTimeOffset() {
        // The offset is measured from the right edge of the on-now column. With a column width of
        // 300, scrollX 100 gives -200 (on now still showing), and scrollX 450 gives 150.
        return -( sWhatsOnNowColumnWidth - getScrollX() );
    }

    public GridScrollListener getScrollListener() {
        return mScrollListener;
    }

    public int getWhatsOnNowColumnWidth() {
        return sWhatsOnNowColumnWidth;
    }

    /**
     * Get the x distance of the divider
     * @return the x distance of the divider
     */
    public int getWhatsOnNowDividerPositionInGridView() {
        return mWhatsOnNowDividerPositionInGridView;
    }

    public boolean handleBothScroll( int trueDeltaX, int trueDeltaY ) {

        // current state
        int currentScrollX = getScrollX();
        int currentWidth = getWidth();
        int maxWidth = mGridEndX;

        // vertical limits
        int currentScrollY = getScrollY();
        int currentHeight = getHeight();
        int maxHeight = mGridEndY;

        if ( trueDeltaX > 0 ) {
            // adjust deltaX if we are moving over the right edge
            if ( currentScrollX + currentWidth + trueDeltaX > maxWidth ) {
                trueDeltaX = maxWidth - ( currentScrollX + currentWidth );
            }
        }

        // adjust if we are moving over the left edge of the view
        else {
            if ( -trueDeltaX > currentScrollX ) {
                trueDeltaX = -currentScrollX;
            }
        }

        // adjust deltaY if we are moving over the bottom edge
        if ( trueDeltaY > 0 ) {

            if ( currentScrollY + currentHeight == maxHeight ) {
                trueDeltaY = 0;
            }
            if ( currentScrollY + currentHeight + trueDeltaY > maxHeight ) {
                trueDeltaY = maxHeight - ( currentScrollY + currentHeight );
            }

            // adjust if we are moving over the top edge of the view
        } else {

            if ( currentScrollY == 0 ) {
                trueDeltaY = 0;
            }

            if ( -trueDeltaY > currentScrollY ) {
                trueDeltaY = -currentScrollY;
            }
        }

        // if the maximum grid height is less than the height of the view,
        // don't react vertically
        if ( maxHeight < currentHeight ) {
            trueDeltaY = 0;
        }

        // call the actual normal scroll
        scrollBy( trueDeltaX, trueDeltaY );

        if ( mScrollListener != null ) {
            mScrollListener.onScrollBy( trueDeltaX, trueDeltaY );
        }

        // publish time update, for dates etc
        EPGEventBus.post( new GridEvents.EdgeDateUpdated(
                getOnEdgeDate(),
                mGridViewOriginatedMovement ) );

        // detect changes in on now mode for the event synopsis view
        GridDateBar.DisplayOnNowMode onNowState = GridDateBar.DisplayOnNowMode.NORMAL;

        if ( getRenderedTimeOffset() < 0 ) { // -20 < 0, for example
            onNowState = GridDateBar.DisplayOnNowMode.ON_NOW;
        }

        // OnNowState is posted only on a transition between NORMAL and ON_NOW, not on every scroll
        // step.
        if ( onNowState != mCurrentOnNowMode ) {
            mCurrentOnNowMode = onNowState;
            EPGEventBus.post( new EventDetailsEvents.OnNowState( onNowState ) );
        }

        // This always returns false, so onScrollWrapper and onScroll also report false.
        return false;
    }

    /**
     * The parent is also invalidated with the full view rectangle. sScratchRect is static and
     * shared by every GridView, so this assumes UI-thread use.
     */
    @Override
    public void invalidate() {
        super.invalidate();

        // kick parent if possible
        sScratchRect.set( 0, 0, getWidth(), getHeight() );
        if ( getParent() != null ) {
            getParent().invalidateChild( this, sScratchRect );
        }
    }

    public boolean isDataDirty() {
        return mDataDirty;
    }

    @Subscribe
    public void loadProgramView( EventDetailsEvents.EventSelected onEventSelectedEvent ) {

        // if we are currently not showing any synopsis, or the current one is the same, don't do anything
        if ( mGridClickableSynopsisShowing == null
                || mGridClickableSynopsisShowing.getEvent() == null
                || mGridClickableSynopsisShowing.getEvent().getEventId() == onEventSelectedEvent.getEvent().getEventId() ) {
            return;
        }

        // clear alternative states
        mGridClickableGridFocus = null;

        // initate fadeout on current popover
        setFadeoutForGridClickableSynopsisShowing();

        // invalidate immediately
        getHandler().post( new Runnable() {
            @Override
            public void run() {
                // start render pass
                invalidate();
            }
        } );
    }

    @Subscribe
    public void onChannelSelected( ChannelEvents.ItemSelected itemSelected ) {
        mGridClickableGridFocus = null;
    }

    // draw each frame
    @Override
    public void onDraw( Canvas canvas ) {

        // if we aren't initialized, return
        if ( !gridContext.mInitialized ) {
            return;
        }

        // in theory we need to lock only the operations on the cached state of the grid view
        synchronized ( mDrawingLock ) {

            // work out interpolation data
            mEventFadeoutTimeLeftMillis = mEventFadeoutEndTimeMillis - System.currentTimeMillis();

            // state
            if ( mJustPostResume ) {
                mJustPostResume = false;
                EPGEventBus.post( new EventDetailsEvents.OnNowState( mCurrentOnNowMode ) );
            }

            // set draw iteration
            mCurrentRenderedFrame++;

            canvas.save();

            // overall dimensions
            int top = topVisibleRow();
            int visibleBottom = bottomVisibleRow();
            int virtualBottom = bottomVirtualRow();

            // --- apply grid translations
            // canvas originates from screen top, so apply view scroll
            canvas.translate( getScrollX(), getScrollY() );

            // draw times at their correct offsets
            renderTimes( canvas );

            // limit the drawing area to below the time header
            int timesHeight = GridContext.sTimesHeight;

            int layoutRight = canvas.getWidth();
            int layoutBottom = canvas.getHeight() + timesHeight;
            sScratchRect.set( 0, timesHeight, layoutRight, layoutBottom );
            canvas.clipRect( sScratchRect, Region.Op.INTERSECT );
            canvas.translate( -getScrollX(), -getScrollY() );

            // move past the height of the time header
            float translateAmount = timesHeight;
            canvas.translate( 0, translateAmount );

            // keep the channels fixed horizontally
            translateAmount = getScrollX();
            // Undoing the horizontal scroll keeps the channel column fixed while it still scrolls
            // vertically with the rows.
            canvas.translate( translateAmount, 0 );

            // draw channels
            if ( getChannelWrappers() != null ) {
                renderChannels( canvas, top, virtualBottom );
            }

            // limit the area to draw to the right of the channels
            int layoutLeft = GridContext.sChannelSectionWidth;
            layoutRight = canvas.getWidth() - layoutLeft;
            layoutBottom = canvas.getHeight();
            int layoutTop = getScrollY();
            sScratchRect.set(
                    layoutLeft, // basically the space for the header
                    layoutTop,
                    layoutLeft + layoutRight,
                    layoutTop + layoutBottom );
            canvas.clipRect( sScratchRect, Region.Op.INTERSECT );

            translateAmount = -getScrollX();
            canvas.translate( translateAmount, 0 );

            // draw rows section
            translateAmount = GridContext.sChannelSectionWidth;
            canvas.translate( translateAmount, 0 );

            // update the on now column and draw the background
            updateGrid( top, visibleBottom, true );
            drawGridBackground( canvas, top, visibleBottom, virtualBottom );

            // draw grid section, relative to on now
            // work out the onAnchorX left start
            int onAnchorX = sWhatsOnNowColumnWidth - getCalculatedGridStart();
            // work out the whatsOnNow DividerPosition
            mWhatsOnNowDividerPositionInGridView = sWhatsOnNowColumnWidth - getScrollX();

            canvas.translate( onAnchorX, 0 );
            drawGridSections( canvas, mCurrentRenderedFrame );

            // within it's own save state, because we don't want it to be translated past the grid view on screen
            // bounds
            canvas.save();
            drawOnNowLabels( canvas, top, visibleBottom, getCalculatedGridStart(), mCurrentRenderedFrame );
            // --- restore grid translations
            canvas.restore();

            // draw top and bottom dividers
            canvas.translate( -onAnchorX, 0 );
            drawTopAndBottomDividers( canvas, top, visibleBottom );

            // finally, render the event frames last, because they may draw over the event dividers
            canvas.translate( onAnchorX, 0 );
            drawEventWrapperSideDividers( canvas, onAnchorX );

            // --- restore grid translations
            canvas.translate( -onAnchorX, 0 );

            // red line on grid
            canvas.drawRect(
                    sWhatsOnNowColumnWidth,
                    getScrollY(),
                    sWhatsOnNowColumnWidth + sOnNowDividerWidth,
                    getScrollY() + canvas.getHeight(),
                    mOnNowDividerPaint );

            // channel shadow
            sDrawableChannelShadow.setBounds(
                    getScrollX(),
                    getScrollY(),
                    getScrollX() + sDrawableChannelShadow.getIntrinsicWidth(),
                    getHeight() + getScrollY() );
            sDrawableChannelShadow.draw( canvas );

            // finish
            canvas.restore();
        }
    }

    @Subscribe
    public void onGridPowerPopoverClosedEvent( PopoverEvents.PowerPopoverClosed evt ) {
        mGridClickableGridFocus = null;
        invalidate();
    }

    @Override
    public void onMeasure( int widthMeasureSpec, int heightMeasureSpec ) {
        int minimumHeight = getSuggestedMinimumHeight();

        setMeasuredDimension(
                resolveSizeAndStateInternal(
                        getSuggestedMinimumWidth(),
                        widthMeasureSpec,
                        0 ),
                resolveSizeAndStateInternal(
                        minimumHeight,
                        heightMeasureSpec,
                        0 ) );
    }

    private boolean mDataDirty;

    public void onPause() {
        mPaused = true;
        EPGEventBus.unregister( this );
    }

    private boolean mPaused = false;

    public void onResume() {
        mPaused = false;

        // clear alternative states
        mGridClickableGridFocus = null;

        // start render pass
        invalidate();
        timeToUpdateTheData();

        // Set last so the next onDraw re-posts the on-now mode.
        mJustPostResume = true;
    }

    /**
     * see onScroll
     */
    public boolean onScrollWrapper( float distanceX, float distanceY ) {

        // With a zero X distance, the nudge keeps the angle just under 90 degrees (about 89.99)
        // instead of exactly 90, which the remainder would fold to 0. Both values take the
        // single-axis branch, and the nudge itself is lost again by the int cast below.
        if ( distanceX == 0 ) {
            distanceX = 0.001f;
        }

        // The drag angle is folded into 0 to 90 degrees by taking the remainder and then the
        // absolute value. For example, distanceX -10 and distanceY 1 give about 174.3 degrees,
        // which becomes 84.3 and takes the single-axis branch. distanceX 10 and distanceY -10 give
        // -45, which becomes 45 and takes the diagonal branch.
        double angle = ( Math.atan2( distanceY, distanceX ) * ( 180d / Math.PI ) ) % 90;
        angle = Math.abs( angle );

        // FIRST WE CALCULATE THE ANGLE OF DRAG....
        // WE NEED TO  HANDLE THIS DIFFERENTLY
        // AS THE GRID IS FIXED SIZES... YOU CANNOT
        // SCROLL AT A 45 DEGREE ANGLE. SAY ITS TOO
        // JAGGED

        boolean scrolled = false;

        // NORMAL...
        if ( angle < 30 || angle > 60 ) {

            // BIGGEST OF THE ANGLES
            if ( Math.abs( distanceX ) > Math.abs( distanceY ) ) {
                // The int cast truncates, so a sub-pixel distance such as 0.7 moves nothing.
                scrolled = handleBothScroll( (int) distanceX, 0 );
            }

            // BIGGEST
            else {
                scrolled = handleBothScroll( 0, (int) distanceY );
            }
        }

        // ACROSS AND UPWARDS
        else {
            scrolled = handleBothScroll( (int) distanceX, (int) distanceY );
        }

        invalidate();
        return scrolled;
    }

    @Override
    public void onSizeChanged( int w, int h, int oldw, int oldh ) {
        super.onSizeChanged( w, h, oldw, oldh );

        if ( mOnSizeChangedListener != null ) {
            mOnSizeChangedListener.onSizeChanged( w, h, oldw, oldh );
        }
    }

    /**
     * when we close a synopsis, fadeout the synopsis
     */
    @Subscribe
    public void onSlidingPanelStateChangedEvent( CustomViewEvents.SlidingPanelStateChanged event ) {

        if ( event.getOpenState() == SlidingPanel.OpenState.CLOSED ) {

            // start the fadeout of the grid clickable showing the synopsis
            setFadeoutForGridClickableSynopsisShowing();

            // clear alternative states
            mGridClickableGridFocus = null;
            // Resetting the id makes the next tap on the same event open the synopsis instead of
            // bouncing it.
            mLastTouchEventId = 0;

            invalidate(); // get an actual draw to update
        }
    }

    private long mLastTouchEventId = 0;

    @Override
    public boolean onTouchEvent( MotionEvent event ) {
        return mGestureDetector.onTouchEvent( event );
    }

    /**
     * Request to set scroll to particular date
     */
    @Subscribe
    public void requestGridViewDateChange( GridEvents.UpdateDateRequest evt ) {
        if ( isShown() ) {
            setEdgeByDate( evt.getCalendar() );
            // The scroll steps run later from mScrollerTask. By then this flag is false, so their
            // EdgeDateUpdated events are marked as not started by a grid gesture.
            mGridViewOriginatedMovement = false;
        }
    }

    public void setCalculatedGridStart( int calculatedGridStart ) {
        mCalculatedGridStart = calculatedGridStart;
    }

    /**
     * Adds CHANNEL Wrappers to the class.
     */
    public void setChannels( List<Channel> channels ) {


        // add channel wrappers
        mChannelWrappers = new ArrayList<ChannelWrapper>();
        mChannels = new ArrayList<>();

        // This wrapper has no channel and is drawn for rows past the end of the list.
        mEmptyChannelWrapper = new ChannelWrapper( getContext(), null );

        for ( Channel channel : channels ) {

            // terrestrial channels are hidden for logged in customers of type "03"
            boolean hasTerrestrial = Utility.isUserLoggedIn( getContext() ) && SampleAppStorage.getInstance( getContext() ).getCustomerType().equalsIgnoreCase( "03" )
                    && ( channel != null && channel.getExtraData() != null && channel.getExtraData().getGroupType() != null && channel.getExtraData().getGroupType().equalsIgnoreCase( "Terrestrial" ));

            channel.getChannelName();

            if ( hasTerrestrial ) {
                continue;
            }else {
                // Wrappers and channels are added together, so index i refers to the same channel
                // in both lists.
                getChannelWrappers().add( new ChannelWrapper( getContext(), channel ) );
                getChannels().add( channel );

            }


        }
    }

    public void setCurrentCalendar( Calendar currentCalendar ) {
        mCurrentCalendar = currentCalendar;
    }

    /**
     * mark the grid data as dirty and request a redraw
     */
    public void setDataDirty() {
        mDataDirty = true;
        postInvalidate();
    }


    public void setDisposable( CompositeDisposable disposable) {
        this.disposable = disposable;
    }

    /**
     * smooth scroll the grid to the given date
     */
    public void setEdgeByDate( Calendar date ) {

        // guards
        if ( date == null ) {
            return;
        }

        // recalculate current datetime
        if ( mCurrentCalendar == null ) {
            mCurrentCalendar = Calendar.getInstance();
        }

        // destination start position
        // if the datetime is less than BUFFER_MINUTES_FROM_ON_NOW minutes from now, scroll left to
        // whats on now state, otherwise, scroll a reasonable distance
        long millis = date.getTimeInMillis() - mCurrentCalendar.getTimeInMillis();
        // Integer division truncates. A target 5 minutes 59 seconds ahead counts as 5 and scrolls
        // back to on now. Any past date is negative and does the same.
        millis = millis / 1000 / 60; // convert into minutes

        if ( millis < BUFFER_MINUTES_FROM_ON_NOW ) { // scroll to whats on now
            // A dx of -scrollX returns the grid to x = 0. The vertical position is kept.
            mScroller.startScroll(
                    getScrollX(),
                    getScrollY(),
                    -getScrollX(),
                    0,
                    SCROLL_TO_DATE_DURATION_MILLIS );
        } else {

            // work out the time diff left, in pixels (one time item per half hour)
            millis = (long) (
                    ( ( date.getTimeInMillis() - getOnEdgeDate().getTimeInMillis() ) * 1.0f )
                            / 1800000f
                            * gridContext.mTimeItemPixelWidth
            );

            // account for the the on now width
            int dx = (int) millis;
            // If part of the on-now column is still on screen, its remaining width is added. With
            // a width of 300 and scrollX 100, that adds 200 px.
            int widthLeftUntilGridStart = sWhatsOnNowColumnWidth - getScrollX();

            if ( widthLeftUntilGridStart > 0 ) {
                dx += widthLeftUntilGridStart;
            }

            mScroller.startScroll(
                    getScrollX(),
                    getScrollY(),
                    dx,
                    0,
                    SCROLL_TO_DATE_DURATION_MILLIS );
        }

        // startScroll only sets the target. Posting mScrollerTask is what actually moves the view,
        // frame by frame.
        post( mScrollerTask );
    }

    public void setGridDimensions( int width, int height ) {
        mGridEndX = width;
        // The scroll height includes the time header, so the last row can be scrolled fully into
        // view.
        mGridEndY = height + GridContext.sTimesHeight;
    }

    public void setOnSizeChangedListener( OnSizeChangedListener listener ) {
        mOnSizeChangedListener = listener;
    }

    public void setScrollListener( GridScrollListener scrollListener ) {
        mScrollListener = scrollListener;
    }

    /**
     * setup the grid view, when it gets its inputs / data, as in channels, data etc...
     */
    public void setup() {
        // Both arrays are replaced under the drawing lock, so onDraw never sees one resized
        // without the other. Any previous on-now and leaving cells are discarded.
        synchronized ( mDrawingLock ) {

            mOnNowColumnEventViewWrappers = null;
            mOnNowColumnSliderEventViewWrappers = null;

            // create holding arrays for entering cell and leaving cells
            mOnNowColumnEventViewWrappers = new EventViewWrapper[gridContext.mVertItemCount];
            mOnNowColumnSliderEventViewWrappers = new EventViewWrapper[gridContext.mVertItemCount];
        }
    }

    /**
     * time to update the data, this is relevant only when the grid has stopped scrolling
     */
    public void timeToUpdateTheData() {

        // guards
        if ( gridContext.mVertItemPixelHeight == 0 || mOnNowColumnEventViewWrappers == null ) {
            return; // this guard is a hack, everything should be checked during setup..
        }

        // for events with no scheduled broadcast identifiers in the what's on now column
        EventViewWrapper wrapper;

        // only the visible rows are checked
        int top = topVisibleRow();
        int bottom = bottomVisibleRow();

        // don't loop past breadth..
        if ( bottom > mOnNowColumnEventViewWrappers.length ) {
            return;
        }

        // mark 'what's on now' events without a broadcast identifier as unavailable
        for ( int i = top; i < bottom; i++ ) {
            if ( ( wrapper = mOnNowColumnEventViewWrappers[i] ) != null && wrapper.getEvent() != null ) {
                Event event = wrapper.getEvent();

                // Only UNINITIALISED cells become UNAVAILABLE. RESOLVED cells keep their status.
                if ( wrapper.getBroadcastIdentifierStatus() == EventViewWrapper.BroadcastIdentifierStatus.UNINITIALISED ) {
                    wrapper.setBroadcastIdentifierStatus( EventViewWrapper.BroadcastIdentifierStatus.UNAVAILABLE );
                }

            }
        }
    }

    public void timeToUpdateTheView() {
        postInvalidate();
    }

    /**
     * top visible row to render
     */
    public int topVisibleRow() {
        // The row height must be non-zero, or this divides by zero. timeToUpdateTheData checks for
        // that before calling it.
        return getScrollY() / gridContext.mVertItemPixelHeight;
    }

    /**
     * updates the view for whatsonnow
     */
    public void updateOnNow( boolean whatsOnNow ) {
        if ( mOnNowColumnEventViewWrappers == null ) {
            return;
        }

        // update no particular range for the grid, instead sort out all initial columns in the data
        updateGrid(
                0,
                mOnNowColumnEventViewWrappers.length,
                whatsOnNow );
    }

    @Subscribe
    public void updateRecordView( EventDetailsEvents.RecordEventStatusChanged event ) {
        timeToUpdateTheView();
    }

    @Subscribe
    public void updateReminderView( EventDetailsEvents.ReminderEventStatusChanged event ) {
        timeToUpdateTheView();
    }

    private boolean mJustPostResume;
    private ChannelWrapper mEmptyChannelWrapper;

    // handles the gestures on the grid
    public class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown( MotionEvent e ) {
            // Any fling or auto-scroll in progress is stopped. Returning true claims the gesture,
            // so later move and up events reach the detector.
            mScroller.forceFinished( true );
            return true;
        }

        @Override
        public boolean onFling( MotionEvent e1, MotionEvent e2, float velocityX, float velocityY ) {

            // cancel the current synopsis popover
            mGridClickableGridFocus = null;

            mGridViewOriginatedMovement = true;

            // detect biggest angle
            if ( Math.abs( velocityX ) > Math.abs( velocityY ) ) {
                // this will not handle off-screen invalidation unless we call our scrolltask
                mScroller.fling(
                        GridView.this.getScrollX(),
                        GridView.this.getScrollY(),
                        -(int) ( velocityX ),
                        0,
                        0,
                        mGridEndX,
                        0,
                        mGridEndY );

                post( mScrollerTask );
            } else {
                mScroller.fling(
                        GridView.this.getScrollX(),
                        GridView.this.getScrollY(),
                        0,
                        -(int) ( velocityY ),
                        0,
                        mGridEndX,
                        0,
                        mGridEndY );

                post( mScrollerTask );
            }

            // we consume our event
            return true;
        }

        @Override
        public void onLongPress( MotionEvent e ) {
            super.onLongPress( e );

            // touch , make synopsis popover, and / or hover
            mGridClickableGridFocus = GridUtil.findGridClickable( GridView.this, e );
            if ( mGridClickableGridFocus != null ) {
                // The long-press focus is kept only if the clickable handles the long click.
                if ( !mGridClickableGridFocus.onLongClick( e ) )
                    mGridClickableGridFocus = null;
            }
            invalidate(); // for new popover
        }

        @Override
        public boolean onScroll( MotionEvent e1, MotionEvent e2, float distanceX, float distanceY ) {

            // cancel the current synopsis popover
            mGridClickableGridFocus = null;
            // This is cleared on ACTION_UP in MyGestureListener.
            mIsScrollingManual = true;
            mGridViewOriginatedMovement = true;
            return onScrollWrapper( distanceX, distanceY );
        }

        @Override
        public void onShowPress( MotionEvent e ) {
            super.onShowPress( e );

            // touch, make synopsis popover, and / or hover
            mGridClickableGridFocus = GridUtil.findGridClickable( GridView.this, e );
            invalidate(); // for new popover
        }

        @Override
        public boolean onSingleTapUp( MotionEvent e ) {

            // first, find the item we touched
            mGridClickableGridFocus = GridUtil.findGridClickable( GridView.this, e );
            boolean tabletBounce = false;

            // if we are a tablet device, check if
            if ( mGridClickableGridFocus != null && ViewUtil.isTablet( getContext() ) ) {
                Event event = mGridClickableGridFocus.getEvent();
                if ( event != null ) {

                    // if the item hovering is the same, bounce the cell
                    if ( mLastTouchEventId == event.getEventId() ) {
                        setFadeoutForGridClickableSynopsisShowing();
                        mLastTouchEventId = 0;
                        tabletBounce = true;
                    }

                    // otherwise, if we are a tablet, display a synopsis view
                    else {
                        mLastTouchEventId = event.getEventId();

                        // prepare to show
                        GridView.this.removeCallbacks( mEventFadeoutTask );
                        // This is seven days in milliseconds: 7*24*60*60*1000 = 604,800,000. It
                        // fits in an int, so the product does not overflow. It keeps the fade from
                        // starting while the synopsis is showing.
                        mEventFadeoutEndTimeMillis = System.currentTimeMillis() + 7 * 24 * 60 * 60 * 1000;

                        // keep hovering cell alive
                        mGridClickableSynopsisShowing = mGridClickableGridFocus;

                    }
                }

                // else, cancel tracking and preparing to show
                else {
                    mLastTouchEventId = 0;
                }
            }

            // emulate map buttons
            if ( !tabletBounce && mGridClickableGridFocus != null ) {
                mGridClickableGridFocus.onClick( e );
            }

            invalidate(); // for new popover
            return super.onSingleTapUp( e );
        }
    }

    public class MyGestureListener implements View.OnTouchListener {
        public boolean onTouch( View v, MotionEvent event ) {
            // Returning false still lets the event reach onTouchEvent and the gesture detector.
            if ( event.getAction() == MotionEvent.ACTION_UP && mIsScrollingManual ) {
                mIsScrollingManual = false;
                // Section data is requested only when a scroll listener is set. The on-now status
                // update always runs.
                if ( mScrollListener != null ) {
                    sectionHandler.checkVisibleSectionsForData( getContext(), GridView.this, disposable );
                }
                timeToUpdateTheData();
            }
            return false;
        }
    }

    public interface OnSizeChangedListener {
        public void onSizeChanged( int w, int h, int oldw, int oldh );
    }
}
