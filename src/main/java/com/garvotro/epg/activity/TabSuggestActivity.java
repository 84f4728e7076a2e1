/*
 * Shows the suggestion portals as tabs, each a vertical scroll column of genre rows with
 * horizontal strips of poster items. onCreate finds each portal's scroll view and inner layout,
 * builds the program dialog and its view, then hands off to the base class's initialize. The base
 * class loads portal data and calls updatePortalUi, which builds the rows on the UI thread and
 * reveals the portal if it is the current one. Tapping a poster fills and opens the dialog.
 * resetPortal empties a portal's column before it is rebuilt, on switching and on destroy.
 */
package com.garvotro.epg.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.garvotro.epg.EPGErrorHandler;
import com.garvotro.epg.R;
import com.garvotro.epg.dialog.EPGTabProgramViewDialog;
import com.garvotro.epg.soap.model.isuggest.SuggestCategory;
import com.garvotro.epg.soap.model.isuggest.SuggestItem;
import com.garvotro.epg.soap.model.isuggest.SuggestPortal;
import com.garvotro.epg.ui.EPGVerticalScrollView;
import com.garvotro.epg.utils.ImageUtil;
import com.garvotro.epg.view.SuggestProgramView;

import java.util.List;

public class TabSuggestActivity extends BaseSuggestActivity {

    /**
     * Resource ids of the portal columns, indexed by portal number.
     */
    private static final int[] PORTAL_VIEWS = {R.id.suggest_portal_1, R.id.suggest_portal_2,
            R.id.suggest_portal_3};

    private EPGTabProgramViewDialog mProgViewDialog;

    private LinearLayout[] mPortalViews;

