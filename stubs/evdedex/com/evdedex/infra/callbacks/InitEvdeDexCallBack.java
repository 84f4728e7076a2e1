/*
 * Stand-in for the messaging SDK (com.evdedex, whose core is not in the project): the callback of
 * EvdeDex.initialize. The stand-in calls it at once, on the caller's thread.
 */
package com.evdedex.infra.callbacks;

public interface InitEvdeDexCallBack {

    void onInitSucceed();

    void onInitFailed(Exception e);
}
