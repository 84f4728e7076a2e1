/*
 * Describes one onboarding screen read from JSON through Gson: its title and description texts,
 * colour strings, per-device image fields for phone and tablet layouts, and up to two buttons,
 * each with a shown flag, text and colours. The class has only getters, so its values come from
 * Gson filling the fields by reflection. A missing key leaves a string null, an int 0 and a
 * boolean false. The nested comparator puts screens in ascending order of their order field.
 */
package com.garvotro.epg.model.onboarding;

import com.google.gson.annotations.SerializedName;
import java.util.Comparator;

public class OnboardingScreens {

    @SerializedName("bgColor")
    private String bgColor;
    @SerializedName("biometricValue")
    private int biometricValue;
    @SerializedName("descTextColor")
    private String descTextColor;
    @SerializedName("description")
    private String description;
    @SerializedName("order")
    private int order;
    /**
     * The four image fields, one per device and orientation, are independent strings; a layout
     * that needs one of them gets null if its key is missing.
     */
    @SerializedName("phonePortrait")
    private String phonePortrait;
    @SerializedName("phoneSmallPortrait")
    private String phoneSmallPortrait;
    /**
     * primaryButton and secondaryButton are plain flags read separately from the button text and
     * colours; nothing here ties them together, so a flag can be true while its text is null.
     */
    @SerializedName("primaryButton")
    private boolean primaryButton;
    @SerializedName("primaryButtonBgColor")
    private String primaryButtonBgColor;
    @SerializedName("primaryButtonBorderColor")
    private String primaryButtonBorderColor;
    @SerializedName("primaryButtonText")
    private String primaryButtonText;
    @SerializedName("primaryButtonTextColor")
    private String primaryButtonTextColor;
    @SerializedName("screenName")
    private String screenName;
    @SerializedName("screenType")
    private int screenType;
    @SerializedName("secondaryButton")
    private boolean secondaryButton;
    /**
     * Only the secondary button carries an action string; the primary button has no matching
     * field.
     */
    @SerializedName("secondaryButtonAction")
    private String secondaryButtonAction;
    @SerializedName("secondaryButtonBgColor")
    private String secondaryButtonBgColor;
    @SerializedName("secondaryButtonBorderColor")
    private String secondaryButtonBorderColor;
    @SerializedName("secondaryButtonText")
    private String secondaryButtonText;
    @SerializedName("secondaryButtonTextColor")
    private String secondaryButtonTextColor;
    @SerializedName("tabletLandscape")
    private String tabletLandscape;
    @SerializedName("tabletPortrait")
    private String tabletPortrait;
    @SerializedName("title")
    private String title;
    @SerializedName("titleTextColor")
    private String titleTextColor;

    public String getBgColor() {
        return bgColor;
    }

    public int getBiometricValue() {
        return biometricValue;
    }

    public String getDescTextColor() {
        return descTextColor;
    }

    public String getDescription() {
        return description;
    }

    public int getOrder() {
        return order;
    }

    public String getPhonePortrait() {
        return phonePortrait;
    }

    public String getPhoneSmallPortrait() {
        return phoneSmallPortrait;
    }

    public boolean isPrimaryButton() {
        return primaryButton;
    }

    public String getPrimaryButtonBgColor() {
        return primaryButtonBgColor;
    }

    public String getPrimaryButtonBorderColor() {
        return primaryButtonBorderColor;
    }

    public String getPrimaryButtonText() {
        return primaryButtonText;
    }

    public String getPrimaryButtonTextColor() {
        return primaryButtonTextColor;
    }

    public String getScreenName() {
        return screenName;
    }

    public int getScreenType() {
        return screenType;
    }

    public boolean isSecondaryButton() {
        return secondaryButton;
    }

    public String getSecondaryButtonAction() {
        return secondaryButtonAction;
    }

    public String getSecondaryButtonBgColor() {
        return secondaryButtonBgColor;
    }

    public String getSecondaryButtonBorderColor() {
        return secondaryButtonBorderColor;
    }

    public String getSecondaryButtonText() {
        return secondaryButtonText;
    }

    public String getSecondaryButtonTextColor() {
        return secondaryButtonTextColor;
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

    public String getTitleTextColor() {
        return titleTextColor;
    }

    /**
     * Comparing orders 4 and 1 returns 3, so the screen with order 1 is placed before the one with
     * order 4 in an ascending sort. Screens with equal order compare as 0 and keep their relative
     * order under a stable sort such as Collections.sort.
     */
    public static class SortOnboardingScreenyOrder implements Comparator<OnboardingScreens> {
        @Override
        public int compare(OnboardingScreens o1, OnboardingScreens o2) {
            return o1.getOrder() - o2.getOrder();
        }
    }

}
