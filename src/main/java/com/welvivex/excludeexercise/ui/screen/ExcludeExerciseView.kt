/*
 * Wires the exclusions screen. The action bar gets back and info actions, and a ViewPager2 holds
 * the two tab fragments, kept in step with the TabLayout by TabLayoutMediator. Each UI event goes
 * to ExcludeExercisePresenter.
 */
package com.welvivex.excludeexercise.ui.screen

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welvivex.base.presentation.actionbar.ActionBarView
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.utils.SimpleTabSelectedListener
import com.welvivex.excludeexercise.ui.R
import com.welvivex.excludeexercise.ui.screen.tab.exercise.ExcludeExerciseByExerciseFragment
import com.welvivex.excludeexercise.ui.screen.tab.medical.ExcludeExerciseByMedicalIndicationFragment
import javax.inject.Inject

@PerPresentation
internal class ExcludeExerciseView @Inject constructor() : BaseView<ExcludeExercisePresenter>() {

    override fun initView() {
        view.findViewById<ActionBarView>(R.id.excludeExerciseActionBarView).apply {
            setOnActionClickListener { presenter.onActionBackPressed() }
            // Adds the info item to the action bar; a tap on it opens the info dialog.
            addItemView(R.layout.item_exclude_exercise_info) { presenter.onInfoClick() }
        }
        val pager = view.findViewById<ViewPager2>(R.id.excludeExerciseViewPager)
        pager.adapter = TabsAdapter()
        val tabs = view.findViewById<TabLayout>(R.id.excludeExerciseTabLayout)
        // The mediator calls this lambda for each page, so TITLES must have an entry for every
        // position up to getItemCount.
        TabLayoutMediator(tabs, pager) { tab, position -> tab.setText(TITLES[position]) }.attach()
        // Added after attach(), which creates the tabs and selects the first one, so only later
        // selections, by tap or by swipe, reach the presenter.
        tabs.addOnTabSelectedListener(object : SimpleTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = presenter.onTabSelected(tab.position)
        })
    }

    /** The exercises tab first, then the medical indications tab. */
    private inner class TabsAdapter : FragmentStateAdapter(fragmentManager, lifecycle) {

        override fun getItemCount(): Int = TITLES.size

        /**
         * Position 0 gives the exercises tab and any other position the medical tab, so a third
         * title would need its own branch here.
         */
        override fun createFragment(position: Int): Fragment =
            if (position == 0) ExcludeExerciseByExerciseFragment() else ExcludeExerciseByMedicalIndicationFragment()
    }

    companion object {
        private val TITLES = listOf(R.string.exclude_exercise_tab_exercises, R.string.exclude_exercise_tab_medical)
    }
}
