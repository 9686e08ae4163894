/*
 * implements every session use case by forwarding each call to SessionRepository, so one class
 * backs the get, save, clear and first-launch contracts. Only saveToken does work of its own: it
 * turns the raw token into a SessionModel with SessionMapper before storing it.
 */
package com.welvivex.session.bl

import com.welvivex.session.api.FirstLaunchGetUseCase
import com.welvivex.session.api.FirstLaunchSetUseCase
import com.welvivex.session.api.SessionClearUseCase
import com.welvivex.session.api.SessionGetUseCase
import com.welvivex.session.api.SessionSaveUseCase
import com.welvivex.session.api.model.SessionModel
import com.welvivex.session.bl.mapper.SessionMapper
import javax.inject.Inject

internal class SessionInteractor @Inject constructor(
    private val sessionRepository: SessionRepository,
    private val sessionMapper: SessionMapper
) : SessionGetUseCase, SessionSaveUseCase, SessionClearUseCase, FirstLaunchGetUseCase, FirstLaunchSetUseCase {

    override fun getSession(): SessionModel = sessionRepository.getSession()

    override fun getUserId(): String = sessionRepository.getUserId()

    /**
     * the repository stores a SessionModel, not a string, so the token must pass through the
     * mapper first.
     */
    override fun saveToken(token: String) = sessionRepository.saveToken(sessionMapper.getSessionModel(token))

    override fun saveUserId(userId: String) = sessionRepository.saveUserId(userId)

    override fun clear() = sessionRepository.clear()

    /**
     * the repository keeps a single listener, so observing again replaces the earlier one, and
     * clearSubscription removes it.
     */
    override fun observeSession(listener: (SessionModel) -> Unit) = sessionRepository.subscribeToSessionChanges(listener)

    override fun clearSubscription() = sessionRepository.unsubscribeFromSessionChanges()

    override fun isFirstLaunch() = sessionRepository.isFirstLaunch()

    override fun setFirstLaunch() = sessionRepository.setFirstLaunch()
}
