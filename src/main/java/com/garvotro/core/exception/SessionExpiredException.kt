/*
 * IOException for an expired session that always reports one fixed message.
 */
package com.garvotro.core.exception

import java.io.IOException

class SessionExpiredException : IOException() {
    override val message: String?
        get() = "Session Expired"
}
