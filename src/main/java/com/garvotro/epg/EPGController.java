/*
 * Keeps one process-wide controller that owns the EPG database handle, the low-memory flag and the
 * last load status, and announces EPG loads on EPGEventBus. The instance is created lazily and
 * registers itself on the bus in its constructor. initController must then bind it to the
 * application context before isInstanceInitialized reports true. loadEpg and requestAccountDetails
 * both go through initEPG, which either reports the load as done at once or rebuilds the singleton
 * and asks EPGAPIService to fetch the EPG. Replacing the instance goes through resetInstance, then
 * initInstance.
 */
package com.garvotro.epg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.event.EPGEventBus;
import com.garvotro.epg.data.event.EventDetailsEvents;
import com.garvotro.epg.data.source.local.db.EPGDatabase;
import com.garvotro.epg.data.source.remote.service.ContentDiscoveryAPIService;
import com.garvotro.epg.data.source.remote.service.EPGAPIService;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.model.auth.GarvotroId;
import com.garvotro.epg.utils.EpgReloadHelper;
import com.garvotro.epg.utils.MemoryUtil;

import com.squareup.otto.Produce;

public final class EPGController {

    private static final String TAG = EPGController.class.getName();
    /**
     * Compared against MemoryUtil.readTotalRam() in initInstance(Context): a reading of 512 or
     * less marks the device low-memory, and 513 or more does not.
     */
    private static final long LOW_MEMORY_THRESHOLD = 513;

    private static EPGController sInstance;
    /**
     * Set by initController and never cleared here, so it stays true across resetInstance even
     * though the new instance has no context yet; isInstanceInitialized therefore also checks
     * mAppContext.
     */
    private static boolean sInitialized = false;
    /**
     * Starts true and only changes once initInstance(Context) reads the RAM size, so an unbound
     * instance reports low memory.
     */
    private boolean isLowMemoryDevice = true;

    private Context mAppContext;
    private EPGDatabase mEpgDatabase;
    private Handler mMainHandler;
    private boolean mRetryUserDetails;

    private int mRecordFailedCount;

    private EventDetailsEvents.ProgressStatus mEpgProgressStatus = EventDetailsEvents.ProgressStatus.NOT_STARTED;
    /**
     * Version -1 is what produceOnNewEpgData hands out until initInstance(Context) or loadEpgDone
     * replaces it.
     */
    private EventDetailsEvents.OnNewEpgData mOnNewEpgDataEvent = new EventDetailsEvents.OnNewEpgData(-1);

    private EPGController() {
        mMainHandler = new Handler(Looper.getMainLooper());
        // Registering here lets the @Produce methods below answer new subscribers; resetInstance
        // unregisters the instance before dropping it.
        EPGEventBus.register(this);
        EPGData.getInstance();
    }

    public static final EPGController getInstance() {
        if (sInstance == null) {
            initInstance();
        }
        return sInstance;
    }

    public static void initController(Context appContext) {
        // The null check comes first, so a null argument gets IllegalArgumentException rather than
        // NullPointerException; any context that is not its own application context, such as an
        // activity, is rejected too.
        if (appContext == null || appContext != appContext.getApplicationContext()) {
            throw new IllegalArgumentException("Controller requires application context");
        }
        EPGController controller = EPGController.getInstance();
        controller.initInstance(appContext);
        sInitialized = true;
    }

    /**
     * Starts loading the EPG when the controller is initialised but holds no data,
     * otherwise reports the load as done.
     */
    private void initEPG() {
        boolean CONTROLLER_IS_INITIALIZED = EPGController.isInstanceInitialized();
        boolean DATA_IS_INITIALIZED = CONTROLLER_IS_INITIALIZED && EPGData.getInstance().hasData();

        // Nothing is fetched if the controller is unbound or data is already present; in both
        // cases loadEpgDone updates the data version and posts DONE.
        if (!CONTROLLER_IS_INITIALIZED || DATA_IS_INITIALIZED) {
            loadEpgDone();
            return;
        }

        EPGApplication applicationContext = EPGApplication.getAppInstance();

        // The current instance is unregistered and replaced; from here on only static calls are
        // made, so this object no longer being the singleton does not affect the rest of the
        // method.
        EPGController.resetInstance();
        EPGController.initInstance();

        EPGController controller = EPGController.getInstance();
        // hasData() was just found false, so unless data arrives meanwhile, the old EPG data is
        // cleared before the new fetch.
        boolean needSync = controller == null || !controller.isInitialized() || EpgReloadHelper.shouldReloadEpg(applicationContext);
        if (needSync) {
            EPGData.getInstance().clearEpgData();
        }

        // Binds the fresh instance to the application context before the fetch starts, so its
        // database and data version are set up.
        EPGController.initController(applicationContext);

        EpgReloadHelper.setEPGLoadTriggerTime(EPGApplication.getAppInstance());

        EPGAPIService.getInstance(Inject.getSharedPrefRepo()).initEpg();
    }

