package com.zallevo.soap.utils;

/**
 * The three-argument log is only called with a non-null Throwable; tag is the global prefix.
 */
public interface SoapLogReceiver
{
	/**
	 * Log a given message with an optional Throwable.
	 * @param tag The debug message tag.
	 * @param message The debug message.
	 * @param tr The Throwable.
	 */
	public void log( String tag, String message, Throwable tr );
	
	/**
	 * Log a given message.
	 * @param tag The debug message tag.
	 * @param message The debug message.
	 */
	public void log( String tag, String message );
}
