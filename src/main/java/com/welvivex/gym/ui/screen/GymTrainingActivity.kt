/*
 * Hosts the gym training screen and hands its lifecycle and activity results to
 * GymTrainingActivityPresenter. The presenter then drives the control panel and the error dialog
 * back through the GymTrainingActivityView methods. onCreate gives the presenter the router and
 * the initial params before attaching it, and onDestroy detaches it.
 */
package com.welvivex.gym.ui.screen

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.welvivex.base.presentation.base.FeatureActivity
import com.welvivex.gym.ui.GymTrainingComponent
import com.welvivex.gym.ui.R
import com.welvivex.gym.ui.view.TrainingControlPanel
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen
import com.welvivex.navigation.presentation.screen.activity.getInitialParams
import com.welvivex.navigation.presentation.view.HasFragmentContainer
import javax.inject.Inject

/**
 * The gym workout (GymTrainingInitialParams): the training's program and exercise screens in the
 * container, with the control panel below them that starts the training, moves through its sets and
 * rests and completes it; an error offers a retry or cancels the training.
 */
internal class GymTrainingActivity : FeatureActivity<GymTrainingComponent>(GymTrainingComponent),
    HasFragmentContainer, GymTrainingActivityView {

    /**
     * This is lateinit, so inject(component) must have run before onCreate calls presenter.init.
     * Otherwise that access throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var presenter: GymTrainingActivityPresenter

    /**
     * The router is built on first use, which is presenter.init in onCreate, and it is bound to
     * this activity.
     */
    private val router: Router by lazy { MainRouter().init(this) }

    override val layoutResId: Int
        get() = R.layout.activity_gym_training

    override fun inject(component: GymTrainingComponent) = component.inject(this)

    override fun getFragmentContainerId(): Int = R.id.gymTrainingContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // init comes before onAttach, so the presenter has its router and params before it can
        // drive the view.
        presenter.init(router, getInitialParams())
        presenter.onAttach(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDetach()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request and result codes are passed on; the result Intent is dropped.
        presenter.onActivityResult(requestCode, resultCode)
    }

    override fun changeState(state: TrainingControlPanel.State) {
        // The panel is looked up by id on every call rather than kept in a field.
        findViewById<TrainingControlPanel>(R.id.gymTrainingControlPanel).setState(state)
    }

    override fun enableControlButton(isEnabled: Boolean) {
        findViewById<TrainingControlPanel>(R.id.gymTrainingControlPanel).setControlButtonEnabled(isEnabled)
    }

    override fun showErrorDialog(message: String, repeatAction: () -> Unit) {
        // Each call builds and shows a new dialog. Cancel asks the presenter to cancel the
        // training, and the positive button runs repeatAction.
        AlertDialog.Builder(this)
            .setTitle(R.string.attention_dialog_title)
            .setMessage(message)
            .setNegativeButton(R.string.attention_dialog_cancel_button) { _, _ -> presenter.cancelTraining() }
            .setPositiveButton(R.string.attention_dialog_repeat_button) { _, _ -> repeatAction() }
            .show()
    }

    /**
     * The companion is this activity's ActivityScreen, and its clazz names this class.
     */
    companion object : ActivityScreen() {
        override val clazz: Class<*> get() = GymTrainingActivity::class.java
    }
}
