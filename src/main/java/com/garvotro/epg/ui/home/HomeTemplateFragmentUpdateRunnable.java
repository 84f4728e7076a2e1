/*
 * Runnable that passes a fragment and a string to a static HomeScreenTemplateFragment method: kind
 * 0 applies the secondary button link, and every other kind applies the secondary button's
 * internal-link flag, still given as a string.
 */
package com.garvotro.epg.ui.home;

public final class HomeTemplateFragmentUpdateRunnable implements Runnable {
    public final int kind;
    public final HomeScreenTemplateFragment fragment;
    public final String text;

    public HomeTemplateFragmentUpdateRunnable(HomeScreenTemplateFragment fragment, String text, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final void run() {
        // Only 0 is matched, so 1 or any other value reaches applySecondaryButtonIsInternalLink.
        switch (this.kind) {
            case 0:
                HomeScreenTemplateFragment.applySecondaryButtonLink(this.fragment, this.text);
                break;
            default:
                HomeScreenTemplateFragment.applySecondaryButtonIsInternalLink(this.fragment, this.text);
                break;
        }
    }
}
