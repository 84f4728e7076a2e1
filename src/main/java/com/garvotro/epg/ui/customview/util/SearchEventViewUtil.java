/*
 * Loads images and builds subtitle text for event rows in search results. loadImageForEvent asks
 * the content discovery service for images of the event's program. On success it loads the first
 * hit's landscape or portrait URL through Picasso. An empty result, a missing URL or an error
 * falls back to the channel logo from EPGData, and when that has no URL either, to a fixed
 * fallback drawable. Every Picasso load shows a progress placeholder and retries once on failure.
 * getSubTitleText joins a year or episode string with a bracketed parental rating.
 */
package com.garvotro.epg.ui.customview.util;

import android.content.Context;
import android.widget.ImageView;

import com.garvotro.epg.R;
import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.data.source.remote.service.ContentDiscoveryAPIService;
import com.garvotro.epg.di.Inject;
import com.garvotro.epg.model.epg.Channel;
import com.garvotro.epg.model.epg.Event;
import com.garvotro.epg.model.searchandrecommendation.SearchImages;
import com.garvotro.epg.model.searchandrecommendation.SearchImagesResult;
import com.garvotro.epg.model.searchandrecommendation.SearchImagesUtil;
import com.garvotro.epg.model.searchandrecommendation.base.Hit;
import com.garvotro.epg.model.searchandrecommendation.base.Images;
import com.garvotro.epg.utils.RxUtil;

import org.apache.commons.lang3.StringUtils;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.reactivex.Single;
import io.reactivex.observers.DisposableSingleObserver;

import io.reactivex.disposables.CompositeDisposable;

public class SearchEventViewUtil {

    private static final String TAG = SearchEventViewUtil.class.getSimpleName();

    /**
     * Delegates to the channel logo lookup, which is also the fallback path of loadImageForEvent.
     */
    public static void loadChannelImage(Context context, ImageView imageView, Event event) {
        loadChannelImageForEvent(context, imageView, event);
    }

    /**
     * Loads the given URL as is, with no size rewrite; loadImageForEvent passes the URL it got
     * from buildRequestUrl.
     */
    public static void loadEventThumbnail(Context context, ImageView target, String fullUrl) {
        loadEventThumbnailUsingPicasso(context, target, fullUrl);
    }

    /**
     * Constructs subtitle for the event column of search result.
     *
     * @param event The record.
     * @return The subtitle.
     */
    public static String getSubTitleText(Event event) {
        // Movies use the release year; every other content type uses episode info, requested with
        // false.
        String movieYear;
        if (event.getContentType() == Event.ContentType.MOVIE) {
            movieYear = event.getYearOfRelease();
        } else {
            movieYear = event.getEpisodeInfo(false);
        }

        String rating;
        // The rating is wrapped in brackets only when the shown rating is non-empty, so "PG"
        // becomes "(PG)" and a movie from 2019 gives "2019 (PG)".
        if (StringUtils.isEmpty(Event.getParentalRatingToShow(event.getParentalRating()))) {
            rating = "";
        } else {
            rating = "(" + Event.getParentalRatingToShow(event.getParentalRating()) + ")";
        }

        String result;
        // The year or episode prefix is joined with the rating part when both exist. A non-null
        // prefix with no rating yields the prefix alone, and a null prefix yields the rating
        // part alone.
        if (movieYear != null && !StringUtils.isEmpty(rating)) {
            result = movieYear + " " + rating;
        } else if (movieYear != null) {
            result = movieYear;
        } else {
            result = rating;
        }

        return result;
    }