    public static final synchronized void initInstance() {
        if (!EPGData.instanceExists()) {
            EPGData.initInstance();
        }

        sInstance = new EPGController();
    }

    public static final boolean instanceExists() {
        return sInstance != null;
    }

    public static boolean isInstanceInitialized() {
        // Calling this creates the singleton as a side effect if none exists, through getInstance.
        return sInitialized && getInstance() != null && getInstance().mAppContext != null;
    }

    @Deprecated
    private void loadEpgDone() {
        EventDetailsEvents.ProgressStatus progressStatus = null;

        // Falls back to the application instance because initEPG calls this on an unbound
        // controller too.
        if (mAppContext == null) {
            mAppContext = EPGApplication.getAppInstance();
        }
        EpgReloadHelper.incrementEpgDataVersion(mAppContext);

        progressStatus = EventDetailsEvents.ProgressStatus.DONE;

        // The version is read after incrementEpgDataVersion, so the event carries the value stored
        // by that call.
        mOnNewEpgDataEvent = new EventDetailsEvents.OnNewEpgData(
                EpgReloadHelper.getEpgDataVersion(mAppContext));
        EPGEventBus.post(mOnNewEpgDataEvent);

        // The status is stored before posting, so a subscriber that registers in between still
        // receives DONE from produceEpgProgressStatus.
        mEpgProgressStatus = progressStatus;
        EpgReloadHelper.setEPGLoadTriggerTime(EPGApplication.getAppInstance());
        EPGEventBus.post(progressStatus);
    }

    public static final synchronized void resetInstance() {
        ContentDiscoveryAPIService.getInstance(Inject.getSharedPrefRepo()).resetInstance();
        EPGAPIService.getInstance(Inject.getSharedPrefRepo()).resetInstance();
        if (sInstance != null) {
            EPGEventBus.unregister(sInstance);
        }
        sInstance = null;
    }

    public EPGDatabase getDatabase() {

        // Uses mAppContext, which is still null on an instance that initController has not bound.
        if (mEpgDatabase == null) mEpgDatabase = new EPGDatabase(mAppContext);

        return mEpgDatabase;
    }

    public GarvotroId getGarvotroIdNew() {

        return new GarvotroId();
    }


    public void incrementRecordFailed() {
        mRecordFailedCount++;
    }

    /**
     * if we have loaded epg data before
     */
    public boolean isInitialized() {
        return EPGData.getInstance() != null && EPGData.getInstance().hasData();
    }

    public boolean isLowMemoryDevice() {
        return isLowMemoryDevice;
    }

    public void loadEpg() {
        initEPG();
    }

    @Produce
    public EventDetailsEvents.ProgressStatus produceEpgProgressStatus() {
        return mEpgProgressStatus;
    }

    @Produce
    public EventDetailsEvents.OnNewEpgData produceOnNewEpgData() {
        return mOnNewEpgDataEvent;
    }

    public void requestAccountDetails() {
        initEPG();
    }

    public void resetEpgAfterLogout() {
        EPGApplication app = EPGApplication.getAppInstance();
        // The old instance leaves the bus before the new one registers, and data is cleared only
        // after the new controller is bound.
        resetInstance();
        initInstance();
        initController(app);

        EPGData.getInstance().clearEpgData();
    }

    public void resetRecordFailedCount() {
        mRecordFailedCount = 0;
    }

    private void initInstance(Context context) {
        mAppContext = context;

        // Uses the stored version without incrementing it, unlike loadEpgDone.
        mOnNewEpgDataEvent = new EventDetailsEvents.OnNewEpgData(
                EpgReloadHelper.getEpgDataVersion(context));

        long totalRam = MemoryUtil.readTotalRam();
        isLowMemoryDevice = totalRam < LOW_MEMORY_THRESHOLD;
        // A fresh instance always has a null database, so reopenHelper runs only when
        // initController binds an already bound controller again.
        if (mEpgDatabase == null) {
            mEpgDatabase = new EPGDatabase(mAppContext);
        } else {
            mEpgDatabase.reopenHelper(mAppContext);
        }
    }
}
