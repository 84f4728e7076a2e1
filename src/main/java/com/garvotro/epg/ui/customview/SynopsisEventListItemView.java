/*
 * A vertical EventListItemView that inflates list_item_event_with_image into itself, then binds
 * its children with the inherited getViews.
 */
package com.garvotro.epg.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.garvotro.epg.R;

public class SynopsisEventListItemView extends EventListItemView {

    public SynopsisEventListItemView(Context context) {
        this(context, null);
    }

    public SynopsisEventListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        layoutInflater.inflate(R.layout.list_item_event_with_image, this, true);

        // getViews must follow inflation, since it looks up the inflated children.
        getViews();

    }
}
