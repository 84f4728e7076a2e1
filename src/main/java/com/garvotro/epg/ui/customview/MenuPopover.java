/*
 * Shows a floating menu panel over the activity that hosts fragments in its own frame, under a
 * title bar with back and clear buttons. The constructor inflates the overlay, gives the inner
 * frame the caller's id, adds it hidden to the activity's popover frame and may show a first
 * fragment. An event bus subscriber positions and shows the panel when an open event carries this
 * popover's tag, and each visibility change is posted back on the bus. Back stack entries share
 * one name built from the tag, while a stack count kept by callers drives the back and clear
 * buttons.
 */
package com.garvotro.epg.ui.customview;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garvotro.epg.EPGConfig;
import com.garvotro.epg.R;
import com.garvotro.epg.data.event.EPGEventBus;
import com.garvotro.epg.data.event.PopoverEvents;
import com.garvotro.epg.ui.base.BaseFragmentActivity;
import com.garvotro.epg.ui.base.MenuPopoverFragment;
import com.garvotro.epg.ui.search.OptionsFragment;
import com.garvotro.epg.utils.FragmentHelper;

import com.squareup.otto.Subscribe;

public class MenuPopover extends GridPopover
{

	public interface OnClearListener
	{
		void onClear(View view);
	}

	/**
	 * Joined with mTag to name this popover's back stack entries; close pops by the same name.
	 */
	private static final String TAG_FRAGMENT_TYPE = "fragmentMenuPopover:";

	private final int mFrameId;
	private final int mDialogWidth;
	private final Fragment mFragment;
	private final FrameLayout mDialogContainer;
	private final RelativeLayout.LayoutParams mDialogContainerLayout;
	private final ViewGroup mLayoutTitleBar;
	private final TextView mTextViewTitle;
	private final Button mButtonBack;
	private final Button mButtonClear;
	private final View mDialogOverlayBackground;
	private final String mTag;

	/**
	 * Depth above the root fragment, changed only through addStackSize and resetStackSize;
	 * pushFragment leaves it alone.
	 */
	private int mStackSize;
	private boolean mClearable;
	private boolean mClearAlwaysVisible;
	private OnClearListener mOnClearListener;

	public MenuPopover(Activity activity, Fragment fragment, CharSequence title, String tag, int frameId)
	{
		this(activity, fragment, title, tag, frameId, true);
	}

