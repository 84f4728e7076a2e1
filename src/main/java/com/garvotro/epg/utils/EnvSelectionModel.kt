/*
 * Describes an environment choice with its two host values, printed as JSON.
 */
package com.garvotro.epg.utils

import com.google.gson.Gson

data class EnvSelectionModel(
    val env: String,
    val webHostNominal: String,
    val myAccountNominal: String
) {
    /**
     * Serializes with a fresh Gson instance, replacing the data-class string form.
     */
    override fun toString(): String {
        return Gson().toJson(this, EnvSelectionModel::class.java)
    }
}
