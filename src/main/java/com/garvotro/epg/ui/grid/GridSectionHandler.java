/*
 * Splits the scrollable programme grid into sections and keeps them in a table stored in
 * GridContext: a list of rows indexed by Y, each a SparseArray keyed by X.
 * calculateSectionDimensions must set the section size first. The table is then built lazily the
 * first time getSectionAtGridCoord runs with a positive section height, and each section is
 * created on first access. checkVisibleSectionsForData finds the section at the current scroll
 * position and asks the data handler to fill the sections of the 3×3 block around it that overlap
 * the view and have NO_DATA. resetAllNonFilledSectionsToNotRequested lets sections still in flight
 * be requested again.
 */
package com.garvotro.epg.ui.grid;

import android.content.Context;
import android.util.SparseArray;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class GridSectionHandler
{
    private static final String TAG = "GridSectionHandler";

    private final GridContext mGridContext;
    private final GridViewFragment mGridViewFragment;

    public GridSectionHandler(GridViewFragment gridViewFragment)
    {
        mGridViewFragment = gridViewFragment;
        mGridContext = gridViewFragment.getGridContext();
    }

    /**
     * Both sides start from the larger viewport dimension and are rounded up to whole cells. For
     * example, with a 1280×720 view, cells 300 px wide and rows 90 px high: width is 1280 % 300 =
     * 80, so (4+1)×300 = 1500; height is 1280 % 90 = 20, so (14+1)×90 = 1350.
     */
    public void calculateSectionDimensions(int visibleViewWidth, int visibleViewHeight)
    {
        int maxCanvas = visibleViewWidth <= visibleViewHeight ? visibleViewHeight : visibleViewWidth;

        int sectionWidth = maxCanvas;
        if (sectionWidth % mGridContext.mTimeItemPixelWidth != 0) {
            sectionWidth = ((sectionWidth / mGridContext.mTimeItemPixelWidth) + 1) * mGridContext.mTimeItemPixelWidth;
        }

        int sectionHeight = maxCanvas;
        if (sectionHeight % mGridContext.mVertItemPixelHeight != 0) {
            sectionHeight = ((maxCanvas / mGridContext.mVertItemPixelHeight) + 1) * mGridContext.mVertItemPixelHeight;
        }

        mGridContext.mSectionWidth = sectionWidth;
        mGridContext.mSectionHeight = sectionHeight;
    }

    public void checkVisibleSectionsForData(Context ctx, GridView gridView, CompositeDisposable disposables)
    {
        // The scroll offset is turned into grid-content coordinates: subtract the on-now column
        // width, add the calculated grid start, and subtract the times header height.
        // findFocusSection does the same conversion.
        int scrollX = gridView.getScrollX();
        int scrollY = gridView.getScrollY();
        int x = scrollX - gridView.getWhatsOnNowColumnWidth();
        int y = scrollY;
        x += gridView.getCalculatedGridStart();
        y -= GridContext.sTimesHeight;

        GridSection sectionAtNowGridPos = GridUtil.findFocusSection(gridView);

        if(sectionAtNowGridPos == null) {
            return;
        }

        // Trigger event population for any SURROUNDING
        // unpopulated sections in board view.
        int w = mGridContext.mGridWidth;
        int h = mGridContext.mGridHeight;
        // Offsets from -1 to 1 visit the focus section and its eight neighbours. Coordinates
        // outside 0..mNumSectionsX-1 and 0..mNumSectionsY-1 are skipped.
        for(int hiX = -1; hiX < 2; hiX++) {
            for(int hiY = -1; hiY < 2; hiY++) {
                int theirNewGridCoordX = sectionAtNowGridPos.getGridCoordX() + hiX;
                int theirNewGridCoordY = sectionAtNowGridPos.getGridCoordY() + hiY;

                if(theirNewGridCoordX < 0 || theirNewGridCoordY < 0) {
                    continue;
                }
                else if(theirNewGridCoordX > mGridContext.mNumSectionsX - 1 || theirNewGridCoordY > mGridContext.mNumSectionsY - 1) {
                    continue;
                }

                // Missing sections are created here on demand, so a neighbour exists by the time
                // its state is checked.
                GridSection friendGridSection = getSectionAtGridCoord(theirNewGridCoordX, theirNewGridCoordY);
                int friendSecX = theirNewGridCoordX * mGridContext.mSectionWidth;
                int friendSecY = theirNewGridCoordY * mGridContext.mSectionHeight;

                // Both edges are inclusive, so a view that only touches a section still counts.
                // For example, x=0 and w=1000 against a section at 1000 gives 0+1000 >= 1000,
                // which is true.
                boolean viewWExtendsBeyondSectionBoundaries =
                        x <= friendSecX + mGridContext.mSectionWidth &&
                        x + w >= friendSecX &&
                        y <= friendSecY + mGridContext.mSectionHeight &&
                        y + h >= friendSecY;

                if(viewWExtendsBeyondSectionBoundaries) {
                    // Sections already FETCHING_DATA or HAS_DATA are not requested again from
                    // here.
                    if(friendGridSection.getDataState() == GridSection.SectionDataState.NO_DATA) {
                        gridView.setDisposable(disposables);
                        mGridViewFragment.getDataHandler().requestData(ctx, friendGridSection, mGridContext.mToken, disposables);
                    }
                }
            }
        }
    }

    /**
     * Integer division maps pixels to section indices; for example, x=3200 with 1500-px sections
     * gives column 2. Java division truncates toward zero, so small negative values also land in
     * column 0. Zero section sizes fall back to (0,0) instead of dividing by zero.
     */
    public GridSection getGridSectionAtScreenCoord(int x, int y)
    {
        if(mGridContext.mSectionWidth != 0 && mGridContext.mSectionHeight != 0) {
            return getSectionAtGridCoord(x / mGridContext.mSectionWidth, y / mGridContext.mSectionHeight);
        }
        else {
            return getSectionAtGridCoord(0, 0);
        }
    }

    public GridSection getSectionAtGridCoord(int x, int y)
    {
        GridSection section = null;

        // The table is built only once the section height is known. It is sized from the full
        // content: all rows times the row height, and numTimes times the cell width.
        if(mGridContext.mGridSections == null && mGridContext.mSectionHeight > 0) {
            int viewWHeight = mGridContext.mVertItemPixelHeight * mGridContext.mVertItemCount;
            int viewWWidth = mGridContext.mTimeItemPixelWidth * mGridContext.numTimes;

            initialiseGrid(mGridViewFragment, viewWWidth, viewWHeight);
        }
        
        if(mGridContext.mGridSections != null) {
            // y must be a row index of the table, which is ArrayList-backed. x is not bounded
            // here, and any new key creates a section.
            SparseArray<GridSection> row = mGridContext.mGridSections.get(y);
            
            if(row != null) {
                section = row.get(x);
                if(section == null) {
                    section = new GridSection(mGridContext, x, y);
                    row.put(x, section);
                }
            }
        }

        return section;
    }

    /**
     * Reads the neighbour without creating it. SparseArray returns null for a key never put, so
     * this is null until that neighbour has been accessed through getSectionAtGridCoord.
     */
    public GridSection getSectionToLeft(GridSection section)
    {
        int leftSectionX = section.getGridCoordX() - 1;
        int leftSectionY = section.getGridCoordY();

        return mGridContext.mGridSections.get(leftSectionY).get(leftSectionX);
    }

    public GridSection getSectionToRight(GridSection section)
    {
        int rightSectionX = section.getGridCoordX() + 1;
        int rightSectionY = section.getGridCoordY();

        return mGridContext.mGridSections.get(rightSectionY).get(rightSectionX);
    }

    /**
     * Section counts are ceiling divisions with a minimum of 1. For a content height of 5400 and
     * sections 1350 high the count is 4; for 5500 it is 5 (remainder 100); for 500 it is 1.
     */
    public void initialiseGrid(GridViewFragment gridViewFragment, int viewWWidth, int viewWHeight)
    {
        if(mGridContext.mSectionHeight == 0) {
            return;
        }

        int sectionsRequiredV = viewWHeight / mGridContext.mSectionHeight;
        int spillOverSizeV = viewWHeight % mGridContext.mSectionHeight;

        if(sectionsRequiredV == 0) {
            sectionsRequiredV = 1;
        }
        else {
            if(spillOverSizeV > 0) {
                sectionsRequiredV++;
            }
        }

        int sectionsRequiredH = viewWWidth / mGridContext.mSectionWidth;
        int spillOverSizeH = viewWWidth % mGridContext.mSectionWidth;

        if(sectionsRequiredH == 0) {
            sectionsRequiredH = 1;
        }
        else {
            if(spillOverSizeH > 0) {
                sectionsRequiredH++;
            }
        }

        mGridContext.mNumSectionsX = sectionsRequiredH;
        mGridContext.mNumSectionsY = sectionsRequiredV;

        // Replaces any earlier table, so every section created before, along with its wrappers, is
        // dropped. Each row starts as an empty SparseArray.
        mGridContext.mGridSections = new ArrayList<>();

        for(int i=0; i < sectionsRequiredV; i++) {
            mGridContext.mGridSections.add(new SparseArray<GridSection>());
        }
    }

    /**
     * Only FETCHING_DATA goes back to NO_DATA, so the next visibility check requests it again;
     * HAS_DATA is kept.
     */
    public void resetAllNonFilledSectionsToNotRequested()
    {
        if(mGridContext.mGridSections == null) {
            return;
        }

        for(int i=0; i < mGridContext.mNumSectionsY; i++) {
            SparseArray<GridSection> row = mGridContext.mGridSections.get(i);
            for(int j=0; j < row.size(); j++) {
                // Rows are sparse, so they are walked by position through keyAt rather than by
                // coordinate.
                GridSection section = row.get(row.keyAt(j));
                if(section.getDataState() == GridSection.SectionDataState.FETCHING_DATA) {
                    section.setDataState(GridSection.SectionDataState.NO_DATA);
                }
            }
        }
    }
}
