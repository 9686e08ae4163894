/*
 * Stand-in for the CloudPayments SDK (card payments, a payment service not served here): the entry
 * point that gives the payment form's intent, and the result keys and statuses that form answers
 * with. No payment provider is reached, so the form confirms no payment (see PaymentFormActivity).
 */
package ru.cloudpayments.sdk.configuration

import android.content.Context
import android.content.Intent

class CloudpaymentsSDK private constructor() {

    /** Extras of the form's result intent. */
    enum class IntentKeys { TransactionId, TransactionStatus, TransactionReasonCode }

    enum class TransactionStatus { Succeeded, Failed }

    fun getStartIntent(context: Context, configuration: PaymentConfiguration): Intent =
        Intent(context, PaymentFormActivity::class.java)

    companion object {
        private val instance = CloudpaymentsSDK()

        @JvmStatic
        fun getInstance(): CloudpaymentsSDK = instance
    }
}
