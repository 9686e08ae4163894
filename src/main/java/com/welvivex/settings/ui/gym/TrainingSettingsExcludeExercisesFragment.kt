/*
 * Screen with an action bar and a contact button that forwards clicks to
 * TrainingSettingsExcludeExercisesPresenter and opens the support chat when the presenter asks.
 * Dependencies are injected in onCreate. In onViewCreated the presenter gets the router and then
 * this view, and it is detached again in onDestroyView.
 */
package com.welvivex.settings.ui.gym

import android.os.Bundle
import android.view.View
import com.freshchat.consumer.sdk.Freshchat
import com.welvivex.base.presentation.BaseFragment
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.router.RoutingLevel
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.settings.presentation.R
import com.welvivex.settings.ui.SettingsComponent
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_settings_gym_exclude_exercises.settingsGymExcludeExercisesActionBarView
import kotlinx.android.synthetic.main.fragment_settings_gym_exclude_exercises.settingsGymExcludeExercisesButton

class TrainingSettingsExcludeExercisesFragment : BaseFragment(),
    TrainingSettingsExcludeExercisesView {

    @Inject
    lateinit var presenter: TrainingSettingsExcludeExercisesPresenter

    /**
     * Built lazily on first use, so the fragment is already attached when MainRouter.init receives
     * it.
     */
    private val router: Router by lazy { MainRouter().init(this, RoutingLevel.ACTIVITY) }

    override fun getViewResId(): Int = R.layout.fragment_settings_gym_exclude_exercises

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run here, before onViewCreated uses presenter, or the lateinit access
        // throws.
        SettingsComponent.build().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

        // The router is handed over before attaching, so the presenter can open the feedback
        // dialog as soon as a click arrives.
        presenter.init(router)
        presenter.onAttach(this)
    }

    private fun initView() {
        settingsGymExcludeExercisesActionBarView.setOnActionClickListener {
            router.goBack()
        }
        settingsGymExcludeExercisesButton.setOnClickListener {
            presenter.onContactUsClick()
        }
    }

    override fun openFreshChat() {
        Freshchat.showConversations(requireContext())
    }

    override fun onDestroyView() {
        presenter.onDetach()
        super.onDestroyView()
    }

    /**
     * The companion supplies this fragment's class to FragmentScreen so navigation can refer to
     * the screen.
     */
    companion object : FragmentScreen() {
        override val clazz = TrainingSettingsExcludeExercisesFragment::class.java
    }
}
