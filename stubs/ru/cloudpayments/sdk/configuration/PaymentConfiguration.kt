/*
 * Stand-in for the CloudPayments SDK (card payments, a payment service not served here): the
 * settings of one payment form.
 */
package ru.cloudpayments.sdk.configuration

class PaymentConfiguration(
    val paymentData: PaymentData,
    val googleMerchantId: String?,
    val showResultScreen: Boolean,
    val requireEmail: Boolean,
    val readPhoneSms: Boolean,
    val testUrl: String,
)
