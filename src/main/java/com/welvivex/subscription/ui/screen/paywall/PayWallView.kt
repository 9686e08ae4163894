package com.welvivex.subscription.ui.screen.paywall

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.MvpView
import com.welvivex.subscription.api.model.PaywallCloseButtonModel
import ru.cloudpayments.sdk.configuration.PaymentConfiguration

interface PayWallView : MvpView {
    fun showLoading()
    fun setCarouselItemCount(count: Int)
    fun showCarouselItems(items: List<AdapterItemModel>)

    /** The products of the ROUND layout. */
    fun showShownItems(items: List<AdapterItemModel>)
    fun showSquareItems(items: List<AdapterItemModel>)
    fun showVerticalItems(items: List<AdapterItemModel>)

    fun setTrialToggle(text: String, visible: Boolean)

    /** Null hides the close button (a hard paywall). */
    fun setCloseButton(closeButton: PaywallCloseButtonModel?)

    /** Shown when a product tap only selects it (the CONTINUE action) and this button buys. */
    fun setContinueButton(visible: Boolean, text: String, backgroundColorHex: String, titleColorHex: String)
    fun showRestoreProgress(show: Boolean)
    fun showMessage(message: String)
    fun showServiceInfo(text: CharSequence)

    /** Opens the card payment form of an own product. */
    fun launchCloudPayment(config: PaymentConfiguration)
}
