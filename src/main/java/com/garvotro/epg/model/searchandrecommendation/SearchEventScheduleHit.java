/*
 * Converts raw search hits into schedule entries that sort by start time and carry assets, each
 * pairing a SearchImages with ProgramMetadata. The two-argument constructor copies every schedule
 * field from a RelevantSchedule. It then builds one asset from the schedule's service images and
 * the hit's metadata. The one-argument constructor takes only the id, images and metadata from a
 * Hit. getImages reads the first asset, while getMetadata scans all assets for the first with a
 * program id, so the two can come from different assets once more than one is present.
 */
package com.garvotro.epg.model.searchandrecommendation;

import com.garvotro.epg.model.searchandrecommendation.base.Hit;
import com.garvotro.epg.model.searchandrecommendation.base.Images;
import com.garvotro.epg.model.searchandrecommendation.base.Metadata;
import com.garvotro.epg.model.searchandrecommendation.base.RelevantSchedule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchEventScheduleHit extends RelevantSchedule implements Serializable, Comparable<SearchEventScheduleHit> {

    private static final long serialVersionUID = 1548214871785812134L;

    /**
     * One image and metadata pair attached to a hit; the outer class fills its fields directly,
     * since only metadata has a setter here.
     */
    public static class SearchHitAsset implements Serializable {

        private static final long serialVersionUID = -5356665713810669104L;
        private String hitType;
        private SearchImages images;
        private ProgramMetadata metadata;

        public String getHitType() {
            return hitType;
        }

        public SearchImages getImages() {
            return images;
        }

        public ProgramMetadata getMetadata() {
            return metadata;
        }

        public void setMetadata(ProgramMetadata metadata) {
            this.metadata = metadata;
        }

    }

    /**
     * Created lazily by whichever constructor runs; right after construction it holds exactly one
     * asset.
     */
    public List<SearchHitAsset> assets;
    /**
     * Set only by setImages and read once by setMetaDataToAsset to seed the new asset's images.
     */
    private SearchImages oldImages;

    public SearchEventScheduleHit(Hit oldHit) {
        this.setId(oldHit.getId());
        // Must run before setMetaDataToAsset, because the asset copies oldImages, which would
        // still be null if the two calls were swapped.
        this.setImages(oldHit.getImages());
        this.setMetaDataToAsset(oldHit.getMetadata());
    }

    private void setImages(Images images) {
        this.oldImages = new SearchImages(images);
    }

    private void setMetaDataToAsset(Metadata metadata) {
        // Reuses a list that already exists, so a further call appends another asset instead of
        // replacing the earlier ones.
        if (this.assets == null) {
            assets = new ArrayList<>();
        }
        SearchHitAsset asset = new SearchHitAsset();
        asset.images = oldImages;
        asset.metadata = new ProgramMetadata(metadata);
        assets.add(asset);
    }

    /**
     * Returns the images of the first asset.
     */
    public SearchImages getImages() {
        if (this.assets != null && !this.assets.isEmpty()) {
            return this.assets.get(0).getImages();
        }
        return null;
    }

    /**
     * Returns the metadata of the first asset that has a program id.
     */
    public ProgramMetadata getMetadata() {
        if (this.assets != null && !this.assets.isEmpty()) {
            for (SearchHitAsset asset : this.assets) {
                // An asset whose metadata lacks a program id is skipped; if none has one, null is
                // returned even when assets exist.
                if (asset.getMetadata() != null && asset.getMetadata().getProgramId() != null) {
                    return asset.getMetadata();
                }
            }
        }
        return null;
    }

    @Override
    public int compareTo(SearchEventScheduleHit another) {
        // Orders by start time only, e.g. 1000 against 2000 gives -1, 2000 against 1000 gives 1,
        // and equal starts give 0.
        if (getStartTime() > ((SearchEventScheduleHit) another).getStartTime())
            return 1;
        else if (getStartTime() < ((SearchEventScheduleHit) another).getStartTime())
            return -1;
        else return 0;
    }

    /**
     * Copies the schedule field by field, then adds one asset with the schedule's service images
     * and the hit's metadata, so every schedule split from one hit shares that hit's metadata.
     */
    public SearchEventScheduleHit(RelevantSchedule oldRelevantSchedule, Hit oldHit) {
        this.setId(oldRelevantSchedule.getId());
        this.setAudioType(oldRelevantSchedule.getAudioType());
        this.setChannelTag(oldRelevantSchedule.getChannelTag());
        this.setClassification(oldRelevantSchedule.getClassification());
        this.setColourType(oldRelevantSchedule.getColourType());
        this.setDuration(oldRelevantSchedule.getDuration());
        this.setEndTime(oldRelevantSchedule.getEndTime());
        this.setEventDescription(oldRelevantSchedule.getEventDescription());
        this.setEventID(oldRelevantSchedule.getEventID());
        this.setEventTitle(oldRelevantSchedule.getEventTitle());
        this.setExtendedSynopsis(oldRelevantSchedule.getExtendedSynopsis());
        this.setHasClosedCaptions(oldRelevantSchedule.isHasClosedCaptions());
        this.setIsLiveEvent(oldRelevantSchedule.isIsLiveEvent());
        this.setIsPremiere(oldRelevantSchedule.isIsPremiere());
        this.setIsSubtitled(oldRelevantSchedule.isIsSubtitled());
        this.setIsWidescreen(oldRelevantSchedule.isIsWidescreen());
        this.setItemIds(oldRelevantSchedule.getItemIds());
        this.setKeywords(oldRelevantSchedule.getKeywords());
        this.setLastScheduleUpdate(oldRelevantSchedule.getLastScheduleUpdate());
        this.setMainGenre(oldRelevantSchedule.getMainGenre());
        this.setMainLanguageTrack(oldRelevantSchedule.getMainLanguageTrack());
        this.setMergedSynopsis(oldRelevantSchedule.getMergedSynopsis());
        this.setProgramId(oldRelevantSchedule.getProgramId());
        this.setProgrammeTitle(oldRelevantSchedule.getProgrammeTitle());
        this.setPublishStartTime(oldRelevantSchedule.getPublishStartTime());
        this.setScheduleCreateDate(oldRelevantSchedule.getScheduleCreateDate());
        this.setSeriesInfo(oldRelevantSchedule.getSeriesInfo());
        this.setService(oldRelevantSchedule.getService());
        this.setShortSynopsis(oldRelevantSchedule.getShortSynopsis());
        this.setSourceChannel(oldRelevantSchedule.getSourceChannel());
        this.setStartTime(oldRelevantSchedule.getStartTime());
        this.setSubGenre(oldRelevantSchedule.getSubGenre());
        this.setType(oldRelevantSchedule.getType());
        this.setVersion(oldRelevantSchedule.getVersion());
        this.setXsiType(oldRelevantSchedule.getXsiType());
        if (assets == null) {
            assets = new ArrayList<>();
        }
        SearchHitAsset asset2 = new SearchHitAsset();
        // getService() is read without a null check, so the schedule must carry a service at this
        // point.
        asset2.images = new SearchImages(oldRelevantSchedule.getService().getImages());
        asset2.metadata = new ProgramMetadata(oldHit.getMetadata());
        assets.add(asset2);
    }

}
