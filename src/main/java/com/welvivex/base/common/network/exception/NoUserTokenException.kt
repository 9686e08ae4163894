/*
 * DeviceException subtype that takes a message and adds no behavior.
 */
package com.welvivex.base.common.network.exception

class NoUserTokenException(message: String) : DeviceException(message)
