/*
 * Shows a progress-style dialog whose title and update line are set through the two text views
 * found in dialog_epg_reload.
 */
package com.garvotro.epg.ui.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.garvotro.epg.R;

public class EPGReloadDialog extends Dialog {

	private final TextView mTextViewTitle;
	private final TextView mTextViewUpdates;

	public EPGReloadDialog(Context context) {
		super(context, R.style.EpgReloadDialogFragment);
		setContentView(R.layout.dialog_epg_reload);
		mTextViewTitle = (TextView) findViewById(R.id.textViewTitle);
		mTextViewUpdates = (TextView) findViewById(R.id.textViewUpdate);
	}

	/**
	 * The empty body means the back key never cancels this dialog.
	 */
	@Override
	public void onBackPressed() {
		// ignored
	}

	/**
	 * Writes into the layout's title view, not the window title.
	 */
	@Override
	public void setTitle(CharSequence title) {
		mTextViewTitle.setText(title);
	}

	@Override
	public void setTitle(int resId) {
		mTextViewTitle.setText(getContext().getString(resId));
	}

	public void updateText(int resId) {
		mTextViewUpdates.setText(resId);
	}

}
