/*
 * A checked exception whose toString tells callers that TextView text styles are unsupported and
 * that betterTextStyle should be used.
 */
package com.garvotro.epg.ui.customview.util;

public class TextViewFontStyleNotSupportedException extends Exception {
    private static final long serialVersionUID = 7748801804541380621L;

    @Override
    public String toString() {
        return "TextView textStyles are not supported. Please use betterTextStyle.";
    }
}
