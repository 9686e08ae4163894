/*
 * Shows a paywall and forwards every user action to PayWallFragmentPresenter. The presenter calls
 * back through PayWallView to fill the carousel, product list, trial toggle, continue and close
 * buttons. The component is injected in onCreate and released in onDestroy. The presenter is
 * attached in onViewCreated after all listeners are set, and detached in onDestroyView. Purchases
 * of own products go through the CloudPayments card form, whose result returns through
 * cloudPaymentLauncher.
 */
package com.welvivex.subscription.ui.screen.paywall

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.welvivex.base.presentation.BaseFragment
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter2
import com.welvivex.base.presentation.view.DotsView
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.router.RoutingLevel
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.getInitialParams
import com.welvivex.subscription.api.model.PaywallCloseButtonModel
import com.welvivex.subscription.api.router.PayWallInitialParams
import com.welvivex.subscription.ui.R
import com.welvivex.subscription.ui.screen.PayWallComponent
import javax.inject.Inject
import ru.cloudpayments.sdk.configuration.CloudpaymentsSDK
import ru.cloudpayments.sdk.configuration.PaymentConfiguration

/**
 * The paywall of a placement: carousel, products in the layout the server chose, trial toggle,
 * continue, restore, contact and the legal links.
 */
class PayWallFragment : BaseFragment(), PayWallView {

    /**
     * Screen descriptor the router uses to open this fragment.
     */
    companion object : FragmentScreen() {
        override val clazz: Class<PayWallFragment> get() = PayWallFragment::class.java
    }

    override fun getViewResId(): Int = R.layout.fragment_pay_wall

    @Inject
    lateinit var presenter: PayWallFragmentPresenter

    /**
     * The adapters belong to the fragment, not the view, so a recreated view reuses them: one for
     * carousel pages, one for product rows.
     */
    private val carouselAdapter by lazy { BaseAdapter2() }
    private val productsAdapter by lazy { BaseAdapter2() }

    private val router: Router by lazy { MainRouter().init(this, RoutingLevel.ACTIVITY) }

