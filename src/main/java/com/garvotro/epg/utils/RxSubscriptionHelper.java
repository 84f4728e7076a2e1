package com.garvotro.epg.utils;

import d5.m_2;

import i3.b_2;

import m3.i_2;

import p8.a_2;
import p8.d_2;

public final class RxSubscriptionHelper implements d_2, m_2.a_2, m3.m_2 {
    // The arguments are not kept.
    public RxSubscriptionHelper(b_2.a_2 eventTime, boolean enabled) {
    }

    /**
     * Maps 1, 2 and 3 to the flags 1, 2 and 4.
     */
    public static int toFlag(int i) {
        if (i == 1) {
            return 1;
        }
        if (i == 2) {
            return 2;
        }
        // Any other value throws NullPointerException, since throwing null throws one.
        if (i != 3) {
            throw null;
        }
        return 4;
    }

    public static StringBuilder concatToBuilder(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    public static void concatStrings(Object obj, int i, int i2, int i3) {
        // Always throws NullPointerException.
        throw null;
    }

    @Override
    public p8.c_2 a(a_2 upstream) {
        return RxUtil.transform(upstream);
    }

    @Override
    public i_2[] b() {
        return new i_2[]{new q3.a_2()};
    }

    // Only checks that the listener is present and of the expected type.
    @Override
    public void invoke(Object obj) {
        ((b_2) obj).getClass();
    }
}
