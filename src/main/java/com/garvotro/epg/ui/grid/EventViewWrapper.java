/*
 * Draws one programme cell of the guide grid directly onto a Canvas and handles taps on it. The
 * static init(Context) must run first; it fills shared paints and drawables that every instance
 * reads through the index WrapperType.assetType. Per cell, setEvent and setBounds supply the data
 * and placement, render then lazily builds the shortened title, second line and time range through
 * formatText, and renderFrame draws the dividers. While the on-now column animates, updateBounds
 * moves and resizes the cell from mOriginalBounds, and changeWrapperType swaps its asset set and
 * resets transition flags. Taps and long presses are posted to EPGEventBus.
 */
package com.garvotro.epg.ui.grid;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.garvotro.epg.EPGConfig;
import com.garvotro.epg.R;
import com.garvotro.epg.data.event.EPGEventBus;
import com.garvotro.epg.data.event.PopoverEvents;
import com.garvotro.epg.data.source.local.db.ReminderDataHelper;
import com.garvotro.epg.model.epg.EPGEvent;
import com.garvotro.epg.model.epg.Event;
import com.garvotro.epg.ui.customview.util.BetterTextViewUtil;
import com.garvotro.epg.utils.RecordHelper;

import java.util.Date;
import java.util.Locale;

public class EventViewWrapper extends GridClickable {
    /**
     * Solid colours used only by renderDebugFrame to tell the four wrapper types apart.
     */
    static Paint sTestPaintRed = new Paint();
    static Paint sTestPaintGreen = new Paint();
    static Paint sTestPaintBlue = new Paint();
    static Paint sTestPaintYellow = new Paint();

    static {
        sTestPaintRed.setARGB(255, 255, 0, 0);
        sTestPaintGreen.setARGB(255, 0, 255, 0);
        sTestPaintBlue.setARGB(255, 0, 0, 255);
        sTestPaintYellow.setARGB(255, 255, 255, 0);
        // The scratch rects are created here so they exist even before init runs; init later
        // replaces sPadding with the real dimensions. Every instance shares these objects, so
        // their contents are only meaningful until the next call that writes them.
        sPadding = new Rect();
        sScratchBounds = new Rect();
        sScratchFriendBounds = new RectF();
        sScratchTextFormattingBounds = new Rect();
        sScratchEllipsisBounds = new Rect();
    }

    public static BitmapDrawable[] sDrawableRow;
    public static BitmapDrawable sDrawableEmptyRow;
    public static Paint sCellTop;
    public static Paint sCellBottom;
    public static float sCellLineWidth;
    public static final int ASSET_TYPE_LATER_INDEX = 1;
    public static final int ASSET_TYPE_ON_NOW_INDEX = 0;
    private static final String TAG = "EventViewWrapper";
    private static Paint[] sTitlePaint;
    private static BitmapDrawable sDrawableRecording;
    private static BitmapDrawable sDrawableReminder;
    private static BitmapDrawable sDrawablePremiere;
    private static BitmapDrawable sDrawableProgramMini;
    private static BitmapDrawable sDrawableRowPressed[];
    private static Drawable sDrawableOnNowSelectedRow;
    private static Paint[] sSubTitlePaint;
    private static Paint[] sSubTitleRatingPaint;
    private static Paint[] sTimesPaint;
    private static Rect sPadding;
    private static float sBottomRowHeight;
    private static BitmapDrawable sDividerLeft;
    private static BitmapDrawable sDividerRight;
    private static Resources res;
    private static int sIconsRightMargin;
    private static int sIconsSeperationMargin;
    private static int sBuzzLeftMargin;
    private static float sRatingMargin;
    private static int sFriendsHeight;
    private static int sFriendsNumberPadding;
    private static Paint sFriendsNumberBackground;
    private static Paint sFriendsNumber;
    private static String sEllipsis;
    private static float[] sScratchTextWidths;
    private static Rect sScratchBounds;
    private static RectF sScratchFriendBounds;
    private static Rect sScratchTextFormattingBounds;
    private static Rect sScratchEllipsisBounds;
    private static Paint sPaintBlackOpaque;
    private static Paint sPaintClear;
    /**
     * The transition fields are driven by updateBounds; changeWrapperType clears both flags so the
     * next animation starts again from zero.
     */
    public boolean mAlreadyDoneTransition;
    public boolean mHasStartedTransition;
    public float mInterpolationValueToUse;
    /**
     * When set, render draws only the centred info icon instead of text; it is cleared on the
     * ON_NOW path of updateBounds and when changeWrapperType leaves any non-LATER type.
     */
    public boolean isShortEvent;
    long mLastRenderedFrame = 0;
    private EPGEvent mEvent;
    /**
     * Captured on the first setBounds call only; it is the fixed reference that updateBounds and
     * the short-event icon work from, so setBounds must run before either.
     */
    private Rect mOriginalBounds = null;
    private WrapperType mWrapperType = WrapperType.LATER;
    private BroadcastIdentifierStatus mBroadcastIdentifierStatus;

