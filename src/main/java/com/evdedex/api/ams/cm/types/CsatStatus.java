/*
 * Maps CSAT status strings to four constants, treating a null or empty string as EMPTY, and uses
 * each constant's name as its string value.
 */
package com.evdedex.api.ams.cm.types;

import android.text.TextUtils;

public enum CsatStatus {

    FILLED, PARTIALLY_FILLED, SKIPPED, EMPTY;

    public final String getValue() {
        return this.name();
    }

    public final static CsatStatus get(final String val) {
        // Any other string must match a constant name exactly, because valueOf throws
        // IllegalArgumentException otherwise; "FILLED" works, but "filled" throws.
        return TextUtils.isEmpty(val) ? EMPTY : valueOf(val);
    }

}
