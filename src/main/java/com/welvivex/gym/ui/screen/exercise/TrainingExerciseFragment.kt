/*
 * Shows one gym exercise: a collapsing header holding either a muted tutorial video or a still
 * image, with a list of steps below it. A presenter drives the screen through
 * TrainingExerciseView. It gets the router and initial params in onCreate, attaches in
 * onViewCreated once the views exist, and detaches in onDestroyView. The flag set by setTutorial
 * decides whether onPause and onResume touch the player. The player outlives view destruction and
 * is released only in onDestroy.
 */
package com.welvivex.gym.ui.screen.exercise

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.welvivex.analytics.common.api.AnalyticsUseCase
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.presentation.BaseFragment
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.utils.doOnApplyWindowInsets
import com.welvivex.base.presentation.utils.isShowIn
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.gym.api.model.TutorialModel
import com.welvivex.gym.api.router.TrainingExerciseInitialParams
import com.welvivex.gym.ui.GymTrainingComponent
import com.welvivex.gym.ui.R
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.router.RoutingLevel
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.getInitialParams
import com.welvivex.video.ui.player.Player
import com.welvivex.video.ui.screen.FullScreenVideoActivity
import com.welvivex.video.ui.screen.FullScreenVideoInitialParams
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_training_exercise.*
import kotlinx.android.synthetic.main.fragment_training_exercise.view.*

internal class TrainingExerciseFragment : BaseFragment(), TrainingExerciseView {

    companion object : FragmentScreen() {
        override val clazz: Class<*> get() = TrainingExerciseFragment::class.java
    }

    @Inject
    lateinit var presenter: TrainingExercisePresenter
    @Inject
    lateinit var analyticsUseCase: AnalyticsUseCase
    @Inject
    lateinit var resourceWrapper: ResourceWrapper

    // Built on first access, which is the presenter.init call in onCreate; it routes at activity
    // level, so screens it opens replace the activity's content.
    private val router: Router by lazy { MainRouter().init(this, RoutingLevel.ACTIVITY) }
    private val player by lazy { Player(requireContext()) }
    private val stepsAdapter: BaseAdapter by lazy { BaseAdapter() }
    // True only while the latest setTutorial had a non-empty remote URL, so lifecycle callbacks
    // never start a player that was never prepared.
    private var isPlayerCanPlay: Boolean = false

    override fun getViewResId(): Int = R.layout.fragment_training_exercise

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GymTrainingComponent.buildComponent().inject(this)
        // A missing TrainingExerciseInitialParams throws here; init must run before onAttach,
        // which comes later in onViewCreated.
        presenter.init(router, getInitialParams<TrainingExerciseInitialParams>()!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // initView runs first so the adapter, listeners and insets handling exist before the
        // presenter pushes any data.
        presenter.onAttach(this)
    }

