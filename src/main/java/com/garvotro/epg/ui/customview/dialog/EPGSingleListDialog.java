/*
 * A list dialog that renders its items with the list_item_dialog_select row layout.
 */
package com.garvotro.epg.ui.customview.dialog;

import android.content.Context;

import com.garvotro.epg.R;

/**
 * Custom select dialog
 * 
 */
public class EPGSingleListDialog extends EPGListDialog {

	public EPGSingleListDialog(Context context, int titleId,
			EPGListItem[] textOptions) {
		super(context, titleId, textOptions, R.layout.list_item_dialog_select);
	}
}
