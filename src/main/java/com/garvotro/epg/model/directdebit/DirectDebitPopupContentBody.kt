/*
 * Gson fills removeDirectDebitPopupContentValues from the JSON array "popups"; it stays null when
 * that key is absent.
 */
package com.garvotro.epg.model.directdebit

import com.google.gson.annotations.SerializedName

class DirectDebitPopupContentBody {
    @SerializedName("popups")
    var removeDirectDebitPopupContentValues: List<RemoveDirectDebitPopupContentValues>? = null
}