    private EPGVerticalScrollView[] mVerticalScrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.tab_suggest_view);

        // Both arrays are sized from PORTAL_IDS but filled through PORTAL_VIEWS[i], so PORTAL_IDS
        // must have no more entries than PORTAL_VIEWS.
        mPortalViews = new LinearLayout[PORTAL_IDS.length];
        mVerticalScrollView = new EPGVerticalScrollView[PORTAL_IDS.length];

        for (int i = 0; i < mPortalViews.length; i++) {
            mVerticalScrollView[i] = (EPGVerticalScrollView) findViewById(PORTAL_VIEWS[i]);
            // The inner layout is searched inside its own scroll view because each portal uses the
            // same tab_suggest_portal_view id.
            mPortalViews[i] = (LinearLayout) mVerticalScrollView[i]
                    .findViewById(R.id.tab_suggest_portal_view);
        }

        mProgViewDialog = new EPGTabProgramViewDialog(this);

        // The program view is built on the dialog's top view, so the dialog must exist before this
        // line.
        mProgramView = new SuggestProgramView(this, mProgViewDialog.getTopView(), this);

        initialize();
    }

    @Override
    public void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
        FlurryAgent.onEvent("iSuggest");
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A portal that has already loaded data is redrawn on the first resume after a pause. The
        // flag is then cleared so later resumes without a pause skip the refresh.
        if (mPaused) {
            if (mPortals[mCurrentPortal] != null) {
                updatePortalData(mCurrentPortal);
            }
            mPaused = false;
        }
    }
    
    /*
     * (non-Javadoc)
     * @see com.garvotro.epg.activity.BaseSuggestActivity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // Stop the image loader threads so they don't outlive the activity
        for (int i = 0; i < mPortals.length; i++) {
            // Each portal is emptied before its loader is stopped. Loaders that were never created
            // stay null and are skipped.
            resetPortal(i);
            if(mAsyncImageLoaders[i] != null)
            	mAsyncImageLoaders[i].stopThread();
        }
    }

    /*
     * (non-Javadoc)
     * @see
     * com.garvotro.epg.activity.BaseSuggestActivity#resetPortal(int)
     */
    @Override
    protected void resetPortal(int portalIndex) {
        super.resetPortal(portalIndex);
        // The base reset runs first, then every view built by updatePortalUi is dropped from the
        // column.
        mPortalViews[portalIndex].removeAllViews();
    }

    @Override
    protected void updatePortalUi(final SuggestPortal portal, final int portalIndex) {
        // Inflating and adding views must happen on the UI thread, so the whole build is posted
        // there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<SuggestCategory> genres = portal.getCategory();
                for (int i = 0; i < genres.size(); i++) {
                    SuggestCategory genre = genres.get(i);
                    // A row is built for each category, and each of its items is added to the
                    // row's horizontal strip.
                    View row = LayoutInflater.from(TabSuggestActivity.this).inflate(
                            R.layout.tab_suggest_genre_row, null);
                    TextView genreText = (TextView) row.findViewById(R.id.suggest_genre);
                    genreText.setText(genre.getName());
                    LinearLayout item_row = (LinearLayout) row.findViewById(R.id.suggest_row);
                    List<SuggestItem> items = genre.getSuggest();
                    boolean first = true;

                    for (SuggestItem item : items) {
                        View rowItem = LayoutInflater.from(TabSuggestActivity.this).inflate(
                                R.layout.tab_suggest_genre_row_item, null);
                        ImageView imageView = (ImageView) rowItem.findViewById(R.id.poster_image);
                        TextView textView = (TextView) rowItem.findViewById(R.id.suggest_title);
                        Drawable drawable = getDrawable(imageView, item);
                        imageView.setImageDrawable(drawable);
                        textView.setText(item.getTitle());
                        View posterBg = rowItem.findViewById(R.id.poster_background);
                        posterBg.setOnClickListener(TabSuggestActivity.this);
                        // The item is stored as the poster's tag so onClick can recover it without
                        // any index bookkeeping.
                        posterBg.setTag(item);

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, 
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        // Every poster gets a 30 right margin, and only the first also gets a 30
                        // left margin. With three posters, the gaps read 30, poster, 30, poster,
                        // 30, poster, 30, so inner gaps are not doubled.
                        params.rightMargin = 30;
                        if (first) {
                            params.leftMargin = 30;
                            first = false;
                        }

                        item_row.addView(rowItem, params);
                    }

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.bottomMargin = 30;
                    mPortalViews[portalIndex].addView(row, params);
                    // Scrolling to the top after each added row keeps the column at its start
                    // while it grows.
                    mVerticalScrollView[portalIndex].fullScroll(View.FOCUS_UP);

                }

                if (portalIndex == mCurrentPortal) {
                    // Flipper children are offset by one from portal indexes, so portal 0 shows
                    // child 1. A portal that loaded in the background is built but not shown.
                    mPortalFlipper.setDisplayedChild(portalIndex + 1);
                }
                
                FlurryAgent.onEvent("iSuggest: " + PORTAL_TITLES[portalIndex]);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Poster backgrounds are told apart from other clickable views by being FrameLayouts, and
        // their tag must be a SuggestItem.
        if (v instanceof FrameLayout) {
            SuggestItem item = (SuggestItem) v.getTag();
            mProgramView.setData(item);
            mProgViewDialog.setTopBarTitle(item.getTitle());
            mProgViewDialog.show();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void handleButtonClick(int index) {
        // The portal being left is emptied before the base class handles the switch.
        resetPortal(mCurrentPortal);
        super.handleButtonClick(index);
    }

    @Override
    public void onLoadView(int id, Object object) {
        SuggestItem item = (SuggestItem) object;
        // The loaded object is cast to SuggestItem, and its review text goes into the open dialog.
        mProgViewDialog.showCriticReview(item.getReview());
    }

    @Override
    protected String getPosterUrl(SuggestItem item) {
        return ImageUtil.getSuggestTabPosterUrl(item.getPosterlocation());
    }

    @Override
    protected void toInitialState() {

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Debug menu items are checked first. Any other item falls through to the default
        // handling.
        if (EPGErrorHandler.getInstance().onDebugItemSelected(item, this)) {
            return true;
        }
        return super.onContextItemSelected(item);
    }
    
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Debug Menu
        EPGErrorHandler.getInstance().addDebugMenuItems(menu);
    }
}
