/*
 * One popup in the "popups" list, identified by popupName: title, message, an optional linked part
 * of the message with its URL and title, and its buttons read from the "ctaButton" array as
 * RDDCtaButton objects. Both this class and RDDCtaButton implement Serializable.
 */
package com.garvotro.epg.model.directdebit

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RemoveDirectDebitPopupContentValues(
    @field:SerializedName("popupName") var popupName: String,
    @field:SerializedName("title") var title: String,
    @field:SerializedName("message") var message: String,
    @field:SerializedName("messageLinkedText") var messageLinkedText: String?,
    @field:SerializedName("messageLink") var messageLink: String?,
    @field:SerializedName("messageLinkTitle") var messageLinkTitle: String?,
    @field:SerializedName("ctaButton") var ctaButtonList: List<RDDCtaButton>
) : Serializable
