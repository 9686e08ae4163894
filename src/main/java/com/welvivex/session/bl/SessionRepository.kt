/*
 * storage contract behind SessionInteractor, which forwards each use-case call here;
 * SessionRepositoryImpl provides it.
 */
package com.welvivex.session.bl

import com.welvivex.session.api.model.SessionModel

internal interface SessionRepository {

    fun getSession(): SessionModel

    fun getUserId(): String

    fun saveToken(sessionModel: SessionModel)

    fun saveUserId(userId: String)

    fun clear()

    fun subscribeToSessionChanges(listener: (SessionModel) -> Unit)

    fun unsubscribeFromSessionChanges()

    fun isFirstLaunch(): Boolean

    fun setFirstLaunch()
}
