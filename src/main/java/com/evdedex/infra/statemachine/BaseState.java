package com.evdedex.infra.statemachine;

import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.statemachine.interfaces.IEvent;
import com.evdedex.infra.statemachine.interfaces.IState;

/**
 * Implementation of a state in the state machine. The run/entry/exit actions are executed
 * in the context of the state machine's thread.
 */
public abstract class BaseState implements IState {

    /**
     * Tag to print log.
     */
    private final String TAG;

    /**
     * state's name for state toString() method.
     */
    protected final String name;

    /**
     * The state's parent.
     */
    protected final BaseState parent;

    /**
     * Constructor.
     *
     * @param parent - The state's parent.
     * @param name   - state's name for state toString() method.
     * @param tag - Tag to print log.
     */
    public BaseState( BaseState parent, String name, String tag) {
        // A null parent marks a root state. Events it doesn't handle are dropped, not propagated.
        this.parent = parent;
        this.name = name;
        this.TAG = tag;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void actionOnEntry() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void actionOnExit() {
    }

    /**
     * Passes an event this state doesn't handle to its parent, or ignores it if there is no parent.
     */
    protected void handleDefaultEvent(IEvent event) {
        // check if the state has a parent
        if (this.parent != null) {
            // Each unhandled event is passed one level up, so it climbs the parent chain until
            // some state handles it or the root ignores it.
            LPMobileLog.d(TAG, this.name + " doesn't handle event:" + event + ", sending the event to the parent:" + parent);
            LPMobileLog.d(TAG, parent.toString() + " <-<- " + event.toString());
            // if yes - apply the event on the parent
            event.accept(this.parent);
        } else {
            // else - ignore the event
            LPMobileLog.d(TAG, this.name + " doesn't handle event:" + event + " and there is no parent state. ignoring this event");
        }
    }

    @Override
    public String toString() {
        // Used in every transition and event log line, so the name should identify the state on
        // its own.
        return name;
    }
}
