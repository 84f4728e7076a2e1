/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.garvotro.epg;

public class DataBindingTriggerClass
{

}
