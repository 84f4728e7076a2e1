/*
 * Fills a program detail view from a suggestion item and handles its record and reminder buttons.
 * setData reads the item's first event for channel number, episode title, start time and event id,
 * fills the inherited text views, poster, info line and rating rows, then sets the reminder and
 * record buttons from the stored reminder and recording state. handleRecordRequest and
 * handleReminderRequest act on the item kept by setData, so setData must run first; clearData
 * drops that item, its start date and the poster image.
 */
package com.garvotro.epg.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.garvotro.epg.ProgramEventHandler;
import com.garvotro.epg.R;
import com.garvotro.epg.soap.model.isuggest.SuggestEvent;
import com.garvotro.epg.soap.model.isuggest.SuggestItem;
import com.garvotro.epg.utils.ImageUtil;
import com.garvotro.epg.utils.RecordHelper;
import com.garvotro.epg.utils.Reminders;
import com.zallevo.utils.Logger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SuggestProgramView extends ProgramView {

    private ImageView mPosterImage;
    private DateFormat mParseFormat;
    private SuggestItem mItem;
    private Date mDate;

    public SuggestProgramView(Context context, View programView, ProgramEventHandler eventHandler) {
        super(context, programView, eventHandler);
        // The trailing Z takes a numeric zone such as +0100; the parsed start date is kept in
        // mDate for the reminder calls.
        mParseFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        mPosterImage = (ImageView) programView.findViewById(R.id.isuggest_poster);
        mPosterImage.setVisibility(View.VISIBLE);
    }
    
    public void setData(final SuggestItem item) {
        mItem = item;
        SuggestEvent event = item.getEvents().getEvent().get(0);
        mProgramTitle.setText(item.getTitle());
        // Shows the channel name with its number in brackets, for example channel "News" with
        // number 5 gives "News (5)".
        mChannel.setText(new StringBuilder(String.valueOf(item.getChannel()))
                            .append(" (").append(event.getChannelNumber()).append(")").toString());
        mSynopsis.setText(item.getDescription());

        String episodetitle = event.getEpisodeTitle();
        if (episodetitle != null && episodetitle.length() > 0) {
            mEpisodeTitle.setVisibility(View.VISIBLE);
            mEpisodeTitle.setText(episodetitle);
        } else {
            mEpisodeTitle.setVisibility(View.GONE);
        }
        
        mStartsTag.setText(mContext.getResources().getString(R.string.next_on));
        try {
            // If parsing fails the error is only logged, leaving the start text and mDate as they
            // were before this call.
            Date date = mParseFormat.parse(event.getStartDateTime());
            mStarts.setText(formatStartDate(date, item.getLength()));
            mDate = date;
        } catch (Exception e) {
            Logger.log(getClass(), "setData item", e);
        }
        
        Drawable drawable = mEventHandler.getDrawable(mPosterImage, item);
        mPosterImage.setImageDrawable(drawable);
        mInfo.setText(getInfoString(item.getRating(), item.getAudio(), item.isWidescreen(),
                            item.isClosedcaptions(), item.isSubtitled(), item.isHighdefinition(),
                            false, false));
        
        // The critic row is clickable and asks the event handler to load view 0 for the item; the
        // viewer row below only shows its stars.
        View criticItem = mParentView.findViewById(R.id.critic_item);
        if(item.getCriticrating() != null) {
            criticItem.setVisibility(View.VISIBLE);
            criticItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEventHandler.onLoadView(0, item);
                }
            });
            ImageView starRating = (ImageView) criticItem.findViewById(R.id.critic_star_rating);
            starRating.setImageResource(ImageUtil.getResForRating(item.getCriticrating()));
        } else {
            criticItem.setVisibility(View.GONE);
        }
        
        View viewerItem = mParentView.findViewById(R.id.viewer_item);
        if(item.getViewerrating() != null) {
            viewerItem.setVisibility(View.VISIBLE);
            ImageView starRating = (ImageView) viewerItem.findViewById(R.id.viewer_star_rating);
            starRating.setImageResource(ImageUtil.getResForRating(item.getViewerrating()));
        } else {
            viewerItem.setVisibility(View.GONE);
        }
        
        // Reminder state is read from Reminders by item id and stored back on the item, so it
        // reflects reminders set earlier.
        item.setReminderSet(Reminders.isReminderSet(mContext, item.getId()));
        if(item.getReminderSet()) {
            setReminderClearState();
        } else {
            setReminderSetState();
        }
        // The reminder button is shown only when Reminders accepts the parsed start date.
        if(!Reminders.canSetReminder(mDate)) {
            mReminder.setVisibility(View.GONE);
        } else {
            mReminder.setVisibility(View.VISIBLE);
        }
        
        // The recording lookup uses the event id without its first three characters, the same key
        // handleRecordRequest sends.
        if(RecordHelper.isScheduledToRecord(event.getEventId().substring(3))) {
            setRecordScheduled();
        } else {
            setRecordInitialState();
        }
    }
    
    @Override
    protected void handleRecordRequest() {
        // Touches are dropped while the event handler says to ignore them, as in
        // handleReminderRequest.
        if(!mEventHandler.shouldIgnoreTouchEvent()) {
            SuggestEvent event = mItem.getEvents().getEvent().get(0);
            mEventHandler.onRecordRequest(event.getEventId().substring(3), mItem.getTitle());
        }
    }
    
    @Override
    protected void handleReminderRequest() {
        if(!mEventHandler.shouldIgnoreTouchEvent()) {
            // Toggles on mReminderSet: an unset reminder is scheduled for mDate and the button
            // turns to clear, a set one is cleared and the button returns to its set state.
            if(!mReminderSet) {
                Reminders.setReminder(mContext.getApplicationContext(), mItem.getTitle(), mItem.getChannel(), 
                            mItem.getId(), mDate);
                Toast.makeText(mContext, mContext.getResources()
                            .getString(R.string.reminder_set), Toast.LENGTH_SHORT).show();
                mItem.setReminderSet(true);
                setReminderClearState();
            } else {
                Reminders.clearReminder(mContext, mItem.getId());
                Toast.makeText(mContext, mContext.getResources()
                        .getString(R.string.reminder_cleared), Toast.LENGTH_SHORT).show();
                setReminderSetState();
            }
        }
    }
    
    @Override
    protected void clearData() {
        mPosterImage.setImageDrawable(null);
        mItem = null;
        mDate = null;
    }

}
