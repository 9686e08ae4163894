/*
 * Shows a paused home training session and passes every user action to the presenter, which sends
 * titles, timers, modes and states back through the PauseView methods. onCreate injects
 * dependencies and initialises the presenter with the router and the required PauseInitialParams.
 * onViewCreated then attaches the view and hands over the tutorial player view. Start and stop are
 * passed on to the presenter. presenter.onDetach runs only when the fragment detaches without
 * state saved after its last stop.
 */
package com.welvivex.training.ui.screen.pause

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.material.button.MaterialButton
import com.welvivex.base.presentation.BaseFragment
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.router.RoutingLevel
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.getInitialParams
import com.welvivex.navigation.presentation.screen.fragment.restoreInstanceState
import com.welvivex.navigation.presentation.screen.fragment.saveInstanceState
import com.welvivex.training.api.router.PauseInitialParams
import com.welvivex.training.ui.HomeTrainingComponent
import com.welvivex.training.ui.R
import com.welvivex.training.ui.view.PauseCurrentExerciseView
import com.welvivex.training.ui.view.PauseCurrentRestView
import com.welvivex.training.ui.view.PauseNextExerciseView
import kotlinx.parcelize.Parcelize
import javax.inject.Inject

class PauseFragment :
    BaseFragment(),
    PauseView {

    /**
     * Exposes the fragment class through FragmentScreen so this screen can be created from its
     * class.
     */
    companion object : FragmentScreen() {
        override val clazz: Class<PauseFragment>
            get() = PauseFragment::class.java
    }

    @Inject
    lateinit var presenter: PausePresenter

    /**
     * Created on first access, which happens when onCreate passes it to presenter.init; a system
     * back press then resumes training through continueTraining instead of leaving the screen.
     */
    private val router: Router by lazy { MainRouter().init(this, RoutingLevel.ACTIVITY).apply {
        setOnBackPressedCallback(this@PauseFragment, true) { presenter.continueTraining() }
    } }

    /**
     * onStop clears this flag and onSaveInstanceState sets it again, so at detach it is true only
     * if state was saved after the last stop; onDetach reads it to decide whether to call
     * presenter.onDetach.
     */
    private var isScreenCanRestored = true

    override fun getViewResId(): Int = R.layout.fragment_pause

    /**
     * Parcelable holder that writes the flag into the saved-state bundle so a recreated fragment
     * can read it back.
     */
    @Parcelize
    data class PauseOrientationChanged(val isScreenCanRestored: Boolean) : InitialParams

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        HomeTrainingComponent
            .get()
            .inject(this@PauseFragment)

        // A first creation has no saved bundle and gets false; a recreation reads back the value
        // stored in onSaveInstanceState.
        isScreenCanRestored = restoreInstanceState<PauseOrientationChanged>(savedInstanceState)?.isScreenCanRestored ?: false
        val initialParams = getInitialParams<PauseInitialParams>()

        // A missing PauseInitialParams throws here, so the screen must always be opened with them.
        presenter.init(router = router, params = initialParams!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout is inflated by now, so the PauseView calls the presenter makes can rely on
        // requireView.
        presenter.onAttach(this)

        initView()
    }

    private fun initView() {
        val currentExerciseVideoView = requireView().findViewById<StyledPlayerView>(R.id.pauseCurrentExerciseVideoView)
        presenter.setTutorialView(currentExerciseVideoView)
    }

    override fun onDetach() {
        // Example: stop, then save, then detach leaves the flag true and presenter.onDetach is
        // skipped; stop then detach with no save leaves it false and presenter.onDetach runs.
        if (!isScreenCanRestored) presenter.onDetach()
        super.onDetach()
    }

    override fun onStop() {
        presenter.onStop()
        isScreenCanRestored = false
        super.onStop()
    }

    override fun onStart() {
        presenter.onStart()
        super.onStart()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Set before it is written so that the bundle always stores true.
        isScreenCanRestored = true
        saveInstanceState(PauseOrientationChanged(isScreenCanRestored), outState)
    }

    override fun showTitle(title: String) {
        requireView().findViewById<TextView>(R.id.pauseTitleTextView).text = title
    }

    /**
     * Each call replaces the previous click listener on the next-exercise view.
     */
    override fun setNextStepAction(action: () -> Unit) {
        requireView().findViewById<PauseNextExerciseView>(R.id.pauseNextExerciseView).setOnClickListener {
            action.invoke()
        }
    }

    override fun setTrainingTime(trainingTime: String) {
        requireView().findViewById<TextView>(R.id.pauseTimerView).text = trainingTime
    }

    /**
     * The exercise preview and the rest preview are shown one at a time, so this path hides the
     * rest preview first.
     */
    override fun showCurrentExerciseMode(mode: PauseCurrentExerciseView.Mode) {
        requireView().findViewById<PauseCurrentRestView>(R.id.pauseRestPreviewView).visibleIf {
            false
        }
        requireView().findViewById<PauseCurrentExerciseView>(R.id.pauseExercisePreviewView).visibleIf {
            true
        }
        requireView().findViewById<PauseCurrentExerciseView>(R.id.pauseExercisePreviewView).setMode(mode)
    }

    override fun showCurrentRest(duration: String) {
        // INVISIBLE rather than GONE keeps the exercise preview's layout space while the rest
        // preview shows.
        requireView().findViewById<PauseCurrentExerciseView>(R.id.pauseExercisePreviewView).visibility = View.INVISIBLE
        requireView().findViewById<PauseCurrentRestView>(R.id.pauseRestPreviewView).visibleIf {
            true
        }
        requireView().findViewById<PauseCurrentRestView>(R.id.pauseRestPreviewView).setDuration(duration)
    }

    override fun showNextExerciseState(state: PauseNextExerciseView.State) {
        requireView().findViewById<PauseNextExerciseView>(R.id.pauseNextExerciseView).setState(state)
    }

    /**
     * Wires all three control buttons; special is captured here and passed to the finish handler
     * on every tap.
     */
    override fun setSpecialState(special: Boolean) {
        requireView().findViewById<ImageView>(R.id.pausePlayButton).setOnClickListener {
            presenter.continueTraining()
        }

        requireView().findViewById<ImageView>(R.id.pauseSettingsButton).setOnClickListener {
            presenter.openSettings()
        }

        requireView().findViewById<MaterialButton>(R.id.pauseFinishTrainingButton).setOnClickListener {
            presenter.onFinishTrainingClick(special)
        }
    }

    override fun setFinishState(isLastExercise: Boolean) {
        // The finish button is tinted purple_1 on the last exercise and dark_2 otherwise.
        val color = if (isLastExercise) R.color.purple_1 else R.color.dark_2
        requireView().findViewById<MaterialButton>(R.id.pauseFinishTrainingButton).background.setTint(ContextCompat.getColor(requireContext(), color))
    }
}
