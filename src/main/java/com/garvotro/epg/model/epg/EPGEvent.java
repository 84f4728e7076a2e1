package com.garvotro.epg.model.epg;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Schedule event. Content type is derived from the genre code, and every list getter except
 * getWebLinks never returns null.
 */
public class EPGEvent extends Event {

    /**
     * Has no accessors; its Boolean can hold null as well as true or false.
     */
    public static class StarRating {

        @SerializedName("valid")
        private Boolean valid;

        /**
         * The constructor
         */
        public StarRating() {
        }
    }

    /**
     * The only nested type here that implements Serializable.
     */
    public static class WebLink implements Serializable {

        private static final long serialVersionUID = -3861300886754597378L;

        @SerializedName("title")
        private String mTitle;

        @SerializedName("url")
        private String mUrl;

        /**
         * The constructor
         */
        public WebLink() {
            // Do nothing
        }

        /**
         * Gets the title
         *
         * @return the title
         */
        public String getTitle() {
            return mTitle;
        }

        /**
         * Gets the URL
         *
         * @return the Url
         */
        public String getUrl() {
            return mUrl;
        }

        /**
         * Sets the title
         *
         * @param title the title to set
         */
        public void setTitle(String title) {
            this.mTitle = title;
        }

        /**
         * Sets the URL
         *
         * @param url the Url to set
         */
        public void setUrl(String url) {
            this.mUrl = url;
        }
    }

    /**
     * GENRE_CODE_MOVIES
     */
    public static final String GENRE_CODE_MOVIES = "04";

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -3170796778172833204L;

    @SerializedName("actors")
    protected List<String> mActors;

    @SerializedName("audio")
    protected String mAudio;

    @SerializedName("channelId")
    protected long mChannelId;

    @SerializedName("channelTag")
    protected String mChannelTag;

    @SerializedName("closedCaptionInd")
    protected boolean mClosedCaptionInd;

    @SerializedName("colourType")
    protected String mColourType;

    @SerializedName("consumerAdvice")
    protected String mConsumerAdvice;

    @SerializedName("countryOfOrigin")
    protected String mCountryOfOrigin;

    @SerializedName("directors")
    protected List<String> mDirectors;

    @SerializedName("duration")
    protected int mDuration;

    @SerializedName("episodeNumber")
    protected String mEpisodeNumber;

    @SerializedName("episodeTitle")
    protected String mEpisodeTitle;

    /**
     * Stored as int although getEventId returns long, so setEventId accepts only int-range ids.
     */
    @SerializedName("eventId")
    protected int mEventId;

    @SerializedName("extendedSynopsis")
    protected String mExtendedSynopsis;

    @SerializedName("genreCode")
    protected String mGenreCode;

    @SerializedName("hdInd")
    protected boolean mHdInd;

    @SerializedName("language")
    protected String mLanguage;

    @SerializedName("liveInd")
    protected boolean mLiveInd;

    @SerializedName("mergedSynopsis")
    protected String mMergedSynopsis;

    @SerializedName("parentalRating")
    protected String mParentalRating;

    @SerializedName("premiereInd")
    protected boolean mPremiereInd;

    @SerializedName("programId")
    protected String mProgramId;

    @SerializedName("programTitle")
    protected String mProgramTitle;

    @SerializedName("promoItem")
    protected Promo mPromo;

    @SerializedName("scheduledDate")
    protected Date mScheduledDate;

    @SerializedName("seriesLink")
    protected String mSeriesLink;

    @SerializedName("seriesNumber")
    protected String mSeriesNumber;

    @SerializedName("similarIds")
    protected List<String> mSimilarIds;

    @SerializedName("subGenreCode")
    protected String mSubGenreCode;

    @SerializedName("subtitledInd")
    protected boolean mSubtitledInd;

    @SerializedName("webLinks")
    protected List<WebLink> mWebLinks;

    @SerializedName("widescreenInd")
    protected boolean mWidescreenInd;

    @SerializedName("yearOfProduction")
    protected String mYearOfProduction;

    /**
     * Gets the list of actors
     *
     * @return the list of actors
     */
    public List<String> getActors() {
        // Replaces a null list with an empty ArrayList and stores it, so the result is never null
        // and edits to it change this event.
        if (mActors == null) {
            mActors = new ArrayList<String>();
        }
        return mActors;
    }

    @Override
    public String getAudio() {
        return mAudio;
    }

    /**
     * Gets the channel ID
     *
     * @return the channelId
     */
    @Override
    public long getChannelId() {
        return mChannelId;
    }

