package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.view.View;

import com.evdedex.infra.ui.view.adapter.viewholder.MiddleViewHolder;

/**
 * Implementation of Load More message for conversation.
 */
public class AmsLoadMoreViewHolder extends MiddleViewHolder implements AmsViewHolder{

    private static final String TAG = AmsLoadMoreViewHolder.class.getSimpleName();

    public AmsLoadMoreViewHolder(View view) {
        super(view);
        // applyColors runs once here, when the holder is built, not on each bind. For this holder
        // it does nothing.
        applyColors();
    }

    @Override
    public void updateContentDescription() {
        // The content description repeats the visible text, so screen readers announce exactly
        // what is shown.
        String message = mMessageTextView.getText().toString();

        //  set content description as message
        setContentDescription(message);
    }

    /**
     * Apply the Branding colors for the LoadMore view holder.
     */
    @Override
    public void applyColors(){

    }
}
