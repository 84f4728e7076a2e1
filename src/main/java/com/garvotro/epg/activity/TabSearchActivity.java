/*
 * Shows search as a wrap-content window, reusing the base search behaviour and adding close
 * buttons and a top-bar programme title.
 */
package com.garvotro.epg.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.garvotro.epg.R;
import com.garvotro.epg.soap.model.Event;

public class TabSearchActivity extends SearchActivity {
	
	private TextView mTopBarTitle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTopBarTitle = (TextView) findViewById(R.id.topbar_program_name);
		setupCloseButtons(R.id.close);
		setupCloseButtons(R.id.close_pv);
        
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
	}
	
	@Override
	public void onResume() {
		// Set before the base onResume runs so that the base class sees the keep-state flag.
		mKeepState = true; 
		super.onResume();
	}
	
	private void setupCloseButtons(int closeId) {
		Button close = (Button) findViewById(closeId);
		// Either close button may be absent from the layout; only the buttons found are wired to
		// finish.
		if (close != null) {
			close.setOnClickListener(new View.OnClickListener() {	
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}
	
	@Override
	protected int getContentView() {
		return R.layout.tab_search_dialog_view;
	}
	
	@Override
	public void onProgramItemClick(int position) {
		// The title is set from the clicked event before the base class handles the click.
		Event search = mSearchController.getEvent(position);
		mTopBarTitle.setText(search.getProgramTitle());
		super.onProgramItemClick(position);
	}
}
