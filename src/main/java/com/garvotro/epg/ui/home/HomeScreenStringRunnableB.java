package com.garvotro.epg.ui.home;

/**
 * Runnable that holds text for later. kind 0 applies it as the primary button link; any
 * other index applies it as the HBO content text.
 */
public final class HomeScreenStringRunnableB implements Runnable {
    public final String text;
    public final int kind;
    public final HomeScreenTemplateFragment fragment;

    public HomeScreenStringRunnableB(HomeScreenTemplateFragment fragment, String text, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.text = text;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                HomeScreenTemplateFragment.applyPrimaryButtonLink(this.fragment, this.text);
                break;
            default:
                HomeScreenTemplateFragment.applyHboContentText(this.fragment, this.text);
                break;
        }
    }
}