    private String mTitle;
    private String mSecondLine;
    private String mSecondLineRating;
    private String mTimes;

    /**
     * Despite the name, this marks whether formatText has run for the current event and type;
     * setEvent and changeWrapperType clear it so render rebuilds the text.
     */
    private boolean mIsBoundsCalculated;

    /**
     * Local rect from (0,0) with the cell's size, used after the canvas is translated to
     * bounds.left/top; bounds holds the same box in grid coordinates.
     */
    private final Rect dimensions = new Rect();
    private int mWidth;
    private int mHeight;
    public Rect bounds = new Rect();


    public EventViewWrapper(Context context) {
        super();
    }

    /**
     * Fills every shared paint, drawable and dimension. Arrays are indexed by
     * WrapperType.assetType, so both the ASSET_TYPE_ON_NOW_INDEX and ASSET_TYPE_LATER_INDEX slots
     * must be set. Calling it again replaces the assets for all wrappers.
     */
    public static void init(Context context) {
        sEllipsis = context.getString(R.string.ellipsis);
        res = context.getResources();
        sPaintBlackOpaque = new Paint();
        sPaintBlackOpaque.setColor(res.getColor(R.color.black));

        sPaintClear = new Paint();
        sPaintClear.setColor(res.getColor(R.color.transparent));
        // Scratch buffer for getTextWidths in testAndShorten, initially sized for strings of up to
        // 255 characters and grown for longer ones.
        sScratchTextWidths = new float[255];

        sPadding = new Rect(res.getDimensionPixelSize(R.dimen.event_view_wrapper_padding_left),
                res.getDimensionPixelSize(R.dimen.event_view_wrapper_padding_top),
                context.getResources().getDimensionPixelSize(R.dimen.event_view_wrapper_padding_right),
                context.getResources().getDimensionPixelSize(R.dimen.event_view_wrapper_padding_bottom));

        sTitlePaint = new Paint[2];
        sSubTitlePaint = new Paint[2];
        sSubTitleRatingPaint = new Paint[2];
        sTimesPaint = new Paint[2];

        sTitlePaint[ASSET_TYPE_ON_NOW_INDEX] = new GridUtil.PaintBuilder(context, true)
                .colour(R.color.event_view_wrapper_title_text_colour_on_now)
                .textSize(R.dimen.event_view_wrapper_title_text_size_on_now)
                .typeface(BetterTextViewUtil.BetterTextStyle.SEMIBOLD)
                .getPaint();

        sSubTitlePaint[ASSET_TYPE_ON_NOW_INDEX] = new GridUtil.PaintBuilder(context, true)
                .colour(R.color.event_view_wrapper_subtitle_text_colour_on_now)
                .textSize(R.dimen.event_view_wrapper_subtitle_text_size_on_now)
                .typeface(BetterTextViewUtil.BetterTextStyle.NORMAL)
                .getPaint();

        sSubTitleRatingPaint[ASSET_TYPE_ON_NOW_INDEX] = new GridUtil.PaintBuilder(context, true)
                .colour(R.color.event_view_wrapper_subtitle_rating_text_colour_on_now)
                .textSize(R.dimen.event_view_wrapper_subtitle_rating_text_size_on_now)
                .typeface(BetterTextViewUtil.BetterTextStyle.NORMAL)
                .getPaint();

        sTimesPaint[ASSET_TYPE_ON_NOW_INDEX] = new GridUtil.PaintBuilder(context, true)
                .colour(R.color.event_view_wrapper_times_text_colour_on_now)
                .textSize(R.dimen.event_view_wrapper_times_text_size_on_now)
                .typeface(BetterTextViewUtil.BetterTextStyle.NORMAL)
                .getPaint();

        sTitlePaint[ASSET_TYPE_LATER_INDEX] = new GridUtil.PaintBuilder(context, false)
                .colour(R.color.event_view_wrapper_title_text_colour)
                .textSize(R.dimen.event_view_wrapper_title_text_size)
                .typeface(BetterTextViewUtil.BetterTextStyle.SEMIBOLD)
                .getPaint();

        sSubTitlePaint[ASSET_TYPE_LATER_INDEX] = new GridUtil.PaintBuilder(context, false)
                .colour(R.color.event_view_wrapper_subtitle_text_colour)
                .textSize(R.dimen.event_view_wrapper_subtitle_text_size)
                .typeface(BetterTextViewUtil.BetterTextStyle.NORMAL)
                .getPaint();

        sSubTitleRatingPaint[ASSET_TYPE_LATER_INDEX] = new GridUtil.PaintBuilder(context, false)
                .colour(R.color.event_view_wrapper_subtitle_rating_text_colour)
                .textSize(R.dimen.event_view_wrapper_subtitle_rating_text_size)
                .typeface(BetterTextViewUtil.BetterTextStyle.NORMAL)
                .getPaint();

        sTimesPaint[ASSET_TYPE_LATER_INDEX] = new GridUtil.PaintBuilder(context, false)
                .colour(R.color.event_view_wrapper_times_text_colour)
                .textSize(R.dimen.event_view_wrapper_times_text_size)
                .typeface(BetterTextViewUtil.BetterTextStyle.NORMAL)
                .getPaint();

        sBottomRowHeight = res.getDimensionPixelSize(R.dimen.event_view_wrapper_bottom_row_height);

        sDividerLeft = (BitmapDrawable) res.getDrawable(R.drawable.sep_gridview_entry_vertical_left);
        sDividerRight = (BitmapDrawable) res.getDrawable(R.drawable.sep_gridview_entry_vertical_right);
        sDrawableRow = new BitmapDrawable[2];
        sDrawableRowPressed = new BitmapDrawable[2];
        sDrawableOnNowSelectedRow = res.getDrawable(R.drawable.bg_event_view_selected);
        sDrawableEmptyRow = (BitmapDrawable) res.getDrawable(R.drawable.bg_main_tile);
        sDrawableRow[ASSET_TYPE_LATER_INDEX] = (BitmapDrawable) res.getDrawable(R.drawable.bg_gridview_entry_title_black);
        sDrawableRowPressed[ASSET_TYPE_LATER_INDEX] = (BitmapDrawable) res.getDrawable(R.drawable.bg_gridview_entry_tile_pressed);
        sDrawableRow[ASSET_TYPE_ON_NOW_INDEX] = (BitmapDrawable) res.getDrawable(R.drawable.bg_gridview_entryonnow_title_gray);
        sDrawableRowPressed[ASSET_TYPE_ON_NOW_INDEX] = (BitmapDrawable) res.getDrawable(R.drawable.bg_gridview_entry_tile_pressed);
        sDrawableRow[ASSET_TYPE_LATER_INDEX].setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        sDrawableRowPressed[ASSET_TYPE_LATER_INDEX].setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        sDrawableRow[ASSET_TYPE_ON_NOW_INDEX].setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        sDrawableRowPressed[ASSET_TYPE_ON_NOW_INDEX].setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        sDrawableRecording = (BitmapDrawable) res.getDrawable(R.drawable.btn_gridview_program_record);
        sDrawableReminder = (BitmapDrawable) res.getDrawable(R.drawable.btn_gridview_program_reminder);
        sDrawablePremiere = (BitmapDrawable) res.getDrawable(R.drawable.ic_premiere);
        sDrawableProgramMini = (BitmapDrawable) res.getDrawable(R.drawable.btn_gridview_program_info);

        sFriendsHeight = res.getDimensionPixelSize(R.dimen.event_view_wrapper_friends_height);
        sFriendsNumberPadding = res.getDimensionPixelSize(R.dimen.event_view_wrapper_friends_number_padding);
        sFriendsNumberBackground = new GridUtil.PaintBuilder(context, false)
                .colour(R.color.event_view_wrapper_friends_background)
                .getPaint();

        sFriendsNumber = new GridUtil.PaintBuilder(context, false)
                .colour(R.color.event_view_wrapper_friends_text)
                .typeface(BetterTextViewUtil.BetterTextStyle.SEMIBOLD)
                .textSize(R.dimen.event_view_wrapper_friends_text)
                .getPaint();

        sCellTop = new Paint();
        sCellTop.setColor(res.getColor(R.color.event_view_wrapper_cell_line_top));
        sCellBottom = new Paint();
        sCellBottom.setColor(res.getColor(R.color.event_view_wrapper_cell_line_bottom));
        sCellLineWidth = res.getDimensionPixelSize(R.dimen.event_view_wrapper_cell_line_width);


        sIconsRightMargin = res.getDimensionPixelSize(R.dimen.event_view_wrapper_icons_right_margin);
        sIconsSeperationMargin = res.getDimensionPixelSize(R.dimen.event_view_wrapper_icons_seperation_margin);
        sBuzzLeftMargin = res.getDimensionPixelSize(R.dimen.event_view_wrapper_buzz_left_margin);
        sRatingMargin = res.getDimensionPixelSize(R.dimen.event_view_wrapper_subtitle_rating_text_left_margin);

    }


