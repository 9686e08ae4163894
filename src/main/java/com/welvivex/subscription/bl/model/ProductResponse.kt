package com.welvivex.subscription.bl.model

import com.google.gson.annotations.SerializedName

/**
 * Gson maps each field by its SerializedName key, so Kotlin names can change but keys must match
 * the JSON. Gson ignores Kotlin null checks: a missing key leaves a String null despite its type,
 * and a Boolean false. backgroundImageUrl and the trial and layout fields are declared nullable.
 */
data class ProductResponse(
    @SerializedName("product_id")
    val productId: String,
    @SerializedName("analytics_id")
    val analyticsId: String,
    @SerializedName("analytics_event_name")
    val analyticsEventName: String,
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
    @SerializedName("button_is_hidden")
    val buttonIsHidden: Boolean,
    @SerializedName("allow_animation")
    val allowAnimation: Boolean,
    @SerializedName("trial_product_id")
    val trialProductId: String?,
    @SerializedName("trial_bubble_text")
    val trialBubbleText: String?,
    @SerializedName("toggable")
    val toggable: Boolean?,
    @SerializedName("large")
    val large: Boolean?,
    @SerializedName("selected_bg_color")
    val selectedBgColor: String,
    @SerializedName("selected_border_color")
    val selectedBorderColor: String,
)
