package com.zallevo.soap.utils;

/**
 * Static logging front end; nothing reaches the receiver unless DEBUG is true.
 */
public class SoapLogger 
{
	private static String APP_TAG = "NeonSoapRay: ";
	/**
	 * Flag to enable or disable debugging logging.
	 */
	public static boolean DEBUG = false;
	
	/**
	 * Read by the converter classes once when they are initialised, so set it before they are
	 * first used.
	 */
	public static boolean VERBOSE_DEBUG = false;
	
	/**
	 * When using large logs limit the size of a single singleLog to this
	 * many characters a time.
	 */
	public static int LONG_LOG_CHUNK_SIZE = 3 * 1000;
	
	
	/**
	 * Must stay non-null while DEBUG is on, since log calls it without a check.
	 */
	private static SoapLogReceiver sLogImpl = new LogcatLogger();
	
	public static void log( Class<?> clazz, String message )
	{
		log( clazz, message, null );
	}

	public static void log( Class<?> clazz, String message, Throwable tr )
	{
		log( clazz.getSimpleName(), message, tr );
	}
	
	/**
	 * Sends a debug singleLog message to the log receiver.
	 * If a throwable object is provided it is passed on to the receiver.
	 * This only works if debugging is enabled.
	 * @param tag The log messages tag.
	 * @param message The message to log.
	 * @param tr An optional throwable.
	 */
	public static void log( String tag, String message, Throwable tr )
	{
		if( DEBUG )
		{
			String formattedTag = APP_TAG;
			// The receiver gets the global tag as its tag and "ClassName: message" as its message.
			tag = tag + ": " + message;
			
			if( tr == null )
			{
				sLogImpl.log(formattedTag, tag );
			}
			else
			{
				sLogImpl.log(formattedTag, tag, tr );
			}
		}
	}

	/**
	 * Walks a long string in chunks of LONG_LOG_CHUNK_SIZE characters.
	 * The chunks are not sent anywhere.
	 * @param longMessage The long string.
	 */
	public static void logLongMassege( String longMessage )
	{
		String tmp = new String( longMessage );
		while( tmp.length() > LONG_LOG_CHUNK_SIZE )
		{
			String part = tmp.substring( 0, LONG_LOG_CHUNK_SIZE );
			tmp = tmp.substring( LONG_LOG_CHUNK_SIZE );
		}
		
		if( tmp.length() > 0 )
		{
		}
	}

	/**
	 * Walks a long string in chunks of LONG_LOG_CHUNK_SIZE characters.
	 * The chunks are not sent anywhere.
	 * @param msgComment Unused.
	 * @param longMessage The long string.
	 */
	public static void logLongMessage( String msgComment, String longMessage )
	{
		String tmp = new String( longMessage );
		while( tmp.length() > LONG_LOG_CHUNK_SIZE )
		{
			String part = tmp.substring( 0, LONG_LOG_CHUNK_SIZE );
			tmp = tmp.substring( LONG_LOG_CHUNK_SIZE );
		}
		
		if( tmp.length() > 0 )
		{
		}
	}

	public static void setDebugFlag( boolean debug )
	{
		DEBUG = debug;
	}

	public static void setLogReceiver(SoapLogReceiver logReceiver)
	{
		sLogImpl = logReceiver;
	}
	
	/**
	 * Set the tag or prefix that will be used to tag all log messages.
	 * @param tag
	 */
	public static void setLogTag( String tag )
	{
		// Applies to all later messages from every class, since the tag is static.
		APP_TAG = tag;
	}
	
	/**
	 * Set the nested debugging for the reflection XML serializer when logging.
	 * Note:
	 * 		If set without setting the generic debug this will not appear.
	 * 		This enables the dump of the generated XML structure. Useful if using
	 * 		an object that doesn't seem to work.
	 * @param debug Flag to indicate whether nested reflection debugging is enabled.
	 */
	public static void setVerboseDebugFlag( boolean debug )
	{
		VERBOSE_DEBUG = debug;
	}
	
	// Default receiver; discards all messages.
	static class LogcatLogger implements SoapLogReceiver
	{

		@Override
		public void log(String tag, String message)
		{
		}

		@Override
		public void log(String tag, String message, Throwable tr)
		{
		}
		
	}


}
