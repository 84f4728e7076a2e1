/*
 * Base for program detail panels. It looks up the shared title, channel, time, info, synopsis,
 * record and reminder widgets inside a parent view and routes record and reminder taps to abstract
 * handlers. Subclasses fill the widgets using the formatting helpers and the button state methods,
 * and supply clearData to drop their own data when clear or reset runs. mReminderSet is kept in
 * step with the reminder button by the two reminder state methods.
 */
package com.garvotro.epg.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvotro.epg.ProgramEventHandler;
import com.garvotro.epg.R;
import com.garvotro.epg.Resetable;
import com.zallevo.utils.Logger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class ProgramView implements View.OnClickListener, Resetable {

	protected Context mContext;

	protected View mParentView;

	protected ProgramEventHandler mEventHandler;

	protected TextView mProgramTitle;

	protected TextView mEpisodeTitle;

	protected TextView mChannel;

	protected TextView mStarts;

	protected TextView mInfo;

	protected TextView mSynopsis;

	protected Button mRecord;

	protected Button mReminder;

	protected TextView mChannelTag;

	protected TextView mStartsTag;

	protected TextView mInfoTag;

	/**
	 * True while the button shows the cancel-reminder state; only setReminderClearState and
	 * setReminderSetState change it.
	 */
	protected boolean mReminderSet;

	protected DateFormat mStartTimeFormat;

	private ProgressBar mRecordProgress;

	public ProgramView(final Context context, final View parentView, final ProgramEventHandler eventHandler) {
		mContext = context;
		mParentView = parentView;
		mEventHandler = eventHandler;

		mProgramTitle = (TextView) findViewById(R.id.program_title);
		mEpisodeTitle = (TextView) findViewById(R.id.episode_title);
		mChannel = (TextView) findViewById(R.id.channel);
		mStarts = (TextView) findViewById(R.id.starts);
		mInfo = (TextView) findViewById(R.id.info);
		mSynopsis = (TextView) findViewById(R.id.description);
		mRecord = (Button) findViewById(R.id.record);
		mReminder = (Button) findViewById(R.id.set_reminder);
		mChannelTag = (TextView) findViewById(R.id.internal_chan);
		mStartsTag = (TextView) findViewById(R.id.internal_starts);
		mInfoTag = (TextView) findViewById(R.id.internal_info);
		mRecordProgress = (ProgressBar) findViewById(R.id.record_progress);
		// The record progress bar is optional in the layout; every other widget is used without a
		// null check.
		if (mRecordProgress != null) {
			mRecordProgress.setIndeterminate(true);
		}

		mRecord.setOnClickListener(this);
		mReminder.setOnClickListener(this);

		// 12-hour time with two digits, an AM/PM marker, then short weekday, day of month and
		// short month, in the device's default locale.
		mStartTimeFormat = new SimpleDateFormat("hh:mma, E d MMM");
	}

	private View findViewById(final int res) {
		return mParentView.findViewById(res);
	}

	public void clear() {
		mProgramTitle.setText("");
		mEpisodeTitle.setText("");
		mChannel.setText("");
		mStarts.setText("");
		mInfo.setText("");
		mSynopsis.setText("");

		// The shared widgets are blanked first, then the subclass drops its own data.
		clearData();
	}

	@Override
	public void reset() {
		Logger.log(getClass(), "reset");
		clear();
	}

	/*
	 * Abstract methods
	 */

	protected abstract void clearData();

	protected abstract void handleRecordRequest();

	protected abstract void handleReminderRequest();

	/*
	 * Utility methods
	 */

	protected String formatStartDate(final Date d, final int duration) {
		// The result is the formatted start followed by the duration in minutes, for example
		// "07:30PM, Tue 5 Mar (45 min)".
		final String date = mStartTimeFormat.format(d);
		final StringBuffer sb = new StringBuffer();
		sb.append(date);
		sb.append(" (");
		sb.append(duration);
		sb.append(" min)");
		return sb.toString();
	}

	protected String getInfoString(final String rating, final String audio, final boolean widescreen, final boolean captionedInd,
			final boolean subtitleInd, final boolean hd, final boolean live, final boolean premiere) {

		// Always begins with the rated label plus the rating, then ", " and the audio text; each
		// true flag adds ", " and its label, in this fixed order. With only widescreen and hd set,
		// the result is rated-label + rating + ", " + audio + ", " + widescreen label + ", " + hd
		// label.
		final StringBuffer info = new StringBuffer();
		info.append(mContext.getResources().getString(R.string.rated));
		info.append(rating);
		info.append(", ");
		info.append(audio);
		if (widescreen) {
			info.append(", ");
			info.append(mContext.getResources().getString(R.string.widescreen));
		}
		if (captionedInd) {
			info.append(", ");
			info.append(mContext.getResources().getString(R.string.cc));
		}
		if (subtitleInd) {
			info.append(", ");
			info.append(mContext.getResources().getString(R.string.subtitled));
		}
		if (hd) {
			info.append(", ");
			info.append(mContext.getResources().getString(R.string.hd));
		}
		if (live) {
			info.append(", ");
			info.append(mContext.getResources().getString(R.string.live));
		}
		if (premiere) {
			info.append(", ");
			info.append(mContext.getResources().getString(R.string.premiere));
		}
		return info.toString();
	}

	/*
	 * UI change methods
	 */

	protected void setReminderClearState() {
		// A reminder now exists, so the button offers to cancel it.
		mReminderSet = true;
		mReminder.setBackgroundResource(R.drawable.cancel_reminder_state_list);
	}

	protected void setReminderSetState() {
		mReminderSet = false;
		mReminder.setBackgroundResource(R.drawable.set_reminder_state_list);
	}

	public void setEpisodeVisibility(final int visibility) {
		mEpisodeTitle.setVisibility(visibility);
	}

	public void hideRecord() {
		mRecord.setVisibility(View.GONE);
	}

	public void showRecord() {
		mRecord.setVisibility(View.VISIBLE);
	}

	public void setRecordInitialState() {
		// Only this state enables the button; the scheduling and scheduled states disable it so a
		// request can't be repeated.
		mRecord.setBackgroundResource(R.drawable.record_state_list);
		mRecord.setEnabled(true);
	}

	public void setRecordScheduling() {
		mRecord.setBackgroundResource(R.drawable.record_scheduling);
		mRecord.setEnabled(false);
	}

	public void setRecordScheduled() {
		mRecord.setBackgroundResource(R.drawable.record_scheduled);
		mRecord.setEnabled(false);
	}

	/*
	 * OnClick handlers
	 */

	@Override
	public void onClick(final View view) {
		// Clicks are told apart by comparing the view with the two buttons; any other view is
		// ignored.
		if (view.equals(mRecord)) {
			handleRecordRequest();
		} else if (view.equals(mReminder)) {
			handleReminderRequest();
		}
	}

}
