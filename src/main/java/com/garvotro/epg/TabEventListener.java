/*
 * Callback contract for resetting a tab and reporting a tab change by index.
 */
package com.garvotro.epg;

public interface TabEventListener {

    void onResetTab();

    void onTabChanged(int index);
}
