/*
 * Runs the tablet main screen: it builds action-bar controls for refine, search and settings, a
 * grid power popover, three menu popovers and a sliding details panel that hosts a synopsis
 * fragment. onPostCreate creates these pieces and then enters GRID_VIEW mode. onResume registers
 * the popovers and panel on the event bus and onPause unregisters them, so bus events only reach
 * them between those calls. Subscribed bus events drive the screen: they open event details, apply
 * refine choices, run searches and track which popover is showing. Back presses go first to the
 * current popover, then to the details panel, then to the grid power popover, and only then to the
 * base activity.
 */
package com.garvotro.epg.ui.main;

import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotro.epg.EPGApplication;
import com.garvotro.epg.R;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.RequestContext;
import com.garvotro.epg.data.event.EPGErrorHandler;
import com.garvotro.epg.data.event.EPGEventBus;
import com.garvotro.epg.data.event.EventDetailsEvents;
import com.garvotro.epg.data.event.GridEvents;
import com.garvotro.epg.data.event.PopoverEvents;
import com.garvotro.epg.data.event.SearchEvents;
import com.garvotro.epg.data.source.local.db.RecentSearchDataHelper;
import com.garvotro.epg.data.source.local.db.RecentSearchQueryData;
import com.garvotro.epg.data.source.remote.json.EpgDispatcher;
import com.garvotro.epg.data.source.remote.json.SearchAndRecommendationDispatcher;
import com.garvotro.epg.data.source.remote.json.request.JsonRequest;
import com.garvotro.epg.model.epg.Event;
import com.garvotro.epg.model.epg.EventDetail;
import com.garvotro.epg.model.epg.InitialiseEpgOutResponse;
import com.garvotro.epg.model.epg.ListOfEventDetailsWrapper;
import com.garvotro.epg.model.searchandrecommendation.AutoSuggestResult;
import com.garvotro.epg.ui.customview.BetterEditText;
import com.garvotro.epg.ui.customview.DetailsSlidingPanel;
import com.garvotro.epg.ui.customview.GridPowerPopover;
import com.garvotro.epg.ui.customview.MenuPopover;
import com.garvotro.epg.ui.customview.SlidingPanel;
import com.garvotro.epg.ui.customview.actionbar.NeonActionBar;
import com.garvotro.epg.ui.grid.GridRefineFragment;
import com.garvotro.epg.ui.grid.GridRefineHelper;
import com.garvotro.epg.ui.grid.synopsis.SynopsisFragment;
import com.garvotro.epg.ui.search.SearchHelper;
import com.garvotro.epg.ui.search.SearchInputFragment;
import com.garvotro.epg.ui.search.SearchResultsFragment;
import com.garvotro.epg.ui.settings.SettingsFragment;
import com.garvotro.epg.utils.ScreenUtil;
import com.garvotro.epg.utils.ShareHelper;
import com.google.inject.Inject;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Tablet implementation of the main app framework.
 *
 */
public class MainTabletActivity extends MainBaseActivity {
	private static final String TAG = MainTabletActivity.class.getName();

	/**
	 * The refine click posts TAG_POPOVER_REFINE in its open-at-location event, and the same tag is
	 * given when mRefinePopover is built; the other tags are given to their own popovers.
	 */
	private static final String TAG_POPOVER_REFINE = "popoverRefine";
	private static final String TAG_POPOVER_SEARCH = "popoverSearch";
	private static final String TAG_POPOVER_SETTINGS = "popoverSettings";
	private static final String TAG_POPOVER_FRIENDS = "popoverFriends";

	/**
	 * The popover most recently made visible, set and cleared only by
	 * onMenuPopoverVisibilityChanged; onBackPressed offers the press to it first.
	 */
	private MenuPopover mCurrentPopover;
	/**
	 * The back stack entry count last seen by onBackStackChanged; for example, going from 2 to 3
	 * entries adds 1 to the current popover's stack size.
	 */
	private int mCurrentStackSize;

