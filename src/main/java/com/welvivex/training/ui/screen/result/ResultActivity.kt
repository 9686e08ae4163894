/*
 * Shows the results screen after a training session: a video player, a list of result items, and
 * two five-button rating groups for difficulty and emotional state. The activity acts as a passive
 * view. On create it injects its presenter, gives it the router and the ResultInitialParams from
 * the launch, wires the views, and only then attaches itself. From then on the presenter drives
 * the screen through the ResultView methods, and taps and ratings go back to it as actions. Titles
 * and subtitles are written both to the main layout and to the copy inside stickerView, which the
 * presenter receives when a story is shared.
 */
package com.welvivex.training.ui.screen.result

import android.os.Bundle
import android.content.Intent
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.base.FeatureActivity
import com.welvivex.base.presentation.utils.spanWith
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen
import com.welvivex.navigation.presentation.screen.activity.getInitialParams
import com.welvivex.navigation.presentation.view.HasFragmentContainer
import com.welvivex.training.api.model.TrainingDetailsModel
import com.welvivex.training.api.router.ResultInitialParams
import com.welvivex.training.ui.HomeTrainingComponent
import com.welvivex.training.ui.R
import java.lang.ref.WeakReference
import javax.inject.Inject

class ResultActivity : FeatureActivity<HomeTrainingComponent>(HomeTrainingComponent), ResultView, HasFragmentContainer {

    companion object : ActivityScreen() {
        override fun getClazz(): Class<ResultActivity> {
            return ResultActivity::class.java
        }
    }

    /**
     * Returns -1, the same value as View.NO_ID, so no real view is named as a fragment container.
     */
    override fun getFragmentContainerId(): Int {
        return -1
    }

    @Inject
    lateinit var presenter: ResultPresenter

    /**
     * Built lazily on this activity; its first use is in onCreate, where it is handed to the
     * presenter.
     */
    private val router: Router by lazy { MainRouter().init(this) }
    /**
     * A single adapter instance is set on both the main and the sticker recycler view, so each
     * list submitted here appears in both.
     */
    private val resultAdapter by lazy { BaseAdapter() }

    override fun getLayoutResId() = R.layout.activity_training_results

    override fun inject(component: HomeTrainingComponent) {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HomeTrainingComponent.get().inject(this)
        // init runs before initView, which already calls into the presenter, and onAttach comes
        // last so every view and listener is in place before the presenter starts calling back.
        presenter.init(router, getInitialParams() as ResultInitialParams)
        initView()
        presenter.onAttach(this)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        // Stops playback when the screen leaves the foreground; the safe call covers a player view
        // that has no player attached yet.
        findViewById<PlayerView>(R.id.resultsVideoView).player?.playWhenReady = false
        super.onPause()
    }

    private fun initView() {
        val resultsVideoView = findViewById<PlayerView>(R.id.resultsVideoView)
        presenter.setPlayerView(resultsVideoView)
        // stickerView holds its own resultsRecycleView, so it is looked up inside that view to get
        // the sticker copy rather than the main list.
        findViewById<View>(R.id.stickerView)
            .findViewById<RecyclerView>(R.id.resultsRecycleView)
            .setAdapter(resultAdapter)
        findViewById<RecyclerView>(R.id.resultsRecycleView)
            .setAdapter(resultAdapter)
        initReviewViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDetach()
    }

    /**
     * The empty body consumes the back press, so the system back action does not close this
     * screen.
     */
    override fun onBackPressed() {
    }

