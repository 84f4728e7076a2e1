/*
 * Wraps a caller-given layout, which must contain a list with the tab_list ID, in a title-less
 * dialog. updateOrientation re-inflates that layout and moves the old adapter onto the new list,
 * so callers should fetch the list again through getList afterwards.
 */
package com.garvotro.epg.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ListView;

import com.garvotro.epg.R;

public class EPGTabListDialog extends Dialog {

	private ListView mList;
	private int mContentViewRes;
	
	public EPGTabListDialog(Activity activity, int contentViewRes) {
		super(activity, R.style.garvotroDialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(contentViewRes);
		
		mList = (ListView) findViewById(R.id.tab_list);
		mContentViewRes = contentViewRes;
	}
	
	public void updateOrientation() {
		// The old list is held so its adapter, and so its data, carries over to the freshly
		// inflated list.
		ListView oldList = mList;
		setContentView(mContentViewRes);
		mList = (ListView) findViewById(R.id.tab_list);
		mList.setAdapter(oldList.getAdapter());
	}
	
	public ListView getList() {
		return mList;
	}
}