    /**
     * Gets the channel tag
     *
     * @return the channelTag
     */
    @Override
    public String getChannelTag() {
        return mChannelTag;
    }

    /**
     * @return the colourType.
     */
    public String getColourType() {
        return mColourType;
    }

    /**
     * Gets the consumer advice
     *
     * @return the consumerAdvice
     */
    public String getConsumerAdvice() {
        return mConsumerAdvice;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Event.ContentType getContentType() {
        // Constant first, so a null genre code yields PROGRAM instead of throwing. Only the exact
        // string "04" maps to MOVIE; "4" or " 04" fall through to PROGRAM.
        if (GENRE_CODE_MOVIES.equals(getGenreCode())) {
            return Event.ContentType.MOVIE;
        } else {
            return Event.ContentType.PROGRAM;
        }
    }

    public String getCountryOfOrigin() {
        return mCountryOfOrigin;
    }

    public List<String> getDirectors() {
        // Same empty-list default as getActors; the returned list is the stored one.
        if (mDirectors == null) {
            mDirectors = new ArrayList<String>();
        }
        return mDirectors;
    }

    /**
     * Gets the duration
     *
     * @return the duration
     */
    @Override
    public int getDuration() {
        return mDuration;
    }

    @Override
    public String getEpisodeNumber() {
        return mEpisodeNumber;
    }

    @Override
    public String getEpisodeTitle() {
        return mEpisodeTitle;
    }

    @Override
    public long getEventId() {
        // Widens the int id to long; the value itself is unchanged.
        return mEventId;
    }

    public String getExtendedSynopsis() {
        return mExtendedSynopsis;
    }

    /**
     * Gets the genre code
     *
     * @return the genreCode
     */
    public String getGenreCode() {
        return mGenreCode;
    }

    /**
     * @return the language.
     */
    public String getLanguage() {
        return mLanguage;
    }

    public String getMergedSynopsis() {
        return mMergedSynopsis;
    }

    /**
     * Gets the parental rating
     *
     * @return the parentalRating
     */
    @Override
    public String getParentalRating() {
        return mParentalRating;
    }

    /**
     * Gets the program ID
     *
     * @return the programId
     */
    @Override
    public String getProgramId() {
        return mProgramId;
    }

    @Override
    public String getProgramTitle() {
        return mProgramTitle;
    }

    /**
     * Gets the promo item
     *
     * @return the promoItem
     */
    public Promo getPromo() {
        return mPromo;
    }

    /**
     * Gets the scheduled date
     *
     * @return the scheduledDate
     */
    @Override
    public Date getScheduledDate() {
        // Returns the stored Date itself; mutating it alters this event's scheduled date.
        return mScheduledDate;
    }

    @Override
    public String getSeasonNumber() {
        // Season number is read from the seriesNumber field, which setSeriesNumber fills.
        return mSeriesNumber;
    }

    @Override
    public String getSeriesLink() {
        return mSeriesLink;
    }

    public List<String> getSimilarIds() {
        // Same empty-list default as getActors; the returned list is the stored one.
        if (mSimilarIds == null) {
            mSimilarIds = new ArrayList<String>();
        }
        return mSimilarIds;
    }

    /**
     * Gets the sub genre code
     *
     * @return the subGenreCode
     */
    public String getSubGenreCode() {
        return mSubGenreCode;
    }

    /**
     * Gets the list of web-links.
     *
     * @return the list of web-links.
     */
    public List<WebLink> getWebLinks() {
        // No empty default here, unlike the other lists, so this may return null.
        return mWebLinks;
    }

    /**
     * Gets the year of production for the media.
     *
     * @return the year of production.
     */
    public String getYearOfProduction() {
        return mYearOfProduction;
    }

    /**
     * Gets the year of release for the media.
     *
     * @return the year of release.
     */
    @Override
    public String getYearOfRelease() {
        // Release year is the production year; there is no separate release field.
        return this.getYearOfProduction();
    }

    @Override
    public boolean isClosedCaptionInd() {
        return mClosedCaptionInd;
    }

    @Override
    public boolean isHdInd() {
        return mHdInd;
    }

    /**
     * Gets the live indicator
     *
     * @return true if the item is live, false otherwise
     */
    @Override
    public boolean isLiveInd() {
        return mLiveInd;
    }

    @Override
    public boolean isPremiereInd() {
        return mPremiereInd;
    }

    @Override
    public boolean isSubtitledInd() {
        return mSubtitledInd;
    }

    /**
     * Gets the widescreen indicator
     *
     * @return true if widescreen, false otherwise
     */
    @Override
    public boolean isWidescreenInd() {
        return mWidescreenInd;
    }

    /**
     * Null is accepted; the next getActors call replaces it with a fresh empty list.
     */
    public void setActors(List<String> actors) {
        this.mActors = actors;
    }

    public void setAudio(String audio) {
        this.mAudio = audio;
    }

    public void setChannelId(long channelId) {
        this.mChannelId = channelId;
    }

    /**
     * Sets the channel tag
     *
     * @param channelTag the channelTag to set
     */
    public void setChannelTag(String channelTag) {
        this.mChannelTag = channelTag;
    }

    public void setClosedCaptionInd(boolean closedCaptionInd) {
        this.mClosedCaptionInd = closedCaptionInd;
    }

    /**
     * @param colourType The colourType to set.
     */
    public void setColourType(String colourType) {
        this.mColourType = colourType;
    }

    /**
     * Sets the consumer advice
     *
     * @param consumerAdvice the consumerAdvice to set
     */
    public void setConsumerAdvice(String consumerAdvice) {
        this.mConsumerAdvice = consumerAdvice;
    }

    public void setCountryOfOrigin(String countryOfOrigin) {
        this.mCountryOfOrigin = countryOfOrigin;
    }

    public void setDirectors(List<String> directors) {
        this.mDirectors = directors;
    }

    public void setDuration(int mDuration) {
        // The parameter shares the field's name, so "this." is what makes the assignment reach the
        // field.
        this.mDuration = mDuration;
    }

    public void setEpisodeNumber(String episodeNumber) {
        this.mEpisodeNumber = episodeNumber;
    }

    public void setEpisodeTitle(String episodeTitle) {
        this.mEpisodeTitle = episodeTitle;
    }

    public void setEventId(int eventId) {
        this.mEventId = eventId;
    }

    public void setExtendedSynopsis(String extendedSynopsis) {
        this.mExtendedSynopsis = extendedSynopsis;
    }

    /**
     * Sets the genre code
     *
     * @param genreCode the genreCode to set
     */
    public void setGenreCode(String genreCode) {
        this.mGenreCode = genreCode;
    }

    public void setHdInd(boolean hdInd) {
        this.mHdInd = hdInd;
    }

    /**
     * @param language The language to set.
     */
    public void setLanguage(String language) {
        this.mLanguage = language;
    }

    /**
     * Sets the live indicator
     *
     * @param liveInd the liveInd to set
     */
    public void setLiveInd(boolean liveInd) {
        this.mLiveInd = liveInd;
    }

    public void setMergedSynopsis(String mergedSynopsis) {
        this.mMergedSynopsis = mergedSynopsis;
    }

    /**
     * Sets the parental rating
     *
     * @param parentalRating the parentalRating to set
     */
    public void setParentalRating(String parentalRating) {
        this.mParentalRating = parentalRating;
    }

    public void setPremiereInd(boolean premiereInd) {
        this.mPremiereInd = premiereInd;
    }

    /**
     * Sets the program ID
     *
     * @param programId the programId to set
     */
    public void setProgramId(String programId) {
        this.mProgramId = programId;
    }

    public void setProgramTitle(String programTitle) {
        this.mProgramTitle = programTitle;
    }

    /**
     * Sets the promo item
     *
     * @param promoItem the promoItem to set
     */
    public void setPromo(Promo promoItem) {
        this.mPromo = promoItem;
    }

    public void setSeriesLink(String seriesLink) {
        this.mSeriesLink = seriesLink;
    }

    public void setSeriesNumber(String seasonNumber) {
        // Fills the value that getSeasonNumber returns.
        this.mSeriesNumber = seasonNumber;
    }

    public void setSimilarIds(List<String> similarIds) {
        this.mSimilarIds = similarIds;
    }

    /**
     * Sets the sub genre code
     *
     * @param subGenreCode the subGenreCode to set
     */
    public void setSubGenreCode(String subGenreCode) {
        this.mSubGenreCode = subGenreCode;
    }

    public void setSubtitledInd(boolean subtitledInd) {
        this.mSubtitledInd = subtitledInd;
    }

    /**
     * Sets the web-link.
     *
     * @param webLinks
     */
    public void setWebLinks(List<WebLink> webLinks) {
        // Null is stored as given and returned unchanged by getWebLinks.
        this.mWebLinks = webLinks;
    }

    /**
     * Sets the widescreenInd
     *
     * @param widescreenInd the widescreenInd to set
     */
    public void setWidescreenInd(boolean widescreenInd) {
        this.mWidescreenInd = widescreenInd;
    }

    public void setYearOfProduction(String yearOfProduction) {
        this.mYearOfProduction = yearOfProduction;
    }
}