    /**
     * Lays result items out in a row, spread with equal space around them and aligned to their
     * bottom edge.
     */
    override fun setIsFitnessTest(isFitnessTest: Boolean) {
        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.justifyContent = JustifyContent.SPACE_AROUND
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.alignItems = AlignItems.FLEX_END

        findViewById<RecyclerView>(R.id.resultsRecycleView).layoutManager = layoutManager
        findViewById<TextView>(R.id.resultsSubtitleTextView).visibleIf { isFitnessTest }
        findViewById<TextView>(R.id.resultsTrainingSubtitleTextView).visibleIf { !isFitnessTest }
        // INVISIBLE rather than GONE keeps the title's space, so the rest of the layout does not
        // shift for fitness tests.
        findViewById<TextView>(R.id.resultsTrainingTitleTextView).visibility = if (isFitnessTest) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Sets the same text on the main title and on its copy inside stickerView, so a shared story
     * shows what the screen shows.
     */
    override fun setTitle(title: String) {
        arrayOf<View>(
            findViewById(R.id.resultsTitleTextView),
            findViewById<View>(R.id.stickerView).findViewById(R.id.resultsTitleTextView)
        ).forEach {
            (it as TextView).text = title
        }
    }

    override fun setTrainingSubtitle(subtitle: String) {
        arrayOf<View>(
            findViewById(R.id.resultsTrainingSubtitleTextView),
            findViewById<View>(R.id.stickerView).findViewById(R.id.resultsTrainingSubtitleTextView)
        ).forEach {
            (it as TextView).text = subtitle
        }
    }

    override fun setTrainingTitle(title: String) {
        arrayOf<View>(
            findViewById(R.id.resultsTrainingTitleTextView),
            findViewById<View>(R.id.stickerView).findViewById(R.id.resultsTrainingTitleTextView)
        ).forEach {
            (it as TextView).text = title
        }
    }

    override fun submitItems(items: List<AdapterItemModel>) {
        resultAdapter.submitList(items)
    }

    /**
     * Each listener captures the given model, and calling this again replaces the listeners with
     * ones for the new model.
     */
    override fun setFinishState(trainingDetailsModel: TrainingDetailsModel) {
        findViewById<Button>(R.id.resultsFinishButton).setOnClickListener { presenter.onActionSendResultsClick(trainingDetailsModel) }
        // The sticker view is wrapped in a WeakReference, so holding it in the presenter does not
        // keep the view from being collected.
        findViewById<Button>(R.id.storyShareButton).setOnClickListener { presenter.onActionStoryShareClicked(WeakReference(findViewById<View>(R.id.stickerView)), trainingDetailsModel) }
        // Acts only on ACTION_DOWN, so one gesture triggers one call, and returns false so the
        // PlayerView still gets the touch for its own controls.
        findViewById<PlayerView>(R.id.resultsVideoView).setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                presenter.onActionVideoClicked(trainingDetailsModel)
            }
            return@setOnTouchListener false
        }
    }

    override fun shareToStories(intent: Intent) {
        // Starts the intent only if some activity can handle it, which avoids
        // ActivityNotFoundException; this class does not read the result of request code 0.
        if (packageManager.resolveActivity(intent, 0) != null) {
            startActivityForResult(intent, 0)
        }
    }

    override fun setScoreVisibility(isVisible: Boolean) {
        // The group may be absent from the layout, hence the nullable lookup; GONE also frees the
        // space it takes.
        findViewById<View>(R.id.scoreGroup)?.let {
            it.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    @Suppress("MagicNumber")
    private fun initReviewViews() {
        // Each Triple holds a button id, an emoji string and a title string, and the position in
        // the list gives the rating sent to the presenter.
        val difficulty = listOf(
            Triple(R.id.difficulty1, R.string.training_result_difficulty_1, R.string.training_result_difficulty_title_1),
            Triple(R.id.difficulty2, R.string.training_result_difficulty_2, R.string.training_result_difficulty_title_2),
            Triple(R.id.difficulty3, R.string.training_result_difficulty_3, R.string.training_result_difficulty_title_3),
            Triple(R.id.difficulty4, R.string.training_result_difficulty_4, R.string.training_result_difficulty_title_4),
            Triple(R.id.difficulty5, R.string.training_result_difficulty_5, R.string.training_result_difficulty_title_5)
        )

        val emotional = listOf(
            Triple(R.id.emotional1, R.string.training_result_emotional_1, R.string.training_result_emotional_title_1),
            Triple(R.id.emotional2, R.string.training_result_emotional_2, R.string.training_result_emotional_title_2),
            Triple(R.id.emotional3, R.string.training_result_emotional_3, R.string.training_result_emotional_title_3),
            Triple(R.id.emotional4, R.string.training_result_emotional_4, R.string.training_result_emotional_title_4),
            Triple(R.id.emotional5, R.string.training_result_emotional_5, R.string.training_result_emotional_title_5)
        )

        (difficulty + emotional).forEach { (id, emoji, title) ->
            val button = findViewById<MaterialButton>(id)
            val emojiString = getString(emoji)
            val titleString = getString(title)

            // Two lines: the emoji on the first line, the title under it.
            button.maxLines = 2
            button.text = SpannableString("$emojiString\n$titleString").apply {
                // Styles the emoji text with Regular_24 and the title text with Regular_10 within
                // the one button label.
                spanWith(emojiString) { setWhat(TextAppearanceSpan(button.context, R.style.Regular_24)) }
                spanWith(titleString) { setWhat(TextAppearanceSpan(button.context, R.style.Regular_10)) }
            }
        }

        // Only checks are reported; an uncheck event (isChecked false) is ignored.
        findViewById<MaterialButtonToggleGroup>(R.id.difficulty)?.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked) {
                // The rating is the list position plus one: checking difficulty3 finds index 2 and
                // sends 3. An id not in the list gives null, index -1, and sends 0.
                val view = difficulty.find { it.first == checkedId }
                val index = difficulty.indexOf(view)
                presenter.onActionDifficultyClick(index + 1)
            }
        }

        findViewById<MaterialButtonToggleGroup>(R.id.emotional)?.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked) {
                // Same mapping as difficulty: emotional1 sends 1 and emotional5 sends 5.
                val view = emotional.find { it.first == checkedId }
                val index = emotional.indexOf(view)
                presenter.onActionEmotionalClick(index + 1)
            }
        }
    }
}
