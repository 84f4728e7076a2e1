package com.garvotro.epg.model.support

import c8.SerializedName

/**
 * JSON "phone" maps to phonenumber; either field may be null when absent.
 */
class SupportContact(@SerializedName("phone") val phonenumber: String?, @SerializedName("email") val email: String?)
