/*
 * An EventListItemView that inflates view_related_result into itself and then binds its children
 * with the inherited getViews.
 */
package com.garvotro.epg.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.garvotro.epg.R;

public class RelatedResultsEventListItemViewVeritcal extends EventListItemView {

    public RelatedResultsEventListItemViewVeritcal(Context context) {
        this(context, null);
    }


    public RelatedResultsEventListItemViewVeritcal(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        layoutInflater.inflate(R.layout.view_related_result, this, true);

        // getViews must follow inflation, since it looks up the inflated children.
        getViews();
    }
}
