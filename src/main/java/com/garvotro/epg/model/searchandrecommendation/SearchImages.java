/*
 * Converts a raw Images object into five Gson-mapped ImagesDataSet groups, with the JSON keys
 * default, title, episode, promotional and season. Each group is built by an overloaded
 * transformImageData that copies every portrait and landscape entry's URI and class into
 * ImageData, keeping list order. The declared type that each Images getter returns fixes at
 * compile time which overload runs. SearchImagesUtil can then search the resulting groups for a
 * URL.
 */
package com.garvotro.epg.model.searchandrecommendation;

import com.google.gson.annotations.SerializedName;
import com.garvotro.epg.model.searchandrecommendation.base.Default;
import com.garvotro.epg.model.searchandrecommendation.base.Images;
import com.garvotro.epg.model.searchandrecommendation.base.Landscape;
import com.garvotro.epg.model.searchandrecommendation.base.LandscapeCaptionAsString;
import com.garvotro.epg.model.searchandrecommendation.base.Portrait;
import com.garvotro.epg.model.searchandrecommendation.base.Promotional;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchImages implements Serializable {

    private static final long serialVersionUID = -9076002958001373098L;

    /**
     * Two Java field names differ from their JSON keys, so these annotations decide what Gson
     * reads and writes.
     */
    @SerializedName("default")
    private ImagesDataSet defaultImages;
    @SerializedName("title")
    private ImagesDataSet title;
    @SerializedName("episode")
    private ImagesDataSet episode;
    @SerializedName("promotional")
    private ImagesDataSet promo;
    @SerializedName("season")
    private ImagesDataSet season;

    /**
     * A null argument leaves all five groups null. A present Images with a missing sub-object
     * instead yields an empty ImagesDataSet for that group.
     */
    public SearchImages(Images oldImage) {
        if (oldImage != null) {
            defaultImages = transformImageData(oldImage.getDefault());
            episode = transformImageData(oldImage.getEpisode());
            promo = transformImageData(oldImage.getPromotional());
            season = transformImageData(oldImage.getSeason());
            title = transformImageData(oldImage.getTitle());
        }
    }

    /**
     * Returns a new set even for null input; in that case neither list is set, so callers see
     * whatever ImagesDataSet holds by default.
     */
    private ImagesDataSet transformImageData(Default oldDefault) {
        ImagesDataSet imagesDataSet = new ImagesDataSet();
        if (oldDefault != null) {
            List<Portrait> portraits = oldDefault.getPortrait();
            List<Landscape> landscapes = oldDefault.getLandscape();

            ArrayList<ImageData> portraitNew = new ArrayList<>();
            ArrayList<ImageData> landscapeNew = new ArrayList<>();
            if (portraits != null) {
                // Two portraits produce two ImageData in the same order, which matters because the
                // pickers downstream take the first usable URI.
                for (Portrait portrait : portraits) {
                    ImageData image = new ImageData();
                    image.uri = portrait.getURI();
                    image.imageClass = portrait.getMyClass();
                    portraitNew.add(image);
                }
            }
            if (landscapes != null) {
                for (Landscape landscape : landscapes) {
                    ImageData image = new ImageData();
                    image.uri = landscape.getURI();
                    image.imageClass = landscape.getMyClass();
                    landscapeNew.add(image);
                }
            }
            // Lists are set even when empty, so a present but imageless group has empty lists
            // rather than unset ones.
            imagesDataSet.setLandscape(landscapeNew);
            imagesDataSet.setPortrait(portraitNew);
        }
        return imagesDataSet;
    }

    public ImagesDataSet getDefaultImages() {
        return defaultImages;
    }

    public ImagesDataSet getEpisode() {
        return episode;
    }

    public ImagesDataSet getPromo() {
        return promo;
    }

    public ImagesDataSet getSeason() {
        return season;
    }

    public ImagesDataSet getTitle() {
        return title;
    }

    public void setDefaultImages(ImagesDataSet defaultImages) {
        this.defaultImages = defaultImages;
    }

    public void setEpisode(ImagesDataSet episode) {
        this.episode = episode;
    }

    public void setPromo(ImagesDataSet promo) {
        this.promo = promo;
    }

    public void setTitle(ImagesDataSet title) {
        this.title = title;
    }

    /**
     * Assigns the season group; callers replace that group after construction through this method.
     */
    public void getSeason(ImagesDataSet season) {
        this.season = season;
    }

    /**
     * Does the same copy as the Default overload, but its landscapes arrive as
     * LandscapeCaptionAsString entries, and only their URI and class are kept.
     */
    private ImagesDataSet transformImageData(Promotional oldPromotional) {
        ImagesDataSet imagesDataSet = new ImagesDataSet();
        if (oldPromotional != null) {
            List<Portrait> portraits = oldPromotional.getPortrait();
            List<LandscapeCaptionAsString> landscapes = oldPromotional.getLandscape();

            ArrayList<ImageData> portraitNew = new ArrayList<>();
            ArrayList<ImageData> landscapeNew = new ArrayList<>();
            if (portraits != null) {
                for (Portrait portrait : portraits) {
                    ImageData image = new ImageData();
                    image.uri = portrait.getURI();
                    image.imageClass = portrait.getMyClass();
                    portraitNew.add(image);
                }
            }
            if (landscapes != null) {
                for (LandscapeCaptionAsString landscape : landscapes) {
                    ImageData image = new ImageData();
                    image.uri = landscape.getURI();
                    image.imageClass = landscape.getMyClass();
                    landscapeNew.add(image);
                }
            }
            imagesDataSet.setLandscape(landscapeNew);
            imagesDataSet.setPortrait(portraitNew);
        }
        return imagesDataSet;
    }
}
