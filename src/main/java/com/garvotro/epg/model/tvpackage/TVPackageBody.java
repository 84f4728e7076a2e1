/*
 * Carries the body of a TV package response: the list of package details, a size, a bundle name, a
 * button title, and a title and an error text for the available and purchased sections. Gson fills
 * each field from the key in its annotation. The constructor sets only the list and the size, so
 * the text fields stay null until Gson or a setter fills them.
 */
package com.garvotro.epg.model.tvpackage;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class TVPackageBody {
    /**
     * The getter and setter hand over the same ArrayList instance, so a caller that changes the
     * returned list changes this body too.
     */
    @SerializedName("tvPackages")
    private ArrayList<TVPackagesDetails> tvPackages;
    /**
     * The size arrives as a string, not a number, and nothing here checks it against the length of
     * the list.
     */
    @SerializedName("size")
    private String size;
    @SerializedName("bundleName")
    private String bundleName;
    @SerializedName("availableTitle")
    private String availableTitle;
    @SerializedName("purchaseTitle")
    private String purchaseTitle;
    @SerializedName("buttonTitle")
    private String buttonTitle;
    @SerializedName("purchasedSectionError")
    private String purchasedSectionError;
    @SerializedName("availableSectionError")
    private String availableSectionError;

    public TVPackageBody(ArrayList<TVPackagesDetails> tvPackages, String size) {
        this.tvPackages = tvPackages;
        this.size = size;
    }

    public String getAvailableSectionError() {
        return availableSectionError;
    }

    public String getAvailableTitle() {
        return availableTitle;
    }

    public String getBundleName() {
        return bundleName;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getPurchaseTitle() {
        return purchaseTitle;
    }

    public String getPurchasedSectionError() {
        return purchasedSectionError;
    }

    public String getSize() {
        return size;
    }

    public ArrayList<TVPackagesDetails> getTvPackages() {
        return tvPackages;
    }

    public void setAvailableSectionError(String availableSectionError) {
        this.availableSectionError = availableSectionError;
    }

    public void setAvailableTitle(String availableTitle) {
        this.availableTitle = availableTitle;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public void setPurchaseTitle(String purchaseTitle) {
        this.purchaseTitle = purchaseTitle;
    }

    public void setPurchasedSectionError(String purchasedSectionError) {
        this.purchasedSectionError = purchasedSectionError;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTvPackages(ArrayList<TVPackagesDetails> tvPackages) {
        this.tvPackages = tvPackages;
    }

    /**
     * Builds a one-line debug form. The list prints through ArrayList's own toString, so each
     * TVPackagesDetails appears in the default Object form, because that class does not override
     * toString.
     */
    @Override
    public String toString() {
        return "TVPackageBody{" +
                "tvPackages=" + tvPackages +
                ", size='" + size + '\'' +
                ", bundleName='" + bundleName + '\'' +
                ", availableTitle='" + availableTitle + '\'' +
                ", purchaseTitle='" + purchaseTitle + '\'' +
                ", buttonTitle='" + buttonTitle + '\'' +
                ", purchasedSectionError='" + purchasedSectionError + '\'' +
                ", availableSectionError='" + availableSectionError + '\'' +
                '}';
    }
}
