/*
 * Declares one top-level string constant, APP_FLOW, padded with spaces.
 */
package com.garvotro.epg.ui.base

const val APP_FLOW = " Flow "
