/*
 * Picks a playable trailer from an event's promo videos and launches it. getVideoTrailer scans the
 * promo for the first video marked for the Android player and for this device class, and copies
 * its format and location into a VideoTrailer. playTrailer hands that trailer to any app that can
 * show the URL as video, or shows a toast when the URL is missing.
 */
package com.garvotro.epg.ui.grid.synopsis;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.widget.Toast;

import com.garvotro.epg.R;
import com.garvotro.epg.model.auth.VideoTrailer;
import com.garvotro.epg.model.epg.EventDetail;
import com.garvotro.epg.model.epg.Promo;
import com.garvotro.epg.model.epg.TrailerTypes;
import com.garvotro.epg.utils.ViewUtil;

public final class TrailerHelper {

    private static final String VIDEO_TYPE_PREFIX = "video/";

    private TrailerHelper() {}

    public static final VideoTrailer getVideoTrailer(Resources resources, EventDetail eventDetail) {

        VideoTrailer videoTrailer = null;

        // No promo or no video list gives null, and a list with no matching entry also leaves the
        // result null.
        if (eventDetail.getPromo() == null) {
            return null;
        }

        if (eventDetail.getPromo().getVideos() != null) {

            for (Promo.Video video : eventDetail.getPromo().getVideos()) {

                // check players and devices are not null or empty
                if ((video.getPlayers() == null || video.getPlayers().size() == 0)
                        || (video.getDevices() == null || video.getDevices().size() == 0)) {
                    continue;
                }

                boolean isAndroidPlayer = false;
                // The player match ignores case when compared with the ANDROID player value.
                for (String player : video.getPlayers()) {
                    if (player.equalsIgnoreCase(TrailerTypes.Players.ANDROID.value())) {
                        isAndroidPlayer = true;
                        break;
                    }
                }
                if (isAndroidPlayer) {

                    // check if device is tablet
                    TrailerTypes.Devices deviceToSearch = TrailerTypes.Devices.PHONE;
                    // Tablets look for the TABLET device entry and all other devices for PHONE, so
                    // a video that lists only the tablet device is skipped on a phone.
                    if (ViewUtil.isTablet(resources)) {
                        deviceToSearch = TrailerTypes.Devices.TABLET;
                    }

                    boolean containsDevice = false;
                    for (String device : video.getDevices()) {
                        if (device.equalsIgnoreCase(deviceToSearch.value())) {
                            containsDevice = true;
                            break;
                        }
                    }

                    if (containsDevice) {
                        videoTrailer = new VideoTrailer();
                        videoTrailer.setFormat(video.getFormat());
                        videoTrailer.setUrl(video.getLocation());
                        // The first match wins; later videos are not examined even if they also
                        // match.
                        break;
                    }
                }
            }

        }

        return videoTrailer;
    }

    public static final void playTrailer(Activity activity, VideoTrailer videoTrailer) {

        // A null or incomplete trailer or a null activity makes this return quietly, with no
        // message.
        if (videoTrailer == null || !videoTrailer.isComplete() || activity == null) {
            return;
        }

        String url = videoTrailer.getUrl();
        if (url != null) {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The MIME type is video/ followed by the format, so format mp4 gives video/mp4 and
            // the system offers a video viewer for the URL.
            intent.setDataAndType(Uri.parse(url), VIDEO_TYPE_PREFIX + videoTrailer.getFormat());

            activity.startActivity(intent);

        } else {
            Toast.makeText(activity, R.string.synopsis_not_available, Toast.LENGTH_SHORT).show();
        }

    }
}
