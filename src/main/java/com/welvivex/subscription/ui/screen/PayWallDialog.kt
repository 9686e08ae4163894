package com.welvivex.subscription.ui.screen

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welvivex.base.presentation.base.BaseDialogFragment
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.RoutingLevel
import com.welvivex.navigation.presentation.screen.dialog.DialogScreen
import com.welvivex.navigation.presentation.screen.dialog.getInitialParams
import com.welvivex.subscription.api.router.PayWallDialogInitialParams
import com.welvivex.subscription.api.router.PayWallInitialParams
import com.welvivex.subscription.ui.R

/**
 * The soft paywall over locked content: what the content offers and a button that opens the
 * paywall of the placement. Any dismissal is reported to the target fragment, when it listens.
 */
class PayWallDialog : BaseDialogFragment() {

    /** Screens that open the dialog for themselves (openDialog with a target) hear when it closes. */
    interface Listener {
        fun onPayWallDialogDismiss()
    }

    private val initialParams by lazy {
        requireNotNull(getInitialParams<PayWallDialogInitialParams>())
    }

    private val router by lazy {
        MainRouter().init(this, RoutingLevel.ACTIVITY)
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = View.inflate(requireContext(), R.layout.dialog_pay_wall, null)
        view.findViewById<TextView>(R.id.payWallDialogDescription).setText(initialParams.descriptionResId)
        view.findViewById<Button>(R.id.payWallDialogButton).apply {
            setText(initialParams.buttonResId)
            setOnClickListener {
                router.open(PayWallActivity, PayWallInitialParams(false, initialParams.placement))
                dismissAllowingStateLoss()
            }
        }
        return MaterialAlertDialogBuilder(requireContext())
            .setView(view)
            .create()
    }

    @Suppress("DEPRECATION")
    override fun onDismiss(dialog: DialogInterface) {
        (targetFragment as? Listener)?.onPayWallDialogDismiss()
        super.onDismiss(dialog)
    }

    companion object : DialogScreen() {
        override val clazz: Class<PayWallDialog> get() = PayWallDialog::class.java
    }
}
