package com.garvotro.core.exception

/**
 * Thrown if customer profile couldn't be retrieved.
 **/
class CustomerProfileNotFound(errorCode: Int, errorMessage: String) : APIException(errorMessage)
