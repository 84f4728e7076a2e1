/*
 * Fills a program detail panel from an Event and its Channel, including the channel icon, start or
 * started label, ratings line, reminder button and record button. The synopsis first shows a
 * loading text; the second setData overload later fills it in, but only while the same event is
 * still shown. Record and reminder taps act on the stored event and channel, so setData must have
 * run since the last clear. Reminder state comes from Reminders and record state from
 * RecordHelper, both keyed by the event id.
 */
package com.garvotro.epg.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.garvotro.epg.EPGController;
import com.garvotro.epg.ProgramEventHandler;
import com.garvotro.epg.R;
import com.garvotro.epg.soap.model.Channel;
import com.garvotro.epg.soap.model.Event;
import com.garvotro.epg.soap.model.EventDetail;
import com.garvotro.epg.utils.RecordHelper;
import com.garvotro.epg.utils.Reminders;

import java.util.Date;

public class EPGProgramView extends ProgramView {

	protected ImageView mChannelIcon;

	private Event mEvent;

	private Channel mChan;

	public EPGProgramView(final Context context, final View parentView, final ProgramEventHandler eventHandler) {
		super(context, parentView, eventHandler);

		mChannelIcon = (ImageView) parentView.findViewById(R.id.channel_icon);
		mChannelIcon.setVisibility(View.VISIBLE);
	}

	public void setData(final Event event, final Channel channel) {
		mEvent = event;
		mChan = channel;

		mProgramTitle.setText(event.getProgramTitle());

		// The episode line is shown only when there is a non-empty episode title; otherwise it is
		// removed from the layout.
		if (event.getEpisodeTitle() != null && event.getEpisodeTitle().length() > 0) {
			mEpisodeTitle.setText(event.getEpisodeTitle());
			setEpisodeVisibility(View.VISIBLE);
		} else {
			setEpisodeVisibility(View.GONE);
		}

		mChannelIcon.setImageDrawable(EPGController.getInstance().getEpgImageUtil().getChannelIcon(mChannelIcon, channel));

		mChannel.setText(channel.getChannelName() + " (" + channel.getDigitalNumber() + ")");

		final Date startDate = event.getScheduledDate().getTime();
		// The label is chosen once, at bind time: a start time before now reads as started,
		// anything else as starts.
		if (startDate.getTime() < System.currentTimeMillis()) {
			mStartsTag.setText(R.string.started);
		} else {
			mStartsTag.setText(R.string.starts);
		}

		mStarts.setText(formatStartDate(startDate, event.getDuration()));

		// Rating etc
		mInfo.setText(getInfoString(event.getParentalRating(), event.getAudio(), event.isWidescreenInd(), event.isClosedCaptionInd(),
				event.isSubtitledInd(), event.isHDInd(), event.isLiveInd(), event.isPremiereInd()));

		// Reset description until the details arrive
		mSynopsis.setText(R.string.loading_description);

		// Reminder
		if (Reminders.isReminderSet(mContext, event.getEventId())) {
			setReminderClearState();
		} else {
			setReminderSetState();
		}

		// The button stays hidden whenever Reminders refuses a reminder for this start time,
		// whatever the current set or clear state.
		if (Reminders.canSetReminder(event.getScheduledDate().getTime())) {
			mReminder.setVisibility(View.VISIBLE);
		} else {
			mReminder.setVisibility(View.GONE);
		}

		// The id is turned into a string here and in handleRecordRequest, so both use the same key
		// form.
		if (RecordHelper.isScheduledToRecord(String.valueOf(event.getEventId()))) {
			setRecordScheduled();
		} else {
			setRecordInitialState();
		}

		final long eventStart = event.getScheduledDate().getTimeInMillis();
		// Duration is in minutes: a 30-minute event adds 30 × 60 × 1000 = 1,800,000 ms. Recording
		// is offered until that end time has passed, even for an event that has already started.
		final long eventEnd = eventStart + (event.getDuration() * 60 * 1000);
		if (eventEnd < System.currentTimeMillis()) {
			hideRecord();
		} else {
			showRecord();
		}
	}

	public Event getEvent() {
		return mEvent;
	}

	public void setData(final EventDetail eventDetails) {
		if (mEvent != null) {
			// Details for a different event, for example a late reply for a previous selection,
			// are ignored.
			if (eventDetails.getEventId() == mEvent.getEventId()) {
				mSynopsis.setText(eventDetails.getMergedSynopsis());
			}
		}
	}

	@Override
	protected void handleRecordRequest() {
		// The handler can veto taps; the record request carries the event id as a string along
		// with the title.
		if (!mEventHandler.shouldIgnoreTouchEvent()) {
			mEventHandler.onRecordRequest(String.valueOf(mEvent.getEventId()), mEvent.getProgramTitle());
		}

	}

	@Override
	protected void handleReminderRequest() {
		if (!mEventHandler.shouldIgnoreTouchEvent()) {
			// mReminderSet mirrors the button state set in setData, so a tap toggles: it sets a
			// reminder when none exists and clears it otherwise, then flips the button.
			if (!mReminderSet) {
				// Set this reminder
				Reminders.setReminder(mContext, mEvent.getProgramTitle(), mChan.getChannelName(), mEvent.getEventId(), mEvent
						.getScheduledDate().getTime());
				Toast.makeText(mContext, mContext.getResources().getString(R.string.reminder_set), Toast.LENGTH_SHORT).show();

				setReminderClearState();
			} else {
				// Clear this reminder
				Reminders.clearReminder(mContext, mEvent.getEventId());
				Toast.makeText(mContext, mContext.getResources().getString(R.string.reminder_cleared), Toast.LENGTH_SHORT).show();

				setReminderSetState();
			}
		}
	}

	@Override
	protected void clearData() {
		// Called from clear(); once mEvent and mChan are null, the record and reminder handlers
		// need a new setData before they can be used.
		mChannelIcon.setImageDrawable(null);
		mEvent = null;
		mChan = null;
	}
}
