/*
 * Read-only text view that applies and holds the typeface EpgTextUtils resolves from its
 * attributes, in the same way as EpgEditText but with no menu blocking.
 */
package com.garvotro.epg.ui.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.garvotro.epg.ui.customview.util.EpgTextUtils;

public class EpgTextview extends AppCompatTextView
{
    public EpgTextview(Context context) {
        super(context);
        myTf = EpgTextUtils.getTypeface(context, null);
        setTypeface(myTf);
    }

    public EpgTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        myTf = EpgTextUtils.getTypeface(context, attrs);
        setTypeface(myTf);
    }

    public EpgTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        myTf = EpgTextUtils.getTypeface(context, attrs);
        setTypeface(myTf);
    }

    private Typeface myTf;
    /**
     * In the layout editor preview the requested face is used instead; calls made during the
     * superclass constructor also pass through, because myTf is still null then.
     */
    @Override
    public void setTypeface(Typeface tf){
        if(myTf != null && !this.isInEditMode())
            super.setTypeface(myTf);
        else
            super.setTypeface(tf);
    }
}
