package com.welvivex.base.common.network.exception

/**
 * The server answered with a 4xx status; the subclasses name the statuses that handlers tell apart.
 */
open class ClientException(cause: Throwable? = null, val code: Int = 0) : RestExceptions(cause)
