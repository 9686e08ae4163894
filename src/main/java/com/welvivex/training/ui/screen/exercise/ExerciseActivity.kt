/*
 * Runs the exercise screen of a training flow as a passive view. The injected presenter first gets
 * a router and the screen's initial params. It then receives the exercise and rest video player
 * views. After that it pushes panel, rest, selector and list states back through the ExerciseView
 * methods. Lifecycle callbacks are forwarded to the presenter, and on a configuration change the
 * layout is rebuilt and re-bound before the presenter renders its states again.
 */
package com.welvivex.training.ui.screen.exercise

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter2
import com.welvivex.base.presentation.base.FeatureActivity
import com.welvivex.base.presentation.utils.doOnApplyWindowInsets
import com.welvivex.base.presentation.utils.updatePadding
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.navigation.presentation.ResultCode
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen
import com.welvivex.navigation.presentation.screen.activity.getInitialParams
import com.welvivex.navigation.presentation.view.HasFragmentContainer
import com.welvivex.training.api.router.ExerciseInitialParams
import com.welvivex.training.ui.HomeTrainingComponent
import com.welvivex.training.ui.R
import com.welvivex.training.ui.view.ExerciseRestNextExerciseView
import com.welvivex.training.ui.view.ExerciseRestView
import com.welvivex.training.ui.view.PanelView
import com.welvivex.training.ui.view.SelectorView
import javax.inject.Inject

class ExerciseActivity : FeatureActivity<HomeTrainingComponent>(HomeTrainingComponent), HasFragmentContainer,
    ExerciseView {

    @Inject
    lateinit var presenter: ExercisePresenter

    /**
     * Built lazily, so the router is bound to this activity on first use, which is the
     * presenter.init call in onCreate.
     */
    private val router: Router by lazy { MainRouter().init(this) }

    /**
     * One adapter instance outlives layout rebuilds, so initView reattaches the same adapter to
     * each new RecyclerView it finds.
     */
    private val exerciseAdapter: BaseAdapter2 by lazy {
        BaseAdapter2()
    }

    override val layoutResId: Int = R.layout.activity_training_exercise

    override fun inject(component: HomeTrainingComponent) {
        component.inject(this)
    }

    override fun getFragmentContainerId(): Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HomeTrainingComponent.get().inject(this)
        // The presenter gets its router and params before initView hands over the views and before
        // onAttach connects this view.
        presenter.init(router, getInitialParams<ExerciseInitialParams>())
        initView()
        presenter.onAttach(this)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        presenter.onPause()
        super.onPause()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The activity handles the change itself. It reinflates the layout, re-binds the new
        // player views and list in initView, and only then has the presenter push its states again
        // onto the fresh views.
        setContentView(layoutResId)
        initView()
        presenter.invalidateStates()
    }

    // Back navigation is ignored on this screen.
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() = Unit

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a SUCCESS result acts: request 42 sends the router back, and request 43 makes the
        // presenter finish the training. Any other result is ignored.
        if (requestCode == 42 && resultCode == ResultCode.SUCCESS.key) {
            router.goBack()
        } else if (requestCode == 43 && resultCode == ResultCode.SUCCESS.key) {
            presenter.finishTraining()
        }
    }

    private fun initView() {
        val videoView = findViewById<StyledPlayerView>(R.id.exerciseVideoView)
        presenter.setExercisePlayerView(videoView)

        // The rest preview player sits two custom views deep, so it is found by walking from the
        // rest view through the next-exercise view.
        val restPreview = findViewById<ExerciseRestView>(R.id.exerciseRestView)
            .findViewById<ExerciseRestNextExerciseView>(R.id.exerciseRestNextExercise)
            .findViewById<StyledPlayerView>(R.id.restNextPreview)
        presenter.setRestPlayerView(restPreview)

        // The safe call skips list setup when the inflated layout has no exerciseRecyclerView.
        findViewById<RecyclerView>(R.id.exerciseRecyclerView)?.apply {
            layoutManager = LinearLayoutManager(this@ExerciseActivity)
            adapter = exerciseAdapter
        }

        // The top system inset becomes top padding on the rest view, so its content starts below
        // the status area. The insets are returned as they came.
        findViewById<View>(R.id.container).doOnApplyWindowInsets { _, insets ->
            findViewById<View>(R.id.exerciseRestView).updatePadding(top = insets.systemWindowInsetTop)
            findViewById<View>(R.id.exerciseRestView).updatePadding(top = insets.systemWindowInsetTop)
            insets
        }
    }

    override fun setPanel(state: PanelView.State) {
        findViewById<PanelView>(R.id.exercisePanelView).setState(state)
    }

    override fun setRest(restState: ExerciseRestView.State) {
        findViewById<ExerciseRestView>(R.id.exerciseRestView).setState(restState)
    }

    override fun setSelector(state: SelectorView.State) {
        // The list's visibility follows the selector, and the list is shown while the selector
        // state is Empty.
        findViewById<RecyclerView>(R.id.exerciseRecyclerView)?.visibleIf { state == SelectorView.State.Empty }
        findViewById<SelectorView>(R.id.exerciseSelectorView).setState(state)
    }

    override fun submitItems(items: List<AdapterItemModel>) {
        exerciseAdapter.submitList(items)
    }

    /**
     * The scroll waits the system long animation time. The list is looked up again inside the
     * delayed block, so a layout rebuilt in the meantime is used. SNAP_TO_START aligns the target
     * with the list's top edge, so itemPosition 4 ends with item 4 at the top, or as near as the
     * end of the list allows.
     */
    override fun scrollToPosition(itemPosition: Int) {
        findViewById<RecyclerView>(R.id.exerciseRecyclerView)?.apply {
            postDelayed({
                this@ExerciseActivity.findViewById<RecyclerView>(R.id.exerciseRecyclerView)?.apply {
                    layoutManager?.apply {
                        val smoothScroller = object : LinearSmoothScroller(this@ExerciseActivity) {
                            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
                        }
                        smoothScroller.targetPosition = itemPosition
                        startSmoothScroll(smoothScroller)
                    }
                }
            }, resources.getInteger(android.R.integer.config_longAnimTime).toLong())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDetach()
    }

    /**
     * Gives the navigation layer this screen's class so it can start it.
     */
    companion object : ActivityScreen() {
        override val clazz: Class<ExerciseActivity> = ExerciseActivity::class.java
    }
}
