/*
 * Holds the text, image link, contact details and tier identifier shown for a speed tier, each
 * bound to the JSON key of the same name. Every value is stored as given; nothing is parsed or
 * checked.
 */
package com.garvotro.epg.model.broadbandpackage.speed;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Speed implements Serializable {
    @SerializedName("customerInformation")
    private String customerInformation;

    @SerializedName("disclaimerText")
    private String disclaimerText;

    /**
     * The key imageURL must match the JSON spelling exactly, since Gson matches names
     * case-sensitively.
     */
    @SerializedName("imageURL")
    private String imageURL;

    /**
     * Stored as raw text with no formatting or validation.
     */
    @SerializedName("phoneNumber")
    private String phoneNumber;

    /**
     * Boxed, so an absent key leaves null, distinct from false; unboxing it directly would throw.
     */
    @SerializedName("showLiveChat")
    private Boolean showLiveChat;

    @SerializedName("subtitle")
    private String subtitle;

    /**
     * Kept as a string, so identifiers compare as text, not numbers: "01" and "1" differ.
     */
    @SerializedName("tierID")
    private String tierID;

    @SerializedName("title")
    private String title;

    public String getCustomerInformation() {
        return customerInformation;
    }

    public String getDisclaimerText() {
        return disclaimerText;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Boolean getShowLiveChat() {
        return showLiveChat;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTierID() {
        return tierID;
    }

    public String getTitle() {
        return title;
    }

    public void setCustomerInformation(String customerInformation) {
        this.customerInformation = customerInformation;
    }

    public void setDisclaimerText(String disclaimerText) {
        this.disclaimerText = disclaimerText;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setShowLiveChat(Boolean showLiveChat) {
        this.showLiveChat = showLiveChat;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTierID(String tierID) {
        this.tierID = tierID;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
