package com.welvivex.session.api

/**
 * defines the functionality for saving a session.
 */
interface SessionSaveUseCase {

    /**
     * saves a session token to reuse it.
     */
    fun saveToken(token: String)

    /**
     * saves the user id to reuse it.
     */
    fun saveUserId(userId: String)
}