	public MenuPopover(Activity activity, Fragment fragment, CharSequence title, String tag, int frameId, boolean addToBackStack)
	{
		super(activity);

		mOverlayFrame = activity.getLayoutInflater().inflate(R.layout.popover_list_base, null, false);
		// Calls the superclass directly so no visibility event is posted while the object is still
		// half built.
		super.setVisible(false);
		final Resources res = mActivityProvider.get().getResources();

		mDialogWidth = res.getDimensionPixelSize(R.dimen.list_base_popover_width);
		mDialogContainer = (FrameLayout) mOverlayFrame.findViewById(R.id.layoutDialogContainer);
		// A copy whose margins openPopup rewrites on each open.
		mDialogContainerLayout = new RelativeLayout.LayoutParams(mDialogContainer.getLayoutParams());
		mLayoutTitleBar = (ViewGroup) mDialogContainer.findViewById(R.id.layoutTitleBar);
		mTextViewTitle = (TextView) mDialogContainer.findViewById(R.id.textViewTitle);

		setTitle(title);

		mButtonBack = (Button) mDialogContainer.findViewById(R.id.buttonBack);
		mButtonBack.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Goes through the activity's back press, so the fragment manager pops the top
				// entry; the stack count is not adjusted here.
				popFragment();
			}

		});
		mButtonClear = (Button) mDialogContainer.findViewById(R.id.buttonClear);
		mButtonClear.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (mOnClearListener != null)
				{
					mOnClearListener.onClear(v);
				}
			}

		});
		setTitleBarVisible(false);

		mDialogOverlayBackground = mOverlayFrame.findViewById(R.id.viewRefineOverlay);
		mDialogOverlayBackground.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				close();
			}

		});

		mTag = tag;
		// The inner frame takes this id so that replace and findFragmentById on mFrameId act on
		// it.
		mFrameId = frameId;
		((FrameLayout) mDialogContainer.findViewById(R.id.layoutFrame)).setId(frameId);

		final FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		BaseFragmentActivity.addToPopoverFrame(activity, mOverlayFrame, overlayParams, EPGConfig.PopoverZOrder.DETAILS_MENU_POPOVER);

		mFragment = fragment;
		// The first fragment is pushed without a back stack entry, so back presses do not remove
		// it; the flag only decides whether it is shown now.
		if (fragment != null && addToBackStack)
		{
			pushFragment(fragment, false);
		}
	}

	public static OnClearListener getOnClearListener(MenuPopover o)
	{
		return o.mOnClearListener;
	}

	private void setBackButtonVisibility()
	{
		mButtonBack.setVisibility(mStackSize > 0 ? View.VISIBLE : View.INVISIBLE);
	}

	private void setClearButtonVisibility()
	{
		// Always-visible wins; otherwise a clearable popover shows clear only at the root (stack
		// size 0); otherwise visibility is left as it was.
		if (isClearAlwaysVisible())
			mButtonClear.setVisibility(View.VISIBLE);
		else if (mClearable)
			mButtonClear.setVisibility(mStackSize != 0 ? View.INVISIBLE : View.VISIBLE);
	}

	public void addStackSize(int add)
	{
		mStackSize += add;
		setBackButtonVisibility();
		setClearButtonVisibility();
	}

	public void close()
	{
		setVisible(false);
		final FragmentActivity act = (FragmentActivity) mActivityProvider.get();
		FragmentHelper.popBackStack(act.getSupportFragmentManager(), TAG_FRAGMENT_TYPE + mTag);
		resetStackSize();
	}

	public int getStackSize()
	{
		return mStackSize;
	}

	public OptionsFragment getTopVisibleFragment()
	{
		final FragmentManager fm = ((FragmentActivity) mActivityProvider.get()).getSupportFragmentManager();
		// Returns null when no fragment is in the frame.
		return (OptionsFragment) fm.findFragmentById(mFrameId);
	}

	public boolean isClearAlwaysVisible()
	{
		return mClearAlwaysVisible;
	}

	@Subscribe
	public void openPopup(PopoverEvents.MenuPopoverOpenAtLocation e)
	{
		// Every popover receives every open event, so only a matching tag goes on.
		if (!e.getTag().equals(mTag))
		{
			return;
		}

		final int viewTopPos = getContentViewTop();
		// With posX 900 and width 300 the left margin is 600, putting the panel's right edge on
		// the point; a left-side position uses posX itself.
		final int dialogLeft = e.getPosX() - mDialogWidth;
		// Turns the event's y into the overlay's frame, e.g. posY 400 with a content top of 80
		// gives 320.
		final int dialogTop = e.getPosY() - viewTopPos;

		mDialogContainerLayout.setMargins(e.isPositionFromLeftSide() ? e.getPosX() : dialogLeft, dialogTop, 0, 0);
		mDialogContainer.setLayoutParams(mDialogContainerLayout);

		// Called directly so the hosted fragment can refresh each time the panel opens.
		if (mFragment != null)
			mFragment.onResume();
		// Positioning happens even when the event asks for the panel to stay hidden.
		setVisible(e.isVisible());
	}

	public void popFragment()
	{
		final FragmentActivity act = (FragmentActivity) mActivityProvider.get();
		if (act != null)
			act.onBackPressed();
	}

	public void pushFragment(Fragment fragment, boolean addToBackstack)
	{
		// Names the popover's first fragment, not the one being pushed.
		if (mFragment instanceof MenuPopoverFragment)
		{
			((MenuPopoverFragment) mFragment).setFragmentName(TAG_FRAGMENT_TYPE + mTag);
		}
		final FragmentActivity act = (FragmentActivity) mActivityProvider.get();
		final FragmentManager fm = act.getSupportFragmentManager();
		// start a fragment transaction on the activity's fragment manager
		final FragmentTransaction ft = fm.beginTransaction();
		ft.replace(mFrameId, fragment, null);
		if (addToBackstack)
			ft.addToBackStack(TAG_FRAGMENT_TYPE + mTag);
		// Allows committing after the activity has saved its state without throwing.
		ft.commitAllowingStateLoss();
		// Refreshes the back button from the current count; callers add to it through
		// addStackSize.
		setBackButtonVisibility();
	}

	public boolean removeFromPopoverFrame()
	{
		return BaseFragmentActivity.removeFromPopoverFrame(mActivityProvider.get(), mOverlayFrame);
	}

	public void resetStackSize()
	{
		mStackSize = 0;
		// The clear button is not refreshed here, so it keeps its last state.
		setBackButtonVisibility();
	}

	public void setClearAlwaysVisible(boolean visible)
	{
		mClearAlwaysVisible = visible;
	}

	public void setClearable(boolean clearable)
	{
		mClearable = clearable;
		// Sets visibility at once, ignoring the stack size and the always-visible flag.
		mButtonClear.setVisibility(clearable ? View.VISIBLE : View.INVISIBLE);
	}

	public void setOnClearListener(OnClearListener listener)
	{
		mOnClearListener = listener;
	}

	public void setTitle(CharSequence text)
	{
		mTextViewTitle.setText(text);
		mTextViewTitle.setVisibility(text != null ? View.VISIBLE : View.INVISIBLE);
	}

	public void setTitleBarVisible(boolean titleBarVisible)
	{
		mLayoutTitleBar.setVisibility(titleBarVisible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setVisible(boolean visible)
	{
		super.setVisible(visible);
		// Posts for every change, including close, so listeners learn which popover opened or hid.
		EPGEventBus.post(new PopoverEvents.MenuPopoverVisibilityChanged(this, visible));
	}

	public MenuPopover withArrowVisible(boolean visible)
	{
		// Looked up on each call; returns this so it can be chained after construction.
		final View viewArrow = mOverlayFrame.findViewById(R.id.imageViewArrow);
		viewArrow.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		return this;
	}

}
