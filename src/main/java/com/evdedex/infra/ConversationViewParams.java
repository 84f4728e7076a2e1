package com.evdedex.infra;

/**
 * Launch options for the conversation view; view-only mode is off unless set.
 */
public class ConversationViewParams {

    boolean viewOnlyMode = false;

    public ConversationViewParams(boolean viewOnlyMode) {
        this.viewOnlyMode = viewOnlyMode;
    }

    /**
     * @return true if conversation view should be launched in View Only Mode,
     * false otherwise.
     */
    public boolean isViewOnlyMode() {
        return viewOnlyMode;
    }
}
