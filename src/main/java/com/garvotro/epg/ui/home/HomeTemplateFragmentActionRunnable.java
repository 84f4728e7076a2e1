/*
 * Carries a fragment and a string so that one update to a HomeScreenTemplateFragment can run later
 * as a Runnable. kind picks the static method: 0 applies the program content text, 1 the title,
 * and any other value the background image.
 */
package com.garvotro.epg.ui.home;

public final class HomeTemplateFragmentActionRunnable implements Runnable {
    /**
     * Set once at construction and never checked, so an unexpected value still runs the default
     * branch.
     */
    public final int kind;
    public final HomeScreenTemplateFragment fragment;
    public final String text;

    public HomeTemplateFragmentActionRunnable(HomeScreenTemplateFragment fragment, String text, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final void run() {
        // Any kind besides 0 and 1, such as 2 or -1, reaches applyBackgroundImage.
        switch (this.kind) {
            case 0:
                HomeScreenTemplateFragment.applyProgramContentText(this.fragment, this.text);
                break;
            case 1:
                HomeScreenTemplateFragment.applyTitle(this.fragment, this.text);
                break;
            default:
                HomeScreenTemplateFragment.applyBackgroundImage(this.fragment, this.text);
                break;
        }
    }
}
