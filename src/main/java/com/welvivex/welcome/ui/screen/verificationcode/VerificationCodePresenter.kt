/*
 * Drives phone code verification. On attach it requests a code and, only once that request
 * succeeds, runs a countdown before switching the view to a resend state. A submitted code is
 * checked together with the carrier ids. On success it records an auth event, stops the countdown
 * and opens profiling or home, depending on whether the user is profiled. The fields phone and
 * timerDisposable are shared between these paths: they record which number was last requested and
 * whether a countdown is still live.
 */
package com.welvivex.welcome.ui.screen.verificationcode

import android.widget.Toast

import androidx.annotation.StringRes

import com.welvivex.base.common.network.exception.ClientException
import com.welvivex.base.common.network.exception.NoInternetException
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.home.api.HomeUseCase
import com.welvivex.navigation.presentation.screen.ScreenAction
import com.welvivex.welcome.api.AuthStateSetUseCase
import com.welvivex.welcome.api.WelcomeAuthUseCase
import com.welvivex.welcome.api.WelcomeEventUseCase
import com.welvivex.welcome.api.model.AuthState
import com.welvivex.welcome.ui.R
import com.welvivex.welcome.ui.screen.chat.ProfilingFragment
import com.welvivex.welcome.ui.screen.chat.ProfilingInitialParams

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

@PerPresentation
class VerificationCodePresenter @Inject constructor(
    private val welcomeAuthUseCase: WelcomeAuthUseCase,
    private val authStateSetUseCase: AuthStateSetUseCase,
    private val welcomeEventUseCase: WelcomeEventUseCase,
    private val homeUseCase: HomeUseCase
) : BasePresenter<VerificationCodeView, VerificationCodeInitialParams>() {

    companion object {
        /**
         * The countdown shows 00:59 down to 00:00, a span of 60 ticks.
         */
        private const val TIMER_IN_SEC = 59L
        private const val TIMER_PERIOD_IN_SEC = 1L
    }

    /**
     * Compared on re-attach so the same number is not asked for a new code while its timer is
     * still running.
     */
    private var phone: String? = null
    /**
     * Not passed to unsubscribeOnDestroy, so it is released here, in onDestroy and in
     * onCodeFilled.
     */
    private var timerDisposable: Disposable? = null

    override fun onViewAttached() {
        super.onViewAttached()
        val phone = this.phone
        // For the same phone a new code is requested only when no timer is running
        if (phone != null && phone == requireParams().phone) {
            // A null timer means no request has succeeded yet, and a disposed one means the
            // countdown has ended. In both cases a re-attach asks for a code again.
            if (timerDisposable == null || timerDisposable?.isDisposed == true) {
                requestCode()
            }
        } else {
            requestCode()
        }
    }

    override fun onDestroy() {
        // The timer is outside the presenter's automatic cleanup, so it has to be stopped here.
        timerDisposable?.dispose()
        super.onDestroy()
    }

    private fun requestCode() {
        // Set before the request is made, so even a failed request counts as made for this number;
        // the timer check above then allows a retry.
        phone = requireParams().phone
        welcomeAuthUseCase.startRequestCode(requireParams().phone)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                startTimer()
            },
            {
                showError(
                    when (it) {
                        is NoInternetException -> R.string.error_no_internet_connection
                        is ClientException -> R.string.welcome_auth_wrong_phone_error
                        else -> R.string.messageSendError
                    }
                )

                // Lets the user retry at once through onResendClick, since no countdown will run.
                view.setResendState()

                Timber.e(it)
            }).unsubscribeOnDestroy()
    }

    fun onCodeFilled(code: String) {
        // doOnSuccess comes before observeOn, so tracking runs before the result moves to the main
        // thread.
        welcomeAuthUseCase.startValidateCode(requireParams().phone, code, requireParams().carrierIdList)
            .doOnSuccess { model ->
                welcomeEventUseCase.trackAuthSuccess(requireParams().isWelcomeState, model.isNewUser, "phone")
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Stops the countdown so its completion cannot switch the view to resend after
                // navigation.
                timerDisposable?.dispose()

                // ClearTop makes profiling replace this screen in the back stack.
                if (it.isProfiled.not()) {
                    authStateSetUseCase.setAuthState(AuthState.PROFILING)
                    router.open(
                        ProfilingFragment,
                        ProfilingInitialParams(isNewUser = it.isNewUser),
                        ScreenAction.ClearTop
                    )
                } else {
                    authStateSetUseCase.setAuthState(AuthState.FINISH)
                    homeUseCase.openHome()
                }
            }, {
                showError(
                    when (it) {
                        is ClientException -> R.string.messageWrongCode
                        else -> R.string.messageSendError
                    }
                )

                // Clears the entered code so the user can type it again.
                view.resetCode()

                Timber.e(it)
            }).unsubscribeOnDestroy()
    }

    fun onResendClick() {
        requestCode()
    }

    private fun startTimer() {
        // Cancels any earlier countdown so repeated resends never leave two timers updating the
        // view.
        timerDisposable?.dispose()
        timerDisposable = Observable.interval(TIMER_PERIOD_IN_SEC, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .take(TIMER_IN_SEC + 1)
            .map { number -> getTimerText(number) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // doOnSubscribe runs on the thread that subscribes, here the main thread, because
                // startTimer is called from the main-thread success callback. The view therefore
                // shows 00:59 and the timer state at once.
                view.setTimerTime(getTimerText(0))
                view.setTimerState()
            }
            .doOnComplete {
                view.setResendState()
                // Leaves the disposable disposed, so a later onViewAttached sees no running timer
                // and requests a fresh code.
                timerDisposable?.dispose()
            }
            .subscribe(
                { view.setTimerTime(it) },
                { Timber.e(it) }
            )
    }

    private fun getTimerText(number: Long): String {
        // For tick 12 this gives 59 - 12 = 47, shown as "00:47".
        return String.format("00:%02d", TIMER_IN_SEC - number)
    }

    private fun showError(@StringRes errorResId: Int) {
        // The toast is shown only if the activity is still alive; otherwise the error is dropped
        // silently.
        activityWeakReference.get()?.let {
            Toast.makeText(it, errorResId, Toast.LENGTH_LONG).show()
        }
    }
}
