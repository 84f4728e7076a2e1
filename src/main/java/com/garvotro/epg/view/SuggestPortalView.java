/*
 * Binds a suggestion list whose rows come from a MergeAdapter of several sub-adapters, and keeps a
 * sticky header text in step with the section at the top of the list. The constructor finds the
 * list, header bar and header text in the parent view and registers itself as the list's click and
 * scroll listener. setPortalData installs the adapter and shows the header bar, toLoadingState
 * hides the bar, and reset detaches the adapter so scroll events stop changing the header. Row
 * clicks pass the clicked view's tag to the SuggestActivity.
 */
package com.garvotro.epg.view;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.commonsware.cwac.merge.MergeAdapter;
import com.garvotro.epg.R;
import com.garvotro.epg.activity.SuggestActivity;
import com.garvotro.epg.adapter.SuggestItemAdapter;

public class SuggestPortalView implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    private View mHeaderBar;
    private TextView mHeaderText;
    /**
     * Header index of the section whose title is shown; it starts at 0, so a section with index 0
     * changes nothing until another section has been shown, and its text comes from
     * setInitialHeader.
     */
    private int mCurrentHeaderIndex;
    private String mInitialHeader;
    private ListView mListView;
    private MergeAdapter mAdapter;
    private SuggestActivity mActivity;
    
    public SuggestPortalView(View parent, SuggestActivity activity) {
        mActivity = activity;
        mListView = (ListView) parent.findViewById(R.id.suggest_list);
        setupList(mListView);
        mHeaderBar = parent.findViewById(R.id.header_bar);
        mHeaderText = (TextView) parent.findViewById(R.id.sticky_header_text);        
    }
    
    public void reset() {
        mListView.setAdapter(null);
        mAdapter = null;
    }
    
    private void setupList(ListView list) {
        // Ensure we get onitemclick and onscroll
        list.setOnItemClickListener(this);
        // A cache color hint of 0 is transparent, so the list background shows through while
        // scrolling.
        list.setCacheColorHint(0);
        list.setOnScrollListener(this);
    }
    
    public void onItemClick(AdapterView<?> list, View view, int pos, long id) {
        mActivity.handleListItemClick(view.getTag());
    }
    
    public void toLoadingState() {
        mHeaderBar.setVisibility(View.GONE);
    }
    
    public void toInitialState() {
        mListView.setSelection(0);
        mHeaderText.setText(mInitialHeader);
    }
    
    public void setInitialHeader(String text) {
        mHeaderText.setText(text);
        mInitialHeader = text;
    }
    
    public void setPortalData(MergeAdapter adapter) {
        mListView.setAdapter(adapter);
        mAdapter = adapter;
        mHeaderBar.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        if(mAdapter != null) {
            // getAdapter maps the first visible position to the sub-adapter that owns it; only
            // SuggestItemAdapter sections carry a header, so any other piece leaves the text as it
            // is.
            ListAdapter adapter = mAdapter.getAdapter(firstVisibleItem);
            if(adapter instanceof SuggestItemAdapter) {
                SuggestItemAdapter sia = (SuggestItemAdapter) adapter;
                if(sia.getHeaderIndex() != mCurrentHeaderIndex) {
                    mHeaderText.setText(sia.getHeader());
                    mCurrentHeaderIndex = sia.getHeaderIndex();
                }
            }
        }
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {}

    
    
}
