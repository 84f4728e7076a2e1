package com.evdedex.infra.statemachine;

import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.sdkstatemachine.shutdown.ShutDown;
import com.evdedex.infra.statemachine.interfaces.IEvent;
import com.evdedex.infra.statemachine.interfaces.IState;
import com.evdedex.infra.statemachine.interfaces.IStateMachine;
import com.evdedex.infra.statemachine.interfaces.IStateMachineExecutor;

/**
 * Implementation of the {@link IStateMachine} to handle events and their execution.
 * {@link IEvent}s are processed asynchronously on a separate thread.
 */
public abstract class BaseStateMachine<STATE extends IState> implements ShutDown, IStateMachine<STATE> {

    /**
     * TAG to print log.
     */
    private String TAG;

    /**
     * The state machine state. null if it hasn't been initialized.
     */
    protected STATE activeState = null;

    /**
     * abstraction of the state machine execution
     */
    private IStateMachineExecutor mStateMachineExecutor;

    /**
     * Constructor.
     */
    protected BaseStateMachine(String tag) {
        // TAG belongs to this instance, so each machine keeps its own log tag.
        TAG = tag;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public STATE activeState() {
        return activeState;
    }

    @Override
    public void apply(IEvent event) {
        // This runs synchronously on the caller's thread, unlike postEvent. It requires
        // initActiveState to have been called, or activeState() is null here.
        LPMobileLog.d(TAG, activeState().toString() + " <-<- " + event.toString());
        event.accept(activeState());
    }

    /**
     * The runnable must be the one returned by postDelayEvent. Every executor call here assumes
     * setStateMachineExecutor was called first.
     */
    public void cancelDelayedEvent(Runnable runnable) { mStateMachineExecutor.cancel(runnable); }

    @Override
    public void changeState(STATE newState) {
        // The old state's exit action runs before the swap and the new state's entry action after
        // it. Entry code may therefore already see itself as the active state.
        activeState.actionOnExit();
        LPMobileLog.d(TAG, activeState + " -> " + newState);
        activeState = newState;
        activeState.actionOnEntry();
    }

    @Override
    public void changeStateAndPassEvent(STATE newState, IEvent event) {
        // The event reaches the new state only after its entry action has run.
        changeState(newState);
        apply(event);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void initActiveState(STATE state) {
        // This sets the first state without calling actionOnEntry, unlike changeState.
        this.activeState = state;
    }

    public boolean isInitialized() {
        return mStateMachineExecutor.isInitialized();
    }

    @Override
    public Runnable postDelayEvent(IEvent event, long delay) {
        // The returned Runnable is the handle for cancelDelayedEvent.
        return mStateMachineExecutor.schedule(event, delay);
    }

    @Override
    public void postEvent(IEvent event) {
        mStateMachineExecutor.post(event);
    }

    @Override
    public void setStateMachineExecutor(IStateMachineExecutor stateMachineExecutor) {
        this.mStateMachineExecutor = stateMachineExecutor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void shutDown() {
        mStateMachineExecutor.shutdown();
    }
}
