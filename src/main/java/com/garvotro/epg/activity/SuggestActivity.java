/*
 * Runs the phone suggestion screen on top of BaseSuggestActivity. One SuggestPortalView exists per
 * PORTAL_IDS entry, plus a program view, inside a ViewFlipper whose child 0 holds the portals and
 * whose later children are detail pages. Portal data arrives through updatePortalUi, which builds
 * a MergeAdapter from the portal's categories. Item or review clicks slide a detail page in, and
 * the back key slides it out. After a pause, onResume either keeps the state or resets to the
 * first portal, then reloads or redisplays that portal.
 */
package com.garvotro.epg.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.commonsware.cwac.merge.MergeAdapter;
import com.flurry.android.FlurryAgent;
import com.garvotro.epg.EPGController;
import com.garvotro.epg.R;
import com.garvotro.epg.adapter.SuggestItemAdapter;
import com.garvotro.epg.soap.model.isuggest.SuggestCategory;
import com.garvotro.epg.soap.model.isuggest.SuggestItem;
import com.garvotro.epg.soap.model.isuggest.SuggestPortal;
import com.garvotro.epg.utils.Animations;
import com.garvotro.epg.utils.CommandHelper;
import com.garvotro.epg.view.SuggestPortalView;
import com.garvotro.epg.view.SuggestProgramView;

public class SuggestActivity extends BaseSuggestActivity implements View.OnClickListener {

    /**
     * Index i matches PORTAL_IDS[i], PORTAL_TITLES[i] and mPortals[i].
     */
    private SuggestPortalView[] mPortalViews;
    private ViewFlipper mViewFlipper;

    /***************************************************************************************************
     * ACTIVITY LIFECYCLE
     **************************************************************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.suggest_view);
        mViewFlipper = (ViewFlipper) findViewById(R.id.suggest_view_flipper);
        
        // Built in PORTAL_IDS order so every portal index used below has a view.
        mPortalViews = new SuggestPortalView[PORTAL_IDS.length];
        for (int i = 0; i < PORTAL_IDS.length; i++) {
            mPortalViews[i] = new SuggestPortalView(findViewById(PORTAL_IDS[i]), this);
        }
        
        // Assigned before initialize() runs so that call already sees a program view.
        mProgramView = new SuggestProgramView(this, findViewById(R.id.cell_programview), this);
        
        initialize();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // This work happens only on a resume that follows a pause, so the first onResume after
        // onCreate skips it.
        if (mPaused) {
            boolean keepState = EPGController.getInstance().keepCurrentViewState() 
                    || mKeepState;
            // Without a keep-state request, pending commands are cleared, the current portal goes
            // back to 0 and the flipper jumps to the portal list. The animations are set to null
            // first so the jump is not animated.
            if (!keepState) {
                CommandHelper.clearCommands();
                mCurrentPortal = 0;
                toInitialState(false);
                if (mViewFlipper.getDisplayedChild() > 0) {
                    mViewFlipper.setInAnimation(null);
                    mViewFlipper.setOutAnimation(null);
                    mViewFlipper.setDisplayedChild(0);
                }
            }

            // A null slot means the portal was never loaded and is fetched now; otherwise the
            // cached portal is shown again.
            if (mPortals[mCurrentPortal] == null) {
                loadPortalData(mCurrentPortal);
            } else {
                updatePortalData(mCurrentPortal);
            }
            mPaused = false;
            // mKeepState only holds for one resume and is cleared here after use.
            mKeepState = false;
        }
        FlurryAgent.onEvent("iSuggest");
    }

    /**************************************************************************************************
     * 
     * BASESUGGESTACTIVITY OVERRIDES
     * 
     **************************************************************************************************/

    @Override
    protected void toInitialState() {
        // Resets every portal view; this is separate from the toInitialState(false) call made in
        // onResume.
        for (int i = 0; i < mPortalViews.length; i++) {
            mPortalViews[i].toInitialState();
        }
    }
    
    @Override
    protected void resetPortal(int portalIndex) {
        super.resetPortal(portalIndex);
        // The base reset runs first, then the matching view is reset so data and UI stay in step.
        mPortalViews[portalIndex].reset();
    }
    
