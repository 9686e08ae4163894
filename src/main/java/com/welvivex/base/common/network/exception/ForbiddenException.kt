package com.welvivex.base.common.network.exception

/**
 * HTTP 403.
 */
class ForbiddenException : ClientException(code = 403)
