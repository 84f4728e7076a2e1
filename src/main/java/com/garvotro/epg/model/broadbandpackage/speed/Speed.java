package com.garvotro.epg.model.broadbandpackage.speed;

import c8.JsonKey;

/**
 * Content for one speed tier; every field is null until set.
 */
public class Speed {
    @JsonKey("customerInformation")
    private String customerInformation;

    @JsonKey("disclaimerText")
    private String disclaimerText;

    @JsonKey("imageURL")
    private String imageURL;

    /**
     * Stored exactly as given, spaces or a leading plus included; nothing here checks the format.
     */
    @JsonKey("phoneNumber")
    private String phoneNumber;

    /**
     * Boxed Boolean, so it is null while unset, and unboxing it in a condition then throws
     * NullPointerException.
     */
    @JsonKey("showLiveChat")
    private Boolean showLiveChat;

    @JsonKey("subtitle")
    private String subtitle;

    /**
     * Held as text, so IDs compare as strings: "01" and "1" differ.
     */
    @JsonKey("tierID")
    private String tierID;

    @JsonKey("title")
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
