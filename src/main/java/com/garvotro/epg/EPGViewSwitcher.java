package com.garvotro.epg;

import android.view.animation.Animation;
import android.widget.ViewFlipper;

import com.garvotro.epg.utils.Animations;

/**
 * Only hasSwitcher and toInitialState allow a null flipper; callers must check hasSwitcher before
 * using the other methods.
 */
public class EPGViewSwitcher {
	private ViewFlipper mFlipper;

	/**
	 * View flipper widget that will be handled by this view switcher object
	 * 
	 * @param flipper
	 */
	public EPGViewSwitcher( ViewFlipper flipper ) {
		mFlipper = flipper;
	}

	public boolean hasSwitcher() {
		return mFlipper != null;
	}

	/**
	 * Returns to initial state of top-level view being visible and animations being off
	 */
	public void toInitialState() {
		if ( mFlipper != null ) {
			mFlipper.setInAnimation( null );
			mFlipper.setOutAnimation( null );
			// Animations are cleared first so that the jump back to the first child happens
			// without sliding.
			mFlipper.setDisplayedChild( 0 );
		}
	}

	public int getDisplayedChild() {
		return mFlipper.getDisplayedChild();
	}

	public void setDisplayedChild( int child ) {
		mFlipper.setDisplayedChild( child );
	}

	public void showNextView() {
		setAnimation( true );
		mFlipper.showNext();
	}

	public void showPreviousView() {
		setAnimation( false );
		mFlipper.showPrevious();
	}

	/**
	 * Set sliding animation for switching views
	 * 
	 * @param goingRight
	 *            When sliding to the right or left
	 */
	public void setAnimation( boolean goingRight ) {
		Animation inAnimation;
		Animation outAnimation;
		if ( goingRight ) {
			inAnimation = Animations.getInstance().inFromRightAnimation();
			outAnimation = Animations.getInstance().outToLeftAnimation();
		}
		else {
			inAnimation = Animations.getInstance().inFromLeftAnimation();
			outAnimation = Animations.getInstance().outToRightAnimation();
		}
		mFlipper.setInAnimation( inAnimation );
		mFlipper.setOutAnimation( outAnimation );
	}
}
