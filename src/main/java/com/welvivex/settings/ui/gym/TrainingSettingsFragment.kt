/*
 * Hosts the training settings list and drives TrainingSettingsPresenter directly. It injects in
 * onCreate, attaches the presenter once the view exists and detaches it when the view is
 * destroyed. The presenter pushes ready-made row models, which a BaseAdapter renders, and a screen
 * state that switches between the list and a StateView.
 */
package com.welvivex.settings.ui.gym

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.base.presentation.BaseFragment
import com.welvivex.base.presentation.actionbar.ActionBarView
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.view.StateView
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.router.RoutingLevel
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.settings.presentation.R
import com.welvivex.settings.ui.SettingsComponent
import javax.inject.Inject

/**
 * Training settings: the gender of the trainings, changing the program, excluded exercises and
 * equipment, and whether other users' avatars are shown during a training.
 */
class TrainingSettingsFragment : BaseFragment(), TrainingSettingsView {

    @Inject
    lateinit var presenter: TrainingSettingsPresenter

    /**
     * Lazy, so the router is built on first use, once the fragment exists; it routes at activity
     * level.
     */
    private val router: Router by lazy { MainRouter().init(this, RoutingLevel.ACTIVITY) }

    private val adapter = BaseAdapter()

    override fun getViewResId(): Int = R.layout.fragment_settings_gym

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each fragment builds its own component, and injection must finish here, before
        // onViewCreated touches the presenter.
        SettingsComponent.build().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ActionBarView>(R.id.settingsGymActionBarView)
            .setOnActionClickListener { router.goBack() }
        view.findViewById<RecyclerView>(R.id.settingsGymRecyclerView).adapter = adapter
        // The router is set before attaching because attaching loads the rows, whose clicks open
        // screens through it.
        presenter.init(router)
        presenter.onAttach(this)
    }

    override fun onDestroyView() {
        // The presenter calls back into this view, and requireView would throw once the view is
        // gone, so detaching happens first.
        presenter.onDetach()
        super.onDestroyView()
    }

    override fun submitItems(items: List<AdapterItemModel>) {
        adapter.submitList(items)
    }

    /**
     * Only one of the two views is visible at a time: Content shows the list, and any other state,
     * such as the error message with its retry button, hides the list and shows the StateView.
     */
    override fun showState(state: StateView.State) {
        val list = requireView().findViewById<View>(R.id.settingsGymRecyclerView)
        val stateView = requireView().findViewById<StateView>(R.id.settingsGymStateView)
        if (state == StateView.State.Content) {
            list.isVisible = true
            stateView.isGone = true
        } else {
            list.isGone = true
            stateView.isVisible = true
            stateView.setState(state)
        }
    }

    companion object : FragmentScreen() {
        override val clazz = TrainingSettingsFragment::class.java
    }
}
