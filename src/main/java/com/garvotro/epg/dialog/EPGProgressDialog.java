/*
 * Shows a title-less progress dialog with an indeterminate spinner, a title and a status text, in
 * a tablet or phone layout. It cannot be cancelled by the user and keeps the screen on while its
 * window is shown; updateProgress swaps the status text while work goes on.
 */
package com.garvotro.epg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvotro.epg.R;
import com.garvotro.epg.utils.ViewUtil;

public class EPGProgressDialog extends Dialog {
	
	/**
	 * Kept so updateProgress can change the text without looking the view up again.
	 */
	private TextView mProgressText;
	
	public EPGProgressDialog(Context context, int titleId, int textId) {
		super(context, R.style.garvotroDialog);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);

	
		int dialogContentId;
		
		if (ViewUtil.isTablet(context)) {
			dialogContentId = R.layout.tab_custom_progress_dialog;		
		} else {
			dialogContentId = R.layout.custom_progress_dialog;
		}
		
		setContentView(dialogContentId);
		
		ProgressBar progressBar = (ProgressBar)findViewById(R.id.dialog_progress);
		// Indeterminate because no amount of progress is tracked; only the status text changes.
		progressBar.setIndeterminate(true);
		
		mProgressText = (TextView)findViewById(R.id.dialog_text);

		mProgressText.setText(textId);

		TextView titleView = (TextView)findViewById(R.id.dialog_title);
		titleView.setText(titleId);
		
		// Back and outside touches cannot close it, so the owner must dismiss it.
		this.setCancelable(false);
		
		// Keep screen on when dialog is displayed.		
		getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	public void updateProgress(int stringId) {
		mProgressText.setText(stringId);
	}

}
