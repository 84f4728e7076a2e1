/*
 * Tracks, in one process-wide instance, which brands and targets have a screen in the foreground,
 * and announces changes over a local broadcast. register adds ids and sends one
 * SCREEN_FOREGROUND_ACTION with is_foreground true when either set grew. unregisterBrand removes a
 * brand and sends is_foreground false, while unregisterTarget removes a target silently. restart
 * re-registers the remembered brands so their broadcasts go out again, and shutDown drops
 * everything through unregisterAll. The two sets are plain HashSets shared by every caller of the
 * instance.
 */
package com.evdedex.infra;

import android.os.Bundle;
import android.text.TextUtils;

import com.evdedex.infra.log.LPMobileLog;
import com.evdedex.infra.sdkstatemachine.shutdown.ShutDown;
import com.evdedex.infra.utils.LocalBroadcast;

import java.util.HashSet;
import java.util.Iterator;

public class ForegroundService implements ForegroundServiceInterface, ShutDown {

    public static final String SCREEN_FOREGROUND_ACTION = "SCREEN_FOREGROUND_ACTION";
    public static final String SCREEN_FOREGROUND_EXTRA_BRAND_ID = "brand_id";
    public static final String SCREEN_FOREGROUND_EXTRA_TARGET_ID = "target_id";
    public static final String SCREEN_FOREGROUND_EXTRA_IS_FOREGROUND = "is_foreground";
    

    private final static String TAG = ForegroundService.class.getSimpleName();
    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully built
     * object.
     */
    private volatile static ForegroundService Instance = null;

    private HashSet<String> mForegroundBrands = new HashSet<String>();
    private HashSet<String> mForegroundTargets = new HashSet<String>();

    private ForegroundService(){
    }

    /**
     * Lazily creates the single instance. The outer null check skips locking once it exists, and
     * the inner check stops two threads that both passed the first check from building two
     * instances.
     */
    public static ForegroundService getInstance(){

        if (Instance == null) { //Check for the first time

            synchronized (ForegroundService.class) {   //Check for the second time.

                //if there is no instance available... create new one

                if (Instance == null) {
                    Instance = new ForegroundService();
                }
            }
        }
        return Instance;
    }

    /**
     * Returns the live set rather than a copy, so later register or unregister calls show up in
     * it, and a caller's changes alter the tracked state.
     */
    @Override
    public HashSet<String> getForegroundBrandId() {
        return mForegroundBrands;
    }

    @Override
    public boolean isBrandForeground(){
        return !mForegroundBrands.isEmpty();
    }

    @Override
    public boolean isBrandForeground(String brandId) {
        return mForegroundBrands.contains(brandId);
    }

    @Override
    public boolean isTargetForeground(String targetId) {
        return mForegroundTargets.contains(targetId);
    }

    @Override
    public void register(String brandId, String targetId) {
        LPMobileLog.i(TAG, "register with brand " + brandId);
        boolean needToSendBroadCast = false;
        // Null or empty ids are ignored, and an id already present adds nothing. For example,
        // register("b1", null) then register("b1", "t1") broadcasts twice, the second time only
        // because the target is new.
        if (!TextUtils.isEmpty(targetId) && !mForegroundTargets.contains(targetId)) {
            mForegroundTargets.add(targetId);
            needToSendBroadCast = true;
        }

        if (!TextUtils.isEmpty(brandId) && !mForegroundBrands.contains(brandId)) {
            mForegroundBrands.add(brandId);
            needToSendBroadCast = true;
        }
        // One broadcast covers both sets. The bundle carries both ids even if only one was new,
        // and a null target is put as null.
        if (needToSendBroadCast){
            Bundle data = new Bundle();
            data.putString(SCREEN_FOREGROUND_EXTRA_BRAND_ID,brandId);
            data.putString(SCREEN_FOREGROUND_EXTRA_TARGET_ID,targetId);
            data.putBoolean(SCREEN_FOREGROUND_EXTRA_IS_FOREGROUND,true);
            LocalBroadcast.sendBroadcast(SCREEN_FOREGROUND_ACTION, data);
        }

    }

    /**
     * Clearing first makes every remembered brand look new to register, so each is broadcast again
     * as foreground; targets are left as they are and are not re-announced.
     */
    public void restart(){
        HashSet<String> clone = (HashSet) mForegroundBrands.clone();
        mForegroundBrands.clear();
        for (String brandId : clone)
            register(brandId, null);
    }

    @Override
    public void shutDown() {
        unregisterAll();
    }


    @Override
    public void unregisterAll() {
        // Iterate over copies, since unregistering removes from the sets
        Iterator<String> iterator = new HashSet<String>(mForegroundBrands).iterator();
        while (iterator.hasNext()) {
            String brandId = iterator.next();
            unregisterBrand(brandId);
        }

        iterator = new HashSet<String>(mForegroundTargets).iterator();
        while (iterator.hasNext()) {
            String targetId = iterator.next();
            unregisterTarget(targetId);
        }
        // unregisterBrand has already removed each brand in the loop above, so this clear affects
        // nothing in the normal case, and targets were emptied by the second loop.
        mForegroundBrands.clear();
    }

    @Override
    public void unregisterBrand(String brandId) {
        LPMobileLog.i(TAG, "unregister with brand " + brandId);
        if (!TextUtils.isEmpty(brandId) && mForegroundBrands.contains(brandId)) {
            mForegroundBrands.remove(brandId);
            Bundle data = new Bundle();
            data.putString(SCREEN_FOREGROUND_EXTRA_BRAND_ID,brandId);
            data.putBoolean(SCREEN_FOREGROUND_EXTRA_IS_FOREGROUND,false);
            LocalBroadcast.sendBroadcast(SCREEN_FOREGROUND_ACTION, data);
        }
    }

    /**
     * Unlike unregisterBrand, removing a target sends no broadcast, so listeners only hear about
     * targets when they come to the foreground.
     */
    @Override
    public void unregisterTarget(String targetId) {
        LPMobileLog.i(TAG, "unregister with target " + targetId);
        if (!TextUtils.isEmpty(targetId) && mForegroundTargets.contains(targetId)) {
            mForegroundTargets.remove(targetId);
        }
    }

}
