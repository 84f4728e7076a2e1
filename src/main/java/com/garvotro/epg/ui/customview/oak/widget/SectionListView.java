/*
 * Measures the pinned header with the list and lays it at the top. On each scroll it asks the
 * adapter which of three states the top row's header should take, then moves, fades or hides it.
 * The header is not a child of the list: this class measures and lays it out itself, and
 * dispatchDraw paints it last, over the rows, only while mHeaderViewVisible is set.
 * setPinnedHeaderView and setAdapter may come in either order, since configureHeaderView does
 * nothing until both are set.
 */
package com.garvotro.epg.ui.customview.oak.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.garvotro.epg.ui.customview.oak.SectionAdapter;

/**
 * ListView that keeps the section header of its top row pinned above the rows. Its adapter is a
 * {@link SectionAdapter}, which also becomes the list's scroll listener.
 */
public class SectionListView extends ListView {

    private View mHeaderView;
    private boolean mHeaderViewVisible;
    private int mHeaderViewWidth;
    private int mHeaderViewHeight;
    /**
     * Non-null only when the adapter is a SectionAdapter; with any other adapter the pinned header
     * is left untouched.
     */
    private SectionAdapter<?> mAdapter;

    public SectionListView(Context context) {
        super(context);
    }

    public SectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPinnedHeaderView(View view) {
        mHeaderView = view;
        // The pinned header draws over the rows' edge.
        if (mHeaderView != null) {
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof SectionAdapter) {
            mAdapter = (SectionAdapter<?>) adapter;
            // The adapter's onScroll calls back into configureHeaderView, so a scroll listener set
            // later replaces it and the header stops following the rows.
            setOnScrollListener(mAdapter);
        } else {
            mAdapter = null;
        }
    }

    /**
     * Places and fills the pinned header for the row at position being the top row.
     */
    public void configureHeaderView(int position) {
        if (mHeaderView == null || mAdapter == null) {
            return;
        }
        // Callers pass the position already reduced by the list's header views, so it indexes the
        // adapter's rows.
        switch (mAdapter.getPinnedHeaderState(position)) {
            case SectionAdapter.PINNED_HEADER_GONE:
                mHeaderViewVisible = false;
                break;
            case SectionAdapter.PINNED_HEADER_VISIBLE:
                mAdapter.configurePinnedHeader(mHeaderView, position, 255);
                // Skipping the layout when the header already sits at the top keeps each scroll
                // event cheap.
                if (mHeaderView.getTop() != 0) {
                    mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
                }
                mHeaderViewVisible = true;
                break;
            case SectionAdapter.PINNED_HEADER_PUSHED_UP:
                View firstView = getChildAt(0);
                // With no child yet, the row is treated as filling the header's height, so the
                // header stays in place.
                int bottom = firstView != null ? firstView.getBottom() : mHeaderViewHeight;
                int y;
                int alpha;
                // When the top row's bottom rises above the header's height, the header slides up
                // by the difference and fades. For example, height 40 and bottom 30 give y = -10
                // and alpha 255*30/40 = 191.
                if (bottom < mHeaderViewHeight) {
                    y = bottom - mHeaderViewHeight;
                    alpha = 255 * (mHeaderViewHeight + y) / mHeaderViewHeight;
                } else {
                    y = 0;
                    alpha = 255;
                }
                mAdapter.configurePinnedHeader(mHeaderView, position, alpha);
                if (mHeaderView.getTop() != y) {
                    mHeaderView.layout(0, y, mHeaderViewWidth, mHeaderViewHeight + y);
                }
                mHeaderViewVisible = true;
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            // The header is measured with the list's own specs, so it gets the same width limits
            // as the list.
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
            mHeaderViewWidth = mHeaderView.getMeasuredWidth();
            mHeaderViewHeight = mHeaderView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mHeaderView != null) {
            // After each layout the header goes back to the top, then the current top row sets its
            // state and position again.
            mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
            configureHeaderView(getFirstVisiblePosition() - getHeaderViewsCount());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the rows so it covers them.
        if (mHeaderViewVisible) {
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }
}
