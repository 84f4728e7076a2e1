/*
 * Keeps one static scheduled pool of 5 threads for the whole process. execute and executeDelayed
 * build the pool on first use, and killAll shuts it down and clears it, so the next call builds a
 * fresh pool.
 */
package com.evdedex.infra.utils;

import com.evdedex.infra.log.LPMobileLog;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Simple static wrapper around a ScheduledThreadPoolExecutor.
 */
public class ThreadPoolExecutor {
    private static final int THREAD_POOL_SIZE = 5;
    private static final long THREAD_KEEP_ALIVE_TIME = 60L;
    private static ScheduledThreadPoolExecutor mExecutor;
    private static final String TAG = ThreadPoolExecutor.class.getSimpleName();

    public static void execute(Runnable task) {
        init();
        executeDelayed(task, 0);
    }

    public static synchronized void executeDelayed(Runnable task, long delay) {
        init();
        // The delay is in milliseconds, and 0 runs the task as soon as a thread is free.
        mExecutor.schedule(task, delay, TimeUnit.MILLISECONDS);
    }

    /**
     * Kills the thread pool executor. Shuts it down, waits up to a second for running tasks,
     * then forces the shutdown and sets it to null.
     */
    public static synchronized void killAll() {
        try {
            if (mExecutor != null) {
                LPMobileLog.d(TAG, "Start killing ThreadPoolExecutor");
                mExecutor.shutdown();
                mExecutor.awaitTermination(1, TimeUnit.SECONDS);
                mExecutor.shutdownNow();

                LPMobileLog.d(TAG, "Finished killing ThreadPoolExecutor");
            }
        } catch (InterruptedException e) {
            LPMobileLog.w(TAG, "Error killing ThreadPoolExecutor");
        } finally {
            // Cleared even when the wait is interrupted, so a later init always builds a new pool.
            mExecutor = null;
        }
    }

    private static synchronized void init() {
        if (mExecutor == null) {
            mExecutor = new ScheduledThreadPoolExecutor(THREAD_POOL_SIZE);
            mExecutor.setKeepAliveTime(THREAD_KEEP_ALIVE_TIME, TimeUnit.SECONDS);
            // Core threads also end after 60 idle seconds, so an idle pool keeps no threads alive.
            mExecutor.allowCoreThreadTimeOut(true);
            mExecutor.setMaximumPoolSize(THREAD_POOL_SIZE);
        }
    }
}
