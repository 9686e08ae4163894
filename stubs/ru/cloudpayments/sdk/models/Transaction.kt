/*
 * Stand-in for the CloudPayments SDK (card payments, a payment service not served here): the
 * outcome of a payment form.
 */
package ru.cloudpayments.sdk.models

import ru.cloudpayments.sdk.configuration.CloudpaymentsSDK

class Transaction(
    val transactionId: Int,
    val status: CloudpaymentsSDK.TransactionStatus?,
    val reasonCode: Int,
)
