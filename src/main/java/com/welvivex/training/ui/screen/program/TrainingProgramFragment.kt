/*
 * A training program screen that acts as the passive view for TrainingProgramPresenter. The
 * presenter is injected in onCreate, then onViewCreated gives it the router and the screen's
 * initial params, wires the views and attaches the fragment. From then on the presenter pushes
 * content through the view callbacks: title, image, the program and product lists, the start
 * button state, menu items and a snackbar message. Lifecycle events from onStart, onDestroyView
 * and onActivityResult are forwarded to it.
 */
package com.welvivex.training.ui.screen.program

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.welvivex.base.presentation.BaseFragment
import com.welvivex.base.presentation.actionbar.ActionBarView
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.base.BaseAdapter2
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.image.drawer.ImageDrawer
import com.welvivex.base.presentation.utils.doOnApplyWindowInsets
import com.welvivex.base.presentation.utils.updatePadding
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.router.RoutingLevel
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.getInitialParams
import com.welvivex.training.api.router.ProgramInitialParams
import com.welvivex.training.ui.HomeTrainingComponent
import com.welvivex.training.ui.R
import com.welvivex.training.ui.view.ProgramButtonView
import javax.inject.Inject

class TrainingProgramFragment : BaseFragment(), TrainingProgramView {

    /**
     * The companion object is this fragment's FragmentScreen, and clazz points it at this fragment
     * class.
     */
    companion object : FragmentScreen() {
        override val clazz = TrainingProgramFragment::class.java
    }

    override fun getViewResId(): Int = R.layout.fragment_program


    @Inject
    lateinit var presenter: TrainingProgramPresenter

    /**
     * The router is built lazily on first use and is bound to this fragment at
     * RoutingLevel.ACTIVITY.
     */
    private val router: Router by lazy { MainRouter().init(this, RoutingLevel.ACTIVITY) }

    /**
     * The two lists are separate: presenter data arrives through submitItems for programs and
     * setProduct for products.
     */
    private val programAdapter: BaseAdapter2 by lazy { BaseAdapter2() }
    private val productAdapter: BaseAdapter by lazy { BaseAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here so the lateinit presenter is set before onViewCreated uses it;
        // otherwise access would throw UninitializedPropertyAccessException.
        HomeTrainingComponent.get().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing params throw IllegalStateException, and params of another type throw
        // ClassCastException.
        val params = checkNotNull(getInitialParams()) as ProgramInitialParams
        presenter.init(router, params)
        initView()
        // onAttach comes after initView, so any view callback it triggers finds the adapters and
        // listeners already in place.
        presenter.onAttach(this)
    }

    private fun initView() {
        // The action bar's top padding takes the system window top inset. Returning the insets
        // unchanged lets them keep propagating.
        view?.doOnApplyWindowInsets { _, insets ->
            requireView().findViewById<ActionBarView>(R.id.programActionBar).updatePadding(top = insets.systemWindowInsetTop)
            insets
        }

        requireView().findViewById<ActionBarView>(R.id.programActionBar).setOnActionClickListener {
            router.goBack()
        }

        requireView().findViewById<RecyclerView>(R.id.programRecyclerView).run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = programAdapter
        }

        requireView().findViewById<RecyclerView>(R.id.productRecyclerView).run {
            layoutManager = LinearLayoutManager(context)
            adapter = productAdapter
        }

        requireView().findViewById<ProgramButtonView>(R.id.programStartTraining).setOnLoadingButtonClickListener {
            // The value the button passes to its listener is handed straight to the presenter.
            presenter.onStartLoadingContentClick(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // This is forwarded on every start, not just the first one, so the presenter can refresh
        // whenever the screen becomes visible again.
        presenter.onStart()
    }

    override fun showTitle(title: String) {
        requireView().findViewById<TextView>(R.id.programTitleTextView).text = title
    }

    override fun showProgramImage(imageUrl: String) {
        showProgramImage(ImageLoader.with(requireView().findViewById<ImageView>(R.id.programImageView)).load(imageUrl))
    }

    override fun showProgramImage(imageResId: Int) {
        showProgramImage(ImageLoader.with(requireView().findViewById<ImageView>(R.id.programImageView)).load(imageResId))
    }

    /**
     * Both public overloads, for a URL and for a resource id, end up here, so they share the same
     * fit and crop steps and the same target ImageView.
     */
    private fun showProgramImage(imageDrawer: ImageDrawer<Drawable>) {
        imageDrawer.fit().crop().draw(requireView().findViewById<ImageView>(R.id.programImageView))
    }

    override fun submitItems(items: List<AdapterItemModel>) {
        programAdapter.submitList(items)
    }

    override fun addSupportMenuItem() {
        requireView().findViewById<ActionBarView>(R.id.programActionBar).addItemView(R.layout.freshchat_message_counter_white) {
            presenter.openSupport()
        }
    }

    override fun addFaqMenuItem() {
        requireView().findViewById<ActionBarView>(R.id.programActionBar).addItemView(R.layout.freshchat_faq_white) {
            presenter.openFaq()
        }
    }

    override fun setProgressState(state: ProgramButtonView.ProgramButtonState) {
        requireView().findViewById<ProgramButtonView>(R.id.programStartTraining).setState(state)
    }

    /**
     * The message uses a Snackbar with empty text. Its padding is cleared and the inflated layout
     * is inserted at index 0, so the custom content comes before the default views.
     */
    override fun needShowDialog(@StringRes stringResId: Int) {
        LayoutInflater
            .from(context)
            .inflate(R.layout.dialog_program, null, false)
            .also {
                it.findViewById<TextView>(R.id.textView).setText(stringResId)
                Snackbar
                    .make(requireView().findViewById<CoordinatorLayout>(R.id.programContainerView), "", Snackbar.LENGTH_LONG)
                    .apply {
                        (this.view as Snackbar.SnackbarLayout).run {
                            setPadding(0, 0, 0, 0)
                            addView(it, 0)
                        }
                    }
                    .show()
            }
    }

    override fun setProduct(items: List<AdapterItemModel>) {
        productAdapter.submitList(items)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with onAttach in onViewCreated. The presenter lets go of the view while the
        // fragment instance itself may survive.
        presenter.onDetach()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request and result codes are forwarded; the result Intent is not passed on.
        presenter.onActivityResult(requestCode, resultCode)
    }
}
