/*
 * Holds a current repeat count alongside its maximum for one id.
 */
package com.welvivex.training.api.entity

data class RepeatsEntity(val id: String, val current: Int, val max: Int)
