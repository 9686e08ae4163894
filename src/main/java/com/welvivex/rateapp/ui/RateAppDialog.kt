/*
 * Shows a non-cancelable three-button rate prompt and hands each click to RateAppDialogPresenter.
 * onCreate injects the presenter, gives it a router and attaches the view, and onDestroy detaches
 * it. The companion DialogScreen names this fragment class for navigation.
 */
package com.welvivex.rateapp.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.welvivex.base.presentation.base.BaseDialogFragment
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.RoutingLevel
import com.welvivex.navigation.presentation.screen.dialog.DialogScreen
import javax.inject.Inject

internal class RateAppDialog : BaseDialogFragment(), RateAppDialogView {
    companion object : DialogScreen() {
        override val clazz: Class<out Fragment>
            get() = RateAppDialog::class.java
    }

    @Inject
    lateinit var presenter: RateAppDialogPresenter

    /**
     * Built on first access, which is the presenter.init call in onCreate.
     */
    private val router by lazy {
        MainRouter().init(this, RoutingLevel.ACTIVITY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps no longer dismiss it, so the dialog closes only through
        // one of its three buttons.
        this.isCancelable = false

        // Injection must come before the presenter calls below, and onCreate runs before
        // onCreateDialog, so the button lambdas find presenter already set.
        RateAppComponent
            .build()
            .inject(this)

        presenter.init(router)
        presenter.onAttach(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.rate_app_dialog_title)
            .setMessage(R.string.rate_app_dialog_message)
            .setPositiveButton(R.string.button_rate) { _, _ ->
                presenter.handleRateButtonClick()
            }
            .setNegativeButton(R.string.button_later) { _, _ ->
                presenter.handleLaterButtonClick()
            }
            .setNeutralButton(R.string.button_never) { _, _ ->
                presenter.handleNeverButtonClick()
            }
            .create()

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDetach()
    }
}
