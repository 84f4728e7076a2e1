/*
 * Hit-testing and drawing helpers for the programme grid. findFocusSection turns the grid view's
 * scroll offset into grid-content coordinates and asks the section handler for the section there.
 * findGridClickable maps a touch to the grid in a set order: first the channel column, then events
 * in the focus section and its neighbours to the right and below, then the on-now column. It
 * returns the first match. The remaining helpers measure font height, blend colours by channel,
 * and build Paints from resource ids.
 */
package com.garvotro.epg.ui.grid;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.garvotro.epg.R;
import com.garvotro.epg.ui.customview.util.BetterTextViewUtil;
import androidx.core.content.ContextCompat;

import java.util.List;

public final class GridUtil
{
    private GridUtil()
    {
        // Empty.
    }

    /**
     * Uses the same scroll-to-content conversion as
     * GridSectionHandler.checkVisibleSectionsForData, so both agree on the focus section.
     */
    public static GridSection findFocusSection(GridView gridView)
    {
        int scrollX = gridView.getScrollX();
        int scrollY = gridView.getScrollY();

        // Determine clicked area.
        int x = scrollX - gridView.getWhatsOnNowColumnWidth();
        int y = scrollY;

        x += gridView.getCalculatedGridStart();
        y -= GridContext.sTimesHeight;

        return gridView.sectionHandler.getGridSectionAtScreenCoord(x, y);
    }

    public static GridClickable findGridClickable(GridView gridView, MotionEvent motionEvent)
    {
        // Account for scrolling according to X direction.
        int x = (int) motionEvent.getRawX();
        x += gridView.getCalculatedGridStart();
        x -= gridView.getWhatsOnNowDividerPositionInGridView();
        x -= gridView.getLeft();
        x -= GridContext.sChannelSectionWidth; // subtract channel column width

        // Account for scrolling according to Y direction.
        int y = (int) motionEvent.getY();
        y += gridView.getScrollY();
        y -= GridContext.sTimesHeight;

        // A touch whose raw x is inside the channel column and below the header picks a channel by
        // row. For example, y=250 with 90-px rows gives index 2. An index past the end falls
        // through to the event checks.
        if(motionEvent.getRawX() < GridContext.sChannelSectionWidth && y > 0) {
            int clickedIndex = y / gridView.gridContext.mVertItemPixelHeight;
            if(clickedIndex <= (gridView.getChannelWrappers().size() - 1)) {
                return gridView.getChannelWrappers().get(clickedIndex);
            }
        }

        GridSection section = GridUtil.findFocusSection(gridView);
        if(section == null) {
            return null;
        }

        // Checks the focus section and the sections right, below and diagonally below-right of it.
        // A section is at least as large as the larger viewport side, so the view reaches at most
        // one section further each way. The first wrapper whose bounds contain the point wins.
        for(int hiX = 0; hiX < 2; hiX++) {
            for(int hiY = 0; hiY < 2; hiY++) {
                int theirNewGridCoordX = section.getGridCoordX() + hiX;
                int theirNewGridCoordY = section.getGridCoordY() + hiY;

                if(theirNewGridCoordX < 0 || theirNewGridCoordY < 0) {
                    continue;
                }
                else if(theirNewGridCoordX > gridView.gridContext.mNumSectionsX - 1 || theirNewGridCoordY > gridView.gridContext.mNumSectionsY - 1) {
                    continue;
                }

                GridSection gridSection = gridView.sectionHandler.getSectionAtGridCoord(theirNewGridCoordX, theirNewGridCoordY);
                List<List<EventViewWrapper>> eventViewRows = gridSection.getEventViewWrappers();

                if(eventViewRows != null && eventViewRows.size() != 0) {
                    for(List<EventViewWrapper> row : eventViewRows) {
                        for(EventViewWrapper evw : row) {
                            if(evw.bounds.contains(x, y)) {
                                return evw;
                            }
                        }
                    }
                }
            }
        }

        // The on-now column is tested last, with the same content coordinates as the event
        // sections.
        if(gridView.getOnNowColumnEventViewWrappers() == null) {
            return null;
        }

        EventViewWrapper[] eventViewWrappers = gridView.getOnNowColumnEventViewWrappers();
        for(EventViewWrapper evw : eventViewWrappers) {
            if(evw != null && evw.bounds.contains(x, y)) {
                return evw;
            }
        }

        return null;
    }

    public static float fontHeight(Paint p)
    {
        // Paint.ascent() is negative above the baseline, so negating it and adding descent gives
        // the full line height.
        return -p.ascent() + p.descent();
    }

    /**
     * prcnt is clamped to 0..1 and each ARGB channel is blended linearly. The result is truncated,
     * so halfway between alpha 0 and 255 gives 127.
     */
    public static int getInterpolatedColor(int c1, int c2, float prcnt)
    {
        if(prcnt < 0.0f) {
            prcnt = 0.0f;
        }

        if(prcnt > 1.0f) {
            prcnt = 1.0f;
        }

        int aMin = Color.alpha(c1);
        int rMin = Color.red(c1);
        int gMin = Color.green(c1);
        int bMin = Color.blue(c1);

        int a = interpolateInt(aMin, Color.alpha(c2), prcnt);
        int r = interpolateInt(rMin, Color.red(c2), prcnt);
        int g = interpolateInt(gMin, Color.green(c2), prcnt);
        int b = interpolateInt(bMin, Color.blue(c2), prcnt);

        return Color.argb(a, r, g, b);
    }

    private static int interpolateInt(int min, int max, float prcnt)
    {
        return (int) ((max - min) * prcnt + min);
    }

    /**
     * The constructor enables anti-aliasing and subpixel text, and adds a drop shadow from
     * dimension and colour resources when asked. Each setter returns this for chaining. getPaint
     * returns the same Paint every time, so later setter calls also change Paints already handed
     * out.
     */
    public static class PaintBuilder {
        private final Context mContext;
        private final Paint mPaintOut;

        public PaintBuilder(Context context, boolean hasDropShadow)
        {
            mContext = context;
            mPaintOut = new Paint();
            mPaintOut.setAntiAlias(true);
            mPaintOut.setSubpixelText(true);

            if(hasDropShadow) {
                float radius = context.getResources().getDimensionPixelSize(R.dimen.event_view_wrapper_drop_shadow_radius);
                float dx = context.getResources().getDimensionPixelSize(R.dimen.event_view_wrapper_drop_shadow_dx);
                float dy = context.getResources().getDimensionPixelSize(R.dimen.event_view_wrapper_drop_shadow_dy);
                int colour = ContextCompat.getColor(context, R.color.event_view_wrapper_drop_shadow_colour);
                mPaintOut.setShadowLayer(radius, dx, dy, colour);
            }
        }

        /**
         * Takes a colour resource id, not an ARGB value.
         */
        public PaintBuilder colour(int resourceColour)
        {
            mPaintOut.setColor(ContextCompat.getColor(mContext, resourceColour));
            return this;
        }

        public Paint getPaint()
        {
            return mPaintOut;
        }

        public PaintBuilder textSize(int resourceSize)
        {
            // The dimension resource is resolved to whole pixels before it is used as the text
            // size.
            mPaintOut.setTextSize(mContext.getResources().getDimensionPixelSize(resourceSize));
            return this;
        }

        public PaintBuilder typeface(BetterTextViewUtil.BetterTextStyle fontStyle)
        {
            mPaintOut.setTypeface(fontStyle.getTypeface(mContext));
            return this;
        }
    }
}
