/*
 * DeviceException subtype that carries only a message and adds no fields.
 */
package com.welvivex.base.common.network.exception

class EmptyDataException(message: String) : DeviceException(message)
