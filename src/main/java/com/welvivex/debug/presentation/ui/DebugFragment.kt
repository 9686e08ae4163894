/*
 * Hosts the debug screen. It injects its presenter in onCreate, attaches it once the view exists,
 * and wires the action bar, environment list, save button and subscription checkbox to presenter
 * calls. The presenter pushes data back through the DebugView methods: environment rows go to the
 * list adapter, and the token and checkbox state are read from and written to the view's widgets.
 * Those methods look widgets up through view!!, so they only work between onViewCreated and
 * onDestroyView, which is where the presenter is attached and detached.
 */
package com.welvivex.debug.presentation.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.checkbox.MaterialCheckBox
import com.welvivex.base.presentation.BaseFragment
import com.welvivex.base.presentation.actionbar.ActionBarView
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.debug.presentation.R
import com.welvivex.debug.presentation.ui.model.EnvironmentUiModel
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.router.RoutingLevel
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import javax.inject.Inject

class DebugFragment : BaseFragment(), DebugView {

    @Inject
    lateinit var presenter: DebugPresenter

    /**
     * Built lazily on the first back click and routes at activity level.
     */
    private val router: Router by lazy { MainRouter().init(this, RoutingLevel.ACTIVITY) }
    private val environmentAdapter: BaseAdapter by lazy { BaseAdapter() }

    companion object : FragmentScreen() {
        override val clazz: Class<DebugFragment> get() = DebugFragment::class.java
    }

    override fun getViewResId(): Int = R.layout.fragment_debug_menu

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated touches the lateinit presenter, or it throws
        // UninitializedPropertyAccessException.
        DebugComponent.build()
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs after attach, so any checkbox state the presenter sets during attach lands
        // before the change listener exists and is not echoed back to onSubscriptionStateChanged.
        presenter.onAttach(this)
        initView()
    }

    private fun initView() {
        view!!.findViewById<ActionBarView>(R.id.debugMenuActionBar)
            .apply {
                setOnActionClickListener {
                    router.goBack()
                }
            }

        view!!.findViewById<RecyclerView>(R.id.recyclerEnvironment).apply {
            adapter = environmentAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        view!!.findViewById<Button>(R.id.debugMenuSaveButton)
            .setOnClickListener {
                presenter.onSaveAndRestartClick()
            }

        view!!.findViewById<MaterialCheckBox>(R.id.debugSubscription)
            .setOnCheckedChangeListener { _, isChecked ->
                presenter.onSubscriptionStateChanged(isChecked)
            }
    }

    override fun showItems(items: List<EnvironmentUiModel>) {
        environmentAdapter.submitList(items)
    }

    override fun onDestroyView() {
        // Detached before super so the presenter stops calling view methods, which rely on view!!,
        // while the view is torn down.
        presenter.onDetach()
        super.onDestroyView()
    }

    /**
     * Backed directly by the EditText, so reads return whatever the user has typed, not a stored
     * copy.
     */
    override var userToken: String
        get() = view!!.findViewById<EditText>(R.id.debugToken).text.toString()
        set(token) {
            view!!.findViewById<EditText>(R.id.debugToken).setText(token)
        }

    override fun showSubscriptionChecked(enable: Boolean) {
        view!!.findViewById<MaterialCheckBox>(R.id.debugSubscription).isChecked = enable
    }
}
