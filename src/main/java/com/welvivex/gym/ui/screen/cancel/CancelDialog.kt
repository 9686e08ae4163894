/*
 * Confirms cancelling a started gym training. The dialog injects itself from a newly built
 * GymTrainingComponent, gives CancelDialogPresenter an activity-level router and the
 * TrainingCancelInitialParams, and then attaches it. Only the yes button reaches the presenter; no
 * has a null listener, so it just closes the dialog.
 */
package com.welvivex.gym.ui.screen.cancel

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.welvivex.base.presentation.base.BaseDialogFragment
import com.welvivex.base.presentation.base.MvpView
import com.welvivex.gym.api.router.TrainingCancelInitialParams
import com.welvivex.gym.ui.GymTrainingComponent
import com.welvivex.gym.ui.R
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.RoutingLevel
import com.welvivex.navigation.presentation.screen.dialog.DialogScreen
import com.welvivex.navigation.presentation.screen.dialog.getInitialParams
import javax.inject.Inject

/**
 * Asks whether to cancel the started gym training (TrainingCancelInitialParams): yes cancels it and
 * closes the training, no keeps training.
 */
class CancelDialog : BaseDialogFragment(), MvpView {

    @Inject
    lateinit var presenter: CancelDialogPresenter

    /**
     * The router works at RoutingLevel.ACTIVITY, so the presenter's goBack acts on the hosting
     * activity.
     */
    private val router by lazy { MainRouter().init(this, RoutingLevel.ACTIVITY) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GymTrainingComponent.buildComponent().inject(this)
        // The !! throws if the dialog was opened without TrainingCancelInitialParams.
        presenter.init(router, getInitialParams<TrainingCancelInitialParams>()!!)
        presenter.onAttach(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.cancel_dialog_title)
            .setMessage(R.string.cancel_dialog_message)
            .setPositiveButton(R.string.cancel_dialog_yes) { _, _ -> presenter.cancelTraining() }
            .setNegativeButton(R.string.cancel_dialog_no, null)
            .create()

    /**
     * The presenter is detached after super.onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.onDetach()
    }

    companion object : DialogScreen() {
        override val clazz: Class<*> get() = CancelDialog::class.java
    }
}
