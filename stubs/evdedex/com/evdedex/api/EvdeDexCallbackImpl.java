/*
 * Stand-in for the messaging SDK (com.evdedex): the base class the app extends to receive the
 * events of EvdeDexCallback.
 */
package com.evdedex.api;

public abstract class EvdeDexCallbackImpl implements EvdeDexCallback {
}