    /**
     * Cuts text to fit the usable width, mWidth minus both horizontal paddings minus
     * textWidthOffset, adding the ellipsis when it does not fit. Null stays null. Per-character
     * widths are summed until the next one would overflow: with a limit of 100 and widths of 30,
     * "ABCDEF" overflows at index 3 and returns "AB" plus the ellipsis. If the first character
     * alone is too wide, "*" is returned.
     */
    private String testAndShorten(String inputString, Paint renderer, float textWidthOffset) {
        if (inputString == null) {
            return null;
        }

        sTitlePaint[mWrapperType.assetType].getTextBounds(inputString, 0, inputString.length(), sScratchTextFormattingBounds);
        int maximumDisplayWidth = (int) ((mWidth - sPadding.right - sPadding.left) - textWidthOffset);

        if (sScratchTextFormattingBounds.right > maximumDisplayWidth) {
            float excessWidth = 0;
            renderer.getTextBounds(sEllipsis, 0, sEllipsis.length(), sScratchEllipsisBounds);

            // Grows the shared width buffer so getTextWidths can write one entry per character.
            if (sScratchTextWidths.length < inputString.length()) {
                sScratchTextWidths = new float[inputString.length()];
            }
            renderer.getTextWidths(inputString, sScratchTextWidths);
            for (int i = 0; i < inputString.length() - 1; i++) {
                float neededWidth = sScratchTextWidths[i];
                if (excessWidth + neededWidth > maximumDisplayWidth) {
                    if (i == 0) {
                        return "*";
                    } else {
                        return inputString.substring(0, i - 1) + sEllipsis;
                    }
                }
                excessWidth += neededWidth;
            }
        }
        return inputString;
    }

