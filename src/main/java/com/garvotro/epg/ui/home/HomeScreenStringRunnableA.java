package com.garvotro.epg.ui.home;

/**
 * Runnable that holds text for later. kind 0 applies it as the secondary button text; any
 * other index applies it as the description.
 */
public final class HomeScreenStringRunnableA implements Runnable {
    public final String text;
    public final int kind;
    public final HomeScreenTemplateFragment fragment;

    public HomeScreenStringRunnableA(HomeScreenTemplateFragment fragment, String text, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.text = text;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                HomeScreenTemplateFragment.applySecondaryButtonText(this.fragment, this.text);
                break;
            default:
                HomeScreenTemplateFragment.applyDescription(this.fragment, this.text);
                break;
        }
    }
}
