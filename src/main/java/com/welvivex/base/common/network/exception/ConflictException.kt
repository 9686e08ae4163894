package com.welvivex.base.common.network.exception

/**
 * HTTP 409.
 */
class ConflictException : ClientException(code = 409)
