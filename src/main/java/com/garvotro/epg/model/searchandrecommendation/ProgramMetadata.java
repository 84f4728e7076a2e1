/*
 * Serializable, read-only set of descriptive fields for a program or movie. It is filled only by
 * its two constructors, exposed through getters, and has no setters to change it afterwards. One
 * constructor copies another instance. The other converts a base Metadata, turning its content
 * type string into a ContentType and narrowing its season and episode numbers to int. Both fall
 * back to PROGRAM when the content type is missing or unmatched. The Metadata path assigns nothing
 * to consumerAdvice, preamble, yearOfRelease, countryOfOrigin or seriesInfo, so those stay null on
 * that path.
 */
package com.garvotro.epg.model.searchandrecommendation;

import com.garvotro.epg.model.searchandrecommendation.base.Metadata;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ProgramMetadata implements Serializable{

    /**
     * Changing this value makes instances serialized under the old value fail to deserialize with
     * InvalidClassException, so keep it unless the serialized form is meant to break.
     */
    private static final long serialVersionUID = -656824220322164402L;
    /**
     * Never null after either constructor, since both fall back to PROGRAM.
     */
    private ContentType contentType;
    private String programId;
    private String titleId;
    private String title;
    private String episodeTitle;
    private String sourceTitle;
    private String officialTitle;
    private String sortTitle;
    private String preamble;
    private String yearOfRelease;
    private String countryOfOrigin;
    private String primaryLanguage;
    /**
     * Boxed, so the copy constructor can carry a null over from its source.
     */
    private Integer seasonNumber;
    private Integer episodeNumber;
    private String classification;
    private String consumerAdvice;
    private String imdbId;
    private String isSubtitled;
    private String webLink;
    private String description;
    private String shortSynopsis;
    private String longSynopsis;
    private String publishDuration;
    private SeriesInfo seriesInfo;


    /**
     * Field-by-field copy through the source's getters. Object references such as seriesInfo are
     * shared with the source, not cloned. A null argument throws NullPointerException on the first
     * getter call.
     */
    public ProgramMetadata(ProgramMetadata programMetadata){
        this.sourceTitle = programMetadata.getSourceTitle();
        this.episodeTitle = programMetadata.getEpisodeTitle();
        this.webLink = programMetadata.getWebLink();
        this.contentType = programMetadata.getContentType();
        // Keeps the non-null content type rule even when the source holds none.
        if(contentType == null) this.contentType = ContentType.PROGRAM;
        this.episodeNumber = programMetadata.getEpisodeNumber();
        this.officialTitle = programMetadata.getOfficialTitle();
        this.primaryLanguage = programMetadata.getPrimaryLanguage();
        this.consumerAdvice = programMetadata.getConsumerAdvice();
        this.title = programMetadata.getTitle();
        this.titleId = programMetadata.getTitleId();
        this.longSynopsis = programMetadata.getLongSynopsis();
        this.description = programMetadata.getDescription();
        this.preamble = programMetadata.getPreamble();
        this.yearOfRelease = programMetadata.getYearOfRelease();
        this.countryOfOrigin = programMetadata.getCountryOfOrigin();
        this.sortTitle = programMetadata.getSortTitle();
        this.seriesInfo = programMetadata.getSeriesInfo();
        this.seasonNumber = programMetadata.getSeasonNumber();
        this.imdbId = programMetadata.getImdbId();
        this.publishDuration = programMetadata.getPublishDuration();
        this.programId = programMetadata.getProgramId();
        this.shortSynopsis = programMetadata.getShortSynopsis();
        this.classification = programMetadata.getClassification();
        this.isSubtitled = programMetadata.getIsSubtitled();

    }

    /**
     * Converts a base Metadata, mapping its content type string through ContentType.forValue and
     * narrowing both numbers to int.
     */
    public ProgramMetadata(Metadata metadata){
        this.sourceTitle = metadata.getSourceTitle();
        this.episodeTitle = metadata.getEpisodeTitle();
        this.webLink = metadata.getWebLink();
        this.contentType = ContentType.forValue(metadata.getContentType());
        // forValue matches exactly and by case, so "MOVIE" gives MOVIE. "movie", an unknown string
        // or null give null and fall back to PROGRAM here.
        if(contentType == null) this.contentType = ContentType.PROGRAM;
        // The cast narrows the source number to int before it is boxed into the Integer field, so
        // a call that completes never leaves episodeNumber null.
        this.episodeNumber = (int)metadata.getEpisodeNumber();
        this.officialTitle = metadata.getOfficialTitle();
        this.primaryLanguage = metadata.getPrimaryLanguage();
        this.title = metadata.getTitle();
        this.titleId = metadata.getTitleId();
        this.longSynopsis = metadata.getLongSynopsis();
        this.description = metadata.getDescription();
        this.sortTitle = metadata.getSortTitle();
        this.seasonNumber = (int)metadata.getSeasonNumber();
        this.imdbId = metadata.getImdbId();
        this.publishDuration = metadata.getPublishDuration();
        this.programId = metadata.getProgramId();
        this.shortSynopsis = metadata.getShortSynopsis();
        this.classification = metadata.getClassification();
        this.isSubtitled = metadata.getIsSubtitled();

    }

    public String getClassification() {
        return classification;
    }

    public String getConsumerAdvice() {
        return consumerAdvice;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public String getCountryOfOrigin() {
        return countryOfOrigin;
    }

    public String getDescription() {
        return description;
    }

    public Integer getEpisodeNumber() {
        return episodeNumber;
    }

    public String getEpisodeTitle() {
        return episodeTitle;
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

    public String getPreamble() {
        return preamble;
    }

    public String getPrimaryLanguage() {
        return primaryLanguage;
    }

    public String getProgramId() {
        return programId;
    }

    public String getPublishDuration() {
        return publishDuration;
    }

    public Integer getSeasonNumber() {
        return seasonNumber;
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

    public String getSourceTitle() {
        return sourceTitle;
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

    public String getYearOfRelease() {
        return yearOfRelease;
    }

    /**
     * Content kinds keyed by their string value; each constant's value equals its name.
     */
    public enum ContentType{

        PROGRAM("PROGRAM"),
        MOVIE("MOVIE");


        ContentType(String value) {
            mValue = value;
        }

        public String value() {
            return mValue;
        }

        /**
         * Looks the string up in enumMap and returns null for any string not registered, including
         * null.
         */
        public static ContentType forValue(String value) {
            return ContentType.enumMap.get(value);
        }

        private final String mValue;
        /**
         * Filled in the static block rather than in the constructor. Enum constants are created
         * before this field is initialized, so the map would still be null inside the constructor.
         */
        private static Map<String, ContentType> enumMap = new HashMap<>();
        static {
            for (ContentType type : ContentType.values()) {
                enumMap.put(type.value(), type);
            }
        }
    }

}
