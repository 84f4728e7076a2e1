package com.garvotro.epg.ui.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.garvotro.epg.R;

public abstract class BaseListFragmentActivity extends BaseFragmentActivity {
	private BaseItemListFragment<?> mFragment;
	@Override
	public CreationExtras getDefaultViewModelCreationExtras() {
		return CreationExtras.Empty.INSTANCE;
	}

	public BaseItemListFragment<?> getFragment() {
		return mFragment;
	}

	@Override
	public int getLayout() {
		return R.layout.activity_main_001;
	}

	/**
	 * A new fragment is built from the launching intent on every onCreate. When the activity is
	 * recreated, it replaces the fragment that the fragment manager restored.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupActionBar(getString(R.string.channel_choose_channel));
		final FragmentManager fm = getSupportFragmentManager();
		mFragment = getFragmentInstance(getIntent());

		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.layoutFrame, mFragment);
		ft.commit();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Called from onCreate after the action bar is set up.
	 */
	abstract public BaseItemListFragment<?> getFragmentInstance(Intent aIntent);
}
