/*
 * Open IOException base that carries an API error message for subclasses.
 */
package com.garvotro.core.exception

import java.io.IOException

open class APIException(errorMessage: String) : IOException(errorMessage)
