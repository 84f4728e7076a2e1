/*
 * Describes one pay-per-view title shown as a shop tile: type, offline flag, title, rating,
 * description, price, image link, its offers and a discount. Gson fills the fields from JSON. For
 * ShopTile's getObjectIdentifierTag, the class returns the AEM_RESPONSE tag, so code handling
 * mixed tiles can tell which kind this one is. getImageLink turns a relative image path into a
 * full one by putting the base URL from AppConfig in front of it.
 */
package com.garvotro.epg.model.payperview;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

import config.AppConfig;

public class PayPerViewTitles implements Serializable, ShopTile {

    /**
     * Fixed to ShopTile.AEM_RESPONSE; transient keeps it out of Java serialization and out of
     * Gson's default mapping, so the JSON never sets or carries it.
     */
    private final transient String identifierTag = ShopTile.AEM_RESPONSE;

    @SerializedName("type")
    private String type;

    @SerializedName("offline")
    private boolean offline;

    @SerializedName("title")
    private String title;

    @SerializedName("rating")
    private String rating;

    @SerializedName("description")
    private String description;

    @SerializedName("price")
    private long price;

    @SerializedName("imageLink")
    private String imageLink;

    @SerializedName("payPerViewOffers")
    private List<PayPerViewOffers> payPerViewOffers;

    /**
     * Unlike the other fields, this one carries no SerializedName annotation.
     */
    private Discount discount;

    /**
     * Sets all nine mapped fields in order; identifierTag is not a parameter because its
     * initializer fixes it.
     */
    public PayPerViewTitles(String type, boolean offline, String title, String rating, String description,
                            long price, String imageLink, List<PayPerViewOffers> payPerViewOffers,
                            Discount discount) {

        this.type               = type;
        this.offline            = offline;
        this.title              = title;
        this.rating             = rating;
        this.description        = description;
        this.price              = price;
        this.imageLink          = imageLink;
        this.payPerViewOffers   = payPerViewOffers;
        this.discount           = discount;
    }


    public String getDescription() {
        return description;
    }

    public Discount getDiscount() {
        return null;
    }

    // Relative links are prefixed with the configured base URL
    public String getImageLink() {
        // For example, a value beginning with https is returned as is, while images/a.png becomes
        // the base URL followed by images/a.png; any value that starts with the letters http
        // counts as absolute.
        if (imageLink != null && imageLink.startsWith("http"))
            return imageLink;
        else
            return AppConfig.getInstance().baseUrl + imageLink;
    }

    @Override
    public String getObjectIdentifierTag() {
        return identifierTag;
    }

    public boolean getOffline() {
        return offline;
    }

    public List<PayPerViewOffers> getPayPerViewOffers() {
        return payPerViewOffers;
    }

    public long getPrice() {
        return price;
    }

    public String getRating() {
        return rating;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscount(Discount discount) {
        this.discount = discount;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public void setPayPerViewOffers(List<PayPerViewOffers> payPerViewOffers) {
        this.payPerViewOffers = payPerViewOffers;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setoffline(boolean offline) {
        this.offline = offline;
    }

    @Override
    public String toString() {
        // Lists every field, identifierTag included; the payPerViewOffers and discount parts use
        // those objects' own toString.
        return "PayPerViewTitles{" +
                "type='" + type + '\'' +
                ", offline=" + offline +
                ", title='" + title + '\'' +
                ", rating='" + rating + '\'' +
                ", description='" + description + '\'' +
                ", price=" + price +
                ", imageLink='" + imageLink + '\'' +
                ", payPerViewOffers=" + payPerViewOffers +
                ", discount=" + discount +
                ", identifierTag='" + identifierTag + '\'' +
                '}';
    }
}
