/*
 * Shows a title-less multiple-choice list dialog with a cancel button and a done button, in a
 * tablet or phone layout. The constructor fills the list from the given items; the caller then
 * sets the done listener and, inside it, reads getCheckedItems to learn which rows are ticked. The
 * stored list view is the state shared between the constructor and getCheckedItems.
 */
package com.garvotro.epg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garvotro.epg.R;
import com.garvotro.epg.utils.ViewUtil;
import com.zallevo.utils.Logger;

public class EPGListDialog extends Dialog {

	private ListView mListView;
	
	public EPGListDialog(Context context, int titleId, CharSequence[] items) {
		super(context, R.style.garvotroDialog);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		
		int dialogContentId;
		
		if (ViewUtil.isTablet(context)) {
			dialogContentId = R.layout.tab_custom_list_dialog;
		} else {
			dialogContentId = R.layout.custom_list_dialog;
		}
		
		
		setContentView(dialogContentId);
		
		TextView dialogTitle = (TextView)findViewById(R.id.dialog_title);

		dialogTitle.setText(titleId);
		
		Button cancelButton = (Button) findViewById(R.id.dialog_button_cancel);
		
		cancelButton.setText(R.string.cancel);
		
		cancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				EPGListDialog.this.cancel();
			}
		});
		
		ListView listView = (ListView)findViewById(R.id.dialog_list);
		
		// A cache color hint of 0 (transparent) stops the list from painting a solid background
		// while it scrolls over the dialog background.
		listView.setCacheColorHint(0);
		// Multiple-choice mode makes the list track checked positions, which getCheckedItems reads
		// back.
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listView.setAdapter(new ArrayAdapter<CharSequence>(getContext(), android.R.layout.simple_list_item_multiple_choice, items));
		
		mListView = listView;
	}
	
	public void setOnDoneClickListener(View.OnClickListener listener) {
		Button doneButton = (Button) findViewById(R.id.dialog_button_done);
		doneButton.setOnClickListener(listener);
		// The label is set here, so every caller's done button reads as the record string whatever
		// the layout holds.
		doneButton.setText(R.string.record);
	}
	
	/**
	 * Turns the list's sparse checked-state map into a dense array indexed by adapter position;
	 * rows never touched stay false. Example: 4 items, row 1 ticked, row 3 ticked then unticked,
	 * gives a sparse map {1:true, 3:false} and the result [false, true, false, false].
	 */
	public boolean[] getCheckedItems() {
		SparseBooleanArray checkedItems = mListView.getCheckedItemPositions();
		boolean boolItems[] = new boolean[mListView.getAdapter().getCount()];
		
		for (int i=0; i < checkedItems.size(); i++) {
			// The value is copied rather than set to true, because the sparse map can hold false
			// for a row that was ticked and then unticked.
			boolItems[checkedItems.keyAt(i)] = checkedItems.get(checkedItems.keyAt(i));
			Logger.log(getClass(), "Item at " + checkedItems.keyAt(i) + ", checked: " + boolItems[checkedItems.keyAt(i)]);
		}
		
		return boolItems;
	}
}
