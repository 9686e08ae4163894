/*
 * Shows the training settings screen as a list of rows supplied by the presenter. After injection
 * in onCreate, the presenter gets the router and the launch parameters. Once the view exists, the
 * close button and the list are set up and the presenter is attached; it then pushes rows through
 * submitItems into the adapter. The presenter is detached when the view is destroyed, so each
 * attach has a matching detach.
 */
package com.welvivex.training.ui.screen.settings

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.base.presentation.BaseFragment
import com.welvivex.base.presentation.actionbar.ActionBarView
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter2
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.router.RoutingLevel
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.getInitialParams
import com.welvivex.training.api.router.SettingsInitialParams
import com.welvivex.training.ui.HomeTrainingComponent
import com.welvivex.training.ui.R
import javax.inject.Inject

class TrainingSettingsFragment : BaseFragment(), SettingsView {

    @Inject
    lateinit var presenter: SettingsPresenter

    /**
     * Built on first access, which is in onCreate when it is handed to the presenter. Going back
     * therefore works at activity level.
     */
    private val router: Router by lazy { MainRouter().init(this, RoutingLevel.ACTIVITY) }

    private val settingsAdapter: BaseAdapter2 by lazy { BaseAdapter2() }

    companion object : FragmentScreen() {
        override val clazz = TrainingSettingsFragment::class.java
    }

    override fun getViewResId() = R.layout.fragment_training_settings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HomeTrainingComponent.get().inject(this)
        // Injection on the line above must come first because presenter is lateinit. The !! throws
        // if the screen was opened without SettingsInitialParams.
        presenter.init(router, getInitialParams<SettingsInitialParams>()!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        presenter.onAttach(this)
    }

    private fun initView() {
        requireView().findViewById<ActionBarView>(R.id.settingsActionBar)
            .addItemView(R.layout.action_bar_close) { router.goBack() }
        requireView().findViewById<RecyclerView>(R.id.settingsRecyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = settingsAdapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching here rather than in onDestroy keeps the presenter from calling into a view
        // hierarchy that no longer exists.
        presenter.onDetach()
    }

    override fun submitItems(items: List<AdapterItemModel>) {
        // Each call replaces the whole list the adapter shows.
        settingsAdapter.submitList(items)
    }
}
