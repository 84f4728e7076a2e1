package com.evdedex.api.ams.ms;

import com.evdedex.api.ams.aam.BaseGenerateURLResponse;

/**
 * Callback pair: one method receives a generated URL response, the other an error message.
 */
public interface IOnUrlReady {

    void onUrlReady(final BaseGenerateURLResponse baseGenerateUrlResponse);

    void onUrlError(final String error);

}