    /**
     * Switching type changes which paints and drawables apply, so the cached text is invalidated
     * and transition progress restarts. A repeated call with the current type does nothing.
     */
    public void changeWrapperType(WrapperType wrapperType) {
        if (wrapperType != mWrapperType) {
            mAlreadyDoneTransition = false;
            mHasStartedTransition = false;
            // The switch is on the old type: leaving any on-now phase clears isShortEvent, while
            // leaving LATER keeps it.
            switch (mWrapperType) {
                case LATER:
                    break;
                default:
                    isShortEvent = false;
                    break;
            }
            mWrapperType = wrapperType;
            mIsBoundsCalculated = false;

        }
    }

    /**
     * Builds the three cached strings that render draws. The title gets sPadding.right as extra
     * offset, so with mWidth 200 and paddings of 10 it must fit in 170 pixels.
     */
    public void formatText() {
        mTitle = testAndShorten(this.mEvent.getProgramTitle(), sTitlePaint[mWrapperType.assetType], sPadding.right);

        String secondLine = this.mEvent.getEpisodeInfo(false);

        // Without episode info the production year is used, but only when non-empty; otherwise the
        // second line stays null and render skips it.
        if (secondLine == null) {
            String productionYear = this.mEvent.getYearOfProduction();
            if (productionYear != null && productionYear.length() > 0) {
                secondLine = productionYear;
            }
        }
        String secondLineRating = "";
        // A rating such as "PG" becomes "(PG)"; the subtitle is shortened by the rating width plus
        // sRatingMargin so both fit on the same line.
        if (Event.getParentalRatingToShow(mEvent.getParentalRating()).length() > 0) {
            secondLineRating = "(" + Event.getParentalRatingToShow(mEvent.getParentalRating()) + ")";
        }
        final float secondaryPaintTextOffset = sRatingMargin + sSubTitleRatingPaint[mWrapperType.assetType].measureText(secondLineRating);
        mSecondLine = testAndShorten(secondLine, sSubTitlePaint[mWrapperType.assetType], secondaryPaintTextOffset);
        mSecondLineRating = secondLineRating;


        Date eventStart = this.mEvent.getScheduledDate();
        long eventStartTime = eventStart.getTime();
        // Duration is taken as minutes: 30 gives an end 1,800,000 ms after the start.
        Date eventEnd = new Date(eventStartTime + (this.mEvent.getDuration() * 60000));

        String start = EPGConfig.EPGDateFormat.SYNOPSIS_DEFAULT.safeFormat(eventStart.getTime());
        String end = EPGConfig.EPGDateFormat.SYNOPSIS_DEFAULT.safeFormat(eventEnd.getTime());

        // Both formatted times are lower-cased with Locale.US so the result does not depend on the
        // device locale's case rules.
        mTimes = start.toLowerCase(Locale.US) + " - " + end.toLowerCase(Locale.US);
    }

