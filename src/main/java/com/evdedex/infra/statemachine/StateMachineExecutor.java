/*
 * Hands state machine events to a DispatchQueue named by the tag instead of running them on the
 * caller's thread. Each event is wrapped in a RunnableWrapper, which applies it to whatever state
 * is active when it runs. Every operation except shutdown first checks that the queue thread is
 * alive. On a dead queue, post drops the event, schedule returns null and cancel does nothing.
 */
package com.evdedex.infra.statemachine;

import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.statemachine.interfaces.IEvent;
import com.evdedex.infra.statemachine.interfaces.IStateMachine;
import com.evdedex.infra.statemachine.interfaces.IStateMachineExecutor;
import com.evdedex.infra.utils.DispatchQueue;

public class StateMachineExecutor implements IStateMachineExecutor {

    private DispatchQueue mDispatchQueue;
    private final IStateMachine stateMachine;
    private final String logTag;

    public StateMachineExecutor(String tag, IStateMachine stateMachine) {

        logTag = tag;

        this.stateMachine = stateMachine;

        // Init DispatchQueue
        mDispatchQueue = new DispatchQueue(tag);
    }

    class RunnableWrapper implements Runnable {

        final IEvent event;

        /**
         * Constructor of {@link RunnableWrapper}
         * @param event the event to apply on the active state
         */
        RunnableWrapper(IEvent event) {
            this.event = event;
        }

        @Override
        public void run() {
            LPMobileLog.d(logTag, stateMachine.activeState().toString() + " <-<- " + event.toString());
            // The active state is read when the runnable runs, not when it was posted, so an event
            // queued before a state change reaches the new state.
            event.accept(stateMachine.activeState());
        }
    }

    /**
     * Check if the queue is initialized, and if not, prints it
     */
    private boolean isThreadDead() {

        boolean isThreadDead = false;

        // A warning is logged on every call that finds the queue dead, not just the first.
        if (!mDispatchQueue.isAlive()) {
            LPMobileLog.w(logTag, "State Machine DispatchQueue is dead.");
            isThreadDead =  true;
        }

        return isThreadDead;
    }

    @Override
    public void cancel(Runnable runnable) {
        if (!isThreadDead()) {
            mDispatchQueue.removeRunnable(runnable);
        }
    }

    @Override
    public boolean isInitialized() {
        // "Initialized" means only that the queue thread is alive, so this turns false after
        // shutdown disposes the queue.
        return !isThreadDead();
    }

    @Override
    public void post(IEvent event) {
        if (!isThreadDead()) {
            mDispatchQueue.postRunnable(new RunnableWrapper(event));
        }
    }

    @Override
    public Runnable schedule(IEvent event, long delay) {
        // The returned wrapper is the handle cancel needs to remove the pending event; it stays
        // null when the queue is dead and nothing was scheduled.
        Runnable toReturn = null;

        if (!isThreadDead()) {
            toReturn = new RunnableWrapper(event);
            mDispatchQueue.postRunnable(toReturn, delay);
        }

        return toReturn;
    }

    @Override
    public void shutdown() {
        mDispatchQueue.dispose();
    }

}
