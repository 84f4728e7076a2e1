/*
 * Tracks the network work started on behalf of one activity: a RoboSpice manager created with the
 * object, lazily built queues of SOAP commands and Spice requests, a lazily built channel-icon
 * queue and a destroyed flag. onStart must run before the manager can execute requests, and it
 * needs the provider's activity as its context; onStop stops the manager only if it has started.
 * Cancelling clears both queues, so items added afterwards are tracked afresh.
 */
package com.garvotro.epg.data;

import android.content.Context;

import com.garvotro.epg.data.source.remote.json.SpiceManagerFactory;
import com.garvotro.epg.data.source.remote.json.SpiceManagerProvider;
import com.garvotro.epg.utils.ImageViewQueue;
import com.zallevo.soap.command.Command;
import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.request.SpiceRequest;

import java.util.LinkedList;
import java.util.Queue;

public class RequestContext implements SpiceManagerProvider {
    private ImageViewQueue mChannelIconQueue;
    private Queue<Command<?>> mCommandQueue;

    private final SpiceManager mSpiceManager;
    private Queue<SpiceRequest<?>> mSpiceRequestQueue;

    private final ActivityProvider mActivityProvider;
    private boolean mDestroyed;

    public RequestContext(ActivityProvider activityProvider) {
        mSpiceManager = SpiceManagerFactory.getNewInstance();
        mDestroyed = false;
        mActivityProvider = activityProvider;
    }

    /**
     * A null command is dropped, and the queue is created only on the first non-null add.
     */
    public synchronized void addCommand(Command<?> command) {
        if (command != null) {
            if (mCommandQueue == null) {
                mCommandQueue = new LinkedList<Command<?>>();
            }

            mCommandQueue.add(command);
        }
    }

    public synchronized void addSpiceRequest(SpiceRequest<?> request) {
        if (request != null) {
            if (mSpiceRequestQueue == null) {
                mSpiceRequestQueue = new LinkedList<SpiceRequest<?>>();
            }

            mSpiceRequestQueue.add(request);
        }
    }

    /**
     * Spice requests are cancelled first and commands second, each step taking the lock on its
     * own, so a Spice request added between the two steps is not cancelled.
     */
    public void cancelAllTraffic() {
        cancelSpiceRequests();
        cancelCommands();
    }

    public synchronized void cancelCommands() {
        if (mCommandQueue != null) {
            for (Command<?> command : mCommandQueue) {
                // Commands are not stopped, only marked so that their response is ignored; the
                // check skips commands that are already marked.
                if (!command.shouldIgnoreResponse()) {
                    command.setIgnoreResponse(true);
                }
            }
            mCommandQueue.clear();
        }
    }

    public synchronized void cancelSpiceRequests() {
        if (mSpiceRequestQueue != null) {
            for (SpiceRequest<?> request : mSpiceRequestQueue) {
                if (!request.isCancelled()) {
                    request.cancel();
                }
            }
            mSpiceRequestQueue.clear();
        }
    }

    public ActivityProvider getActivityProvider() {
        return mActivityProvider;
    }

    public synchronized ImageViewQueue getChannelIconQueue() {

        if (mChannelIconQueue == null) {
            mChannelIconQueue = new ImageViewQueue();
        }

        return mChannelIconQueue;
    }

    public Context getContext() {
        return mActivityProvider.getActivity();
    }

    public SpiceManager getSpiceManager() {
        return mSpiceManager;
    }

    public boolean isDestroyed() {
        return mDestroyed;
    }

    public void onStart() {
        mSpiceManager.start(getContext());
    }

    public void onStop() {
        if (mSpiceManager.isStarted()) {
            mSpiceManager.shouldStop();
        }
    }

    /**
     * Only records the flag; setting it does not cancel any traffic.
     */
    public void setDestroyed(boolean destroyed) {
        this.mDestroyed = destroyed;
    }
}
