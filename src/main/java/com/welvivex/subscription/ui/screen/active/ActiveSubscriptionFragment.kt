/*
 * Shows the current subscription screen as a list with buttons for plans, restore and managing the
 * subscription. In onCreate the fragment injects its presenter from PayWallComponent. In
 * onViewCreated it sets up the views, passes the router and the required PayWallInitialParams to
 * the presenter, and then attaches itself as the presenter's view. The presenter calls back
 * through the ActiveSubscriptionView methods to fill the list, toggle the buttons and wire the
 * manage button. The presenter is detached in onDestroyView, and the component is released in
 * onDestroy.
 */
package com.welvivex.subscription.ui.screen.active

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.core.view.isVisible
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
import com.welvivex.subscription.api.router.PayWallInitialParams
import com.welvivex.subscription.ui.R
import com.welvivex.subscription.ui.screen.PayWallComponent
import com.welvivex.subscription.ui.screen.paywall.PayWallFragment
import timber.log.Timber
import javax.inject.Inject

class ActiveSubscriptionFragment : BaseFragment(), ActiveSubscriptionView {

    companion object : FragmentScreen() {
        /**
         * Page opened by the manage button when the presenter supplies no manage URL.
         */
        private const val SUBSCRIPTIONS_PAGE_URL = "https://play.google.com/store/account/subscriptions"

        override val clazz: Class<ActiveSubscriptionFragment> get() = ActiveSubscriptionFragment::class.java
    }

    override fun getViewResId(): Int =
        R.layout.fragment_active_subscription

    @Inject
    lateinit var presenter: ActiveSubscriptionFragmentPresenter

    /**
     * The adapter is created once per fragment and kept across view recreation; initView attaches
     * it to each new RecyclerView.
     */
    private val activeSubscriptionAdapter by lazy { BaseAdapter2() }

    /**
     * The router works at activity level, so goBack and open act on the activity's navigation, not
     * on a nested one.
     */
    private val router: Router by lazy { MainRouter().init(this, RoutingLevel.ACTIVITY) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run here, before onViewCreated first uses the presenter.
        PayWallComponent.get().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and the adapter are set up before the presenter is attached, so early callbacks
        // find the list and buttons in place.
        initView()

        val initialParams: PayWallInitialParams? = getInitialParams()
        if (initialParams != null) {
            presenter.init(router, initialParams)
        } else {
            // The screen cannot work without its params, so a missing value fails fast instead of
            // leaving the presenter uninitialised.
            throw IllegalStateException("Initial params must be set")
        }
        presenter.onAttach(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Mirrors onAttach in onViewCreated, so a recreated view goes through init and attach
        // again.
        presenter.onDetach()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with PayWallComponent.get() in onCreate.
        PayWallComponent.featureFinished()
    }

    override fun showItems(items: List<AdapterItemModel>) {
        activeSubscriptionAdapter.submitList(items)
    }

    override fun showRestoreAvailable(available: Boolean) {
        // The safe call makes this a no-op when no view exists, for example before onViewCreated
        // or after onDestroyView.
        view?.findViewById<View>(R.id.activeSubscriptionRestoreButton)?.isVisible = available
    }

    override fun showSubsAvailable(available: Boolean) {
        view?.findViewById<View>(R.id.activeSubscriptionPlanButton)?.isVisible = available
    }

    override fun showMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    override fun initManage(manageUrl: String?) {
        // requireView throws if there is no view, so the presenter must call this only between
        // onAttach and onDetach.
        requireView().findViewById<Button>(R.id.activeSubscriptionManageButton)
            .setOnClickListener {
                try {
                    // A null manageUrl falls back to SUBSCRIPTIONS_PAGE_URL, so the button always
                    // opens some page.
                    val intent = Intent(Intent.ACTION_VIEW, if (manageUrl != null) Uri.parse(manageUrl) else Uri.parse(
                        SUBSCRIPTIONS_PAGE_URL))
                    startActivity(intent)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
    }

    private fun initView() {
        requireView().findViewById<RecyclerView>(R.id.activeSubscriptionRecycler).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = activeSubscriptionAdapter
        }
        requireView().findViewById<ActionBarView>(R.id.activeSubscriptionActionBar)
            .setOnActionClickListener {
                router.goBack()
            }
        requireView().findViewById<Button>(R.id.activeSubscriptionPlanButton)
            .setOnClickListener {
                // Opens the paywall with the same placement this screen received and the boolean
                // flag set to false.
                router.open(
                    PayWallFragment,
                    PayWallInitialParams(false, requireNotNull(getInitialParams<PayWallInitialParams>()).placement)
                )
            }
        requireView().findViewById<Button>(R.id.activeSubscriptionRestoreButton)
            .setOnClickListener {
                presenter.restoreSubscriptions()
            }
    }
}
