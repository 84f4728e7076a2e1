/*
 * Login content reply; Gson maps its JSON "body" object onto body.
 */
package com.garvotro.epg.model.auth.login

import com.garvotro.core.network.model.BaseResponse
import com.google.gson.annotations.SerializedName

class LoginContentResponse : BaseResponse() {
    @SerializedName("body")
    var body: LoginContentResponseBody? = null
}
