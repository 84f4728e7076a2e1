/*
 * Abstract base for a guide event: subclasses supply each field through the abstract getters, and
 * this class defines identity and builds display text. Equality and hash use only the event id and
 * the runtime class, so no other field affects them.
 */
package com.garvotro.epg.model.epg;

import java.io.Serializable;
import java.util.Date;

public abstract class Event implements Serializable {

    private static final long serialVersionUID = -2823690510785533140L;

    // "NC" and "default" ratings are not shown to the user
    public static String getParentalRatingToShow(String parentalRating) {
        // A null rating comes back as null, not as an empty string.
        if (parentalRating == null) {
            return parentalRating;
        }

        // NC is matched in any case, while default must match exactly, so Default is returned
        // unchanged.
        if (parentalRating.toUpperCase().equals("NC") || parentalRating.equals("default")) {
            return "";
        }

        return parentalRating;
    }

    public abstract long getChannelId();

    public abstract String getChannelTag();

    public abstract ContentType getContentType();

    public abstract Date getScheduledDate();

    public abstract long getEventId();

    public abstract int getDuration();

    public abstract String getProgramTitle();

    public abstract String getParentalRating();

    public abstract boolean isHdInd();

    public abstract boolean isLiveInd();

    public abstract boolean isPremiereInd();

    public abstract boolean isWidescreenInd();

    public abstract boolean isClosedCaptionInd();

    public abstract boolean isSubtitledInd();

    public abstract String getAudio();

    public abstract String getSeriesLink();

    public abstract String getEpisodeNumber();

    public abstract String getSeasonNumber();

    public abstract String getYearOfRelease();

    public abstract String getEpisodeTitle();

    public abstract String getProgramId();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Two different subclasses are never equal, even when their event ids match.
        if (getClass() != o.getClass()) return false;
        Event other = (Event) o;
        if (getEventId() != other.getEventId())
            return false;
        return true;
    }


    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // XORs the high and low halves of the 64-bit id; for id 5 the result is 31 * 1 + 5 = 36.
        result = prime * result + (int) (getEventId() ^ (getEventId() >>> 32));
        return result;
    }


    public final String getEpisodeInfo(boolean programTitleOnly) {

        StringBuilder builder = new StringBuilder();

        String season = getSeasonNumber();
        String episode = getEpisodeNumber();

        // Season and episode count only when both are non-empty and neither is "0".
        boolean episodeInfoInd = season != null && episode != null && season.length() > 0 && episode.length() > 0
                && !season.equalsIgnoreCase("0") && !episode.equalsIgnoreCase("0");

        if (episodeInfoInd) {
            builder.append("S").append(season).append(" Ep").append(episode);
        }
        else if (programTitleOnly) {
            builder.append(getProgramTitle());
        }

        if (!programTitleOnly) {
            String episodeTitle = getEpisodeTitle();
            if (episodeTitle != null) {
                if (episodeInfoInd) {
                    builder.append(" - ");
                }
                builder.append(episodeTitle);
            }
        }

        // With season 2, episode 5 and episode title Pilot, false gives S2 Ep5 - Pilot and true
        // gives S2 Ep5; without usable season data, true gives the program title and false gives
        // the episode title alone, and an empty result yields null.
        return builder.length() > 0 ? builder.toString() : null;
    }

    public enum ContentType {
        PROGRAM,
        MOVIE,
    }
}
