/*
 * Shows a dialog announcing that a free trial has started. It fills in the trial length and the
 * number of days before a notification from the screen's initial params. onCreateDialog inflates
 * the layout and fills its texts through initView, and onStart widens the window to a share of the
 * screen. onDismiss hands the same params back through the router under REQUEST_KEY, so the caller
 * receives them however the dialog is closed.
 */
package com.welvivex.subscription.ui.screen.trial

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welvivex.base.presentation.base.BaseDialogFragment
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.RoutingLevel
import com.welvivex.navigation.presentation.screen.dialog.DialogScreen
import com.welvivex.navigation.presentation.screen.fragment.getInitialParams
import com.welvivex.subscription.ui.R
import kotlinx.android.synthetic.main.dialog_trial_started.view.*

class TrialStartedDialog: BaseDialogFragment() {

    // Resolved on first use; throws if no params were passed or if they are of another type.
    private val initialParams by lazy {
        requireNotNull(getInitialParams()) as TrialStartedInitialParams
    }

    private val router by lazy {
        MainRouter().init(this, RoutingLevel.ACTIVITY)
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = View.inflate(requireContext(), R.layout.dialog_trial_started, null)
        initView(view)
        return MaterialAlertDialogBuilder(requireContext(), R.style.ThemeOverlay_AppTheme_TrialDialog)
            .setView(view)
            .create()
    }

    override fun onStart() {
        super.onStart()
        // Sized after super.onStart so the dialog's window is in place; a 1080 px wide display
        // gives 1080 × 0.85 = 918 px, and the height follows the content.
        dialog?.window?.setLayout(
            (resources.displayMetrics.widthPixels * REQUIRED_WIDTH_IN_PERCENT).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun initView(view: View) = with(view) {
        val freeTrialPeriodDaysCount: Int = initialParams.freeTrialPeriodDaysCount
        // Days left before the notification: a 7-day trial gives 7 - 2 = 5, which serves both as
        // the plural selector and as the number shown.
        val beforeNotificationDaysCount: Int = freeTrialPeriodDaysCount - BEFORE_NOTIFICATION_DAYS_COUNT
        // Dismissing with state loss allowed lets the button close the dialog even after the
        // host's state has been saved.
        doneButton.setOnClickListener { dismissAllowingStateLoss() }
        descriptionDaysCountTextView.text = getString(R.string.paywall_trial_started_days_count,
            resources.getQuantityString(
                R.plurals.plurals_days,
                beforeNotificationDaysCount,
                beforeNotificationDaysCount
            )
        )
        subtitleTextView.text = getString(R.string.paywall_trial_started_subtitle,
            resources.getQuantityString(
                R.plurals.plurals_days,
                freeTrialPeriodDaysCount,
                freeTrialPeriodDaysCount
            )
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal, whether from the done button or otherwise, so the opener always
        // receives the params back.
        router.setFragmentResult(REQUEST_KEY, initialParams)
        super.onDismiss(dialog)
    }

    // The companion doubles as the navigation screen entry for this dialog, giving its class
    // through clazz.
    companion object : DialogScreen() {
        const val REQUEST_KEY = "TrialStartedDialog.REQUEST_KEY"
        private const val BEFORE_NOTIFICATION_DAYS_COUNT: Int = 2
        private const val REQUIRED_WIDTH_IN_PERCENT: Double = 0.85

        override val clazz: Class<TrialStartedDialog> get() = TrialStartedDialog::class.java
    }
}