    /** The card payment form answers with the transaction status; only a success opens access. */
    private val cloudPaymentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val status = result.data?.getSerializableExtra(CloudpaymentsSDK.IntentKeys.TransactionStatus.name)
        // RESULT_OK with a Succeeded status opens access. Any other status shows a failure toast.
        // A result with no status extra shows nothing.
        when {
            result.resultCode == Activity.RESULT_OK && status == CloudpaymentsSDK.TransactionStatus.Succeeded -> presenter.handleSuccessResult()
            status != null -> showMessage(getString(R.string.pay_wall_payment_failed))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injects before onViewCreated uses the presenter; get() takes the reference that
        // onDestroy releases.
        PayWallComponent.get().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ViewPager2>(R.id.payWallCarousel).apply {
            adapter = carouselAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Last reported page, starting at 0, so the first onPageSelected(0) after the
                // adapter is set is not counted as a swipe. For example, moving from page 0 to
                // page 2 reports onCarouselSwipe(0, 2).
                private var page = 0
                override fun onPageSelected(position: Int) {
                    view.findViewById<DotsView>(R.id.payWallCarouselDots).setSelectedPosition(position)
                    if (position != page) presenter.onCarouselSwipe(page, position)
                    page = position
                }
            })
        }
        // Product rows get their layout manager later, in showProducts, once the presenter picks
        // the layout.
        view.findViewById<RecyclerView>(R.id.payWallProducts).adapter = productsAdapter
        view.findViewById<View>(R.id.payWallClose).setOnClickListener { presenter.closePayWall() }
        view.findViewById<View>(R.id.payWallContinue).setOnClickListener { presenter.onContinueClick() }
        view.findViewById<View>(R.id.payWallRestore).setOnClickListener { presenter.restoreSubscriptions() }
        view.findViewById<View>(R.id.payWallContact).setOnClickListener { presenter.handleContactUsClick() }
        view.findViewById<CompoundButton>(R.id.payWallTrialToggle)
            .setOnCheckedChangeListener { _, checked -> presenter.trialToggleCheckedChanged(checked) }
        // Lets links in the service info text respond to taps.
        view.findViewById<TextView>(R.id.payWallServiceInfo).movementMethod = LinkMovementMethod.getInstance()

        // init comes before onAttach so the presenter has the router and params when its view
        // attaches. Missing params fail with the given message.
        presenter.init(router, requireNotNull(getInitialParams<PayWallInitialParams>()) { "Initial params must be set" })
        presenter.onAttach(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching along with the view lets a recreated view attach again in onViewCreated.
        presenter.onDetach()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the reference taken in onCreate, so the component goes with the activity.
        PayWallComponent.featureFinished()
    }

    override fun showLoading() {
        // showProducts hides it again when the products arrive.
        requireView().findViewById<ProgressBar>(R.id.payWallProgress).isVisible = true
    }

    override fun setCarouselItemCount(count: Int) {
        requireView().findViewById<DotsView>(R.id.payWallCarouselDots).apply {
            setCount(count)
            // Dots show only for two or more pages; for example, a count of 1 hides them.
            isVisible = count > 1
        }
    }

    override fun showCarouselItems(items: List<AdapterItemModel>) {
        carouselAdapter.submitList(items)
    }

    /**
     * The ROUND and VERTICAL layouts both use a single column; SQUARE uses two columns.
     */
    override fun showShownItems(items: List<AdapterItemModel>) = showProducts(items, LinearLayoutManager(requireContext()))

    override fun showSquareItems(items: List<AdapterItemModel>) = showProducts(items, GridLayoutManager(requireContext(), 2))

    override fun showVerticalItems(items: List<AdapterItemModel>) = showProducts(items, LinearLayoutManager(requireContext()))

    private fun showProducts(items: List<AdapterItemModel>, layoutManager: RecyclerView.LayoutManager) {
        requireView().findViewById<ProgressBar>(R.id.payWallProgress).isVisible = false
        val products = requireView().findViewById<RecyclerView>(R.id.payWallProducts)
        // A redraw (selection, trial toggle) keeps the layout manager and its scroll position.
        if (products.layoutManager?.javaClass != layoutManager.javaClass) products.layoutManager = layoutManager
        productsAdapter.submitList(items)
    }

    override fun setTrialToggle(text: String, visible: Boolean) {
        requireView().findViewById<CompoundButton>(R.id.payWallTrialToggle).apply {
            this.text = text
            isVisible = visible
        }
    }

    override fun setCloseButton(closeButton: PaywallCloseButtonModel?) {
        // Only whether a model is given matters here; its contents are not read.
        requireView().findViewById<View>(R.id.payWallClose).isVisible = closeButton != null
    }

    override fun setContinueButton(visible: Boolean, text: String, backgroundColorHex: String, titleColorHex: String) {
        requireView().findViewById<Button>(R.id.payWallContinue).apply {
            isVisible = visible
            this.text = text
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse as a
            // color.
            setBackgroundColor(Color.parseColor(backgroundColorHex))
            setTextColor(Color.parseColor(titleColorHex))
        }
    }

    override fun showRestoreProgress(show: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.payWallRestoreProgress).isVisible = show
        // Restore is disabled while it runs, so a second tap cannot start another restore.
        requireView().findViewById<View>(R.id.payWallRestore).isEnabled = !show
    }

    override fun showMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    override fun showServiceInfo(text: CharSequence) {
        requireView().findViewById<TextView>(R.id.payWallServiceInfo).text = text
    }

    override fun launchCloudPayment(config: PaymentConfiguration) {
        // The form's result comes back to cloudPaymentLauncher.
        cloudPaymentLauncher.launch(CloudpaymentsSDK.getInstance().getStartIntent(requireContext(), config))
    }
}
