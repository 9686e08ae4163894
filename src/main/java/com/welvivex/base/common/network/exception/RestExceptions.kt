package com.welvivex.base.common.network.exception

import java.io.IOException

/**
 * Wraps a failure of a REST call; handlers look at its cause.
 */
open class RestExceptions(cause: Throwable? = null) : IOException(cause?.message, cause)
