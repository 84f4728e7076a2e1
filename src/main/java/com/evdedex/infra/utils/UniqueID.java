package com.evdedex.infra.utils;

import com.evdedex.infra.managers.PreferenceManager;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * This class creates unique identifiers. The numeric ID is stored in the preferences,
 * so it keeps increasing across application restarts.
 */
public class UniqueID {
    private static final String TAG = UniqueID.class.getSimpleName();

    //The key to store the unique id
    private static final String UNIQUE_KEY = "unique_key";

    //To prevent synchronisation problems
    private volatile static AtomicLong mAtomicLong = null;

    private static PreferenceManager mPreferenceManager = PreferenceManager.getInstance();

    /**
     * @return a random UUID string to be used as a message event id
     */
    public static String createUniqueMessageEventId() {
        return UUID.randomUUID().toString();
    }

    /**
     * @return unique (long) ID
     */
    public static long getUniqueID() {
        //Can enter here only by the first time that we are using there method
        if (mAtomicLong == null) {

            // Double-checked initialisation: the saved counter is loaded once per process,
            // starting from 0 when nothing has been saved.
            synchronized (UniqueID.class) {
                //Check if we were waiting to be unlocked but some other instance already built the object
                if (mAtomicLong == null) {
                    long uniqueId = mPreferenceManager.getLongValue(UNIQUE_KEY, TAG, 0L);
                    mAtomicLong = new AtomicLong(uniqueId);
                }

            }
        }

        // The first ID is the saved value plus 1, so a fresh install starts at 1. Each new value
        // is saved so that numbering continues after a restart.
        synchronized (UniqueID.class) {
            long id = mAtomicLong.incrementAndGet();
            mPreferenceManager.setLongValue(UNIQUE_KEY, TAG, id);
            return id;
        }
    }

}
