/*
 * Callbacks a program grid uses to talk to its host. They cover building a SearchEvents request
 * for a day offset and channel count, and supplying start times, row indexes and side views. They
 * also report section loads, day scrolling, readiness and staleness. createSearchEventRequest may
 * throw EPGData.NoDataException.
 */
package com.garvotro.epg;

import android.view.View;

import com.garvotro.epg.data.EPGData;
import com.garvotro.epg.soap.model.Event;
import com.garvotro.epg.soap.model.SearchEvents;

import java.util.Calendar;

public interface GridViewManager {
	
	public SearchEvents createSearchEventRequest( int dayOffset, int channelCount ) throws EPGData.NoDataException;
	
	public void setupTimeRanges();
	
	public Calendar getStartCalendar(int daysAdd);
	
	public void onSectionLoaded(int sections, int addedRows);
	
	public void onGridViewReady();
	
	public void onScrolledPrevDay( int day );
	
	public void onScrolledNextDay( int day );
	
	public void loadProgramView( Event event );
	
	public View getTimeListPaddingView();
	
	public void onGridViewOutdated();
	
	public View createVerticalItemView( int position );

	public int getRowIndex(Event event, int section);

}
