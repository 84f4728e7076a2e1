package com.zallevo.soap;

/**
 *
 * A class that can be used to request for an instance of a given class. It is up to the implementers to define what is requested and how it is uniquely identified.
 *
 */
public interface TypeInstantiator {

    /**
     * Tells the parser what instance should be used as this model's destination object.
     * If you wish to leave this parser to do the instantiation simply return null.
     *
     * @param aClass The class of the requested instance
     * @param tagName The tag the instance is requested for
     * @return Null if you wish to leave it to the parser
     */
    public Object getInstanceForType(Class<?> aClass, String tagName) ;
}
