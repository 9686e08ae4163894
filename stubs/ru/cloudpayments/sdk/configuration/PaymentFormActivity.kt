/*
 * Stand-in for the CloudPayments SDK (card payments, a payment service not served here): the
 * payment form. There is no payment provider to charge a card, so it answers at once with a failed
 * transaction: no payment is confirmed.
 */
package ru.cloudpayments.sdk.configuration

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class PaymentFormActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(
            RESULT_OK,
            Intent()
                .putExtra(CloudpaymentsSDK.IntentKeys.TransactionId.name, 0)
                .putExtra(CloudpaymentsSDK.IntentKeys.TransactionStatus.name, CloudpaymentsSDK.TransactionStatus.Failed)
                .putExtra(CloudpaymentsSDK.IntentKeys.TransactionReasonCode.name, 0)
        )
        finish()
    }
}
