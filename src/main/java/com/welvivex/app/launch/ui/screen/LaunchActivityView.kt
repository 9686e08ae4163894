/*
 * Builds the launch screen's view layer for LaunchActivityPresenter. Tab taps are sent to the
 * presenter by tab id. createBottomNavigation rebuilds every tab from scratch each time it is
 * called and then restores the tab that was checked before. The download banner and its progress
 * bar are derived only from the TrainingDownloadModel's progress state.
 */
package com.welvivex.app.launch.ui.screen

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import com.welvivex.alternatives.ui.screen.rations.RationFragment
import com.welvivex.app.R
import com.welvivex.app.launch.ui.model.UserUiModel
import com.welvivex.app.launch.ui.view.BottomTabs
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.blog.ui.screen.blog.BlogListFragment
import com.welvivex.marathon.ui.list.MarathonListFragment
import com.welvivex.plan.ui.screen.PlanFragment
import com.welvivex.profile.ui.screen.profile.ProfileFragment
import com.welvivex.toggle.api.model.ToggleValue
import com.welvivex.training.api.model.DataProgressModel
import com.welvivex.training.api.model.TrainingDownloadModel
import com.welvivex.welcome.ui.screen.WelcomeFragment
import javax.inject.Inject

/**
 * The launch screen: the top-level screens' container, the bottom tabs (trainings, diet, blog,
 * marathons when switched on, and the profile, or sign-in for a guest), the training download
 * banner and the loading indicator.
 */
@PerPresentation
class LaunchActivityView @Inject constructor() : BaseView<LaunchActivityPresenter>() {

    /**
     * Looked up on every access instead of being cached.
     */
    private val bottomTabs: BottomTabs get() = view.findViewById(R.id.launchBottomTabs)

    override fun initView() {
        bottomTabs.setOnItemClickListener { item -> presenter.onTabClick(item.id) }
    }

    fun createBottomNavigation(user: UserUiModel, showMarathonTab: ToggleValue, showMarathonRedDot: ToggleValue) {
        // The checked tab is read before clearItems removes it. TAGS are checked in order, and the
        // first one whose item is checked wins. For example, if the diet tab was checked, it is
        // checked again after the rebuild.
        val selected = bottomTabs.let { tabs -> TAGS.firstOrNull { tabs.findItemById(it)?.isChecked == true } }
        bottomTabs.clearItems()
        bottomTabs.addItem(BottomTabs.Item(PlanFragment.tag, R.string.launch_tab_trainings, R.drawable.ic_tab_trainings))
        bottomTabs.addItem(BottomTabs.Item(RationFragment.tag, R.string.launch_tab_diet, R.drawable.ic_tab_diet))
        bottomTabs.addItem(BottomTabs.Item(BlogListFragment.tag, R.string.launch_tab_blog, R.drawable.ic_tab_blog))
        // The marathon tab exists only when its toggle is ON; its red dot shows only when that
        // second toggle is ON as well.
        if (showMarathonTab == ToggleValue.ON) {
            bottomTabs.addItem(
                BottomTabs.Item(MarathonListFragment.tag, R.string.launch_tab_marathons, R.drawable.ic_tab_marathons)
                    .apply { indicatorEnabled = showMarathonRedDot == ToggleValue.ON }
            )
        }
        // There is always exactly one last tab. A guest gets sign-in, which opens WelcomeFragment;
        // a user without a photo gets the profile icon; a user with a photo gets the photo as the
        // icon.
        bottomTabs.addItem(
            when {
                user.isGuest -> BottomTabs.Item(WelcomeFragment.tag, R.string.launch_tab_sign_in, R.drawable.ic_tab_profile)
                // isNullOrBlank sends null, "" and "   " to the drawable icon.
                user.photo.isNullOrBlank() -> BottomTabs.Item(ProfileFragment.tag, R.string.launch_tab_profile, R.drawable.ic_tab_profile)
                else -> BottomTabs.Item(ProfileFragment.tag, R.string.launch_tab_profile, user.photo)
            }
        )
        // The restored tag may belong to a tab that this rebuild did not add, such as the marathon
        // tab after its toggle turns off.
        selected?.let { setSelectedNavigationItem(it) }
    }

    fun isContainsItem(tag: String): Boolean = bottomTabs.isContainsItem(tag)

    fun showBottomNavigation(show: Boolean) {
        bottomTabs.isVisible = show
    }

    fun setSelectedNavigationItem(tag: String) {
        bottomTabs.selectItem(tag)
    }

    /** The banner of a training being downloaded; tapping it opens the training. */
    fun showLoadingProgress(model: TrainingDownloadModel) {
        val banner = view.findViewById<View>(R.id.launchLoadingView)
        // The banner is hidden only for None; Started, Loading, Finished and Error all show it.
        banner.isVisible = model.progress !is DataProgressModel.None
        // The listener is replaced on every call, so a tap opens the model from the most recent
        // update.
        banner.setOnClickListener { presenter.openTraining(model) }
        // Finished and Error have their own texts; None, Started and Loading share the plain
        // loading text.
        view.findViewById<TextView>(R.id.launchLoadingTitleView).text = when (model.progress) {
            is DataProgressModel.Finished -> view.context.getString(R.string.launch_loading_finished, model.title)
            is DataProgressModel.Error -> view.context.getString(R.string.launch_loading_error, model.title)
            else -> view.context.getString(R.string.launch_loading, model.title)
        }
        view.findViewById<ProgressBar>(R.id.launchLoadingProgressView).apply {
            val progress = model.progress
            // While the download is Started, the bar spins with no value.
            isIndeterminate = progress is DataProgressModel.Started
            // A Loading fraction of 0.456 becomes 45, because toInt truncates. Finished fills the
            // bar to 100, and every other state resets it to 0.
            this.progress = when (progress) {
                is DataProgressModel.Loading -> (progress.progress * 100).toInt()
                is DataProgressModel.Finished -> 100
                else -> 0
            }
        }
    }

    fun enableIndicator(enabled: Boolean) {
        view.findViewById<View>(R.id.launchIndicatorView).isVisible = enabled
    }

    private companion object {
        /**
         * The order matters only when more than one item is checked, because the first match is
         * the one restored.
         */
        val TAGS = listOf(
            PlanFragment.tag, RationFragment.tag, BlogListFragment.tag,
            MarathonListFragment.tag, ProfileFragment.tag, WelcomeFragment.tag
        )
    }
}
