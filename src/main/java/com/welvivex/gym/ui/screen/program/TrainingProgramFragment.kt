/*
 * Shows a gym training program as a list of exercises that an injected presenter drives through
 * the TrainingProgramView callbacks. Dependencies are injected and the presenter gets the router
 * and launch parameters in onCreate. The fragment attaches itself as the view once the layout
 * exists and detaches when the layout is destroyed. Back press, the action button and the dialog's
 * cancel button each end in presenter.cancelTraining.
 */
package com.welvivex.gym.ui.screen.program

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvivex.analytics.common.api.AnalyticsUseCase
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.presentation.BaseFragment
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.base.presentation.view.StateView
import com.welvivex.gym.api.router.TrainingProgramInitialParams
import com.welvivex.gym.ui.GymTrainingComponent
import com.welvivex.gym.ui.R
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.router.RoutingLevel
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.getInitialParams
import kotlinx.android.synthetic.main.fragment_training_program.view.*
import javax.inject.Inject

class TrainingProgramFragment : BaseFragment(), TrainingProgramView {

    @Inject
    lateinit var analyticsUseCase: AnalyticsUseCase

    @Inject
    lateinit var presenter: TrainingProgramPresenter

    @Inject
    lateinit var resourceWrapper: ResourceWrapper

    override fun getViewResId(): Int = R.layout.fragment_training_program

    /**
     * Built on first access, which is presenter.init in onCreate, after injection, so the back
     * callback can reach presenter.
     */
    private val router: Router by lazy {
        MainRouter()
            .init(this, routingLevel = RoutingLevel.ACTIVITY)
            .apply {
                // Back presses on this screen go to the presenter's cancel flow.
                setOnBackPressedCallback(this@TrainingProgramFragment, true) {
                    presenter.cancelTraining()
                }
            }
    }

    private val exerciseAdapter by lazy { BaseAdapter() }

    /**
     * Throws if the screen was opened without TrainingProgramInitialParams.
     */
    private val initialParams: TrainingProgramInitialParams by lazy { getInitialParams<TrainingProgramInitialParams>()!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before presenter.init, or reading the lateinit presenter throws
        // UninitializedPropertyAccessException.
        GymTrainingComponent.buildComponent().inject(this)
        presenter.init(router, initialParams)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before initView, so the presenter may push items or a title right away; view!!
        // is non-null from here on.
        presenter.onAttach(this)
        initView()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching stops presenter callbacks, which would otherwise hit view!! while the view is
        // null.
        presenter.onDetach()
    }

    override fun submitItems(items: List<AdapterItemModel>) {
        exerciseAdapter.submitList(items)
    }

    override fun initTitle(title: String) {
        view!!.trainingProgramActionBar.setTitle(title)
    }

    override fun setLoadingState(needToShow: Boolean) {
        view!!.trainingProgramStateView.visibleIf { needToShow }
        // The state is set to Loading whether the view is shown or hidden.
        view!!.trainingProgramStateView.setState(StateView.State.Loading)
    }

    override fun showErrorDialog(message: String, repeatAction: () -> Unit) {
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.attention_dialog_title)
            .setMessage(message)
            .setNegativeButton(R.string.attention_dialog_cancel_button) { _, _ ->
                presenter.cancelTraining()
            }
            .setPositiveButton(R.string.attention_dialog_repeat_button) { _, _ ->
                repeatAction()
            }
            .create()
        showDialog(dialog)
    }

    private fun initView() {
        view!!.trainingProgramActionBar.apply {
            addItemView(R.layout.menu_faq) {
                analyticsUseCase.trainingGymTutorial()
                presenter.openTutorial()
            }
            setOnActionClickListener {
                presenter.cancelTraining()
            }
        }

        view!!.trainingProgramRecyclerView.apply {
            adapter = exerciseAdapter
            // With no animator, replacing the list through submitList shows no change animations.
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
            // Tells RecyclerView that item changes do not resize it.
            setHasFixedSize(true)
        }
    }

    /**
     * Gives the navigation layer this fragment's class so it can open the screen.
     */
    companion object : FragmentScreen() {
        override val clazz: Class<*> get() = TrainingProgramFragment::class.java
    }
}
