/*
 * Shows the unread-indicator bubble. Each bind copies the text supplied under
 * Message.EXTRA_MESSAGE_TEXT into the text view and then refreshes the accessibility description
 * from that view, while branding colors are applied once at construction.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evdedex.infra.configuration.UIConfigurationKeys;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.model.Message;
import com.evdedex.infra.ui.view.adapter.viewholder.MiddleViewHolder;
import com.evdedex.infra.ui.view.resources.ResourceHelper;
import com.evdedex.infra.utils.BrandingWrapperUtil;

import java.util.HashMap;

/**
 * Implementation of Unread Indicator bubble.
 */
public class UiUnreadIndicatorViewHolder extends MiddleViewHolder implements AmsViewHolder{

    private static final String TAG = UiUnreadIndicatorViewHolder.class.getSimpleName();

    public UiUnreadIndicatorViewHolder(View bubbleView) {
        super(bubbleView);
        applyColors();
    }

    @Override
    public void applyChanges(Bundle data, Message message) {
        super.applyChanges(data, message);
        String messageText = data.getString(Message.EXTRA_MESSAGE_TEXT, null);
        // A null or empty value keeps whatever text the view already shows, so a bundle without
        // text does not blank the bubble.
        if(!TextUtils.isEmpty(messageText)){
            setMessageTextView(messageText);
        }

        // Runs after the text update, and even when that update was skipped, so the description
        // always matches the displayed text.
        updateContentDescription();
    }

    @Override
    public void updateContentDescription() {
        String message = mMessageTextView.getText().toString();

        //  set content description as message
        setContentDescription(message);
    }

    /**
     * Apply the Branding colors for the Unread Indicator view holder.
     */
    @Override
    public void applyColors() {

        HashMap<UIConfigurationKeys.IBrandingConfigurationKeys, String> map = BrandingWrapperUtil.getInstance().getBrandingMap();

        // An empty branding map leaves the default text color untouched.
        if(!map.isEmpty()) {

            // set text color
            new ResourceHelper(itemView)
                    .updateTextColor(
                            R.id.lpui_message_text,
                            map.get(com.evdedex.infra.messaging_ui.configuration.UIConfigurationKeys.IBrandingConfigurationKeys.UNREAD_INDICATOR_BUBBLE_TEXT_COLOR));
        }

    }
}
