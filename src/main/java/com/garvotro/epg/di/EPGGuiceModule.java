/*
 * Configures Guice to share one EPGRuntimeConfig instance per injector and to supply the
 * preferences name.
 */
package com.garvotro.epg.di;

import com.google.inject.Binder;
import com.google.inject.Singleton;

import roboguice.inject.SharedPreferencesName;

public class EPGGuiceModule implements com.google.inject.Module {

	@Override
	public void configure(Binder binder) {
		// bind our config to EPGRuntimeConfig
		binder.bind(EPGRuntimeConfig.class).in(Singleton.class);

		// Every injection point annotated with SharedPreferencesName receives this constant
		// string.
		binder.bindConstant().annotatedWith(SharedPreferencesName.class).to("garvotroEpg");

	}
}
