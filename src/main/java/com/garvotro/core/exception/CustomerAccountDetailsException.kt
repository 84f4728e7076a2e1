package com.garvotro.core.exception

/**
 * Thrown if customer account details couldn't be retrieved.
 **/
class CustomerAccountDetailsException(errorCode: Int, errorMessage: String) : APIException(errorMessage)