    @Override
    public EPGEvent getEvent() {
        return mEvent;
    }

    public BroadcastIdentifierStatus getBroadcastIdentifierStatus() {
        return mBroadcastIdentifierStatus;
    }

    public WrapperType getWrapperType() {
        return mWrapperType;
    }

    @Override
    public void onClick(MotionEvent event) {
        // A plain tap posts the EPGEvent itself; nothing is posted when no event is bound.
        if (mEvent != null) {
            EPGEventBus.post(mEvent);
        }
    }

    @Override
    public boolean onLongClick(MotionEvent event) {
        if (mEvent != null) {
            // Raw screen coordinates are sent so the popover can be placed at the finger;
            // returning true consumes the long press.
            EPGEventBus.post(new PopoverEvents.PowerPopoverOpenEventAtLocation(mEvent, event.getRawX(), event.getRawY()));
            return true;
        } else {
            return false;
        }
    }


    /**
     * Draws two diagonals across the cell in the type's colour, plus a second pair whose right end
     * is shifted to bounds.right + newBounds.
     */
    public void renderDebugFrame(Canvas canvas, int newBounds) {
        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        Paint testPaint = sTestPaintRed;

        switch (mWrapperType) {
            case ON_NOW:
                testPaint = sTestPaintRed;
                break;
            case ON_NOW_ENTERING:
                testPaint = sTestPaintBlue;
                break;
            case ON_NOW_LEAVING:
                testPaint = sTestPaintYellow;
                break;
            case LATER:
                testPaint = sTestPaintGreen;
                break;
            default:
                break;
        }


        canvas.drawLine(0, 0, mWidth, mHeight, testPaint);
        canvas.drawLine(mWidth, 0, 0, mHeight, testPaint);

        canvas.drawLine(0, 0, bounds.right + newBounds, mHeight, testPaint);
        canvas.drawLine(bounds.right + newBounds, 0, 0, mHeight, testPaint);

        canvas.restore();
    }

