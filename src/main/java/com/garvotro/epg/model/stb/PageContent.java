package com.garvotro.epg.model.stb;

import c8.b_2;

/**
 * Text and layout strings are package-private and have no setters. Each getter returns null for a
 * field that was never filled.
 */
public class PageContent {

    @b_2("description")
    String description;

    @b_2("phonePortrait")
    String phonePortrait;

    @b_2("phoneSmallPortrait")
    String phoneSmallPortrait;

    @b_2("tabletLandscape")
    String tabletLandscape;

    @b_2("tabletPortrait")
    String tabletPortrait;

    @b_2("title")
    String title;

    public String getDescription() {
        return description;
    }

    public String getPhonePortrait() {
        return phonePortrait;
    }

    public String getPhoneSmallPortrait() {
        return phoneSmallPortrait;
    }

    public String getTabletLandscape() {
        return tabletLandscape;
    }

    public String getTabletPortrait() {
        return tabletPortrait;
    }

    public String getTitle() {
        return title;
    }
}
