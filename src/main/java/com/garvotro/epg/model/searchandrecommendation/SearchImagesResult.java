/*
 * Search response whose hits stay as raw Hit objects, with their images not converted.
 */
package com.garvotro.epg.model.searchandrecommendation;

import com.garvotro.epg.model.searchandrecommendation.base.Hit;

public class SearchImagesResult extends SearchResult<Hit> {

}
