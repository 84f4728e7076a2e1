/*
 * Static helpers that choose an image URI from ImagesDataSet groups and build a sized image
 * request URL. Each picker scans a list in order and returns the first usable URI, or null. The
 * varargs forms try several data sets in turn. The placeholder forms also skip images marked as
 * placeholders.
 */
package com.garvotro.epg.model.searchandrecommendation;


import java.util.List;

public class SearchImagesUtil {

    private SearchImagesUtil() {
        throw new IllegalStateException("Can't initialize Utility Class!!!");
    }

    /**
     * Width and height are appended as query parameters with crop mode, e.g. 320 and 180 give
     * ?width=320&height=180&mode=crop after the base path.
     */
    public static String buildRequestUrl(String baseUrl, int width, int height) {
        return "https://images1.resources.media.example/" + baseUrl + "?width=" + width + "&height=" + height + "&mode=crop";
    }

    /**
     * Earlier arguments take priority: with (episode, season), season is used only when episode
     * yields no landscape URI.
     */
    public static String getLandscapeUrl(ImagesDataSet... dataSets) {
        for (ImagesDataSet ds : dataSets) {
            String landscapeUrl = getLandscapeUrl(ds);
            if (landscapeUrl != null) {
                return landscapeUrl;
            }
        }
        return null;
    }

    public static String getLandscapeUrlCheckPlaceHolder(ImagesDataSet ds) {
        if (ds != null && ds.getLandscape() != null) {
            return selectImageCheckPlaceHolder(ds.getLandscape());
        }
        return null;
    }

    public static String getPortraitUrl(ImagesDataSet... dataSets) {
        for (ImagesDataSet ds : dataSets) {
            String portraitUrl = getPortraitUrl(ds);
            if (portraitUrl != null) {
                return portraitUrl;
            }
        }
        return null;
    }

    public static String getPortraitUrlCheckPlaceHolder(ImagesDataSet ds) {
        if (ds != null && ds.getPortrait() != null) {
            return selectImageCheckPlaceHolder(ds.getPortrait());
        }
        return null;
    }

    private static String selectImage(List<ImageData> list) {
        for (ImageData image : list) {
            if (image.getUri() != null) {
                return image.getUri();
            }
        }
        return null;
    }

    private static String selectImageCheckPlaceHolder(List<ImageData> list) {
        for (ImageData image : list) {
            // An image qualifies when its class is null or does not contain placeholder; a class
            // such as "x placeholder" is skipped even when its URI is set.
            if ((image.getImageClass() == null || !image.getImageClass().contains("placeholder")) && image.getUri() != null) {
                return image.getUri();
            }
        }
        return null;
    }

    public static String getLandscapeUrl(ImagesDataSet ds){
        if (ds != null && ds.getLandscape() != null) {
            return selectImage(ds.getLandscape());
        }
        return null;
    }

    public static String getPortraitUrl(ImagesDataSet ds){
        if (ds != null && ds.getPortrait() != null) {
            return selectImage(ds.getPortrait());
        }
        return null;
    }
}
