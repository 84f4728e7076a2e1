/*
 * Holds the criteria for an event search and converts them to and from JSON through Jackson
 * annotations placed on each accessor pair. Setters store values unchanged and getters return
 * them, except getLimit, which supplies a fixed number when no limit was given. Paging values and
 * the result-count flag have @JsonIgnore accessors, so they live only in memory and are never sent
 * or read as JSON.
 */
package com.garvotro.epg.model.epg;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Unknown JSON keys are skipped on input; NON_NULL drops null properties on output but cannot drop
 * primitives, so bouquetId, subBouquetId, stateId and limit are always written.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SearchEvents {
    protected String mKeyword;
    protected String mGenreCode;
    protected Long mChannelCategoryId;
    protected String mProgramId;
    /**
     * Stored and returned by reference, so a caller changing the list after setChannels changes
     * this search too.
     */
    protected List<Long> channels;
    protected Integer mEventId;
    protected String mWriter;
    /**
     * Wrapper flags stay null until set, and null flags are omitted from the JSON rather than sent
     * as false.
     */
    protected Boolean mHasReview;
    protected String mActor;
    protected String mDirector;
    protected Boolean mInProgress;
    protected Sort mSortOrder;
    protected String mAward;
    protected Boolean mGetNumSearchResults;
    protected Integer mWithinDuration;
    protected String mAudioType;
    protected String mSubGenreCode;
    protected List<SearchGenre> mSearchGenres;
    protected ProgramFeatures mProgramFeatures;
    protected Boolean mIsSeriesLinkStart;
    /**
     * Primitive, so it reads 0 when never set or when the key is missing from parsed input, and 0
     * is then written out.
     */
    protected int mBouquetId;
    protected int mSubBouquetId;
    protected DateRange mDateRange;
    protected String mTopTen;
    protected long mStateId;
    /**
     * Stays null until setLimit is called; getLimit, not this field, decides what is serialized.
     */
    protected Integer mLimit;
    protected int mNbrRecordsRequested;
    protected int mStartRecordNbr;


    @JsonProperty("actor")
    public String getActor() {
        return mActor;
    }

    @JsonProperty("audioType")
    public String getAudioType() {
        return mAudioType;
    }

    @JsonProperty("award")
    public String getAward() {
        return mAward;
    }

    @JsonProperty("bouquetId")
    public int getBouquetId() {
        return mBouquetId;
    }

    @JsonProperty("channelCategoryId")
    public Long getChannelCategoryId() {
        return mChannelCategoryId;
    }

    @JsonProperty("channels")
    public List<Long> getChannels() {
        return channels;
    }

    @JsonProperty("dateRange")
    public DateRange getDateRange() {
        return mDateRange;
    }

    @JsonProperty("director")
    public String getDirector() {
        return mDirector;
    }

    @JsonProperty("eventId")
    public Integer getEventId() {
        return mEventId;
    }

    @JsonProperty("genreCode")
    public String getGenreCode() {
        return mGenreCode;
    }

    @JsonProperty("keyword")
    public String getKeyword() {
        return mKeyword;
    }

    /**
     * A null mLimit yields 1234567; for example a new instance writes limit as 1234567, and after
     * setLimit(20) it writes 20.
     */
    @JsonProperty("limit")
    public int getLimit() {
        return mLimit != null ? mLimit : 1234567;
    }

    @JsonIgnore
    public int getNbrRecordsRequested() {
        return mNbrRecordsRequested;
    }

    @JsonProperty("programFeatures")
    public ProgramFeatures getProgramFeatures() {
        return mProgramFeatures;
    }

    @JsonProperty("programId")
    public String getProgramId() {
        return mProgramId;
    }

    @JsonProperty("searchGenres")
    public List<SearchGenre> getSearchGenres() {
        return mSearchGenres;
    }

    /**
     * Written and read under the key sort, not sortOrder, because the annotation overrides the
     * name derived from the method.
     */
    @JsonProperty("sort")
    public Sort getSortOrder() {
        return mSortOrder;
    }

    @JsonIgnore
    public int getStartRecordNbr() {
        return mStartRecordNbr;
    }

    @JsonProperty("stateId")
    public long getStateId() {
        return mStateId;
    }

    @JsonProperty("subBouquetId")
    public int getSubBouquetId() {
        return mSubBouquetId;
    }

    @JsonProperty("subGenreCode")
    public String getSubGenreCode() {
        return mSubGenreCode;
    }

    @JsonProperty("writer")
    public String getWriter() {
        return mWriter;
    }

    /**
     * Returns the stored wrapper, so an unset flag comes back as null; unboxing it into a boolean
     * would throw NullPointerException.
     */
    @JsonIgnore
    public Boolean isGetNumSearchResults() {
        return mGetNumSearchResults;
    }

    @JsonProperty("hasReview")
    public Boolean isHasReview() {
        return mHasReview;
    }

    @JsonProperty("inProgress")
    public Boolean isInProgress() {
        return mInProgress;
    }

    /**
     * The key keeps its is prefix, isSeriesLinkStart, exactly as written in the annotation.
     */
    @JsonProperty("isSeriesLinkStart")
    public Boolean isIsSeriesLinkStart() {
        return mIsSeriesLinkStart;
    }

    @JsonProperty("actor")
    public void setActor(String mActor) {
        this.mActor = mActor;
    }

    @JsonProperty("audioType")
    public void setAudioType(String mAudioType) {
        this.mAudioType = mAudioType;
    }

    @JsonProperty("award")
    public void setAward(String mAward) {
        this.mAward = mAward;
    }

    @JsonProperty("bouquetId")
    public void setBouquetId(int mBouquetId) {
        this.mBouquetId = mBouquetId;
    }

    @JsonProperty("channelCategoryId")
    public void setChannelCategoryId(Long mChannelCategoryId) {
        this.mChannelCategoryId = mChannelCategoryId;
    }

    @JsonProperty("channels")
    public void setChannels(List<Long> channels) {
        this.channels = channels;
    }

    @JsonProperty("dateRange")
    public void setDateRange(DateRange mDateRange) {
        this.mDateRange = mDateRange;
    }

    @JsonProperty("director")
    public void setDirector(String mDirector) {
        this.mDirector = mDirector;
    }

    @JsonProperty("eventId")
    public void setEventId(Integer mEventId) {
        this.mEventId = mEventId;
    }

    @JsonProperty("genreCode")
    public void setGenreCode(String mGenreCode) {
        this.mGenreCode = mGenreCode;
    }

    @JsonIgnore
    public void setGetNumSearchResults(Boolean mGetNumSearchResults) {
        this.mGetNumSearchResults = mGetNumSearchResults;
    }

    @JsonProperty("hasReview")
    public void setHasReview(Boolean mHasReview) {
        this.mHasReview = mHasReview;
    }

    @JsonProperty("inProgress")
    public void setInProgress(Boolean mInProgress) {
        this.mInProgress = mInProgress;
    }

    @JsonProperty("isSeriesLinkStart")
    public void setIsSeriesLinkStart(Boolean mIsSeriesLinkStart) {
        this.mIsSeriesLinkStart = mIsSeriesLinkStart;
    }

    @JsonProperty("keyword")
    public void setKeyword(String mKeyword) {
        this.mKeyword = mKeyword;
    }

    /**
     * Autoboxes the int into mLimit, so after any call the field is non-null and the 1234567
     * fallback no longer applies; there is no way back to the unset state.
     */
    @JsonProperty("limit")
    public void setLimit(int limit) {
        mLimit = limit;
    }

    /**
     * Ignored by Jackson like its getter, so a matching nbrRecordsRequested key in input is
     * skipped instead of stored.
     */
    @JsonIgnore
    public void setNbrRecordsRequested(int mNbrRecordsRequested) {
        this.mNbrRecordsRequested = mNbrRecordsRequested;
    }

    @JsonProperty("programFeatures")
    public void setProgramFeatures(ProgramFeatures mProgramFeatures) {
        this.mProgramFeatures = mProgramFeatures;
    }

    @JsonProperty("programId")
    public void setProgramId(String mProgramId) {
        this.mProgramId = mProgramId;
    }

    @JsonProperty("searchGenres")
    public void setSearchGenres(List<SearchGenre> mSearchGenres) {
        this.mSearchGenres = mSearchGenres;
    }

    @JsonProperty("sort")
    public void setSortOrder(Sort mSortOrder) {
        this.mSortOrder = mSortOrder;
    }

    @JsonIgnore
    public void setStartRecordNbr(int mStartRecordNbr) {
        this.mStartRecordNbr = mStartRecordNbr;
    }

    @JsonProperty("stateId")
    public void setStateId(long mStateId) {
        this.mStateId = mStateId;
    }

    @JsonProperty("subBouquetId")
    public void setSubBouquetId(int mSubBouquetId) {
        this.mSubBouquetId = mSubBouquetId;
    }

    @JsonProperty("subGenreCode")
    public void setSubGenreCode(String mSubGenreCode) {
        this.mSubGenreCode = mSubGenreCode;
    }

    @JsonProperty("writer")
    public void setWriter(String mWriter) {
        this.mWriter = mWriter;
    }

    @Override
    public String toString() {
        return "SearchEvents [mLimit=" + this.mLimit + ", mStateId=" + this.mStateId + ", mEventId=" + this.mEventId + ", mProgramId=" + this.mProgramId + ", mDateRange=" + this.mDateRange + ", mKeyword=" + this.mKeyword + ", mChannelCategoryId=" + this.mChannelCategoryId + ", channels=" + this.channels + ", mAudioType=" + this.mAudioType + ", mActor=" + this.mActor + ", mDirector=" + this.mDirector + ", mWriter=" + this.mWriter + ", mAward=" + this.mAward + ", mGenreCode=" + this.mGenreCode + ", mSubGenreCode=" + this.mSubGenreCode + ", mSearchGenres=" + this.mSearchGenres + ", mProgramFeatures=" + this.mProgramFeatures + ", mIsSeriesLinkStart=" + this.mIsSeriesLinkStart + ", mTopTen=" + this.mTopTen + ", mInProgress=" + this.mInProgress + ", mWithinDuration=" + this.mWithinDuration + ", mHasReview=" + this.mHasReview + ", mSortOrder=" + this.mSortOrder + ", mStartRecordNbr=" + this.mStartRecordNbr + ", mNbrRecordsRequested=" + this.mNbrRecordsRequested + ", mGetNumSearchResults=" + this.mGetNumSearchResults + ", mBouquetId=" + this.mBouquetId + ", mSubBouquetId=" + this.mSubBouquetId + "]";
    }
}
