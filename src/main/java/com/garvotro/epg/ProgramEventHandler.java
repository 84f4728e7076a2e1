package com.garvotro.epg;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Common functions for handling events on e.g. browse or widget views
 * 
 * 
 */
public interface ProgramEventHandler {

	/**
	 * Callback when view rendering can start, e.g. when layout does not depend on view size anymore
	 * 
	 * @param tag
	 */
	public void onLoadView( int position, Object tag );

	/**
	 * When requesting to record a program
	 */
	public void onRecordRequest( String programId, String channelId );

	public boolean shouldIgnoreTouchEvent();
	
	public Drawable getDrawable(ImageView imageView, Object tag);

}
