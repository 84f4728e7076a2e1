/*
 * Carries the filters and paging values for an event search as a mutable bean that Gson turns into
 * or reads from JSON. Each filter is a plain field with a matching getter and setter, and no
 * method checks or links one value to another. Fields marked with @SerializedName use that JSON
 * key, and the rest take whatever key the Gson field naming policy gives them. Nested parts such
 * as the date range, genres, program features and sort order are separate objects kept by
 * reference.
 */
package com.garvotro.epg.model.epg;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Helper class to hold search event parameters.
 *
 */
public class SearchEventsNew {

    public String getActor() {
        return mActor;
    }

    public void setActor(String mActor) {
        this.mActor = mActor;
    }

    public String getAudioType() {
        return mAudioType;
    }

    public void setAudioType(String mAudioType) {
        this.mAudioType = mAudioType;
    }

    public String getAward() {
        return mAward;
    }

    public void setAward(String mAward) {
        this.mAward = mAward;
    }

    public Long getChannelCategoryId() {
        return mChannelCategoryId;
    }

    public void setChannelCategoryId(Long mChannelCategoryId) {
        this.mChannelCategoryId = mChannelCategoryId;
    }

    public DateRangeAsString getDateRange() {
        return mDateRange;
    }

    public void setDateRange(DateRangeAsString mDateRange) {
        this.mDateRange = mDateRange;
    }

    public String getDirector() {
        return mDirector;
    }

    public void setDirector(String mDirector) {
        this.mDirector = mDirector;
    }

    public Integer getEventId() {
        return mEventId;
    }

    public void setEventId(Integer mEventId) {
        this.mEventId = mEventId;
    }

    public String getGenreCode() {
        return mGenreCode;
    }

    public void setGenreCode(String mGenreCode) {
        this.mGenreCode = mGenreCode;
    }

    /**
     * Returns the boxed value as stored, so it is null until set; unboxing it straight into a
     * boolean throws NullPointerException.
     */
    public Boolean isGetNumSearchResults() {
        return mGetNumSearchResults;
    }

    public void setGetNumSearchResults(Boolean mGetNumSearchResults) {
        this.mGetNumSearchResults = mGetNumSearchResults;
    }

    public Boolean isHasReview() {
        return mHasReview;
    }

    public void setHasReview(Boolean mHasReview) {
        this.mHasReview = mHasReview;
    }

    public Boolean isInProgress() {
        return mInProgress;
    }

    public void setInProgress(Boolean mInProgress) {
        this.mInProgress = mInProgress;
    }

    public Boolean isIsSeriesLinkStart() {
        return mIsSeriesLinkStart;
    }

    public void setIsSeriesLinkStart(Boolean mIsSeriesLinkStart) {
        this.mIsSeriesLinkStart = mIsSeriesLinkStart;
    }

    public String getKeyword() {
        return mKeyword;
    }

    public void setKeyword(String mKeyword) {
        this.mKeyword = mKeyword;
    }

    /**
     * Falls back to a fixed default when no limit has been set, so callers always get an int. An
     * unset object still sends no limit field, because Gson by default leaves out null fields.
     */
    public int getLimit() {
        return mLimit != null ? mLimit : 1234567;
    }

    public void setLimit(int mLimit) {
        this.mLimit = mLimit;
    }

    /**
     * Backed by a transient field, so Gson by default neither writes nor reads this value; it only
     * lives in memory.
     */
    public int getNbrRecordsRequested() {
        return mNbrRecordsRequested;
    }

    public void setNbrRecordsRequested(int mNbrRecordsRequested) {
        this.mNbrRecordsRequested = mNbrRecordsRequested;
    }

    public ProgramFeatures getProgramFeatures() {
        return mProgramFeatures;
    }

    public void setProgramFeatures(ProgramFeatures mProgramFeatures) {
        this.mProgramFeatures = mProgramFeatures;
    }

    public String getProgramId() {
        return mProgramId;
    }

    public void setProgramId(String mProgramId) {
        this.mProgramId = mProgramId;
    }

    public int getBouquetId() {
        return mBouquetId;
    }

    public void setBouquetId(int mBouquetId) {
        this.mBouquetId = mBouquetId;
    }

    public int getSubBouquetId() {
        return mSubBouquetId;
    }

    public void setSubBouquetId(int mSubBouquetId) {
        this.mSubBouquetId = mSubBouquetId;
    }

    /**
     * Hands back the stored list itself, so adding to or removing from it changes this object's
     * search criteria.
     */
    public List<SearchGenre> getSearchGenres() {
        return mSearchGenres;
    }

