/*
 * Turns layout attributes and range rules into fonts and spans for text views. create reads the
 * custom style attribute into a BetterTextStyle and throws if the view also sets
 * android:textStyle. init then applies that style's typeface. getStyledString layers appearance,
 * typeface and optional click spans over the ranges collected by StyleRulesBuilder. Typefaces are
 * loaded lazily and cached on the enum constants, so the first Context passed in does the load for
 * every later caller.
 */
package com.garvotro.epg.ui.customview.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.garvotro.epg.R;

import java.util.ArrayList;
import java.util.List;

public final class BetterTextViewUtil {
    /**
     * Returned when no attribute set is given or the betterTextStyle attribute is unset.
     */
    private static final BetterTextStyle DEFAULT_TEXT_STYLE = BetterTextStyle.NORMAL;

    private BetterTextViewUtil() {
    }

    public static BetterTextStyle create(Context context, AttributeSet attrs) throws TextViewFontStyleNotSupportedException {
        BetterTextStyle selectedStyle = DEFAULT_TEXT_STYLE;
        if (attrs == null) {
            return selectedStyle;
        }

        // get the style attribute value
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BetterText);
        // -1 marks the attribute as absent; any other value goes through fromValue, which also
        // maps unknown numbers to NORMAL.
        int betterTextStyleValue = typedArray.getInt(R.styleable.BetterText_betterTextStyle, -1);
        if (betterTextStyleValue != -1) {
            selectedStyle = BetterTextStyle.fromValue(betterTextStyleValue);
        }
        // The array is recycled before the textStyle check, so it is released even when that check
        // throws.
        typedArray.recycle();

        // check other (non support) text styles
        int textStyleValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", -1);
        if (textStyleValue != -1) {
            throw new TextViewFontStyleNotSupportedException();
        }