    override fun onPause() {
        if (isPlayerCanPlay) {
            player.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (isPlayerCanPlay) {
            player.play()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view methods use synthetic view references that are gone after view destruction, so
        // the presenter stops calling them here.
        presenter.onDetach()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing here, not in onDestroyView, keeps one player across view recreation.
        player.releasePlayer()
    }

    override fun setTitle(title: String) {
        exerciseActionBarView.setTitle(title)
    }

    override fun setTutorial(tutorial: TutorialModel) {
        // A null or empty URL counts as no video; for example, remoteUrl "" shows the image and
        // hides the video and the full-screen button.
        val isTutorialExist = !tutorial.remoteUrl.isNullOrEmpty()

        when {
            tutorial.remoteUrl.isNullOrEmpty() -> ImageLoader.with(exerciseImageView)
                .load(tutorial.imageUrl)
                .fit()
                .crop()
                .let { it.draw(exerciseImageView) }
            else -> {
                // The two boolean arguments are passed to Player as-is.
                player.preparePlayer(
                    Uri.parse(tutorial.remoteUrl),
                    exerciseVideoView,
                    false,
                    true,
                )

                player.muted = true
                player.play()
            }
        }

        isPlayerCanPlay = isTutorialExist

        exerciseButtonPlayTutorialFullScreenMode
            .visibleIf { isTutorialExist }

        exerciseVideoView
            .visibleIf { isTutorialExist }

        exerciseImageView
            .visibleIf { isTutorialExist.not() }

        // The listener is only set when a video exists, so remoteUrl was non-empty when the click
        // handler captured it.
        if (isPlayerCanPlay) {
            exerciseButtonPlayTutorialFullScreenMode.setOnClickListener {
                analyticsUseCase.trackTrainingProcessGymVideo()
                // Pausing stops the inline video while full screen plays; onResume restarts it on
                // return because the flag stays true.
                player.pause()
                router.open(
                    screen = FullScreenVideoActivity,
                    initialParams = FullScreenVideoInitialParams(
                        videoUrl = tutorial.remoteUrl!!
                    ),
                )
            }
        }

        // Each new tutorial re-expands the header so the video or image is in view.
        appBarLayout
            .setExpanded(true, true)

    }

    override fun submitItems(items: List<AdapterItemModel>) {
        stepsAdapter.submitList(items)
    }

    override fun showErrorDialog(
        message: String,
        repeatAction: () -> Unit,
    ) {
        // Cancel ends the training through the presenter; Repeat runs the caller's retry lambda.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.attention_dialog_title)
            .setMessage(message)
            .setNegativeButton(R.string.attention_dialog_cancel_button) { _, _ -> presenter.cancelTraining() }
            .setPositiveButton(R.string.attention_dialog_repeat_button) { _, _ -> repeatAction() }
            .create()
            .let(::showDialog)
    }

    override fun scrollToPosition(itemPosition: Int) {
        // The scroll waits for the platform's long animation time so pending list updates can
        // settle; the view may be destroyed by then, hence the early returns.
        stepsRecyclerView.postDelayed(
            {
                val rootView = view ?: return@postDelayed
                val recyclerView = rootView.stepsRecyclerView ?: return@postDelayed
                val layoutManager = recyclerView.layoutManager ?: return@postDelayed

                val itemView = layoutManager.findViewByPosition(itemPosition)
                // An item that is not laid out yet returns null and counts as hidden, so the list
                // still scrolls to it.
                val itemShowIn = itemView?.isShowIn(requireView()) ?: false

                if (!itemShowIn) {
                    // Collapsing the app bar gives the list more visible height for the target
                    // step.
                    appBarLayout.setExpanded(false, true)

                    val smoothScroller = object : LinearSmoothScroller(requireContext()) {
                        // SNAP_TO_START puts the target item's top at the list's top instead of
                        // scrolling the least distance.
                        override fun getVerticalSnapPreference(): Int = SNAP_TO_START
                    }

                    smoothScroller.targetPosition = itemPosition
                    layoutManager.startSmoothScroll(smoothScroller)
                }
            },
            resources.getInteger(android.R.integer.config_longAnimTime).toLong()
        )
    }

    private fun initView() {

        exerciseActionBarView.apply {
            setOnActionClickListener { router.goBack() }
            addItemView(R.layout.menu_faq) {
                analyticsUseCase.trainingGymTutorial()
                presenter.openTutorial()
            }
        }

        exerciseVideoView.resizeMode =
            AspectRatioFrameLayout.RESIZE_MODE_ZOOM

        stepsRecyclerView.apply {
            adapter = stepsAdapter
            // With no animator, submitted lists change in place without item animations.
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
        }

        // Push the action bar and the steps list below the status bar
        view?.doOnApplyWindowInsets { _, insets ->

            with(exerciseActionBarView) {
                // These casts assume the parent layouts; moving a view to another parent type
                // throws here.
                val params = layoutParams as CollapsingToolbarLayout.LayoutParams
                params.topMargin = insets.systemWindowInsetTop
                layoutParams = params
            }

            with(stepsRecyclerView) {
                val params = layoutParams as CoordinatorLayout.LayoutParams
                params.topMargin = insets.systemWindowInsetTop
                layoutParams = params
            }

            insets
        }
    }
}
