/*
 * Wraps the JSON "body" object in a BaseResponse; body stays null when the key is absent.
 */
package com.garvotro.epg.model.hardship

import com.google.gson.annotations.SerializedName

import com.garvotro.core.network.model.BaseResponse

class HardshipDialogRespnse : BaseResponse() {

    @SerializedName("body")
    var body: HardshipDialogBody? = null
}
