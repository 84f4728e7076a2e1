/*
 * Describes a discount on a pay-per-view title: its type, percentage, price, start and end dates,
 * and extra information. Gson maps each field from the JSON key named in its SerializedName, and
 * the class implements Serializable so the object can be passed whole. The constructor or the
 * setters set the values, with no checks and no defaults beyond those Java supplies.
 */
package com.garvotro.epg.model.payperview;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Discount implements Serializable {

    @SerializedName("discountType")
    private String discountType;

    @SerializedName("discountPercentage")
    private String discountPercentage;

    /**
     * The price is a long while the percentage is a String, so the two are read differently;
     * nothing here derives one from the other.
     */
    @SerializedName("discountPrice")
    private long discountPrice;

    /**
     * Start and end dates are longs, and this class does not check that the start comes before the
     * end.
     */
    @SerializedName("discountStartDate")
    private long discountStartDate;

    @SerializedName("discountEndDate")
    private long discountEndDate;

    @SerializedName("discountAdditionalInfo")
    private String discountAdditionalInfo;

    /**
     * Assigns all six values in the order given, without validating ranges or nulls.
     */
    public Discount(String discountType, String discountPercentage, long discountPrice,
                    long discountStartDate, long discountEndDate, String discountAdditionalInfo){

        this.discountType            = discountType;
        this.discountPercentage      = discountPercentage;
        this.discountPrice           = discountPrice;
        this.discountStartDate       = discountStartDate;
        this.discountEndDate         = discountEndDate;
        this.discountAdditionalInfo  = discountAdditionalInfo;
    }

    public String getDiscountAdditionalInfo() {
        return discountAdditionalInfo;
    }

    public long getDiscountEndDate() {
        return discountEndDate;
    }

    public String getDiscountPercentage() {
        return discountPercentage;
    }

    public long getDiscountPrice() {
        return discountPrice;
    }

    public long getDiscountStartDate() {
        return discountStartDate;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountAdditionalInfo(String discountAdditionalInfo) {
        this.discountAdditionalInfo = discountAdditionalInfo;
    }

    public void setDiscountEndDate(long discountEndDate) {
        this.discountEndDate = discountEndDate;
    }

    public void setDiscountPercentage(String discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public void setDiscountPrice(long discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setDiscountStartDate(long discountStartDate) {
        this.discountStartDate = discountStartDate;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }
}
