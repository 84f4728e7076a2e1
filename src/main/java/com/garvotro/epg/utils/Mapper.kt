/*
 * Declares a single-method contract that converts a Param value into a Result.
 */
package com.garvotro.epg.utils

interface Mapper<Param, Result> {

    fun map(param: Param): Result
}