    public void setSearchGenres(List<SearchGenre> mSearchGenres) {
        this.mSearchGenres = mSearchGenres;
    }

    public Sort getSortOrder() {
        return mSortOrder;
    }

    public void setSortOrder(Sort mSortOrder) {
        this.mSortOrder = mSortOrder;
    }

    public int getStartRecordNbr() {
        return mStartRecordNbr;
    }

    public void setStartRecordNbr(int mStartRecordNbr) {
        this.mStartRecordNbr = mStartRecordNbr;
    }

    public long getStateId() {
        return mStateId;
    }

    public void setStateId(long mStateId) {
        this.mStateId = mStateId;
    }

    public String getSubGenreCode() {
        return mSubGenreCode;
    }

    public void setSubGenreCode(String mSubGenreCode) {
        this.mSubGenreCode = mSubGenreCode;
    }

    public String getWriter() {
        return mWriter;
    }

    public void setWriter(String mWriter) {
        this.mWriter = mWriter;
    }

    public List<Long> getChannels() {
        return channels;
    }

    public void setChannels(List<Long> channels) {
        this.channels = channels;
    }

    /**
     * Reference to the datetime range object.
     */
    @SerializedName("dateRange")
    protected DateRangeAsString mDateRange;
    protected String mKeyword;
    protected Long mChannelCategoryId;
    @SerializedName("channels")
    protected List<Long> channels;
    protected String mAudioType;
    protected String mActor;
    protected String mDirector;
    protected String mWriter;
    protected String mAward;
    protected String mGenreCode;
    protected String mSubGenreCode;
    protected List<SearchGenre> mSearchGenres;
    protected ProgramFeatures mProgramFeatures;
    protected Integer mEventId;
    protected String mProgramId;
    @SerializedName("isSeriesLinkStart")
    protected Boolean mIsSeriesLinkStart;
    /**
     * There is no getter or setter for this field or for mWithinDuration in this class; they are
     * set only by Gson or by code in the same package or a subclass.
     */
    protected String mTopTen;
    @SerializedName("inProgress")
    protected Boolean mInProgress;
    protected Integer mWithinDuration;
    protected Boolean mHasReview;
    protected Sort mSortOrder;
    /**
     * Transient, like mNbrRecordsRequested, so Gson by default skips both when serializing and
     * deserializing.
     */
    protected transient int mStartRecordNbr;
    protected transient int mNbrRecordsRequested;
    protected Boolean mGetNumSearchResults;
    /**
     * Boxed so that "not set" can be told apart from zero; see getLimit for the value reported
     * when it is null.
     */
    @SerializedName("limit")
    protected Integer mLimit;
    /**
     * Primitive like the two bouquet ids below, so each is always written to JSON and reads as 0
     * when never set.
     */
    @SerializedName("stateId")
    protected long mStateId;

    @SerializedName("bouquetId")
    protected int mBouquetId;

    @SerializedName("subBouquetId")
    protected int mSubBouquetId;

    /**
     * Lists every field, including the transient paging values and mTopTen, which is useful when
     * logging a request.
     */
    @Override
    public String toString() {
        return "SearchEvents [" +
                "mLimit=" + mLimit +
                ", mStateId=" + mStateId +
                ", mEventId=" + mEventId +
                ", mProgramId=" + mProgramId +
                ", mDateRange=" + mDateRange +
                ", mKeyword=" + mKeyword +
                ", mChannelCategoryId=" + mChannelCategoryId +
                ", channels=" + channels +
                ", mAudioType=" + mAudioType +
                ", mActor=" + mActor +
                ", mDirector=" + mDirector +
                ", mWriter=" + mWriter +
                ", mAward=" + mAward +
                ", mGenreCode=" + mGenreCode +
                ", mSubGenreCode=" + mSubGenreCode +
                ", mSearchGenres=" + mSearchGenres +
                ", mProgramFeatures=" + mProgramFeatures +
                ", mIsSeriesLinkStart=" + mIsSeriesLinkStart +
                ", mTopTen=" + mTopTen +
                ", mInProgress=" + mInProgress +
                ", mWithinDuration=" + mWithinDuration +
                ", mHasReview=" + mHasReview +
                ", mSortOrder=" + mSortOrder +
                ", mStartRecordNbr=" + mStartRecordNbr +
                ", mNbrRecordsRequested=" + mNbrRecordsRequested +
                ", mGetNumSearchResults=" + mGetNumSearchResults +
                ", mBouquetId=" + mBouquetId +
                ", mSubBouquetId=" + mSubBouquetId +
                "]";
    }
}
