/*
 * A namespace for two empty marker events, SessionExpire and StepUp, which are told apart only by
 * type.
 */
package com.garvotro.epg.data.event;

public class UserAuthenticationRequiredEvent {

    private UserAuthenticationRequiredEvent() {
        //HIDE
    }

    public static class SessionExpire {
    }

    public static class StepUp {
    }
}
