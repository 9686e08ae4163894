package com.welvivex.base.common.network.exception

/**
 * HTTP 410.
 */
class GoneException : ClientException(code = 410)
