/*
 * Holds one own-product offer read from JSON, with each property filled from the snake_case key
 * named in its SerializedName annotation. Renaming a Kotlin property keeps the mapping, but
 * editing a key string breaks it. The class carries colours, texts, gradient and animation flags
 * for showing the offer, next to the numeric price amount and month count.
 */
package com.welvivex.marathon.bl.model

import com.google.gson.annotations.SerializedName

/**
 * Only backgroundImageUrl and large are nullable types. As a data class, equals, hashCode, copy
 * and componentN cover all 22 constructor properties.
 */
data class MarathonOwnProductResponse(
        @SerializedName("product_id") val ownProductId: String,
        @SerializedName("background_color") val backgroundColor: String,
        @SerializedName("font_color") val fontColor: String,
        @SerializedName("border_color") val borderColor: String,
        @SerializedName("border_is_gradient") val borderIsGradient: Boolean,
        @SerializedName("button_text") val buttonText: String,
        @SerializedName("background_image_url") val backgroundImageUrl: String?,
        @SerializedName("period_text") val periodText: String,
        @SerializedName("price_text") val priceText: String,
        @SerializedName("under_button_text") val underButtonText: String,
        @SerializedName("under_button_font_color") val underButtonFontColor: String,
        @SerializedName("bubble_text") val bubbleText: String,
        @SerializedName("bubble_font_color") val bubbleFontColor: String,
        @SerializedName("bubble_background_color") val bubbleBackgroundColor: String,
        @SerializedName("bubble_border_color") val bubbleBorderColor: String,
        @SerializedName("bubble_border_is_gradient") val bubbleBorderIsGradient: Boolean,
        @SerializedName("allow_animation") val allowAnimation: Boolean,
        @SerializedName("large") val large: Boolean?,
        @SerializedName("selected_bg_color") val selectedBgColor: String,
        @SerializedName("selected_border_color") val selectedBorderColor: String,
        @SerializedName("price_amount") val priceAmount: Double,
        @SerializedName("months_count") val monthsCount: Int
)
