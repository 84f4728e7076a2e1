/*
 * Serializable channel model. Gson fills the annotated fields from JSON, and the remaining fields
 * hold a ChannelHit extra, an icon drawable, and flags for loading from the database, a request in
 * progress and starring. Identity rests only on the numeric id: equals compares ids and hashCode
 * narrows the id to an int, so channels can key sets and maps by id. ChannelImages nests three
 * image strings under the keys hq, medium and small. toString yields the channel name.
 */
package com.garvotro.epg.model.epg;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.SerializedName;

import com.garvotro.epg.model.searchandrecommendation.ChannelHit;

import java.io.Serializable;

public class Channel implements Serializable {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 4932504459818792039L;

    /**
     * This object holds all the images information
     */
    public static class ChannelImages implements Serializable {

        /**
         * serialVersionUID
         */
        private static final long serialVersionUID = -3686748968348862797L;

        public static long getSerialVersionUID() {
            return serialVersionUID;
        }

        /**
         * Each image string is stored as received; the three sizes are independent, and any of
         * them may be null.
         */
        @SerializedName("hq")
        protected String hq;

        @SerializedName("medium")
        protected String medium;

        @SerializedName("small")
        protected String small;

        public String getHq() {
            return hq;
        }

        public String getMedium() {
            return medium;
        }

        public String getSmall() {
            return small;
        }

        public void setHq(String hq) {
            this.hq = hq;
        }

        public void setMedium(String medium) {
            this.medium = medium;
        }

        public void setSmall(String small) {
            this.small = small;
        }
    }

    @SerializedName("available")
    protected boolean mAvailable;

    @SerializedName("channelCategoryId")
    protected long mChannelCategoryId;

    @SerializedName("channelImages")
    protected ChannelImages mChannelImages;

    /**
     * Read from the JSON key name, and this is the value toString returns.
     */
    @SerializedName("name")
    protected String mChannelName;

    @SerializedName("channelTag")
    protected String mChannelTag;

    @SerializedName("contentWarning")
    protected boolean mContentWarning;

    @SerializedName("digitalNumber")
    protected int mDigitalNumber;

    @SerializedName("go")
    protected boolean mGo;

    @SerializedName("id")
    protected long mId;

    @SerializedName("image")
    protected String mImage;

    @SerializedName("number")
    protected int mNumber;

    @SerializedName("timeShift")
    protected boolean mTimeShift;

    @SerializedName("zeebox")
    protected boolean mZeebox;

    /**
     * Holds a ChannelHit attached by the client and has no JSON key. Because the field is not
     * transient, Java serialization tries to write it along with the channel.
     */
    private ChannelHit mExtraData;

    /**
     * Transient because Drawable does not implement Serializable, so writing the channel with Java
     * serialization would otherwise fail. After deserialization this field is null until it is set
     * again.
     */
    private transient Drawable mIconDrawable;

    private boolean mInitedFromDb;

    private boolean mRequestInProgress;

    private boolean mStarred;

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object o) {
        // Any object that is not a Channel, including null, yields false; otherwise the ids alone
        // decide, and name, number and every flag are ignored. Because instanceof is used, a
        // Channel subclass with the same id also counts as equal.
        boolean b = false;
        if (o instanceof Channel) {
            Channel c2 = (Channel) o;
            b = (c2.getId() == this.mId) ? true : false;
        }
        return b;
    }

    public long getChannelCategoryId() {
        return mChannelCategoryId;
    }

    public ChannelImages getChannelImages() {
        return mChannelImages;
    }

    public String getChannelName() {
        return mChannelName;
    }

    public String getChannelTag() {
        return mChannelTag;
    }

    public int getDigitalNumber() {
        return mDigitalNumber;
    }

    public ChannelHit getExtraData() {
        return mExtraData;
    }

    public Drawable getIconDrawable() {
        return mIconDrawable;
    }

    public long getId() {
        return mId;
    }

    public String getImage() {
        return mImage;
    }

    public int getNumber() {
        return mNumber;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // Narrows the long id to an int by keeping its low 32 bits. For example, id 4294967297
        // hashes to 1, the same as id 1. Equal ids still give equal hashes, so the equals contract
        // holds.
        return (int) mId;
    }

    public boolean isAvailable() {
        return mAvailable;
    }

    public boolean isContentWarning() {
        return mContentWarning;
    }

    public boolean isGo() {
        return mGo;
    }

    public boolean isInitedFromDb() {
        return mInitedFromDb;
    }

    public boolean isRequestInProgress() {
        return mRequestInProgress;
    }

    public boolean isStarred() {
        return mStarred;
    }

    public boolean isTimeShift() {
        return mTimeShift;
    }

    public boolean isZeebox() {
        return mZeebox;
    }

    public void setAvailable(boolean available) {
        this.mAvailable = available;
    }

    public void setChannelCategoryId(long channelCategoryId) {
        this.mChannelCategoryId = channelCategoryId;
    }

    public void setChannelImages(ChannelImages channelImages) {
        this.mChannelImages = channelImages;
    }

    public void setChannelName(String channelName) {
        this.mChannelName = channelName;
    }

    public void setChannelTag(String channelTag) {
        this.mChannelTag = channelTag;
    }

    public void setContentWarning(boolean contentWarning) {
        this.mContentWarning = contentWarning;
    }

    public void setDigitalNumber(int digitalNumber) {
        this.mDigitalNumber = digitalNumber;
    }

    public void setExtraData(ChannelHit channelHit) {
        this.mExtraData = channelHit;
    }

    public void setGo(boolean go) {
        this.mGo = go;
    }

    public void setIconDrawable(Drawable iconDrawable) {
        this.mIconDrawable = iconDrawable;
    }

    /**
     * Sets the ID of the channel
     *
     * @param id the ID
     */
    public void setId(long id) {
        // Changing the id changes both equality and hash code, so set it before the channel goes
        // into a hash-based set or map.
        this.mId = id;
    }

    public void setImage(String image) {
        this.mImage = image;
    }

    public void setInitedFromDb(boolean initedFromDb) {
        this.mInitedFromDb = initedFromDb;
    }

    public void setNumber(int number) {
        this.mNumber = number;
    }

    public void setRequestInProgress(boolean requestInProgress) {
        this.mRequestInProgress = requestInProgress;
    }

    /**
     * Marks the channel as starred or not
     *
     * @param mStarred true for starred, false for unstarred
     */
    public void setStarred(boolean mStarred) {
        this.mStarred = mStarred;
    }

    public void setTimeShift(boolean timeShift) {
        this.mTimeShift = timeShift;
    }

    public void setZeebox(boolean zeebox) {
        this.mZeebox = zeebox;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Returns null when no name has been set.
        return mChannelName;
    }
}