    private static void loadChannelImageForEvent(Context context, ImageView imageView, Event event) {
        String fullUrl = null;
        try {
            // A missing channel, extra data or image set leaves fullUrl null. A NoDataException
            // from EPGData is caught and ignored, so it leaves fullUrl null as well.
            Channel channel = EPGData.getInstance().getChannel(event.getChannelId());
            if (channel != null) {
                if (channel.getExtraData() != null && channel.getExtraData().getImages() != null) {
                    fullUrl = SearchImagesUtil.getLandscapeUrl(channel.getExtraData().getImages().getChannel());
                }
            }
        } catch (EPGData.NoDataException ex) {
        }

        // With no URL, no request is made and the view shows the fallback drawable.
        if (fullUrl == null) {
            event.getEventId();
            // Cancelling first stops an earlier Picasso load for this view, such as one still
            // pending for a reused row, from later replacing the fallback.
            Picasso.get().cancelRequest(imageView);
            imageView.setImageResource(R.drawable.fallback);
        } else {
            loadEventThumbnailUsingPicasso(context, imageView, fullUrl);
        }
    }

    /**
     * Shows the progress drawable while loading and the fallback drawable on error; the callback
     * captures imageView so the retry targets the same view.
     */
    private static void loadEventThumbnailUsingPicasso(Context context, ImageView imageView, final String imageFullUrl) {
        RequestCreator request = Picasso.get().load(imageFullUrl);
        request.error(R.drawable.fallback);
        request.placeholder(R.drawable.ic_synopsis_action_progress);
        request.into(imageView, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Exception e) {
                // Retry once with the same fallback and placeholder
                RequestCreator request = Picasso.get().load(imageFullUrl);
                request.error(R.drawable.fallback);
                request.placeholder(R.drawable.ic_synopsis_action_progress);
                // A second failure is ignored, so the view keeps the error drawable from this
                // request.
                request.into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
            }
        });
    }

    /**
     * Fetches images for event.getProgramId(), with the landscape flag passed to the search. The
     * result arrives asynchronously on the schedulers that RxUtil.applySingleSchedulers sets.
     */
    public static void loadImageForEvent(final Context context, final ImageView imageView, final Event event, boolean landscape, CompositeDisposable disposableContainer) {

        ContentDiscoveryAPIService searchAPIService = ContentDiscoveryAPIService.getInstance(Inject.getSharedPrefRepo());

        // With no container the method returns before subscribing, so no request is made and the
        // view is left unchanged.
        if (disposableContainer == null) {
            return;
        }

        Single observable = searchAPIService.getImageSearch(landscape, null, event.getProgramId());
        observable = observable.compose(RxUtil.applySingleSchedulers());
        DisposableSingleObserver<SearchImagesResult> observer = new DisposableSingleObserver<SearchImagesResult>() {

            @Override
            public void onSuccess(SearchImagesResult imagesResult) {
                if (imagesResult.getHits().isEmpty()) {
                    // Use fallback
                    loadChannelImage(context, imageView, event);
                } else {
                    // Only the first hit is used; PROGRAM events take a landscape image and all
                    // other content types a portrait one.
                    Hit hit = imagesResult.getHits().get(0);
                    Images images = hit.getImages();

                    SearchImages searchImages = new SearchImages(images);
                    String fullUrl;
                    if (event.getContentType() == Event.ContentType.PROGRAM) {
                        fullUrl = SearchImagesUtil.getLandscapeUrl(searchImages.getDefaultImages());
                    } else {
                        fullUrl = SearchImagesUtil.getPortraitUrl(searchImages.getDefaultImages());
                    }

                    if (fullUrl == null) {
                        // Use fallback
                        loadChannelImage(context, imageView, event);
                    } else {
                        // The request URL is sized from the view's layout params, so the view must
                        // have layout params by the time the result arrives.
                        int width = imageView.getLayoutParams().width;
                        int height = imageView.getLayoutParams().height;
                        String loadUrl = SearchImagesUtil.buildRequestUrl(fullUrl, width, height);
                        loadEventThumbnail(context, imageView, loadUrl);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Use fallback
                loadChannelImage(context, imageView, event);
            }
        };

        observable.subscribe(observer);
        // Adding the observer lets the owner dispose the pending request through the container; a
        // disposed observer gets neither onSuccess nor onError, so no image is loaded.
        disposableContainer.add(observer);
    }
}
