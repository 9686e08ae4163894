package com.welvivex.welcome.api.model

/**
 * @param userId - user-id
 * @param isNewUser - User is registered for the first time
 * @param isProfiled - User is profiled
 */
data class AuthModel(val userId: String, val isNewUser: Boolean, val isProfiled: Boolean)
