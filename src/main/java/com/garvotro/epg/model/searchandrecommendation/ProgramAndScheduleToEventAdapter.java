/*
 * Adapts search hits to the app's Event type. Schedule data, wrapped in RelevantSchedule, supplies
 * timing, the channel tag, ids and the broadcast flags. Program metadata, wrapped in
 * ProgramMetadata, supplies content type, episode, season, year and the fallback title. The
 * channel id is resolved from the schedule's channel tag through the EPGData singleton, and the
 * channel tag is then derived back from that id. Lookup failures become 0 or null instead of
 * exceptions. The three constructors differ only in the source types they wrap.
 */
package com.garvotro.epg.model.searchandrecommendation;

import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.model.epg.Event;
import com.garvotro.epg.model.search.SearchEvent;
import com.garvotro.epg.model.searchandrecommendation.base.Hit;
import com.garvotro.epg.model.searchandrecommendation.base.Metadata;

import java.util.Date;

public class ProgramAndScheduleToEventAdapter extends SearchEvent {

    private static final long serialVersionUID = 7698142259034951087L;

    /**
     * Converts the millisecond difference in getDuration into whole minutes.
     */
    private static final int MILLIS_PER_MINUTE = 60000;

    private static final String TAG = "SearchEvent";

    private ProgramMetadata mProgramMetadata;
    private RelevantSchedule mSchedule;
    private Metadata mProgramMetadataNew;

    public ProgramAndScheduleToEventAdapter(Hit pProgramsHit,
                                            Metadata pProgramMetadata) {
        // Wraps the hit and the metadata in new RelevantSchedule and ProgramMetadata objects.
        this.mSchedule = new RelevantSchedule(pProgramsHit);
        this.mProgramMetadata = new ProgramMetadata(pProgramMetadata);
    }

    public ProgramAndScheduleToEventAdapter(RelevantSchedule pSchedulesHit,
                                            ProgramMetadata pProgramMetadata) {
        this.mSchedule = new RelevantSchedule(pSchedulesHit);
        this.mProgramMetadata = new ProgramMetadata(pProgramMetadata);
    }

    public ProgramAndScheduleToEventAdapter(SearchEventScheduleHit pSchedulesHit,
                                            ProgramMetadata pProgramMetadata) {
        this.mSchedule = new RelevantSchedule(pSchedulesHit);
        this.mProgramMetadata = new ProgramMetadata(pProgramMetadata);
    }

    @Override
    public String getAudio() {
        return mSchedule.getAudioType();
    }

    @Override
    public long getChannelId() {
        try {
            return EPGData.getInstance().getChannelIdByTag(mSchedule.getChannelTag());
        } catch (EPGData.NoDataException e) {
            return 0;
        }
    }

    @Override
    public String getChannelTag() {
        try {
            // Round trip from tag to id to tag. If the id lookup failed, this asks for the tag of
            // id 0. Missing data returns null.
            return EPGData.getInstance().getChannelTagByChannelId(getChannelId());
        } catch (EPGData.NoDataException e) {
            return null;
        }
    }

    @Override
    public ContentType getContentType() {
        if (mProgramMetadata == null) return null;
        // Only PROGRAM and MOVIE are mapped. Any other content type, or absent metadata, gives
        // null.
        switch (mProgramMetadata.getContentType()) {
            case PROGRAM:
                return ContentType.PROGRAM;
            case MOVIE:
                return ContentType.MOVIE;
        }
        return null;
    }

    @Override
    public int getDuration() {
        // Integer division truncates. A span of 5,430,000 ms gives 90 minutes, not 90.5.
        return (int) ((mSchedule.getEndTime() - mSchedule.getStartTime()) / MILLIS_PER_MINUTE);
    }

    @Override
    public String getEpisodeNumber() {
        if (mProgramMetadata == null) return null;
        Integer episode = mProgramMetadata.getEpisodeNumber();
        // A missing episode number yields null rather than "null".
        if (episode == null) return null;
        return episode.toString();

    }

    @Override
    public String getEpisodeTitle() {
        if (mProgramMetadata == null) return null;
        return mProgramMetadata.getEpisodeTitle();
    }

    @Override
    public long getEventId() {
        // Removes every occurrence of the channel tag from the schedule id and parses the rest. An
        // id "ABC12345" with tag "ABC" gives 12345. A non-numeric remainder throws
        // NumberFormatException.
        return Long.parseLong(mSchedule.getId().replace(mSchedule.getChannelTag(),""));
    }

    @Override
    public boolean isHdInd() {
        // Always false, whatever the schedule data says.
        return false;
    }

    @Override
    public String getParentalRating() {
        return mSchedule.getClassification();
    }

    @Override
    public String getProgramId() {
        return mSchedule.getProgramId();
    }

    @Override
    public String getProgramTitle() {
        // Prefers the schedule's non-empty event title and falls back to the metadata title. The
        // metadata is not null-checked on that fallback path.
        if (mSchedule != null &&
            mSchedule.getEventTitle() != null &&
            !mSchedule.getEventTitle().isEmpty()){
            return mSchedule.getEventTitle();
        }else{
            return mProgramMetadata.getTitle();
        }

    }

    @Override
    public Date getScheduledDate() {
        // Start time in milliseconds. This date also feeds SearchEvent.getSection for day
        // grouping.
        return new Date(mSchedule.getStartTime());
    }

    @Override
    public String getSeasonNumber() {
        if (mProgramMetadata == null) return null;
        Integer season = mProgramMetadata.getSeasonNumber();
        // A missing season yields null.
        if (season == null) return null;
        return season.toString();
    }

    @Override
    public String getSeriesLink() {
        return mSchedule.getSeriesLink();
    }

    @Override
    public String getYearOfRelease() {
        if (mProgramMetadata == null) return null;
        return mProgramMetadata.getYearOfRelease();
    }

    @Override
    public boolean isClosedCaptionInd() {
        return mSchedule.getHasClosedCaptions();
    }

    @Override
    public boolean isLiveInd() {
        return mSchedule.getIsLiveEvent();
    }

    @Override
    public boolean isPremiereInd() {
        return mSchedule.getIsPremiere();
    }

    @Override
    public boolean isSubtitledInd() {
        return mSchedule.getIsSubtitled();
    }

    @Override
    public boolean isWidescreenInd() {
        return mSchedule.getIsWidescreen();
    }
}
