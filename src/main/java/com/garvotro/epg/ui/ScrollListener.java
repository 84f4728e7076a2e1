package com.garvotro.epg.ui;

/**
 * Interface used to allow scroll views to inform other views when the view as been scrolled.
 */
public interface ScrollListener {

    /**
     * Called when a view scrolled in the X direction
     *
     * @param scrollX
     */
    public void onScrollX(int scrollX);

    /**
     * Called when a view scrolled in the Y direction
     *
     * @param scrollY
     */
    public void onScrollY(int scrollY);

    /**
     * Called when a view scrolled to the given position
     *
     * @param scrollX
     * @param scrollY
     */
    public void onScrollTo(int scrollX, int scrollY);

    /**
     * Called when a view scrolled by the given amount
     *
     * @param scrollX
     * @param scrollY
     */
    public void onScrollBy(int scrollX, int scrollY);
}
