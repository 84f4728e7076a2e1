package com.garvotro.epg.utils;

import androidx.fragment.app.FragmentManager;

public final class FragmentHelper {

    private FragmentHelper() {
    }

    /**
     * Count the consecutive entries at the top of the back stack that have this name.
     * Note that this does not try to pop them off the stack.
     *
     * @param fm      the FragmentManager
     * @param tagName the name of the back stack entries to search for
     * @return The number of consecutive top entries with the specified name.
     */
    public static int getBackStackEntryCount(FragmentManager fm, String tagName) {
        final int count = fm.getBackStackEntryCount();
        int result = 0;
        // Walks indexes from count - 1 downward and stops at the first unnamed or differently
        // named entry. Names A, B, B from the bottom with tag B give 2.
        for (int i = count - 1; i >= 0; i--) {
            String name = fm.getBackStackEntryAt(i).getName();
            if (name == null || !name.equals(tagName)) {
                break;
            }
            result++;
        }
        return result;
    }

    /**
     * Pop the consecutive entries at the top of the back stack that have the specified name.
     * Popping stops at the first entry with another name.
     *
     * @param fm      the FragmentManager
     * @param tagName the name of the back stack entries to pop
     * @return The number of times it is popped out.
     */
    public static int popBackStack(FragmentManager fm, String tagName) {
        // Count is read once before the loop. Names are then read by index from the top down while
        // entries are removed.
        final int count = fm.getBackStackEntryCount();
        int result = 0;
        for (int i = count - 1; i >= 0; i--) {
            String name = fm.getBackStackEntryAt(i).getName();
            if (name == null || !name.equals(tagName)) {
                break;
            }
            fm.popBackStack();
            result++;
        }
        return result;
    }
}
