package com.welvivex.session.bl

/**
 * The id part of the user JSON that older versions stored under the user key.
 */
internal data class UserId(val id: String)
