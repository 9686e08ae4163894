package com.welvivex.session.api.model

/**
 * The stored session; an empty token means nobody is signed in.
 */
data class SessionModel(val token: String)
