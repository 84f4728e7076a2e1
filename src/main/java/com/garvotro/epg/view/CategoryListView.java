/*
 * Keeps the category ListView of a BrowseActivity filled and hands taps back to it. The adapter is
 * built on the first updateList call and is reused for every later list. A tap forwards only the
 * row position to the activity's onCategoryItemClick.
 */
package com.garvotro.epg.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garvotro.epg.R;
import com.garvotro.epg.activity.BrowseActivity;
import com.garvotro.epg.adapter.BrowseCategoryAdapter;
import com.garvotro.epg.soap.model.ChannelCategory;

import java.util.List;

public class CategoryListView implements AdapterView.OnItemClickListener {

	private BrowseActivity mActivity;

	private ListView mCategoryList;

	private BrowseCategoryAdapter mAdapter;

	public CategoryListView(final BrowseActivity activity) {
		mActivity = activity;
		mCategoryList = (ListView) activity.findViewById(R.id.category_list);
		mCategoryList.setOnItemClickListener(this);
		// A transparent cache colour hint lets the list's background show through while it
		// scrolls, instead of a solid fill.
		mCategoryList.setCacheColorHint(0x00000000);
	}

	public void updateList(final List<ChannelCategory> categories) {
		// Later calls feed the existing adapter, so the ListView keeps a single adapter for its
		// whole life.
		if (mAdapter == null) {
			mAdapter = new BrowseCategoryAdapter(mActivity.getApplicationContext(), categories);
			mCategoryList.setAdapter(mAdapter);
		} else {
			mAdapter.updateList(categories);
		}
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int pos, final long id) {
		mActivity.onCategoryItemClick(pos);
	}

}