    /**
     * Returns true only when the cell was drawn. Cells without an event or title, or outside the
     * canvas clip, return false before the canvas is touched, so save and restore stay paired.
     */
    public boolean render(Canvas canvas, GridClickable selectedWrapper, GridClickable pressedWrapper, long selectedProgress, long frameID) {
        // skip if this wrapper was already rendered in this frame
        if (mLastRenderedFrame == frameID) {
            return false;
        }

        if (this.mEvent == null) {
            return false;
        }

        // Text is measured here rather than in setEvent because fitting depends on mWidth and the
        // wrapper type, both of which can change after the event is set.
        if (mIsBoundsCalculated == false) {
            formatText();
            mIsBoundsCalculated = true;
        }

        if (mTitle == null) {
            return false;
        }

        canvas.getClipBounds(sScratchBounds);
        // The clip test runs before translating because bounds is in grid coordinates, like the
        // untranslated clip.
        if (!Rect.intersects(sScratchBounds, bounds)) {
            return false;
        }

        canvas.save();


        canvas.translate(bounds.left, bounds.top);
        // The selected state draws the normal background first and fades the selected drawable
        // over it; the alpha formula is explained below.
        if (this == selectedWrapper && selectedProgress > 0) {

            drawRegularBackground(canvas);
           // Alpha rises with selectedProgress over GridView.EVENT_FADE_DURATION_MILLIS (500): 250
           // gives 127, and 500 or more is capped at 255.
           final float tempTransitionValue = (selectedProgress * 1f / GridView.EVENT_FADE_DURATION_MILLIS) * 255;
            int transitionValue = (int) tempTransitionValue;
            if (transitionValue > 255) {
                transitionValue = 255;
            }
            sDrawableOnNowSelectedRow.setAlpha(transitionValue);
            sDrawableOnNowSelectedRow.setBounds(dimensions);
            sDrawableOnNowSelectedRow.draw(canvas);
        } else if (this == pressedWrapper) {
            sDrawableRowPressed[mWrapperType.assetType].setBounds(dimensions);
            sDrawableRowPressed[mWrapperType.assetType].draw(canvas);

        } else {
            drawRegularBackground(canvas);
        }

        if (isShortEvent) {
            // Uses the original width, not the animated one, so the icon stays put during
            // transitions. Example: width 60, dividers of 2 each give 56; with mHeight 80 the
            // limit is 56, so a 40-pixel icon fits at left 10 and top 20.
            int totalWidth = (mOriginalBounds.right - mOriginalBounds.left);
            final float usableWidth = totalWidth - sDividerLeft.getIntrinsicWidth() - sDividerRight.getIntrinsicWidth();
            float usableHeight = Math.min(usableWidth, mHeight);
            if (usableHeight >= sDrawableProgramMini.getIntrinsicWidth()) {
                final float programMiniWidth = sDrawableProgramMini.getIntrinsicWidth();
                int programLeft = (int) ((totalWidth / 2f) - (programMiniWidth / 2));
                int programTop = (int) ((mHeight / 2f) - (programMiniWidth / 2));
                sDrawableProgramMini.setBounds(programLeft, programTop, (int) (programLeft + programMiniWidth), (int) (programTop + programMiniWidth));
                sDrawableProgramMini.draw(canvas);
            }
        } else {

            /**
             * render Title text
             **/
            float bottomTextHeight = sBottomRowHeight + GridUtil.fontHeight(sTitlePaint[mWrapperType.assetType]);
            // The text block height counts the bottom row, the title line and one subtitle line
            // when either subtitle or rating exists; it is used to centre the block vertically.
            if (mSecondLine != null && mSecondLine.length() > 0) {
                bottomTextHeight += GridUtil.fontHeight(sSubTitlePaint[mWrapperType.assetType]);
            } else if (mSecondLineRating != null && mSecondLineRating.length() > 0) {
                bottomTextHeight += GridUtil.fontHeight(sSubTitlePaint[mWrapperType.assetType]);
            }

            // With mHeight 100, paddings of 10 and a block of 60, titleY is 10 + 40 - 30 = 20.
            // Subtracting ascent, which is negative, moves the baseline down so the glyph tops sit
            // at titleY.
            float titleY = sPadding.top + ((mHeight - sPadding.top - sPadding.bottom) / 2f) - (bottomTextHeight / 2f);
            float titleX = sPadding.left;
            canvas.drawText(mTitle, titleX, titleY - sTitlePaint[mWrapperType.assetType].ascent(), sTitlePaint[mWrapperType.assetType]);

            /**
             * We are a premiere event? Draw a ic premiere
             */
            if (mEvent.isPremiereInd()) {
                Bitmap premiereImage = sDrawablePremiere.getBitmap();
                // The premiere badge sits just after the drawn title width, offset by
                // sPadding.right plus 5 pixels and 6 pixels below the title top.
                canvas.drawBitmap(premiereImage, (sPadding.right + 5) + sTitlePaint[mWrapperType.assetType].measureText(mTitle, 0, mTitle.length()), 6 + titleY, null);
            }
            titleY += GridUtil.fontHeight(sTitlePaint[mWrapperType.assetType]);

            /**
             * render subtitle and rating text
             **/
            float secondLineTextWidth = 0f;
            boolean secondLineIsPopulated = false;
            if (mSecondLine != null && mSecondLine.length() > 0) {
                canvas.drawText(mSecondLine, titleX, titleY - sSubTitlePaint[mWrapperType.assetType].ascent(), sSubTitlePaint[mWrapperType.assetType]);
                secondLineTextWidth = sSubTitlePaint[mWrapperType.assetType].measureText(mSecondLine);
                secondLineIsPopulated = true;
                // The rating starts after the subtitle width plus sRatingMargin, or at the left
                // padding when there is no subtitle.
                titleX += secondLineTextWidth + sRatingMargin;
            }
            if (mSecondLineRating != null && mSecondLineRating.length() > 0) {
                canvas.drawText(mSecondLineRating, titleX, titleY - sSubTitleRatingPaint[mWrapperType.assetType].ascent(), sSubTitleRatingPaint[mWrapperType.assetType]);
                secondLineIsPopulated = true;
            }
            if (secondLineIsPopulated) {
                titleY += GridUtil.fontHeight(sSubTitleRatingPaint[mWrapperType.assetType]);
            }

            /**
             * render bottom line
             **/
            titleX = sPadding.left;
            // Moves titleY so the recording icon's bitmap is vertically centred within the bottom
            // row.
            titleY = (titleY + (sBottomRowHeight / 2f)) - (sDrawableRecording.getBitmap().getHeight() / 2f);
            boolean iconHasBeenDrawn = false;
            if (RecordHelper.isScheduledToRecord(mEvent.getEventId())) {
                Bitmap recordImage = sDrawableRecording.getBitmap();
                canvas.drawBitmap(recordImage, titleX, titleY, null);
                titleX += sDrawableRecording.getBitmap().getWidth();
                iconHasBeenDrawn = true;
            }

            if (ReminderDataHelper.isReminderSet(mEvent.getEventId())) {
                // The separation margin is added only between two icons, and the right margin only
                // when at least one icon was drawn, so the times start at the left padding when no
                // icons are shown.
                if (iconHasBeenDrawn) {
                    titleX += sIconsSeperationMargin;
                }
                canvas.drawBitmap(sDrawableReminder.getBitmap(), titleX, titleY, null);
                titleX += sDrawableReminder.getBitmap().getWidth();

                iconHasBeenDrawn = true;
            }
            if (iconHasBeenDrawn) {
                titleX += sIconsRightMargin;
            }

            if (mTimes != null && mTimes.length() > 0) {
                // Ascent is negative, so its negation is the text height above the baseline that
                // is used for centring.
                float timesHeight = -sTimesPaint[mWrapperType.assetType].ascent();
                float timesY = (titleY + (sBottomRowHeight / 2f)) - (timesHeight / 2f);
                canvas.drawText(mTimes, titleX, timesY - sTimesPaint[mWrapperType.assetType].ascent(), sTimesPaint[mWrapperType.assetType]);
            }
        }



        // A leaving cell is clipped to its own box and filled with a colour blended between the
        // clear and opaque black colours by mInterpolationValueToUse.
        if (mWrapperType == WrapperType.ON_NOW_LEAVING) {
            sScratchBounds.set(0, 0, mWidth, mHeight);
            canvas.clipRect(sScratchBounds);
            canvas.drawColor(GridUtil.getInterpolatedColor(sPaintClear.getColor(), sPaintBlackOpaque.getColor(), mInterpolationValueToUse));
        }

        canvas.restore();

        return true;
    }

