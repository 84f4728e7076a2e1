/*
 * Runnable that passes a fragment and a string to one of two static setters on
 * HomeScreenTemplateFragment: kind 0 sets the program content image, and every other kind sets the
 * primary button URL.
 */
package com.garvotro.epg.ui.home;

public final class HomeTemplateFragmentTextRunnable implements Runnable {
    public final int kind;
    public final HomeScreenTemplateFragment fragment;
    public final String text;

    public HomeTemplateFragmentTextRunnable(HomeScreenTemplateFragment fragment, String text, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final void run() {
        // Only 0 is matched, so 1, 5 or a negative kind all reach applyPrimaryButtonUrl.
        switch (this.kind) {
            case 0:
                HomeScreenTemplateFragment.applyProgramContentImage(this.fragment, this.text);
                break;
            default:
                HomeScreenTemplateFragment.applyPrimaryButtonUrl(this.fragment, this.text);
                break;
        }
    }
}
