/*
 * Describes one product offer as Gson decodes it from JSON, with each SerializedName annotation
 * mapping a snake_case key onto a Kotlin property. The properties pair display styling (colors,
 * texts, gradient flags, animation toggle, optional background image) with pricing data (a numeric
 * amount and a month count).
 */
package com.welvivex.subscription.bl.model

import com.google.gson.annotations.SerializedName

/**
 * Only backgroundImageUrl and large are declared nullable, so only those two properties may be
 * checked for an absent value. priceAmount is a Double and monthsCount an Int, separate from the
 * display strings priceText and periodText.
 */
data class OwnProductResponse(
    @SerializedName("product_id")
    val ownProductId: String,
    @SerializedName("background_color")
    val backgroundColor: String,
    @SerializedName("font_color")
    val fontColor: String,
    @SerializedName("border_color")
    val borderColor: String,
    @SerializedName("border_is_gradient")
    val borderIsGradient: Boolean,
    @SerializedName("button_text")
    val buttonText: String,
    @SerializedName("background_image_url")
    val backgroundImageUrl: String?,
    @SerializedName("period_text")
    val periodText: String,
    @SerializedName("price_text")
    val priceText: String,
    @SerializedName("under_button_text")
    val underButtonText: String,
    @SerializedName("under_button_font_color")
    val underButtonFontColor: String,
    @SerializedName("bubble_text")
    val bubbleText: String,
    @SerializedName("bubble_font_color")
    val bubbleFontColor: String,
    @SerializedName("bubble_background_color")
    val bubbleBackgroundColor: String,
    @SerializedName("bubble_border_color")
    val bubbleBorderColor: String,
    @SerializedName("bubble_border_is_gradient")
    val bubbleBorderIsGradient: Boolean,
    @SerializedName("allow_animation")
    val allowAnimation: Boolean,
    @SerializedName("large")
    val large: Boolean?,
    @SerializedName("selected_bg_color")
    val selectedBgColor: String,
    @SerializedName("selected_border_color")
    val selectedBorderColor: String,
    @SerializedName("price_amount")
    val priceAmount: Double,
    @SerializedName("months_count")
    val monthsCount: Int,
)
