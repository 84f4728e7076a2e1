/*
 * Draws a horizontal divider beneath certain resolved-conversation rows in a RecyclerView. The
 * divider drawable comes from the theme's listDivider attribute at construction. getItemOffsets
 * reserves its height around every item, and onDraw then paints it only below the qualifying rows.
 */
package com.evdedex.infra.messaging_ui.view.separator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsSystemResolvedViewHolder;

public class ConversationSeparationDecorator extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[] { android.R.attr.listDivider };

    /**
     * Horizontal inset in pixels, applied on both sides of the divider.
     */
    private static final int MARGIN = 10;
    private Drawable mDivider;

    public ConversationSeparationDecorator(Context context) {

        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        mDivider = styledAttributes.getDrawable(0);
        // The TypedArray must be recycled once the drawable has been read from it.
        styledAttributes.recycle();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Space is reserved above and below every item, not just divider rows; with a 2 px
        // divider, each row gets 2 px on both sides.
        outRect.set(0, mDivider.getIntrinsicHeight(), 0, mDivider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            // Get the ViewHolder of the child
            RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(child);

            // Check the sequence of the ViewHolder; a divider is drawn below resolved messages with sequence -2
            if (viewHolder instanceof AmsSystemResolvedViewHolder) {
                if ( ((AmsSystemResolvedViewHolder) viewHolder).getMessageSequence() == -2 ){
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                    int top = child.getBottom() + params.bottomMargin;
                    int bottom = top + mDivider.getIntrinsicHeight();
                    int left = parent.getPaddingLeft() + MARGIN;
                    // With a 1080 px wide list and no padding, the divider spans from 10 to 1070.
                    int right = parent.getWidth() - parent.getPaddingRight() - MARGIN;

                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
            }
        }
    }
}
