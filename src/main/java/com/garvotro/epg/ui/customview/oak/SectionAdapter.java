package com.garvotro.epg.ui.customview.oak;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.garvotro.epg.ui.customview.oak.widget.SectionListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * List adapter whose rows fall into sections: each row shows its section header when it is the
 * first row of its section, and a {@link SectionListView} keeps the header of the top row pinned
 * above the list. Set as the list's adapter, it also receives the list's scroll events.
 */
public abstract class SectionAdapter<T extends Sectionable> extends BaseAdapter implements AbsListView.OnScrollListener {

    /**
     * The pinned header is hidden.
     */
    public static final int PINNED_HEADER_GONE = 0;
    /**
     * The pinned header stands at the top of the list.
     */
    public static final int PINNED_HEADER_VISIBLE = 1;
    /**
     * The top row is the last of its section, so the next section's header pushes the pinned
     * header up.
     */
    public static final int PINNED_HEADER_PUSHED_UP = 2;

    private List<Pair<String, List<T>>> mSections = Collections.emptyList();
    private int mCount;

    /**
     * Replaces the rows. Rows next to each other with the same section key form one section,
     * in the order given.
     */
    public void setData(List<T> data) {
        List<Pair<String, List<T>>> sections = new ArrayList<>();
        List<T> current = null;
        String currentKey = null;
        for (T item : data) {
            String key = item.getSection();
            if (current == null || !key.equals(currentKey)) {
                current = new ArrayList<>();
                currentKey = key;
                sections.add(new Pair<>(key, current));
            }
            current.add(item);
        }
        setSections(sections);
    }

    /**
     * Replaces the rows with sections already grouped by the caller.
     */
    public void setDataManually(List<Pair<String, List<T>>> sectionedList) {
        setSections(new ArrayList<>(sectionedList));
    }

    public void clear() {
        setSections(Collections.<Pair<String, List<T>>>emptyList());
    }

    private void setSections(List<Pair<String, List<T>>> sections) {
        mSections = sections;
        int count = 0;
        for (Pair<String, List<T>> section : sections) {
            count += section.second.size();
        }
        mCount = count;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public T getItem(int position) {
        int index = position;
        for (Pair<String, List<T>> section : mSections) {
            if (index < section.second.size()) {
                return section.second.get(index);
            }
            index -= section.second.size();
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * @return the index of the section that holds the row at position
     */
    public int getSectionForPosition(int position) {
        int index = position;
        for (int i = 0; i < mSections.size(); i++) {
            index -= mSections.get(i).second.size();
            if (index < 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * @return the position of the first row of the given section
     */
    public int getPositionForSection(int section) {
        int position = 0;
        for (int i = 0; i < section && i < mSections.size(); i++) {
            position += mSections.get(i).second.size();
        }
        return position;
    }

    private boolean isFirstInSection(int position) {
        return getPositionForSection(getSectionForPosition(position)) == position;
    }

    /**
     * @return how the pinned header should stand when the row at position is at the top
     */
    public int getPinnedHeaderState(int position) {
        if (position < 0 || position >= mCount) {
            return PINNED_HEADER_GONE;
        }
        if (position + 1 < mCount && isFirstInSection(position + 1)) {
            return PINNED_HEADER_PUSHED_UP;
        }
        return PINNED_HEADER_VISIBLE;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = getAmazingView(position, convertView, parent);
        bindSectionHeader(view, position, isFirstInSection(position));
        return view;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view instanceof SectionListView) {
            ((SectionListView) view).configureHeaderView(firstVisibleItem - ((SectionListView) view).getHeaderViewsCount());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Sections need nothing when scrolling starts or stops; subclasses may page here.
    }

    /**
     * @return the row view at position, without its section header
     */
    public abstract View getAmazingView(int position, View convertView, ViewGroup parent);

    /**
     * Shows the row's own section header when displaySectionHeader is true, else hides it.
     */
    protected abstract void bindSectionHeader(View view, int position, boolean displaySectionHeader);

    /**
     * Fills the pinned header for the section of the row at position.
     */
    public abstract void configurePinnedHeader(View header, int position, int alpha);
}
