package com.welvivex.settings.ui.about

import android.graphics.Color
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.base.presentation.utils.spanWith
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.screen.ScreenAction
import com.welvivex.profile.api.analytics.ProfileEventUseCase
import com.welvivex.session.api.SessionGetUseCase
import com.welvivex.settings.presentation.R
import com.welvivex.settings.ui.showDebugMenu
import com.welvivex.subscription.api.SubscriptionsInfoUseCase
import com.welvivex.web.ui.WebViewFragment

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import timber.log.Timber

@PerPresentation
class AboutPresenter @Inject constructor(
    private val profileEventUseCase: ProfileEventUseCase,
    private val subscriptionsInfoUseCase: SubscriptionsInfoUseCase,
    private val resourceWrapper: ResourceWrapper,
    private val dateFormatUtils: DateFormatUtils,
    private val sessionGetUseCase: SessionGetUseCase,
    private val clipboardHelper: ClipboardHelper,
    ) : BasePresenter<AboutView, InitialParams>() {

    /**
     * Formatted id lines, set asynchronously by showUserCredentials and showInAppCredential; they
     * stay empty until their source answers.
     */
    private var wUID = ""
    private var rcUID = ""

    override fun onViewAttached() {
        profileEventUseCase.trackAboutOpen()
        showAppVersion()
        showCopyright()
        showUserCredentials()
        showInAppCredential()
        view.showServiceInfo(createServiceInfoText())
    }

    fun onActionClick() {
        router.goBack()
    }

    /**
     * Does nothing if the activity reference has been cleared. With wUID "A" and rcUID still
     * empty, the copied text is "A\n", because joinToString keeps the empty entry.
     */
    fun copyCredentials() {
        activityWeakReference.get()?.let {
            clipboardHelper.copyToClipboard(it, listOf(wUID, rcUID).joinToString("\n"))
        }
    }

    /**
     * The no-argument member cannot take the router argument, so Kotlin resolves this call to the
     * AboutPresenter.showDebugMenu extension instead of recursing.
     */
    fun showDebugMenu() {
        showDebugMenu(router)
    }

    private fun showAppVersion() {
        // The version number is a fixed literal inserted into the about_version format.
        view.setAppVersion(resourceWrapper.getString(R.string.about_version, "6.5.0"))
    }

    private fun showCopyright() {
        view.setCopyright(resourceWrapper.getString(R.string.about_copyright, dateFormatUtils.getCopyrightingDate()))
    }

    /**
     * fromCallable defers getUserId until subscription, so it runs on the IO scheduler. The result
     * is handled on the main thread before the view is touched. Errors are only logged, and the
     * subscription is registered for disposal when the presenter is destroyed.
     */
    private fun showUserCredentials() {
        Single.fromCallable { sessionGetUseCase.getUserId() }
            .subscribeOnIo()
            .observeOnMainThread()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { userId ->
                    wUID = resourceWrapper.getString(R.string.about_WUID, userId)
                    view.setUserId(wUID)
                },
                Timber::e,
            )
            .unsubscribeOnDestroy()
    }

    /**
     * The callback both stores rcUID for copyCredentials and updates the view, so copying picks up
     * the id only after this callback has run.
     */
    private fun showInAppCredential() {
        subscriptionsInfoUseCase.getSubscriptionsUserId { id ->
            rcUID = resourceWrapper.getString(R.string.about_RCUID, id)
            view.setInAppId(rcUID)
        }
    }

    /**
     * The license format string receives both link labels as arguments. The same label strings are
     * then passed to spanWith, whose blocks set what to a clickable span that opens a
     * WebViewFragment on top of the current screen.
     */
    private fun createServiceInfoText(): CharSequence {
        val serviceTerms = resourceWrapper.getString(R.string.onboarding_terms)
        val serviceConfidence = resourceWrapper.getString(R.string.onboarding_confidence)
        return SpannableString(
            resourceWrapper.getString(
                R.string.onboarding_license_agree,
                serviceTerms,
                serviceConfidence,
            ),
        ).apply {
            spanWith(serviceTerms) {
                what = createServiceInfoListener {
                    router.open(
                        WebViewFragment,
                        WebViewFragment.WebParams(
                            title = resourceWrapper.getString(R.string.terms_of_service),
                            link = resourceWrapper.getString(R.string.licence_agreement_url),
                        ),
                        action = ScreenAction.AddScreen,
                    )
                }
            }

            spanWith(serviceConfidence) {
                what = createServiceInfoListener {
                    router.open(
                        WebViewFragment,
                        WebViewFragment.WebParams(
                            title = resourceWrapper.getString(R.string.licence_agreement),
                            link = resourceWrapper.getString(R.string.terms_of_service_url),
                        ),
                        action = ScreenAction.AddScreen,
                    )
                }
            }
        }
    }

    /**
     * Wraps a plain lambda in a ClickableSpan. On Android, taps reach onClick only if the TextView
     * showing the text has link movement enabled.
     */
    private fun createServiceInfoListener(listener: () -> Unit) = object : ClickableSpan() {

        override fun onClick(widget: View) {
            listener()
        }

        // Overrides the default link styling, so both links draw white and underlined.
        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.WHITE
            ds.isUnderlineText = true
        }
    }
}
