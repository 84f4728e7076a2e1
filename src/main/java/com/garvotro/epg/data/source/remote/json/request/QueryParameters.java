/*
 * Ordered key/value list that JsonRequest.buildUrl turns into an encoded query string; insertion
 * order is kept and duplicate keys are allowed.
 */
package com.garvotro.epg.data.source.remote.json.request;

import android.util.Pair;

import java.util.ArrayList;

public class QueryParameters extends ArrayList<Pair<String, String>> {

	private static final long serialVersionUID = 1L;

	public void add(String pKey, String pValue) {
		add(new Pair<String, String>(pKey, pValue));
	}
	
	@Override
	public String toString() {
		// Diagnostic form, e.g. [ {a, 1} {b, 2} ], with values appended raw and unencoded.
		StringBuilder builder = new StringBuilder();
		builder.append("[ ");
		for (Pair<String, String> pair : this) {
			builder.append("{");
			builder.append(pair.first);
			builder.append(", ");
			builder.append(pair.second);
			builder.append("} ");
		}
		builder.append("]");
		return builder.toString();
	}
	
}
