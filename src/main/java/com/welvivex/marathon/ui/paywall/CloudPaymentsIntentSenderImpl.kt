/*
 * Adapts the CloudPayments SDK to an ActivityResultContract: a payment configuration becomes the
 * SDK's launch intent, and the returned activity result is turned into a Transaction.
 */
package com.welvivex.marathon.ui.paywall

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import ru.cloudpayments.sdk.configuration.CloudpaymentsSDK
import ru.cloudpayments.sdk.configuration.PaymentConfiguration
import ru.cloudpayments.sdk.models.Transaction

class CloudPaymentsIntentSenderImpl : ActivityResultContract<PaymentConfiguration, Transaction>() {

    override fun createIntent(context: Context, input: PaymentConfiguration) =
        CloudpaymentsSDK.getInstance().getStartIntent(context, input)

    /**
     * Any result code other than RESULT_OK, cancellation included, yields a Transaction with id 0,
     * a null status and reason code 0.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Transaction {
        return when (resultCode) {
            Activity.RESULT_OK -> Transaction(
                intent?.getIntExtra(CloudpaymentsSDK.IntentKeys.TransactionId.name, 0) ?: 0,
                intent?.getSerializableExtra(CloudpaymentsSDK.IntentKeys.TransactionStatus.name) as? CloudpaymentsSDK.TransactionStatus,
                intent?.getIntExtra(CloudpaymentsSDK.IntentKeys.TransactionReasonCode.name, 0) ?: 0
            )
            else -> Transaction(
                0,
                null,
                0
            )
        }
    }
}
