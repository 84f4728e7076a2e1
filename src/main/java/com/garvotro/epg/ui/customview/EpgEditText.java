/*
 * Text input that keeps the typeface EpgTextUtils resolves from its attributes and blocks the
 * selection, long-press and paste menus. Each constructor resolves the typeface, stores it,
 * applies it and then installs the menu blocker. The overridden setTypeface then applies that
 * stored face in place of any later request.
 */
package com.garvotro.epg.ui.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatEditText;

import com.garvotro.epg.ui.customview.util.EpgTextUtils;

public class EpgEditText extends AppCompatEditText {
    public EpgEditText(Context context) {
        super(context);
        myTf = EpgTextUtils.getTypeface(context, null);
        setTypeface(myTf);
        init();
    }

    public EpgEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        myTf = EpgTextUtils.getTypeface(context, attrs);
        setTypeface(myTf);
        init();
    }

    public EpgEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        myTf = EpgTextUtils.getTypeface(context, attrs);
        setTypeface(myTf);
        init();
    }

    /**
     * Both steps are needed to suppress the text-selection toolbar: the callback stops the action
     * mode, and the long press that usually opens it is turned off.
     */
    private void init() {
        setCustomSelectionActionModeCallback(new ActionModeCallbackInterceptor());

        setLongClickable(false);
    }

    public class ActionModeCallbackInterceptor implements ActionMode.Callback {

        /**
         * Returning false aborts creation, so the cut, copy and paste action mode does not start.
         */
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        public void onDestroyActionMode(ActionMode mode) {}
    };

    public boolean canPaste() { return false; }

    @Override
    public boolean isSuggestionsEnabled() { return false; }

    private Typeface myTf;
    /**
     * While the superclass constructor runs, myTf is still null, so its typeface calls pass
     * through; once myTf holds a non-null face, every call applies that face instead of tf.
     */
    @Override
    public void setTypeface(Typeface tf){
        if(myTf != null)
            super.setTypeface(myTf);
        else
            super.setTypeface(tf);

    }
}
