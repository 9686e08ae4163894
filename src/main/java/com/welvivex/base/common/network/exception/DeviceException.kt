package com.welvivex.base.common.network.exception

/**
 * A failure found on the device itself rather than reported by the server.
 */
open class DeviceException(message: String) : RuntimeException(message)