    @Override
    protected void updatePortalUi(final SuggestPortal portal, final int portalIndex) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The first category's name goes to the portal view's fixed header; each later
                // category gets an inflated header row placed before its items. For categories A,
                // B, C the adapter is [A items][B header][B items][C header][C items], and the
                // item adapters get header indices 0, 1 and 2.
                final MergeAdapter adapter = new MergeAdapter();
                int headerCount = 0;
                for (SuggestCategory cat : portal.getCategory()) {
                    if (headerCount > 0) {
                        final View view = LayoutInflater.from(SuggestActivity.this).inflate(
                                R.layout.suggest_list_header, null);
                        final TextView header = (TextView) view.findViewById(R.id.header_title);
                        header.setText(cat.getName());
                        adapter.addView(view);
                        // Tags the header view with its category name; nothing in this class reads
                        // the tag.
                        view.setTag(cat.getName());
                    } else {
                        mPortalViews[portalIndex].setInitialHeader(cat.getName());
                    }

                    final SuggestItemAdapter itemAdapter = new SuggestItemAdapter(
                            SuggestActivity.this, cat);
                    itemAdapter.setHeaderIndex(headerCount++);
                    adapter.addAdapter(itemAdapter);
                }
                mPortalViews[portalIndex].setPortalData(adapter);
                
                // Portal i sits at child i+1 of mPortalFlipper. Only the current portal switches
                // that flipper, so a portal finishing in the background does not change what is
                // shown.
                if (portalIndex == mCurrentPortal) {
                    mPortalFlipper.setDisplayedChild(portalIndex + 1);
                }
                FlurryAgent.onEvent("iSuggest: " + PORTAL_TITLES[portalIndex]);
            }
        });
    }

    /**************************************************************************************************
     * 
     * LOAD VIEW HANDLING
     * 
     **************************************************************************************************/

    @Override
    public void onLoadView(int id, Object object) {
        // The cast assumes this view id always passes a SuggestItem; it runs before the
        // ignoreEvent check.
        final SuggestItem item = (SuggestItem) object;
        if (!ignoreEvent()) {
            // Fills the critic review page and slides it in from the right; handleBackEvent
            // reverses this with left-in and right-out animations.
            mCriticView.setData(item);
            mViewFlipper.setInAnimation(Animations.getInstance().inFromRightAnimation());
            mViewFlipper.setOutAnimation(Animations.getInstance().outToLeftAnimation());
            nextView();
            FlurryAgent.onEvent("iSuggest: Critic Review");
        }
    }

    /**************************************************************************************************
     * 
     * LIST ITEM CLICK MANAGEMENT
     * 
     **************************************************************************************************/

    public void handleListItemClick(Object tag) {
        if (!ignoreEvent()) {
            final SuggestItem item = (SuggestItem) tag;
            // Fills the synopsis page for the clicked item and slides it in just like the critic
            // review.
            mProgramView.setData(item);
            mViewFlipper.setInAnimation(Animations.getInstance().inFromRightAnimation());
            mViewFlipper.setOutAnimation(Animations.getInstance().outToLeftAnimation());
            nextView();
            FlurryAgent.onEvent("iSuggest: Synopsis");
        }
    }

    private void nextView() {
        mViewFlipper.showNext();
        // Every forward move also starts DelayTouchAsyncTask with 1000L.
        new DelayTouchAsyncTask().execute(1000L);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The || short-circuits, so a back press that pops a detail page returns true and never
        // reaches the superclass.
        return ((keyCode == KeyEvent.KEYCODE_BACK && handleBackEvent()) || super.onKeyDown(
                keyCode, event));
    }

    private boolean handleBackEvent() {
        boolean handled = false;
        // Only a detail page (child above 0) is popped; on the portal list the key falls through
        // to the superclass.
        if (mViewFlipper.getDisplayedChild() > 0) {
            mViewFlipper.setInAnimation(Animations.getInstance().inFromLeftAnimation());
            mViewFlipper.setOutAnimation(Animations.getInstance().outToRightAnimation());
            mViewFlipper.showPrevious();
            handled = true;
        }
        return handled;
    }
    
    @Override
    protected String getPosterUrl(SuggestItem item) {
        // This class uses the item's poster location as the poster URL.
        return item.getPosterlocation();
    }
}