    /**
     * The on-now drawable is shared by every wrapper, so each branch sets its alpha before
     * drawing; without the reset to 255, an entering cell's partial alpha would carry over to full
     * on-now cells.
     */
    private void drawRegularBackground(Canvas canvas) {
        switch (mWrapperType) {
            case ON_NOW_ENTERING:
                // Fades the on-now background in with the transition: a value of 0.5 gives alpha
                // 127.
                sDrawableRow[ASSET_TYPE_ON_NOW_INDEX].setAlpha((int) (mInterpolationValueToUse * 255));
                sDrawableRow[ASSET_TYPE_ON_NOW_INDEX].setBounds(dimensions);
                sDrawableRow[ASSET_TYPE_ON_NOW_INDEX].draw(canvas);
                break;
            case ON_NOW:
            case ON_NOW_LEAVING:
                sDrawableRow[ASSET_TYPE_ON_NOW_INDEX].setAlpha(255);
                sDrawableRow[ASSET_TYPE_ON_NOW_INDEX].setBounds(dimensions);
                sDrawableRow[ASSET_TYPE_ON_NOW_INDEX].draw(canvas);
                break;
            case LATER:
                // do nothing - we're a normal tile
                break;
        }
    }

    public void renderFrame(Canvas canvas) {
        canvas.save();
        canvas.translate(bounds.left, bounds.top);

        // Only LATER cells get the left divider; the right divider is always drawn at the right
        // edge of the local rect.
        if (mWrapperType == WrapperType.LATER) {
            sDividerLeft.setBounds(0, 0, sDividerLeft.getIntrinsicWidth(), mHeight);
            sDividerLeft.draw(canvas);

        }


        sDividerRight.setBounds(dimensions.right - sDividerRight.getIntrinsicWidth(), 0, dimensions.right, mHeight);
        sDividerRight.draw(canvas);

        canvas.restore();
    }

