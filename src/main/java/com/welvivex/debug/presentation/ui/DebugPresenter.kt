/*
 * Backs the debug screen. It keeps a pending environment choice, the typed session token and a
 * free-access flag, and applies them when the user saves, then restarts the process.
 * currentEnvironment and isFreeAccess are read once at construction, and after that only row
 * clicks and the checkbox change them. On attach it fills the view and subscribes to environment
 * changes. Save writes the environment and token only if they differ from the stored values, but
 * always writes free access.
 */
package com.welvivex.debug.presentation.ui

import android.content.ComponentName
import android.content.Intent
import com.jakewharton.processphoenix.ProcessPhoenix
import com.welvivex.base.api.PerFragment
import com.welvivex.base.common.network.api.EnvironmentGetUseCase
import com.welvivex.base.common.network.api.EnvironmentSetUseCase
import com.welvivex.base.common.network.api.model.EnvironmentModel
import com.welvivex.base.presentation.base.BasePresenter
import com.welvivex.debug.presentation.api.DebugUseCase
import com.welvivex.debug.presentation.ui.mapper.EnvironmentMapper
import com.welvivex.session.api.SessionGetUseCase
import com.welvivex.session.api.SessionSaveUseCase
import com.welvivex.subscription.api.SubscriptionsAccessUseCase
import javax.inject.Inject

@PerFragment
class DebugPresenter @Inject constructor(
    private val environmentMapper: EnvironmentMapper,
    private val environmentGetUseCase: EnvironmentGetUseCase,
    private val environmentSetUseCase: EnvironmentSetUseCase,
    private val sessionSaveUseCase: SessionSaveUseCase,
    private val sessionGetUseCase: SessionGetUseCase,
    private val debugUseCase: DebugUseCase,
    private val subscriptionsAccessUseCase: SubscriptionsAccessUseCase
) : BasePresenter<DebugView>() {

    /**
     * Starts as the stored environment; a row click replaces it with a new EnvironmentModel
     * wrapping the clicked DomainModel.
     */
    private var currentEnvironment: EnvironmentModel = environmentGetUseCase.environment
    private var isFreeAccess = subscriptionsAccessUseCase.isFreeAccess()

    override fun onViewAttached() {
        super.onViewAttached()
        view?.showSubscriptionChecked(isFreeAccess)
        setUserToken()
        observeItems()
    }

    private fun setUserToken() {
        view?.userToken = sessionGetUseCase.getSession().token
    }

    private fun observeItems() {
        // Each emission rebuilds the rows and reattaches click listeners. A click updates the
        // pending environment and asks debugUseCase to select it, which may emit again and redraw
        // the list.
        debugUseCase.observeEnvironmentChanges {
            val uiModels = environmentMapper.getEnvironmentUiModel(it)
            uiModels.onEach { model ->
                model.onDomainClickListener = {
                    currentEnvironment = EnvironmentModel(it)
                    debugUseCase.selectEnvironment(it)
                }
            }
            view?.showItems(uiModels)
        }

        // Requested after subscribing so the callback registered above receives the first
        // emission.
        debugUseCase.notifyEnvironments()
    }

    private fun environmentWasChanged(): Boolean {
        // Compared by identity, so an equal but distinct DomainModel instance still counts as a
        // change.
        return currentEnvironment.domainModel !== environmentGetUseCase.environment.domainModel
    }

    private fun sessionWasChanged(): Boolean {
        // With no view, the left side is null, which differs from any token, so this returns true.
        // The save below then does nothing because view?.userToken is null too.
        return view?.userToken != sessionGetUseCase.getSession().token
    }

    fun onSubscriptionStateChanged(enable: Boolean) {
        isFreeAccess = enable
    }

    fun onSaveAndRestartClick() {
        if (environmentWasChanged()) {
            environmentSetUseCase.setEnvironment(currentEnvironment)
        }

        if (sessionWasChanged()) {
            view?.userToken?.let { sessionSaveUseCase.saveToken(it) }
        }

        // Written on every save, whether or not the checkbox changed.
        subscriptionsAccessUseCase.setFreeAccess(isFreeAccess)

        // Restarts only if the activity reference is still alive; the settings above are saved
        // either way.
        activityWeakReference.get()?.let {
            ProcessPhoenix.triggerRebirth(it, getRestartIntent())
        }
    }

    // Starts the app's launch activity in a fresh task after the process restart
    private fun getRestartIntent(): Intent? {
        return Intent(Intent.ACTION_MAIN, null).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addCategory(Intent.CATEGORY_DEFAULT)
            // Resolves to com.welvivex.app.presentation.view.activity.LaunchActivity in package
            // com.welvivex.app.
            component = ComponentName(
                PACKAGE,
                "$PACKAGE$ACTIVITY_PATH"
            )
        }
    }

    companion object {
        private const val ACTIVITY_PATH = ".presentation.view.activity.LaunchActivity"
        private const val PACKAGE = "com.welvivex.app"
    }
}
