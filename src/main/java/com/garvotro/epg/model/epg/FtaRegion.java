/*
 * Region record filled by Gson from the JSON keys on each field, with plain getters and setters.
 * It is grouped under its state code, since getSection returns that code, and it prints as the
 * state code, a colon, then the region name.
 */
package com.garvotro.epg.model.epg;

import com.google.gson.annotations.SerializedName;
import com.garvotro.epg.ui.customview.oak.Sectionable;

public class FtaRegion implements Sectionable {

    public static final String REGION_SALT = "REALM";
    public static final int DEFAULT_ID = -1;
    public static final int DEFAULT_REGION_ID = 8336;
    public static final String DEFAULT_REGION_STATE_CODE = "NSW";

    @SerializedName("bouquetId")
    protected long mBouquetId;

    @SerializedName("name")
    protected String mFtaRegionName;

    @SerializedName("id")
    protected long mId;

    @SerializedName("stateCode")
    protected String mStateCode;

    /**
     * The JSON key state carries a numeric state id, separate from the text stateCode.
     */
    @SerializedName("state")
    protected long mStateId;

    @SerializedName("subBouquetId")
    protected long mSubBouquetId;

    public long getBouquetId() {
        return mBouquetId;
    }

    public String getFtaRegionName() {
        return mFtaRegionName;
    }

    public long getId() {
        return mId;
    }

    /**
     * Returning the state code sections regions by state; a region with no state code yields a
     * null section.
     */
    @Override
    public String getSection() {
        return mStateCode;
    }

    public String getStateCode() {
        return mStateCode;
    }

    public long getStateId() {
        return mStateId;
    }

    public long getSubBouquetId() {
        return mSubBouquetId;
    }

    public void setBouquetId(long bouquetId) {
        this.mBouquetId = bouquetId;
    }

    public void setFtaRegionName(String ftaRegionName) {
        this.mFtaRegionName = ftaRegionName;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public void setStateCode(String stateCode) {
        this.mStateCode = stateCode;
    }

    public void setStateId(long stateId) {
        this.mStateId = stateId;
    }

    public void setSubBouquetId(long subBouquetId) {
        this.mSubBouquetId = subBouquetId;
    }

    @Override
    public String toString(){
        // A state code X and name Y print as X: Y; a field left null prints as the word null.
        return mStateCode + ": " + mFtaRegionName;
    }

}
