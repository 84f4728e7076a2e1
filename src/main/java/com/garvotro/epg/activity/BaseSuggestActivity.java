/*
 * Base for screens that show three suggestion portals, each fetched from a URL built from its
 * identifier and switched by a row of buttons. Parallel arrays indexed by portal hold each
 * portal's data, loading flag, button and image loader, and the flipper shows a progress screen at
 * child 0 and portal i at child i + 1. A button click either starts loadPortalData, which runs
 * issueRequest on a background task, or shows the loaded portal and checks the server's timestamp
 * for changes. A successful response is stored, its posters are queued on the portal's image
 * loader, and updatePortalUi lets the subclass build the screen. Pausing off tablet mode, unless
 * state is kept, cancels requests and drops all portal data.
 */
package com.garvotro.epg.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.garvotro.epg.EPGConfiguration;
import com.garvotro.epg.EPGController;
import com.garvotro.epg.EPGErrorHandler;
import com.garvotro.epg.ProgramEventHandler;
import com.garvotro.epg.R;
import com.garvotro.epg.RecordEventHandler;
import com.garvotro.epg.soap.EPGResponseHandler;
import com.garvotro.epg.soap.SoapRequester;
import com.garvotro.epg.soap.command.SuggestPortalCommand;
import com.garvotro.epg.soap.model.isuggest.SuggestCategory;
import com.garvotro.epg.soap.model.isuggest.SuggestItem;
import com.garvotro.epg.soap.model.isuggest.SuggestPortal;
import com.garvotro.epg.utils.CommandHelper;
import com.garvotro.epg.utils.RecordHelper;
import com.garvotro.epg.view.SuggestCriticView;
import com.garvotro.epg.view.SuggestProgramView;
import com.zallevo.soap.SoapService;
import com.zallevo.soap.command.Command;
import com.zallevo.utils.AsyncImageHandler;
import com.zallevo.utils.AsyncImageLoader;

import java.io.InputStream;
import java.util.List;

