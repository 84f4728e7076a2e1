package com.garvotro.epg.ui.grid;

/**
 * Notifies the Callbacks of Scroll.
 * 
 */
public interface GridScrollListener {

	/**
	 * Notifies when Relative Scroll has Occurred.
	 * 
	 * @param deltaX
	 *            <code>int</code> scrolled amount on the x-axis.
	 * @param deltaY
	 *            <code>int</code> scrolled amount on the y-axis.
	 */
	void onScrollBy(final int deltaX, final int deltaY);

	/**
	 * Notifies when Absolute Scroll has Occurred.
	 * 
	 * @param totalScrollX
	 *            <code>int</code> total horizontal scroll amount.
	 * @param totalScrollY
	 *            <code>int</code> total vertical scroll amount.
	 */
	void onScrollTo(final int totalScrollX, final int totalScrollY);
}
