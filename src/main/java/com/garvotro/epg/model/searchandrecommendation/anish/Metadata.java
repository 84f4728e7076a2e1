/*
 * Holds the descriptive record for one programme or episode as Jackson reads it from JSON: titles,
 * synopses, genre and sub-genre, season and episode numbers, language, rating, release year and a
 * nested SeriesInfo. Jackson binds each field through its getter and setter pair. The class-level
 * annotation makes Jackson skip keys that have no matching property instead of failing, so extra
 * keys in a payload do not break reading. Nothing is computed or checked here; values are stored
 * exactly as supplied.
 */
package com.garvotro.epg.model.searchandrecommendation.anish;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown keys are dropped silently, so a misspelt key in the payload leaves its field at its
 * default rather than raising an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Metadata {

    /**
     * Each text field is null whenever its key is absent from the JSON.
     */
    private String category;
    private String classification;
    private String colourType;
    private String contentType;
    private String description;
    private String displaySEpNum;
    /**
     * This is a primitive long, so an absent key leaves 0, and under Jackson's default settings a
     * JSON null also becomes 0. Callers cannot tell "no episode number" from episode 0.
     */
    private long episodeNumber;
    private String episodeTitle;
    /**
     * Stored as a float, so a JSON integer such as 12 reads back as 12.0f. A float holds whole
     * numbers exactly only up to 16,777,216.
     */
    private float genreId;
    private String genreName;
    private String imdbId;
    /**
     * Kept as text rather than a boolean, so whatever string the payload sends is returned
     * unchanged and callers must interpret it themselves.
     */
    private String isSubtitled;
    private String longSynopsis;
    private String officialTitle;
    private String primaryLanguage;
    private String programEventTitle;
    private String programId;
    private String publishDuration;
    /**
     * Like the episode number, this reads as 0 when the key is absent or null.
     */
    private long seasonNumber;
    private String seriesId;
    /**
     * Jackson reads the nested object into its own SeriesInfo instance; the field is null when the
     * key is absent.
     */
    private SeriesInfo seriesInfo;
    private String shortSynopsis;
    private String sortTitle;
    private String sourceParentalRating;

    private String sourceTitle;
    /**
     * A float like genreId, with the same exact-integer range.
     */
    private float subGenreId;
    private String subGenreName;
    private String title;
    private String titleId;
    private String webLink;
    /**
     * Defaults to 0 when the key is missing, so 0 here cannot be told apart from a year that was
     * never sent.
     */
    private long yearOfRelease;

    public String getCategory() {
        return category;
    }

    public String getClassification() {
        return classification;
    }

    public String getColourType() {
        return colourType;
    }

    public String getContentType() {
        return contentType;
    }

    public String getDescription() {
        return description;
    }

    public String getDisplaySEpNum() {
        return displaySEpNum;
    }

    public long getEpisodeNumber() {
        return episodeNumber;
    }

    public String getEpisodeTitle() {
        return episodeTitle;
    }

    public float getGenreId() {
        return genreId;
    }

    public String getGenreName() {
        return genreName;
    }

    public String getImdbId() {
        return imdbId;
    }

    /**
     * The "get" prefix makes Jackson name this property "isSubtitled", which matches the field and
     * the JSON key.
     */
    public String getIsSubtitled() {
        return isSubtitled;
    }

    public String getLongSynopsis() {
        return longSynopsis;
    }

    public String getOfficialTitle() {
        return officialTitle;
    }

    public String getPrimaryLanguage() {
        return primaryLanguage;
    }

    public String getProgramEventTitle() {
        return programEventTitle;
    }

    public String getProgramId() {
        return programId;
    }

    public String getPublishDuration() {
        return publishDuration;
    }

    public long getSeasonNumber() {
        return seasonNumber;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public SeriesInfo getSeriesInfo() {
        return seriesInfo;
    }

    public String getShortSynopsis() {
        return shortSynopsis;
    }

    public String getSortTitle() {
        return sortTitle;
    }

    public String getSourceParentalRating() {
        return sourceParentalRating;
    }

    public String getSourceTitle() {
        return sourceTitle;
    }

    public float getSubGenreId() {
        return subGenreId;
    }

    public String getSubGenreName() {
        return subGenreName;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleId() {
        return titleId;
    }

    public String getWebLink() {
        return webLink;
    }

    public long getYearOfRelease() {
        return yearOfRelease;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public void setColourType(String colourType) {
        this.colourType = colourType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplaySEpNum(String displaySEpNum) {
        this.displaySEpNum = displaySEpNum;
    }

    public void setEpisodeNumber(long episodeNumber) {
        this.episodeNumber = episodeNumber;
    }
    /**
     * Jackson finds this setter by its name, not its layout, so the key "episodeTitle" binds here
     * just as it does for the other setters.
     */
    public void setEpisodeTitle(String episodeTitle) {   this.episodeTitle = episodeTitle;  }

    public void setGenreId(float genreId) {
        this.genreId = genreId;
    }

    public void setGenreName(String genreName) {
        this.genreName = genreName;
    }

    public void setImdbId(String imdbId) {
        this.imdbId = imdbId;
    }

    public void setIsSubtitled(String isSubtitled) {
        this.isSubtitled = isSubtitled;
    }

    public void setLongSynopsis(String longSynopsis) {
        this.longSynopsis = longSynopsis;
    }

    public void setOfficialTitle(String officialTitle) {
        this.officialTitle = officialTitle;
    }

    public void setPrimaryLanguage(String primaryLanguage) {
        this.primaryLanguage = primaryLanguage;
    }
    /**
     * Binds the key "programEventTitle"; as with every setter here, the argument is stored without
     * trimming or validation.
     */
    public void setProgramEventTitle(String programEventTitle) {  this.programEventTitle = programEventTitle;  }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setPublishDuration(String publishDuration) {
        this.publishDuration = publishDuration;
    }

    public void setSeasonNumber(long seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setSeriesInfo(SeriesInfo seriesInfo) {
        this.seriesInfo = seriesInfo;
    }

    public void setShortSynopsis(String shortSynopsis) {
        this.shortSynopsis = shortSynopsis;
    }

    public void setSortTitle(String sortTitle) {
        this.sortTitle = sortTitle;
    }

    public void setSourceParentalRating(String sourceParentalRating) {
        this.sourceParentalRating = sourceParentalRating;
    }

    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }

    public void setSubGenreId(float subGenreId) {
        this.subGenreId = subGenreId;
    }

    public void setSubGenreName(String subGenreName) {
        this.subGenreName = subGenreName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public void setYearOfRelease(long yearOfRelease) {
        this.yearOfRelease = yearOfRelease;
    }
}
