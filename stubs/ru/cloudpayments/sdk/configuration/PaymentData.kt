/*
 * Stand-in for the CloudPayments SDK (card payments, a payment service not served here): what is
 * to be paid, by whom.
 */
package ru.cloudpayments.sdk.configuration

class PaymentData(
    val publicId: String,
    val amount: String,
    val currency: String,
    val jsonData: HashMap<String, String>? = null,
)
