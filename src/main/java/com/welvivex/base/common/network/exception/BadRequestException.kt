package com.welvivex.base.common.network.exception

/**
 * HTTP 400.
 */
class BadRequestException : ClientException(code = 400)
