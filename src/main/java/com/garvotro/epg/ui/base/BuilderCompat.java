/*
 * Static wrappers that forward to platform builders: one sets a job's required network, the other
 * builds PrecomputedText params and discards the result.
 */
package com.garvotro.epg.ui.base;

import android.app.job.JobInfo;
import android.net.NetworkRequest;
import android.text.PrecomputedText;

public final class BuilderCompat {
	public static void applyRequiredNetwork (JobInfo.Builder fBuilder, NetworkRequest request) {
		fBuilder.setRequiredNetwork(request);
	}
	public static void buildTextParams (PrecomputedText.Params.Builder builder) {
		builder.build();
	}
}
