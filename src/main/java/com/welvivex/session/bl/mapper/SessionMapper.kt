/*
 * Builds a SessionModel from a token string, with no dependencies to inject.
 */
package com.welvivex.session.bl.mapper

import com.welvivex.session.api.model.SessionModel

import javax.inject.Inject

class SessionMapper @Inject constructor() {

    fun getSessionModel(token: String) = SessionModel(token)
}