	private GridPowerPopover mGridPowerPopover;

	private MenuPopover mRefinePopover;

	private DetailsSlidingPanel mDetailsPanel;
	private SynopsisFragment mSynopsisFragment;

	private SettingsFragment mSettingsFragment;
	private MenuPopover mSettingsPopover;

	private TextView mActionCustomGridViewRefineInput;
	private BetterEditText mActionCustomSearchInput;
	private ImageView mActionCustomSettingsProfileImage;

	private SearchInputFragment mSearchInputFragment;
	/**
	 * The autosuggest request in flight; it is cancelled before each new request is sent and when
	 * onSearchRequestSent receives a full search request.
	 */
	private JsonRequest<AutoSuggestResult> mCurrentSearchSuggestionRequest;
	private MenuPopover mSearchInputPopover;
	/**
	 * Mirrors the search field's focus and is also set by onSearchOpened; while false, typing
	 * hides the search popover instead of fetching suggestions or recent searches.
	 */
	private boolean mSearchInputActive;

	@Inject
	private SharedPreferences mSharedPreferences;

	/**
	 * The recent-search reply is handled through runOnUiThread; the popover is shown only if the
	 * field is still active and the list is non-null and non-empty.
	 */
	private final SearchHelper.RecentSearchesListener mSearchInputRecentListener = new SearchHelper.RecentSearchesListener() {
		@Override
		public void onReturned(final List<RecentSearchQueryData> searches) {
			if (mSearchInputPopover != null) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mSearchInputPopover.setVisible(mSearchInputActive
								&& searches != null && searches.size() > 0);
					}
				});
			}
		}
	};

	// Box content player variables
	private String mPendingOpenBoxCommand = null;

    //Leaderboard variables
    private WebView mWebViewLeaderboard;
    private View viewLeaderboardParentCover;
    private boolean mLeaderboardOpen = false;
    private Event mEvent = null;

	/**
	 * Set at the end of onPostCreate and cleared by the first onResume, so the intent is checked
	 * once for each creation of the activity.
	 */
	private boolean mNewIntent;

	/**
	 * Clears and collapses the search field and hides the search popover.
	 * @param returning Whether to also leave the stacked search results.
	 */
	private void collapseSearchField(boolean returning) {
		// The flag is cleared before setText(null), so the resulting onTextChanged hides the
		// popover rather than loading recent searches.
		mSearchInputActive = false;
		mActionCustomSearchInput.setText(null);
		mActionCustomSearchInput.clearFocus();
		getNeonActionBar();
        mSearchInputPopover.setVisible(false);
		// Calls super.onBackPressed directly, which pops the stacked search results without going
		// through this class's popover and panel handling.
		if (returning && isStacked(SearchResultsFragment.class)) {
			super.onBackPressed();
		}
	}

	/**
	 * Gets the width for a panel. The social and zeetag panels take a third of the
	 * screen each, the synopsis panel takes the rest.
	 * @param panelType The panel type whose width is being requested.
	 * @return The appropriate width for the given panel, or 0 if it is no longer
     * valid.
	 */
	public static int getPanelWidth(int panelType) {
		// Worked example: a 1000 px screen gives 333 per third, so synopsis gets 1000 - 666 = 334;
		// the rounding remainder goes to synopsis and the three widths add up to the screen width.
		int width = ScreenUtil.getScreenWidth(EPGApplication.getAppInstance().getApplicationContext()) / 3;

		switch (panelType) {
		case 0: // synopsis
			width = ScreenUtil.getScreenWidth(EPGApplication.getAppInstance().getApplicationContext()) - (width * 2);
			break;
		case 1: // social
		case 2: // zeetag
			break;
		// Any type other than 0, 1 or 2 gets width 0.
		default:
			width = 0;
			break;
		}

		return width;
	}

	/**
	 * A helper function to allow backwards popover navigation.
	 * @param popover The popover whose navigation is being handled.
	 * @return Whether the back press was handled by the popover.
	 */
	private boolean onBackFragmentPopover(MenuPopover popover) {
		boolean handled = false;

		if (popover != null && popover.isVisible()) {
			FragmentManager manager = getSupportFragmentManager();

			// Search popovers reset their input instead of popping; other popovers with stacked
			// fragments pop one back stack entry, and popovers with no stack are hidden. The press
			// counts as handled whenever the popover was visible.
			if (popover.getStackSize() > 0) {
				if (popover == mSearchInputPopover) {
					resetSearchInput();
				} else {
					manager.popBackStack();
				}
			} else {
				popover.setVisible(false);
			}

			handled = true;
		}

		return handled;
	}

	/**
	 * Closes the details panel and updates the refine field and up navigation for
	 * the incoming mode. Must be called before a transition occurs.
	 * @param mode The mode into which the transition will occur.
	 */
	private void prepareForFragmentTransition(Mode mode) {
		// Closes the panel without animation so it is already shut when the new fragment appears.
		if (mDetailsPanel != null && mDetailsPanel.getOpenState() != SlidingPanel.OpenState.CLOSED) {
			mDetailsPanel.setOpenStateImmediate(SlidingPanel.OpenState.CLOSED);
		}

		if (mActionCustomGridViewRefineInput != null) {
			// GRID_VIEW shows the refine field and hides the up arrow, STACK does the opposite,
			// and any other mode leaves both unchanged.
			switch (mode) {
			case GRID_VIEW:
				mActionCustomGridViewRefineInput.setVisibility(View.VISIBLE);
				setUpEnabled(false);
				break;
			case STACK:
				mActionCustomGridViewRefineInput.setVisibility(View.GONE);
				setUpEnabled(true);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Prepares the search fragment to return a result set from a search.
	 * @param query The query to associate with the search field.
	 */
	private void prepareSearchInputForResult(String query) {
		// Focus moves to the results fragment's view, the keyboard is hidden, the field shows the
		// unescaped query, and the popover is hidden.
		mSearchInputFragment.getView().requestFocus();
		SearchHelper.toggleSoftInput(this, mActionCustomSearchInput, false);
		mActionCustomSearchInput.setText(SearchHelper.unescapeSearchQuery(query));
		mSearchInputPopover.setVisible(false);
	}

	/**
	 * Resets the search input control.
	 */
	private void resetSearchInput() {
		// Loads recent searches, then empties the field, focuses it and shows the keyboard so the
		// user can type a new query.
		SearchHelper.showRecentSearches(mSearchInputFragment, mSearchInputRecentListener, true);
		mActionCustomSearchInput.setText(null);
		mActionCustomSearchInput.requestFocus();
		SearchHelper.toggleSoftInput(this, mActionCustomSearchInput, true);
	}

	/**
	 * Sets the open state of the details panel. The panel is fully opened only if full
	 * opening is allowed and the full synopsis is requested; otherwise it is set partway
	 * when closed, or when open while full opening is not allowed.
	 * @param allowFullOpen Whether the panel is allowed to fully open.
	 * @param openFullSynopsis Whether the full synopsis should be requested.
	 */
	private void setDetailsPanelOpenState(
			boolean allowFullOpen,
			boolean openFullSynopsis) {
		// Every call in this class passes false for allowFullOpen, so those calls take the else
		// branch. From CLOSED the panel goes PARTWAY, from OPEN it drops to PARTWAY, and from
		// PARTWAY it stays where it is.
		mDetailsPanel.setAllowFullOpen(allowFullOpen);

		if (mDetailsPanel.getOpenState() != SlidingPanel.OpenState.OPEN && openFullSynopsis && allowFullOpen) {
			mDetailsPanel.setOpenState(SlidingPanel.OpenState.OPEN, null);
		} else {
			if (mDetailsPanel.getOpenState() == SlidingPanel.OpenState.CLOSED ||
					(mDetailsPanel.getOpenState() == SlidingPanel.OpenState.OPEN && !allowFullOpen)) {
				mDetailsPanel.setOpenState(SlidingPanel.OpenState.PARTWAY, null);
			}
		}
	}

	/**
	 * Sets the up-enabled status of the action bar.
	 * @param enable Whether to show or hide the up arrow.
	 */
	private void setUpEnabled(boolean enable) {
		// The logo and the up arrow are toggled together.
		NeonActionBar actionBar = getNeonActionBar();
		actionBar.setLogoEnabled(enable);
		actionBar.setLogoUpEnabled(enable);
	}

	/*
	 * Set up and initializes all components of the Neon action bar.
	 */
	private void setupActionBar(Bundle savedInstanceState) {
		// Each action-bar layout is inflated without a parent, and only the views it needs are
		// kept in fields.
		getNeonActionBar();
		ViewGroup view;

		// Refine
		view = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.actionbar_refine, null, false);

		// Set up the menu item events
		final int arrowOffsetX = (int) getResources().getDimension(R.dimen.popover_actionbar_arrow_offset_x);
		final int arrowOffsetY = (int) getResources().getDimension(R.dimen.popover_actionbar_arrow_offset_y);

		mActionCustomGridViewRefineInput = (TextView) view.findViewById(R.id.textViewGridViewRefine);
		mActionCustomGridViewRefineInput.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: a field at window position (100, 20) that is 200 wide and 40 high, with
				// offsets 10 and 5, opens the popover at (310, 65).
				int[] location = new int[2];
				mActionCustomGridViewRefineInput.getLocationInWindow(location);
				EPGEventBus.post(new PopoverEvents.MenuPopoverOpenAtLocation(
						location[0] + mActionCustomGridViewRefineInput.getWidth() + arrowOffsetX,
						location[1] + mActionCustomGridViewRefineInput.getHeight() + arrowOffsetY,
						TAG_POPOVER_REFINE));
			}
		});

		// Search
		view = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.actionbar_search, null, false);

		mActionCustomSearchInput = (BetterEditText) view.findViewById(R.id.editTextSearch);
		mActionCustomSearchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				mSearchInputActive = hasFocus;
			}
		});

		mActionCustomSearchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// NOP
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// There are three cases: if the field is inactive, the popover is hidden; with 3
				// or more characters ("new"), the previous request is cancelled and an autosuggest
				// is sent; with fewer ("ne"), recent searches are shown.
				if (!mSearchInputActive) {
					mSearchInputPopover.setVisible(false);
				} else if (s.length() >= 3) {
					final String text = s.toString();

					if (mCurrentSearchSuggestionRequest != null) {
						mCurrentSearchSuggestionRequest.cancel();
					}

					mCurrentSearchSuggestionRequest = SearchAndRecommendationDispatcher.dispatchAutoSuggest(
							MainTabletActivity.this,
							text,
							new RequestListener<AutoSuggestResult>() {
								@Override
								public void onRequestFailure(SpiceException e) {
									mSearchInputPopover.setVisible(false);
								}

								@Override
								public void onRequestSuccess(AutoSuggestResult result) {
									if (result != null) {
										// Each suggested term becomes a RecentSearchQueryData
										// marked as not manual, so the input fragment lists it
										// like a recent search. A null result changes nothing, and
										// the popover is shown only if there is at least one term.
										List<RecentSearchQueryData> autoSuggestList = new ArrayList<>();
										RecentSearchQueryData searchQueryData;

										for (AutoSuggestResult.AutoSuggestTerm term : result.terms) {
											searchQueryData = new RecentSearchQueryData();
											searchQueryData.setQueryFieldName(term.field);
											searchQueryData.setQueryString(term.value);
											searchQueryData.setIsManualSearch(false);
											autoSuggestList.add(searchQueryData);
										}

										mSearchInputFragment.setInputs(text, autoSuggestList);
										mSearchInputPopover.setVisible(autoSuggestList.size() > 0);
									}
								}
							});
				} else {
					SearchHelper.showRecentSearches(mSearchInputFragment, mSearchInputRecentListener, false);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				// NOP
			}
		});
		mActionCustomSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the IME search action is consumed; it runs a manual full search of the
				// field's current text, and other actions return false.
				boolean handled = true;

				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					onSearchInputSelected(new SearchEvents.InputSelected(
							mActionCustomSearchInput.getText().toString(), true, SearchEvents.InputSelected.Type.FULL_SEARCH));
				} else {
					handled = false;
				}

				return handled;
			}
		});

		ImageButton buttonSearchClear = (ImageButton) view.findViewById(R.id.imageButtonSearchClear);
		buttonSearchClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first tap clears any text; a tap on an empty field collapses search, leaving
				// stacked results if present, and hides the keyboard.
				if (mActionCustomSearchInput.getText() != null
						&& mActionCustomSearchInput.getText().length() > 0) {
					mActionCustomSearchInput.setText(null);
				} else {
					collapseSearchField(true);
					SearchHelper.toggleSoftInput(MainTabletActivity.this, mActionCustomSearchInput, false);
				}
			}
		});

		// Settings
		view = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.actionbar_settings_profile, null, false);
		mActionCustomSettingsProfileImage = (ImageView) view.findViewById(R.id.imageViewProfileImage);
		// The profile image starts empty.
		mActionCustomSettingsProfileImage.setImageDrawable(null);
	}

	@Override
	public synchronized void addStackableFragment(Fragment fragment) {
		// The action bar is switched to STACK mode and the tab highlight is cleared before the
		// base class adds the fragment.
		prepareForFragmentTransition(Mode.STACK);
		getNeonActionBar().clearTabHighlight();
		super.addStackableFragment(fragment);
	}

	@Subscribe
	public void applyRefineSelection(GridEvents.RefineSelection event) {
		// The filter name is trimmed to fit the refine field, and the refine popover is closed
		// after a selection.
		mActionCustomGridViewRefineInput.setText(GridRefineHelper.trimFilterNameForActionBar(
				this, event.getFilterName(), mActionCustomGridViewRefineInput));
		mRefinePopover.setVisible(false);
	}

	@Override
	public void changeMode(Mode mode) {
		// prepareForFragmentTransition must run before super.changeMode, so the details panel is
		// closed and the refine field is updated before the switch. STACK mode clears the tab
		// highlight and other modes restore it.
		prepareForFragmentTransition(mode);

		if (mode == Mode.STACK) {
			getNeonActionBar().clearTabHighlight();
		} else {
			getNeonActionBar().restoreTabHighlight();
		}
		
		super.changeMode(mode);
	}

	@Subscribe
	public void closeEventDetails(EventDetailsEvents.CloseEventDetails event) {
		// Closing is animated, unlike the immediate close done before fragment transitions.
		mDetailsPanel.setOpenState(SlidingPanel.OpenState.CLOSED, null);
	}
	
	@Subscribe
	public void loadProgramView(final EventDetailsEvents.EventSelected event) {
		try {
			// A channel known locally opens the panel at once. For an unknown channel, the event
			// details are fetched with the channel account's bouquet ids and the first detail is
			// shown. If the channel lookup throws NoDataException, the original event is shown.
			if (EPGData.getInstance().getChannel(event.getEvent().getChannelId()) != null) {
				setDetailsPanelOpenState(false, event.isOpenFullSynopsis());
				mDetailsPanel.onNewEvent(event.getEvent());
			} else {
				// Unknown channel: fetch the event details first
				InitialiseEpgOutResponse.InitialiseEpgOut.AccountInfo accountInfo = EPGData.getAccountInfoForChannel(event.getEvent().getChannelId());
				RequestListener listener = new RequestListener<ListOfEventDetailsWrapper>() {
					@Override
					public void onRequestFailure(SpiceException spiceException) {
						setDetailsPanelOpenState(false, event.isOpenFullSynopsis());
						mDetailsPanel.onNewEvent(event.getEvent());
					}

					@Override
					public void onRequestSuccess(ListOfEventDetailsWrapper listOfEventDetailsWrapper) {
						// Only the first detail is used, and an empty list leaves the panel
						// untouched. If the channel lookup throws, the detail is shown from the
						// catch block; if it returns null, nothing is shown.
						List<EventDetail> eventDetailList = listOfEventDetailsWrapper.getResult().getEventDetailList(true);

						if(eventDetailList.size() > 0){
							EventDetail eventDetail = eventDetailList.get(0);
							boolean isShowingProgramPanel = false;
							try {
								if (EPGData.getInstance().getChannel(eventDetail.getChannelId()) != null) {
									isShowingProgramPanel = true;
								}
							} catch (EPGData.NoDataException e) {
								setDetailsPanelOpenState(false, event.isOpenFullSynopsis());
								mDetailsPanel.onNewEvent(eventDetail);
							}

							if(isShowingProgramPanel) {
								setDetailsPanelOpenState(false, event.isOpenFullSynopsis());
								mDetailsPanel.onNewEvent(eventDetail);
							}
						}
					}
				};
				// The request is asynchronous, so replaceSynopsisFragment below runs with the
				// original event before this reply arrives.
				EpgDispatcher.dispatchGetEventDetails(this, event.getEvent().getEventId(), accountInfo.getBouquetId(), accountInfo.getSubBouquetId(), listener);
			}
		} catch (EPGData.NoDataException e) {
			setDetailsPanelOpenState(false, event.isOpenFullSynopsis());
			mDetailsPanel.onNewEvent(event.getEvent());
		}
		// The synopsis fragment is replaced with the selected event on every path, whatever
		// happens to the panel.
		replaceSynopsisFragment(event.getEvent());
	}

	@Override
	public void onBackPressed() {
		if (!onBackFragmentPopover(mCurrentPopover)) {
			if (mDetailsPanel != null && (mDetailsPanel.getOpenState() == SlidingPanel.OpenState.OPEN ||
					mDetailsPanel.getOpenState() == SlidingPanel.OpenState.PARTWAY)) {
				mDetailsPanel.setOpenState(SlidingPanel.OpenState.CLOSED, null);
			} else if (mGridPowerPopover != null && mGridPowerPopover.isVisible()){
				mGridPowerPopover.close();
			}else {
				// With search results on top, the field is collapsed without popping, and super
				// then pops the results.
				if (isStacked(SearchResultsFragment.class)) {
					collapseSearchField(false);
				}
				super.onBackPressed();
			}
		}
	}

	@Override
	public void onBackStackChanged() {
		// The change is the difference from the last count and can be negative after a pop.
		int stackSize = getSupportFragmentManager().getBackStackEntryCount();
		int stackSizeChange = stackSize - mCurrentStackSize;

		mCurrentStackSize = stackSize;

		// Only the current popover receives the change; when no popover is showing, only
		// mCurrentStackSize is updated.
		if (mCurrentPopover != null) {
			mCurrentPopover.addStackSize(stackSizeChange);
		}

		super.onBackStackChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the flag is already in place when the base setup runs.
		mParticipatingInMessageServicing = true;

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main_001);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.actionbar_menu_full, menu);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean handled = true;
		getNeonActionBar();
		getResources().getDimensionPixelSize(R.dimen.popover_arrow_width);
		// The logo acts as a back press, and the search item marks the search input active.
		int itemId = item.getItemId();

		switch (itemId) {
		case R.id.actionbarLogo:
			onBackPressed();
			break;
		case R.id.menuSearch:
			onSearchOpened();
			break;
		default:
			handled = super.onMenuItemSelected(featureId, item);
			break;
		}

		return handled;
		
	}

	@Subscribe
	public void onMenuPopoverVisibilityChanged(PopoverEvents.MenuPopoverVisibilityChanged event) {
		// A hide event clears mCurrentPopover only if it names the current popover, so hiding an
		// older popover does not drop a newer one.
		MenuPopover eventMenuPopover = event.getMenuPopover();

		if (event.isVisible()) {
			mCurrentPopover = eventMenuPopover;
		} else if (mCurrentPopover == eventMenuPopover) {
			mCurrentPopover = null;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Debug items handled by the error handler take priority over the base menu handling.
		if (EPGErrorHandler.getInstance().onDebugItemSelected(item, this)) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Closes every popover and the panel and unregisters them, matching the registrations made
		// in onResume.
		mDetailsPanel.onPause();
		mGridPowerPopover.close();
		mRefinePopover.setVisible(false);
		mSearchInputPopover.setVisible(false);

		EPGEventBus.unregister(mGridPowerPopover);
		EPGEventBus.unregister(mRefinePopover);
		EPGEventBus.unregister(mSearchInputPopover);
		EPGEventBus.unregister(mDetailsPanel);
		EPGEventBus.unregister(mSettingsPopover);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// Set the title to the app name.
		setTitle(R.string.app_name);

		// The action bar views must exist before changeMode below, which updates the refine field.
		setupActionBar(savedInstanceState);

		RequestContext requestContext = getRequestContext();

		mGridPowerPopover = new GridPowerPopover(this, requestContext);

		// Panel
		LayoutInflater inflater = getLayoutInflater();
		mDetailsPanel = (DetailsSlidingPanel) inflater.inflate(R.layout.sliding_panel_details, null, false);
		// The panel is placed below the action bar, using the action bar's current height.
		mDetailsPanel.addToActivity(this, getNeonActionBar().getHeight());
		// Column widths come from getPanelWidth, using 0 for synopsis, 1 for social and 2 for
		// zeetag.
		mDetailsPanel.findViewById(R.id.layoutSynopsisFragmentParent).getLayoutParams().width =
				getPanelWidth(0);
		mDetailsPanel.findViewById(R.id.layoutSocialFragmentParent).getLayoutParams().width =
				getPanelWidth(1);
		mDetailsPanel.findViewById(R.id.layoutZeetagFragmentParent).getLayoutParams().width =
				getPanelWidth(2);

		// Leaderboard
		mWebViewLeaderboard = (WebView) mDetailsPanel.findViewById(R.id.webViewLeaderboard);
		viewLeaderboardParentCover = mDetailsPanel.findViewById(R.id.viewLeaderboardParentCover);

		// Refine
		mRefinePopover = new MenuPopover(
				this,
				GridRefineFragment.newInstance(false),
				null,
				TAG_POPOVER_REFINE,
				R.id.popover_menu_refine);

		// Search
		mSearchInputFragment = SearchInputFragment.newInstance();
		// The search popover is built without an arrow; the refine and settings popovers keep the
		// default.
		mSearchInputPopover = new MenuPopover(
				this,
				mSearchInputFragment,
				null,
				TAG_POPOVER_SEARCH,
				R.id.popover_menu_search)
				.withArrowVisible(false);

		// Settings
		mSettingsFragment = SettingsFragment.newInstance();
		mSettingsPopover = new MenuPopover(
				this,
				mSettingsFragment,
				getString(R.string.settings_title),
				TAG_POPOVER_SETTINGS,
				R.id.popover_menu_settings);
		// Settings shows a title bar and is marked not clearable.
		mSettingsPopover.setTitleBarVisible(true);
		mSettingsPopover.setClearable(false);

		// Load the default mode.
		changeMode(Mode.GRID_VIEW);

		// The intent is handled in onResume rather than here.
		mNewIntent = true;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Handle initial launch with an intent
		if (mNewIntent) {						
			// Launch an event details event, if the intent calls for it.
			ShareHelper.openEventFromIntent(null, this);
			mNewIntent = false;
		}

		// Registrations on each resume are undone in onPause.
		EPGEventBus.register(mGridPowerPopover);
		EPGEventBus.register(mRefinePopover);
		EPGEventBus.register(mDetailsPanel);
		EPGEventBus.register(mSearchInputPopover);
		EPGEventBus.register(mSettingsPopover);

		// Posted to the field's queue so the stored refine selection is applied after this resume
		// pass, through the same path as a user selection.
		mActionCustomGridViewRefineInput.post(new Runnable() {
			@Override
			public void run() {
				applyRefineSelection(mRuntimeConfig.getGridRefineSelection(MainTabletActivity.this));
			}
		});

		mDetailsPanel.onResume();
	}

	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();
	}

	@Subscribe
	public void onSearchInputSelected(SearchEvents.InputSelected event) {
		if (event.getQuery() != null) {
            // A query with a field name is checked as field:"query", so field "title" and query "
            // news " gives title:"news". Only valid queries are saved, stacked and loaded, but the
            // popover is hidden in every case, including a null query.
            if (SearchHelper.isQueryValid(event.getQueryFieldName() != null ?
                    event.getQueryFieldName().trim() + ":\"" + event.getQuery().trim() + "\"" :
                    event.getQuery().trim())) {
                mSearchInputActive = false;

                prepareSearchInputForResult(event.getQuery());
                RecentSearchDataHelper.persistRecentSearch(
                        event.getQuery(), event.getQueryFieldName(), event.isManualSearch());
                SearchResultsFragment fragment;

                // Search results already on the stack are reused; otherwise a new results fragment
                // is created and stacked.
                if (isStacked(SearchResultsFragment.class)) {
                    fragment = (SearchResultsFragment) getFragmentForMode(Mode.STACK);
                } else {
                    fragment = SearchResultsFragment.newInstance(true);
                    addStackableFragment(fragment);
                }

                // Advanced search parameters are reset unless the event asks to keep its state.
                if (!event.isRetainState()) {
                    mRuntimeConfig.resetAdvancedSearchParams(getResources());
                }

                fragment.updateRefineButton();
                fragment.loadResults(
                        event.getQuery(),
                        event.getQueryFieldName(),
                        true,
                        event.isManualSearch(),
                        event.getType());
            }
		}

		mSearchInputPopover.setVisible(false);
	}

	public void onSearchOpened() {
		mSearchInputActive = true;
		getNeonActionBar();
    }

	@Subscribe
	public void onSearchRequestSent(SearchEvents.SearchResultRequested event) {
		// A full search request cancels any pending autosuggest request.
		if (mCurrentSearchSuggestionRequest != null) {
			mCurrentSearchSuggestionRequest.cancel();
		}
	}

	public void removeFragments() {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.setCustomAnimations(
				android.R.anim.fade_in, android.R.anim.fade_out,
				android.R.anim.fade_in, android.R.anim.fade_out);

		// Only the synopsis fragment is removed, and only if it is currently added.
		if (mSynopsisFragment != null && mSynopsisFragment.isAdded()) {
			transaction.remove(mSynopsisFragment);
		}

		// commitAllowingStateLoss lets the commit go ahead even after state has been saved, at the
		// cost of the change not being kept if state is restored.
		transaction.commitAllowingStateLoss();
	}

	public void replaceSynopsisFragment(Event event) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.setCustomAnimations(
				android.R.anim.fade_in, android.R.anim.fade_out,
				android.R.anim.fade_in, android.R.anim.fade_out);

		// A new synopsis fragment replaces the old one in the container for each event and becomes
		// the one removeFragments will remove.
		mSynopsisFragment = SynopsisFragment.newInstance(event, false);
		transaction.replace(R.id.layoutSynopsisFragment, mSynopsisFragment);
		transaction.commitAllowingStateLoss();
	}
}
