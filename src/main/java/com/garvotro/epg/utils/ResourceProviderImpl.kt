/*
 * Implements ResourceProvider by delegating each lookup to the wrapped Context's resources, so a
 * missing identifier raises the platform's own exception.
 */
package com.garvotro.epg.utils

import android.content.Context

import androidx.core.content.ContextCompat

class ResourceProviderImpl(private val context: Context) : ResourceProvider {

	override fun getBoolean(resourceIdentifier: Int): Boolean =
		context.resources.getBoolean(resourceIdentifier)

	/**
	 * Goes through ContextCompat rather than resources directly, which keeps colour lookup
	 * consistent across API levels.
	 */
	override fun getColor(resourceIdentifier: Int): Int =
		ContextCompat.getColor(context, resourceIdentifier)

	override fun getInteger(resourceIdentifier: Int): Int =
		context.resources.getInteger(resourceIdentifier)

	/**
	 * Boxes the primitive int array into Array<Int> to match the interface type.
	 */
	override fun getIntegerArray(resourceIdentifier: Int): Array<Int> =
		context.resources.getIntArray(resourceIdentifier).toTypedArray()

	override fun getString(resourceIdentifier: Int, vararg arguments: Any): String {
		// Passes arguments only when there are some, so with none the string is returned
		// unformatted and any placeholders stay as written.
		return if (arguments.isNotEmpty()) {
			context.resources.getString(resourceIdentifier, *arguments)
		} else {
			context.resources.getString(resourceIdentifier)
		}
	}

	override fun getStringArray(resourceIdentifier: Int): Array<String> =
		context.resources.getStringArray(resourceIdentifier)
}
