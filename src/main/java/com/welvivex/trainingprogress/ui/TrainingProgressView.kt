/*
 * Shows the program tabs on screen. initView wires the change button to the presenter. submitItems
 * builds a new pager adapter from the tabs, links the tab strip to the pager and jumps to the
 * given tab. Both methods look views up through bind, so they run only once the screen's views
 * exist.
 */
package com.welvivex.trainingprogress.ui

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.utils.bind
import com.welvivex.trainingprogress.ui.models.TrainingProgressTabInitialParams
import javax.inject.Inject

/**
 * The programs' progress in tabs (home, gym), and the button that opens the choice of another
 * program.
 */
@PerPresentation
class TrainingProgressView @Inject constructor() : BaseView<TrainingProgressPresenter>() {

    override fun initView() {
        bind<View>(R.id.trainingProgressChangeButton).value.setOnClickListener { presenter.onChangeClick() }
    }

    fun submitItems(tabs: List<TrainingProgressTabInitialParams>, currentTabIndex: Int) {
        val pager = bind<ViewPager2>(R.id.trainingProgressViewPager).value
        pager.adapter = TrainingProgressAdapter(fragmentManager, lifecycle, tabs)
        // Tab titles depend on position alone: 0 is home and any other position is gym, so tabs
        // must arrive in that order, as the mapper builds them.
        TabLayoutMediator(bind<TabLayout>(R.id.trainingProgressTabLayout).value, pager) { tab, position ->
            tab.setText(if (position == 0) R.string.training_progress_tab_home else R.string.training_progress_tab_gym)
        }.attach()
        // false skips the scroll animation, so the screen opens directly on the tab of the
        // followed program.
        pager.setCurrentItem(currentTabIndex, false)
    }
}
