package com.garvotro.epg.ui.authentication;

/**
 * Callbacks for the asynchronous login task
 */
public interface ILoginAsync {

    /**
     * Called when login finishes. The result comes as an untyped Object.
     */
    public void LoginTaskComplete(Object object);

    public void connectionProblem();

    public void geoBlocked();
}
