/*
 * Displays a masked system message row, keeping the server sequence it was bound with and styling
 * its text from the branding map. The constructor applies colors once, and each bind passes
 * through applyChanges, which may update the stored sequence that callers read through
 * getMessageSequence.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.os.Bundle;
import android.view.View;

import com.evdedex.infra.configuration.UIConfigurationKeys;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.model.Message;
import com.evdedex.infra.ui.view.adapter.viewholder.MiddleViewHolder;
import com.evdedex.infra.ui.view.resources.ResourceHelper;
import com.evdedex.infra.utils.BrandingWrapperUtil;

import java.util.HashMap;

/**
 * Implementation of masked system message type.
 */
public class AmsSystemMaskedViewHolder extends MiddleViewHolder implements AmsViewHolder {

    private static final String TAG = AmsSystemMaskedViewHolder.class.getSimpleName();
    /**
     * Stays 0 until a non-negative sequence is bound; it is protected so subclasses can read it
     * directly.
     */
    protected long mMessageSequence;

    public AmsSystemMaskedViewHolder(View view) {
        super(view);
        applyColors();
    }

    @Override
    public void applyChanges(Bundle data, Message message) {
        super.applyChanges(data, message);

        // A missing key yields -1, so a bind without a sequence leaves the value from an earlier
        // bind in place; for example, a stored 7 stays 7.
        long sequence = data.getLong("EXTRA_SERVER_SEQUENCE", -1L);
        if (sequence > -1L) {
            setMessageSequence(sequence);
        }
    }


    public long getMessageSequence() {
        return mMessageSequence;
    }

    public void setMessageSequence(long mMaskedSequence) {
        this.mMessageSequence = mMaskedSequence;
    }

    @Override
    public void updateContentDescription() {
        String message = mMessageTextView.getText().toString();

        //  set content description as message
        setContentDescription(message);
    }


    /**
     * Apply branding configuration colors.
     */
    @Override
    public void applyColors() {

        HashMap<UIConfigurationKeys.IBrandingConfigurationKeys, String> map = BrandingWrapperUtil.getInstance().getBrandingMap();

        // With no branding entries the layout's own text color is kept.
        if(!map.isEmpty()) {

            // set text color
            new ResourceHelper(itemView)
                    .updateTextColor(
                            R.id.lpui_message_text,
                            map.get(com.evdedex.infra.messaging_ui.configuration.UIConfigurationKeys.IBrandingConfigurationKeys.SYSTEM_BUBBLE_TEXT_COLOR));
        }
    }
}
