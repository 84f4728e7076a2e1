/*
 * Serializes an object into XML element text by reflection. getXMLTags chooses the fields to
 * write: the names returned by the object's own getFieldOrder() when it declares one, otherwise
 * every field its class declares. fieldToXmlTag writes each non-null field as an element,
 * recursing through getXMLTags for nested non-java types and through listToXml for lists. Each tag
 * takes its prefix from the owning object's getNamespace() or defaults to "s:". A field that fails
 * is removed by cutting the buffer back to where that field started.
 */
package com.zallevo.soap.utils;

import com.zallevo.soap.SoapService;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

class JavaXMLConverter 
{
	private static final boolean DEBUG = SoapLogger.VERBOSE_DEBUG;

	/**
	 * ns is inserted verbatim, so it must carry its own colon; e.g. ns "m:" and name "Id" give
	 * "</m:Id>". Callers pass the value returned by appendOpeningTag so that both tags match.
	 */
	private static void appendClosingTag(StringBuffer stringBuffer, String name, String ns)
	{
		String firstPart;
		if(ns != null)
			firstPart = "</" + ns;
		else
			firstPart = "</s:";
		stringBuffer.append(firstPart);
		stringBuffer.append( name );
		stringBuffer.append( '>' );
	}
	
	/**
	 * Calendars are formatted with the current request's request date formatter and Numbers are
	 * written through intValue(). Strings are XML 1.0 escaped, e.g. "a<b" becomes "a&lt;b".
	 * Anything else uses its toString() without escaping.
	 */
	private static void appendObjectValue(Object obj, StringBuffer stringBuffer)
	{
		if(obj instanceof Calendar)
		{
			Calendar cal = (Calendar) obj;
			stringBuffer.append( SoapService.getInstance().getCurrentRequest().getRequestDateFormatter().format( cal.getTime() ) );
		}
		else if(obj instanceof Number)
		{
			stringBuffer.append(((Number)obj).intValue());
		}
		else if(obj instanceof String)
		{
			stringBuffer.append( StringEscapeUtils.escapeXml10((String)obj) );
		}
		else
		{
			stringBuffer.append( obj );
		}
	}
	
	/**
	 * Uses the instance's getNamespace() result as the prefix, or "s:" when it is absent or the
	 * instance is null. Returns that namespace (null when defaulted) so the closing tag can reuse
	 * it.
	 */
	private static String appendOpeningTag( StringBuffer stringBuffer, String toName, Object instance )
	{
		String ns = null;
		String firstPart = null;
		if (instance != null)
		{
			ns = getCustomNamespace(instance);
			if(ns != null)
				firstPart = "<"+ ns;
		}
		if(firstPart == null)
			firstPart = "<s:";
		stringBuffer.append(firstPart);
		stringBuffer.append( toName );
		stringBuffer.append( '>' );
		return ns;
	}

	/**
	 * Convert an instance var to a xml tag.
	 * @param instance The object to convert the field on.
	 * @param field The field to convert.
	 * @param stringBuffer Current tag stringBuffer to append the tag to.
	 */
	private static void fieldToXmlTag( Object instance, Field field, StringBuffer stringBuffer ) throws Exception
	{
		field.setAccessible( true );
		String toName = JavaXMLConverter.toXmlTag( field.getName() );
		Object obj = field.get( instance );
		if(DEBUG)
		{
			SoapLogger.log( JavaXMLConverter.class, "*fieldToXmlTag* Object: " + instance.getClass().getName() + "\n" + "field: " + field.getName() + "\n" + "value: " + obj );
		}

		// A null field produces no element at all.
		if( obj != null )
		{
			if(obj instanceof List)
			{
				// A list writes one element per item, each named after the field, with no wrapping
				// element.
				listToXml((List<?>)obj, field, stringBuffer, toName);
			}
			else
			{
				// The prefix comes from the owning instance, not from the field's value.
				String ns = appendOpeningTag( stringBuffer, toName, instance );
				Class<?> theClass = obj.getClass();
				if ( theClass.isEnum() )
				{
					// Enums are written through their value() method, whose result is cast to
					// String.
					stringBuffer.append( (String) theClass.getDeclaredMethod( "value" ).invoke( obj ) );
				}
				else if ( !theClass.isPrimitive() && !theClass.getName().startsWith( "java." ) )
				{
					stringBuffer.append( getXMLTags( obj ) );
				}
				else
				{
					appendObjectValue( obj, stringBuffer );
				}
				appendClosingTag(stringBuffer, toName, ns);
			}
		}
	}

	/**
	 * getDeclaredMethod finds only a getNamespace() declared on the instance's own class, not an
	 * inherited one; a missing method or a failing call yields null.
	 */
	private static String getCustomNamespace(Object instance)
	{
		String ns = null;
		try {
			ns = (String)instance.getClass().getDeclaredMethod("getNamespace").invoke(instance);
		} catch (Exception e) {
			//No method for namespace in this class
			
		}
		return ns;
	}
	
