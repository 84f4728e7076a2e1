package com.garvotro.epg.ui.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.m_2;

import com.garvotro.epg.R;

public abstract class BaseListFragmentActivity extends BaseFragmentActivity {
	private BaseItemListFragment<?> mFragment;
	@Override
	public a1.a_2 getDefaultViewModelCreationExtras() {
		return a1.a_2.a_3.b;
	}

	public BaseItemListFragment<?> getFragment() {
		return mFragment;
	}

	@Override
	public int getLayout() {
		return R.layout.activity_main_001;
	}

	/**
	 * A new fragment is built from the launching intent on every onCreate, including when the
	 * activity is recreated.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupActionBar(getString(R.string.channel_choose_channel));
		final FragmentManager fm = getSupportFragmentManager();
		mFragment = getFragmentInstance(getIntent());

		BackStackRecord ft = m_2.b(fm, fm);
		ft.b(mFragment);
		ft.j();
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