    /**
     * Width and height follow the new box, but mOriginalBounds keeps the first box ever set.
     */
    public void setBounds(int newLeft, int newTop, int newRight, int newBottom) {
        dimensions.set(0, 0, newRight - newLeft, newBottom - newTop);
        bounds.set(newLeft, newTop, newRight, newBottom);
        mWidth = newRight - newLeft;
        mHeight = newBottom - newTop;
        if (mOriginalBounds == null) {
            mOriginalBounds = new Rect(bounds);
        }

    }

    public void setBroadcastIdentifierStatus(BroadcastIdentifierStatus broadcastIdentifierStatus) {
        mBroadcastIdentifierStatus = broadcastIdentifierStatus;
    }

    public void setEvent(EPGEvent epgEvent) {
        // A different event resets the broadcast status and forces new text; passing the same
        // instance keeps the cached strings.
        if (epgEvent != mEvent) {
            mBroadcastIdentifierStatus = BroadcastIdentifierStatus.UNINITIALISED;
            mIsBoundsCalculated = false;
        }
        this.mEvent = epgEvent;
    }


    /**
     * Repositions the cell from mOriginalBounds for the current animation phase, where left is the
     * caller's reference x and interpolationValue the progress. LATER cells are not moved.
     */
    public void updateBounds(int left, float interpolationValue) {
        switch (mWrapperType) {
            case LATER:
                break;
            case ON_NOW:
                isShortEvent = false;
                // A fully on-now cell starts one column width left of the reference: left 500 with
                // a 300-pixel column gives 200, keeping the original right edge.
                int newLeft = left - GridView.sWhatsOnNowColumnWidth;
                setBounds(newLeft, mOriginalBounds.top, mOriginalBounds.right, mOriginalBounds.bottom);
                break;
            case ON_NOW_ENTERING:
                mInterpolationValueToUse = interpolationValue;
                // The first call of a transition draws at progress 0 even if the caller is already
                // further on, and only marks the transition as started.
                if (mHasStartedTransition == false) {
                    mInterpolationValueToUse = 0f;
                }
                // Example: left 500, column 300, progress 0.5 gives newLeft 350.
                newLeft = (int) (left - (GridView.sWhatsOnNowColumnWidth * mInterpolationValueToUse));
                setBounds(newLeft, mOriginalBounds.top, mOriginalBounds.right, mOriginalBounds.bottom);
                // Completion needs both progress 1 and an earlier started call; changeWrapperType
                // then moves the cell to ON_NOW and resets the transition flags.
                if (interpolationValue == 1f && mHasStartedTransition) {
                    mAlreadyDoneTransition = true;
                    changeWrapperType(WrapperType.ON_NOW);
                } else {
                    mHasStartedTransition = true;
                }
                break;
            case ON_NOW_LEAVING:
                mInterpolationValueToUse = interpolationValue;
                if (mHasStartedTransition == false) {
                    mInterpolationValueToUse = 0f;
                    mHasStartedTransition = true;
                }
                // A leaving cell keeps exactly one column width and slides from left - width at
                // progress 0 to left - 2 * width at progress 1.
                newLeft = (int) (left - (GridView.sWhatsOnNowColumnWidth * mInterpolationValueToUse)) - GridView.sWhatsOnNowColumnWidth;
                setBounds(newLeft, mOriginalBounds.top, newLeft + GridView.sWhatsOnNowColumnWidth, mOriginalBounds.bottom);
                break;
        }

        // This runs for every type, LATER included, so after this call the width used for text
        // fitting and drawing is the on-now column width rather than the width from setBounds.
        mWidth = GridView.sWhatsOnNowColumnWidth;

    }

    /**
     * assetType is the index into every shared paint and drawable array; all three on-now phases
     * share the on-now set, so moving between them does not change fonts or tiles.
     */
    public enum WrapperType {
        LATER(ASSET_TYPE_LATER_INDEX),
        ON_NOW_ENTERING(ASSET_TYPE_ON_NOW_INDEX),
        ON_NOW(ASSET_TYPE_ON_NOW_INDEX),
        ON_NOW_LEAVING(ASSET_TYPE_ON_NOW_INDEX);

        public int assetType;

        WrapperType(int assetType) {
            this.assetType = assetType;
        }
    }

    /**
     * setEvent resets the status to UNINITIALISED for each new event; the other values are set
     * through setBroadcastIdentifierStatus.
     */
    public enum BroadcastIdentifierStatus {
        UNINITIALISED,
        FETCHING,
        RESOLVED,
        UNAVAILABLE
    }

}
