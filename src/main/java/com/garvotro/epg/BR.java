/*
 * Declares the data binding id _all as 0, its only constant.
 */
package com.garvotro.epg;

public class BR {
  public static final int _all = 0;
}
