/*
 * Request body that wraps a list of Booking entries together with the account, user, source and
 * bouquet identifiers they apply to, each mapped to a JSON key by Gson. Every field starts null,
 * and the setters keep the references they are given without copying them.
 */
package com.garvotro.epg.model.epg.request;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class EPGServiceRequest {

    @SerializedName("bookings")
    private List<Booking> bookings = null;
    @SerializedName("bouquetId")
    private Integer bouquetId;
    @SerializedName("garvotroAccountId")
    private String garvotroAccountId;
    @SerializedName("source")
    private String source;
    @SerializedName("subBouquetId")
    private Integer subBouquetId;
    @SerializedName("userId")
    private String userId;

    public List<Booking> getBookings() {
        return bookings;
    }

    public Integer getBouquetId() {
        return bouquetId;
    }

    public String getGarvotroAccountId() {
        return garvotroAccountId;
    }

    public String getSource() {
        return source;
    }

    public Integer getSubBouquetId() {
        return subBouquetId;
    }

    public String getUserId() {
        return userId;
    }

    public void setBookings(List<Booking> bookings) {
        this.bookings = bookings;
    }

    public void setBouquetId(Integer bouquetId) {
        this.bouquetId = bouquetId;
    }

    public void setGarvotroAccountId(String garvotroAccountId) {
        this.garvotroAccountId = garvotroAccountId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSubBouquetId(Integer subBouquetId) {
        this.subBouquetId = subBouquetId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
