/*
 * Shows the end-of-training result screen and passes every user action to TrainingResultPresenter.
 * onCreate injects the presenter, gives it the router and launch params, builds the views, and
 * only then attaches itself as the view. The launch params choose grid column counts and how the
 * score group is hidden. The presenter later pushes a ResultUiModel into setFinishState, which
 * fills both the on-screen layout and a duplicate sticker layout used for story sharing.
 * Difficulty and emotional ratings go back to the presenter as 1-based positions in their button
 * lists.
 */
package com.welvivex.trainingresult.ui

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.base.FeatureActivity
import com.welvivex.base.presentation.utils.spanWith
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen
import com.welvivex.navigation.presentation.screen.activity.getInitialParams
import com.welvivex.navigation.presentation.view.HasFragmentContainer
import com.welvivex.trainingresult.ui.model.ResultInitialParams
import com.welvivex.trainingresult.ui.model.ResultTrainingTypeUiModel
import com.welvivex.trainingresult.ui.model.ResultUiModel
import java.lang.ref.WeakReference
import javax.inject.Inject

class TrainingResultActivity : FeatureActivity<TrainingResultComponent>(
    TrainingResultComponent
), HasFragmentContainer, TrainingResultView {

    @Inject
    lateinit var presenter: TrainingResultPresenter

    /**
     * Built on first access, which is the presenter.init call in onCreate, and bound to this
     * activity.
     */
    private val router by lazy { MainRouter().init(this) }

    /**
     * The on-screen grid and the sticker grid each have their own adapter, because they are fed
     * different lists (items and stickerItems).
     */
    private val resultAdapter by lazy { BaseAdapter() }
    private val stickerResultAdapter by lazy { BaseAdapter() }

    // region Activity life cycle
    override val layoutResId: Int get() = R.layout.activity_training_results

    override fun inject(component: TrainingResultComponent) {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        TrainingResultComponent.get().inject(this)

        // The presenter must already be injected at this point, because the lateinit property
        // throws if it is read before assignment; initView also calls presenter.setPlayerView.
        presenter.init(router, getInitialParams())
        initView()
        // Attaching after initView means any view callback the presenter makes finds the adapters,
        // layout managers and review buttons already set up.
        presenter.onAttach(this)
    }

    override fun onResume() {
        super.onResume()

        presenter.onResume()
    }

    /**
     * Back presses are swallowed without calling super, so the system back action never closes
     * this screen.
     */
    override fun onBackPressed() = Unit

    private fun initView() {
        val playerView = findViewById<StyledPlayerView>(R.id.resultsVideoView)
        presenter.setPlayerView(playerView)

        val scoreGroupView = findViewById<View>(R.id.scoreGroup)

        val columns: Int
        val stickerColumns: Int
        // columns and stickerColumns are vals that must be definitely assigned, so this when has
        // to cover every ResultInitialParams subtype.
        when (getInitialParams<ResultInitialParams>()) {
            is ResultInitialParams.Gym -> {
                columns = 2
                stickerColumns = 3
                // isVisible = false makes the view GONE so it takes no space, while Home's
                // isInvisible = true below keeps its space in the layout.
                scoreGroupView?.isVisible = false
            }
            is ResultInitialParams.Home -> {
                columns = 3
                stickerColumns = 3
                scoreGroupView?.isInvisible = true
            }
            is ResultInitialParams.Marathon -> {
                columns = 2
                stickerColumns = 2
                scoreGroupView?.isVisible = false
            }
        }
        findViewById<RecyclerView>(R.id.resultsRecycleView).apply {
            layoutManager = GridLayoutManager(this@TrainingResultActivity, columns)
            adapter = resultAdapter
        }

        // Scoping the lookup to stickerView picks the sticker's own RecyclerView, which shares its
        // id with the main grid.
        findViewById<View>(R.id.stickerView)
            .findViewById<RecyclerView>(R.id.resultsRecycleView)
            .apply {
                layoutManager =
                    GridLayoutManager(this@TrainingResultActivity, stickerColumns)
                adapter = stickerResultAdapter
            }

        initReviewViews()
    }

    override fun onDestroy() {
        super.onDestroy()

        presenter.onDetach()
    }
    // endregion

    // region TrainingResultView
    override fun setFinishState(uiModel: ResultUiModel) {
        // Most of the lists below pair a main-layout view with its copy inside stickerView, so the
        // screen and the shared sticker always show the same text.
        val stickerView = findViewById<View>(R.id.stickerView)

        val fitnessTestViews = listOf<TextView>(
            findViewById(R.id.fitnessTestTextView)
        )

        val dateViews = listOf(
            findViewById<TextView>(R.id.trainingDate),
            stickerView.findViewById(R.id.trainingDate)
        )

        val trainingTitleViews = listOf(
            findViewById<TextView>(R.id.resultsTrainingTitleTextView),
            stickerView.findViewById(R.id.resultsTrainingTitleTextView)
        )

        val titleViews = listOf(
            findViewById<TextView>(R.id.resultsTitleTextView),
            stickerView.findViewById(R.id.resultsTitleTextView)
        )

        val subtitleViews = listOf(
            findViewById<TextView>(R.id.marathonSubtitleTextView),
            stickerView.findViewById(R.id.marathonSubtitleTextView)
        )

        val mainTitleViews = listOf(
            findViewById<TextView>(R.id.marathonTitleTextView),
            stickerView.findViewById(R.id.marathonTitleTextView),
        )

        val storyShareButton = findViewById<Button>(R.id.storyShareButton)
        val resultsFinishButton = findViewById<Button>(R.id.resultsFinishButton)

        // Branches only switch views on; for example, Home with isFitnessTest = true shows the
        // fitness-test text, removes the date (GONE) and hides the training title while keeping
        // its space.
        when (val type = uiModel.type) {
            is ResultTrainingTypeUiModel.Gym -> {
                dateViews.forEach { it.isVisible = true }
                trainingTitleViews.forEach { it.isVisible = true }
            }
            is ResultTrainingTypeUiModel.Home -> {
                fitnessTestViews.forEach { it.isVisible = type.isFitnessTest }
                dateViews.forEach { it.isVisible = !type.isFitnessTest }
                trainingTitleViews.forEach { it.isInvisible = type.isFitnessTest }
            }
            is ResultTrainingTypeUiModel.Marathon -> {
                subtitleViews.forEach { it.isVisible = true }
                mainTitleViews.forEach { title ->
                    title.isVisible = true
                    title.text = type.name
                }
                dateViews.forEach { it.isVisible = true }
                trainingTitleViews.forEach { it.isVisible = true }
            }
        }

        // Texts are written for every type, including views that stayed hidden.
        titleViews.forEach { it.text = uiModel.title }
        dateViews.forEach { it.text = uiModel.date }
        trainingTitleViews.forEach { it.text = uiModel.trainingTitle }

        resultAdapter.submitList(uiModel.items)
        stickerResultAdapter.submitList(uiModel.stickerItems)

        // Each call to setFinishState replaces the earlier click listeners, so repeated updates do
        // not stack handlers.
        resultsFinishButton.setOnClickListener {
            presenter.onActionSendResultsClick()
        }

        storyShareButton.setOnClickListener {
            // A WeakReference lets the presenter reach the sticker view without holding it
            // strongly after the activity is gone.
            presenter.onActionStoryShareClicked(WeakReference(stickerView))
        }

        // Reacting only to ACTION_DOWN reports one click per gesture. Returning false leaves the
        // event unconsumed, so the player view still handles it.
        findViewById<StyledPlayerView>(R.id.resultsVideoView).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                presenter.onActionVideoClicked()
            }
            false
        }
    }

    override fun shareToStories(intent: Intent) {
        // resolveActivity returns null when no installed app can handle the intent, and in that
        // case sharing silently does nothing instead of throwing ActivityNotFoundException.
        if (packageManager.resolveActivity(intent, 0) != null) {
            startActivityForResult(intent, 0)
        }
    }

    override fun setScoreVisibility(isVisible: Boolean) {
        // The safe call means nothing happens when the layout has no scoreGroup view.
        findViewById<View>(R.id.scoreGroup)?.isVisible = isVisible
    }

    override fun setShareVisibility(isVisible: Boolean) {
        findViewById<View>(R.id.storyShareButton)?.isVisible = isVisible
    }
    // endregion

    // region HasFragmentContainer
    override fun getFragmentContainerId(): Int = -1
    // endregion

    private fun initReviewViews() {
        // Each Triple holds a button id, its emoji string and its caption string. Position in the
        // list sets the rating sent to the presenter.
        val difficultyMap = listOf(
            Triple(
                R.id.difficulty1,
                R.string.training_result_difficulty_1,
                R.string.training_result_difficulty_title_1
            ),
            Triple(
                R.id.difficulty2,
                R.string.training_result_difficulty_2,
                R.string.training_result_difficulty_title_2
            ),
            Triple(
                R.id.difficulty3,
                R.string.training_result_difficulty_3,
                R.string.training_result_difficulty_title_3
            ),
            Triple(
                R.id.difficulty4,
                R.string.training_result_difficulty_4,
                R.string.training_result_difficulty_title_4
            ),
            Triple(
                R.id.difficulty5,
                R.string.training_result_difficulty_5,
                R.string.training_result_difficulty_title_5
            )
        )
        val emotionalMap = listOf(
            Triple(
                R.id.emotional1,
                R.string.training_result_emotional_1,
                R.string.training_result_emotional_title_1
            ),
            Triple(
                R.id.emotional2,
                R.string.training_result_emotional_2,
                R.string.training_result_emotional_title_2
            ),
            Triple(
                R.id.emotional3,
                R.string.training_result_emotional_3,
                R.string.training_result_emotional_title_3
            ),
            Triple(
                R.id.emotional4,
                R.string.training_result_emotional_4,
                R.string.training_result_emotional_title_4
            ),
            Triple(
                R.id.emotional5,
                R.string.training_result_emotional_5,
                R.string.training_result_emotional_title_5
            )
        )
        // Both lists are styled the same way, and each button's text becomes the emoji, a line
        // break and then the caption.
        difficultyMap.plus(emotionalMap).forEach {
            val button = findViewById<MaterialButton>(it.first)
            val emojiText = getString(it.second)
            val titleText = getString(it.third)
            // Two lines fit the emoji line and the caption line that are joined with "\n" below.
            button.maxLines = 2
            val mergedString = SpannableString("$emojiText\n$titleText")
            // spanWith is given the emoji part and applies Regular_24 to it; the caption part then
            // gets Regular_10.
            mergedString.spanWith(emojiText) {
                setWhat(
                    TextAppearanceSpan(
                        button.context,
                        R.style.Regular_24
                    )
                )
            }
            mergedString.spanWith(titleText) {
                setWhat(
                    TextAppearanceSpan(
                        button.context,
                        R.style.Regular_10
                    )
                )
            }
            button.text = mergedString
        }
        // The checked id maps to a 1-based rating. For example, checking difficulty3 finds index 2
        // and sends 3, and an id that is not in the list gives -1 + 1 = 0. Uncheck events are
        // ignored.
        findViewById<MaterialButtonToggleGroup>(R.id.difficulty)?.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked) {
                presenter.onActionDifficultyClick(
                    difficultyMap.indexOfFirst { it.first == checkedId } + 1
                )
            }
        }
        // Works the same way as the difficulty group, but uses the emotional button list and
        // reports to onActionEmotionalClick.
        findViewById<MaterialButtonToggleGroup>(R.id.emotional)?.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked) {
                presenter.onActionEmotionalClick(
                    emotionalMap.indexOfFirst { it.first == checkedId } + 1
                )
            }
        }
    }

    /**
     * The companion doubles as this screen's ActivityScreen and exposes the activity class through
     * clazz.
     */
    companion object : ActivityScreen() {
        override val clazz: Class<*> get() = TrainingResultActivity::class.java
    }
}
