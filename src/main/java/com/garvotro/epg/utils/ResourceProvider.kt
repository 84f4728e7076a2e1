/*
 * Lets callers read Android resources by identifier without holding a Context themselves.
 */
package com.garvotro.epg.utils

interface ResourceProvider {

	fun getBoolean(resourceIdentifier: Int): Boolean

	fun getColor(resourceIdentifier: Int): Int

	fun getInteger(resourceIdentifier: Int): Int

	fun getIntegerArray(resourceIdentifier: Int): Array<Int>

	/**
	 * arguments are format arguments; with none, the stored string comes back as is.
	 */
	fun getString(resourceIdentifier: Int, vararg arguments: Any): String

	fun getStringArray(resourceIdentifier: Int): Array<String>
}
