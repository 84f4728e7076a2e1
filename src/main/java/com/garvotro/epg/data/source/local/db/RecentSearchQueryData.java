/*
 * Holds one recent search entry: the query text, whether it was a manual search, and an optional
 * field name. The setters store values as given, with no checks.
 */
package com.garvotro.epg.data.source.local.db;

/**
 *
 *         Model object for search query
 */
public class RecentSearchQueryData {
	String mQueryString;
	boolean mIsManualSearch;
    /**
     * Stays null when the stored fieldName column is null, since getRecentSearches only sets it
     * for non-null values.
     */
    private String mQueryFieldName;

    public String getQueryFieldName() {
        return mQueryFieldName;
    }
	public String getQueryString() {
		return mQueryString;
	}
	public boolean isIsManualSearch() {
		return mIsManualSearch;
	}
	public void setIsManualSearch(boolean isManualSearch) {
		this.mIsManualSearch = isManualSearch;
	}

    public void setQueryFieldName(String queryFieldName) {
        this.mQueryFieldName = queryFieldName;
    }
	public void setQueryString(String queryString) {
		this.mQueryString = queryString;
	}
}
