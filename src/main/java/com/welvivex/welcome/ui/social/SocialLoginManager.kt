package com.welvivex.welcome.ui.social

import android.app.Activity
import com.facebook.login.FacebookCallback
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.vk.api.sdk.VK
import com.vk.api.sdk.VKAccessToken
import com.vk.api.sdk.VKAuthCallback
import com.welvivex.welcome.api.model.SocialNetwork
import io.reactivex.rxjava3.core.Maybe
import javax.inject.Inject

/**
 * Signs in through the social network's own SDK and hands back its access token, which the
 * server exchanges for a session. Completes empty when the user cancels.
 */
class SocialLoginManager @Inject constructor() {

    fun login(activity: Activity, network: SocialNetwork): Maybe<String> = Maybe.create { emitter ->
        when (network) {
            SocialNetwork.VK -> VK.login(activity, object : VKAuthCallback {
                override fun onLogin(token: VKAccessToken) = emitter.onSuccess(token.accessToken)
                override fun onLoginFailed(errorCode: Int) = emitter.onComplete()
            })
            SocialNetwork.FB -> LoginManager.getInstance().logIn(activity, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) = emitter.onSuccess(result.accessToken.token)
                override fun onCancel() = emitter.onComplete()
            })
        }
    }
}
