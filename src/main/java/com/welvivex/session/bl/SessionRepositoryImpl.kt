/*
 * keeps the session, user id and first-launch flag in the USER_CONFIG preference file through
 * CacheManager, with Serializer turning SessionModel into a string and back. Missing values read
 * as empty, so callers get an empty SessionModel or an empty id instead of null. Session observers
 * run through one stored lambda and a preference change listener.
 */
package com.welvivex.session.bl

import android.content.SharedPreferences
import com.google.gson.JsonParseException
import com.welvivex.base.api.PerDomain
import com.welvivex.base.common.cache.CacheManager
import com.welvivex.base.common.cache.Serializer
import com.welvivex.session.api.model.SessionModel
import javax.inject.Inject
import timber.log.Timber

/**
 * check for the modifications made on shared Preferences to get information to user session.
 */
@PerDomain
internal class SessionRepositoryImpl @Inject constructor(
    private val cacheManager: CacheManager,
    private val serializer: Serializer
) : SessionRepository {

    /**
     * Lambda that will be invoked whenever a session change happen, it has a new session model as parameter.
     */
    private var sessionChangeListener : ((SessionModel) -> Unit)? = null

    /**
     * runs for every key in USER_CONFIG, but only a SESSION change reaches the lambda, with the
     * session read again from storage.
     */
    private val onSessionPreferencesChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == SESSION) {
            sessionChangeListener?.invoke(getSession())
        }
    }

    override fun getSession(): SessionModel {
        val sessionString = cacheManager.readFromPreference(USER_CONFIG, SESSION, USER_EMPTY_VALUE)
        // a missing key gives the empty default; a string that fails to parse is logged and also
        // gives the empty model, while other exceptions pass through.
        return if(sessionString.isEmpty()) {
            SessionModel(USER_EMPTY_VALUE)
        } else {
            try {
                serializer.deserialize(sessionString, SessionModel::class.java)
            } catch (exception: JsonParseException) {
                Timber.e(SessionException("couldn't get user session, cause", exception))
                SessionModel(USER_EMPTY_VALUE)
            }
        }
    }

    override fun saveToken(sessionModel: SessionModel) {
        cacheManager.writeToPreferenceSync(USER_CONFIG, SESSION, serializer.serialize(sessionModel))
    }

    override fun saveUserId(userId: String) = cacheManager.writeToPreference(USER_CONFIG, USER_ID, userId)

    /**
     * FIRST_LAUNCH and USER stay in place, so a later getUserId can restore the id from USER.
     */
    override fun clear() {
        cacheManager.removeFromPreference(USER_CONFIG, SESSION)
        cacheManager.removeFromPreference(USER_CONFIG, USER_ID)
    }

    /**
     * only one lambda is kept: a second call replaces the first.
     */
    override fun subscribeToSessionChanges(listener: (SessionModel) -> Unit) {
        sessionChangeListener = listener
        cacheManager.subscribeToChanges(USER_CONFIG, onSessionPreferencesChangeListener)
    }

    override fun unsubscribeFromSessionChanges() {
        sessionChangeListener = null
        cacheManager.unsubscribeFromChanges(USER_CONFIG, onSessionPreferencesChangeListener)
    }

    override fun isFirstLaunch(): Boolean = cacheManager.readFromPreference(USER_CONFIG, FIRST_LAUNCH, true)

    override fun setFirstLaunch() {
        // a missing flag reads as true, so only the first call writes false.
        if (isFirstLaunch()) {
            cacheManager.writeToPreferenceSync(USER_CONFIG, FIRST_LAUNCH, false)
        }
    }

    override fun getUserId(): String {
        var userIdSaved = cacheManager.readFromPreference(USER_CONFIG, USER_ID, "")
        // when user_id is empty, the id is taken from the serialized USER entry and copied into
        // user_id; e.g. an empty user_id and a USER entry whose id is "42" saves and returns "42",
        // and if both are empty the result is empty.
        if (userIdSaved.isEmpty()) {
            val userSaved = cacheManager.readFromPreference(USER_CONFIG, USER, "")
            if (userSaved != "") {
                val userId = serializer.deserialize(userSaved, UserId::class.java)
                saveUserId(userId.id)
                userIdSaved = userId.id
            }
        }
        return userIdSaved
    }

    companion object {
        private const val USER = "user"
        private const val USER_ID = "user_id"
        private const val SESSION = "session"
        private const val USER_CONFIG = "com.welvivex.app.USER_CONFIG"
        private const val USER_EMPTY_VALUE = ""
        private const val FIRST_LAUNCH = "first_launch"
    }
}