	/**
	 * getFieldOrder() returns field names in output order; null means every declared field is
	 * written in reflection order.
	 */
	private static String[] getFieldOrder( Object instance )
	{
		String[] theFields = null;
		try
		{
			theFields = (String[]) instance.getClass().getDeclaredMethod("getFieldOrder").invoke(instance);
		}
		catch( Exception e )
		{
			if(DEBUG)
			{
				SoapLogger.log( JavaXMLConverter.class, "*getFieldOrder* No field order for " + instance.getClass().getName() );
			}
		}
		return theFields;
	}
	
	/**
	 * Each name is looked up with getDeclaredField on the instance's own class, so an unknown or
	 * inherited name fails, is logged and is skipped.
	 */
	private static StringBuffer getOrderedTags( Object instance, String[] theFields )
	{
		if(DEBUG)
		{
			SoapLogger.log( JavaXMLConverter.class, "*getOrderedTags* Object: " + instance.getClass().getName() );
		}
		Class<?> theClass = instance.getClass();
		StringBuffer returnString = new StringBuffer();
		// A Number is written as its value instead of walking its fields.
		if(instance instanceof Number)
			appendObjectValue(instance, returnString);
		else
		{
			for(String theField : theFields)
			{
				// start marks where this field's output begins, so the catch can cut the buffer
				// back and drop a half-written element.
				int start = returnString.length();
				try
				{
					Field aField = theClass.getDeclaredField( theField );
					fieldToXmlTag( instance, aField, returnString );
				}
				catch( Exception e )
				{
					returnString.setLength( start );
					SoapLogger.log( JavaXMLConverter.class, "getXMLTags: ", e );
				}
			}
		}
		return returnString;
	}
	
	private static StringBuffer getTags(Object instance)
	{
		if(DEBUG)
		{
			SoapLogger.log( JavaXMLConverter.class, "*getTags* Object: " + instance.getClass().getName() );
		}
		Class<?> theClass = instance.getClass();
		// getDeclaredFields covers only this class, not its superclasses, and the reflection API
		// does not guarantee its order.
		Field[] theFields = theClass.getDeclaredFields();
		StringBuffer returnString = new StringBuffer();
		if(instance instanceof Number)
			appendObjectValue(instance, returnString);
		else
		{
			for(Field theField : theFields)
			{
				int start = returnString.length();
				try
				{
					fieldToXmlTag( instance, theField, returnString );
				}
				catch( Exception e )
				{
					returnString.setLength( start );
					SoapLogger.log( JavaXMLConverter.class, "getXMLTags: ", e );
				}
			}
		}	
		return returnString;
	}
	
	public static String getXMLTags( Object instance )
	{
		if(DEBUG)
		{
			SoapLogger.log( JavaXMLConverter.class, "*getXmlTags* Object: " + instance.getClass().getName() );
		}
		// The result is only the inner element text for the instance's fields; the caller writes
		// the enclosing element.
		String[] theFields = getFieldOrder(instance);
		if(theFields == null)
			return getTags( instance ).toString();
		else
			return getOrderedTags( instance, theFields ).toString();
	}

	private static void listToXml(List<?> list, Field field, StringBuffer stringBuffer, String toName) throws Exception
	{
		if(DEBUG)
		{
			SoapLogger.log( JavaXMLConverter.class, "*listToXml* List: " + list.getClass().getName() +  "\n" + "field: " + field.getName() + "\n" + "tag: " + toName );
		}
		// The item class comes from the field's generic declaration (List<Foo> gives Foo), not
		// from the items themselves.
		Class<?> type = JavaReflector.getFieldParameterizedType(field, 0);
		
		// Lists of java types write each item as a plain value; other lists serialize each item's
		// fields recursively. Both pass a null instance, so items always get the "s:" prefix.
		if ( type.isPrimitive() || type.getName().startsWith( "java." ) )
		{
			for(int i=0; i < list.size(); i++)
			{
				appendOpeningTag( stringBuffer, toName, null );
				Object iObject = list.get(i);
				appendObjectValue( iObject, stringBuffer );
				appendClosingTag( stringBuffer, toName, null );
			}
		}
		else
		{
			for(int i=0; i < list.size(); i++)
			{
				appendOpeningTag( stringBuffer, toName, null );
				Object iObject = list.get( i );
				stringBuffer.append( getXMLTags( iObject ) );
				appendClosingTag( stringBuffer, toName, null );
			}
		}	
	}
	
	/**
	 * Convert a field name to its xml tag.
	 * Depending on configuration variables this will change the case of the tag.
	 * @param fieldName The field to produce the tag for.
	 * @return The name to use for the tag.
	 */
	private static String toXmlTag( String fieldName )
	{
		// With the option on, "orderId" becomes "OrderId"; otherwise the field name is used
		// unchanged.
		if( SoapService.getInstance().getConfig().isTagsStartWithUpperCase() )
		{
			return fieldName.substring( 0, 1 ).toUpperCase() + fieldName.substring( 1, fieldName.length() ); 
		}
		else
		{
			return fieldName;
		}
	}

}
