package com.zallevo.soap.utils;

/**
 * Character constants use ASCII codes: 60 '<', 62 '>', 47 '/'.
 */
public class XMLHelper 
{
	public static final char SPACE = ' ';
	public static final char START_TAG = (char)60;
	public static final char END_TAG = (char)62;
	public static final char END_INDICATOR = (char)47;
	public static final String XMLNS = "xmlns=";
	public static final String DECLARATION = "<?xml version='1.0' encoding='UTF-8'?>";
	
	/**
	 * Quotes a string with double quotes.
	 * @param in What you want quoting.
	 * @return The in string quoted.
	 */
	public static String quoteString( String in )
	{
		// Inner double quotes are not escaped: a"b gives "a"b".
		return (char)34 + in + (char)34;
	}
}
