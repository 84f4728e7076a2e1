/*
 * Shows settings as a wrap-content window with a close button that finishes it.
 */
package com.garvotro.epg.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.garvotro.epg.R;

public class TabSettingsActivity extends SettingsActivity implements View.OnClickListener {
	
	private Button mClose;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mClose = (Button) findViewById(R.id.close);
		mClose.setOnClickListener(this);
        
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
	
	@Override
	protected int getContentView() {
		return R.layout.tab_settings_dialog_view;
	}

	@Override
	public void onClick(View v) {
		finish();
	}
	
	@Override
	public void onNewEpgData() {
		// Checked before the base call, which may change the progress dialog. If a dialog was
		// showing when new data arrived, the window closes afterwards.
		boolean showing = (mProgressDialog != null && mProgressDialog.isShowing());
		super.onNewEpgData();
		if (showing)
			finish();
	}
}
