/*
 * Reflection helpers that move values between string content and Java objects. Field and method
 * lookups start at the given class and walk up through each superclass until a match is found.
 * newInstanceFromValue turns text into a typed value by trying these in turn: an enum fromValue, a
 * public String constructor, the Calendar special case, then the configured TypeInstantiator.
 * setFieldValue parses primitive types itself and hands other types to newExplicitInstance and
 * invokeSetter. Calendar handling needs SoapService to have a current request with a response date
 * formatter.
 */
package com.zallevo.soap.utils;

import com.zallevo.soap.SoapService;
import com.zallevo.soap.TypeInstantiator;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class JavaReflector 
{	
	/**
	 * DEBUG is copied from SoapLogger.VERBOSE_DEBUG once, when this class initializes, so later
	 * setVerboseDebugFlag calls do not change it here.
	 */
	private final static boolean DEBUG = SoapLogger.VERBOSE_DEBUG;

	/**
	 * Calls the static fromValue(String) declared directly on the enum class with a null receiver,
	 * because the method is static; a missing method or a failing factory throws to the caller.
	 */
	public static Object createEnumFromValue( Class<?> typeClass, String value ) throws Exception
	{
		Method factoryMethod = typeClass.getDeclaredMethod( "fromValue", String.class );
		return factoryMethod.invoke( null, value );
	}

	/**
	 * Finds a declared field of any visibility on parent or the nearest superclass that declares
	 * it; when the chain ends without a match, the last NoSuchFieldException is rethrown.
	 */
	private static Field getField(Class<?> parent, String fieldName) throws NoSuchFieldException
	{
		while (true)
		{
			try 
			{
				return parent.getDeclaredField(fieldName);
			}
			catch (NoSuchFieldException e) 
			{
				if(parent.getSuperclass() != null)
				{
					parent = parent.getSuperclass();
				}
				else
					throw e;
			}			
		}		
	}	
	
	/**
	 * Returns the declared type of the field, searched up the hierarchy, or null when no class in
	 * the chain declares it.
	 */
	public static Class<?> getFieldClass(Class<?> clazz, String fieldName)
	{
		Class<?> theClass = null;
		try {
			Field field = getField(clazz, fieldName);
			theClass = field.getType();
		} catch (NoSuchFieldException e) {
		}
		return theClass;
	}

	/**
	 * Uses getDeclaredField on clazz alone, without the superclass walk that getField performs.
	 */
	public static Class<?> getFieldParameterizedType( Class<?> clazz, String fieldName, int index ) throws Exception
	{
		if(DEBUG)
		{
			SoapLogger.log( JavaReflector.class , "getFieldParameterizedType for: " + clazz.getName() + ", fieldName: " + fieldName );
		}
		Field field = clazz.getDeclaredField( fieldName );
		return getFieldParameterizedType( field, index );
	}

	/**
	 * Returns the index-th type argument of a generic field, e.g. index 0 of a List<Foo> field
	 * gives Foo.class. A non-generic field throws IllegalArgumentException. A wildcard or
	 * parameterized argument fails the cast to Class, and an index past the argument count throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static Class<?> getFieldParameterizedType( Field field, int index ) throws Exception
	{
		Type type = field.getGenericType();

		if( !( type instanceof ParameterizedType ) )
		{
			throw new IllegalArgumentException( "Field does not contain any parameterized types" );
		}

		ParameterizedType parameterizedType = ( ParameterizedType ) type;
		return ( Class<?> ) parameterizedType.getActualTypeArguments()[index]; //type argument order is retained
	}

	/**
	 * Looks for a no-argument getter named from fieldName (e.g. "price" gives "getPrice") on clazz
	 * and then on each superclass; returns null when the chain runs out instead of throwing.
	 */
	private static Method getGetterMethod( Class<?> clazz, Object instance, String fieldName )
	{
		Method method = null;
		while( true )
		{
			try
			{
				method = clazz.getDeclaredMethod( FormatUtil.toJavaGetterFormat( fieldName ) );
				return method;
			}
			catch( NoSuchMethodException e )
			{
				// Not declared here, continue with the superclass.
			}
			clazz = clazz.getSuperclass();
			if( clazz == null )
			{
				return null;
			}
		}
	}
	
	/**
	 * Walks the hierarchy like getField, but getDeclaredMethod matches the parameter types
	 * exactly, so a method declared with a supertype of a passed class is not matched.
	 */
	private static Method getMethod(Class<?> parent, String methodName, Class<?>... parametersTypes) throws Exception
	{
		while (true)
		{
			try 
			{
				return parent.getDeclaredMethod(methodName, parametersTypes);
			}
			catch (NoSuchMethodException e) 
			{
				if(parent.getSuperclass() != null)
				{
					parent = parent.getSuperclass();
				}
				else
					throw e;
			}			
		}		
	}	
	
	public static String getXMLTags( Object instance )
	{
			// With verbose debugging on, logs the name of every field and method declared by the
			// instance's own class before serializing.
			if(DEBUG)
			{
				SoapLogger.log( JavaReflector.class, "getXmlTags for: " + instance.getClass().getName() );
				Field[] fields = instance.getClass().getDeclaredFields();
				Method[] methods = instance.getClass().getDeclaredMethods();
				for(Field aField : fields)
				{
					SoapLogger.log( JavaReflector.class, "Field:  " + aField.getName() );
				}
				for(Method aMethod : methods)
				{
					SoapLogger.log( JavaReflector.class, "Method:  " + aMethod.getName() );
				}
			}
			return JavaXMLConverter.getXMLTags( instance );
	}

	/**
	 * Invokes the getter found by getGetterMethod; isGetterExists lets callers check first,
	 * because a missing getter leaves method null here.
	 */
	public static Object invokeGetter(Object instance, String fieldName) throws Exception
	{
		Method method = getGetterMethod(instance.getClass(), instance, fieldName);
		return method.invoke(instance);
	}
	
	/**
	 * value must be non-null, because its runtime class selects the setter. The lookup first tries
	 * that class as the parameter type, then its direct superclass; for example, a
	 * GregorianCalendar value matches setX(GregorianCalendar) or else setX(Calendar). fieldName
	 * must exist somewhere in the hierarchy, or getField throws NoSuchFieldException. Every
	 * failure is logged and rethrown.
	 */
	public static void invokeSetter(Object parent, String fieldName, String setterName, Object value) throws Exception
	{
		if ( DEBUG )
		{
			SoapLogger.log( JavaReflector.class, "invokeSetter for: " + parent.getClass().getName() + ", field: " + fieldName + ", setter: " + setterName + ", value: " + value.toString() );
		}
		
		try 
		{
			Class<?> parentClass = parent.getClass();
			Field field = getField(parentClass, fieldName);
			field.setAccessible(true);

			Method method;
			try
			{
				method = getMethod(parentClass, setterName, value.getClass());
			}
			catch( NoSuchMethodException e)
			{
				method = getMethod(parentClass, setterName, value.getClass().getSuperclass());
			}
			method.invoke(parent, value);
		} 
		catch (Exception e) 
		{
			SoapLogger.log( JavaReflector.class, "invokeSetter: parent: " + parent.getClass().getName() + " : value: " + value.getClass().getName(), e );
            throw e;
		}
	}
	
	public static boolean isGetterExists(Object instance, String fieldName)
	{
		Method method = getGetterMethod(instance.getClass(), instance, fieldName);
		return method != null;
	}

	/**
	 * Handles only java.util.Calendar: content is parsed with the current request's response date
	 * formatter and loaded into a GMT Calendar. Every other type gets InstantiationException,
	 * which callers treat as the signal to try another route.
	 */
	private static Object newExplicitInstance(Class<?> typeClass, String content) throws Exception 
	{
		if ( typeClass.getName().equals( "java.util.Calendar" ) )
		{
			Date responseDate = SoapService.getInstance().getCurrentRequest().getResponseDateFormatter().parse( content );
			Calendar calendar = Calendar.getInstance( TimeZone.getTimeZone("GMT") );
			calendar.setTime( responseDate );
			
			return calendar;
		}

        throw new InstantiationException( "Unknown class type" );
	}

	/**
	 * Converts text into an instance of typeClass. A String type returns content unchanged and an
	 * enum uses fromValue. Any other type tries a public String constructor first (e.g. new
	 * BigDecimal("1.5")), then newExplicitInstance, then the configured TypeInstantiator.
	 */
	public static Object newInstanceFromValue( Class<?> typeClass, String content ) throws Exception
	{
		if (DEBUG)
		{
			SoapLogger.log(JavaReflector.class, "newInstanceFromValue for: " + typeClass.getName() + ", content: " + content);
		}

		Object value = content; // Assume this is a java.lang.String.
		try
		{
			if( typeClass.isEnum() )
			{
				value = JavaReflector.createEnumFromValue( typeClass, content );
			}
			else if( !typeClass.getName().equals( "java.lang.String" ) )
			{
				// Try to get the public String constructor.
				try
				{
					// Only NoSuchMethodException leads to the fallbacks. A constructor that exists
					// but throws, such as Integer for "abc", is wrapped in
					// InvocationTargetException and rethrown by the outer catch.
					value = typeClass.getConstructor( String.class ).newInstance( content );
				}
				// Failed due to no matching constructor
				catch( NoSuchMethodException e )
				{
					try
					{
						value = newExplicitInstance( typeClass, content );
					}
					catch( Exception e1)
					{
						// Reached for every type other than Calendar, and also when Calendar
						// parsing fails.
						SoapLogger.log( JavaReflector.class, "newExplicitInstance", e1 );
						TypeInstantiator typeInstantiator = SoapService.getInstance().getConfig().getTypeInstantiator();
						if( typeInstantiator == null )
						{
							value = null;
						}
						else
						{
							value = typeInstantiator.getInstanceForType( typeClass, content );
						}
						// A missing instantiator and one that returns null both end in
						// InstantiationException, so this branch never yields null.
						if ( value == null )
						{					
							throw new InstantiationException( "Failed to instantiate type: " + typeClass.getName() );
						}
					}
				}
			}
		}
		catch( Exception e )
		{
			// Logs a failure from any branch above and rethrows it unchanged.
			SoapLogger.log( JavaReflector.class, "newInstanceFromValue", e );
			throw e;
		}
		return value;
	}
	
	/**
	 * Resolves the field through the hierarchy and branches on the simple name of its declared
	 * type. int, long, float, double and boolean are parsed and passed to a setter taking the
	 * primitive type, and String content is passed as is. getMethod finds only public setters,
	 * including inherited ones.
	 */
	public static void setFieldValue(Object parent, String fieldName, String setterName, String content) throws Exception
	{
		if(DEBUG)
		{
			SoapLogger.log( JavaReflector.class, "setFieldValue: " + parent.getClass().getName() + " : " + fieldName + " : " + setterName + " : " + content );
		}
		Object value = null;
	    Class<?> parentClass = parent.getClass();
	    Field field = getField(parentClass, fieldName);
	    field.setAccessible(true);
	    String fieldType = field.getType().getSimpleName();
	    // Parse errors such as Integer.parseInt("abc") throw NumberFormatException to the caller;
	    // boxed types such as Integer fall through to the last branch.
	    if(fieldType.equals("int"))
	    {
	    	int intVal = Integer.parseInt(content);
	    	Method method = parentClass.getMethod( setterName, Integer.TYPE); 
	    	method.invoke( parent, intVal );
	    }
	    else if(fieldType.equals("long"))
	    {
	    	long longVal = Long.parseLong(content);
	    	Method method = parentClass.getMethod( setterName, Long.TYPE); 
	    	method.invoke( parent, longVal );
	    }
	    else if(fieldType.equals("float"))
	    {
	    	float floatVal = Float.parseFloat(content);
	    	Method method = parentClass.getMethod( setterName, Float.TYPE);
	    	method.invoke( parent, floatVal );
	    }
	    else if(fieldType.equals("double"))
	    {
	    	double dVal = Double.parseDouble(content);
	    	Method method = parentClass.getMethod( setterName, Double.TYPE);
	    	method.invoke( parent, dVal );
	    }
	    else if(fieldType.equals("String"))
	    {
	    	Method method = parentClass.getMethod( setterName, String.class);
	    	method.invoke( parent, content );
	    }
	    else if(fieldType.equals("boolean"))
	    {
	    	// Boolean.parseBoolean never throws: anything other than "true" in any case, including
	    	// null, becomes false.
	    	boolean boolVal = Boolean.parseBoolean(content);
	    	Method method = parentClass.getMethod( setterName, Boolean.TYPE);
	    	method.invoke( parent, boolVal );
	    }
	    else
	    {
	    	SoapLogger.log( JavaReflector.class, "Else in setFieldValue. Should this happen?");
	    	// Only a field declared as java.util.Calendar gets a value here; other types make
	    	// newExplicitInstance throw InstantiationException.
	    	value = newExplicitInstance(field.getType(), content);
	    	invokeSetter(parent, fieldName, setterName, value);
	    }	
	}
}
