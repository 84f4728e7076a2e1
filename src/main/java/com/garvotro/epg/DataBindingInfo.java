/*
 * Declares an empty public class with no fields or methods.
 */
package com.garvotro.epg;

public class DataBindingInfo {
}
