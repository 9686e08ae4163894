/*
 * Lists the programs to pick from. As on the progress screen, it fills a pager with one page per
 * tab and labels the tabs by position. The presenter also toggles a Save button bound to the
 * picked program and shows a state view while the choice is saved. A Save tap hands back to the
 * presenter whatever model the latest showSaveButton call received.
 */
package com.welvivex.trainingprogress.ui.changing

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.utils.bind
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.base.presentation.view.StateView
import com.welvivex.trainingprogress.ui.R
import com.welvivex.trainingprogress.ui.TrainingProgressAdapter
import com.welvivex.trainingprogress.ui.models.TrainingProgressItemUiModel
import com.welvivex.trainingprogress.ui.models.TrainingProgressTabInitialParams
import javax.inject.Inject

/**
 * The programs to pick from, in tabs (home, gym); Save shows once another program is picked.
 */
@PerPresentation
class TrainingProgressChangingView @Inject constructor() : BaseView<TrainingProgressChangingPresenter>() {

    /**
     * Each call replaces the adapter, so every page is rebuilt from items. Position 0 is labelled
     * home and any other position gym, which matches the mapper's home-then-gym order.
     */
    fun submitItems(items: List<TrainingProgressTabInitialParams>, currentTabIndex: Int) {
        val pager = bind<ViewPager2>(R.id.trainingProgressChangingViewPager).value
        pager.adapter = TrainingProgressAdapter(fragmentManager, lifecycle, items)
        TabLayoutMediator(bind<TabLayout>(R.id.trainingProgressChangingTabLayout).value, pager) { tab, position ->
            tab.setText(if (position == 0) R.string.training_progress_tab_home else R.string.training_progress_tab_gym)
        }.attach()
        // Jumps without animation to the tab that holds the followed program.
        pager.setCurrentItem(currentTabIndex, false)
    }

    /**
     * The listener is replaced on every call, even when the button is being hidden. A later tap
     * therefore saves the model from the latest call, not from an earlier pick.
     */
    fun showSaveButton(model: TrainingProgressItemUiModel, isVisible: Boolean) {
        bind<View>(R.id.trainingProgressSaveButton).value.apply {
            visibleIf { isVisible }
            setOnClickListener { presenter.onSaveClick(model) }
        }
    }

    /**
     * Loading while the choice is saved, or the error of a failed save with its retry.
     */
    fun showState(state: StateView.State) {
        bind<StateView>(R.id.trainingProgressChangingStateView).value.apply {
            // This method always makes the state view visible; what it displays is left to
            // setState.
            visibleIf { true }
            setState(state)
        }
    }
}
