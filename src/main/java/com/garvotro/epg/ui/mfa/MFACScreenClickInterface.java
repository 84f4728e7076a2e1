package com.garvotro.epg.ui.mfa;

public interface MFACScreenClickInterface {
    /**
     * setup error screen
     */

    void errorScreen(Boolean contactUs);

    /**
     *
     * @param mFADone will be true if mfa is done successfully
     */
    void navigationClick(Boolean mFADone);
}