public abstract class BaseSuggestActivity extends BaseActivity implements AsyncImageHandler,
        View.OnClickListener, ProgramEventHandler, SoapRequester, RecordEventHandler {

    public static final int CRITICS_VIEW = 0;

    protected static final String TIMESTAMP_ONLY_PARAM = "&content=false";

    /**
     * Each of the following arrays has one entry per portal, in the same order, and portal indexes
     * range over them.
     */
    protected static final int[] PORTAL_IDS = { R.id.portal_1, R.id.portal_2, R.id.portal_3 };

    protected static final String[] PORTAL_IDENTIFIERS = { "garvotro", "showtime", "movie+network" };

    protected static final String[] PORTAL_TITLES = { "GARVOTRO", "Showtime", "Movie Network" };

    protected static final int[] BUTTON_IDS = { R.id.suggest_button_1, R.id.suggest_button_2,
            R.id.suggest_button_3 };

    protected static final int[] DEFAULT_BUTTON_BGS = { R.drawable.isuggest_garvotro_state_list,
            R.drawable.isuggest_showtime_state_list, R.drawable.isuggest_movienet_state_list };

    protected static final int[] SELECTED_BUTTON_BGS = { R.drawable.isuggest_garvotro_highlight,
            R.drawable.isuggest_showtime_highlight, R.drawable.isuggest_movienetwork_highlight };

    protected SuggestPortal[] mPortals;

    /**
     * Index of the portal that is selected; the image loader used by getDrawable and the flipper
     * child restored after a cancel follow it.
     */
    protected int mCurrentPortal = 0;

    protected SuggestProgramView mProgramView;

    protected SuggestCriticView mCriticView;

    protected ViewFlipper mPortalFlipper;

    protected boolean mPaused;

    protected RecordHelper mRecordHelper;

    protected Button[] mPortalButtons;

    protected AsyncImageLoader[] mAsyncImageLoaders;

    /**
     * True from the moment a request for the portal is issued until its success or failure
     * callback runs.
     */
    protected boolean[] mPortalLoading;

    /**
     * Subclasses call this overload with their layout. Only the first portal's image loader is
     * created here, on its own thread; the others are created or shared in loadPortalData.
     */
    protected void onCreate(Bundle savedInstanceState, int layoutId) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);

        // initialize variables
        mPortalFlipper = (ViewFlipper) findViewById(R.id.suggest_list_flipper);
        mPortals = new SuggestPortal[PORTAL_IDS.length];
        mPortalLoading = new boolean[mPortals.length];
        mPortalButtons = new Button[PORTAL_IDS.length];

        for (int i = 0; i < PORTAL_IDS.length; i++) {
            // set button listeners
            mPortalButtons[i] = (Button) findViewById(BUTTON_IDS[i]);
            mPortalButtons[i].setOnClickListener(this);
        }

        // set progress bar to indeterminate mode
        ((ProgressBar) findViewById(R.id.mainprogress)).setIndeterminate(true);

        mCriticView = new SuggestCriticView(findViewById(R.id.cell_review));

        mAsyncImageLoaders = new AsyncImageLoader[PORTAL_IDS.length];
        mAsyncImageLoaders[0] = new AsyncImageLoader(this);
        new Thread(mAsyncImageLoaders[0]).start();
    }

    /**
     * Call after mProgramView is assigned, since the RecordHelper is built with it. Pending
     * commands are cleared, the first portal is selected and its request is issued.
     */
    protected void initialize() {
        CommandHelper.clearCommands();
        mRecordHelper = new RecordHelper(this, mProgramView);

        // set buttons to garvotro state
        toInitialState(true);

        mPortalLoading[mCurrentPortal] = true;
        issueAsyncRequest(mCurrentPortal);
    }

    @Override
    protected void onPause() {
        super.onPause();

        mPaused = true;

        // Data is kept when mKeepState is set or in tablet mode; otherwise requests are cancelled
        // and every portal is reset and marked not loading, so the next click loads it again.
        if (!mKeepState) {
            if (!EPGController.getInstance().inTabletMode()) {
                // cancel any ongoing network requests
                CommandHelper.clearCommands();

                for (int i = 0; i < mPortals.length; i++) {
                    resetPortal(i);
                    mPortalLoading[i] = false;
                }
                System.gc();
            }
        }

    }

    /**
     * Detaches each poster drawable's callback and drops it from its item before dropping the
     * portal, so the cached images no longer reference their views. A portal that was never loaded
     * is left as it is, including its image loader.
     */
    protected void resetPortal(int portalIndex) {
        // reset existing portals
        if (mPortals[portalIndex] != null) {
            final List<SuggestCategory> catList = mPortals[portalIndex].getCategory();
            for (SuggestCategory cat : catList) {
                final List<SuggestItem> items = cat.getSuggest();
                for (SuggestItem item : items) {
                    if (item.getPosterDrawable() != null) {
                        // dereference all drawables from their views
                        item.getPosterDrawable().setCallback(null);
                        item.setPosterDrawable(null);
                    }
                }
            }

            // then dereference portal
            mPortals[portalIndex] = null;

            // reset this specific portal's imageloader
            if (mAsyncImageLoaders[portalIndex] != null) {
                mAsyncImageLoaders[portalIndex].reset();
            }
        }
    }

    /**
     * Selects the first button and portal; init shows child 0 (the progress screen) for a fresh
     * load, otherwise child 1, the first portal's own screen. Then the subclass hook runs.
     */
    protected void toInitialState(boolean init) {
        // select garvotro button
        updateButtonState(0, true);

        // deselect the other buttons
        for (int i = 1; i < mPortalButtons.length; i++) {
            updateButtonState(i, false);
        }
        // set garvotro portal active
        mCurrentPortal = CRITICS_VIEW;
        mPortalFlipper.setDisplayedChild(init ? CRITICS_VIEW : CRITICS_VIEW + 1);
        toInitialState();
    }

    protected abstract void toInitialState();

    protected abstract String getPosterUrl(SuggestItem item);

    private void fetchPosterImages(int i) {
        new FetchPostersAsyncTask().execute(i);
    }

    @Override
    public Drawable getDrawable(ImageView view, Object obj) {
        SuggestItem item = (SuggestItem) obj;
        Drawable ret = null;
        if (item.getPosterDrawable() != null) {
            ret = item.getPosterDrawable();
        } else {
            mAsyncImageLoaders[mCurrentPortal].addViewRequest(view, item);
        }
        return ret;
    }

    @Override
    public Drawable getDrawable(InputStream input) {
        return null;
    }

    @Override
    public void onImageLoaded(Object obj, Drawable drawable) {
        // Caches the loaded poster on its item so later getDrawable calls return it directly.
        if (obj instanceof SuggestItem) {
            ((SuggestItem) obj).setPosterDrawable(drawable);
        }
    }

    @Override
    public void onImageLoadingFailed(Object obj, String url, ErrorCode code) {

    }

    /**
     * Initializes the UI depending on the data received
     * 
     * @param response Portal data received from server
     * @param portalIndex Portal that was loaded
     */
    protected abstract void updatePortalUi(SuggestPortal response, int portalIndex);

    /**
     * Runs off the UI thread and queues one poster request for every item in every category on
     * that portal's image loader; it stops at once if the portal was reset meanwhile.
     */
    private class FetchPostersAsyncTask extends AsyncTask<Integer, Void, Void> {
        @Override
        protected Void doInBackground(Integer... params) {
            int portalIndex = params[0];
            final SuggestPortal portal = mPortals[portalIndex];
            if (portal == null) {
                return null;
            }
            final List<SuggestCategory> catList = portal.getCategory();

            for (final SuggestCategory cat : catList) {
                List<SuggestItem> items = cat.getSuggest();
                for (final SuggestItem item : items) {
                    // launch an async request to retrieve thumbnail
                    mAsyncImageLoaders[portalIndex].newImageRequest(item, getPosterUrl(item));
                }
            }
            return null;
        }
    }

    /**
     * Sends a request with only the timestamp, not the content. When the returned last-modified
     * date differs from the stored one, the portal is cleared on the UI thread, a toast is shown
     * and the portal is loaded again. Portals not yet loaded are skipped.
     */
    protected void updatePortalData(final int portalIndex) {
        // only check for updates of portals that were already loaded
        if (mPortals[portalIndex] != null) {
            final String url = EPGConfiguration.ISUGGEST_BASE_URL
                    + PORTAL_IDENTIFIERS[portalIndex] + TIMESTAMP_ONLY_PARAM;
            SuggestPortalCommand command = new SuggestPortalCommand(
                    new EPGResponseHandler<SuggestPortal>(this) {
                        @Override
                        public void onEpgSuccess(SuggestPortal response, SoapRequester requester) {
                            // reload the portal if the server data has changed
                            final SuggestPortal current = mPortals[portalIndex];
                            if (current != null && !current.getLastModifiedDate().equals(
                                    response.getLastModifiedDate())) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPortals[portalIndex] = null;
                                        Toast.makeText(BaseSuggestActivity.this,
                                                R.string.loading_new_data, Toast.LENGTH_SHORT)
                                                .show();
                                        loadPortalData(portalIndex);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onEpgFailure(Throwable t, final Command<?> command,
                                final SoapRequester requester) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    EPGErrorHandler.getInstance().showDialog(R.string.server_error,
                                            R.string.isuggest_error, command, requester);
                                }
                            });
                        }
                    }, url);
            SoapService.getInstance().newRequest(command);
        }
    }

    protected void issueAsyncRequest(int portalIndex) {
        // Moves the request dispatch onto an AsyncTask background thread.
        new RequestAsyncTask().execute(portalIndex);
    }

    private class RequestAsyncTask extends AsyncTask<Integer, Void, Void> {
        @Override
        protected Void doInBackground(Integer... params) {
            issueRequest(params[0]);
            return null;
        }
    }

    /**
     * Fetches the full portal. On success the response is stored first, because fetchPosterImages
     * and updatePortalUi read it; failure also clears the loading flag and shows the error dialog
     * on the UI thread.
     */
    private void issueRequest(final int portalIndex) {
        // issue request to get portal data
        final String url = EPGConfiguration.ISUGGEST_BASE_URL
                + PORTAL_IDENTIFIERS[portalIndex];

        SuggestPortalCommand command = new SuggestPortalCommand(
                new EPGResponseHandler<SuggestPortal>(this) {
                    @Override
                    public void onEpgSuccess(SuggestPortal response, SoapRequester requester) {
                        // associate portal data with current portal
                        mPortals[portalIndex] = response;
                        fetchPosterImages(portalIndex);

                        // update portal UI
                        updatePortalUi(response, portalIndex);
                        // Success or failure clears the loading flag.
                        mPortalLoading[portalIndex] = false;
                    }

                    @Override
                    public void onEpgFailure(Throwable t, final Command<?> command,
                            final SoapRequester requester) {
                        mPortalLoading[portalIndex] = false;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                EPGErrorHandler.getInstance().showDialog(R.string.server_error,
                                        R.string.isuggest_error, command, requester);
                            }
                        });
                    }
                }, url);
        SoapService.getInstance().newRequest(command);
    }

    @Override
    public void onClick(View v) {
        // Exactly one button, the clicked one, ends up selected and disabled, so it cannot be
        // clicked again; all the others are re-enabled.
        for (int i = 0; i < mPortalButtons.length; i++) {
            if (v.equals(mPortalButtons[i])) {
                updateButtonState(i, true);
                handleButtonClick(i);
            } else {
                updateButtonState(i, false);
            }
        }
    }

    private void updateButtonState(int buttonIndex, boolean selected) {
        if (selected) {
            mPortalButtons[buttonIndex].setEnabled(false);
            mPortalButtons[buttonIndex].setBackgroundResource(SELECTED_BUTTON_BGS[buttonIndex]);
        } else {
            mPortalButtons[buttonIndex].setEnabled(true);
            mPortalButtons[buttonIndex].setBackgroundResource(DEFAULT_BUTTON_BGS[buttonIndex]);
        }
    }

    /**
     * Lets one event through: the first call sets the flag and returns false, and later calls
     * return true until DelayTouchAsyncTask clears it.
     */
    protected boolean ignoreEvent() {
        if (!mIgnoreTouchEvents) {
            mIgnoreTouchEvents = true;
            return false;
        }
        return true;
    }

    @Override
    public boolean shouldIgnoreTouchEvent() {
        return mIgnoreTouchEvents;
    }

    public void handleButtonClick(int portalIndex) {
        // Portal states: neither loaded nor loading starts a load. Loaded portals are checked for
        // updates and shown. A portal still loading becomes the selected one without changing the
        // flipper.
        if (mPortals[portalIndex] == null && (!mPortalLoading[portalIndex])) {
            // load portal data, add to portal array
            loadPortalData(portalIndex);
        } else {
            // check for data update
            updatePortalData(portalIndex);

            mCurrentPortal = portalIndex;

            // if it was previously loaded, set portal to displayed
            if (mPortals[portalIndex] != null) {
                // flip to the correct screen
                mPortalFlipper.setDisplayedChild(portalIndex + 1);
            }
        }
    }

    /**
     * Loads data for the specified portal and displays the portal UI
     * 
     * @param portalIndex Portal to load
     */
    protected void loadPortalData(int portalIndex) {
        // no image loader exists for this portal yet
        if (mAsyncImageLoaders[portalIndex] == null) {
            // check if current loader has another active request
            if (mAsyncImageLoaders[mCurrentPortal].isIdle()
                    && !mPortalLoading[mCurrentPortal]) {
                mAsyncImageLoaders[portalIndex] = mAsyncImageLoaders[mCurrentPortal];
            } else {
                mAsyncImageLoaders[portalIndex] = new AsyncImageLoader(this);
                new Thread(mAsyncImageLoaders[portalIndex]).start();
            }
        }
        // display progress bar until data is loaded
        mPortalFlipper.setDisplayedChild(CRITICS_VIEW);
        mCurrentPortal = portalIndex;
        issueAsyncRequest(mCurrentPortal);
        mPortalLoading[mCurrentPortal] = true;
    }

    @Override
    public void onRecordRequest(String programId, String programTitle) {
        mRecordHelper.handleRecordRequest(programId, programTitle);
    }

    @Override
    public void onUserCanceledRequest(Command<?> command) {
        // Shows the flipper child of the selected portal.
        mPortalFlipper.setDisplayedChild(mCurrentPortal + 1);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public boolean isAlive() {
        return !mDestroyed;
    }
}
