package com.welvivex.session.api

/**
 * defines the functionality for deleting a session.
 */
interface SessionClearUseCase {

    /**
     * Removes both the stored session and the saved user id, keeping the first-launch flag.
     */
    fun clear()
}
