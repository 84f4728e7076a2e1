/*
 * Holds the event view wrappers for one rectangular section of the programme grid, sorted into one
 * list per row by taking the global row index modulo the rows per section. A data state gates
 * drawing: render draws nothing until the section is marked HAS_DATA. Drawing locks each row list
 * while walking it. Any wrapper whose render returns true is appended to the caller's hits list.
 * The item count goes up once per added wrapper, or is overwritten with setItemCount.
 */
package com.garvotro.epg.ui.grid;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

public class GridSection
{
    /**
     * Starts as NO_DATA, so a new section stays blank until some caller sets HAS_DATA through
     * setDataState.
     */
    private SectionDataState mDataState = SectionDataState.NO_DATA;
    private final int mGridCoordX;
    private final int mGridCoordY;

    private int mItemCount;

    /**
     * The outer list is sized once in the constructor to mVertItemsPerSection, one inner list per
     * local row, and never grows afterwards.
     */
    private final List<List<EventViewWrapper>> mEventViewWrappers;

    public GridSection(GridContext gridContext, int gridCoordX, int gridCoordY)
    {
        mGridCoordX = gridCoordX;
        mGridCoordY = gridCoordY;

        mEventViewWrappers = new ArrayList<>();
        for(int i=0; i < gridContext.mVertItemsPerSection; i++) {
            mEventViewWrappers.add(new ArrayList<EventViewWrapper>());
        }
    }

    /**
     * index is a row index across the whole grid, reduced to a local row. For example, with 8 rows
     * per section, index 19 goes to row 3. Each call adds one to the count, even if the same
     * wrapper is added again.
     */
    public void addSectionView(EventViewWrapper eventViewWrapper, int index, GridContext gridContext)
    {
        mItemCount++;
        mEventViewWrappers.get(index % gridContext.mVertItemsPerSection).add(eventViewWrapper);
    }

    public SectionDataState getDataState()
    {
        return mDataState;
    }

    public List<List<EventViewWrapper>> getEventViewWrappers()
    {
        return mEventViewWrappers;
    }

    public int getGridCoordX()
    {
        return mGridCoordX;
    }

    public int getGridCoordY()
    {
        return mGridCoordY;
    }

    public int getItemCount()
    {
        return mItemCount;
    }

    /**
     * Uses the same modulo mapping as addSectionView, so a global row index returns the list its
     * wrappers were added to.
     */
    public List<EventViewWrapper> getRow(GridContext gridContext, int index)
    {
        return mEventViewWrappers.get(index % gridContext.mVertItemsPerSection);
    }

    public void render(Canvas c, List<EventViewWrapper> hits, GridClickable selectedWrapper, GridClickable pressedWrapper, long selectedProgress, long frameID)
    {
        if(mDataState == SectionDataState.HAS_DATA) {
            for(List<EventViewWrapper> row : mEventViewWrappers) {
                // Holding the row's monitor keeps any writer that synchronizes on the same list
                // from changing it during the loop.
                synchronized(row) {
                    for(EventViewWrapper evw : row) {
                        if(evw != null) {
                            // A true result is treated as a hit. hits belongs to the caller and is
                            // only appended to here, never cleared.
                            boolean over = evw.render(c, selectedWrapper, pressedWrapper, selectedProgress, frameID);
                            if(over) {
                                hits.add(evw);
                            }
                        }
                    }
                }
            }
        }
    }

    public void setDataState(SectionDataState dataState)
    {
        mDataState = dataState;
    }

    public void setItemCount(int itemCount)
    {
        mItemCount = itemCount;
    }

    public static enum SectionDataState
    {
        NO_DATA, FETCHING_DATA, HAS_DATA
    }
}
