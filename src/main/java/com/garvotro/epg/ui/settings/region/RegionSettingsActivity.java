/*
 * Shows the region picker in a dialog-style activity and records the region id at creation. On
 * finish, if the stored region id has changed, it calls EpgReloadActivity.start and stays open. It
 * closes only when onActivityResult sees request 1001 with result 32.
 */
package com.garvotro.epg.ui.settings.region;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.garvotro.epg.R;
import com.garvotro.epg.data.source.local.pref.RegionDataHelper;
import com.garvotro.epg.ui.base.BaseDialogActivity;
import com.garvotro.epg.ui.grid.EpgReloadActivity;

public class RegionSettingsActivity extends BaseDialogActivity {

	private long mRecordedId;
	
	@Override
	public void finish() {
		// Compares against the id read in onCreate, so choosing another region and then
		// reselecting the original one counts as no change.
		if(mRecordedId != RegionDataHelper.getRegionId(this)) {
			EpgReloadActivity.start(this);
		}
		else {
			super.finish();
		}
	}
	
	@Override
	protected Fragment getFragmentInstance() {
		return new RegionSettingsFragment();
	}
	
	@Override
	protected int getTitleId() {
		return R.string.your_region;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(requestCode == 1001) {
			switch (resultCode) {
			case 32:
				//close activity
				super.finish();
				break;
			default:
				break;
			}
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mRecordedId = RegionDataHelper.getRegionId(this);
		mBaseScrollingView = false;
		super.onCreate(savedInstanceState);
	}
}
