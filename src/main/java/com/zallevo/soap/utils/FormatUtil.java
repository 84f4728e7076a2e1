/*
 * Converts a property name into its Java field, getter and setter spellings by changing the case
 * of its first character, e.g. "UserName" gives "userName", "getUserName" and "setUserName".
 */
package com.zallevo.soap.utils;

public class FormatUtil 
{
	public static String toJavaFieldFormat(String prop)
	{
		return Character.toLowerCase(prop.charAt(0)) + prop.substring(1, prop.length());		
	}
	
	public static String toJavaGetterFormat(String prop)
	{
		return toJavaMethodFormat(prop, "get");
	}
	
	private static String toJavaMethodFormat(String prop, String prefix)
	{
		return prefix + Character.toUpperCase(prop.charAt(0)) + prop.substring(1, prop.length());
	}
	
	public static String toJavaSetterFormat(String prop)
	{
		return toJavaMethodFormat(prop, "set");
	}
}
