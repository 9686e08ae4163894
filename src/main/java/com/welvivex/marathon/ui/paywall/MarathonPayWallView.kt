/*
 * Drives a marathon paywall screen that shows products and partners in two recycler lists, a
 * header image and a live-date label, and starts card payments through the CloudPayments SDK.
 * initView attaches the adapters and decorations, so it has to run before showItems or showState
 * fill or toggle the lists. showItems and showState switch between the state view and the lists.
 * Payment results come back through a launcher that is registered on the first launchCloudPayment
 * call: success is reported to the presenter, and any other non-null status becomes a toast plus a
 * logged error.
 */
package com.welvivex.marathon.ui.paywall

import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.utils.makeGone
import com.welvivex.base.presentation.utils.makeVisible
import com.welvivex.base.presentation.view.StateView
import com.welvivex.marathon.ui.R
import com.welvivex.subscription.ui.screen.paywall.ProductItemDecorator
import java.util.UUID
import javax.inject.Inject
import ru.cloudpayments.sdk.configuration.CloudpaymentsSDK
import ru.cloudpayments.sdk.configuration.PaymentConfiguration
import timber.log.Timber

@PerPresentation
class MarathonPayWallView @Inject constructor() : BaseView<MarathonPayWallPresenter>() {

    /**
     * Being lazy, the same instance is attached in initView and later filled by showItems.
     */
    private val partnersAdapter by lazy { BaseAdapter() }

    private val marathonAdapter by lazy { BaseAdapter() }

    /**
     * Registered on first access under a random key, so each view instance gets its own registry
     * entry. The lambda receives the result that CloudPaymentsIntentSenderImpl parses.
     */
    private val cpSdkLauncher: ActivityResultLauncher<PaymentConfiguration> by lazy {
        activityResultRegistry.register(
            UUID.randomUUID().toString(),
            CloudPaymentsIntentSenderImpl(),
        ) { transaction ->
            when (transaction.status) {
                // No status means there is nothing to report
                null -> Unit
                // Only success is handed to the presenter; every other non-null status falls to
                // the error branch.
                CloudpaymentsSDK.TransactionStatus.Succeeded -> {
                    presenter.handleSuccessResult()
                }
                else -> {
                    // A reason code of 0 is left out of the text. For example, transaction 42 with
                    // code 5 gives a message with both numbers, while code 0 gives only the id.
                    val message = if (transaction.reasonCode != 0) {
                        "Ошибка! Транзакция №${transaction.transactionId}. Код ошибки ${transaction.reasonCode}"
                    } else {
                        "Ошибка! Транзакция №${transaction.transactionId}."
                    }
                    Toast.makeText(view.context, message, Toast.LENGTH_SHORT).show()
                    // Wrapping the text in an exception makes the log entry carry a stack trace.
                    Timber.e(RuntimeException(message))
                }
            }
        }
    }

    /**
     * Shows both lists whatever state is current; the adapters must already be attached by
     * initView.
     */
    public fun showItems(items: List<AdapterItemModel>, partners: List<AdapterItemModel>) {
        requireView().findViewById<StateView>(R.id.marathonStateView).makeGone()
        requireView().findViewById<RecyclerView>(R.id.marathonRecyclerView).makeVisible()
        requireView().findViewById<RecyclerView>(R.id.paywallPartnersRecycler).makeVisible()
        marathonAdapter.submitList(items)
        partnersAdapter.submitList(partners)
    }

    /**
     * The Content state hides the state view and shows both lists; any other state does the
     * opposite.
     */
    public fun showState(state: StateView.State) {
        requireView().findViewById<StateView>(R.id.marathonStateView).apply {
            isVisible = state !is StateView.State.Content
            setState(state)
        }
        requireView().findViewById<RecyclerView>(R.id.marathonRecyclerView).isVisible =
            state is StateView.State.Content
        requireView().findViewById<RecyclerView>(R.id.paywallPartnersRecycler).isVisible = state is StateView.State.Content
    }

    public fun showPreview(imageUrl: String) {
        requireView().findViewById<ImageView>(R.id.headerImageView).apply {
            ImageLoader
                .with(this)
                .load(imageUrl)
                .fit()
                .crop()
                .draw(this)
        }
    }

    /**
     * When marathonInProgress is true, the dot is placed at the end side using relative positions,
     * so it follows RTL layouts; otherwise 0 clears it.
     */
    public fun showLiveDate(liveText: CharSequence, marathonInProgress: Boolean) {
        requireView().findViewById<TextView>(R.id.paywallLiveTextView).apply {
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                if (marathonInProgress) R.drawable.marathon_live_dot else 0,
                0
            )
            text = liveText
        }
    }

    override fun initView() {
        with(requireView().findViewById<RecyclerView>(R.id.marathonRecyclerView)) {
            adapter = marathonAdapter
            addItemDecoration(ProductItemDecorator())
        }

        with(requireView().findViewById<RecyclerView>(R.id.paywallPartnersRecycler)) {
            // Dividers go in both directions between partner items, which wrap into rows through
            // the flexbox layout manager.
            val flexboxDecorator = FlexboxItemDecoration(context).also { decor ->
                decor.setDrawable(ContextCompat.getDrawable(context, R.drawable.partners_divider))
                decor.setOrientation(FlexboxItemDecoration.BOTH)
            }
            addItemDecoration(flexboxDecorator)
            layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW)
            adapter = partnersAdapter
        }

        requireView().findViewById<ImageView>(R.id.headerBackBtn).setOnClickListener {
            presenter.onActionBack()
        }
    }

    /**
     * Uses a long duration, while payment errors use a short one.
     */
    public fun showMessage(message: String) {
        Toast.makeText(view.context, message, Toast.LENGTH_LONG).show()
    }

    public fun launchCloudPayment(config: PaymentConfiguration) {
        cpSdkLauncher.launch(config)
    }
}
