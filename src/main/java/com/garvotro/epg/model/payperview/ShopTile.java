/*
 * Lets a serializable shop tile report a tag string, such as the AEM_RESPONSE or TARGET_RESPONSE
 * constants declared here.
 */
package com.garvotro.epg.model.payperview;

import java.io.Serializable;

public interface ShopTile extends Serializable{
    String AEM_RESPONSE = "AEM_RESPONSE";
    String TARGET_RESPONSE = "TARGET_RESPONSE";

    String getObjectIdentifierTag();
}
