package com.garvotro.epg.ui.home;

/**
 * Runnable that holds text for later. switchIndex 0 applies it as the secondary button text; any
 * other index applies it as the description.
 */
public final class HomeScreenStringRunnableA implements Runnable {
    public final String text;
    public final int switchIndex;
    public final HomeScreenTemplateFragment fragment;

    public HomeScreenStringRunnableA(HomeScreenTemplateFragment fragment, String text, int switchIndex) {
        this.switchIndex = switchIndex;
        this.fragment = fragment;
        this.text = text;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.switchIndex) {
            case 0:
                HomeScreenTemplateFragment.applySecondaryButtonText(this.fragment, this.text);
                break;
            default:
                HomeScreenTemplateFragment.applyDescription(this.fragment, this.text);
                break;
        }
    }
}
