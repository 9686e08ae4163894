package com.welvivex.base.common.network.exception

/**
 * HTTP 404.
 */
class NotFoundException : ClientException(code = 404)
