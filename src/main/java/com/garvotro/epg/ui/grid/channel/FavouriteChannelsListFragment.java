/*
 * Shows channels grouped by category in a multi-column list where the user turns favourites on and
 * off. Once the activity exists, LoadFavouriteChannelsTask builds category containers off the UI
 * thread and hands them to the adapter through setData. The adapter reports no items until
 * publishData runs on the list's thread. A tap on a header button or a cell changes the Channel
 * objects in memory, redraws the list, sets mChangeMade and saves the change in the background
 * through UpdateFavouriteChannelsTask. On pause, a ChannelFavouritesHaveChanged event is posted if
 * any change was made.
 */
package com.garvotro.epg.ui.grid.channel;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.lifecycle.viewmodel.CreationExtras;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvotro.epg.R;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.event.EPGEventBus;
import com.garvotro.epg.data.event.EpgReloadEvents;
import com.garvotro.epg.data.source.local.db.ChannelDataHelper;
import com.garvotro.epg.model.epg.Channel;
import com.garvotro.epg.model.epg.ChannelCategory;
import com.garvotro.epg.ui.base.BaseDialogFragment;
import com.garvotro.epg.ui.base.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FavouriteChannelsListFragment extends BaseDialogFragment {
    static final String TAG = FavouriteChannelsListFragment.class.getName();

    /**
     * These are child indexes of mFlipperEmpty. The load task shows the loading child first and
     * switches to the empty child only when no categories were built.
     */
    private static final int FLIPPER_LOADING = 0;
    private static final int FLIPPER_EMPTY = 1;

    @BindView(android.R.id.list) ListView mListView;
    @BindView(R.id.flipperEmpty) ViewFlipper mFlipperEmpty;
    /**
     * This view may be absent from the layout, so the binding can leave it null; onViewCreated
     * checks for that.
     */
    @BindView(R.id.textViewDialogTitle) TextView mTextViewDialogTitle;

    private FavouriteChannelsListAdapter mListAdapter;
    /**
     * Set by every toggle and never reset, so once a change is made, every later pause of this
     * fragment posts the reload event again.
     */
    private boolean mChangeMade = false;

    public static final FavouriteChannelsListFragment newInstance() {
        return new FavouriteChannelsListFragment();
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This dialog and its style are used only when the fragment is shown as a dialog.
        return new Dialog(getActivity(), R.style.DialogFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favourite_channels_list, container, false);
        // Binding must run here, before onActivityCreated uses mListView and mFlipperEmpty;
        // unbinder is held for later release.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BaseFragmentActivity context = (BaseFragmentActivity) getActivity();
        // The column count comes from resources, so it can vary by configuration. It must be
        // positive, because setData divides by it.
        int columns = getResources().getInteger(R.integer.favourite_channels_columns);
        mListAdapter = new FavouriteChannelsListAdapter(context, columns);
        mListView.setAdapter(mListAdapter);
        // While the adapter count is 0, which includes before publishData runs, the list shows the
        // flipper in place of rows.
        mListView.setEmptyView(mFlipperEmpty);
        // The shared EPGData instance is the only parameter; doInBackground reads it as params[0].
        new LoadFavouriteChannelsTask().execute(EPGData.getInstance());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Put a title icon if we can.
        if (mTextViewDialogTitle != null) {
            mTextViewDialogTitle.setVisibility(View.VISIBLE);
            mTextViewDialogTitle.setText(R.string.favourite_channels_title);

            mTextViewDialogTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_favourite, 0, 0, 0);
            int compoundPadding = getResources().getDimensionPixelSize(R.dimen.translate_20px);
            mTextViewDialogTitle.setCompoundDrawablePadding(compoundPadding);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Posting the event lets other screens reload favourites. It is skipped when the user
        // changed nothing.
        if (mChangeMade) {
            EPGEventBus.post(new EpgReloadEvents.ChannelFavouritesHaveChanged());
        }
    }

    /**
     * The in-memory flags are updated and redrawn first so the tick changes at once, and the
     * database write happens afterwards on a background thread. The same list is passed to the
     * task, so the header buttons write a whole category and the cells write a single channel.
     */
    private void updateChannelFavourites(List<Channel> channels, boolean starred) {
        for (Channel channel : channels) {
            channel.setStarred(starred);
        }
        mListAdapter.notifyDataSetChanged();
        mChangeMade = true;
        new UpdateFavouriteChannelsTask(channels, starred).execute();
    }

    /**
     * Returns at the first starred channel. An empty list gives false, so an empty category's
     * header offers "select all".
     */
    private static boolean anyChannelsStarred(List<Channel> channels) {
        for (Channel channel : channels) {
            if (channel.isStarred()) {
                return true;
            }
        }
        return false;
    }

    public static class HeaderViewHolder {
        TextView textViewTitle;
        Button buttonSelectAll;
    }

    public static class RowViewHolder {
        ViewGroup layoutContainer;
        TextView textViewChannelNumber;
        TextView textViewChannelName;
        RadioButton imageViewTick;
    }

    /**
     * Each list entry is either a header or a row. A header has a category and that category's
     * full channel list; a row has no category and at most mColumns channels. isCategory tells
     * them apart.
     */
    public static class ChannelCategoryContainer {
        private final ChannelCategory mCategory;
        private final List<Channel> mChannels;

        // Row entry holding only channels.
        private ChannelCategoryContainer(List<Channel> channels) {
            this(null, channels);
        }

        // Category header entry without channels.
        private ChannelCategoryContainer(ChannelCategory category) {
            this(category, null);
        }

        private ChannelCategoryContainer(ChannelCategory category, List<Channel> channels) {
            mCategory = category;
            mChannels = channels;
        }

        public boolean isCategory() {
            return (mCategory != null);
        }

        /**
         * A shared placeholder is returned in place of null so callers can read it without a null
         * check.
         */
        public ChannelCategory getCategory() {
            if (mCategory == null) {
                return sEmptyCategory;
            }
            return mCategory;
        }

        /**
         * The shared empty list is one static instance, so callers must not add to it.
         */
        public List<Channel> getChannels() {
            if (mChannels == null) {
                return sEmptyChannels;
            }
            return mChannels;
        }

        private static final ChannelCategory sEmptyCategory = new ChannelCategory();
        private static final List<Channel> sEmptyChannels = new ArrayList<>();
    }

    public class FavouriteChannelsListAdapter extends BaseAdapter {

        private static final int TYPE_CATEGORY = 0;
        private static final int TYPE_CHANNELS = 1;

        private final Context mContext;
        private final int mColumns;

        private boolean mDataPublished;
        private List<ChannelCategoryContainer> mChannelListEntries;

        public FavouriteChannelsListAdapter(Context context, int columns) {
            super();
            mContext = context;
            mColumns = columns;
        }

        /**
         * Flattens categories into one header entry followed by row entries for each category.
         * mDataPublished is reset first, so getCount stays 0 until publishData runs. A category
         * with no channels gets 0 rows and appears as a header only.
         */
        public synchronized void setData(List<ChannelCategoryContainer> data) {
            mDataPublished = false;
            if(data == null) {
                mChannelListEntries = null;
            } else {
                mChannelListEntries = new ArrayList<>();
                for(ChannelCategoryContainer entry : data) {
                    // Add category space.
                    mChannelListEntries.add(entry);

                    // Add channel groups according to number of columns.  Sort into column layout.
                    List<Channel> channels = entry.getChannels();
                    final int channelSize = channels.size();
                    // Example: 7 channels and 3 columns gives ceil(7/3) = 3 rows.
                    int channelRows = (int) Math.ceil((double) channelSize / (double) mColumns);
                    for(int rowStart = 0; rowStart < channelRows; rowStart++) {
                        ArrayList<Channel> listChannels = new ArrayList<>();
                        for(int ii = 0; ii < mColumns; ii++) {
                            // Channels fill the grid column by column. With 7 channels in 3 rows,
                            // row 0 takes indexes 0, 3 and 6, row 1 takes 1 and 4, and row 2 takes
                            // 2 and 5. Reading down the first column then gives 0, 1, 2.
                            int channelAt = (ii * channelRows) + rowStart;
                            if (channelAt < channelSize) {
                                listChannels.add(channels.get(channelAt));
                            }
                        }
                        mChannelListEntries.add(new ChannelCategoryContainer(listChannels));
                    }
                }
            }
        }

        /**
         * The load task calls this and unpublishData through mListView.post, so
         * notifyDataSetChanged runs on the UI thread.
         */
        public synchronized void publishData() {
            mDataPublished = true;
            notifyDataSetChanged();
        }

        public synchronized void unpublishData() {
            // Notifies only when the list was visible, so repeated calls cause no extra refresh.
            if (mDataPublished) {
                mDataPublished = false;
                notifyDataSetChanged();
            }
        }

        @Override
        public int getViewTypeCount() {
            // Two view types keep header views and row views from being recycled into each other;
            // getView casts the view's tag according to the type.
            return 2;
        }

        @Override
        public boolean isEnabled(final int position) {
            // No entry is clickable as a list item. Clicks are handled only by the listeners set
            // on header buttons, cells and ticks.
            return false;
        }

        @Override
        public int getItemViewType(int position) {
            return (getItem(position).isCategory()) ? TYPE_CATEGORY : TYPE_CHANNELS;
        }

        @Override
        public int getCount() {
            // Only return a count if we have data and it's been published.
            if (mChannelListEntries != null && mDataPublished) {
                return mChannelListEntries.size();
            }
            return 0;
        }

        @Override
        public ChannelCategoryContainer getItem(int position) {
            return mChannelListEntries.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every entry reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ChannelCategoryContainer item = getItem(position);
            if (item.isCategory()) {
                final HeaderViewHolder holder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.list_header_favourite_channels, null);
                    holder = new HeaderViewHolder();
                    holder.textViewTitle = convertView.findViewById(R.id.textViewTitle);
                    holder.buttonSelectAll = convertView.findViewById(R.id.buttonSelectAll);
                    convertView.setTag(holder);
                } else {
                    holder = (HeaderViewHolder) convertView.getTag();
                }

                // The title is the category name with its full channel count, for example a name
                // followed by " (12)".
                holder.textViewTitle.setText(item.getCategory().getName() + " (" + item.getChannels().size() + ")");

                // Because views are recycled, the button's text and listener are reset on each
                // bind. The listener captures this item's full channel list.
                if (anyChannelsStarred(item.getChannels())) {
                    holder.buttonSelectAll.setText(R.string.favourite_channels_deselect_all);
                    holder.buttonSelectAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateChannelFavourites(item.getChannels(), false);
                        }
                    });
                } else {
                    holder.buttonSelectAll.setText(R.string.favourite_channels_select_all);
                    holder.buttonSelectAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateChannelFavourites(item.getChannels(), true);
                        }
                    });
                }

            } else {
                RowViewHolder[] holderList;
                if (convertView == null) {
                    // A new row is built once for each view the list does not recycle. It gets
                    // mColumns children of equal weight, and a 1-pixel left margin on every child
                    // but the first lets the row background show as a divider.
                    LinearLayout containerLayout = new LinearLayout(mContext);
                    convertView = containerLayout;
                    convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    containerLayout.setOrientation(LinearLayout.HORIZONTAL);
                    containerLayout.setWeightSum(mColumns);
                    convertView.setBackgroundColor(getResources().getColor(R.color.favourite_channels_item_background));
                    for (int ii = 0; ii < mColumns; ii++) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.weight = 1f;
                        params.setMargins(((ii > 0) ? 1 : 0), 0, 0, 0);
                        View childView = LayoutInflater.from(mContext).inflate(R.layout.list_item_favourite_channels, null, false);
                        childView.setLayoutParams(params);
                        containerLayout.addView(childView);
                    }
                    holderList = new RowViewHolder[mColumns];
                    for (int jj = 0; jj < mColumns; jj++) {
                        ViewGroup holderContainer = (ViewGroup) containerLayout.getChildAt(jj);
                        RowViewHolder holder = new RowViewHolder();
                        holder.layoutContainer = holderContainer;
                        holder.textViewChannelNumber = holderContainer.findViewById(R.id.textViewChannelNumber);
                        holder.textViewChannelName = holderContainer.findViewById(R.id.textViewChannelName);
                        holder.imageViewTick = holderContainer.findViewById(R.id.imageViewTick);
                        holderList[jj] = holder;
                    }
                    // The tag holds one holder per column, so a recycled row skips the
                    // findViewById lookups.
                    convertView.setTag(holderList);
                } else {
                    holderList = (RowViewHolder[]) convertView.getTag();
                }

                for (int ii = 0; ii < mColumns; ii++) {
                    final RowViewHolder holder = holderList[ii];
                    final List<Channel> channels = item.getChannels();
                    // A row can hold fewer channels than columns; in the 7-channel example, rows 1
                    // and 2 each have 2 channels, so their third cell is blank.
                    final boolean isBlank = (ii >= channels.size());
                    holder.layoutContainer.setEnabled(!isBlank);
                    // INVISIBLE rather than GONE keeps each hidden view's space, so blank cells
                    // still take up their share of the row.
                    final int visibility = (isBlank) ? View.INVISIBLE : View.VISIBLE;
                    holder.textViewChannelNumber.setVisibility(visibility);
                    holder.textViewChannelName.setVisibility(visibility);
                    holder.imageViewTick.setVisibility(visibility);

                    if (!isBlank) {
                        final Channel channel = channels.get(ii);
                        holder.textViewChannelNumber.setText(Integer.toString(channel.getDigitalNumber()));
                        holder.textViewChannelName.setText(channel.getChannelName());
                        holder.imageViewTick.setChecked(channel.isStarred());
                        // The tick and the whole cell both flip the channel's current in-memory
                        // state.
                        holder.imageViewTick.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                updateChannelFavourites(Arrays.asList(channel), !channel.isStarred());
                            }
                        });
                        holder.layoutContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                updateChannelFavourites(Arrays.asList(channel), !channel.isStarred());
                            }
                        });
                        holder.layoutContainer.setVisibility(View.VISIBLE);
                    } else {
                        // Clears the text and check left over from the row this view was recycled
                        // from.
                        holder.textViewChannelNumber.setText(null);
                        holder.textViewChannelName.setText(null);
                        holder.imageViewTick.setChecked(false);
                        holder.layoutContainer.setOnClickListener(null);
                    }
                }
            }

            return convertView;
        }
    }

    /**
     * An inner, non-static class, so it reads and updates the fragment's list, adapter and flipper
     * directly.
     */
    public class LoadFavouriteChannelsTask extends AsyncTask<EPGData, Void, Boolean> {
        private LoadFavouriteChannelsTask() {}

        @Override
        public void onPreExecute() {
            // The flipper shows the loading child, and unpublishing drops the count to 0 so the
            // empty view appears while the data loads.
            mFlipperEmpty.setDisplayedChild(FLIPPER_LOADING);
            mListView.post(new Runnable() {
                @Override
                public void run() {
                    mListAdapter.unpublishData();
                }
            });
        }

        /**
         * Builds one header container per category with that category's channels. It throws
         * NullPointerException for null data and passes on NoDataException from the EPGData calls;
         * doInBackground catches both.
         */
        private List<ChannelCategoryContainer> constructCategories(EPGData epgData)
                throws EPGData.NoDataException, NullPointerException {
            if (epgData == null) {
                throw new NullPointerException("EPG data cannot be null");
            }
            List<ChannelCategoryContainer> categories = new ArrayList<>();
            for (ChannelCategory channelCategory : epgData.getChannelCategories()) {
                // Categories with id 0 are left out of the list.
                if (channelCategory.getId() != 0) {
                    List<Channel> channelList = epgData.getChannelsForCategory(channelCategory.getId());
                    categories.add(new ChannelCategoryContainer(channelCategory, channelList));
                }
            }
            return categories;
        }

        @Override
        public Boolean doInBackground(EPGData... params) {
            boolean itemsInList = false;
            List<ChannelCategoryContainer> categories = null;
            try {
                categories = constructCategories(params[0]);
                // The adapter holds these entries but keeps them hidden until onPostExecute posts
                // publishData.
                mListAdapter.setData(categories);
            } catch (NullPointerException ex) {
                // No categories loaded; the empty view is shown.
            } catch (EPGData.NoDataException ex) {
                // No categories loaded; the empty view is shown.
            }
            // True only when at least one category was built; an empty but non-null list still
            // reaches setData and yields false.
            if (categories != null && categories.size() > 0) {
                itemsInList = true;
            }
            return itemsInList;
        }

        @Override
        public void onPostExecute(Boolean result) {
            // On success the flipper stays on the loading child, but the list hides it once the
            // count becomes positive. The data is published in both cases.
            if (!result) {
                mFlipperEmpty.setDisplayedChild(FLIPPER_EMPTY);
            }
            mListView.post(new Runnable() {
                @Override
                public void run() {
                    mListAdapter.publishData();
                }
            });
        }
    }

    /**
     * A static class, so it holds no reference to the fragment. It only writes to
     * ChannelDataHelper and returns no result.
     */
    public static class UpdateFavouriteChannelsTask extends AsyncTask<Void, Void, Void> {
        private final List<Channel> mChannels;
        private final boolean mStarred;

        public UpdateFavouriteChannelsTask(final List<Channel> channels, final boolean starred) {
            super();
            mChannels = channels;
            mStarred = starred;
        }

        @Override
        public Void doInBackground(Void... params) {
            if (mStarred) {
                ChannelDataHelper.addFavourites(mChannels);
            } else {
                ChannelDataHelper.removeFavourites(mChannels);
            }
            return null;
        }
    }
}