        return selectedStyle;
    }

    /**
     * Finds where the last placeholder lands in a formatted string resource. For example, with
     * numberOfSubstitution 2 and the resource "Watch %1$s on %2$s", the placeholders are passed in
     * as the format arguments. The text comes back unchanged and indexOf("%2$s") gives 14. A count
     * of zero or less returns -1.
     */
    public static int getStringSubstitutionIndex(Resources resources, int resId, int numberOfSubstitution) {
        if (numberOfSubstitution <= 0) {
            return -1;
        }

        String[] substitutionStrings = new String[numberOfSubstitution];
        String refString = null;
        // After the loop, refString holds the highest-numbered placeholder, and that is the one
        // searched for.
        for (int i = 0; i < numberOfSubstitution; i++) {
            refString = "%" + (i + 1) + "$s";
            substitutionStrings[i] = refString;
        }

        // Each argument is its own placeholder, so formatting leaves the placeholders in place
        // while resolving the rest of the resource. Returns -1 if the last placeholder is not in
        // the result.
        return resources.getString(resId, substitutionStrings).indexOf(refString);
    }

    /**
     * Applies every rule, in the order it was added, to a new builder made from the input.
     * Overlapping rules stack their spans instead of replacing earlier ones.
     */
    public static CharSequence getStyledString(Context context, CharSequence string, StyleRulesBuilder styleRulesBuilder) {
        final SpannableStringBuilder styledString = new SpannableStringBuilder(string);
        for (final StyleRule rule : styleRulesBuilder.getRules()) {
            final int rawStart = rule.getStart();
            final int rawEnd = rule.getEnd();
            final Typeface typeface = rule.getTextStyle().getTypeface(context);
            CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan(rule.getFontFamily().getName(), typeface);
            TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(context, rule.getStyleResId());
            // With inclusive-inclusive flags, text inserted later at either end of the range is
            // also covered.
            styledString.setSpan(textAppearanceSpan, rawStart, rawEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            styledString.setSpan(typefaceSpan, rawStart, rawEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            final StyleRuleAction action = rule.getLinkAction();
            // Rules added through the short add overload have no action, so they get no
            // ClickableSpan.
            if (action != null) {
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        action.onClick(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // super applies the default link colour and underline, which the next two
                        // lines then override with the rule's values.
                        super.updateDrawState(ds);
                        ds.setUnderlineText(rule.isLinkUnderline());
                        ds.setColor(rule.getLinkColor());
                    }
                };
                styledString.setSpan(clickableSpan, rawStart, rawEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        return styledString;
    }

    /**
     * Does nothing in layout editor preview mode. The typeface is swapped only when the view
     * already reports one. The subpixel flag is OR-ed in so existing paint flags are kept.
     */
    public static void init(Context context, TextView textView, BetterTextStyle style) {
        if (!textView.isInEditMode()) {
            Typeface typeface;
            if (textView.getTypeface() != null) {
                switch (style) {
                    case NORMAL:
                    case BOLD:
                    case SEMIBOLD:
                    case ITALIC:
                        typeface = style.getTypeface(context);
                        break;
                    default:
                        typeface = BetterTextStyle.NORMAL.getTypeface(context);
                        break;
                }
                textView.setTypeface(typeface);
            }
            textView.setPaintFlags(textView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
    }

    public enum BetterTextFontFamily {
        PROXIMA("proxima");

        private final String mName;

        BetterTextFontFamily(String name) {
            mName = name;
        }

        public String getName() {
            return mName;
        }
    }

    public enum BetterTextStyle {
        NORMAL(0, R.font.noigoteskfoxtel_regular),
        BOLD(1, R.font.noigroteskfoxtel_semibold),
        SEMIBOLD(2, R.font.noigroteskfoxtel_semibold),
        ITALIC(3, R.font.noigoteskfoxtel_regular);

        private final int mValue;
        private Typeface mTypeface;
        private int mResourceId;

        BetterTextStyle(int value, int resourceId) {
            mValue = value;
            mResourceId = resourceId;
        }

        /**
         * Linear lookup by the numeric attribute value; unknown values fall back to NORMAL instead
         * of failing.
         */
        public static BetterTextStyle fromValue(int value) {
            for (BetterTextStyle style : BetterTextStyle.values()) {
                if (style.getValue() == value) {
                    return style;
                }
            }
            return NORMAL;
        }

        /**
         * Loads the font resource once per constant and caches it in the enum, which all callers
         * share. The Context only matters on the first call.
         */
        public Typeface getTypeface(Context context) {
            if (mTypeface == null) {
                mTypeface = ResourcesCompat.getFont(context, mResourceId);
            }
            return mTypeface;
        }

        public int getValue() {
            return mValue;
        }
    }

    /**
     * Variant of create without attributes; it always returns the default style.
     */
    public static BetterTextStyle create(){
        return DEFAULT_TEXT_STYLE;
    }

    /**
     * Unchanging description of one styled range. start and end go straight to setSpan, so they
     * must lie within the text's length, with start not after end.
     */
    public static class StyleRule {
        private final int mStart;
        private final int mEnd;
        private final BetterTextFontFamily mFontFamily;
        private final BetterTextStyle mTextStyle;
        private final int mStyleResId;
        private final boolean mLinkUnderline;
        private final int mLinkColor;
        private final StyleRuleAction mLinkAction;

        public StyleRule(int start, int end, BetterTextFontFamily fontFamily, BetterTextStyle betterTextStyle,
                         int styleResId, StyleRuleAction linkAction, int linkColor, boolean linkUnderline) {
            mStart = start;
            mEnd = end;
            mFontFamily = fontFamily;
            mTextStyle = betterTextStyle;
            mStyleResId = styleResId;
            mLinkAction = linkAction;
            mLinkColor = linkColor;
            mLinkUnderline = linkUnderline;
        }

        public int getEnd() {
            return mEnd;
        }

        public BetterTextFontFamily getFontFamily() {
            return mFontFamily;
        }

        public StyleRuleAction getLinkAction() {
            return mLinkAction;
        }

        public int getLinkColor() {
            return mLinkColor;
        }

        public int getStart() {
            return mStart;
        }

        public int getStyleResId() {
            return mStyleResId;
        }

        public BetterTextStyle getTextStyle() {
            return mTextStyle;
        }

        public boolean isLinkUnderline() {
            return mLinkUnderline;
        }
    }

    /**
     * Collects rules for getStyledString; each add returns this, so calls can be chained.
     */
    public static class StyleRulesBuilder {
        private final List<StyleRule> mRules = new ArrayList<>();

        public StyleRulesBuilder add(int start, int end, BetterTextFontFamily fontFamily, BetterTextStyle betterTextStyle, int styleResId,
                                     StyleRuleAction linkAction, int linkColor, boolean linkUnderline) {
            mRules.add(new StyleRule(start, end, fontFamily, betterTextStyle, styleResId, linkAction, linkColor, linkUnderline));
            return this;
        }

        public StyleRulesBuilder add(int start, int end, BetterTextFontFamily fontFamily, BetterTextStyle betterTextStyle, int styleResId) {
            // The link fields default to no action, colour 0 and no underline. Colour and
            // underline are only read when an action exists.
            mRules.add(new StyleRule(start, end, fontFamily, betterTextStyle, styleResId, null, 0, false));
            return this;
        }

        /**
         * Returns the live list, so later add calls change what an earlier caller sees.
         */
        public List<StyleRule> getRules() {
            return mRules;
        }
    }

    /**
     * Callback invoked from the ClickableSpan with the view that was clicked.
     */
    public interface StyleRuleAction {
        void onClick(View widget);
    }
}
