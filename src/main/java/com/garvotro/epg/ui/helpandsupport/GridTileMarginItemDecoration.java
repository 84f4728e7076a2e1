/*
 * Spaces the tiles of a RecyclerView grid by giving each item left and right offsets that depend
 * on its column, a top margin only in the first row, and a bottom margin on every item.
 */
package com.garvotro.epg.ui.helpandsupport;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridTileMarginItemDecoration extends RecyclerView.ItemDecoration {
    private final int columnCount;
    private final int tileMargin;

    public GridTileMarginItemDecoration(int columnCount, int tileMargin) {
        this.columnCount = columnCount;
        this.tileMargin = tileMargin;
    }

    @Override
    public void getItemOffsets(
            Rect outRect,
            View view,
            RecyclerView parent,
            RecyclerView.State state) {
        RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
        int childAdapterPosition = viewHolder!=null?viewHolder.getAbsoluteAdapterPosition():RecyclerView.NO_POSITION;
        int columnId = childAdapterPosition % columnCount;

        // Column offsets are shared so that the gap between neighbouring tiles equals tileMargin.
        // With 2 columns and a margin of 20, column 0 gets left 20 and right 10, and column 1 gets
        // left 10 and right 20, so the inner gap is 10 + 10 = 20 and the outer edges get 20.
        outRect.left = tileMargin - columnId * tileMargin / columnCount;
        outRect.right = (columnId + 1) * tileMargin / columnCount;

        // Only adapter positions in the first row get a top offset, so rows further down are
        // separated by bottom offsets alone.
        if (childAdapterPosition < columnCount) {
            outRect.top = tileMargin;
        }
        outRect.bottom = tileMargin;
    }
}
