/*
 * Holds everything kept for one suggested item: text details, boolean flags for picture, sound and
 * caption features, two nullable Float ratings, a poster location, its events and a few extra
 * values. The last five fields are private rather than protected, so code in the package reaches
 * them only through their accessors. One of them is an Android Drawable, which ties this class to
 * the Android graphics library. Every accessor stores or returns its value unchanged, so none of
 * them keeps the related fields consistent with each other.
 */
package com.garvotro.epg.soap.model.isuggest;

import android.graphics.drawable.Drawable;

public class SuggestItem
{
    protected int id;
    protected String title;
    protected String channel;
    protected String rating;
    protected String description;
    /**
     * A plain int with no unit stated in this code; it is 0 when never set.
     */
    protected int length;
    protected String audio;
    protected boolean widescreen;
    protected boolean highdefinition;
    protected boolean subtitled;
    protected boolean closedcaptions;
    protected String review;
    /**
     * Boxed Float, so a missing rating stays null instead of 0; unboxing it into a float while it
     * is unset throws NullPointerException.
     */
    protected Float criticrating;
    protected Float viewerrating;
    /**
     * Only the location text is stored here; any loaded image lives separately in posterDrawable,
     * and nothing in this class keeps the two in step.
     */
    protected String posterlocation;
    /**
     * Stored exactly as passed to setEvents with no lazy creation, so getEvents returns null until
     * it is set, unlike SuggestEvents.getEvent, which never returns null.
     */
    protected SuggestEvents events;
    private String genre;
    private String subgenre;
    private String categoryName;
    private Drawable posterDrawable;
    /**
     * Boxed Boolean with three states: null until setReminderSet is called, then true or false;
     * unboxing it while null throws NullPointerException.
     */
    private Boolean reminderSet;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public boolean isWidescreen() {
        return widescreen;
    }

    public void setWidescreen(boolean widescreen) {
        this.widescreen = widescreen;
    }

    public boolean isHighdefinition() {
        return highdefinition;
    }

    public void setHighdefinition(boolean highdefinition) {
        this.highdefinition = highdefinition;
    }

    public boolean isSubtitled() {
        return subtitled;
    }

    public void setSubtitled(boolean subtitled) {
        this.subtitled = subtitled;
    }

    public boolean isClosedcaptions() {
        return closedcaptions;
    }

    /**
     * The parameter is named in the singular, closedcaption, but it writes the plural field
     * closedcaptions.
     */
    public void setClosedcaptions(boolean closedcaption) {
        this.closedcaptions = closedcaption;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public Float getCriticrating() {
        return criticrating;
    }

    public void setCriticrating(Float criticrating) {
        this.criticrating = criticrating;
    }

    public Float getViewerrating() {
        return viewerrating;
    }

    public void setViewerrating(Float viewerrating) {
        this.viewerrating = viewerrating;
    }

    public String getPosterlocation() {
        return posterlocation;
    }

    public void setPosterlocation(String posterlocation) {
        this.posterlocation = posterlocation;
    }

    public SuggestEvents getEvents() {
        return events;
    }

    public void setEvents(SuggestEvents events) {
        this.events = events;
    }

    public void setGenre(String genre){
        this.genre = genre;
    }

    public String getGenre() {
        return genre;
    }

    public void setSubgenre(String subgenre) {
        this.subgenre = subgenre;
    }

    public String getSubgenre() {
        return subgenre;
    }

    public Drawable getPosterDrawable() {
        return posterDrawable;
    }

    public void setPosterDrawable(Drawable posterDrawable) {
        this.posterDrawable = posterDrawable;
    }

    public void setReminderSet(Boolean reminderSet) {this.reminderSet = reminderSet;}

    public Boolean getReminderSet() {
        return reminderSet;
    }

    public void setCategoryName(String categoryName) { this.categoryName = categoryName;}

    public String getCategoryName() {
        return categoryName;
    }
}
