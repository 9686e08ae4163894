package com.welvivex.base.common.network.exception

/**
 * HTTP 402: the content has to be bought first.
 */
class PaymentRequiredException : ClientException(code = 402)
