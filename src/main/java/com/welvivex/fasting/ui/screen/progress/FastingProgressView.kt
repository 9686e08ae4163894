/*
 * Passive view for the fasting progress screen: initView wires the buttons and action bar to
 * presenter callbacks, and the presenter pushes data in. One FastingProgressUiState is drawn in
 * two passes: setFastingState for the three progress arcs and the action buttons, and setDiskState
 * for the texts on the disk. Clicks reach the presenter only after initView has installed the
 * listeners.
 */
package com.welvivex.fasting.ui.screen.progress

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.utils.gone
import com.welvivex.base.presentation.utils.setTextOrGone
import com.welvivex.base.presentation.utils.visible
import com.welvivex.base.presentation.view.StateView
import com.welvivex.fasting.api.model.SchemeModel
import com.welvivex.fasting.ui.R
import com.welvivex.fasting.ui.screen.progress.models.FastingProgressUiState
import com.welvivex.fasting.ui.screen.progress.models.FastingState
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_fasting_progress.view.*

@PerPresentation
class FastingProgressView @Inject constructor() : BaseView<FastingProgressPresenter>() {

    // Created once on first use; initView attaches it to the recycler and submitItems feeds it new
    // lists.
    private val descriptionAdapter by lazy { BaseAdapter() }

    override fun initView() {
        super.initView()
        view.fastingDescriptionRecycler.adapter = descriptionAdapter
        view.fastingActionBarView.setOnActionClickListener { presenter.onActionBackClicked() }
        // The help entry is added to the action bar as a separate item view from menu_faq, apart
        // from the back action above.
        view.fastingActionBarView.addItemView(R.layout.menu_faq) { presenter.onHelpClick() }

        view.fastingAboutButton.setOnClickListener { presenter.onFastingAboutClick() }
        view.fastingHistoryButton.setOnClickListener { presenter.onHistoryClicked() }
    }

    fun submitItems(items: List<AdapterItemModel>) {
        descriptionAdapter.submitList(items)
    }

    fun setFastingState(state: FastingProgressUiState) = with(view) {
        val fastingView = runningCircularProgressBar
        fastingView.setFastingProgress(state.fastingProgress)
        fastingView.setFastingFullProgress(state.fastingFullProgress)
        fastingView.setEatFullProgress(state.eatFullProgress)
        fastingView.setFastingStartAngle(state.fastingStartAngle)
        fastingView.setFastingFullStartAngle(state.fastingFullStartAngle)
        fastingView.setEatFullStartAngle(state.eatFullStartAngle)
        val cancelActionButton = fastingCancelFastingButton
        val actionButton = fastingStartFastingButton
        // Only the three named states change the buttons; any other state keeps the visibility and
        // text left by the previous call.
        when (state.state) {
            FastingState.PLANNING -> {
                actionButton.gone()
                cancelActionButton.visible()
            }
            FastingState.FASTING -> {
                actionButton.setText(R.string.fasting_progress_finish_fasting)
                actionButton.visible()
                cancelActionButton.gone()
            }
            FastingState.EATING -> {
                actionButton.setText(R.string.fasting_progress_end_eating)
                actionButton.visible()
                cancelActionButton.gone()
            }
            else -> {}
        }
        // Listeners are replaced on each call so that a click reports the state from the latest
        // render. Both buttons go to the same presenter method, which gets the state to tell them
        // apart.
        cancelActionButton.setOnClickListener { presenter.onActionButtonClick(state) }
        actionButton.setOnClickListener { presenter.onActionButtonClick(state) }
        // The arc view is shown only after all six values have been set.
        fastingView.visible()
    }

    fun setCurrentTime(timeProgress: Float) = with(view) {
        fastingDiskDelimiterView.setProgress(timeProgress)
    }

    fun showActiveScheme(scheme: SchemeModel) = with(view) {
        // scheme.color is passed straight to setTextColor as a color value, unlike the resource
        // ids resolved in setDiskState.
        fastingSchemeButton.setTextColor(scheme.color)
        fastingSchemeButton.setTextOrGone(scheme.title)
    }

    fun showTimes(
        startTime: String,
        startDay: String,
        endTime: String,
        endDay: String,
    ) = with(view) {
        fastingTimeStartFrom.setValueText(startTime)
        fastingTimeEndTo.setValueText(endTime)
        fastingTimeStartFrom.setValueDescriptionText(startDay)
        fastingTimeEndTo.setValueDescriptionText(endDay)
    }

    fun setDiskState(state: FastingProgressUiState) = with(view) {
        // Takes a color resource id and resolves it against the view's context, so callers pass
        // R.color ids, not color values.
        fun setTopText(@StringRes res: Int, color: Int) {
            fastingDiskTopTextView.setText(res)
            fastingDiskTopTextView.setTextColor(ContextCompat.getColor(
                context,
                color
            ))
        }
        // Planning and fasting share purple_2, while eating uses gradient_7; any other state keeps
        // the previous top text and color.
        when (state.state) {
            FastingState.PLANNING -> {
                setTopText(R.string.fasting_start_in, R.color.purple_2)
            }
            FastingState.FASTING -> {
                setTopText(R.string.fasting_top_text, R.color.purple_2)
            }
            FastingState.EATING -> {
                setTopText(R.string.eating_start_in, R.color.gradient_7)
            }
            else -> {}
        }

        // The bottom and time texts are set for every state, including those the when above skips.
        fastingDiskBottomTextView.text = state.bottomText
        fastingDiskTimeTextView.text = state.progressTimeText
    }

    fun setState(state: StateView.State) = with(view) {
        stateView.setState(state)
        // Content shows the container and hides stateView; any other state hides the content and
        // shows stateView, which has already received the state.
        if (state == StateView.State.Content) {
            contentContainer.visible()
            stateView.gone()
        } else {
            contentContainer.gone()
            stateView.visible()
        }
    }
}
