/*
 * Carries the descriptive data for one result: titles, synopses, genre, season and episode
 * numbers, ratings, identifiers and a nested SeriesInfo. No field has a SerializedName annotation,
 * so under Gson's default naming each JSON key must match the field name exactly, for example
 * displaySEpNum. Most values are strings. The numeric ones are primitives that read as 0 when
 * their key is missing.
 */
package com.garvotro.epg.model.searchandrecommendation.base;

import com.garvotro.epg.model.searchandrecommendation.SeriesInfo;

/**
 * Model class for Metadata
 */

public class Metadata {

    private String category;
    private String classification;
    private String colourType;
    private String contentType;
    private String description;
    /**
     * This ready-to-show string is kept apart from seasonNumber and episodeNumber. Nothing here
     * derives one from the other, so they can disagree when only one is set.
     */
    private String displaySEpNum;
    /**
     * This long defaults to 0, so a missing episode number and episode 0 look the same to callers.
     */
    private long episodeNumber;
    private String episodeTitle;
    /**
     * Ids are held as float, which is exact only for whole numbers up to 16,777,216; 16,777,217
     * rounds to 16,777,216. subGenreId has the same range.
     */
    private float genreId;
    private String genreName;
    private String imdbId;
    /**
     * This value is kept as a string rather than a boolean, so callers compare its text instead of
     * testing it directly.
     */
    private String isSubtitled;
    private String longSynopsis;
    private String officialTitle;
    private String primaryLanguage;
    private String programEventTitle;
    private String programId;
    /**
     * This value is stored as text, and no unit or format is checked here.
     */
    private String publishDuration;
    /**
     * Like episodeNumber, this defaults to 0 when the key is missing.
     */
    private long seasonNumber;
    private String seriesId;
    /**
     * This type comes from the parent package and stays null until set, unlike the primitive
     * fields, which never hold null.
     */
    private SeriesInfo seriesInfo;
    private String shortSynopsis;
    private String sortTitle;
    /**
     * This rating is kept as a separate string from classification, and neither is mapped onto the
     * other here.
     */
    private String sourceParentalRating;
    private String sourceTitle;
    private float subGenreId;
    private String subGenreName;
    private String title;
    private String titleId;
    private String webLink;
    /**
     * This long defaults to 0, so an unknown year reads as 0 rather than null.
     */
    private long yearOfRelease;

    /**
     * Getters return fields as stored, with no fallback between related fields such as title,
     * officialTitle, sortTitle and sourceTitle.
     */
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

    /**
     * Setters accept any value, including null strings and negative numbers, without checks.
     */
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

    public void setEpisodeTitle(String episodeTitle) {
        this.episodeTitle = episodeTitle;
    }

    /**
     * An int or long argument widens to float here, so large ids lose precision as described on
     * the field.
     */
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

    public void setProgramEventTitle(String programEventTitle) {
        this.programEventTitle = programEventTitle;
    }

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

    /**
     * Stores the reference it is given, so later changes to that SeriesInfo object show up here.
     */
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

    /**
     * Any long is accepted, and 0 is also what an unset year reads as.
     */
    public void setYearOfRelease(long yearOfRelease) {
        this.yearOfRelease = yearOfRelease;
    }
}
