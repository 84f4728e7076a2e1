/*
 * Groups a Listings value and a ResultSetInclusions value; both start null, so callers must check
 * them before reading any nested field.
 */
package com.garvotro.epg.model.searchandrecommendation.base;

public class ParticipationConsents{
	private Listings listings;
	private ResultSetInclusions resultSetInclusions;

	public Listings getListings(){
		return this.listings;
	}

	public ResultSetInclusions getResultSetInclusions(){
		return this.resultSetInclusions;
	}

	public void setListings(Listings listings){
		this.listings = listings;
	}

	public void setResultSetInclusions(ResultSetInclusions resultSetInclusions){
		this.resultSetInclusions = resultSetInclusions;
	}
}
