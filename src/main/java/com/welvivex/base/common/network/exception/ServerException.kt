package com.welvivex.base.common.network.exception

/**
 * The server answered with a 5xx status.
 */
class ServerException(cause: Throwable? = null, val code: Int = 0) : RestExceptions(cause)
