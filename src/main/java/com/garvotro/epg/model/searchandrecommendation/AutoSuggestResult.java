/*
 * Gson-mapped auto-suggest response. It holds a header (QTime, limit, offset, status) and a list
 * of suggested terms, each with a field name, a score and a value.
 */
package com.garvotro.epg.model.searchandrecommendation;

import com.google.gson.annotations.SerializedName;
import com.garvotro.core.network.model.BaseResponse;

import java.util.List;

public class AutoSuggestResult extends BaseResponse {
	public ResponseHeader responseHeader;
	
	public static class ResponseHeader {
	    /**
	     * Boxed Integers, so fields missing from the JSON stay null rather than becoming 0.
	     */
	    public Integer QTime;
	    public Integer limit;
	    public Integer offset;
	    public Integer status;
	}
	
	@SerializedName("terms")
	public List<AutoSuggestTerm> terms;
	
	public static class AutoSuggestTerm {

		@SerializedName("field")
		public String field;

		@SerializedName("score")
		public float score;

		@SerializedName("value")
		public String value;
	}

}
