package com.welvivex.session.api

import com.welvivex.session.api.model.SessionModel

/**
 * defines the functionality for retrieving a session.
 */
interface SessionGetUseCase {

    /**
     * clears the subscription set in [observeSession].
     */
    fun clearSubscription()

    /**
     * get the session token assigned to user.
     * @return [SessionModel] assigned to user.
     */
    fun getSession(): SessionModel

    /**
     * @return the saved user id, or an empty string if there is none.
     */
    fun getUserId(): String

    /**
     * observe the session.
     * @param listener the function to be invoked when the session changes.
     */
    fun observeSession(listener: (SessionModel) -> Unit)
}
