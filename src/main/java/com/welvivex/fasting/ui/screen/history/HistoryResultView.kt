/*
 * Binds the history result layout to its presenter. The setters, which the presenter calls, look
 * up their widget by id on every call and write a text, a progress multiplier or the nutrient list
 * into it. initView wires the player view into the presenter, attaches the nutrients adapter, and
 * routes the back button, the stories button and touches on the video back to the presenter.
 */
package com.welvivex.fasting.ui.screen.history

import android.text.SpannableString
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter2
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.fasting.ui.R
import com.welvivex.fasting.ui.view.SchemeView
import java.lang.ref.WeakReference
import javax.inject.Inject

@PerPresentation
class HistoryResultView @Inject constructor() : BaseView<HistoryResultPresenter>() {

    /**
     * This single lazy instance is attached in initView and fed by submitItems, so both calls
     * reach the same list.
     */
    private val nutrientsAdapter by lazy { BaseAdapter2() }

    fun setCongratulationText(text: String) {
        // There are no cached widget references, so each setter works only while the inflated view
        // exists.
        view.findViewById<TextView>(R.id.historyResultCongratTextView).text = text
    }

    fun setFastingInfoText(text: SpannableString) {
        view.findViewById<TextView>(R.id.historyResultFastingInfoTextView).text = text
    }

    fun setEatenKcalText(eatenKcal: String) {
        view.findViewById<TextView>(R.id.historyResultEatenValueTextView).text = eatenKcal
    }

    fun setTotalKcalText(totalKcal: String) {
        view.findViewById<TextView>(R.id.historyResultKcalTotalTextView).text = totalKcal
    }

    fun setKcalProgress(multiplier: Float) {
        view.findViewById<SchemeView>(R.id.historyResultKcalProgressView).setProgressMultiplier(multiplier)
    }

    override fun initView() {
        // Passing the view here lets the presenter's player render into it; the presenter skips a
        // null value.
        presenter.setPlayerView(view.findViewById<StyledPlayerView>(R.id.resultsVideoView))
        view.findViewById<RecyclerView>(R.id.historyResultNutrientsRecyclerView).adapter = nutrientsAdapter
        view.findViewById<Button>(R.id.historyResultFastingButton).setOnClickListener { presenter.onActionBackClicked() }
        view.findViewById<TextView>(R.id.historyResultStoryButton).setOnClickListener {
            // If the layout has no sticker view, the tap does nothing.
            view.findViewById<View>(R.id.sticker)?.let { presenter.onStoriesClicked(WeakReference(it)) }
        }
        // Reacting only to ACTION_DOWN means one tap, with its later MOVE and UP events, triggers
        // a single reload.
        view.findViewById<StyledPlayerView>(R.id.resultsVideoView).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                presenter.onActionVideoClicked()
            }
            // Returning false leaves the touch unconsumed, so the player view's own handling still
            // runs.
            false
        }
    }

    fun submitItems(items: List<AdapterItemModel>) {
        nutrientsAdapter.submitList(items)
    }
}
