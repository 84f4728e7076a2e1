/*
 * Builds the navigation drawer list from the Entry enum, whose constants hold mutable selection,
 * state, value text, badge and visibility. onActivityCreated fills SlidingMenuAdapter with the
 * visible constants, and getView draws each row from that enum state. A click is mapped back to
 * its entry by counting visible constants, then posted to EPGEventBus. On each resume,
 * updateEntries reads authentication and the region in the background, applies them to the enum on
 * the main thread, and refreshes the adapter only when a value changed.
 */
package com.garvotro.epg.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garvotro.epg.R;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.event.CustomViewEvents;
import com.garvotro.epg.data.event.EPGEventBus;
import com.garvotro.epg.data.source.local.pref.RegionDataHelper;
import com.garvotro.epg.model.epg.FtaRegion;
import com.garvotro.epg.ui.base.BaseListFragment;
import com.garvotro.epg.utils.CompatArrayAdapter;
import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SlidingMenuFragment extends BaseListFragment {

  static final String TAG = SlidingMenuFragment.class.getName();

  @Inject private SharedPreferences mSharedPreferences;

  /**
   * Bound to the Looper of the thread that creates the fragment; used to post adapter refreshes
   * from onPostExecute.
   */
  private final Handler mHandler = new Handler();

  @Override
  public SlidingMenuAdapter getListAdapter() {

    // Returns null before onActivityCreated sets the adapter; any other adapter type would fail
    // this cast.
    return (SlidingMenuAdapter) super.getListAdapter();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {

    super.onActivityCreated(savedInstanceState);

    // Set default selection
    Entry.TV_GUIDE.setSelected(true);

    // TV_GUIDE is marked selected above, which clears the flag on every other constant, so each
    // re-creation resets the highlight. Only visible entries are listed, in declaration order, the
    // same walk getEntry uses to map positions back.
    final List<Entry> list = new ArrayList<Entry>();
    for (Entry entry : Entry.values()) {
      if (entry.isVisible()) {
        list.add(entry);
      }
    }

    final Context context = getActivity();
    final SlidingMenuAdapter adapter = new SlidingMenuAdapter(context);
    adapter.addAllCompat(list);
    setListAdapter(adapter);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    return inflater.inflate(R.layout.list_view_sliding_menu, null);
  }

  @Override
  public void onListItemClick(ListView l, View v, int position, long id) {

    super.onListItemClick(l, v, position, id);

    // Maps the position through the enum's visible entries rather than the adapter, so both must
    // agree; null for a position past the last visible entry.
    Entry entry = Entry.getEntry(position);
    if (entry != null) {
      EPGEventBus.post(new CustomViewEvents.SlidingMenuItemClicked(entry));

      switch (entry) {
      //noinspection fallthrough
      case TV_GUIDE:
        // Only TV_GUIDE takes the highlight on click; it then falls into the empty default branch.
        entry.setSelected(true);
        // Redraws so the background selection moves to the new entry.
        getListAdapter().notifyDataSetChanged();

      default:
        // do nothing
      }

    }
  }

  @Override
  public void onResume() {

    super.onResume();

    // Refreshes the login and region rows on every resume, since both can change in other screens.
    updateEntries(getActivity());
  }

  /**
   * Updates entry information.
   */
  public void updateEntries(final Context context) {

    // Reads the auth status and region off the main thread and mutates the shared Entry state on
    // the main thread in onPostExecute. The adapter is notified only when something changed.
    new AsyncTask<Void, Void, Boolean>() {

      // STATE_ON or STATE_OFF, written in doInBackground and read in applyEntryState.
      private int mLoginState;

      // True only when this run's region lookup succeeded, so a failed lookup never clears a
      // region name already shown.
      private boolean mHasRegionName;

      private CharSequence mFtaRegionName;

      /**
       * @return true if value is updated
       */
      private boolean isValueUpdated(Object oldValue, Object newValue) {

        // if updated from null to non-null or vice-versa or not equal
        return (oldValue == null && newValue != null)
               || (oldValue != null && newValue == null)
               || !oldValue.equals(newValue);
      }

      @Override
      protected Boolean doInBackground(Void... params) {

        // /////////////////////////////////////////////////////////
        // Garvotro settings using EPGData
        // /////////////////////////////////////////////////////////

        // Update login/logout status
        boolean isLoggedIn = EPGData.getInstance().isAuthenticated();
        // The state indexes each entry's resource arrays. For GARVOTRO_SETTINGS, 0 is "your region"
        // and 1 is "Garvotro settings". For LOGIN_LOGOUT, 0 is "log in" with the logged-out icon and
        // 1 is "log out" with the logged-in icon.
        mLoginState = isLoggedIn ? Entry.STATE_ON : Entry.STATE_OFF;

        // ///////////////////////////////////////////////////////
        // Update "Your Region" item
        // ///////////////////////////////////////////////////////
        if (mLoginState == Entry.STATE_OFF) {
          try {
            // Any exception here, including a null region making toString throw, leaves
            // mHasRegionName false.
            FtaRegion ftaRegion = EPGData.getInstance().getFtaRegionById(RegionDataHelper.getRegionId(context));
            mFtaRegionName = ftaRegion.toString();
            mHasRegionName = true;
          } catch (Exception e) {
            // Region unavailable; keep the current value
          }
        }

        // Always TRUE; onPostExecute does not use this value.
        return Boolean.TRUE;
      }

      /**
       * Applies the values read in doInBackground to the shared Entry state on the main thread.
       *
       * @return true if value is updated
       */
      private boolean applyEntryState() {

        boolean isUpdated = false;

        // Both ints are boxed to Integer, so equals compares values: a stored state 0 against a
        // login state of 1 reports a change and stores 1.
        if (isValueUpdated(Entry.GARVOTRO_SETTINGS.getState(), mLoginState)) {
          Entry.GARVOTRO_SETTINGS.setState(mLoginState);
          isUpdated = true;
        }

        if (isValueUpdated(Entry.LOGIN_LOGOUT.getState(), mLoginState)) {
          Entry.LOGIN_LOGOUT.setState(mLoginState);
          isUpdated = true;
        }

        // Reads the state just written, so a logout in this run already takes the region branch.
        if (Entry.GARVOTRO_SETTINGS.getState() == Entry.STATE_OFF) {
          // Example: a stored value of null and a region name found in this run make
          // isValueUpdated true, so the name is stored and the adapter is told to redraw.
          if (mHasRegionName && isValueUpdated(mFtaRegionName, Entry.GARVOTRO_SETTINGS.getValue())) {
            Entry.GARVOTRO_SETTINGS.setValue(mFtaRegionName);
            isUpdated = true;
          }
        } else {
          // Clearing does not set isUpdated itself; when this follows a switch from logged out,
          // the state comparisons above have already set it. A null value hides the value text in
          // the row.
          Entry.GARVOTRO_SETTINGS.setValue(null);
        }

        return isUpdated;
      }

      // Runs on the main thread, where the adapter reads the enum, and replaces the Boolean from
      // doInBackground with applyEntryState's result.
      @Override
      protected void onPostExecute(Boolean isUpdated) {

        // Update UI thread
        isUpdated = applyEntryState();
        final SlidingMenuAdapter adapter = getListAdapter();
        // With no adapter yet, the enum state is still updated and is read when an adapter is
        // built and draws its rows.
        if (isUpdated && adapter != null) {
          mHandler.post(new Runnable() {
            @Override
            public void run() {

              adapter.notifyDataSetChanged();
            }
          });
        }
      }
    }.execute();
  }

  public static class SlidingMenuAdapter extends CompatArrayAdapter<Entry> {

    public SlidingMenuAdapter(Context context) {

      // Resource id 0 because getView inflates its own layouts.
      super(context, 0);
    }

    public static void setBadgeCount(View view, int badgeCount) {

      final TextView textView = (TextView) view.findViewById(R.id.textViewBadge);
      // Hidden for zero or negative counts; the text is set either way.
      textView.setVisibility(badgeCount > 0 ? View.VISIBLE : View.GONE);
      textView.setText(Integer.toString(badgeCount));
    }

    public static void setValue(View view, CharSequence value) {

      final TextView textView = (TextView) view.findViewById(R.id.textViewValue);
      textView.setVisibility(value != null ? View.VISIBLE : View.GONE);
      textView.setText(value);
    }

    /** {@inheritDoc} */
    @Override
    public int getItemViewType(int position) {

      Entry entry = getItem(position);
      // Heading rows are type 0 and items type 1, within the two types from getViewTypeCount, so a
      // recycled view always has the matching layout.
      return entry.isHeading() ? 0 : 1;
    }

    /** {@inheritDoc} */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

      final Entry entry = getItem(position);

      if (convertView == null) {
        final int layoutRes = entry.isHeading() ? R.layout.list_header_sliding_menu : R.layout.list_item_sliding_menu;
        convertView = LayoutInflater.from(getContext()).inflate(layoutRes, null);
      }

      final TextView textView = (TextView) convertView.findViewById(R.id.textViewTitle);
      // The state indexes the name array: GARVOTRO_SETTINGS in state 1 shows its Garvotro settings
      // string instead of your region.
      final int nameRes = entry.getNameRes(entry.getState());
      final CharSequence label = getContext().getString(nameRes);
      final int icon;

      if (entry.isHeading()) {
        // Headings have no icon array, so no icon is requested for them; getIconRes is only called
        // in the item branch.
        icon = 0;
        // Locale.US keeps the upper-casing the same whatever the device locale.
        textView.setText(label.toString().toUpperCase(Locale.US));
      } else {
        icon = entry.getIconRes(entry.getState());
        // Sets the selected state on the background view, which its drawable can react to.
        convertView.findViewById(R.id.viewBackground).setSelected(entry.isSelected());
        setBadgeCount(convertView, entry.getBadgeCount());
        setValue(convertView, entry.getValue());
        textView.setText(label);
      }

      textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);

      return convertView;
    }

    /** {@inheritDoc} */
    @Override
    public int getViewTypeCount() {

      return 2;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isEnabled(int position) {

      Entry entry = getItem(position);
      // Headings are disabled, so the list does not deliver clicks for them to onListItemClick.
      return !entry.isHeading();
    }
  }

  /**
   * Declaration order is the display order. Constants carry mutable fields, so their state
   * outlives any fragment and is shared by every user of the enum.
   */
  public enum Entry {

    // TV
    HEADING_TV(res(R.string.slidingmenu_heading_tv), true),
    TV_GUIDE(res(R.drawable.ic_menudrawer_tvguide), res(R.string.slidingmenu_item_tv_guide)),

    // SOCIAL
    HEADING_SOCIAL(res(R.string.slidingmenu_heading_social), true),
    FRIENDS(res(R.drawable.ic_menudrawer_friends), res(R.string.slidingmenu_item_friends)),

    // SETTINGS
    HEADING_SETTINGS(res(R.string.slidingmenu_heading_settings), true),
    FAVOURITE_CHANNELS(res(R.drawable.ic_menudrawer_favchannels), res(R.string.slidingmenu_item_favourite_channels)),
    GARVOTRO_SETTINGS(res(R.drawable.ic_menudrawer_region, R.drawable.ic_menudrawer_settings),
                    res(R.string.slidingmenu_item_your_region, R.string.slidingmenu_item_garvotro_settings)),
    SOCIAL_SETTINGS(res(R.drawable.ic_menudrawer_socialsettings), res(R.string.slidingmenu_item_social_settings)),
    HELP_INFO(res(R.drawable.ic_menudrawer_furtherinfo), res(R.string.slidingmenu_item_help_and_info)),
    LOGIN_LOGOUT(res(R.drawable.ic_menudrawer_loggedout, R.drawable.ic_menudrawer_loggedin),
                 res(R.string.slidingmenu_item_log_in, R.string.slidingmenu_item_log_out));

    /**
     * State values index an entry's icon and name arrays.
     */
    public static final int STATE_OFF = 0;

    public static final int STATE_ON = 1;

    public static Entry getEntry(int position) {

      // Counts only visible entries: with FRIENDS hidden, position 3 returns HEADING_SETTINGS
      // instead of FRIENDS.
      int count = 0;
      for (Entry entry : Entry.values()) {
        if (entry.isVisible()) {
          if (position == count) {
            return entry;
          }
          count++;
        }
      }

      return null;
    }

    private static final int[] res(int... resourceIds) {

      // Returns the varargs array itself, letting a constant give one id or one per state.
      return resourceIds;
    }

    private boolean mSelected;

    private CharSequence mValue;

    private int mBadgeCount;

    /**
     * Starts at STATE_OFF, so the two-state entries show their first strings until updateEntries
     * applies the login state.
     */
    private int mState = STATE_OFF;

    private boolean mVisible = true;

    private final int[] mIconRes;

    private final int[] mNameRes;

    private final boolean mHeading;

    Entry(final int[] iconRes, final int[] nameRes) {

      mIconRes = iconRes;
      mNameRes = nameRes;
      mHeading = false;
    }

    Entry(final int[] nameRes, final boolean heading) {

      mNameRes = nameRes;
      mHeading = heading;
      mIconRes = null;
    }

    public final int getBadgeCount() {

      return mBadgeCount;
    }

    public final int getIconRes(int state) {

      // A state past the array end yields 0, for example TV_GUIDE has one icon so state 1 returns
      // 0.
      return mIconRes.length > state ? mIconRes[state] : 0;
    }

    public final int getNameRes(int state) {

      return mNameRes.length > state ? mNameRes[state] : 0;
    }

    public final int getState() {

      return mState;
    }

    public final CharSequence getValue() {

      return mValue;
    }

    public final boolean isHeading() {

      return mHeading;
    }

    public final boolean isSelected() {

      return mSelected;
    }

    public final boolean isVisible() {

      return mVisible;
    }

    public final void setBadgeCount(int badgeCount) {

      mBadgeCount = badgeCount;
    }

    public final void setSelected(boolean selected) {

      // Selecting one entry clears all others first, so at most one is selected; deselecting
      // touches only this entry.
      if (selected) {
        for (Entry entry : Entry.values()) {
          entry.mSelected = false;
        }
      }

      mSelected = selected;
    }

    public final void setState(int state) {

      mState = state;
    }

    public final void setValue(CharSequence value) {

      mValue = value;
    }

    public final void setVisible(boolean visible) {

      mVisible = visible;
    }

  }

}
