/*
 * Serializable type with no fields of its own apart from its version id.
 */
package com.garvotro.epg.model.searchandrecommendation;

import java.io.Serializable;

public class Service implements Serializable {

    private static final long serialVersionUID = 1611946111879557269L;
    
}
