/*
 * Tablet entry point that keeps the base splash behaviour unchanged.
 */
package com.garvotro.epg.activity;

public class TabSplashActivity extends SplashActivity {
}
